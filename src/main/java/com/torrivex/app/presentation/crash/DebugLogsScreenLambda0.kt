/*
 * Renders the debug log screen's top app bar as a restartable composable body. It hands the
 * screen's shared state holders to three nested composable lambdas. The same menuExpanded and
 * exportDialog holders go to both the first and last lambdas, so a write made in one slot is seen
 * by the other on the next recomposition. Nothing new is emitted when the composer skips the
 * group.
 */
package com.torrivex.app.presentation.crash

import android.content.Context

import androidx.compose.material3.AppBarKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt

import com.torrivex.app.ui.browser.dialogs.SortDialogKtLambda2
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda26

/**
 * Fields are captured once when the body is built. The MutableState holders are shared references,
 * so writes through them drive recomposition rather than changing this object.
 */
class DebugLogsScreenLambda0(
    @JvmField val entries: List<DebugLogEntry>,
    @JvmField val tags: List<String>,
    @JvmField val menuExpanded: MutableState<Boolean>,
    @JvmField val exportDialog: MutableState<String?>,
    @JvmField val copyDialog: MutableState<String?>,
    @JvmField val onBack: () -> Unit,
    @JvmField val levelFilter: MutableState<DebugLogLevel?>,
    @JvmField val tagFilter: MutableState<String?>,
    @JvmField val searchState: MutableState<String>,
    @JvmField val context: Context,
    @JvmField val sortState: MutableState<*>,
    @JvmField val pageState: MutableState<Int>,
    @JvmField val confirmState: MutableState<Boolean>
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2, which marks the call as
        // unchanged; in that case the composer decides whether the previous output can stand.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Top bar: title, back navigation icon and the action buttons.
            AppBarKt.TopAppBar_gNPyAyM(
                Expect_jvmKt.rememberComposableLambda(
                    138787681,
                    MediaInfoActivityLambda26(entries, tags, menuExpanded, exportDialog, copyDialog),
                    composer
                ),
                null,
                Expect_jvmKt.rememberComposableLambda(
                    806169571,
                    SortDialogKtLambda2(2, onBack),
                    composer
                ),
                Expect_jvmKt.rememberComposableLambda(
                    -520566324,
                    DebugLogsScreenLambda7(
                        menuExpanded,
                        levelFilter,
                        tagFilter,
                        searchState,
                        entries,
                        context,
                        tags,
                        sortState,
                        pageState,
                        confirmState,
                        exportDialog
                    ),
                    composer
                ),
                0f,
                null,
                null,
                null,
                composer,
                3462,
                498
            )
        } else {
            // Keeps the top bar already emitted for this group instead of rebuilding it.
            composer.skipToGroupEnd()
        }
    }
}
