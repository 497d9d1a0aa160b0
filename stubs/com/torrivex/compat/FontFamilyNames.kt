// The font-name reader that R8 merged into kotlin.text.StringsKt__IndentKt (no served library
// holds it in the form called): StringsKt__IndentKt.open(stream) reads a TrueType/OpenType font
// (or the first font of a collection) and gives its family names (name id 1) by platform and
// language in `_families`. Read by kotlinx/coroutines/InterruptibleBlock id 24, the subtitle
// settings' custom font list.
package com.torrivex.compat

import java.io.InputStream
import java.nio.ByteBuffer

class FontFamilyNames(@JvmField val _families: Map<String, String>) {
    companion object {
        /** Reads the `name` table of the font in [stream]; a stream that holds no font throws. */
        @JvmStatic
        fun open(stream: InputStream): FontFamilyNames {
            val data = ByteBuffer.wrap(stream.readBytes())
            // A collection ("ttcf") lists its fonts' offsets after the version; the first is read.
            val font = if (data.getInt(0) == 0x74746366) data.getInt(12) else 0
            val tables = data.getShort(font + 4).toInt() and 0xFFFF
            val record = (0 until tables).map { font + 12 + it * 16 }.firstOrNull { data.getInt(it) == 0x6E616D65 }
                ?: throw IllegalArgumentException("No name table")
            val name = data.getInt(record + 8)
            val count = data.getShort(name + 2).toInt() and 0xFFFF
            val strings = name + (data.getShort(name + 4).toInt() and 0xFFFF)
            val families = LinkedHashMap<String, String>()
            for (i in 0 until count) {
                val at = name + 6 + i * 12
                val platform = data.getShort(at).toInt() and 0xFFFF
                val language = data.getShort(at + 4).toInt() and 0xFFFF
                if ((data.getShort(at + 6).toInt() and 0xFFFF) != 1) continue
                val bytes = ByteArray(data.getShort(at + 8).toInt() and 0xFFFF)
                data.position(strings + (data.getShort(at + 10).toInt() and 0xFFFF))
                data.get(bytes)
                // Unicode and Windows names are UTF-16BE; Macintosh names are single-byte.
                val text = if (platform == 1) String(bytes, Charsets.ISO_8859_1) else String(bytes, Charsets.UTF_16BE)
                families.putIfAbsent("$platform-$language", text)
            }
            return FontFamilyNames(families)
        }
    }
}
