/*
 * Handles the outcome of the system biometric prompt: a successful authentication replaces the top
 * of the back stack with SecureFolderScreen, and errors or cancellation change nothing.
 */
package com.torrivex.app.ui.securefolder

import androidx.biometric.BiometricPrompt
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.ui.utils.replaceTop

class SecureFolderBiometricCallback(private val backstack: NavBackStack<NavKey>) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        backstack.replaceTop(SecureFolderScreen)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Errors and cancellation are ignored.
    }
}
