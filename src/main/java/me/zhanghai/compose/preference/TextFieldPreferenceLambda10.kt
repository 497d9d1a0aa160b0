/*
 * Takes one argument and writes it into the wrapped MutableState. `$r8$classId` decides how the
 * argument is cast first, and ids 0 to 8 are matched explicitly while any other id is treated as a
 * String. Id 6 filters its string down to digits before storing it.
 */
package me.zhanghai.compose.preference

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

public class `TextFieldPreferenceKt$$ExternalSyntheticLambda10`(
    @JvmField public val `f$0`: MutableState<Any?>,
    @JvmField public val `$r8$classId`: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?) {
        when (`$r8$classId`) {
            // A wrong argument type throws ClassCastException, so each id must only be given
            // values of the type its branch casts to.
            0 -> setTextFieldValue(p1 as TextFieldValue)
            1 -> setBoolean(p1 as Boolean)
            2 -> setString(p1 as String)
            3 -> setString(p1 as String)
            4 -> setString(p1 as String)
            5 -> setString(p1 as String)
            6 -> setPinDigits(p1 as String)
            7 -> setBoolean(p1 as Boolean)
            8 -> setBoolean(p1 as Boolean)
            else -> setString(p1 as String)
        }
    }

    private fun setTextFieldValue(value: TextFieldValue) {
        `f$0`.value = value
    }

    private fun setBoolean(value: Boolean) {
        `f$0`.value = value
    }

    private fun setString(value: String) {
        `f$0`.value = value
    }

    // Keeps only the digits of the input, at most four of them.
    private fun setPinDigits(pin: String) {
        // For example, "12a345" collects "12345" and take(4) stores "1234". Input with fewer than
        // four digits is stored whole.
        val digits: Any = StringBuilder().apply {
            pin.forEach { c ->
                if (Character.isDigit(c)) {
                    append(c)
                }
            }
        }.toString().take(4)
        `f$0`.value = digits
    }
}
