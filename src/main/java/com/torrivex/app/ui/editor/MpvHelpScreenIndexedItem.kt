/*
 * Maps a list index to a value derived from that list's element, with classId choosing which
 * branch applies. Some branches check the element's type and return a fixed string tag. Some
 * return the element itself as a String or Float, and some read the element and return null. Two
 * delegate to a singleton's get, and the else branch catches every classId not listed.
 */
package com.torrivex.app.ui.editor

import com.torrivex.app.domain.lyrics.SyncedLine
import com.torrivex.app.ui.player.controls.components.sheets.`VideoQualitySheetKt$VideoQualitySheet$1$1$2$1$1`
import com.torrivex.app.ui.preferences.`LibrariesScreen$Content$2$1$1$1`

/** Key and content-type lookups for lazy list items, selected by [classId]. */
internal class MpvHelpScreenIndexedItem(
    private val items: List<*>,
    private val classId: Int,
) : (Int) -> Any? {
    /**
     * Every branch indexes items first, so an out-of-range index throws before any tag is
     * returned; where a branch casts, an element of another type throws ClassCastException, so
     * classId must match the list's element type.
     */
    override fun invoke(index: Int): Any? =
        when (classId) {
            0 -> {
                // The cast result is discarded; it only checks that the element is a HelpEntry
                // before the constant tag is returned.
                items[index] as HelpEntry
                "help_entry_card"
            }
            1 -> {
                // The element is read only for its bounds check; the result is null whatever the
                // element holds.
                items[index]
                null
            }
            2 -> {
                items[index]
                null
            }
            // Returns the element itself, so for items ["a", "b"] and index 1 the result is "b".
            3 -> items[index] as String
            4 -> {
                items[index]
                null
            }
            5 -> {
                items[index]
                null
            }
            6 -> items[index] as String
            7 -> {
                items[index]
                null
            }
            8 -> {
                items[index]
                null
            }
            9 -> {
                // Synced and plain lyric lines get different tags here ("lyric_synced_line" versus
                // "lyric_plain_line"), and the sheet branches at 16 and 17 use their own pair.
                items[index] as SyncedLine
                "lyric_synced_line"
            }
            10 -> {
                items[index] as String
                "lyric_plain_line"
            }
            11 -> {
                items[index]
                null
            }
            12 -> {
                items[index]
                null
            }
            13 -> {
                items[index]
                null
            }
            14 -> {
                items[index]
                null
            }
            15 -> {
                items[index]
                null
            }
            16 -> {
                items[index] as SyncedLine
                "lyric_sheet_synced"
            }
            17 -> {
                items[index] as String
                "lyric_sheet_plain"
            }
            18 -> {
                items[index]
                null
            }
            // The element is returned boxed, so a value such as 1.5f comes back as a Float object.
            19 -> items[index] as Float
            20 -> {
                items[index]
                null
            }
            21 -> {
                items[index]
                null
            }
            22 -> items[index] as String
            23 -> {
                items[index]
                null
            }
            // The lookup is done by the singleton's get on the raw element, with no cast here.
            24 -> `VideoQualitySheetKt$VideoQualitySheet$1$1$2$1$1`.INSTANCE.get(items[index])
            25 -> {
                items[index]
                null
            }
            26 -> items[index] as String
            27 -> {
                items[index]
                null
            }
            28 -> {
                items[index]
                null
            }
            else -> `LibrariesScreen$Content$2$1$1$1`.INSTANCE.get(items[index])
        }
}
