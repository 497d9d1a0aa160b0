package com.torrivex.app.ui.browser.music

/** Merged lazy-list content type: every item of [items] shares one (null) type, so rows reuse each other's slots. */
class MusicLibraryArtistsTabItems(private val classId: Int, private val items: List<*>, private val flag: Boolean) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/** The same content type under the name the grid pages use. */
typealias ArtistsTabItemKey = MusicLibraryArtistsTabItems

/** The item key/label selectors under the name the Navidrome sections use. */
typealias MusicLibraryLambda6 = MusicLibraryContentLambda6

/** The same content type under the name the local Songs/Artists lists use. */
typealias ArtistsTabItemType = MusicLibraryArtistsTabItems

/** The same content type under the name the album and artist grids use. */
typealias MusicLibraryContentKtArtistsTabContentItems4 = MusicLibraryArtistsTabItems
