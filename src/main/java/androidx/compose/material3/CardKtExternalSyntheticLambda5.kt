/*
 * Holds the arguments of either a bordered Card or a ConfirmDialog so that invoke can call that
 * composable again with a composer. The first constructor sets classId 0, which selects Card. The
 * second sets 1, which reaches the else branch and calls ConfirmDialog. Both branches OR 1 into
 * changed before updateChangedFlags and forward defaults unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import com.torrivex.app.presentation.components.SliderItemKt.ConfirmDialog
import androidx.compose.material3.r8.CardKt.Card

class CardKtExternalSyntheticLambda5 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val modifier: Modifier
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val content: Function2<*, *, *>
    val changed: Int
    /**
     * Forwarded unchanged as the last argument in both branches.
     */
    val defaults: Int

    constructor(modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation,
            stroke: BorderStroke, impl: ComposableLambdaImpl, changed: Int, defaults: Int) {
        classId = 0
        this.modifier = modifier
        first = shape
        second = colors
        third = elevation
        fourth = stroke
        content = impl
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * changedObject is ignored, and composerObject must be a GapComposer.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        when (classId) {
            0 -> {
                val shape = first as Shape
                val colors = second as CardColors
                val elevation = third as CardElevation
                val stroke = fourth as BorderStroke
                val impl = content as ComposableLambdaImpl
                val composer = composerObject as GapComposer
                // For example, changed 4 is passed to updateChangedFlags as 5.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                Card(modifier, shape, colors, elevation, stroke, impl, composer, updateChangedFlags, defaults)
                return Unit
            }
            else -> {
                // For ConfirmDialog the slots hold two strings and then two no-argument functions.
                // The modifier and content come from their own fields.
                val s = first as String
                val s1 = second as String
                val function = third as Function0<*>
                val function1 = fourth as Function0<*>
                val composer = composerObject as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                ConfirmDialog(s, s1, function, function1, modifier, content, composer, updateChangedFlags, defaults)
                return Unit
            }
        }
    }

    constructor(s: String, s1: String, function: Function0<*>, function1: Function0<*>,
            modifier: Modifier, function2: Function2<*, *, *>, changed: Int, defaults: Int) {
        classId = 1
        first = s
        second = s1
        third = function
        fourth = function1
        this.modifier = modifier
        content = function2
        this.changed = changed
        this.defaults = defaults
    }
}
