package com.torrivex.app.ui.preferences

import kotlinx.serialization.Serializable

/**
 * One of the eight custom player buttons: [id] names its slot, [label] is the text on the player's
 * pill, [title] the name in the editor, [content] the script run on a press, in [language].
 */
@Serializable
data class CustomButton(
    val id: String,
    val label: String,
    val title: String,
    val icon: String,
    val content: String,
    val enabled: Boolean,
    val language: CustomButtonScriptLanguage,
)

/** The script-message a press of this button sends to the player's scripts. */
val CustomButton.message: String get() = "call_button_$id"

/** This button's content as a handler of [message], in its language. */
fun CustomButton.scriptHandler(): String = when (language) {
    CustomButtonScriptLanguage.LUA -> "mp.register_script_message(\"$message\", function()\n$content\nend)\n"
    CustomButtonScriptLanguage.JAVASCRIPT -> "mp.register_script_message(\"$message\", function() {\n$content\n});\n"
}
