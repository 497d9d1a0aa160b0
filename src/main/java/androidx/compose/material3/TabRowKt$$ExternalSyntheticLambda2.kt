/*
 * Emits the body of a scrollable tab row. It remembers a composition coroutine scope, a
 * ScrollableTabData built from the scroll state and that scope, a row scope object and a
 * multi-content measure policy. It then emits an outer node aligned BottomStart whose children are
 * the `f$1` content and then an inner horizontally scrolling node that lays out `f$2` and the
 * scoped tab content together. Each remembered value is read with rememberedValue, rebuilt when it
 * is Composer.Empty or an input changed, and written back, so the remember calls must keep the
 * same order on every pass. Both nodes open with startReusableNode and close with the two
 * end(true) calls, inner first.
 */
package androidx.compose.material3

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.selection.SelectableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.MultiContentMeasurePolicyImpl
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import kotlin.jdk7.AutoCloseableKt
import kotlinx.coroutines.CoroutineScope

/**
 * `f$0` is the scroll state, `f$1` the outer content, `f$2` the first row slot, `f$3` and `f$4`
 * two sizes, `f$5` an index, and `f$6` the tab content that receives the row scope.
 */
class `TabRowKt$$ExternalSyntheticLambda2`(
    scrollState: ScrollState,
    boxContent: ComposableLambdaImpl,
    slotContent: ComposableLambdaImpl,
    size: Float,
    size2: Float,
    index: Int,
    scopedContent: Function3<*, *, *, *>
) : Function2<Any?, Any?, Any?> {
    @JvmField
    val `f$0`: ScrollState = scrollState

    @JvmField
    val `f$1`: ComposableLambdaImpl = boxContent

    @JvmField
    val `f$2`: ComposableLambdaImpl = slotContent

    @JvmField
    val `f$3`: Float = size

    @JvmField
    val `f$4`: Float = size2

    @JvmField
    val `f$5`: Int = index

    @JvmField
    val `f$6`: Function3<*, *, *, *> = scopedContent

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as GapComposer
        val changed = changedValue as Int
        // Passed as the changed flags whenever a slot lambda is invoked below.
        val zero: Int = 0
        // Example: changed = 2 makes the second argument false, while 0 or 3 make it true; when
        // shouldExecute declines, the whole group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            var scopeValue = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            // Composer.Empty marks a slot never written, so the coroutine scope is created once
            // and then reused at this position.
            if (scopeValue === empty) {
                scopeValue = Updater.createCompositionCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val coroutineScope = scopeValue as CoroutineScope
            // Two separate values come from the same call; spec goes into the tab data and spec1
            // into the row scope.
            val spec = TabKt.value_yDoVZcs(0, composer)
            val spec1 = TabKt.value_yDoVZcs(0, composer)
            val state = `f$0`
            // The non-short-circuit `or` runs both changed calls on every pass, so the composer
            // reads the same slots each time; the data is rebuilt when either the scroll state or
            // the coroutine scope differs.
            val dataInvalid = composer.changed(state) or composer.changed(coroutineScope)
            var dataValue = composer.rememberedValue()
            if (dataInvalid || dataValue === empty) {
                dataValue = ScrollableTabData(state, coroutineScope, spec)
                composer.updateRememberedValue(dataValue)
            }
            val data = dataValue as ScrollableTabData
            var rowScopeValue = composer.rememberedValue()
            // The row scope is built once from the first spec1 and is not rebuilt if spec1 later
            // changes.
            if (rowScopeValue === empty) {
                rowScopeValue = `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`(spec1)
                composer.updateRememberedValue(rowScopeValue)
            }
            val rowScope = rowScopeValue as `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.BottomStart, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val companion = Modifier.Companion
            // The outer node gets a plain Modifier, materialized against the composer before the
            // node is opened.
            val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            val constructor = LayoutNode.Constructor
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, localMap, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, hashCode, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, modifier, setModifier)
            // `f$1` is emitted first, so it is the outer node's first child and the scrolling row
            // follows it.
            `f$1`.invoke(composer, zero)
            // The tab content `f$6` is wrapped together with rowScope in a remembered composable
            // lambda so the tabs receive that scope.
            val scopedLambda = Expect_jvmKt.rememberComposableLambda(509386037,
                `ButtonKt$$ExternalSyntheticLambda5`(23, rowScope, `f$6`), composer)
            // Order matters: `f$2` comes first and the scoped tabs second, and the multi-content
            // policy receives their measurables in this order.
            val contents = AutoCloseableKt.listOf(arrayOf<Function2<*, *, *>>(`f$2`, scopedLambda))
            // The row fills the width, wraps its content aligned CenterStart, scrolls horizontally
            // with the same state, is marked as a selectable group and is clipped to its bounds.
            val rowModifier = BlurKt.clipToBounds(SelectableKt.selectableGroup(ImageKt.`horizontalScroll$default`(
                SizeKt.`wrapContentSize$default`(SizeKt.fillMaxWidth(companion, 1.0f), Alignment.Companion.CenterStart, 2),
                state, 14)))
            val size = `f$3`
            val sizeChanged = composer.changed(size)
            val size2 = `f$4`
            val sizesChanged = sizeChanged or composer.changed(size2)
            val index = `f$5`
            // The policy is rebuilt whenever either size, the index or the data instance changes;
            // all four checks always run because `or` does not short-circuit.
            val policyInvalid = sizesChanged or composer.changed(index) or composer.changedInstance(data)
            var policyValue = composer.rememberedValue()
            if (policyInvalid || policyValue === empty) {
                // The new policy captures both sizes, the row scope, the index and the tab data.
                policyValue = `TabRowKt$ScrollableTabRowImpl$1$1$2$1`(size, size2, rowScope, index, data)
                composer.updateRememberedValue(policyValue)
            }
            val multiPolicy = policyValue as MultiContentMeasurePolicy
            val combined = RulerKt.combineAsVirtualLayouts(contents)
            val multiPolicyChanged = composer.changed(multiPolicy)
            var measureValue = composer.rememberedValue()
            // The wrapper is rebuilt only when the policy object itself changes, so an unchanged
            // policy keeps the same MeasurePolicy instance.
            if (multiPolicyChanged || measureValue === empty) {
                measureValue = MultiContentMeasurePolicyImpl(multiPolicy)
                composer.updateRememberedValue(measureValue)
            }
            val measurePolicy = measureValue as MeasurePolicy
            val rowHashCode = composer.compositeKeyHashCode.hashCode()
            val rowLocalMap = composer.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The inner node receives its own measure policy, locals, key hash and modifier before
            // its children are emitted.
            Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
            Updater.set_impl(composer, rowLocalMap, setLocals)
            `ChipKt$$ExternalSyntheticOutline0`.m(rowHashCode, composer, setKeyHash, composer)
            Updater.set_impl(composer, rowMaterialized, setModifier)
            // Emits both content slots as children of the inner node.
            combined.invoke(composer, zero)
            // The first end closes the scrolling row and the second the outer node.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
