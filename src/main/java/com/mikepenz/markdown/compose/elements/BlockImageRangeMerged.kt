/*
 * Holds a start and end position, an image URL and an optional image node, with value equality
 * over all four so that matching ranges compare equal and hash alike.
 */
package com.mikepenz.markdown.compose.elements

import org.intellij.markdown.ast.ASTNodeImpl

class BlockImageRangeMerged(val start: Int, val end: Int, val url: String, val imageNode: ASTNodeImpl?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockImageRangeMerged) return false
        return url == other.url && start == other.start && end == other.end && imageNode == other.imageNode
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + start
        result = result * 31 + end
        // A null imageNode adds 0, so ranges without a node still hash in step with equals.
        return result * 31 + (imageNode?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "BlockImageRange(url=$url, start=$start, end=$end, imageNode=$imageNode)"
}
