package com.torrivex.app.ui.browser.states

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.AppShapeScale
import com.torrivex.app.ui.player.controls.components.tvInitialFocus

@Composable
internal fun AnimatedContentScope.PermissionDeniedContent(
    step: OnboardingStep,
    enabled: Boolean,
    requester: FocusRequester ,
    function: () -> Unit,
    context: Context,
    notificationLauncher: ManagedActivityResultLauncher<String, Boolean>,
    audioLauncher: ManagedActivityResultLauncher<String, Boolean>,
    folderState: MutableState<Boolean>,
    notificationState: MutableState<Boolean>,
    audioState: MutableState<Boolean>
) {
        // Starts empty; at most one branch adds tvInitialFocus, since a single step renders per
        // composition.
        var sectionModifier: Modifier = Modifier
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Exhaustive over OnboardingStep; a new step needs a branch here and in the card
            // section below.
            val icon = when(step) {
                OnboardingStep.STORAGE -> Icons.Shared.Folder
                OnboardingStep.NOTIFICATIONS -> Icons.Shared.Notifications
                OnboardingStep.AUDIO -> Icons.Shared.Mic
                OnboardingStep.FINISH -> Icons.Shared.CheckCircle
            }
            Surface(
                modifier = Modifier.size(72.dp),
                shape = AppShapeScale.extraLarge,
                color = MaterialTheme.colorScheme.primaryContainer,
                tonalElevation = 2.dp
            ) {
                Icon(icon, null, modifier = Modifier.padding(20.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(if (step == OnboardingStep.FINISH) R.string.onboarding_all_set_title else R.string.ui_app_permissions),
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(if (step == OnboardingStep.FINISH) R.string.onboarding_all_set_desc else R.string.ui_permissions_setup_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(28.dp))

            when (step) {
                OnboardingStep.STORAGE -> {
                    val title = stringResource(R.string.ui_file_permission_title)
                    // enabled selects both this text and the click path in
                    // PermissionDeniedClickHandler, so the shown description matches what tapping
                    // does.
                    val desc = if (enabled) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            stringResource(R.string.ui_file_permission_desc_playstore_tiramisu)
                        } else {
                            stringResource(R.string.ui_file_permission_desc_playstore)
                        }
                    } else {
                        stringResource(R.string.ui_file_permission_desc_all_files)
                    }
                    // The focus requester goes only on an ungranted card, so TV focus starts on
                    // the card still needing action; a granted card gets no initial focus target.
                    if (!folderState.value) sectionModifier = sectionModifier.tvInitialFocus(requester)
                    // Keyed only on function and context, so enabled and folderState are captured
                    // once; the handler still reads folderState.value per click, so a granted
                    // state blocks further launches.
                    val onClick = remember(function, context) { PermissionDeniedClickHandler(enabled, context, function, folderState) }
                    PermissionSectionCard(title, desc, folderState.value, Icons.Shared.Folder, onClick, sectionModifier)
                }
                OnboardingStep.NOTIFICATIONS -> {
                    val title = stringResource(R.string.ui_notification_permission_title)
                    val desc = stringResource(R.string.ui_notification_permission_desc)
                    if (!notificationState.value) sectionModifier = sectionModifier.tvInitialFocus(requester)
                    // Checks notificationState.value at click time rather than capture time, so
                    // the launcher does not fire again after a grant, though the lambda is
                    // remembered only by launcher.
                    val onClick = remember(notificationLauncher) { { if (!notificationState.value) notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) } }
                    PermissionSectionCard(title, desc, notificationState.value, Icons.Shared.Notifications, onClick, sectionModifier)
                }
                OnboardingStep.AUDIO -> {
                    val title = stringResource(R.string.ui_audio_record_permission_title)
                    val desc = stringResource(R.string.ui_audio_record_permission_desc)
                    if (!audioState.value) sectionModifier = sectionModifier.tvInitialFocus(requester)
                    // Same click-time check as the notification card, keyed only on audioLauncher.
                    val onClick = remember(audioLauncher) { { if (!audioState.value) audioLauncher.launch(Manifest.permission.RECORD_AUDIO) } }
                    PermissionSectionCard(title, desc, audioState.value, Icons.Shared.Mic, onClick, sectionModifier)
                }
                OnboardingStep.FINISH -> {
                    // Permissions that are still missing
                    val notGranted = mutableListOf<String>()
                    if (!folderState.value) notGranted.add(stringResource(R.string.ui_file_permission_title))
                    // Notifications count as missing only on Android 13+, where POST_NOTIFICATIONS
                    // is a runtime permission; folder and audio are listed on every version.
                    if (!notificationState.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notGranted.add(stringResource(R.string.ui_notification_permission_title))
                    if (!audioState.value) notGranted.add(stringResource(R.string.ui_audio_record_permission_title))
                    // When every permission is granted the list is empty and no warning box is
                    // drawn.
                    if (notGranted.isNotEmpty()) {
                        // Same colour at 12% alpha for the background and at full alpha for the
                        // text, keeping them paired.
                        val warningColor = Color(0xFFFFB300)
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = AppShapeScale.largeIncreased,
                            color = warningColor.copy(alpha = 0.12f)
                        ) {
                            Text(
                                text = notGranted.joinToString(", "),
                                color = warningColor,
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.padding(16.dp)
                            )
                        }
                    }
                }
            }

        }
}
