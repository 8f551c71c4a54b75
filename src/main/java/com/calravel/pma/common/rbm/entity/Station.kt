/*
 * Station value whose id becomes a media id and whose name becomes its title when browsed.
 */
package com.calravel.pma.common.rbm.entity

data class Station(val id: String = "", val name: String = "")
