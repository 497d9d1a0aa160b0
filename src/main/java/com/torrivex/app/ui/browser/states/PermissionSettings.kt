package com.torrivex.app.ui.browser.states

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Opens the system page that grants this app all-files access (the general list when the
 * app's own page is missing); false when neither could be opened.
 */
fun openStoragePermissionSettings(context: Context): Boolean {
    val appPage = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${context.packageName}"))
    return listOf(appPage, Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)).any { intent ->
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
    }
}

/** Whether the app may post notifications: the runtime permission from API 33, the app's notification switch before. */
fun checkNotificationPermission(context: Context): Boolean =
    if (Build.VERSION.SDK_INT >= 33) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
