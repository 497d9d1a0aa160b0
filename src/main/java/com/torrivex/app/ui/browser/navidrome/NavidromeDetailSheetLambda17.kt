/*
 * Plays an album's songs through the view model: classId 0 calls playAll, and any other value
 * calls shufflePlay with the captured context.
 */
package com.torrivex.app.ui.browser.navidrome

import android.content.Context
import com.torrivex.app.domain.navidrome.NavidromeAlbum

class NavidromeDetailSheetLambda17(
	val model: NavidromeViewModel,
	val context: Context,
	val album: NavidromeAlbum,
	val classId: Int,
) : Function0<Unit> {
	override fun invoke() {
		when (classId) {
		0 -> model.playAll(context, album.songs)
		else -> model.shufflePlay(context, album.songs)
		}
	}
}
