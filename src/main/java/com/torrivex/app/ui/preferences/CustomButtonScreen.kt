@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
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
        val slots = remember { mutableStateOf(readCustomButtonSlots(preferences.customButtons.get())) }
        var expanded by remember { mutableStateOf<Int?>(null) }
        PreferenceListScaffold(R.string.pref_custom_buttons_title) {
            for (index in 0 until SLOT_COUNT) {
                item(key = index) {
                    val button = slots.value[index]
                    val editorBody: @Composable () -> Unit = {
                        CustomButtonEditor(index, button, { saved -> slots.value = saveCustomButton(preferences, slots.value, index, saved) }) { expanded = null }
                    }
                    val editor = rememberComposableLambda(index, true, editorBody) as ComposableLambdaImpl
                    val onEdit = { _: CustomButton -> expanded = if (expanded == index) null else index }
                    val onDelete = { slots.value = deleteCustomButton(preferences, slots.value, index); expanded = null }
                    invokeComposable(currentComposer, 0, CustomButtonSlotCardContent("button${index + 1}", button, expanded == index, if (expanded == index) 6f else 1f, editor, onEdit, onDelete, 0))
                }
            }
        }
    }

    private const val SLOT_COUNT = 8
}

/** The stored slots, always eight; a blank or unreadable value gives eight empty slots. */
fun readCustomButtonSlots(raw: String): List<CustomButton?> {
    val slots = runCatching { Json.decodeFromString(CustomButtonSlots.serializer(), raw).slots }.getOrNull() ?: emptyList()
    return List(8) { slots.getOrNull(it) }
}

private fun deleteCustomButton(preferences: PlayerPreferences, slots: List<CustomButton?>, index: Int): List<CustomButton?> {
    val updated = slots.toMutableList().also { it[index] = null }
    preferences.customButtons.set(Json.encodeToString(CustomButtonSlots.serializer(), CustomButtonSlots(updated)))
    return updated
}

private fun saveCustomButton(preferences: PlayerPreferences, slots: List<CustomButton?>, index: Int, button: CustomButton): List<CustomButton?> {
    val updated = slots.toMutableList().also { it[index] = button }
    preferences.customButtons.set(Json.encodeToString(CustomButtonSlots.serializer(), CustomButtonSlots(updated)))
    return updated
}

@Composable
private fun CustomButtonEditor(index: Int, button: CustomButton?, onSave: (CustomButton) -> Unit, onClose: () -> Unit) {
    val label = remember { mutableStateOf(button?.label.orEmpty()) }
    val title = remember { mutableStateOf(button?.title.orEmpty()) }
    val icon = remember { mutableStateOf(button?.icon.orEmpty()) }
    val script = remember { mutableStateOf(button?.content.orEmpty()) }
    val enabled = remember { mutableStateOf(button?.enabled ?: true) }
    val language = remember { mutableStateOf(button?.language ?: CustomButtonScriptLanguage.LUA) }
    val visible = remember { mutableStateOf(true) }
    val name = "button${index + 1}"
    val onSave = CustomButtonLanguageAction(onSave, name, label, title, icon, script, enabled, language, visible)
    invokeComposable(currentComposer, 0, CustomButtonExpandedContent(
        label.value, name, button == null, label.value, title.value, icon.value, script.value, enabled.value, language.value,
        { label.value = it }, { enabled.value = it }, { language.value = it }, onSave, onClose, { script.value = it },
    ))
    LaunchedEffect(visible.value) { if (!visible.value) onClose() }
}

/** One slot: [name] and the saved button's title (or "Empty slot"); a click on the header edits, the bin clears a saved slot; [content] shows below while [expanded]. */
@Composable
fun ButtonSlotCard(name: String, button: CustomButton?, expanded: Boolean, elevation: Float, content: @Composable () -> Unit, onEdit: (CustomButton) -> Unit, onDelete: () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), elevation = CardDefaults.cardElevation(elevation.dp)) {
        Row(Modifier.fillMaxWidth().clickable { onEdit(button ?: CustomButton(name, "", "", "", "", true, CustomButtonScriptLanguage.LUA)) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(button?.title?.ifBlank { button.label } ?: "Empty slot")
                button?.content?.takeIf { it.isNotBlank() }?.let { Text(it.lines().first().take(60), fontFamily = FontFamily.Monospace) }
            }
            if (button != null) IconButton(onDelete) { Icon(Icons.Default.Delete, stringResource(R.string.delete)) }
        }
        if (expanded) content()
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
        OutlinedTextField(scriptText, onEditorChange, Modifier.fillMaxWidth(), label = { Text("Script (${language.extension})") }, textStyle = TextStyle(fontFamily = FontFamily.Monospace))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Switch(enabled, onEnabledChange)
            for (entry in CustomButtonScriptLanguage.entries) {
                FilterChip(language == entry, CustomButtonLanguageLabel(onLanguageChange, entry), { Text(entry.displayName) })
            }
        }
        Row {
            TextButton(onCancel) { Text(stringResource(R.string.cancel)) }
            TextButton(onSave, enabled = scriptText.isNotBlank()) { Text(stringResource(R.string.ui_save)) }
        }
    }
}
