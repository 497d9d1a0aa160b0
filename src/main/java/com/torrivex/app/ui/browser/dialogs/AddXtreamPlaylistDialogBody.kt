/*
 * Draws the form of a dialog for adding a playlist from a server URL with a username and password.
 * It runs as a Compose content lambda that receives a column scope, a composer and change flags.
 * It emits a padded, scrollable column holding a headline, a description, three outlined text
 * fields, optional error texts, an optional progress spinner and an end-aligned row of two
 * buttons. The caller owns every input through the MutableState fields, and typing writes back to
 * them through remembered change callbacks. While isLoading is true, the fields and the dismiss
 * button are disabled, but the import button depends only on canImport.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda5`
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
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
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.browser.folderlist.FolderListStateSetter

import dev.valdebex.seeker.SeekerCallbackAdapter

// Dialog content: title, description, URL/username/password fields, error texts, progress and action buttons.
class AddXtreamPlaylistDialogBody(
    val isError: Boolean,
    val onSubmit: () -> Unit,
    val urlState: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val usernameState: MutableState<String>,
    val submitAttempted: MutableState<Boolean>,
    val passwordState: MutableState<String>,
    val passwordVisible: MutableState<Boolean>,
    val importError: MutableState<String?>,
    val onDismiss: () -> Unit,
    val canImport: Boolean
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as ColumnScopeInstance
        val composer = p2 as GapComposer
        // The low bits of changed are Compose change flags, and only they decide below whether
        // this body runs or is skipped.
        val changed = p3 as Int

        // The body composes only when shouldExecute allows it for these flags. Otherwise the else
        // branch skips to the group end and the earlier output stays in place.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val companion = Modifier.Companion
            // The 24dp padding is applied before verticalScroll, and the scroll state is
            // remembered, so the scroll position survives recomposition and tall content scrolls
            // inside the dialog.
            val columnModifier = ImageKt.`verticalScroll$default`(OffsetKt.padding_3ABfNKs(companion, 24.0f),
                ImageKt.rememberScrollState(composer), false, 14)
            // Children are spaced 16dp apart and aligned to the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true,
                `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Companion.Start, composer, 6)
            // The key hash, the composition locals and the materialized modifier are captured
            // before the node starts, because the updaters below apply them to that node.
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalScope()
            val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)

            // Column node
            composer.startReusableNode()
            // On first composition the composer is inserting and creates a new LayoutNode. Later
            // passes reuse the node already in this slot.
            val inserting = composer.inserting
            val nodeFactory = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            // The measure policy, the locals and the key hash are pushed into the node before
            // reconcile_impl, and the modifier is set last.
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(composer, columnKeyHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, columnMaterialized, setModifier)

            // The title uses headlineSmall with default colour and layout.
            TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_add_title, composer), null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                MaterialTheme.getTypography(composer).headlineSmall, composer, 0, 0, 131070)
            val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_add_description, composer)
            val bodyMedium = MaterialTheme.getTypography(composer).bodyMedium
            // The description is tinted with the theme's onSurfaceVariant colour so it reads as
            // secondary to the title.
            TextKt.Text_Nvy7gAk(description, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066)

            // URL field
            val urlValue = urlState.value
            // While an import is loading, the URL cannot be edited.
            val urlEnabled = !isLoading.value
            val urlKeyboardOptions = KeyboardOptions(5, 6, 115)
            val urlModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // The change callback is stored in the composition the first time, when
            // rememberedValue returns Empty. Later passes reuse the same instance, which writes
            // into urlState.
            var onUrlChange = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (onUrlChange === empty) {
                onUrlChange = `TooltipKt$$ExternalSyntheticLambda5`(urlState as MutableState<Any?>, 29)
                composer.updateRememberedValue(onUrlChange)
            }
            // The URL field's error state comes straight from isError. Unlike the other two
            // fields, it does not wait for a submit attempt.
            TabKt.OutlinedTextField(urlValue, onUrlChange as Function1<Any?, Unit>, urlModifier, urlEnabled, false, null,
                SortDialogKt.`_lambda$_67502385`, SortDialogKt.`_lambda$_897151378`, null, null, null, null, isError,
                null, urlKeyboardOptions, null, true, 0, 0, null, null, composer, 14156208, 12779520, 8216368)

            // Username field
            val usernameValue = usernameState.value
            // The username error shows only after a submit attempt and when the text is blank. For
            // example, "  " after submit is an error, while "" before any submit is not.
            val usernameError = submitAttempted.value && usernameState.value.isBlank()
            val usernameEnabled = !isLoading.value
            val usernameKeyboardOptions = KeyboardOptions(0, 6, 119)
            val usernameModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            var onUsernameChange = composer.rememberedValue()
            if (onUsernameChange === empty) {
                // This is built once and reused on every pass, like the URL callback, and it is
                // bound to usernameState.
                onUsernameChange = FolderListStateSetter(usernameState as MutableState<Any?>, 1)
                composer.updateRememberedValue(onUsernameChange)
            }
            TabKt.OutlinedTextField(usernameValue, onUsernameChange as Function1<Any?, Unit>, usernameModifier, usernameEnabled, false, null,
                SortDialogKt.`_lambda$_1407701370`, null, null, null, null, null, usernameError, null, usernameKeyboardOptions, null, true, 0,
                0, null, null, composer, 1573296, 12779520, 8216496)

            // Password field
            val passwordValue = passwordState.value
            // The password uses the same rule: it is flagged only if submitAttempted is true and
            // the text is empty or whitespace-only.
            val passwordError = submitAttempted.value && passwordState.value.isBlank()
            val passwordEnabled = !isLoading.value
            // When passwordVisible is false, PasswordVisualTransformation masks the characters.
            // When it is true, the text is shown as typed.
            val transformation = if (passwordVisible.value)
                VisualTransformation.Companion.None else PasswordVisualTransformation()
            val passwordKeyboardOptions = KeyboardOptions(7, 7, 115)
            // changed(onSubmit) is read into a val on every pass, before the remembered check, so
            // its slot is always consumed. A new onSubmit then rebuilds the done callback.
            val onSubmitChanged = composer.changed(onSubmit)
            var onDone = composer.rememberedValue()
            if (onSubmitChanged || onDone === empty) {
                onDone = SeekerCallbackAdapter(14, onSubmit)
                composer.updateRememberedValue(onDone)
            }
            // Only the first KeyboardActions slot, onDone, is supplied, so the keyboard's done
            // action goes through onSubmit.
            val keyboardActions = KeyboardActions(onDone as Function1<Any?, Unit>, null, null, null, 62)
            val passwordModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            var onPasswordChange = composer.rememberedValue()
            if (onPasswordChange === empty) {
                onPasswordChange = FolderListStateSetter(passwordState as MutableState<Any?>, 2)
                composer.updateRememberedValue(onPasswordChange)
            }
            // The trailing content is a composable built from XtreamPasswordToggle with
            // passwordVisible and isLoading. It is remembered under a fixed key so the lambda
            // instance stays stable across recompositions.
            TabKt.OutlinedTextField(passwordValue, onPasswordChange as Function1<Any?, Unit>, passwordModifier, passwordEnabled, false, null,
                SortDialogKt.`_lambda$_265353785`, null, null,
                Expect_jvmKt.rememberComposableLambda(153383268,
                    XtreamPasswordToggle(passwordVisible, isLoading, 1), composer), null, null, passwordError,
                transformation, passwordKeyboardOptions, keyboardActions, true, 0, 0, null, null, composer, 806879664, 12779520, 8134064)

            // Each branch opens a replace group with its own key and closes it even when empty.
            // Flipping isError then swaps that group's content without shifting the slots of the
            // content that follows.
            if (isError) {
                composer.startReplaceGroup(-1431084504)
                val urlErrorText = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_url_error, composer)
                val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                TextKt.Text_Nvy7gAk(urlErrorText, null, MaterialTheme.getColorScheme(composer).error, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1430885267)
                composer.end(false)
            }

            // importError is read once, so the null check and the formatted message use the same
            // value.
            val importErrorValue = importError.value
            if (importErrorValue == null) {
                composer.startReplaceGroup(-1430854826)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1430854825)
                // The error value is passed as a format argument. For example, importError
                // "timeout" yields the playlist_xtream_import_error text with "timeout" inserted.
                val importErrorText = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.playlist_xtream_import_error,
                    arrayOf<Any>(importErrorValue), composer)
                val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                TextKt.Text_Nvy7gAk(importErrorText, null, MaterialTheme.getColorScheme(composer).error, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066)
                composer.end(false)
            }

            // A 32dp circular spinner appears, centred in a full-width box, only while isLoading
            // is true.
            if (isLoading.value) {
                composer.startReplaceGroup(-1430587946)
                // Centered progress indicator box
                val boxModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                // The box centres its single child and does not propagate minimum constraints.
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                val boxLocals = composer.currentCompositionLocalScope()
                val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
                composer.startReusableNode()
                // This follows the same create-or-reuse rule as the column node, with the same
                // LayoutNode constructor.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                Updater.set_impl(composer, boxLocals, setLocals)
                `ChipKt$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, setKeyHash, composer)
                Updater.set_impl(composer, boxMaterialized, setModifier)
                ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 32.0f), 0L, 0.0f,
                    0L, 0, 0.0f, composer, 6, 62)
                // end(true) closes the box node and end(false) then closes the replace group. They
                // must close in reverse order of opening.
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1430412083)
                composer.end(false)
            }

            // End-aligned row with the dismiss and import buttons
            val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // The buttons pack against the end edge and are centred vertically within the row.
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.End_2, Alignment.Companion.CenterVertically,
                composer, 54)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, rowLocals, setLocals)
            `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
            Updater.set_impl(composer, rowMaterialized, setModifier)
            // Dismiss is blocked while loading, so the dialog cannot be closed in the middle of an
            // import.
            val dismissEnabled = !isLoading.value
            // TextButton calls onDismiss directly. Its label comes from a shared composable
            // lambda.
            CardKt.TextButton(onDismiss, null, dismissEnabled, null, null, null, SortDialogKt.`lambda$261559958`, composer, 805306368, 506)
            // An 8dp spacer separates the two buttons.
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
            // The import button's enabled state is exactly canImport. Neither isLoading nor
            // submitAttempted is checked here.
            CardKt.Button(onSubmit, null, canImport, null, null, null, null, null, SortDialogKt.`_lambda$_1003226615`, composer, 805306368, 506)
            // The first end(true) closes the row node and the second closes the column node opened
            // at the top.
            composer.end(true)
            composer.end(true)
        } else {
            // When skipped, the composer jumps past this group and keeps the previously emitted
            // nodes.
            composer.skipToGroupEnd()
        }
    }
}
