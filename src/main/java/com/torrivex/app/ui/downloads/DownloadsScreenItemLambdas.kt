package com.torrivex.app.ui.downloads

/**
 * Item contents of lazy lists that R8 merged under the downloads screen's name (R8's
 * `DownloadsScreen$Content$lambda$14$0$0$$inlined$items$default$8`, a name the compiler gives the screen's own
 * list items, so this class is named apart); [classId] selects
 * the row: 2 a Jellyfin library card, 3 a Seerr request, 4 a network bookmark, 7 a value chip,
 * 8 a chapter, 9 an equalizer preset, 10 a video quality (the rows of `DownloadsItemContent.kt`,
 * which is out). No file in the build builds these lists yet, so each refuses.
 */
class DownloadsItemRowsLambda(
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Unit =
        throw IllegalArgumentException("no lambda $classId")
}

