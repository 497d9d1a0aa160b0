/*
 * Stores up to five captured values, a flags word and a branch selector in one two-argument
 * function object. When called with a composer, it calls the composable that the selector names.
 * Each constructor sets classId and puts its arguments into the slots first to fifth in the layout
 * that the matching branch of invoke casts back. invoke switches on classId, casts the slots to
 * the types that branch needs and forwards them together with flags adjusted through
 * Updater.updateChangedFlags. If a constructor's slot layout does not match the classId it sets,
 * the casts in invoke throw ClassCastException.
 */
package androidx.compose.material3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition.TransitionAnimationState
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.animation.core.UpdateInitialAndTargetValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.internal.BasicTooltipBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.PopupPositionProvider
import androidx.core.os.LazyColumn
import androidx.lifecycle.LifecycleOwner
import androidx.tracing.TraceShim as Trace

import com.mikepenz.markdown.compose.elements.MarkdownInlineImageWithSize
import com.mikepenz.markdown.model.NoOpImageTransformerImpl
import com.torrivex.app.MainActivityExternalSyntheticLambda13
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.MainScreenExternalSyntheticLambda20
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrContent
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.ChaptersSheet
import com.torrivex.app.ui.player.controls.components.sheets.ScopesSheet

import dev.valdebex.seeker.Segment

import kotlinx.collections.immutable.ImmutableList

import me.zhanghai.compose.preference.IconsShim as Icons

import org.intellij.markdown.ast.ASTNodeImpl

// Shared two-argument lambda; classId selects which composable is called with the captured values.
class CardKtExternalSyntheticLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Constructors fix it to 0, 3, 4 or 11, or take it from an id
     * argument. Values 11 and up, and negative values, fall through to the else branch.
     */
    val classId: Int
    /**
     * The five slots are typed Any? so that one class can hold every branch's argument layout; the
     * branch selected by classId decides what each slot must contain.
     */
    val fifth: Any?
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flags: Int

    /**
     * Sets classId 11, which has no case of its own, so invoke reaches the else branch and calls
     * PreferenceAlertDialog with the slots in that order.
     */
    constructor(function: Function0<*>, function1: Function2<*, *, *>, impl: ComposableLambdaImpl,
            modifier: Modifier, impl1: ComposableLambdaImpl, changed: Int) {
        classId = 11
        second = function
        third = function1
        fifth = impl
        first = modifier
        fourth = impl1
        flags = changed
    }

    /**
     * composerObject must be a GapComposer. Only branch 10 reads changedObject; every other branch
     * ignores it and returns Unit after forwarding its call.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        when (classId) {
            0 -> {
                val modifier = first as Modifier
                val shape = second as Shape
                val colors = third as CardColors
                val elevation = fourth as CardElevation
                val impl = fifth as ComposableLambdaImpl
                val composer = composerObject as GapComposer
                // Here the flags field carries the default bits; the changed flags are fixed.
                ElevatedCard(modifier, shape, colors, elevation, impl, composer,
                        Updater.updateChangedFlags(24583), flags)
                return Unit
            }
            1 -> {
                val instance = first as TransitionInstance
                val state = second as TransitionAnimationState<*, *>
                val spec = fifth as FiniteAnimationSpec<*>
                val composer = composerObject as GapComposer
                // Setting the lowest bit before the update means flags 6 is passed as 7, while 7
                // stays 7.
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                UpdateInitialAndTargetValues(instance, state, third, fourth, spec, composer,
                        updateChangedFlags)
                return Unit
            }
            2 -> {
                val scheme = first as ColorScheme
                val motionScheme = second as MotionScheme
                val shapes = third as Shapes
                val typography = fourth as Typography
                val impl = fifth as ComposableLambdaImpl
                val composer = composerObject as GapComposer
                MaterialTheme(scheme, motionScheme, shapes, typography, impl, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            3 -> {
                val provider = second as PopupPositionProvider
                val impl = fifth as ComposableLambdaImpl
                val tooltipState = third as TooltipStateImpl
                val modifier = first as Modifier
                val impl2 = fourth as ComposableLambdaImpl
                val composer = composerObject as GapComposer
                BasicTooltipBox(provider, impl, tooltipState, modifier, impl2, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            4 -> {
                val impl = fifth as ComposableLambdaImpl
                val composer = composerObject as GapComposer
                // Unlike the other branches, this one applies updateChangedFlags to flags first
                // and ORs 1 onto the result afterwards.
                val changed = Updater.updateChangedFlags(flags) or 1
                // The stored values reach impl in slot order first, second, third, fourth,
                // followed by the composer and the adjusted flags.
                impl.invoke(first, second, third, fourth, composer, changed)
                return Unit
            }
            5 -> {
                // first and third may be null, and second is passed through without a cast, so it
                // can hold any value.
                val key = first as Boolean?
                val key1 = third as Boolean?
                val owner = fourth as LifecycleOwner
                val function = fifth as Function1<*, *>
                val composer = composerObject as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(flags or 1)
                Trace.LifecycleResumeEffect(key, second, key1, owner, function, composer, updateChangedFlags)
                return Unit
            }
            6 -> {
                val s = first as String
                val node = second as ASTNodeImpl
                val transformer = third as NoOpImageTransformerImpl
                val density = fourth as Density
                val function = fifth as Function1<*, *>
                val composer = composerObject as GapComposer
                MarkdownInlineImageWithSize(s, node, transformer, density, function, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            7 -> {
                val model = second as SeerrViewModel
                val server = third as JellyfinServer
                val function = fourth as Function0<*>
                val function1 = fifth as Function1<*, *>
                val modifier = first as Modifier
                val composer = composerObject as GapComposer
                SeerrContent(model, server, function, function1, modifier, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            8 -> {
                val list = second as ImmutableList<*>
                val segment = third as Segment
                val function = fourth as Function1<*, *>
                val function1 = fifth as Function0<*>
                val modifier = first as Modifier
                val composer = composerObject as GapComposer
                ChaptersSheet(list, segment, function, function1, modifier, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            9 -> {
                val model = second as PlayerViewModel
                val list = third as ImmutableList<*>
                val function = fourth as Function1<*, *>
                val function1 = fifth as Function0<*>
                val modifier = first as Modifier
                val composer = composerObject as GapComposer
                ScopesSheet(model, list, function, function1, modifier, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            10 -> {
                val list = first as List<*>
                val function = second as Function5<*, *, *, *, *, *>
                val function1 = fourth as Function1<*, *>
                val state = fifth as MutableState<*>
                val composer = composerObject as GapComposer
                val intValue = changedObject as Int
                // The changed int comes from the caller here. For example, 2 gives a low bit of 0
                // and a false second argument, while 3 gives 1 and true. When shouldExecute
                // returns false, the whole group is skipped.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Remembering the list state through the composer keeps the same LazyListState
                    // across recompositions, so the scroll position is not reset.
                    val listState: LazyListState = rememberLazyListState(0, 3, composer)
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val lambda = MainActivityExternalSyntheticLambda13(listState)
                    // The ComposedModifier is built from a lambda that holds listState, so this
                    // modifier and the LazyColumn share one scroll state.
                    val modifier1 = modifier.then(ComposedModifier(lambda))
                    // The non-short-circuit or makes every changed and changedInstance call run on
                    // each pass, so each input's stored comparison value is kept up to date even
                    // when an earlier input has already changed.
                    val changed = composer.changedInstance(list) or composer.changed(function)
                    val captured = third
                    val changedAll = changed or composer.changedInstance(captured) or composer.changed(function1) or
                            composer.changed(state)
                    // On first composition rememberedValue returns Composer.Empty, so the content
                    // lambda is built then. Later it is rebuilt only if one of the five inputs
                    // changed; otherwise LazyColumn receives the same instance again.
                    var remembered = composer.rememberedValue()
                    if (changedAll || remembered === Composer.Empty) {
                        val content = MainScreenExternalSyntheticLambda20(list,
                                function, captured, function1, state, flags)
                        remembered = content
                        composer.updateRememberedValue(content)
                    }
                    // The remembered value is cast back to Function1 and supplies the list items.
                    // The other parameters are passed as null or false.
                    LazyColumn(modifier1, listState, null, null, null, null, false, null, remembered as Function1<*, *>,
                            composer, 0, 508)
                } else {
                    // Skipping leaves the column from the previous composition in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This is reached for classId 11 and for any id outside 0 to 10.
                val function = second as Function0<*>
                val function1 = third as Function2<*, *, *>
                val impl = fifth as ComposableLambdaImpl
                val modifier = first as Modifier
                val impl1 = fourth as ComposableLambdaImpl
                val composer = composerObject as GapComposer
                Icons.PreferenceAlertDialog(function, function1, impl, modifier, impl1, composer,
                        Updater.updateChangedFlags(flags or 1))
                return Unit
            }
        }
    }

    /**
     * flags holds the defaults argument here rather than changed, which matches branch 0's use of
     * flags as defaults and its fixed changed mask.
     */
    constructor(modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation,
            impl: ComposableLambdaImpl, changed: Int, defaults: Int) {
        classId = 0
        first = modifier
        second = shape
        third = colors
        fourth = elevation
        fifth = impl
        flags = defaults
    }

    /**
     * The slot layout matches branch 3's casts: second is the provider, third the tooltip state,
     * and fourth and fifth the two lambdas.
     */
    constructor(provider: PopupPositionProvider, impl: ComposableLambdaImpl,
            tooltipState: TooltipStateImpl, modifier: Modifier, impl2: ComposableLambdaImpl, changed: Int) {
        classId = 3
        second = provider
        fifth = impl
        third = tooltipState
        first = modifier
        fourth = impl2
        flags = changed
    }

    /**
     * Slots are filled in argument order. The id must name a branch whose casts fit the values
     * given; branch 1, for example, expects a TransitionInstance in first.
     */
    constructor(value: Any?, value1: Any?, value2: Any?, value3: Any?, value4: Any?, changed: Int, id: Int) {
        classId = id
        first = value
        second = value1
        third = value2
        fourth = value3
        fifth = value4
        flags = changed
    }

    /**
     * The modifier goes into first while the two values and two functions fill second to fifth.
     * This is the layout that branches 7, 8 and 9 cast back.
     */
    constructor(value: Any?, value1: Any?, function: Function<*>, function1: Function<*>,
            modifier: Modifier, changed: Int, id: Int) {
        classId = id
        second = value
        third = value1
        fourth = function
        fifth = function1
        first = modifier
        flags = changed
    }

    /**
     * Fixed to classId 4. Branch 4 passes first to fourth to impl in the same order they are
     * stored here.
     */
    constructor(impl: ComposableLambdaImpl, value: Any?, value1: Any?, value2: Any?, value3: Any?, changed: Int) {
        classId = 4
        fifth = impl
        first = value
        second = value1
        third = value2
        fourth = value3
        flags = changed
    }
}
