// Stand-in for the markdown renderer's material3 Markdown(content: String, ...), which the update
// sheet calls on the facade MarkdownKt (a Kotlin file facade, invisible to Kotlin source) with the
// caller's Composer and $changed only. The served renderer is Java 21 bytecode, which the JDK 17
// runtime cannot load; this one parses the text with the served org.jetbrains markdown parser (GFM)
// and shows its HTML as styled text. Every parameter given as null is the renderer's default.
@file:JvmName("MarkdownKtShimFile")

package com.mikepenz.markdown.m3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.html.HtmlGenerator
import org.intellij.markdown.parser.MarkdownParser

typealias MarkdownKt = MarkdownKtShim

object MarkdownKtShim {
    @JvmStatic
    fun Markdown(
        content: String, colors: Any?, typography: Any?, modifier: Any?, padding: Any?, dimens: Any?, flavour: Any?,
        parser: Any?, imageTransformer: Any?, annotator: Any?, extendedSpans: Any?, inlineContent: Any?, components: Any?,
        animations: Any?, referenceLinkHandler: Any?, loading: Any?, success: Any?, error: Any?, composer: Composer,
        `$changed`: Int,
    ) {
        val body: @Composable () -> Unit = {
            val html = remember(content) {
                val gfm = GFMFlavourDescriptor()
                HtmlGenerator(content, MarkdownParser(gfm).buildMarkdownTreeFromString(content), gfm).generateHtml()
            }
            Text(AnnotatedString.fromHtml(html), (modifier as Modifier?) ?: Modifier)
        }
        invokeComposable(composer, 0, body)
    }
}
