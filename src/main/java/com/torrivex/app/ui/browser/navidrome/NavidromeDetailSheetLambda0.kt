/*
 * Re-invokes NavidromeDetailSheet with the captured state, server, view model and dismiss
 * callback, taking the composer from p1 and ignoring p2; both classId branches make the same call.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import com.torrivex.app.domain.navidrome.NavidromeServer

class NavidromeDetailSheetLambda0(
	val state: NavidromeUiState,
	val server: NavidromeServer,
	val viewModel: NavidromeViewModel,
	val onDismiss: Function0<Unit>,
	val changed: Int,
	val classId: Int,
) : Function2<Any?, Any?, Unit> {
	// Recomposes the detail sheet with the captured arguments
	override fun invoke(p1: Any?, p2: Any?) {
		when (classId) {
		0 -> {
			val composer = p1 as GapComposer
			// changed or 1 sets the lowest bit before updateChangedFlags derives the flags passed
			// on; the captured changed field itself is never modified.
			val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
			NavidromeDetailSheet(state, server, viewModel, onDismiss, composer, updateChangedFlags)
		}
		else -> {
			val composer = p1 as GapComposer
			val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
			NavidromeDetailSheet(state, server, viewModel, onDismiss, composer, updateChangedFlags)
		}
		}
	}
}
