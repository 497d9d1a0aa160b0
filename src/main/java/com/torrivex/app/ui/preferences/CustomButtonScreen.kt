package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
                    Column(Modifier.fillMaxWidth().clickable { expanded = if (expanded == index) null else index }.padding(16.dp)) {
                        Text(button?.title?.ifBlank { button.label } ?: "Empty slot")
                        button?.content?.takeIf { it.isNotBlank() }?.let { Text(it.lines().first().take(60), fontFamily = FontFamily.Monospace) }
                    }
                    if (expanded == index) {
                        CustomButtonEditor(index, button, { saved -> slots.value = saveCustomButton(preferences, slots.value, index, saved) }) { expanded = null }
                    }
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
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        EditorField(label, R.string.ui_name)
        EditorField(title, null, "Title")
        EditorField(script, null, "Script")
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Switch(enabled.value, { enabled.value = it })
            for (entry in CustomButtonScriptLanguage.entries) {
                FilterChip(language.value == entry, CustomButtonLanguageLabel({ language.value = it }, entry), { Text(entry.displayName) })
            }
        }
        Row {
            TextButton(onClose) { Text(stringResource(R.string.cancel)) }
            TextButton(CustomButtonLanguageAction(onSave, "button${index + 1}", label, title, icon, script, enabled, language, visible), enabled = script.value.isNotBlank()) {
                Text(stringResource(R.string.ui_save))
            }
        }
    }
    LaunchedEffect(visible.value) { if (!visible.value) onClose() }
}

@Composable
private fun EditorField(state: MutableState<String>, labelRes: Int?, labelText: String = "") {
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(labelRes?.let { stringResource(it) } ?: labelText) })
}
