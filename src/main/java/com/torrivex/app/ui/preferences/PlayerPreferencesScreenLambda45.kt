/*
 * Handles a switch change for one of two intent preferences. It stores the new Boolean, then
 * enables or disables the matching activity alias through PackageManager. classId 0 targets the
 * media info alias, and any other id targets the web stream link alias. Both branches run the same
 * steps in the same order.
 */
package com.torrivex.app.ui.preferences

import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.torrivex.app.preferences.PlayerPreferences

class PlayerPreferencesScreenLambda45(
    val preferences: PlayerPreferences,
    val context: Context,
    val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // p0 must be a Boolean; any other value, including null, makes this cast throw before
        // anything is stored.
        val booleanValue = (p0 as Boolean)
        when (classId) {
            0 -> {
                val result = booleanValue
                // The preference is written first, so if the component change below fails, the
                // stored value remains and is not reverted.
                preferences.enableMediaInfoIntent.set(booleanValue)
                val aliasComponent = ComponentName(
                    context,
                    "com.torrivex.app.ui.mediainfo.MediaInfoActivityAlias"
                )
                val state = if (result) {
                    android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                }
                // DONT_KILL_APP keeps the process running while the component state changes. Any
                // exception is only logged, and invoke still returns Unit.
                try {
                    context.packageManager.setComponentEnabledSetting(
                        aliasComponent,
                        state,
                        android.content.pm.PackageManager.DONT_KILL_APP
                    )
                } catch (e: Exception) {
                    Log.e("PlayerPreferencesScreen", "Failed to set alias state", e)
                }
            }
            else -> {
                val result = booleanValue
                // Runs the same steps as case 0 with its own preference and alias name.
                preferences.enableWebStreamLinkIntents.set(booleanValue)
                val aliasComponent = ComponentName(
                    context,
                    "com.torrivex.app.ui.player.WebStreamLinksActivityAlias"
                )
                val state = if (result) {
                    android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                }
                try {
                    context.packageManager.setComponentEnabledSetting(
                        aliasComponent,
                        state,
                        android.content.pm.PackageManager.DONT_KILL_APP
                    )
                } catch (e: Exception) {
                    Log.e("PlayerPreferencesScreen", "Failed to set alias state", e)
                }
            }
        }
        return Unit
    }
}
