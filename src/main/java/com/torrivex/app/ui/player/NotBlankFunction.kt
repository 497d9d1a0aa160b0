/*
 * Wraps isNotBlank as a function object, so empty or whitespace-only strings give false.
 */
package com.torrivex.app.ui.player

internal object NotBlankFunction : (String) -> Boolean {
    override fun invoke(str: String): Boolean = str.isNotBlank()
}
