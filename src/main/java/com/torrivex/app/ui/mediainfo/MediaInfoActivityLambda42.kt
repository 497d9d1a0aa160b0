/*
 * Replays a call to one of the activity's list composables with a captured list and change flags.
 * ClassId 0 or 1 shows ChaptersTabContent, and any other value shows HeroChipRow.
 */
package com.torrivex.app.ui.mediainfo

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import kotlin.jvm.functions.Function2

class MediaInfoActivityLambda42(
    private val activity: MediaInfoActivity,
    items: List<*>,
    changed: Int,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * These flags are set once at construction and always reach the composable with bit 0 forced
     * on.
     */
    private var changed: Int
    private var items: List<*>

    init {
        this.items = items
        this.changed = changed
    }

    // The element type depends on which composable receives the list.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        // This cast runs before the branch, so a non-Int argument fails for every classId.
        p2 as Int
        when (this.classId) {
            0 -> {
                // An OR with 1 sets the lowest bit. For example, a stored value of 6 is passed to
                // updateChangedFlags as 7.
                this.activity.ChaptersTabContent(this.items as List<Nothing>, composer, Updater.updateChangedFlags(this.changed or 1))
                return Unit
            }
            1 -> {
                this.activity.ChaptersTabContent(this.items as List<Nothing>, composer, Updater.updateChangedFlags(this.changed or 1))
                return Unit
            }
            else -> {
                this.activity.HeroChipRow(this.items as List<Nothing>, composer, Updater.updateChangedFlags(this.changed or 1))
                return Unit
            }
        }
    }
}
