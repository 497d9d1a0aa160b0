/*
 * Holds a one-argument function and its argument. With `$r8$classId` 0 it calls the function and
 * wraps the String result in a new mutable text-field state. With any other id it only calls the
 * function and returns Unit.
 */
package me.zhanghai.compose.preference

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

public class `TextFieldPreferenceKt$$ExternalSyntheticLambda3`(
    @JvmField public val `f$0`: Function1<Any?, Any?>,
    @JvmField public val `f$1`: Any?,
    @JvmField public val `$r8$classId`: Int,
) : Function0<Any> {
    public override fun invoke(): Any {
        when (`$r8$classId`) {
            0 -> return createTextFieldState()
            else -> {
                invokeFunction()
                return Unit
            }
        }
    }

    // The cursor is placed at the end of the text.
    private fun createTextFieldState(): Any {
        // The cast throws if the function returns anything other than a non-null String.
        val text = `f$0`.invoke(`f$1`) as String
        // For "abc" the selection is 3..3, a collapsed cursor after the last character.
        return mutableStateOf(
            TextFieldValue(
                text = text,
                selection = TextRange(text.length, text.length),
            )
        )
    }

    private fun invokeFunction() {
        `f$0`.invoke(`f$1`)
    }
}
