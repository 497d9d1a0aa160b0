package com.torrivex.app.ui.preferences

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.AdvancedPreferences

/**
 * A Lua script card's toggle (LuaScriptsItemContent): adds the script to the scripts mpv loads or
 * takes it out, saying that a playing video may keep it until reopened. The same body as R8's
 * `GapComposer$$ExternalSyntheticLambda0` last branch, which is out of the build.
 */
class LuaScriptToggleAction(
    private val scriptName: String,
    private val context: Context,
    private val preferences: AdvancedPreferences,
    private val selected: MutableState<*>,
    @Suppress("unused") private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val scripts = selected.value as Set<String>
        preferences.selectedLuaScripts.set(
            if (scriptName in scripts) {
                Toast.makeText(context, "$scriptName disabled. Reopen the video if the script stays active.", Toast.LENGTH_LONG).show()
                scripts - scriptName
            } else {
                scripts + scriptName
            },
        )
    }
}
