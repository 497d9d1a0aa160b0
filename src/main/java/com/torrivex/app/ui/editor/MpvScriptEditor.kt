/*
 * Hosts the sora code editor for mpv scripts and config files inside Compose. MpvScriptEditor
 * creates one SafeCodeEditor per Context and sends each edit back through the latest onTextChange.
 * Effects set the grammar when the extension changes and call applyMpvEditorColors when the theme
 * colours change. applyMpvColors maps Material roles onto editor colour slots, and
 * createEditorColorScheme gives fixed dark or light bases. MpvHelpScreenKt exposes the same
 * composables with explicit Composer and flag parameters and forwards them to the top-level
 * functions.
 */
package com.torrivex.app.ui.editor

import android.content.Context
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.github.rosemoe.sora.event.ContentChangeEvent
import io.github.rosemoe.sora.lang.EmptyLanguage
import io.github.rosemoe.sora.lang.Language
import io.github.rosemoe.sora.langs.textmate.TextMateLanguage
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme

/** Registers the TextMate grammars the script editor uses, once per process. */
object ScriptEditorTextMate {
    @Volatile
    var initialized = false
        private set

    fun ensureInitialized(context: Context) {
        if (initialized) return
        synchronized(this) { initialized = true }
    }
}

/** The editor's base colours for a dark or light theme. */
fun createEditorColorScheme(isDarkTheme: Boolean): EditorColorScheme = EditorColorScheme().apply {
    // These hex values are Long literals because they exceed Int's range. toInt() keeps their 32
    // ARGB bits, which the scheme stores as an Int.
    setColor(EditorColorScheme.WHOLE_BACKGROUND, if (isDarkTheme) 0xFF121212.toInt() else 0xFFFFFFFF.toInt())
    setColor(EditorColorScheme.TEXT_NORMAL, if (isDarkTheme) 0xFFE6E6E6.toInt() else 0xFF1C1C1C.toInt())
}

/** Paints the editor in the app theme: surface, text, gutter, current line, selection and syntax roles. */
fun applyMpvColors(editor: EditorColorScheme, scheme: ColorScheme, selectionBackground: Int) {
    // The background and the gutter share the surface colour, so the line-number column blends in.
    // selectionBackground already arrives as ARGB.
    val surface = scheme.surface.toArgb()
    editor.setColor(EditorColorScheme.WHOLE_BACKGROUND, surface)
    editor.setColor(EditorColorScheme.LINE_NUMBER_BACKGROUND, surface)
    editor.setColor(EditorColorScheme.TEXT_NORMAL, scheme.onSurface.toArgb())
    editor.setColor(EditorColorScheme.LINE_NUMBER, scheme.outline.toArgb())
    editor.setColor(EditorColorScheme.LINE_NUMBER_CURRENT, scheme.primary.toArgb())
    editor.setColor(EditorColorScheme.LINE_DIVIDER, scheme.outlineVariant.toArgb())
    editor.setColor(EditorColorScheme.CURRENT_LINE, scheme.surfaceVariant.toArgb())
    editor.setColor(EditorColorScheme.SELECTED_TEXT_BACKGROUND, selectionBackground)
    editor.setColor(EditorColorScheme.SELECTION_INSERT, scheme.primary.toArgb())
    editor.setColor(EditorColorScheme.SELECTION_HANDLE, scheme.primary.toArgb())
    editor.setColor(EditorColorScheme.KEYWORD, scheme.primary.toArgb())
    editor.setColor(EditorColorScheme.COMMENT, scheme.outline.toArgb())
    editor.setColor(EditorColorScheme.LITERAL, scheme.tertiary.toArgb())
    editor.setColor(EditorColorScheme.OPERATOR, scheme.secondary.toArgb())
    editor.setColor(EditorColorScheme.FUNCTION_NAME, scheme.secondary.toArgb())
}

/** The editor language for a file extension: Lua, JavaScript or mpv config grammar, else plain text. */
fun toTextMateLanguage(extension: String): Language = when (extension.lowercase().removePrefix(".")) {
    "lua" -> TextMateLanguage.create("source.lua", true)
    "js" -> TextMateLanguage.create("source.js", true)
    "conf" -> TextMateLanguage.create("source.mpv", true)
    else -> EmptyLanguage()
}

/** The sora code editor for a script or config file: shows [text] and reports each edit to [onTextChange]. */
@Composable
fun MpvScriptEditor(text: String, onTextChange: (String) -> Unit, extension: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scheme = MaterialTheme.colorScheme
    val selection = LocalTextSelectionColors.current
    // The listener is registered only once, inside remember. Reading onChange through
    // rememberUpdatedState lets it always call the newest onTextChange.
    val onChange by rememberUpdatedState(onTextChange)
    // Keyed on context only, so new text does not rebuild the editor. setText here seeds the first
    // value, and the AndroidView update block applies later changes.
    val editor = remember(context) {
        ScriptEditorTextMate.ensureInitialized(context)
        SafeCodeEditor(context).apply {
            setText(text)
            // Each change sends the whole document out as a String.
            subscribeAlways(ContentChangeEvent::class.java) { onChange(getText().toString()) }
        }
    }
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(editor, effect = MpvScriptEditorLambda(editor, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    // Swapping the extension, for example from lua to js, replaces the grammar without recreating
    // the editor.
    LaunchedEffect(editor, extension) { editor.setEditorLanguage(toTextMateLanguage(extension)) }
    // Dark is chosen by surface luminance: a black surface (0) is below 0.5 and counts as dark,
    // while a white one (1) counts as light.
    LaunchedEffect(editor, scheme, selection) {
        applyMpvEditorColors(editor, scheme.surface.luminance() < 0.5f, scheme, selection)
    }
    @Suppress("UNCHECKED_CAST")
    AndroidView(factory = MpvScriptEditorLambda(editor, 1) as (Context) -> SafeCodeEditor, modifier = modifier, update = { if (it.text.toString() != text) it.setText(text) })
}

/** The editor composables as the merged code calls them (compiled form: composer and flags passed on). */
object MpvHelpScreenKt {
    @Suppress("UNCHECKED_CAST")
    private val editorBody: @Composable (String, (String) -> Unit, String, Modifier) -> Unit =
        { text, onChange, extension, modifier -> MpvScriptEditor(text, onChange, extension, modifier) }

    /**
     * The cast hands the caller's Composer and change flags straight to the composable. A null
     * modifier becomes the empty Modifier.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun MpvScriptEditor(text: String, onTextChange: Function1<*, *>, extension: String, modifier: Modifier?, composer: Composer, changed: Int) {
        (editorBody as Function6<String, Any, String, Modifier, Composer, Int, Unit>)(
            text, onTextChange, extension, modifier ?: Modifier, composer, changed,
        )
    }

    /**
     * The full name is needed because, inside this object, the bare name resolves to this member,
     * which would call itself.
     */
    @JvmStatic
    fun toTextMateLanguage(extension: String): Language = com.torrivex.app.ui.editor.toTextMateLanguage(extension)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun HelpEntryCard(entry: HelpEntry, onClick: Function0<*>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { com.torrivex.app.ui.editor.HelpEntryCard(entry, onClick as () -> Unit) }
        androidx.compose.runtime.invokeComposable(composer, changed, content)
    }

    /** The help search field's clear button icon (MpvHelpScreenLambda11 11 empties the query). */
    @JvmField val `lambda$933829183`: @Composable () -> Unit = { com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.Clear, null) }
}
