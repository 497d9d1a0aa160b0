/*
 * Presents crash details after an uncaught exception, or hands over to the debug log viewer.
 * installCrashHandler captures the stack trace, starts this activity in a fresh task and kills the
 * process. onCreate then shows the trace and reads logcat in the background into the logcat field.
 * Copy and share both join device info, trace and logcat through concatLogs, which drops blank
 * sections. A click before logcat has been read therefore gives text with no Logcat part.
 */
package com.torrivex.app.presentation.crash

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.mikepenz.markdown.m3.ComposableSingletonsMarkdownLambda0
import com.torrivex.app.R
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.Continuation
import kotlin.system.exitProcess

/**
 * Shown after an uncaught exception (the handler of [installCrashHandler] starts it in a new task
 * with the stack trace), or as the debug log viewer when started with `debug_logs_mode=true`.
 */
class CrashActivity : ComponentActivity() {
    /**
     * Holds the logcat text for copy and share. It stays empty until the coroutine started in
     * onCreate finishes, and both buttons read whatever it holds at click time.
     */
    @JvmField
    var logcat: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Debug mode returns here, so it neither reads the crash extra nor starts the logcat read
        // below.
        if (intent.getBooleanExtra("debug_logs_mode", false)) {
            setContent { MaterialTheme { DebugLogsScreen(onBack = { finish() }) } }
            return
        }
        // A missing extra gives an empty trace, which concatLogs later leaves out of copied or
        // shared text.
        val crashLog = intent.getStringExtra(EXTRA_CRASH_LOG).orEmpty()
        // Reading logcat blocks, so it runs on the IO dispatcher. lifecycleScope cancels the job
        // if the activity is destroyed before the read finishes.
        lifecycleScope.launch { logcat = withContext(Dispatchers.IO) { collectLogcat() } }
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(R.string.crash_screen_fix_crash), style = MaterialTheme.typography.headlineSmall)
                        // Weight 1 gives the trace the space left over by the heading and the
                        // button row, and the trace scrolls when it is longer than that space.
                        SelectionContainer(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
                            Text(crashLog, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = { copyLogs(crashLog) }) { Text("Copy") }
                            OutlinedButton(onClick = { shareLogs(crashLog) }, content = ComposableSingletonsMarkdownLambda0(7) as @Composable RowScope.() -> Unit)
                            // Restart: the launch intent can be null, in which case the activity
                            // only finishes and nothing new is started.
                            Button(onClick = {
                                finish()
                                packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
                            }, content = ComposableSingletonsMarkdownLambda0(8) as @Composable RowScope.() -> Unit)
                        }
                    }
                }
            }
        }
    }

    private fun copyLogs(crashLog: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("mpvrx_crash_logs", concatLogs(collectDeviceInfo(), crashLog, logcat)))
    }

    private fun shareLogs(crashLog: String) {
        // Builds the same combined text as copyLogs and hands it to exportDebugLogs with the
        // localized share title.
        exportDebugLogs(this, concatLogs(collectDeviceInfo(), crashLog, logcat), getString(R.string.crash_screen_share))
    }

    companion object {
        const val EXTRA_CRASH_LOG = "crash_log"

        /** Makes uncaught exceptions open [CrashActivity] with the stack trace instead of closing silently. */
        @JvmStatic
        fun installCrashHandler(application: Application) {
            // Replaces the default handler for every thread; the handler that was set before is
            // not called afterwards.
            Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
                val trace = StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
                // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
                // required. CLEAR_TASK drops the task's existing activities, so only the crash
                // screen is left.
                application.startActivity(
                    Intent(application, CrashActivity::class.java)
                        .putExtra(EXTRA_CRASH_LOG, trace)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                // The dying process is ended right after the start request. killProcess normally
                // does not return, and exitProcess only runs if it does.
                Process.killProcess(Process.myPid())
                exitProcess(10)
            }
        }

        /**
         * Builds three lines: maker, model and device code; release and API level; supported ABIs.
         * The last line has no trailing newline, so the separators in concatLogs leave exactly one
         * blank line between sections.
         */
        @JvmStatic
        fun collectDeviceInfo(): String = buildString {
            appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL} (${Build.DEVICE})")
            appendLine("Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            append("ABIs: ${Build.SUPPORTED_ABIS.joinToString()}")
        }

        /** The logcat buffer this app may read (its own processes) in threadtime form, or "" when logcat cannot be run. */
        @JvmStatic
        fun collectLogcat(): String = try {
            // -d dumps the current buffer and exits instead of following it, and threadtime is the
            // form parseLogcat's pattern expects. stderr is merged into stdout, so error output is
            // read along with the rest rather than left in its own pipe.
            val process = ProcessBuilder("logcat", "-d", "-v", "threadtime").redirectErrorStream(true).start()
            // Reading to the end before waitFor lets the process finish writing; waiting first
            // could stall once the pipe fills. Any exception, including logcat not being runnable,
            // yields an empty string.
            process.inputStream.bufferedReader().use { it.readText() }.also { process.waitFor() }
        } catch (e: Exception) {
            ""
        }

        @JvmStatic
        fun concatLogs(deviceInfo: String, crashLogs: String, logcat: String): String = buildString {
            append(deviceInfo)
            // Example: device info "D", trace "T\n" and a blank logcat give "D\n\nException:\nT".
            // Trailing whitespace is trimmed, and a blank section adds no header.
            if (crashLogs.isNotBlank()) append("\n\nException:\n").append(crashLogs.trimEnd())
            if (logcat.isNotBlank()) append("\n\nLogcat:\n").append(logcat.trimEnd())
        }

        /**
         * Merged coroutine body; id 2 is the compressor result's background save (SaveResultAction, API 29+)
         * of the compressed file [uri]. Its other ids are started by no built file and refuse.
         */
        class ShareLogsTask(
            private val uri: Uri, private val viewModel: Any?, private val state: Any?, private val context: Context,
            @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val classId: Int,
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) = when (classId) {
                2 -> (viewModel as VideoCompressorViewModel).saveCompressedResult(context, uri, state as VideoCompressorUiState)
                else -> throw IllegalArgumentException("no lambda $classId")
            }
        }
    }
}
