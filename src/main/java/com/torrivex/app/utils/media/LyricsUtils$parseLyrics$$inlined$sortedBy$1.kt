package com.torrivex.app.utils.media

/** Comparators R8 merged under one name, picked by [classId]: 1 orders custom fonts by family name. */
class `LyricsUtils$parseLyrics$$inlined$sortedBy$1`(private val classId: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((a as CustomFontEntry).familyName, (b as CustomFontEntry).familyName)
}
