/*
 * Composable button content picked by `$r8$classId`, which only the constructors set. The (state,
 * function) constructor gives id 0 and draws two text buttons: one writes through a remembered
 * handler built from the state, the other calls the function directly. The (function, state)
 * constructor gives id 1 and draws one rename button whose enabled flag follows the rename phase
 * held in the state. Both branches cache their click handler in the composer and skip their body
 * when the changed flags allow it.
 */
package me.zhanghai.compose.preference

import androidx.compose.material3.r8.CardKt.TextButton
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torrivex.app.ui.browser.components.BrowserTopBarStateAction
import com.torrivex.app.ui.browser.dialogs.RenamePhase
import com.torrivex.app.ui.editor.MpvHelpScreenLambda19
import me.zhanghai.compose.preference.IconsShim as Icons

@Suppress("UNCHECKED_CAST")
public class `TextFieldPreferenceKt$$ExternalSyntheticLambda6` : Function2<Composer, Int, Unit> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: MutableState<Any?>
    @JvmField public val `f$1`: Function0<Unit>

    public constructor(state: MutableState<Any?>, function: Function0<Unit>) {
        `$r8$classId` = 0
        `f$0` = state
        `f$1` = function
    }

    public override fun invoke(p1: Composer, p2: Int) {
        when (`$r8$classId`) {
            0 -> textButtons(p1 as GapComposer, p2)
            else -> renameButton(p1 as GapComposer, p2)
        }
    }

    private fun textButtons(composer: GapComposer, changed: Int) {
        // When the changed flags show the inputs unchanged and the composer may skip,
        // skipToGroupEnd keeps the previous output instead of emitting the buttons again.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val stateChanged = composer.changed(`f$0`)
            var onClick = composer.rememberedValue()
            // The handler is rebuilt only when the state object changes or nothing was remembered
            // yet, so recompositions reuse the same lambda instance.
            if (stateChanged || onClick === Composer.Empty) {
                onClick = `ListPreferenceKt$$ExternalSyntheticLambda2`(`f$0`, 12)
                composer.updateRememberedValue(onClick)
            }
            TextButton(
                onClick as Function0<Unit>, null, false, null, null, null,
                Icons.`lambda$343848498`, composer, 805306368, 510,
            )
            TextButton(
                `f$1`, null, false, null, null, null,
                Icons.`lambda$291328041`, composer, 805306368, 510,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Disabled while the new name is being generated.
    private fun renameButton(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val function = `f$1`
            val functionChanged = composer.changed(function)
            var onClick = composer.rememberedValue()
            // Only the function is checked for changes. A new state object alone keeps the cached
            // handler, which still holds the state captured when it was built.
            if (functionChanged || onClick === Composer.Empty) {
                onClick = BrowserTopBarStateAction(function, `f$0`, 5)
                composer.updateRememberedValue(onClick)
            }
            // The button uses the theme's extraLarge shape, read through the composer, and its
            // content lambda is remembered under a fixed key.
            TextButton(
                onClick as Function0<Unit>,
                null,
                `f$0`.value != RenamePhase.GENERATING,
                composer.consume(_localMaterialTheme).shapes.extraLarge,
                null,
                null,
                rememberComposableLambda(
                    -1465302701,
                    MpvHelpScreenLambda19(`f$0`, 3),
                    composer,
                ),
                composer,
                805306368,
                498,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    public constructor(function: Function0<Unit>, state: MutableState<Any?>) {
        `$r8$classId` = 1
        `f$1` = function
        `f$0` = state
    }
}
