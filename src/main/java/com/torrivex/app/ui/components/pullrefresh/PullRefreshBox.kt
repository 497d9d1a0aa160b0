package com.torrivex.app.ui.components.pullrefresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh around a list. [state] holds whether a refresh runs: a pull sets it, runs
 * [onRefresh] and clears it when that returns (or throws); a pull during a refresh is ignored.
 * When given, [listState] is brought back to the top after the refresh so new entries show.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshBox(
    state: MutableState<Boolean>,
    onRefresh: suspend () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = state.value,
        onRefresh = {
            if (!state.value) {
                state.value = true
                scope.launch {
                    try {
                        onRefresh()
                    } finally {
                        state.value = false
                    }
                    listState?.animateScrollToItem(0)
                }
            }
        },
        modifier = modifier,
        content = content,
    )
}
