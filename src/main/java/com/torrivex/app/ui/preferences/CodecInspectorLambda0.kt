package com.torrivex.app.ui.preferences

/**
 * R8's merged class `CodecInspector$$ExternalSyntheticLambda0`: a text field preference's
 * textToValue, picked by [classId]. Id 2 is the audio settings' preferred languages field
 * (AudioPreferencesScreenLambda21): the text typed is the value stored.
 */
class CodecInspectorLambda0(private val classId: Int) : (String) -> Any? {
    override fun invoke(text: String): Any? =
        when (classId) {
            2 -> text
            // 17: the key of a folder blacklist dialog row (FoldersPreferencesLazyContent), its folder.
            17 -> text
            // 18: the key of a Lua scripts list row (LuaScriptsListContent), the script's file name.
            18 -> text
            else -> throw IllegalArgumentException("no lambda $classId")
        }
}
