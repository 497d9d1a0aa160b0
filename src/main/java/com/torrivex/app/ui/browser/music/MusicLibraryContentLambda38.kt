/*
 * Draws the music library's floating action button inside a tooltip, using one function class for
 * both layers. An instance with classId 0 emits a TooltipBox and gives it, as content, a fresh
 * classId 1 instance that shares the same captured states, view model and context. That inner
 * instance emits a ToggleFloatingActionButton, so both layers read the same enabled flag and
 * uiState.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context
import androidx.compose.material3.CardKt
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipKt
import androidx.compose.material3.rememberTooltipPositionProvider_Hu5FAss
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.browser.MainScreenLambda3

class MusicLibraryContentLambda38 private constructor(
    val classId: Int,
    val enabled: MutableState<Boolean>,
    val uiState: State<Any?>,
    val shouldAnimate: Boolean,
    val viewModel: MusicLibraryViewModel,
    val context: Context,
    val selection: MutableState<Any?>
) : (Any?, Any?) -> Any {

    /**
     * Yields classId 0, the tooltip layer. It differs from the other secondary constructor only in
     * parameter order, so where the Boolean sits decides which layer is built.
     */
    constructor(
        enabled: MutableState<Boolean>,
        uiState: State<Any?>,
        shouldAnimate: Boolean,
        viewModel: MusicLibraryViewModel,
        context: Context,
        selection: MutableState<Any?>
    ) : this(0, enabled, uiState, shouldAnimate, viewModel, context, selection)

    /**
     * Yields classId 1, the button layer. The tooltip layer builds its content through this form,
     * with shouldAnimate first.
     */
    constructor(
        shouldAnimate: Boolean,
        enabled: MutableState<Boolean>,
        uiState: State<Any?>,
        viewModel: MusicLibraryViewModel,
        context: Context,
        selection: MutableState<Any?>
    ) : this(1, enabled, uiState, shouldAnimate, viewModel, context, selection)

    override fun invoke(any: Any?, any2: Any?): Any {
        val composer = any as GapComposer
        val changed = any2 as Int
        // classId selects the tooltip wrapper (0) or the floating action button inside it (1)
        when (classId) {
            0 -> {
                // If shouldExecute returns false, the else branch skips the whole group and the
                // earlier output stays.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val booleanValue = enabled.value
                    // The position argument is 1 when the button is disabled or
                    // musicLibraryContentLambda71(uiState) is true, and 5 otherwise. For example,
                    // enabled true with that call false gives 5.
                    TooltipKt.TooltipBox(
                        TooltipDefaults.rememberTooltipPositionProvider_Hu5FAss(
                            if (!booleanValue || MusicLibraryContentKt.musicLibraryContentLambda71(uiState)) 1 else 5,
                            composer
                        ),
                        MusicLibraryContentKt.fabTooltipContent,
                        TooltipKt.rememberTooltipState(composer),
                        null,
                        false,
                        Expect_jvmKt.rememberComposableLambda(
                            -392541626,
                            MusicLibraryContentLambda38(shouldAnimate, enabled, uiState, viewModel, context, selection),
                            composer
                        ),
                        composer,
                        100663344,
                        248
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = CardKt.`animateFloatingActionButton$default`(Modifier, shouldAnimate)
                    // This inverts the tooltip's test: with enabled true and
                    // musicLibraryContentLambda71(uiState) true, the button is unchecked.
                    val checked = enabled.value && !MusicLibraryContentKt.musicLibraryContentLambda71(uiState)
                    // Non-short-circuit or makes every changed call run on each pass, so each one
                    // keeps its stored comparison value current.
                    val invalid = composer.changed(uiState) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(context) or
                        composer.changed(selection)
                    var onCheckedChange = composer.rememberedValue()
                    // The handler is rebuilt only when a key changed or nothing was remembered
                    // yet; otherwise the cached instance is reused across recompositions.
                    if (invalid || onCheckedChange === Composer.Empty) {
                        onCheckedChange = `CoreTextFieldKt$$ExternalSyntheticLambda14`(viewModel, context, enabled, uiState, selection)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    CardKt.ToggleFloatingActionButton(
                        checked,
                        onCheckedChange as (Boolean) -> Unit,
                        modifier,
                        null,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(-1724821620, MainScreenLambda3(uiState, 5), composer),
                        composer,
                        12582912
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
