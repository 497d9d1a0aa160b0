/*
 * Lists the player's custom button slots and keeps them all in one JSON preference. Content reads
 * the stored string once into a state, then draws one keyed item per slot. Each item's save and
 * delete callbacks copy the slot list, change one entry, write the whole list back through
 * PlayerPreferences.customButtons and put the new list in the state, which recomposes the screen.
 * ButtonSlotCard keeps the editor's draft fields, seeded from the saved button, and
 * ButtonExpandedContent is the form those drafts feed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/** The eight custom button slots of the player; a saved button is stored in PlayerPreferences.customButtons as CustomButtonSlots. */
@Serializable
object CustomButtonScreen : Screen {
    @Composable
    override fun Content() {
        val preferences = koinInject<PlayerPreferences>()
        // Read once when the screen enters composition; after that the state, not the preference,
        // is what the slots show, and only saves and deletes made here update both.
        val slots = remember { mutableStateOf(readCustomButtonSlots(preferences.customButtons.get())) }
        PreferenceListScaffold(R.string.pref_custom_buttons_title) {
            // Indices 0 to 7 match the eight entries readCustomButtonSlots always returns, so
            // slots.value[index] stays in range.
            for (index in 0 until SLOT_COUNT) {
                // Keying by index keeps each slot's remembered state with its position.
                item(key = index) {
                    val button = slots.value[index]
                    // Remembered per index, so recomposition hands the card the same handle
                    // lambda.
                    val handle = rememberComposableLambda(index, true, dragHandle) as ComposableLambdaImpl
                    // Reads slots.value when called, not when built, so a save applies to the
                    // current list even after other slots changed.
                    val onSave = { saved: CustomButton -> slots.value = saveCustomButton(preferences, slots.value, index, saved) }
                    val onDelete = { slots.value = deleteCustomButton(preferences, slots.value, index) }
                    // Slot names run from button1 for index 0 to button8 for index 7.
                    invokeComposable(currentComposer, 0, CustomButtonSlotCardContent("button${index + 1}", button, false, 1f, handle, onSave, onDelete, 0))
                }
            }
        }
    }

    private const val SLOT_COUNT = 8
}

/** A slot's drag handle, drawn by the slot card with the handle's gesture modifier (a plain (modifier, composer, changed) function, as the card calls it). */
private val dragHandle = { modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int ->
    invokeComposable(composer, changed, @Composable {
        // The given modifier comes first and the padding is added after it.
        com.torrivex.app.ui.icons.Icon(com.torrivex.app.ui.icons.Icons.Shared.DragHandle, stringResource(R.string.ui_drag_to_reorder), modifier.padding(horizontal = 8.dp, vertical = 12.dp))
    })
}

/** The stored slots, always eight; a blank or unreadable value gives eight empty slots. */
fun readCustomButtonSlots(raw: String): List<CustomButton?> {
    val slots = runCatching { Json.decodeFromString(CustomButtonSlots.serializer(), raw).slots }.getOrNull() ?: emptyList()
    // Pads or cuts to eight: a stored list of three gives those three then five nulls, and a ninth
    // stored slot is dropped.
    return List(8) { slots.getOrNull(it) }
}

private fun deleteCustomButton(preferences: PlayerPreferences, slots: List<CustomButton?>, index: Int): List<CustomButton?> {
    // Works on a copy, so the list held in state is not changed in place and the state gets a new
    // list; index must be within 0 until slots.size.
    val updated = slots.toMutableList().also { it[index] = null }
    // The whole list is written, empty slots as nulls, so stored positions match slot indices.
    preferences.customButtons.set(Json.encodeToString(CustomButtonSlots.serializer(), CustomButtonSlots(updated)))
    return updated
}

private fun saveCustomButton(preferences: PlayerPreferences, slots: List<CustomButton?>, index: Int, button: CustomButton): List<CustomButton?> {
    // Replaces whatever was in the slot; the preference is written before the new list is
    // returned.
    val updated = slots.toMutableList().also { it[index] = button }
    preferences.customButtons.set(Json.encodeToString(CustomButtonSlots.serializer(), CustomButtonSlots(updated)))
    return updated
}

/**
 * One slot, [name] ("button1"...): the compiled card content CustomButtonScreenKtExternalSyntheticLambda9 draws its
 * number, title and script preview, the clear button ([onDelete]) and the drag handle [content]; a tap on the card
 * opens the slot's editor, whose save hands the button to [onEdit]. The editor's states start from the saved button.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ButtonSlotCard(name: String, button: CustomButton?, expanded: Boolean, elevation: Float, content: ComposableLambdaImpl, onEdit: (CustomButton) -> Unit, onDelete: () -> Unit) {
    // Keyed on the saved button, so each draft resets to the saved values whenever a different
    // button arrives; a null button gives empty text.
    val label = remember(button) { mutableStateOf<Any?>(button?.label.orEmpty()) }
    val title = remember(button) { mutableStateOf<Any?>(button?.title.orEmpty()) }
    val icon = remember(button) { mutableStateOf<Any?>(button?.icon.orEmpty()) }
    val script = remember(button) { mutableStateOf<Any?>(button?.content.orEmpty()) }
    // A new button starts enabled and in Lua.
    val enabled = remember(button) { mutableStateOf<Any?>(button?.enabled ?: true) }
    val language = remember(button) { mutableStateOf<Any?>(button?.language ?: CustomButtonScriptLanguage.LUA) }
    // Unkeyed, so the expanded argument only sets the starting value and later changes to it are
    // ignored.
    val expandedState = remember { mutableStateOf<Any?>(expanded) }
    // The card's click handler is built on expandedState; elevation is taken in dp.
    Card(CustomButtonScreenKtExternalSyntheticLambda8(expandedState, 0), Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), elevation = CardDefaults.cardElevation(elevation.dp)) {
        // The primary colour goes in as its packed bits, and whether a button is saved is passed
        // as button != null.
        CustomButtonScreenKtExternalSyntheticLambda9(
            MaterialTheme.colorScheme.primary.value.toLong(), button != null, onDelete, content, name.removePrefix("button"), enabled, label,
            button, title, expandedState, name, language, onEdit as (String) -> Unit, icon, script, script,
        ).invoke(ColumnScopeInstance, currentComposer, 0)
    }
}

/** The editor of one button: its name, script, on/off switch and language, then cancel and save (save needs a script). */
@Composable
fun ButtonExpandedContent(
    label: String, name: String, isNew: Boolean, nameText: String, titleText: String, iconText: String, scriptText: String,
    enabled: Boolean, language: CustomButtonScriptLanguage, onNameChange: (String) -> Unit, onEnabledChange: (Boolean) -> Unit,
    onLanguageChange: (CustomButtonScriptLanguage) -> Unit, onSave: () -> Unit, onCancel: () -> Unit, onEditorChange: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(nameText, onNameChange, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.ui_name)) })
        // The field's label names the language's file extension, e.g. Script (lua) or Script (js).
        OutlinedTextField(scriptText, onEditorChange, Modifier.fillMaxWidth(), label = { Text("Script (${language.extension})") }, textStyle = TextStyle(fontFamily = FontFamily.Monospace))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Switch(enabled, onEnabledChange)
            // One chip per language, selected when it equals the current language.
            for (entry in CustomButtonScriptLanguage.entries) {
                FilterChip(language == entry, CustomButtonLanguageLabel(onLanguageChange, entry), { Text(entry.displayName) })
            }
        }
        Row {
            TextButton(onCancel) { Text(stringResource(R.string.cancel)) }
            // Whitespace-only text counts as blank, so such a script keeps save disabled.
            TextButton(onSave, enabled = scriptText.isNotBlank()) { Text(stringResource(R.string.ui_save)) }
        }
    }
}
