package com.torrivex.app.ui.editor

import android.content.Context
import com.torrivex.app.domain.navidrome.NavidromeSong
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel

/** Merged track click: id 5 plays the tapped Navidrome song. */
class MpvHelpLambda14(private val classId: Int, private val viewModel: NavidromeViewModel, private val context: Context) : (Any?) -> Unit {
    override fun invoke(song: Any?) {
        viewModel.playSong(context, song as NavidromeSong)
    }
}
