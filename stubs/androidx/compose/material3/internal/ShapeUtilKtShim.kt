// Compat for R8 names: the text field's internal composables that R8 merged into
// material3's internal.ShapeUtilKt, called with the caller's Composer and flags, each handing on to
// the real one. R8 dropped the layouts' modifier (always Modifier) and the decoration box's prefix
// slot (always null); they go back in their places. The tooltip popup, private in the jar, is reached by
// reflection.
@file:JvmName("ShapeUtilKtShimFile")

package androidx.compose.material3.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torrivex.compat.RealCall

typealias ShapeUtilKt = ShapeUtilKtShim

/** The SAM wrapper R8 kept for a FloatProducer lambda: a FloatProducer. */
internal typealias `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0` = FloatProducer

object ShapeUtilKtShim {
    private const val IMPL = "androidx.compose.material3.internal.TextFieldImplKt"
    private const val PROVIDE = "androidx.compose.material3.internal.ProvideContentColorTextStyleKt"

    /** Decoration(contentColor, textStyle, content), which provides the colour and style to content. */
    @JvmStatic
    fun Decoration_3J_VO9M(contentColor: Long, textStyle: Any?, content: Any?, composer: Composer, changed: Int): Unit =
        RealCall.call(PROVIDE, "ProvideContentColorTextStyle-3J-VO9M", contentColor, textStyle, content, composer, changed)

    @JvmStatic
    fun ProvideContentColorTextStyle_3J_VO9M(contentColor: Long, textStyle: Any?, content: Any?, composer: Composer, changed: Int): Unit =
        RealCall.call(PROVIDE, "ProvideContentColorTextStyle-3J-VO9M", contentColor, textStyle, content, composer, changed)

    @JvmStatic
    fun CommonDecorationBox(
        value: CharSequence, innerTextField: Any?, labelPosition: Any?, label: Any?, placeholder: Any?, leadingIcon: Any?,
        trailingIcon: Any?, suffix: Any?, supportingText: Any?, singleLine: Boolean, enabled: Boolean, isError: Boolean,
        interactionSource: Any?, contentPadding: Any?, colors: Any?, container: Any?, composer: Composer, changed: Int, changed1: Int,
    ): Unit = RealCall.call(
        IMPL, "CommonDecorationBox", value, innerTextField, labelPosition, label, placeholder, leadingIcon, trailingIcon, null,
        suffix, supportingText, singleLine, enabled, isError, interactionSource, contentPadding, colors, container, composer,
        changed, changed1,
    )

    @JvmStatic
    fun CutoutTextFieldLayout(
        textField: Any?, value: CharSequence, label: Any?, placeholder: Any?, leading: Any?, trailing: Any?, prefix: Any?,
        suffix: Any?, singleLine: Boolean, labelPosition: Any?, labelProgress: Any?, placeholderAlpha: Any?, affixAlpha: Any?,
        onLabelMeasured: Any?, container: Any?, supporting: Any?, paddingValues: Any?, composer: Composer, changed: Int, changed1: Int,
    ): Unit = RealCall.call(
        IMPL, "CutoutTextFieldLayout", Modifier, textField, value, label, placeholder, leading, trailing, prefix, suffix,
        singleLine, labelPosition, labelProgress, placeholderAlpha, affixAlpha, onLabelMeasured, container, supporting,
        paddingValues, composer, changed, changed1,
    )

    @JvmStatic
    fun InsideTextFieldLayout(
        textField: Any?, value: CharSequence, label: Any?, placeholder: Any?, leading: Any?, trailing: Any?, prefix: Any?,
        suffix: Any?, singleLine: Boolean, labelPosition: Any?, labelProgress: Any?, placeholderAlpha: Any?, affixAlpha: Any?,
        container: Any?, supporting: Any?, paddingValues: Any?, composer: Composer, changed: Int, changed1: Int,
    ): Unit = RealCall.call(
        IMPL, "InsideTextFieldLayout", Modifier, textField, value, label, placeholder, leading, trailing, prefix, suffix,
        singleLine, labelPosition, labelProgress, placeholderAlpha, affixAlpha, container, supporting, paddingValues,
        composer, changed, changed1,
    )

    /**
     * BasicTooltipKt's private TooltipPopup(positionProvider, state, onDismissRequest, scope, focusable, transition
     * state, content) (SliderKtExternalSyntheticLambda7 2); R8 dropped onDismissRequest, null at every call site (the
     * popup then dismisses the tooltip itself).
     */
    @JvmStatic
    fun TooltipPopup(
        positionProvider: Any?, state: Any?, scope: Any?, focusable: Boolean, transitionState: Any?, content: Any?,
        composer: Composer, changed: Int,
    ) {
        Class.forName("androidx.compose.material3.internal.BasicTooltipKt").declaredMethods.single { it.name == "TooltipPopup" }
            .apply { isAccessible = true }.invoke(null, positionProvider, state, null, scope, focusable, transitionState, content, composer, changed)
    }
}
