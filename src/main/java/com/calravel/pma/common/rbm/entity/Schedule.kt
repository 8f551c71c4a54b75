/*
 * Schedule entry with a name and a start; the defaults also give a no-argument constructor.
 */
package com.calravel.pma.common.rbm.entity

data class Schedule(val name: String = "", val start: String = "")
