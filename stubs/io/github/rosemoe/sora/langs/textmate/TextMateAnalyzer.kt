// Stand-in for sora-editor's language-textmate module (no registry here serves it): the analyzer
// whose per-line state carries the indent and the folding-marker match that indentation folding reads.
package io.github.rosemoe.sora.langs.textmate

import io.github.rosemoe.sora.lang.analysis.AsyncIncrementalAnalyzeManager
import io.github.rosemoe.sora.lang.styling.Span
import org.eclipse.tm4e.core.internal.oniguruma.OnigResult

abstract class TextMateAnalyzer : AsyncIncrementalAnalyzeManager<TextMateAnalyzer.MyState, Span>() {
    /** A line's state: its indent (-1 for a blank line) and the folding marker matched on it, if any. */
    class MyState(@JvmField val indent: Int, @JvmField val foldingCache: OnigResult?)
}
