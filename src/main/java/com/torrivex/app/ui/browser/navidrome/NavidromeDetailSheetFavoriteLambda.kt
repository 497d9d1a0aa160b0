/*
 * Wraps a toggleFavorite call on the view model for one captured song; every classId takes the
 * same path.
 */
package com.torrivex.app.ui.browser.navidrome

import com.torrivex.app.domain.navidrome.NavidromeSong

class NavidromeDetailSheetFavoriteLambda(
	val viewModel: NavidromeViewModel,
	val song: NavidromeSong,
	val classId: Int,
) : Function0<Unit> {
	override fun invoke() {
		when (classId) {
		0 -> viewModel.toggleFavorite(song)
		else -> viewModel.toggleFavorite(song)
		}
	}
}
