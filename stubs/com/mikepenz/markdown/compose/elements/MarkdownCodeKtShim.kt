// Compat for R8 names: markdown-renderer element composables that R8 merged into MarkdownCodeKt, called
// with the caller's Composer and $changed. Their $default, the same at every call site, was folded by
// R8: 0 where every parameter is given; for MarkdownInlineImage, whose dropped third parameter is
// always defaulted, bit 2.
@file:JvmName("MarkdownCodeKtShimFile")

package com.mikepenz.markdown.compose.elements

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

typealias MarkdownCodeKt = MarkdownCodeKtShim

object MarkdownCodeKtShim {
    private const val PKG = "com.mikepenz.markdown.compose.elements."

    @JvmStatic
    fun MarkdownParagraph(
        content: String, node: Any?, modifier: Any?, style: Any?, annotatorSettings: Any?, composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        PKG + "MarkdownParagraphKt", "MarkdownParagraph", content, node, modifier, style, annotatorSettings, composer, `$changed`, 0,
    )

    /** MarkdownText(content: String, node, style, modifier, contentChildType, annotatorSettings). */
    @JvmStatic
    fun MarkdownText(
        content: String, node: Any?, style: Any?, modifier: Any?, contentChildType: Any?, annotatorSettings: Any?,
        composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        PKG + "MarkdownTextKt", "MarkdownText", content, node, style, modifier, contentChildType, annotatorSettings,
        composer, `$changed`, 0,
    )

    @JvmStatic
    fun MarkdownImage(content: String, node: Any?, composer: Composer, `$changed`: Int): Unit =
        RealCall.call(PKG + "MarkdownImageKt", "MarkdownImage", content, node, composer, `$changed`)

    @JvmStatic
    fun MarkdownInlineImage(content: String, node: Any?, composer: Composer, `$changed`: Int): Unit =
        RealCall.call(PKG + "MarkdownInlineImageKt", "MarkdownInlineImage", content, node, null, composer, `$changed`, 0b100)

    /** MarkdownDivider(modifier, color, thickness), parameters reordered by R8. */
    @JvmStatic
    fun MarkdownDivider_aM_cp0Q(thickness: Any, `$changed`: Int, `$default`: Int, color: Any, composer: Composer, modifier: Any?): Unit =
        RealCall.call(PKG + "MarkdownDividerKt", "MarkdownDivider-aM-cp0Q", modifier, color, thickness, composer, `$changed`, `$default`)
}
