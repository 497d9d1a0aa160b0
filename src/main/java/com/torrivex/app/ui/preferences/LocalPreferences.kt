/*
 * Reads and writes app-update settings in a private SharedPreferences file, resolving the Context
 * from Koin's global container on each access. The two switches keep a snapshot-state copy that
 * starts as null. That copy is filled from the file on the first read and updated by every setter
 * alongside the file. The pending-release fields are written together by setPendingUpdate and read
 * one at a time, and hasPendingUpdate looks only at the version key.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import org.koin.core.context.GlobalContext

/**
 * The app-update settings and the release waiting to be installed, kept in the same
 * "mpvrx_prefs" file the update check uses. The switches are read through snapshot state, so a
 * screen showing them recomposes when they change.
 */
object LocalPreferences {
    private const val AUTO_DOWNLOAD_INSTALL = "auto_download_install"
    private const val NOTIFY_BEFORE_UPDATE = "notify_before_update"
    private const val PENDING_VERSION = "pending_update_version"
    private const val PENDING_VERSION_CODE = "pending_update_version_code"
    private const val PENDING_CHANGELOG = "pending_update_changelog"
    private const val PENDING_APK_SIZE = "pending_update_apk_size"
    private const val PENDING_PUBLISH_TIMESTAMP = "pending_update_publish_timestamp"
    private const val UPDATE_CHECK_TYPE = "update_check_type"

    /**
     * A getter, so Koin must be started before any call, and each use fetches the
     * SharedPreferences again.
     */
    private val prefs: SharedPreferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE)

    /**
     * null means the switch has not been read yet. Once it is set, the getters return this value
     * without touching the file.
     */
    private val autoDownloadInstall = mutableStateOf<Boolean?>(null)
    private val notifyBeforeUpdate = mutableStateOf<Boolean?>(null)

    /**
     * Defaults to false when the key is absent, whereas notify-before-update defaults to true.
     */
    fun isAutoDownloadAndInstallEnabled(): Boolean =
        autoDownloadInstall.value ?: prefs.getBoolean(AUTO_DOWNLOAD_INSTALL, false).also { autoDownloadInstall.value = it }

    fun setAutoDownloadAndInstallEnabled(enabled: Boolean) {
        // apply writes asynchronously, so the state is updated right after it; observers see the
        // new value without waiting for the disk.
        prefs.edit().putBoolean(AUTO_DOWNLOAD_INSTALL, enabled).apply()
        autoDownloadInstall.value = enabled
    }

    fun isNotifyBeforeUpdateEnabled(): Boolean =
        notifyBeforeUpdate.value ?: prefs.getBoolean(NOTIFY_BEFORE_UPDATE, true).also { notifyBeforeUpdate.value = it }

    fun setNotifyBeforeUpdateEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(NOTIFY_BEFORE_UPDATE, enabled).apply()
        notifyBeforeUpdate.value = enabled
    }

    fun hasPendingUpdate(): Boolean = prefs.contains(PENDING_VERSION)

    /**
     * Returns 0 when no pending update has been stored.
     */
    fun getUpdateVersionCode(): Int = prefs.getInt(PENDING_VERSION_CODE, 0)

    fun getPendingChangelog(): String? = prefs.getString(PENDING_CHANGELOG, null)

    fun setPendingUpdate(version: String, versionCode: Int, changeLog: String, apkSize: Long, publishTimestamp: Long) {
        // One editor and one apply, so all five keys are committed together.
        prefs.edit()
            .putString(PENDING_VERSION, version)
            .putInt(PENDING_VERSION_CODE, versionCode)
            .putString(PENDING_CHANGELOG, changeLog)
            .putLong(PENDING_APK_SIZE, apkSize)
            .putLong(PENDING_PUBLISH_TIMESTAMP, publishTimestamp)
            .apply()
    }

    fun setUpdateCheckType(type: String) {
        prefs.edit().putString(UPDATE_CHECK_TYPE, type).apply()
    }
}

/**
 * Release notes as plain text: Markdown headings lose their '#', list markers become bullets,
 * bold/code markers are dropped, and runs of blank lines shrink to one.
 */
fun formatChangelogBody(body: String): String =
    body.replace("\r\n", "\n").lines()
        .map { line ->
            val trimmed = line.trim()
            // Trace: "## Fixes" becomes "Fixes", and "- **Seek** `bar`" becomes "• Seek bar". A
            // lone "*text*" keeps its single asterisks, since only "**" pairs are removed. Any
            // line beginning with '#' loses all of its leading hashes.
            when {
                trimmed.startsWith("#") -> trimmed.trimStart('#').trim()
                trimmed.startsWith("- ") || trimmed.startsWith("* ") -> "• " + trimmed.substring(2).trim()
                else -> trimmed
            }.replace("**", "").replace("`", "")
        }
        .joinToString("\n")
        .replace(Regex("\n{3,}"), "\n\n")
        .trim()
