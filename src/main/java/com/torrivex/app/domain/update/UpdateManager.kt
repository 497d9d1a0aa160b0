package com.torrivex.app.domain.update

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Asks the release server for the newest release of a channel, downloads its APK into the cache
 * and hands it to the installer. The server answers `GET <base>/releases?channel=<name>` with a
 * JSON list of releases (`tag_name`, `name`, `version_code`, `body`, `published_at`,
 * `assets[{name, size, browser_download_url}]`), newest first. The base URL is the
 * `update_server_url` value of the "mpvrx_prefs" preferences, so a test points it at this machine.
 */
class UpdateManager(val context: Context) {
    private val updateDir get() = File(context.cacheDir, "updates")

    private val serverUrl: String
        get() = context.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE)
            .getString("update_server_url", null) ?: DEFAULT_SERVER_URL

    /** The newest release of [channel] if it is newer than the installed build, else null. */
    suspend fun checkForUpdate(channel: AppUpdateChannel): Result<Release?> = withContext(Dispatchers.IO) {
        runCatching {
            val url = serverUrl.trimEnd('/') + "/releases?channel=" + channel.name.lowercase()
            val connection = open(url)
            val text = try {
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            val array = JSONArray(text)
            val release = (0 until array.length()).map { parseRelease(array.getJSONObject(it)) }
                .firstOrNull { it.apkUrl != null }
            release?.takeIf { (it.versionCode ?: 0) > installedVersionCode() }
        }
    }

    /** The fully downloaded APK of [release], or null when it is not in the cache. */
    fun getApkFile(release: Release): File? =
        apkFile(release).takeIf { it.isFile && (release.apkSize <= 0L || it.length() == release.apkSize) }

    /** Downloads the APK of [release], emitting the fraction done from 0 to 1. */
    fun downloadApk(release: Release): Flow<Float> = flow {
        val url = release.apkUrl ?: throw IOException("Release has no APK")
        val target = apkFile(release)
        target.parentFile?.mkdirs()
        val partial = File(target.path + ".part")
        val connection = open(url)
        try {
            val total = connection.contentLengthLong.takeIf { it > 0 } ?: release.apkSize
            var done = 0L
            connection.inputStream.use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) emit((done.toFloat() / total).coerceAtMost(1f))
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
        if (!partial.renameTo(target)) throw IOException("Cannot store ${target.name}")
        emit(1f)
    }.flowOn(Dispatchers.IO)

    fun clearCache() {
        updateDir.deleteRecursively()
    }

    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        if (connection.responseCode !in 200..299) {
            connection.disconnect()
            throw IOException("HTTP ${connection.responseCode}")
        }
        return connection
    }

    private fun apkFile(release: Release) = File(updateDir, "update-${release.tagName}.apk")

    private fun installedVersionCode(): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    }

    private fun parseRelease(json: JSONObject): Release {
        val tag = json.getString("tag_name")
        val apk = json.optJSONArray("assets")?.let { assets ->
            (0 until assets.length()).map { assets.getJSONObject(it) }.firstOrNull { it.optString("name").endsWith(".apk") }
        }
        val published = json.optString("published_at")
        return Release(
            tagName = tag,
            version = json.optString("name").ifBlank { tag.removePrefix("v") },
            versionCode = if (json.has("version_code")) json.getInt("version_code") else null,
            body = json.optString("body"),
            publishedAt = published,
            publishTimestamp = parseTimestamp(published),
            apkUrl = apk?.optString("browser_download_url")?.takeIf { it.isNotBlank() },
            apkSize = apk?.optLong("size") ?: 0L,
        )
    }

    private fun parseTimestamp(value: String): Long = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    companion object {
        const val DEFAULT_SERVER_URL = "https://updates.torrivex.app"
    }
}
