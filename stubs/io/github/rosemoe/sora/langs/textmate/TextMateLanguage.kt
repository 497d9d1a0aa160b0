// Stand-in for sora-editor's language-textmate module, which no registry here serves: a TextMate
// language that names its grammar scope but highlights nothing (the editor shows plain text, with
// sora's own editing, undo and search).
package io.github.rosemoe.sora.langs.textmate

import io.github.rosemoe.sora.lang.EmptyLanguage

class TextMateLanguage private constructor(val languageScopeName: String, val autoCompleteEnabled: Boolean) : EmptyLanguage() {
    companion object {
        @JvmStatic
        fun create(languageScopeName: String, autoCompleteEnabled: Boolean) = TextMateLanguage(languageScopeName, autoCompleteEnabled)
    }
}
