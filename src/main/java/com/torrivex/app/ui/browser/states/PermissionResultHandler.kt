/*
 * Handles the result of a runtime permission request. The shared state becomes true if the request
 * was granted or a fresh check finds the permission already held, and a denial may open a system
 * settings page. kind selects notifications for 0 and the microphone for any other value.
 */
package com.torrivex.app.ui.browser.states

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlin.Unit
import kotlin.jvm.functions.Function1

class PermissionResultHandler : Function1<Boolean, Unit> {
    private val context: Context
    private val state: MutableState<Boolean>
    private val kind: Int

    constructor(context: Context, state: MutableState<Boolean>, kind: Int) {
        this.context = context
        this.state = state
        this.kind = kind
    }

    override fun invoke(granted: Boolean) {
        when (kind) {
            0 -> {
                state.value = granted || checkNotificationPermission(context)
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // never redirect to settings.
                if (!granted && Build.VERSION.SDK_INT >= 33) {
                    val activity = context as? Activity
                    if (activity != null) {
                        // After a denial, false here means the system will no longer show the
                        // request dialog, so the user is sent to the app's notification settings
                        // instead; a Context that is not an Activity skips this step.
                        if (!activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            val intent = android.content.Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                            // A failing startActivity, for example when no screen handles the
                            // intent, is swallowed instead of crashing the result callback.
                            try { activity.startActivity(intent) } catch (_: Throwable) { /* silenced */ }
                        }
                    }
                }
            }
            else -> {
                state.value = granted ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO,
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    val activity = context as? Activity
                    if (activity != null) {
                        if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            // The microphone branch opens the app's details page through a
                            // package: URI and has no API-level check.
                            val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = android.net.Uri.parse("package:${activity.packageName}")
                            try { activity.startActivity(intent) } catch (_: Throwable) { /* silenced */ }
                        }
                    }
                }
            }
        }
    }
}
