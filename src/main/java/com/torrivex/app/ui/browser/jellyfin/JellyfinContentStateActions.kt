/*
 * Fills or resets three shared Compose states, chosen by a case id. Case 0 copies the active
 * server out of the JellyfinUiState in primary and sets tertiary to true. Case 1 cancels the Job
 * held in primary and then clears all three states. Every other id sets primary to null, secondary
 * to false and tertiary to an empty string.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.Job

class JellyfinContentStateActions(private val primary: MutableState<Any?>, private val secondary: MutableState<Any?>, private val tertiary: MutableState<Any?>, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                secondary.value = (primary.value as JellyfinUiState).activeServer
                tertiary.value = true
                Unit
            }

            1 -> {
                // In this case primary holds a nullable Job rather than the UI state, so the same
                // slots carry different types depending on the case.
                val args = primary.value as Job?
                if (args != null) {
                    // The cancel comes before primary is set to null, because afterwards the
                    // running Job can no longer be reached from here.
                    args.cancel(null)
                }
                primary.value = null
                secondary.value = false
                tertiary.value = null
                Unit
            }

            2 -> {
                primary.value = null
                secondary.value = false
                tertiary.value = ""
                Unit
            }

            else -> {
                primary.value = null
                secondary.value = false
                tertiary.value = ""
                Unit
            }
        }
    }
}
