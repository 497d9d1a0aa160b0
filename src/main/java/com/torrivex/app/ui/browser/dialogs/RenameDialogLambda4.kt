/*
 * Draws two kinds of UI depending on kind. Kind 0 lays out the rename dialog body as a column
 * holding a text field and, when AI renaming is on, a button that starts the AI action. Kind 1
 * draws a full-screen surface in the theme background and nests a kind 2 instance inside it; kind
 * 2 builds the script editor screen as a column of a top app bar over a weighted editor box. Where
 * kinds share a field it is untyped, so one field holds a FocusRequester for kind 0 and an editor
 * state for kinds 1 and 2. Each kind skips its body when the change flags allow and caches its
 * callbacks in the composer's remembered slots.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.`CoreTextFieldKt$$ExternalSyntheticLambda14`
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.colors_0hiis_0_2
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.`$$INSTANCE`
import androidx.compose.ui.draw.`CacheDrawScope$$ExternalSyntheticLambda0`
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.`AndroidDialog_androidKt$$ExternalSyntheticLambda1`
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.editor.MpvHelpScreenKt
import com.torrivex.app.ui.editor.MpvHelpScreenLabelLambda
import com.torrivex.app.ui.player.clip.ClipOverlayViewContentLambda
import com.torrivex.app.ui.preferences.AiIntegrationScreenTextLambda
import com.torrivex.app.ui.preferences.CustomButtonScreenActionsLambda
import com.torrivex.app.ui.preferences.CustomButtonScriptLanguage
import com.torrivex.app.ui.utils.CompositionLocalesKt
import kotlinx.coroutines.CoroutineScope
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`

/**
 * Composable content: the rename dialog body (kind 0) and the script editor screen (kinds 1 and 2).
 */
@Suppress("UNCHECKED_CAST")
class RenameDialogContentLambda : (Any?, Any?) -> Any? {
    /**
     * Set to 0 by the first constructor; the second constructor takes it as an argument, and kind
     * 1 builds its child with 2.
     */
    val kind: Int
    val textState: MutableState<Any?>
    /**
     * Holds the FocusRequester for kind 0 and the editor state for kinds 1 and 2. onDismiss,
     * preferences, scope and service are shared in the same way: for kind 0 they hold the dismiss
     * callback, AI preferences, coroutine scope and AI service; for the other kinds they hold the
     * language state, draft state, script and original script.
     */
    val focusRequester: Any?
    val errorState: MutableState<Any?>
    /**
     * Passed to the keyboard confirm action in kind 0 and to two of the app bar lambdas in kind 2.
     */
    val onConfirm: (Any?) -> Any?
    val title: String
    /**
     * Cast to a dismiss callback in kind 0 but to the language state in kinds 1 and 2.
     */
    val onDismiss: Any?
    val preferences: Any?
    val scope: Any?
    val service: Any?
    val name: String
    /**
     * Shown under the field while errorState is true. It is also captured by the change, confirm
     * and AI actions.
     */
    val messageState: MutableState<Any?>
    /**
     * The AI button is enabled only while this state is false, and the button's label lambda also
     * receives it.
     */
    val loadingState: MutableState<Any?>

    /**
     * Kind 0 constructor: each field holds the value its name suggests.
     */
    constructor(
        textState: MutableState<Any?>,
        focusRequester: FocusRequester,
        errorState: MutableState<Any?>,
        onConfirm: (Any?) -> Any?,
        title: String,
        onDismiss: () -> Any?,
        preferences: AiPreferences,
        scope: CoroutineScope,
        service: AiService,
        name: String,
        messageState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
    ) {
        kind = 0
        this.textState = textState
        this.focusRequester = focusRequester
        this.errorState = errorState
        this.onConfirm = onConfirm
        this.title = title
        this.onDismiss = onDismiss
        this.preferences = preferences
        this.scope = scope
        this.service = service
        this.name = name
        this.messageState = messageState
        this.loadingState = loadingState
    }

    /**
     * p1 is the composer and p2 holds the change flags. The ComposeUiNode setters and the node
     * constructor are read once here and used by each kind that emits layout nodes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Composer.Companion.Empty
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        when (kind) {
            0 -> {
                val requester = focusRequester as FocusRequester
                val dismiss = onDismiss as Function0<*>
                val aiPreferences = preferences as AiPreferences
                val coroutineScope = scope as CoroutineScope
                val aiService = service as AiService
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Standard Compose skip check. When (changed and 3) equals 2 the inputs are
                // unchanged, and if the composer allows it, skipToGroupEnd keeps the previous
                // output instead of running the body.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The column stacks its children with a fixed 20.0f gap, aligned to the start
                    // edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(20.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start, composer, 6
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val companion = Modifier.Companion.`$$INSTANCE`
                    val columnModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    // Emits the column node. A new node is created while the composer is
                    // inserting; otherwise the existing one is reused. Its measure policy, locals,
                    // key hash and modifier are then updated, and the node stays open until
                    // end(true) after both children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnModifier, setModifier)
                    val value = textState.value as String
                    val fieldModifier = FocusTraversalKt.focusRequester(SizeKt.fillMaxWidth(companion, 1.0f), requester)
                    val isError = errorState.value as Boolean
                    val showMessage = errorState.value as Boolean
                    // The supporting text exists only while errorState is true. Each branch opens
                    // its own replace group with a distinct key, so the slot table stays
                    // consistent when the error toggles.
                    val supportingText = if (showMessage) {
                        composer.startReplaceGroup(-2091598518)
                        val content = Expect_jvmKt.rememberComposableLambda(
                            -947828840, `AndroidDialog_androidKt$$ExternalSyntheticLambda1`(messageState, 10), composer
                        )
                        composer.end(false)
                        content
                    } else {
                        composer.startReplaceGroup(-2091535774)
                        composer.end(false)
                        null
                    }
                    val local = MaterialThemeKt._localMaterialTheme
                    // The primary colour is read from the current MaterialTheme and passed in two
                    // of the colour arguments.
                    val colors = MaterialTheme.colors_0hiis_0_2(
                        0L, 0L, 0L, 0L, 0L,
                        (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary, 0L, 0L,
                        (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primary, composer,
                        2139092991
                    )
                    val options = KeyboardOptions(0, 7, 119)
                    // The confirm action is rebuilt only when textState, onConfirm, title or the
                    // dismiss callback changes, or when the slot still holds Empty on first
                    // composition. Otherwise the remembered instance is reused.
                    val confirmChanged = composer.changed(textState) or composer.changed(onConfirm) or
                        composer.changed(title) or composer.changed(dismiss)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = `CacheDrawScope$$ExternalSyntheticLambda0`(
                            textState, errorState, messageState, onConfirm, title, dismiss, 2
                        )
                        composer.updateRememberedValue(confirmAction)
                    }
                    // The remembered confirm lambda becomes the keyboard action handler given to
                    // the field.
                    val actions = KeyboardActions(confirmAction as KeyboardActionScope.() -> Unit, null, null, null, 62)
                    val shape = (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge
                    // The change handler is rebuilt only when textState changes, although it also
                    // captures errorState and messageState.
                    val textChanged = composer.changed(textState)
                    var changeAction = composer.rememberedValue()
                    if (textChanged || changeAction === empty) {
                        changeAction = `ListItemKt$$ExternalSyntheticLambda4`(textState, errorState, messageState, 27)
                        composer.updateRememberedValue(changeAction)
                    }
                    // Uses renameFieldLabel from SortDialogKt as the label. supportingText may be
                    // null, and isError follows errorState.
                    TabKt.OutlinedTextField(
                        value, changeAction as Function1<String, Unit>, fieldModifier, false, false, null,
                        SortDialogKt.renameFieldLabel, null, null, null, null, supportingText, isError, null,
                        options, actions, false, 5, 0, shape, colors, composer, 1572864, 113442816,
                        1593272
                    )
                    // Both AI switches must be on. If either is off, an empty group with a
                    // different key is emitted so the composer's slots stay aligned.
                    if (aiPreferences.enabled.get() && aiPreferences.renameWithAi.get()) {
                        composer.startReplaceGroup(-2090851976)
                        // The button is disabled while loadingState is true, so taps are ignored
                        // until loading ends.
                        val buttonEnabled = !(loadingState.value as Boolean)
                        val buttonModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        val buttonShape = (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge
                        // Rebuilds the action when the scope, service, name, title or textState
                        // changes. Its kind 0 branch launches its coroutine body in that scope and
                        // returns at once.
                        val aiChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(aiService) or
                            composer.changed(name) or composer.changed(title) or composer.changed(textState)
                        var aiAction = composer.rememberedValue()
                        if (aiChanged || aiAction === empty) {
                            aiAction = RenameDialogActionLambda(
                                coroutineScope, aiService, name, title, loadingState, textState, errorState, messageState
                            )
                            composer.updateRememberedValue(aiAction)
                        }
                        CardKt.OutlinedButton(
                            aiAction as Function0<*>, buttonModifier, buttonEnabled, buttonShape, null, null, null,
                            Expect_jvmKt.rememberComposableLambda(
                                -715767951, MpvHelpScreenLabelLambda(loadingState, 4), composer
                            ), composer,
                            805306416, 496
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-2089323676)
                        composer.end(false)
                    }
                    // Closes the column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Kind 1 only wraps the screen. The full-size surface uses the theme background,
                // and its content is a remembered kind 2 instance carrying the same field values,
                // so the arguments must follow the second constructor's order.
                val editorState = focusRequester as MutableState<Any?>
                val languageState = onDismiss as MutableState<Any?>
                val draftState = preferences as MutableState<Any?>
                val script = scope as String
                val originalScript = service as String
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    SurfaceKt.Surface_T9BRK9s(
                        SizeKt.FillWholeMaxSize, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.background,
                        0L, 0.0f, 0.0f, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -2128437743,
                            RenameDialogContentLambda(
                                title, textState, onConfirm, name, errorState, messageState, loadingState, editorState,
                                languageState, draftState, script, originalScript, 2
                            ), composer
                        ), composer, 12582918, 122
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val editorState = focusRequester as MutableState<Any?>
                val languageState = onDismiss as MutableState<Any?>
                val draftState = preferences as MutableState<Any?>
                val script = scope as String
                val originalScript = service as String
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The back stack comes from the composition local and is passed only to
                    // CustomButtonScreenActionsLambda.
                    val stack = composer.consume(CompositionLocalesKt.LocalBackStack) as NavBackStack<*>
                    val modifier = SizeKt.FillWholeMaxSize
                    // The outer column fills the whole screen from the top: the app bar comes
                    // first, then the editor box that takes the remaining height.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val columnModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnModifier, setModifier)
                    // The title lambda receives only title. The other two lambdas receive the
                    // text, error, message, loading, editor, language and draft states plus name
                    // and onConfirm; the last one also gets the back stack.
                    AppBarKt.TopAppBar_gNPyAyM(
                        Expect_jvmKt.rememberComposableLambda(
                            -866028221, AiIntegrationScreenTextLambda(title, 7, 0.toByte()), composer
                        ), null,
                        Expect_jvmKt.rememberComposableLambda(
                            -314784383,
                            ClipOverlayViewContentLambda(
                                textState, errorState, messageState, loadingState, editorState, languageState,
                                draftState, name, onConfirm
                            ),
                            composer
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -2092964104,
                            CustomButtonScreenActionsLambda(
                                stack, textState, onConfirm, name, errorState, messageState, loadingState,
                                editorState, languageState, draftState
                            ), composer
                        ),
                        0.0f, null, null, null, composer, 3462, 498
                    )
                    // Syntax highlighting follows the selected script language.
                    val extension = when ((languageState.value as CustomButtonScriptLanguage).ordinal) {
                        0 -> "lua"
                        1 -> "js"
                        else -> {
                            `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                    }
                    // Weight 1 with fill makes the editor box take the height left after the app
                    // bar, and imePadding keeps it clear of the on-screen keyboard.
                    val editorModifier = OffsetKt.imePadding(modifier.then(LayoutWeightElement(1.0f, true)))
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocalMap = composer.currentCompositionLocalScope()
                    val boxModifier = ZIndexModifierKt.materializeModifier(composer, editorModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, boxLocalMap, setResolvedCompositionLocals)
                    // The box node is emitted the same way as the column above, but its key hash
                    // is set through the ChipKt helper.
                    `ChipKt$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, boxModifier, setModifier)
                    // The script change handler is rebuilt when originalScript or any of the
                    // error, message and loading states changes. script itself is not a key, so
                    // edits reuse the same handler.
                    val editChanged = composer.changed(originalScript) or composer.changed(errorState) or
                        composer.changed(messageState) or composer.changed(loadingState)
                    var onScriptChange = composer.rememberedValue()
                    if (editChanged || onScriptChange === empty) {
                        onScriptChange = `CoreTextFieldKt$$ExternalSyntheticLambda14`(
                            originalScript, errorState, messageState, loadingState, 26
                        )
                        composer.updateRememberedValue(onScriptChange)
                    }
                    // The editor shows script with the extension chosen above; for example, a
                    // language ordinal of 1 gives "js".
                    MpvHelpScreenKt.MpvScriptEditor(script, onScriptChange as Function1<*, *>, extension, modifier, composer, 3072)
                    // The first end closes the editor box and the second closes the outer column.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every path that finishes its when branch returns Unit.
        return Unit
    }

    /**
     * Used for kinds 1 and 2. editorState, languageState, draftState, script and originalScript
     * are stored in the fields kind 0 uses for focusRequester, onDismiss, preferences, scope and
     * service.
     */
    constructor(
        title: String,
        textState: MutableState<Any?>,
        onConfirm: (Any?) -> Any?,
        name: String,
        errorState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        editorState: MutableState<Any?>,
        languageState: MutableState<Any?>,
        draftState: MutableState<Any?>,
        script: String,
        originalScript: String,
        kind: Int,
    ) {
        this.kind = kind
        this.title = title
        this.textState = textState
        this.onConfirm = onConfirm
        this.name = name
        this.errorState = errorState
        this.messageState = messageState
        this.loadingState = loadingState
        focusRequester = editorState
        onDismiss = languageState
        preferences = draftState
        scope = script
        service = originalScript
    }
}
