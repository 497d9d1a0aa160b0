/*
 * Builds the onboarding permission screen: the class lays out a row of step dots, an animated
 * middle area and the Skip and primary buttons, and for each step the animated area calls the step
 * composable. That composable draws an icon and headings, then either a request card or, on
 * FINISH, a list of permissions still missing. Grant state lives in MutableState<Boolean> values
 * owned by the caller, and the click handlers read them at tap time, so a recorded grant changes
 * both the card and whether a tap does anything. The class keeps its launchers and states as
 * star-projected types, and a private adapter casts them back before passing them on by position.
 */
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
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.draw.alpha
import com.torrivex.app.ui.player.controls.components.tvFocusHighlight

/**
 * Draws one step's body from the step value alone: the icon and headings are chosen by step, and
 * the lower part is a request card for STORAGE, NOTIFICATIONS or AUDIO, or a warning list for
 * FINISH. The FocusRequester goes only on a card whose permission is still missing, and clicks go
 * through the given launchers or handler rather than writing any state here.
 */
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
        // Starts empty and gains initial focus only in the current step's branch while its
        // permission is missing, so a card that is already granted no longer pulls TV focus.
        var sectionModifier: Modifier = Modifier
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The when is exhaustive over all four steps, so adding a step value will not compile
            // until it gets an icon here.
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
                // The icon has no content description, so screen readers move on to the heading
                // text below.
                Icon(icon, null, modifier = Modifier.padding(20.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }

            Spacer(Modifier.height(16.dp))

            // FINISH swaps both the heading and the subtitle for the all-set texts; every other
            // step shares the same permission heading.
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
                    // The text follows the same split as PermissionDeniedClickHandler: with
                    // enabled true a tap runs function directly, so the store text is shown, with
                    // its own variant on API 33+; with enabled false a tap opens the all-files
                    // settings on API 30+, which matches the all-files text.
                    val desc = if (enabled) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            stringResource(R.string.ui_file_permission_desc_playstore_tiramisu)
                        } else {
                            stringResource(R.string.ui_file_permission_desc_playstore)
                        }
                    } else {
                        stringResource(R.string.ui_file_permission_desc_all_files)
                    }
                    if (!folderState.value) sectionModifier = sectionModifier.tvInitialFocus(requester)
                    // The handler does nothing once folderState is true. Otherwise it runs
                    // function when enabled is true or the API is below 30, else it tries
                    // openStoragePermissionSettings and falls back to function when that returns
                    // false. It is remembered by function and context and reads folderState at
                    // click time.
                    val onClick = remember(function, context) { PermissionDeniedClickHandler(enabled, context, function, folderState) }
                    PermissionSectionCard(title, desc, folderState.value, Icons.Shared.Folder, onClick, sectionModifier)
                }
                OnboardingStep.NOTIFICATIONS -> {
                    val title = stringResource(R.string.ui_notification_permission_title)
                    val desc = stringResource(R.string.ui_notification_permission_desc)
                    if (!notificationState.value) sectionModifier = sectionModifier.tvInitialFocus(requester)
                    // The lambda checks notificationState when tapped, so after a grant further
                    // taps launch nothing, even though the lambda is remembered only by launcher.
                    val onClick = remember(notificationLauncher) { { if (!notificationState.value) notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) } }
                    PermissionSectionCard(title, desc, notificationState.value, Icons.Shared.Notifications, onClick, sectionModifier)
                }
                OnboardingStep.AUDIO -> {
                    val title = stringResource(R.string.ui_audio_record_permission_title)
                    val desc = stringResource(R.string.ui_audio_record_permission_desc)
                    if (!audioState.value) sectionModifier = sectionModifier.tvInitialFocus(requester)
                    // Same pattern for RECORD_AUDIO; the grant result goes back to the owner of
                    // audioLauncher, and nothing in this file writes audioState.
                    val onClick = remember(audioLauncher) { { if (!audioState.value) audioLauncher.launch(Manifest.permission.RECORD_AUDIO) } }
                    PermissionSectionCard(title, desc, audioState.value, Icons.Shared.Mic, onClick, sectionModifier)
                }
                OnboardingStep.FINISH -> {
                    // Permissions that are still missing
                    val notGranted = mutableListOf<String>()
                    if (!folderState.value) notGranted.add(stringResource(R.string.ui_file_permission_title))
                    // Notifications count as missing only on API 33+, where POST_NOTIFICATIONS is
                    // a runtime permission. For example, on API 31 with the folder granted and
                    // both notifications and audio denied, the list shows just the audio title.
                    if (!notificationState.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notGranted.add(stringResource(R.string.ui_notification_permission_title))
                    if (!audioState.value) notGranted.add(stringResource(R.string.ui_audio_record_permission_title))
                    // When every counted permission is granted, nothing is drawn below the all-set
                    // texts.
                    if (notGranted.isNotEmpty()) {
                        // One amber colour is used for the text and, at 12% alpha, for the box
                        // fill.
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

/**
 * Holds everything a frame of the screen needs as private constructor values, which Content reads
 * on each composition. A different step or flag therefore needs a new instance, while stepIndex
 * and storageState are shared MutableStates that the buttons write.
 */
class PermissionDeniedContent(
    private val isWide: Boolean,
    private val steps: List<OnboardingStep>,
    private val stepIndex: MutableIntState,
    private val step: OnboardingStep,
    private val showAllSteps: Boolean,
    private val requester: FocusRequester,
    private val onAdvance: () -> Unit,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val storagePermissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val permissionState: MutableState<*>,
    private val rationaleState: MutableState<*>,
    private val checkedState: MutableState<*>,
    private val hasInitialFocus: Boolean,
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
    private val storageState: MutableState<*>,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Width is capped at 760dp on wide screens and 560dp otherwise, then padded 48dp or
            // 24dp at the sides, so the content stays centred in the Box on large displays.
            Column(
                modifier =
                    Modifier
                        .widthIn(max = if (isWide) 760.dp else 560.dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(
                            horizontal = if (isWide) 48.dp else 24.dp,
                            vertical = 16.dp,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Dot indicator row
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // There is one dot per step. The active dot is picked by stepIndex, not by
                    // step, so the highlight moves when stepIndex changes even if step does not.
                    // The active dot is 22dp wide and the others are 8dp.
                    steps.forEachIndexed { index, _ ->
                        val isActive = index == stepIndex.intValue
                        Surface(
                            modifier =
                                Modifier
                                    .height(8.dp)
                                    .width(if (isActive) 22.dp else 8.dp),
                            shape = RoundedCornerShape(4.dp),
                            color = if (isActive) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surfaceContainerHighest
                            },
                            content = {},
                        )
                    }
                }

                // weight(1f) gives this scrolling area all the height left between the dot row and
                // the buttons, which keeps the buttons on screen however tall a step's content is.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Animates whenever step changes; during a transition both the outgoing and
                    // incoming steps are drawn. permissionStepContent passes arguments by
                    // position: showAllSteps becomes the step's enabled flag, onAdvance its
                    // function, and permissionLauncher and storagePermissionLauncher the
                    // notification and audio launchers. permissionState, rationaleState and
                    // checkedState become the folder, notification and audio states.
                    AnimatedContent(
                        targetState = step,
                        label = "onboarding_step",
                    ) { animatedStep ->
                        permissionStepContent(
                            animatedStep = animatedStep,
                            showAllSteps = showAllSteps,
                            requester = requester,
                            onAdvance = onAdvance,
                            context = context,
                            permissionLauncher = permissionLauncher,
                            storagePermissionLauncher = storagePermissionLauncher,
                            permissionState = permissionState,
                            rationaleState = rationaleState,
                            checkedState = checkedState,
                        )
                    }
                }
                // Navigation buttons — always-visible primary CTA
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Skip is hidden on FINISH. On other steps, stepAction moves stepIndex one
                        // step forward, or runs onBack after the last step.
                        if (step != OnboardingStep.FINISH) {
                            TextButton(
                                onClick = {
                                    stepAction(step, steps, onBack, stepIndex)
                                },
                                modifier =
                                    Modifier
                                        .weight(0.35f)
                                        .tvFocusHighlight(shape = AppShapeScale.large, scale = 1.04f)
                                        .height(54.dp),
                                shape = AppShapeScale.large,
                                content = { Text("Skip for now") },
                            )
                        }
                        // Enabled only when hasInitialFocus is true, and audioPreferencesAction
                        // checks the same flag again before running onBack on FINISH and onNext
                        // elsewhere. When disabled, the button is also dimmed to 45% and gets no
                        // initial focus.
                        Button(
                            onClick = {
                                audioPreferencesAction(
                                    3,
                                    step,
                                    onNext,
                                    onBack,
                                    hasInitialFocus,
                                )
                            },
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .then(
                                        if (hasInitialFocus) Modifier.tvInitialFocus(requester) else Modifier,
                                    ).tvFocusHighlight(AppShapeScale.large, hasInitialFocus, 1.04f)
                                    .height(54.dp)
                                    .alpha(if (hasInitialFocus) 1f else 0.45f),
                            enabled = hasInitialFocus,
                            shape = AppShapeScale.large,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary,
                                disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                                disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                            ),
                        ) {
                            // Shows the Done string on FINISH and Continue on every other step.
                            mainActivityButtonContent(17, step)
                        }
                    }
                    // Only the STORAGE step shows this extra button; videoListAction sets
                    // storageState to true and does nothing else.
                    if (step == OnboardingStep.STORAGE) {
                        Spacer(modifier = Modifier.height(12.dp))
                        TextButton(
                            onClick = { videoListAction(storageState, 14) },
                            modifier = Modifier.tvFocusHighlight(shape = AppShapeScale.medium, scale = 1.04f),
                            content = { Text("Allow All Files Access") },
                        )
                    }
                }
            }
        }
    }
}

/** One onboarding step's content: the launchers and states of the pager, handed on as the step screen takes them. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun AnimatedContentScope.permissionStepContent(
    animatedStep: OnboardingStep,
    showAllSteps: Boolean,
    requester: FocusRequester,
    onAdvance: () -> Unit,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<*, *>,
    storagePermissionLauncher: ManagedActivityResultLauncher<*, *>,
    permissionState: MutableState<*>,
    rationaleState: MutableState<*>,
    checkedState: MutableState<*>,
) = PermissionDeniedContent(
    animatedStep, showAllSteps, requester, onAdvance, context,
    permissionLauncher as ManagedActivityResultLauncher<String, Boolean>, storagePermissionLauncher as ManagedActivityResultLauncher<String, Boolean>,
    permissionState as MutableState<Boolean>, rationaleState as MutableState<Boolean>, checkedState as MutableState<Boolean>,
)

/** Skip: the step after [step], or [onDone] after the last one. */
private fun stepAction(step: OnboardingStep, steps: List<OnboardingStep>, onDone: () -> Unit, stepIndex: MutableIntState) {
    // indexOf gives -1 for a step missing from steps, so next becomes 0. That value, like next
    // equal to steps.size after the last step, falls outside 1 until size, and both run onDone.
    // For example, with four steps and step at index 1, next is 2 and stepIndex becomes 2.
    val next = steps.indexOf(step) + 1
    if (next in 1 until steps.size) stepIndex.intValue = next else onDone()
}

/** The primary button: [onNext] on a step, [onDone] on FINISH; nothing while it is disabled. */
private fun audioPreferencesAction(id: Int, step: OnboardingStep, onNext: () -> Unit, onDone: () -> Unit, enabled: Boolean) {
    // Repeats the Button's enabled check, so a direct call with enabled false does nothing.
    if (!enabled) return
    if (step == OnboardingStep.FINISH) onDone() else onNext()
}

/** The primary button's label. */
@Composable
private fun mainActivityButtonContent(id: Int, step: OnboardingStep) = Text(if (step == OnboardingStep.FINISH) stringResource(R.string.ui_done) else "Continue")

/** All-files access: marks the storage choice so the storage step asks for it. */
@Suppress("UNCHECKED_CAST")
private fun videoListAction(storageState: MutableState<*>, id: Int) {
    (storageState as MutableState<Boolean>).value = true
}
