package com.torrivex.app

import android.content.Context
import com.torrivex.app.ui.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

/** The frame panel's snapshot: saves the frame shown as a screenshot, the body [MainActivityCoroutine] 4 holds. */
class MainActivityOnCreateTask(private val viewModel: PlayerViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainActivityCoroutine(4, viewModel, context, false)(scope)
    }
}
