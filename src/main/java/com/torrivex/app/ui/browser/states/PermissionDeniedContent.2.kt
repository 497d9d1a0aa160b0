package com.torrivex.app.ui.browser.states

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.controls.components.tvFocusHighlight
import com.torrivex.app.ui.player.controls.components.tvInitialFocus
import com.torrivex.app.ui.theme.AppShapeScale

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
            // The width cap applies before fillMaxWidth, so the column fills the screen only up to
            // 760dp or 560dp. The horizontal padding sits inside that cap, which leaves 664dp or
            // 512dp for content.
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
                    // There is one dot per entry in steps. The active dot is picked by stepIndex,
                    // not by step, so the two must stay in sync. An out-of-range index highlights
                    // no dot.
                    steps.forEachIndexed { index, _ ->
                        val isActive = index == stepIndex.intValue
                        // A corner radius of 4dp is half of the 8dp height. Inactive dots are 8 by
                        // 8 and render as circles, and the 22dp active dot renders as a pill.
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

                // weight(1f) makes this column take whatever height the dots and buttons leave
                // over, so the buttons stay pinned at the bottom. Tall step content scrolls inside
                // this column instead of pushing the buttons off screen. Arrangement.Center only
                // has an effect when the content is shorter than that space.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The content lambda must render animatedStep, not step. During a transition
                    // the outgoing copy keeps drawing its own step while the new one comes in.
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
                        // On FINISH there is no Skip button, so the primary Button's weight(1f)
                        // takes the whole row. Otherwise the row splits 0.35 to 1. Skip gets about
                        // 26% of the width after the 12dp gap, and the primary button gets about
                        // 74%.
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
                        // The primary action is enabled only when hasInitialFocus is true, and the
                        // initial-focus requester is attached only then. The 0.45 alpha is applied
                        // on top of the disabled colours, so a disabled button is dimmed twice.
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
                            mainActivityButtonContent(17, step)
                        }
                    }
                    // The all-files access option appears only on the STORAGE step, below the main
                    // button row.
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
