/*
 * Plays a playlist's songs through the view model: classId 0 calls playAll, and any other value
 * calls shufflePlay, both with the captured context.
 */
package com.torrivex.app.ui.browser.navidrome

import android.content.Context
import com.torrivex.app.domain.navidrome.NavidromePlaylist

class NavidromeDetailSheetLambda10(
	val model: NavidromeViewModel,
	val context: Context,
	val playlist: NavidromePlaylist,
	val classId: Int,
) : Function0<Unit> {
	override fun invoke() {
		when (classId) {
		0 -> {
			model.playAll(context, playlist.songs)
		}
		else -> {
			model.shufflePlay(context, playlist.songs)
		}
		}
	}
}
