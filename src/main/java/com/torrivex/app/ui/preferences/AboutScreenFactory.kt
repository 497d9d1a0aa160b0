/*
 * Turns an integer case number into a value produced on demand through the Function0 interface.
 * Most cases build a kotlinx.serialization ObjectSerializer for a settings screen object, and
 * others build enum or list serializers or new Compose states that use structural equality. Four
 * cases (1, 2, 4 and 10) return Unit, and 2 and 10 also run a side effect first. An instance keeps
 * only classId, so one class serves many callers, each picking its branch by the number it was
 * built with. The file-wide suppression lets the code reach kotlinx.serialization's internal
 * serializer classes, and any unlisted number, negatives included, falls through to the
 * PlayerPreferencesScreen serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.preferences

import com.torrivex.app.ui.player.PlaybackSession
import kotlinx.serialization.builtins.nullable
import com.torrivex.app.ui.preferences.OpenSourceLicenses as LibrariesScreen

/**
 * classId is fixed at construction, so every call to invoke on one instance takes the same branch.
 */
class AboutScreenFactory(val classId: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // The string is the serial name, and emptyArray() means no class annotations. Decoding
            // returns the AboutScreen object itself.
            0 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.AboutScreen",
                AboutScreen,
                emptyArray()
            )
            // Cases 1 and 4 do nothing but return Unit.
            1 -> Unit
            2 -> {
                // Sets the playback session's "audio-delay" to 0.0 and then returns Unit.
                PlaybackSession.setPropertyDouble(
                    name = "audio-delay",
                    value = 0.0,
                )
                Unit
            }
            // A new MutableState starting at false. With structural equality, writing an equal
            // value doesn't count as a change.
            3 -> androidx.compose.runtime.mutableStateOf(
                value = false,
                policy = androidx.compose.runtime.structuralEqualityPolicy(),
            )
            4 -> Unit
            5 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.AdvancedPreferencesScreen",
                AdvancedPreferencesScreen,
                emptyArray()
            )
            6 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.AiIntegrationScreen",
                AiIntegrationScreen,
                emptyArray()
            )
            7 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.AppearancePreferencesScreen",
                AppearancePreferencesScreen,
                emptyArray()
            )
            // Same as case 3 but starting at true.
            8 -> androidx.compose.runtime.mutableStateOf(
                value = true,
                policy = androidx.compose.runtime.structuralEqualityPolicy(),
            )
            9 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.AudioPreferencesScreen",
                AudioPreferencesScreen,
                emptyArray()
            )
            10 -> {
                // Fires the media library change notification, then returns Unit.
                com.torrivex.app.utils.media.MediaLibraryEvents.notifyChanged()
                Unit
            }
            11 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.CodecCapabilitiesScreen",
                CodecCapabilitiesScreen,
                emptyArray()
            )
            // Lists every ConfigType entry in declaration order under the given serial name.
            12 -> kotlinx.serialization.internal.EnumSerializer(
                "com.torrivex.app.ui.preferences.ConfigEditorScreen.ConfigType",
                ConfigEditorScreen.ConfigType.entries.toTypedArray()
            )
            // Cases 13 and 14 both give a ControlRegion serializer: 13 through the companion's
            // serializer(), 14 as a new EnumSerializer. Cases 15 and 17 mirror this for
            // CustomButtonScriptLanguage.
            13 -> {
                ControlRegion.Companion.serializer()
            }
            14 -> kotlinx.serialization.internal.EnumSerializer(
                "com.torrivex.app.ui.preferences.ControlRegion",
                ControlRegion.entries.toTypedArray()
            )
            15 -> {
                CustomButtonScriptLanguage.Companion.serializer()
            }
            16 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.CustomButtonScreen",
                CustomButtonScreen,
                emptyArray()
            )
            17 -> kotlinx.serialization.internal.EnumSerializer(
                "com.torrivex.app.ui.preferences.CustomButtonScriptLanguage",
                CustomButtonScriptLanguage.entries.toTypedArray()
            )
            // Serializer for an ArrayList whose elements are CustomButton values or null.
            18 -> kotlinx.serialization.internal.ArrayListSerializer(CustomButton.serializer().nullable)
            19 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.DecoderPreferencesScreen",
                DecoderPreferencesScreen,
                emptyArray()
            )
            20 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.FoldersPreferencesScreen",
                FoldersPreferencesScreen,
                emptyArray()
            )
            21 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.GesturePreferencesScreen",
                GesturePreferencesScreen,
                emptyArray()
            )
            // The serial name says LibrariesScreen, but through the import alias the object it
            // serializes is OpenSourceLicenses.
            22 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.LibrariesScreen",
                LibrariesScreen,
                emptyArray()
            )
            23 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.LibraryInsightsScreen",
                LibraryInsightsScreen,
                emptyArray()
            )
            24 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.LuaScriptsScreen",
                LuaScriptsScreen,
                emptyArray()
            )
            25 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.MediaServersPreferencesScreen",
                MediaServersPreferencesScreen,
                emptyArray()
            )
            26 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.MpvConfOwnershipScreen",
                MpvConfOwnershipScreen,
                emptyArray()
            )
            // A new MutableState starting at null, with the same equality policy as cases 3 and 8.
            27 -> androidx.compose.runtime.mutableStateOf(
                value = null,
                policy = androidx.compose.runtime.structuralEqualityPolicy(),
            )
            // The last explicit case; any other number reaches the PlayerPreferencesScreen
            // serializer.
            28 -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.PlayerControlsPreferencesScreen",
                PlayerControlsPreferencesScreen,
                emptyArray()
            )
            else -> kotlinx.serialization.internal.ObjectSerializer(
                "com.torrivex.app.ui.preferences.PlayerPreferencesScreen",
                PlayerPreferencesScreen,
                emptyArray()
            )
        }
    }
}
