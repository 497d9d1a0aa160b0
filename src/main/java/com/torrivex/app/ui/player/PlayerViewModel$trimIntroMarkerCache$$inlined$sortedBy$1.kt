package com.torrivex.app.ui.player

import com.torrivex.app.domain.network.NetworkFile

/**
 * Merged comparator of share listings; [id] picks the key and direction: 12/15 name (ignoring
 * case), 13/16 last modified, 14/17 size, the lower id ascending, the higher descending.
 */
class `PlayerViewModel$trimIntroMarkerCache$$inlined$sortedBy$1`(private val id: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val x = a as NetworkFile
        val y = b as NetworkFile
        return when (id) {
            12 -> x.name.lowercase().compareTo(y.name.lowercase())
            13 -> x.lastModified.compareTo(y.lastModified)
            14 -> x.size.compareTo(y.size)
            15 -> y.name.lowercase().compareTo(x.name.lowercase())
            16 -> y.lastModified.compareTo(x.lastModified)
            else -> y.size.compareTo(x.size)
        }
    }
}
