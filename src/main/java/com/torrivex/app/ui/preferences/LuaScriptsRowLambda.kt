package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

/**
 * R8's merged row actions of several lists' item content ([classId] picks one):
 * 1 a torrent resume card's delete (holds the entry for its confirmation unless its torrent is one of the active ids),
 * 3 a visualizer style row (reports the style, then closes), 4 a model row (reports the model, then closes).
 */
class LuaScriptsRowLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val classId: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            1 -> {
                val entry = second as com.torrivex.app.database.entities.NetworkStreamEntryEntity
                if (entry.infoHash !in (first as List<*>)) (third as MutableState<Any?>).value = entry
            }
            3, 4 -> {
                (first as (Any?) -> Unit)(second)
                (third as () -> Unit)()
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
