/*
 * Manages a yt-dlp zipapp kept in the app's files directory and run under a Python interpreter,
 * and decides which links need it. An install downloads the script to a .part file, renames it
 * into place, records its channel and asks it for its version, then publishes the result through
 * installationInfo. installStable, installNightly, updateBinary and clearInstalledBinary hold
 * installMutex while they work. runProcess runs commands in that directory and kills the process
 * when the calling coroutine is cancelled. The URL helpers and parsePlaylistMetadata work only on
 * link strings and yt-dlp's JSON output.
 */
package com.torrivex.app.ui.player.ytdlp

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** What is installed: the yt-dlp script in [YtdlpManager.getYtdlDir], its channel and version. */
data class YtdlpInstallationInfo(
    val isInstalled: Boolean,
    val channel: YtdlpReleaseChannel?,
    val version: String?,
)

/** One playlist as `yt-dlp --flat-playlist --dump-single-json` describes it. */
data class YtdlpPlaylistMetadata(
    val source: String,
    val title: String,
    val entries: List<Entry>,
) {
    /**
     * The url is required, while title and duration are null when yt-dlp omits them.
     */
    data class Entry(val url: String, val title: String?, val durationSeconds: Double?)
}

/**
 * yt-dlp runs as a Python zipapp (`<files>/ytdlp/yt-dlp`) under the bundled Python runtime (see
 * [getExecutablePath]). Install and update download the zipapp from the release host, whose base URL
 * is the `ytdlp_release_url` value of the "mpvrx_prefs" preferences when set.
 */
object YtdlpManager {
    /**
     * Held by the install, update and clear entry points so that those operations do not overlap
     * on the directory.
     */
    val installMutex = Mutex()
    /**
     * Null until the first refresh, install or clear; each of these replaces it with a fresh read
     * of the directory's files.
     */
    val _installationInfo = MutableStateFlow<YtdlpInstallationInfo?>(null)
    val installationInfo: StateFlow<YtdlpInstallationInfo?> = _installationInfo.asStateFlow()

    /**
     * The directory is created on every call when missing, so callers that care check isDirectory
     * afterwards.
     */
    fun getYtdlDir(context: Context): File = File(context.filesDir, "ytdlp").apply { mkdirs() }

    /** The Python interpreter shipped as a native library, or the host's `python3`. */
    fun getExecutablePath(context: Context): String =
        File(context.applicationInfo.nativeLibraryDir ?: "", "libpython.so").takeIf { it.isFile }?.absolutePath ?: "python3"

    /**
     * Only makes sure the yt-dlp directory exists, logging when it cannot be created, and returns
     * whether it is a directory.
     */
    suspend fun prepareRuntimeAssets(context: Context, log: (String) -> Unit): Boolean = withContext(Dispatchers.IO) {
        val dir = getYtdlDir(context)
        if (!dir.isDirectory) log("Cannot create ${dir.path}")
        dir.isDirectory
    }

    /**
     * Ready means the script file exists; neither the interpreter nor the version file is checked.
     */
    fun isPlaybackRuntimeReady(context: Context): Boolean = File(getYtdlDir(context), "yt-dlp").isFile

    /**
     * Installs the stable channel while streaming progress to log; unlike the entry points below,
     * it does not take installMutex itself.
     */
    suspend fun installYtdlp(context: Context, log: (String) -> Unit): Boolean = install(context, YtdlpReleaseChannel.STABLE, log)

    /**
     * Log lines are dropped here, so the outcome shows only in the return value and in
     * installationInfo.
     */
    suspend fun installStable(context: Context): Boolean = installMutex.withLock { install(context, YtdlpReleaseChannel.STABLE) {} }

    suspend fun installNightly(context: Context): Boolean = installMutex.withLock { install(context, YtdlpReleaseChannel.NIGHTLY) {} }

    /** Reinstalls from the channel the installed copy came from. */
    suspend fun updateBinary(context: Context): Boolean = installMutex.withLock {
        // Only a recorded NIGHTLY channel is kept; STABLE, UNKNOWN or a missing channel file all
        // reinstall from stable.
        val channel = readInstallationInfo(context).channel?.takeIf { it == YtdlpReleaseChannel.NIGHTLY } ?: YtdlpReleaseChannel.STABLE
        install(context, channel) {}
    }

    suspend fun clearInstalledBinary(context: Context) = installMutex.withLock {
        // Deletes everything in the directory, including the channel and version files, so the
        // refreshed info reports not installed with a null channel and version.
        withContext(Dispatchers.IO) { getYtdlDir(context).listFiles()?.forEach { it.deleteRecursively() } }
        _installationInfo.value = readInstallationInfo(context)
    }

    suspend fun refreshInstallationInfo(context: Context) {
        // The files are read on the IO dispatcher and the result is then published to observers.
        _installationInfo.value = withContext(Dispatchers.IO) { readInstallationInfo(context) }
    }

    fun readInstallationInfo(context: Context): YtdlpInstallationInfo {
        val dir = getYtdlDir(context)
        // The trimmed text of the channel file must equal an enum name; any other text maps to
        // UNKNOWN, and a missing file gives null.
        val channel = File(dir, "channel").takeIf { it.isFile }?.readText()?.trim()
            ?.let { name -> YtdlpReleaseChannel.entries.firstOrNull { it.name == name } ?: YtdlpReleaseChannel.UNKNOWN }
        return YtdlpInstallationInfo(File(dir, "yt-dlp").isFile, channel, File(dir, "version").takeIf { it.isFile }?.readText()?.trim())
    }

    private suspend fun install(context: Context, channel: YtdlpReleaseChannel, log: (String) -> Unit): Boolean = withContext(Dispatchers.IO) {
        // A stored ytdlp_release_url overrides the default release location for both channels;
        // without it, nightly and stable download from different release repositories.
        val base = context.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).getString("ytdlp_release_url", null)
            ?: if (channel == YtdlpReleaseChannel.NIGHTLY) "https://github.com/yt-dlp/yt-dlp-nightly-builds/releases/latest/download"
            else "https://github.com/yt-dlp/yt-dlp/releases/latest/download"
        val dir = getYtdlDir(context)
        // The download goes to a .part file so an interrupted transfer does not replace a working
        // script; the catch block deletes it.
        val partial = File(dir, "yt-dlp.part")
        try {
            log("Downloading yt-dlp (${channel.name.lowercase()})")
            // Trailing slashes are trimmed so that the base and the file name join with a single
            // slash: a base ending in "download/" becomes ".../download/yt-dlp".
            val connection = URL(base.trimEnd('/') + "/yt-dlp").openConnection() as HttpURLConnection
            try {
                // A non-2xx status becomes an IOException carrying the HTTP code, which the catch
                // block logs before returning false.
                if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
                partial.outputStream().use { out -> connection.inputStream.use { it.copyTo(out) } }
            } finally {
                connection.disconnect()
            }
            if (!partial.renameTo(File(dir, "yt-dlp"))) throw IOException("Cannot store yt-dlp")
            File(dir, "channel").writeText(channel.name)
            val version = StringBuilder()
            // The version is whatever the new script prints for --version, with each line trimmed
            // and appended; the exit status is not checked.
            runProcess(listOf(getExecutablePath(context), File(dir, "yt-dlp").path, "--version"), context) { version.append(it.trim()) }
            File(dir, "version").writeText(version.toString())
            log("yt-dlp $version installed")
            true
        } catch (e: Exception) {
            partial.delete()
            log("Install failed: ${e.message}")
            false
        } finally {
            // Runs on both success and failure, so observers always see the directory's current
            // state.
            _installationInfo.value = readInstallationInfo(context)
        }
    }

    /** Runs [args], handing each output line to [onLine]; true when the process exits with 0. Cancelling kills it. */
    suspend fun runProcess(args: List<String>, context: Context, onLine: (String) -> Unit): Boolean = withContext(Dispatchers.IO) {
        // stderr is merged into stdout so that onLine sees both; the working directory is the
        // yt-dlp folder.
        val process = ProcessBuilder(args).directory(getYtdlDir(context)).redirectErrorStream(true).start()
        // Started undispatched so the watcher is already waiting in awaitCancellation before
        // reading starts; cancelling the caller cancels it, and its finally block destroys the
        // process.
        val watcher = launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                awaitCancellation()
            } finally {
                process.destroy()
            }
        }
        try {
            // The blocking read and waitFor run interruptibly so that cancellation can interrupt
            // them; the result is true only for exit code 0.
            runInterruptible {
                process.inputStream.bufferedReader().forEachLine(onLine)
                process.waitFor() == 0
            }
        } finally {
            // Stops the watcher and destroys the process after a normal exit too, including when
            // onLine throws.
            watcher.cancel()
            process.destroy()
        }
    }

    /** A YouTube watch link that carries a playlist becomes the playlist link itself. */
    fun canonicalPlaylistSource(url: String): String {
        // A watch link with list=PL1 on a host containing "youtu" becomes the playlist address
        // with list=PL1; links without a list parameter, or on other hosts, come back unchanged.
        val uri = Uri.parse(url)
        val list = uri.getQueryParameter("list")
        return if (list != null && uri.host.orEmpty().contains("youtu")) "https://www.youtube.com/playlist?list=$list" else url
    }

    /**
     * Only http or https links qualify, and only when they have a list parameter, "playlist" or
     * "/channel/" in the path, or a path starting with "/@".
     */
    fun isPotentialPlaylistUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return (uri.scheme == "http" || uri.scheme == "https") &&
            (uri.getQueryParameter("list") != null || uri.path.orEmpty().contains("playlist") ||
                uri.path.orEmpty().contains("/channel/") || uri.path.orEmpty().startsWith("/@"))
    }

    fun parsePlaylistMetadata(source: String, json: String): YtdlpPlaylistMetadata? {
        // Text before the first '{', such as log lines printed ahead of the JSON, is skipped; with
        // no '{' the whole string is parsed, and unparseable input gives null.
        val root = try {
            JSONObject(json.substring(json.indexOf('{').coerceAtLeast(0)))
        } catch (e: Exception) {
            return null
        }
        // Without an entries array the JSON does not describe a playlist, so the result is null.
        val array = root.optJSONArray("entries") ?: return null
        val entries = (0 until array.length()).mapNotNull { index ->
            val entry = array.optJSONObject(index) ?: return@mapNotNull null
            // An entry falls back from url to webpage_url and is dropped when it has neither;
            // optDouble returns NaN for a missing duration, which becomes null.
            val url = optionalString(entry, "url") ?: optionalString(entry, "webpage_url") ?: return@mapNotNull null
            YtdlpPlaylistMetadata.Entry(url, optionalString(entry, "title"), entry.optDouble("duration").takeUnless { it.isNaN() })
        }
        // A list whose entries were all dropped gives null, and the playlist title falls back to
        // the source link.
        return if (entries.isEmpty()) null else YtdlpPlaylistMetadata(source, optionalString(root, "title") ?: source, entries)
    }

    /** Links mpv cannot open by itself: http(s) pages that are not a plain media file. */
    fun requiresYtdlp(url: String): Boolean {
        // Only the last path segment is checked, so a link ending in clip.mp4 plays directly,
        // while a page path with no extension yields "" and needs yt-dlp; non-http schemes always
        // return false.
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        val extension = uri.lastPathSegment.orEmpty().substringAfterLast('.', "").lowercase()
        return extension !in directMediaExtensions
    }

    /** The string under [key], or null when it is missing, JSON null or blank. */
    fun optionalString(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key).takeIf { it.isNotBlank() }

    /**
     * Lowercase extensions that mpv opens without yt-dlp, including HLS (m3u8) and DASH (mpd)
     * manifests.
     */
    private val directMediaExtensions = setOf(
        "mp4", "mkv", "webm", "mov", "avi", "m4v", "ts", "m3u8", "mpd", "mp3", "m4a", "flac", "ogg", "opus", "wav", "aac",
    )
}
