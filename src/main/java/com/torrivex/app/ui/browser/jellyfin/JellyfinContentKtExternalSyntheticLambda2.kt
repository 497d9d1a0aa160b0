/*
 * A restart callback that Compose calls with a Composer when it re-runs this scope. It re-enters
 * JellyfinContent with the captured model, modifier, serverName flag and default mask. The force
 * argument is never read, and both classId branches do the same thing.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposition restart: re-invokes JellyfinContent with the captured arguments.
class JellyfinContentKtExternalSyntheticLambda2(
    private val model: JellyfinViewModel,
    private val modifier: Modifier,
    private val serverName: Boolean,
    private val changed: Int,
    private val defaultMask: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        when (classId) {
            0 -> {
                // Setting bit 0 of the changed mask forces this call to recompose, and
                // updateChangedFlags adjusts the mask before it is passed on.
                val flags = updateChangedFlags(changed or 1)
                JellyfinContent(model, modifier, serverName, composer, flags, defaultMask)
            }
            else -> {
                val flags = updateChangedFlags(changed or 1)
                JellyfinContent(model, modifier, serverName, composer, flags, defaultMask)
            }
        }
    }
}
