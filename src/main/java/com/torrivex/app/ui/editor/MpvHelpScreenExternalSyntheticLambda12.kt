package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel

/** Merged click: id 7 closes the Navidrome search ([state] false) and empties its query. */
class MpvHelpScreenExternalSyntheticLambda12(private val classId: Int, private val viewModel: NavidromeViewModel, private val state: State<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
        viewModel.onSearchQueryChanged("")
    }
}
