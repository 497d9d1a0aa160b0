/*
 * Gates entry to the secure folder behind a PIN, with a first-time setup step, security-question
 * recovery and an optional biometric or device-credential prompt. The screen builds a
 * SecureFolderViewModel, observes its gate step and error, and asks it once to initialize the
 * gate. Each step renders a different content composable whose callbacks call back into the view
 * model. Every route into the folder goes through replaceTop with SecureFolderScreen rather than a
 * push. Back, from the system or the top bar, hides the keyboard and then pops the back stack.
 */
package com.torrivex.app.ui.securefolder

import android.app.Application
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.runtime.LaunchedEffect
import com.torrivex.app.R
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.securefolder.SecureFolderViewModel.GateStep
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.popSafely
import com.torrivex.app.ui.utils.replaceTop
import kotlinx.serialization.Serializable

@Serializable
data object SecureFolderGateScreen : Screen {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val backstack = LocalBackStack.current
        // Passing the Application rather than the Activity context keeps the view model from
        // holding a reference that would outlive the Activity.
        val application = context.applicationContext as Application
        // The factory runs only when no SecureFolderViewModel exists yet for the current
        // ViewModelStoreOwner, so later recompositions reuse the same instance and its state.
        val viewModel: SecureFolderViewModel = viewModel(
            factory = viewModelFactory {
                initializer { SecureFolderViewModel(application) }
            }
        )
        // gateStep picks which content AnimatedContent shows, and gateError is passed to whichever
        // step is showing.
        val gateStep by viewModel.gateStep.collectAsState()
        val gateError by viewModel.gateError.collectAsState()
        // Resolved here because stringResource is composable and cannot be called inside the Toast
        // callback further down.
        val pinChangedMessage = stringResource(R.string.secure_folder_pin_changed)

        val keyboard = LocalSoftwareKeyboardController.current
        val biometricManager = BiometricManager.from(context)
        // canAuthenticate is checked for each authenticator type. For example, a device with only
        // a screen-lock PIN gives bioStrong false and deviceCredential true, so biometricSupported
        // is true and the prompt uses device credentials.
        val bioStrong = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        val deviceCredential = biometricManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
        val biometricSupported = bioStrong || deviceCredential
        // Hardware support and the user's preference are kept separate, and both are handed to
        // EnterPinContent.
        val biometricEnabled = viewModel.preferences.isBiometricEnabled.get()

        // Keyed on Unit, so ensureGateInitialized runs once when the screen enters composition
        // rather than on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.ensureGateInitialized()
        }

        // Intercepts system back while this screen is composed and repeats the top bar's back
        // action, so both routes hide the keyboard before leaving.
        androidx.activity.compose.BackHandler {
            keyboard?.hide()
            backstack.popSafely()
        }

        Scaffold(
            topBar = { GateTopBar(onBack = {
                keyboard?.hide()
                backstack.popSafely()
            }) }
        ) { paddingValues ->
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                color = MaterialTheme.colorScheme.background
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Caps the form at 560dp wide and centres it, so on wide screens the inputs do
                    // not stretch edge to edge.
                    Column(
                        modifier = Modifier
                            .widthIn(max = 560.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Cross-fades between steps whenever the view model changes gateStep; the
                        // label only names the transition for tooling.
                        AnimatedContent(
                            targetState = gateStep,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            label = "secure_folder_gate_step"
                        ) { step ->
                            when (step) {
                                // The remember keys keep each callback as the same instance across
                                // recompositions until a captured value changes, so the step
                                // contents are not handed a new lambda on every recomposition.
                                GateStep.ENTER -> EnterPinContent(
                                    error = gateError,
                                    onPinEntered = remember(viewModel, backstack) {
                                        { pin: String ->
                                            viewModel.tryUnlock(pin) { backstack.replaceTop(SecureFolderScreen) }
                                        }
                                    },
                                    onForgot = remember(viewModel) {
                                        { viewModel.forgotPin() }
                                    },
                                    biometricSupported = biometricSupported,
                                    biometricEnabled = biometricEnabled,
                                    bioStrong = bioStrong,
                                    onBiometric = remember(context, keyboard, backstack, bioStrong) {
                                        {
                                            keyboard?.hide()
                                            // BiometricPrompt needs a FragmentActivity, so if the
                                            // context is anything else, tapping the biometric
                                            // action does nothing.
                                            val activity = context as? FragmentActivity
                                            if (activity != null) {
                                                // The main executor delivers the callback on the UI
                                                // thread, where the back stack is changed.
                                                val executor = ContextCompat.getMainExecutor(context)
                                                // Strong biometrics need a negative button; device credentials must not have one.
                                                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                                    .setTitle(context.applicationInfo.loadLabel(context.packageManager))
                                                    .apply {
                                                        // For example, with a strong fingerprint enrolled,
                                                        // only BIOMETRIC_STRONG is allowed and Cancel
                                                        // dismisses the prompt. With only a screen lock, the
                                                        // device credential screen is allowed instead.
                                                        if (bioStrong) {
                                                            setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                                                            setNegativeButtonText(context.getString(android.R.string.cancel))
                                                        } else {
                                                            setAllowedAuthenticators(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                                                        }
                                                    }
                                                    .build()
                                                // A new prompt and callback are built on each tap,
                                                // and the callback replaces the gate with
                                                // SecureFolderScreen only on success.
                                                BiometricPrompt(activity, executor, SecureFolderBiometricCallback(backstack))
                                                    .authenticate(promptInfo)
                                            }
                                        }
                                    }
                                )

                                // First-time setup hands the PIN, question and answer to the view
                                // model together, and its completion lambda opens the folder.
                                GateStep.SETUP_PIN -> SetupContent(
                                    error = gateError,
                                    onNext = remember(viewModel, backstack) {
                                        { pin: String, question: String, answer: String ->
                                            viewModel.submitSetup(pin, question, answer) {
                                                backstack.replaceTop(SecureFolderScreen)
                                            }
                                        }
                                    }
                                )

                                // The stored question text is read from preferences for the user
                                // to answer, and going back calls forgotPin, the same action as
                                // onForgot on the enter step.
                                GateStep.ANSWER_QUESTION -> SecurityQuestionAnswerContent(
                                    question = viewModel.preferences.securityQuestion.get(),
                                    error = gateError,
                                    onSubmit = remember(viewModel) {
                                        { answer: String -> viewModel.setNewPinAfterQuestion(answer) }
                                    },
                                    onBack = remember(viewModel) {
                                        { viewModel.forgotPin() }
                                    }
                                )

                                // Changing the PIN does not navigate; the callback's success flag
                                // only decides whether the confirmation toast appears.
                                GateStep.CHOOSE_NEW_PIN -> ChoosePinContent(
                                    oldPinMessage = stringResource(R.string.secure_folder_choose_new_pin),
                                    invalidPinMessage = stringResource(R.string.secure_folder_old_pin_invalid),
                                    error = gateError,
                                    onSave = remember(viewModel, context, pinChangedMessage) {
                                        { pin: String ->
                                            viewModel.changePin(pin) { success ->
                                                if (success) {
                                                    // Shown only when changePin reports success.
                                                    Toast.makeText(context, pinChangedMessage, Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
