// Compat for R8 names: markdown's constraints step to the next line (with the modifiers that line
// adds), under the name R8 gave it.
@file:JvmName("MarkdownConstraintsCompat")

package org.intellij.markdown.parser.constraints

import org.intellij.markdown.parser.LookaheadText

fun CommonMarkdownConstraints.`applyToNextLine$1`(pos: LookaheadText.Position): MarkdownConstraints =
    applyToNextLineAndAddModifiers(pos)
