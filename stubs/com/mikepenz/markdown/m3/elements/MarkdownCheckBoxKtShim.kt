// Compat for R8 names: the markdown renderer's material3 MarkdownCheckBox, which the merged
// ComposableSingletonsMarkdownLambda0 calls on the facade MarkdownCheckBoxKt (a Kotlin file facade,
// invisible to Kotlin source), with the caller's Composer and $changed.
@file:JvmName("MarkdownCheckBoxKtShimFile")

package com.mikepenz.markdown.m3.elements

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

typealias MarkdownCheckBoxKt = MarkdownCheckBoxKtShim

object MarkdownCheckBoxKtShim {
    /** MarkdownCheckBox(content, node, style). */
    @JvmStatic
    fun MarkdownCheckBox(content: String, node: Any?, style: Any?, composer: Composer, `$changed`: Int): Unit =
        RealCall.call("com.mikepenz.markdown.m3.elements.MarkdownCheckBoxKt", "MarkdownCheckBox", content, node, style, composer, `$changed`)
}
