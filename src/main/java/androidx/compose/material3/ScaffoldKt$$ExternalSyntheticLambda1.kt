/*
 * Packs several unrelated composable call sites into one two-argument function object whose invoke
 * takes a composer and an Int of change bits. Each constructor stores up to six captured values
 * plus one Int into the slots f$0 through f$6 and records a branch number in $r8$classId. invoke
 * switches on that number, casts the slots back to the types that branch expects, and calls the
 * matching composable. The slot a constructor writes and the slot its branch reads must agree, or
 * the casts throw ClassCastException, and every branch returns Unit.
 */
package androidx.compose.material3

import android.content.Context
import android.view.MotionEvent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.internal.MutableWindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.`RememberSaveableKt$$ExternalSyntheticLambda2`
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.mikepenz.markdown.compose.elements.MarkdownCodeKt
import com.torrivex.app.ui.browser.playlist.PlaylistAddVideosScreen
import com.torrivex.app.ui.browser.playlist.`PlaylistDetailScreenKt$$ExternalSyntheticLambda18`
import com.torrivex.app.ui.browser.playlist.PlaylistDetailViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.editor.SafeCodeEditor
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.PlayerPanelsKt
import com.torrivex.app.ui.preferences.ModelSearchDialogKt
import io.github.rosemoe.sora.text.CharPosition
import kotlinx.coroutines.CoroutineScope
import org.intellij.markdown.MarkdownElementType
import org.intellij.markdown.ast.ASTNodeImpl
import com.mikepenz.markdown.annotator.AnnotatorSettings as ApplyCaseFoldArg

// Shared lambda class: `$r8$classId` selects which body invoke() runs.
class `ScaffoldKt$$ExternalSyntheticLambda1` : Function2<Any, Any, Any> {
    /**
     * Set once per instance by the constructor; values 0 to 6 pick a named branch in invoke, and
     * any other value falls to the else branch.
     */
    val `$r8$classId`: Int
    /**
     * Cases 0 and 1 pass this Int as the first argument to ScaffoldLayout_FMILGgc, case 5 hands it
     * to the button label lambda, and the remaining cases turn it into the changed-flags argument.
     */
    val `f$0`: Int
    /**
     * The slot types depend only on $r8$classId, so each slot is cast when read instead of being
     * declared with a concrete type.
     */
    val `f$1`: Any?
    val `f$2`: Any?
    val `f$3`: Any?
    val `f$4`: Any?
    val `f$5`: Any?
    val `f$6`: Any?

    // The last parameter is accepted but not stored.
    constructor(
        value: Int,
        function: Function2<*, *, *>,
        impl: ComposableLambdaImpl,
        function1: Function2<*, *, *>,
        function2: Function2<*, *, *>,
        insets: WindowInsets,
        function3: Function2<*, *, *>,
        ignored: Int,
    ) {
        // Branch 1 later reads f$5 back as WindowInsets, which matches the type this constructor
        // accepts.
        `$r8$classId` = 1
        `f$0` = value
        `f$1` = function
        `f$2` = impl
        `f$3` = function1
        `f$4` = function2
        `f$5` = insets
        `f$6` = function3
    }

    /**
     * Differs from the previous constructor only in taking MutableWindowInsets and selecting
     * branch 0, whose code casts f$5 to that type.
     */
    constructor(
        value: Int,
        function: Function2<*, *, *>,
        impl: ComposableLambdaImpl,
        function1: Function2<*, *, *>,
        function2: Function2<*, *, *>,
        insets: MutableWindowInsets,
        function3: Function2<*, *, *>,
    ) {
        `$r8$classId` = 0
        `f$0` = value
        `f$1` = function
        `f$2` = impl
        `f$3` = function1
        `f$4` = function2
        `f$5` = insets
        `f$6` = function3
    }

    /**
     * Fixes branch 2 and writes the arguments out of slot order, with third going to f$6 and
     * fourth to f$5. Branch 2 passes f$4, f$6, f$5 in that order, so the call sees second, third
     * and fourth in their original positions.
     */
    constructor(
        impl: ComposableLambdaImpl,
        first: Any?,
        flag: Boolean?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
    ) {
        `$r8$classId` = 2
        `f$2` = impl
        `f$1` = first
        `f$3` = flag
        `f$4` = second
        `f$6` = third
        `f$5` = fourth
        `f$0` = changed
    }

    /**
     * Uses the same slot layout as the branch-2 constructor but lets the caller choose the branch.
     * With this layout, branch 3 receives the editor in f$1, the position in f$3 and the event in
     * f$4, then f$6 and f$5.
     */
    constructor(
        impl: ComposableLambdaImpl,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        changed: Int,
        classId: Int,
    ) {
        `$r8$classId` = classId
        `f$2` = impl
        `f$1` = first
        `f$3` = second
        `f$4` = third
        `f$6` = fourth
        `f$5` = fifth
        `f$0` = changed
    }

    /**
     * Puts the fifth argument in f$2 instead of an impl. For example, with classId 4 the values
     * text, node, style, modifier, type and caseFoldArg land in f$1, f$3, f$4, f$6, f$2 and f$5,
     * which is exactly what branch 4 casts.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        changed: Int,
        classId: Int,
    ) {
        `$r8$classId` = classId
        `f$1` = first
        `f$3` = second
        `f$4` = third
        `f$6` = fourth
        `f$2` = fifth
        `f$5` = sixth
        `f$0` = changed
    }

    /**
     * p1 must be a GapComposer and p2 an Int, or the casts throw. Branches that cast p2 without
     * keeping it use the cast only as that type check.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        when (`$r8$classId`) {
            0 -> {
                val function = `f$1` as Function2<*, *, *>
                val impl = `f$2` as ComposableLambdaImpl
                val function1 = `f$3` as Function2<*, *, *>
                val function2 = `f$4` as Function2<*, *, *>
                val insets = `f$5` as MutableWindowInsets
                val function3 = `f$6` as Function2<*, *, *>
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // Passes bit 0 of p2 and whether its low two bits differ from 2, so p2 = 2 gives
                // (0, false) and p2 = 3 gives (1, true). When shouldExecute returns false, the
                // group is skipped instead of laid out.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TabKt.ScaffoldLayout_FMILGgc(
                        `f$0`, function, impl, function1, function2, insets, function3, composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val function = `f$1` as Function2<*, *, *>
                val impl = `f$2` as ComposableLambdaImpl
                val function1 = `f$3` as Function2<*, *, *>
                val function2 = `f$4` as Function2<*, *, *>
                val insets = `f$5` as WindowInsets
                val function3 = `f$6` as Function2<*, *, *>
                val composer = p1 as GapComposer
                p2 as Int
                // This branch ignores the incoming p2 and always derives the changed argument from
                // the constant 1.
                val changedFlags = updateChangedFlags(1)
                TabKt.ScaffoldLayout_FMILGgc(
                    `f$0`, function, impl, function1, function2, insets, function3, composer, changedFlags,
                )
                return Unit
            }

            2 -> {
                val impl = `f$2` as ComposableLambdaImpl
                val flag = `f$3` as Boolean?
                val composer = p1 as GapComposer
                p2 as Int
                // Here the or with 1 is applied after updateChangedFlags, whereas branches 4, 6
                // and else apply it before. With f$0 = 4, this passes updateChangedFlags(4) or 1
                // rather than updateChangedFlags(5).
                val changed = updateChangedFlags(`f$0`) or 1
                impl.invoke(`f$1`, flag, `f$4`, `f$6`, `f$5`, composer, changed)
                return Unit
            }

            3 -> {
                val impl = `f$2` as ComposableLambdaImpl
                val editor = `f$1` as SafeCodeEditor
                val position = `f$3` as CharPosition
                val event = `f$4` as MotionEvent
                val composer = p1 as GapComposer
                p2 as Int
                val changed = updateChangedFlags(`f$0`) or 1
                impl.invoke(editor, position, event, `f$6`, `f$5`, composer, changed)
                return Unit
            }

            4 -> {
                val text = `f$1` as String
                val node = `f$3` as ASTNodeImpl
                val style = `f$4` as TextStyle
                val modifier = `f$6` as Modifier
                val type = `f$2` as MarkdownElementType
                val caseFoldArg = `f$5` as ApplyCaseFoldArg
                val composer = p1 as GapComposer
                p2 as Int
                MarkdownCodeKt.MarkdownText(
                    text, node, style, modifier, type, caseFoldArg, composer,
                    updateChangedFlags(`f$0` or 1),
                )
                return Unit
            }

            5 -> {
                val manager = `f$1` as SelectionManager
                val scope = `f$3` as CoroutineScope
                val model = `f$4` as PlaylistDetailViewModel
                val context = `f$6` as Context
                val screen = `f$2` as PlaylistAddVideosScreen
                val backStack = `f$5` as NavBackStack
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // Uses the same skip test as branch 0, so the button is emitted only when the
                // composer asks for execution.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The infix or does not short-circuit, so all six changed and changedInstance
                    // calls run on every pass, even after one has already reported a change.
                    val invalid = composer.changed(manager) or composer.changedInstance(scope) or
                        composer.changedInstance(model) or composer.changedInstance(context) or
                        composer.changed(screen) or composer.changedInstance(backStack)
                    var onClick = composer.rememberedValue()
                    // Builds a new click handler when any captured input changed or nothing was
                    // remembered yet (Composer.Empty). Otherwise the stored handler is reused, so
                    // Button gets the same instance across recompositions with unchanged inputs.
                    if (invalid || onClick === Composer.Empty) {
                        val lambda = `RememberSaveableKt$$ExternalSyntheticLambda2`(
                            manager, scope, model, context, screen, backStack, 4,
                        )
                        composer.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    // The button fills the full width with 16 dp of padding, and its content is a
                    // remembered composable lambda built from screen and f$0.
                    CardKt.Button(
                        onClick as Function0<*>,
                        Modifier.fillMaxWidth(1.0f).padding(16.0f.dp),
                        false, null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -652650456,
                            `PlaylistDetailScreenKt$$ExternalSyntheticLambda18`(screen, `f$0`, 1),
                            composer,
                        ),
                        composer, 805306416, 508,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val model = `f$1` as PlayerViewModel
                val text = `f$3` as String
                val function = `f$4` as Function0<*>
                val function1 = `f$6` as Function1<*, *>
                val function2 = `f$2` as Function1<*, *>
                val modifier = `f$5` as Modifier
                val composer = p1 as GapComposer
                p2 as Int
                // Slots are read as model from f$1 and text from f$3, then f$4, f$6, f$2 and f$5,
                // so the constructor that built this instance must have placed them in that order.
                PlayerPanelsKt.AudioPlayerControls(
                    model, text, function, function1, function2, modifier, composer,
                    updateChangedFlags(`f$0` or 1),
                )
                return Unit
            }

            else -> {
                // Any branch number not matched above lands here and casts four slots to
                // ComposableLambdaImpl. An instance built with an unmatched number for a different
                // slot layout would fail at these casts.
                val impl = `f$2` as ComposableLambdaImpl
                val impl1 = `f$1` as ComposableLambdaImpl
                val impl2 = `f$3` as ComposableLambdaImpl
                val impl3 = `f$4` as ComposableLambdaImpl
                val modifier = `f$6` as Modifier
                val function = `f$5` as Function0<*>
                val composer = p1 as GapComposer
                p2 as Int
                ModelSearchDialogKt.ServerPreferenceItem(
                    impl, impl1, impl2, impl3, modifier, function, composer,
                    updateChangedFlags(`f$0` or 1),
                )
                return Unit
            }
        }
    }
}
