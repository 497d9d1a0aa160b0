/*
 * Writes its argument into one Compose MutableState, with classId chosen at construction deciding
 * the expected input type and whether text is filtered first. Most cases store a Boolean, String
 * or Video unchanged. Cases 10, 12, 13, 15, 16 and 17 keep only digits, and cases 14, 18 and 20
 * keep digits and dots. These filters drop unwanted characters rather than rejecting the input, so
 * those cases always store a string, possibly empty. Every call returns Unit.
 */
package com.torrivex.app.ui.browser.folderlist

/**
 * Each instance writes to one state only. The state is typed Any? and accepts whatever a case
 * stores, so classId must match the type the state's readers expect.
 */
class FolderListStateSetter(private val state: androidx.compose.runtime.MutableState<Any?>, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {

                // A null or non-Boolean argument makes this cast throw before the state is
                // touched.
                val b = value as Boolean
                state.value = b
            }
            1 -> {

                val s = value as String
                // String cases without a filter store the text exactly as given, including empty
                // text.
                state.value = s
            }
            2 -> {

                val s = value as String
                state.value = s
            }
            3 -> {

                val s = value as String
                state.value = s
            }
            4 -> {

                val s = value as String
                state.value = s
            }
            5 -> {

                val s = value as String
                state.value = s
            }
            6 -> {

                val b = value as Boolean
                state.value = b
            }
            7 -> {

                val s = value as String
                state.value = s
            }
            8 -> {

                val s = value as String
                state.value = s
            }
            9 -> {

                val b = value as Boolean
                state.value = b
            }
            10 -> {

                val s = value as String
                // Characters are scanned one by one and only digits are appended. "1a2-3" becomes
                // "123", and input with no digits leaves an empty string in the state.
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    // Character.isDigit accepts any Unicode decimal digit, so non-ASCII digits
                    // pass this filter as well as 0 to 9.
                    if (Character.isDigit(ch)) sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            11 -> {

                val b = value as Boolean
                state.value = b
            }
            12 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch)) sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            13 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch)) sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            14 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    // Dots are kept anywhere and in any number. "1.5x" becomes "1.5" and "1..2"
                    // stays "1..2", while a comma is dropped, so "12,5" becomes "125".
                    if (Character.isDigit(ch) || ch == '.') sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            15 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch)) sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            16 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch)) sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            17 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch)) sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            18 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch) || ch == '.') sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            19 -> {

                val s = value as String
                state.value = s
            }
            20 -> {

                val s = value as String
                val sb = StringBuilder()
                var i = 0
                while (i < s.length) {
                    val ch = s[i]
                    if (Character.isDigit(ch) || ch == '.') sb.append(ch)
                    i++
                }
                state.value = sb.toString()
            }
            21 -> {

                val s = value as String
                state.value = s
            }
            22 -> {
                // Video cases store the object reference as passed, with no filtering or
                // conversion.
                val video = value as com.torrivex.app.domain.media.model.Video
                state.value = video
            }
            23 -> {
                val video = value as com.torrivex.app.domain.media.model.Video
                state.value = video
            }
            24 -> {
                val b = value as Boolean
                state.value = b
            }
            25 -> {
                val s = value as String
                state.value = s
            }
            26 -> {
                val s = value as String
                state.value = s
            }
            27 -> {
                val s = value as String
                state.value = s
            }
            28 -> {
                val s = value as String
                state.value = s
            }
            else -> {
                // Any classId not listed, including negative ones, lands here and expects a
                // String.
                val s = value as String
                state.value = s
            }
        }
        // Every branch falls through to this Unit result, and writing the state is the only
        // effect.
        return Unit
    }
}
