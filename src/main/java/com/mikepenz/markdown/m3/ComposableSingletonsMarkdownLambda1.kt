/*
 * Runs one of several five-argument lambdas selected by classId and returns Unit. In most branches
 * p1 to p3 are values, p4 is the GapComposer and p5 an Int changed mask. These branches fold the
 * composer's comparison of each tracked value into a dirty mask, call shouldExecute, and otherwise
 * skip to the group end. Branch 1 is not composable: it builds an intent for the selected text and
 * starts an activity. Branches 6 to 9 emit a Column node holding a label and a TextField. The else
 * branch remembers a keyboard action that calls onSubmit and shows an OutlinedTextField.
 */
package com.mikepenz.markdown.m3

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import com.mikepenz.markdown.compose.components.DefaultMarkdownComponents
import com.mikepenz.markdown.compose.elements.MarkdownCodeKt
import com.mikepenz.markdown.model.State
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.preferences.CardPreferencesKt
import dev.valdebex.seeker.SeekerCallbackAdapter as `SeekerKt$$ExternalSyntheticLambda2`
import kotlin.collections.SetsKt

// classId selects which composable body or action this instance runs.
class ComposableSingletonsMarkdownLambda1(val classId: Int) : Function5<Any?, Any?, Any?, Any?, Any?, Any> {
    /**
     * The casts follow the branch, so a mismatched argument type for the chosen classId throws
     * ClassCastException. Any classId above 9 or below 0 reaches the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any {
        // Node factory passed to createNode in branches 6 to 9.
        val lambda = LayoutNode.Constructor
        val companion = Modifier.Companion
        when (classId) {
        0 -> {
            val success = p1 as State.Success
            val components = p2 as DefaultMarkdownComponents
            val modifier = p3 as Modifier
            val composer = p4 as GapComposer
            val changed = p5 as Int
            // Each tracked argument owns a field in changed: masks 6, 0x30 and 0x180 for the
            // first, second and third. Where the caller left a field at zero, the composer
            // compares that argument. It writes the low value (2, 16, 128) when the argument is
            // the same and the next one (4, 32, 256) when it changed.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(success)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(components)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 256 else 128
            }
            // False is passed only when dirty & 0x493 equals 1170, which needs the 1024 bit from
            // the caller plus all three "same" values. Worked: changed = 1024 with every argument
            // the same gives dirty = 1024 + 2 + 16 + 128 = 1170. If success differs, dirty = 1172
            // and 1172 & 0x493 = 1168, so true is passed.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // dirty & 0x3fe keeps bits 1 to 9, the three argument fields, so MarkdownSuccess
                // receives these comparison results; bit 0 and the 1024 bit are dropped.
                SetsKt.MarkdownSuccess(success, components, modifier, composer, dirty and 0x3fe)
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Not composable: p1 to p5 are the context, the resolved activity, the read-only flag, the
        // full text and the selection range.
        1 -> {
            val context = p1 as Context
            val info = p2 as ResolveInfo
            val readOnly = p3 as Boolean
            val text = p4 as CharSequence
            val range = p5 as TextRange
            // Taking the min and max of the packed range makes a reversed selection read forward.
            // A range from 9 back to 4 still takes characters 4 to 8, and a collapsed range yields
            // an empty string.
            val selected = text.subSequence(TextRange.getMin_impl(range.packedValue), TextRange.getMax_impl(range.packedValue)).toString()
            // Builds the PROCESS_TEXT action for plain text; the read-only extra comes straight
            // from p3.
            val intent = Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly)
            val activityInfo = info.activityInfo
            // setClassName pins the intent to the exact activity named in info, so the intent
            // resolves to that one activity.
            val target = intent.setClassName(activityInfo.packageName, activityInfo.name)
            target.putExtra("android.intent.extra.PROCESS_TEXT", selected)
            // startActivity throws ActivityNotFoundException if that activity cannot be found; the
            // exception reaches the caller.
            context.startActivity(target)
        }

        // Branches 2 and 3 render the same OpenContextMenu call.
        2, 3 -> {
            val session = p1 as TextContextMenuSession
            val provider = p2 as TextContextMenuDataProvider
            val function = p3 as Function0<Unit>
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                // When the caller sets the 8 bit in changed, session is compared by reference with
                // changedInstance; otherwise composer.changed compares it by equality.
                val sessionChanged = if ((changed and 8) == 0) composer.changed(session) else composer.changedInstance(session)
                changed or (if (sessionChanged) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // The provider gets the same choice, keyed on the 0x40 bit.
                val providerChanged = if ((changed and 0x40) == 0) composer.changed(provider) else composer.changedInstance(provider)
                dirty = dirty or if (providerChanged) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // The Function0 is always compared by instance, so a new lambda object counts as
                // changed even if it behaves the same.
                dirty = dirty or if (composer.changedInstance(function)) 256 else 128
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(session, provider, function, composer, dirty and 0x3fe)
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Branches 4 and 5 render MarkdownCode; language may be null and is still compared like
        // the other two arguments.
        4, 5 -> {
            val code = p1 as String
            val language = p2 as String?
            val style = p3 as TextStyle
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(code)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(language)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(style)) 256 else 128
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                MarkdownCodeKt.MarkdownCode(code, language, style, composer, dirty and 0x3fe)
            } else {
                composer.skipToGroupEnd()
            }
        }

        6 -> {
            val value = p1 as TextFieldValue
            val onValueChange = p2 as Function1<TextFieldValue, Unit>
            val onSubmit = p3 as Function0<Unit>
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(value)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onValueChange)) 32 else 16
            }
            // Only value and onValueChange are folded, so the mask is 0x413 against 1042. Worked:
            // changed = 1024 with both arguments the same gives 1024 + 2 + 16 = 1042 and passes
            // false; a changed value gives 1044 and passes true.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x413) != 1042)) {
                // The column stacks its children from the top, aligned to the start. It is emitted
                // as a reusable LayoutNode whose policy, locals and key hash are set first, with
                // the modifier set after reconcile_impl.
                val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                // Emit the column layout node, reusing it when not inserting.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(lambda)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_audio_preferred_language, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // The TextField's changed Int forwards the value and onValueChange fields at the
                // same bit positions (dirty & 0xe and dirty & 0x70), since they are its first two
                // arguments. It then adds 0x180 for the fresh fillMaxWidth modifier.
                TabKt.TextField(value, onValueChange, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null, null, null, null, false, 0, 0, null, null, composer, (dirty and 0xe) or 0x180 or (dirty and 0x70), 0, 8388600)
                // Ends the column node, so the label and the field are its only children.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }

        7 -> {
            val value = p1 as TextFieldValue
            val onValueChange = p2 as Function1<TextFieldValue, Unit>
            val onSubmit = p3 as Function0<Unit>
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(value)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onValueChange)) 32 else 16
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x413) != 1042)) {
                val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(lambda)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_intro_keywords_dialog_desc, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // Unlike branch 6, the field gets introKeywordsPlaceholder and true as its
                // eleventh argument, and both Ints carry an extra 0xc00000 alongside those two
                // arguments.
                TabKt.TextField(value, onValueChange, SizeKt.fillMaxWidth(companion, 1.0f), false, null, CardPreferencesKt.introKeywordsPlaceholder, null, null, null, null, true, 0, 0, null, null, composer, (dirty and 0xe) or 0xc00180 or (dirty and 0x70), 12582912, 8257400)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }

        8 -> {
            val value = p1 as TextFieldValue
            val onValueChange = p2 as Function1<TextFieldValue, Unit>
            val onSubmit = p3 as Function0<Unit>
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(value)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onValueChange)) 32 else 16
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x413) != 1042)) {
                val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(lambda)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_outro_keywords_dialog_desc, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // Same layout as branch 7, with the outro description and
                // outroKeywordsPlaceholder.
                TabKt.TextField(value, onValueChange, SizeKt.fillMaxWidth(companion, 1.0f), false, null, CardPreferencesKt.outroKeywordsPlaceholder, null, null, null, null, true, 0, 0, null, null, composer, (dirty and 0xe) or 0xc00180 or (dirty and 0x70), 12582912, 8257400)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }

        9 -> {
            val value = p1 as TextFieldValue
            val onValueChange = p2 as Function1<TextFieldValue, Unit>
            val onSubmit = p3 as Function0<Unit>
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changed(value)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onValueChange)) 32 else 16
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x413) != 1042)) {
                val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(lambda)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.enter_subtitle_title_preferences, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // The subtitle variant sets a placeholder but keeps the eleventh argument false,
                // so its second Int is 0 and its last mask differs from branches 7 and 8.
                TabKt.TextField(value, onValueChange, SizeKt.fillMaxWidth(companion, 1.0f), false, null, CardPreferencesKt.subtitleTitlePlaceholder, null, null, null, null, false, 0, 0, null, null, composer, (dirty and 0xe) or 0xc00180 or (dirty and 0x70), 0, 8388472)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }

        else -> {
            val value = p1 as TextFieldValue
            val onValueChange = p2 as Function1<TextFieldValue, Unit>
            val onSubmit = p3 as Function0<Unit>
            val composer = p4 as GapComposer
            val changed = p5 as Int
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(value)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onValueChange)) 32 else 16
            }
            // Only this branch tracks onSubmit, compared by instance in the 0x180 field, because
            // the keyboard action below is rebuilt from it.
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(onSubmit)) 256 else 128
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                // (dirty & 0x380) == 256 means the onSubmit field reads changed. Worked: a field
                // of 256 gives true and the action is rebuilt; a field of 128 (same) gives false
                // and the remembered action is kept.
                val submitChanged = (dirty and 0x380) == 256
                // Keyboard action calling onSubmit, recreated only when onSubmit changes.
                var remembered = composer.rememberedValue()
                // Empty marks the first composition, when nothing is stored yet. Without this
                // check, Empty itself would be cast to Function1 below and the cast would fail.
                if (submitChanged || remembered == Composer.Companion.Empty) {
                    // Builds the adapter from 27 and onSubmit and stores it, so later
                    // recompositions reuse the same instance.
                    remembered = `SeekerKt$$ExternalSyntheticLambda2`(27, onSubmit)
                    composer.updateRememberedValue(remembered)
                }
                val action = remembered as Function1<KeyboardActionScope, Unit>
                // One action fills all six KeyboardActions slots, so Done, Go, Next, Previous,
                // Search and Send all call it. The changed Int forwards the value and
                // onValueChange bits and adds 0x180 for the modifier.
                TabKt.OutlinedTextField(value, onValueChange, modifier, false, null, null, null, KeyboardActions(action, action, action, action, action, action), true, 0, 0, null, null, composer, (dirty and 0xe) or 0x180 or (dirty and 0x70))
            } else {
                composer.skipToGroupEnd()
            }
        }
        }
        // Every branch returns Unit, including the activity launch in branch 1.
        return Unit
    }
}
