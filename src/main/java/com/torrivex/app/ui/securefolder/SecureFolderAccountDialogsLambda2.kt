/*
 * Picks one of two account dialogs and runs it as a composable (Composer, Int) function. Ids 1 and
 * 2 show ChangeSecurityQuestionDialog. Id 0 and any other id show ChangePinDialog. Every dialog
 * receives the same flag, preferences and callbacks.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.torrivex.app.preferences.SecureFolderPreferences

internal class SecureFolderAccountDialogsLambda2(
    private val flag: Boolean,
    private val preferences: SecureFolderPreferences,
    private val onChanged: () -> Unit,
    private val onDismiss: () -> Unit,
    unused: Int,
    private val classId: Int
) : Function2<Composer,Int,Unit> {

    /**
     * classId is fixed at construction, so each instance always renders the same dialog.
     */
    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> ChangePinDialog(flag, preferences, onChanged, onDismiss)
            1 -> ChangeSecurityQuestionDialog(flag, preferences, onChanged, onDismiss)
            2 -> ChangeSecurityQuestionDialog(flag, preferences, onChanged, onDismiss)
            else -> ChangePinDialog(flag, preferences, onChanged, onDismiss)
        }
    }

    override fun invoke(composer: Composer, intValue: Int) {
        // A composable lambda is a (Composer, Int) -> Unit at runtime; run it on the given composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, intValue)
    }
}
