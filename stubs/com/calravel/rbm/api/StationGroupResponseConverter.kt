// Stand-in for the maker's rbm library: reads a station group, a root element of stations.
package com.calravel.rbm.api

import com.calravel.commons.serialization.SerDes
import com.calravel.pma.common.rbm.entity.Station

/**
 * Parses station XML into a list.
 */
object StationGroupResponseConverter {
    fun deserializeXml(raw: String): List<Station> =
        SerDes.XML.get().deserialize(raw, Array<Station>::class.java).toList()
}
