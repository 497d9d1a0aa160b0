// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.preferences

import androidx.compose.runtime.mutableStateOf

import com.torrivex.app.ui.securefolder.AccountDialogStep
import com.torrivex.app.ui.securefolder.SecureFolderAddFilesScreen
import com.torrivex.app.ui.securefolder.SecureFolderGateScreen

import kotlinx.serialization.internal.ObjectSerializer

/**
 * Factory selected by classId that returns either a serializer for an object screen or a fresh
 * initial mutable state.
 */
class PreferencesScreenStateLambda(private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each call builds a new object, so a caller that needs one shared instance must keep the
        // result itself. Indexes 4, 20 and 22, and any value below 0 or above 28, return Unit.
        return when (this.classId) {
            // ObjectSerializer encodes a Kotlin object with no fields. The first argument is the
            // serial name written for it and the second is the single instance returned on
            // decoding.
            0 -> ObjectSerializer(
                "com.torrivex.app.ui.preferences.PreferencesScreen",
                PreferencesScreen,
                emptyArray<Annotation>(),
            )
            1 -> ObjectSerializer(
                "com.torrivex.app.ui.preferences.SettingsSearchScreen",
                SettingsSearchScreen,
                emptyArray<Annotation>(),
            )
            // Starts as an empty string, like the states at 9, 11, 14 to 16, 23 to 25, 27 and 28.
            2 -> mutableStateOf("")
            3 -> ObjectSerializer(
                "com.torrivex.app.ui.preferences.SubtitlesPreferencesScreen",
                SubtitlesPreferencesScreen,
                emptyArray<Annotation>(),
            )
            4 -> Unit
            5 -> mutableStateOf(false)
            6 -> ObjectSerializer(
                "com.torrivex.app.ui.preferences.YtdlpSettingsScreen",
                YtdlpSettingsScreen,
                emptyArray<Annotation>(),
            )
            7 -> mutableStateOf(false)
            // Both 8 and 13 begin at VERIFY_CURRENT_PIN.
            8 -> mutableStateOf(AccountDialogStep.VERIFY_CURRENT_PIN)
            9 -> mutableStateOf("")
            10 -> mutableStateOf(false)
            11 -> mutableStateOf("")
            // Starts at null, as 18 does.
            12 -> mutableStateOf(null)
            13 -> mutableStateOf(AccountDialogStep.VERIFY_CURRENT_PIN)
            14 -> mutableStateOf("")
            15 -> mutableStateOf("")
            16 -> mutableStateOf("")
            17 -> mutableStateOf(false)
            18 -> mutableStateOf(null)
            19 -> ObjectSerializer(
                "com.torrivex.app.ui.securefolder.SecureFolderAddFilesScreen",
                SecureFolderAddFilesScreen,
                emptyArray<Annotation>(),
            )
            20 -> Unit
            21 -> ObjectSerializer(
                "com.torrivex.app.ui.securefolder.SecureFolderGateScreen",
                SecureFolderGateScreen,
                emptyArray<Annotation>(),
            )
            22 -> Unit
            23 -> mutableStateOf("")
            24 -> mutableStateOf("")
            25 -> mutableStateOf("")
            26 -> mutableStateOf(false)
            27 -> mutableStateOf("")
            28 -> mutableStateOf("")
            else -> Unit
        }
    }
}
