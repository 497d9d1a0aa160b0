/*
 * Handles a Boolean callback for three screens, chosen by classId, either by launching a coroutine
 * or by flipping a flag. Each branch reads a Boolean from state1 through that screen's helper.
 * When the value is true, it launches a YtdlpSettingsScreenContentLambda built from context on
 * scope; otherwise it inverts state. The checked argument is never read, so the outcome depends
 * only on the current state values.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.ui.browser.filesystem.BreadcrumbNavigationKt
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedScreen
import com.torrivex.app.ui.preferences.YtdlpSettingsScreenContentLambda
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function1

/**
 * classId 0 and 1 pick their own branches, and any other value uses the RecentlyPlayedScreen
 * check. state1 is only read and state is only written.
 */
class FolderListLaunchToggle(
    val scope: CoroutineScope,
    val state: MutableState<Boolean>,
    val state1: State<Boolean>,
    val context: Context,
    val classId: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        when (classId) {
            0 -> {
                if (FolderListScreen.`MediaStoreFolderListContent$lambda$1`(state1)) {
                    // Passing null for the two optional arguments with mask 3 leaves launch's
                    // context and start at their defaults. The returned Job is not stored.
                    AwaitKt.`launch$default`(
                        scope,
                        null,
                        null,
                        YtdlpSettingsScreenContentLambda(context, null, 4),
                        3
                    )
                } else {
                    // Reads and then writes the current value, so each call made while the helper
                    // reads false flips state once; for example, false becomes true.
                    state.value = !state.value
                }
                return
            }
            1 -> {
                // Same choice as branch 0, using the breadcrumb helper and variant 2 for the
                // launched block.
                if (BreadcrumbNavigationKt.`FileSystemBrowserScreen$lambda$1`(state1)) {
                    AwaitKt.`launch$default`(
                        scope,
                        null,
                        null,
                        YtdlpSettingsScreenContentLambda(context, null, 2),
                        3
                    )
                } else {
                    state.value = !state.value
                }
                return
            }
            else -> {
                // Same choice again, using RecentlyPlayedScreen's helper and variant 6.
                if (RecentlyPlayedScreen.`Content$lambda$11`(state1)) {
                    AwaitKt.`launch$default`(
                        scope,
                        null,
                        null,
                        YtdlpSettingsScreenContentLambda(context, null, 6),
                        3
                    )
                } else {
                    state.value = !state.value
                }
                return
            }
        }
    }
}
