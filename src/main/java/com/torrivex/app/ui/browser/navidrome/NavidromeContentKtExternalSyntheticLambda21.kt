/*
 * Builds the bodies of two Navidrome icon buttons that are called with a composer and a changed
 * mask. Variant 0 always shows a button whose click handler captures both the state and the view
 * model. Variant 1 shows a clear button only while the search query is not empty. Each body caches
 * its click handler in the composer and builds a new one only when an input has changed or nothing
 * is stored yet, so recompositions reuse the same handler object.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State

import com.torrivex.app.ui.editor.MpvHelpScreenExternalSyntheticLambda12
import com.torrivex.app.ui.browser.navidrome.NavidromeContentSingletons as NavidromeContentKt

public class NavidromeContentKtExternalSyntheticLambda21 : Function2<Any?, Any?, Any?> {
    val variant: Int
    val state: State<*>
    val viewModel: NavidromeViewModel

    /**
     * The order of the arguments alone picks the variant: passing state first gives variant 0.
     */
    public constructor(state: State<*>, viewModel: NavidromeViewModel) {
        this.variant = 0
        this.state = state
        this.viewModel = viewModel
    }

    /**
     * Passing viewModel first gives variant 1, whose state must hold a NavidromeUiState or the
     * cast in invoke throws.
     */
    public constructor(viewModel: NavidromeViewModel, state: State<*>) {
        this.variant = 1
        this.viewModel = viewModel
        this.state = state
    }

    public override fun invoke(p0: Any?, p1: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                // When the composer reports from the changed bits that the body can be skipped,
                // skipToGroupEnd keeps the earlier output instead.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // or is used rather than || so both checks always run, and each stores its
                    // value in the composer for the next comparison.
                    val invalid = composer.changed(state) or composer.changedInstance(viewModel)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Empty) {
                        rememberedValue = MpvHelpScreenExternalSyntheticLambda12(7, viewModel, state)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, rememberedValue as () -> Unit, NavidromeContentKt.`lambda$1046380396`, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p0 as GapComposer
                val changed = p1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The clear button is only shown while a search query is entered
                    if ((state.value as NavidromeUiState).searchQuery.length > 0) {
                        // Showing and hiding the button use replace groups with different keys, so
                        // Compose treats them as separate content, and end(false) closes each
                        // group before the branch ends.
                        composer.startReplaceGroup(-1859330133)
                        val changedInstance = composer.changedInstance(viewModel)
                        var rememberedValue = composer.rememberedValue()
                        if (changedInstance || rememberedValue == Composer.Empty) {
                            // A click passes an empty string to onSearchQueryChanged through
                            // variant 1 of NavidromeContentKtExternalSyntheticLambda7.
                            rememberedValue = NavidromeContentKtExternalSyntheticLambda7(viewModel, 1)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        CardKt.IconButton(1572864, 62, null, null, composer, null, null, rememberedValue as () -> Unit, NavidromeContentKt.`_lambda$_1428445688`, false)
                        composer.end(false)
                    } else {
                        // The empty group keeps the group structure the same shape in both
                        // branches when no button is drawn.
                        composer.startReplaceGroup(-1858984173)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
