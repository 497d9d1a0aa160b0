/*
 * Packs the seven arguments of a MarkdownAlert call into an object that is itself a composable
 * lambda, so the alert can be handed around and drawn later; invoke passes the fields on unchanged
 * and in the same order.
 */
package com.mikepenz.markdown.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import com.mikepenz.markdown.model.MarkdownAlertType
import org.intellij.markdown.ast.ASTNodeImpl

internal class MarkdownAlertContent(
    private val title: String,
    private val node: ASTNodeImpl,
    private val type: MarkdownAlertType,
    private val text: String,
    private val icon: ImageVector,
    private val color: Color,
    private val style: TextStyle,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        com.mikepenz.markdown.compose.elements.MarkdownAlert(
            title,
            node,
            type,
            text,
            icon,
            color,
            style,
        )
    }
}
