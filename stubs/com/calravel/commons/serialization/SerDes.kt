// Stand-in for the maker's commons serializer: XML only, read by Jackson's XmlMapper.
package com.calravel.commons.serialization

import com.fasterxml.jackson.dataformat.xml.XmlMapper
import java.util.function.Supplier

/**
 * Deserializes XML via one lazily shared XmlMapper.
 */
class SerDes(private val mapper: XmlMapper) {

    fun <T> deserialize(raw: String, type: Class<T>): T = mapper.readValue(raw, type)

    companion object {
        private val xml by lazy { SerDes(XmlMapper()) }

        val XML = Supplier { xml }
    }
}
