/*
 * Shows the player preferences screen. It gathers the context, resources, injected preference
 * stores, override options and a directory picker, then lays the list out inside a Scaffold with a
 * top bar and shows up to two alert dialogs. Three remembered MutableState values are handed both
 * to the list content and to the dialogs. Setting a flag true makes its dialog appear on the next
 * recomposition, and dismissing sets it back to false.
 */
package com.torrivex.app.ui.preferences

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.currentMpvConfigOverrideOptions
import com.torrivex.app.utils.media.OpenDocumentTreeContract
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * Being an object, this screen is a single instance; the annotation lets kotlinx.serialization
 * encode it, and decoding yields that same instance.
 */
@Serializable
object PlayerPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        // These CompositionLocal reads take the values provided above this composable and are then
        // passed down as arguments.
        val backstack = LocalBackStack.current
        val context = LocalContext.current
        val resources = LocalResources.current
        // koinInject resolves the three preference stores from the Koin container in use.
        val playerPreferences = koinInject<PlayerPreferences>()
        val optionsPropertiesMap = currentMpvConfigOverrideOptions()
        val audioPreferences = koinInject<AudioPreferences>()
        val advancedPreferences = koinInject<AdvancedPreferences>()
        // The same launcher instance goes to the list items and to the hint dialog's confirm
        // button.
        val directoryPickerLauncher =
            rememberLauncherForActivityResult(
                contract = OpenDocumentTreeContract(),
                onResult = {},
            )
        // remember keeps these states across recompositions, but they are lost when Content leaves
        // the composition, so templateValue starts empty each time.
        val templateSettingState = remember { mutableStateOf(false) }
        val templateValue = remember { mutableStateOf("") }
        val templateHintState = remember { mutableStateOf(false) }
        Scaffold(
            topBar = {
                PlayerPreferencesTopBar(backstack = backstack)
            },
        ) { paddingValues ->
            PlayerPreferencesContent(
                paddingValues = paddingValues,
                context = context,
                resources = resources,
                directoryPickerLauncher = directoryPickerLauncher,
                templateHintState = templateHintState,
                templateValue = templateValue,
                templateSettingState = templateSettingState,
                advancedPreferences = advancedPreferences,
                audioPreferences = audioPreferences,
                playerPreferences = playerPreferences,
                optionsPropertiesMap = optionsPropertiesMap,
            )
        }

        // Both dialogs can be open together if both flags are true; each AlertDialog exists only
        // while its flag is true.
        if (templateHintState.value) {
            AlertDialog(
                onDismissRequest = { templateHintState.value = false },
                confirmButton = {
                    PlayerPreferencesDialogConfirm(
                        audioPreferences = audioPreferences,
                        playerPreferences = playerPreferences,
                        context = context,
                        directoryPickerLauncher = directoryPickerLauncher,
                        templateHintState = templateHintState,
                    )
                },
                dismissButton = {
                    PlayerPreferencesDialogDismiss(playerPreferences = playerPreferences, templateHintState = templateHintState)
                },
                title = { TemplateHintDialogTitle() },
                text = { TemplateHintDialogText() },
            )
        }

        // Dismissing by an outside tap or back press clears only the flag, so templateValue keeps
        // its text for the next opening.
        if (templateSettingState.value) {
            AlertDialog(
                onDismissRequest = { templateSettingState.value = false },
                confirmButton = {
                    PlayerPreferencesTemplateConfirm(
                        playerPreferences = playerPreferences,
                        templateValue = templateValue,
                        templateSettingState = templateSettingState,
                    )
                },
                dismissButton = {
                    ModelSearchDialogLambda2(templateSettingState as MutableState<Any?>, 28).invoke(currentComposer, 0)
                },
                title = { ScreenshotTemplateDialogTitle() },
                text = {
                    // The field, then the placeholders it may hold (ModelSearchDialogLambda2's last branch).
                    ModelSearchDialogLambda2(templateValue as MutableState<Any?>, 29).invoke(currentComposer, 0)
                },
            )
        }
    }
}
