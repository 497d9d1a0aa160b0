/*
 * Runs site downloads as yt-dlp processes. Each job's state is kept in a StateFlow that screens
 * and the service collect, and in a database table. At construction it has the dao requeue running
 * rows, merges stored jobs with any enqueued meanwhile, and restarts those still queued. Every
 * state change goes through change, which updates the flow and saves most updates. The running map
 * ties job ids to their coroutines so that cancel and remove can stop them. runJob builds the
 * command and reads its output into progress, an output path or an error log.
 */
package com.torrivex.app.domain.download

import android.content.Context
import android.os.Environment
import com.torrivex.app.database.dao.YtdlpDownloadJobDao_Impl
import com.torrivex.app.database.entities.YtdlpDownloadJobEntity
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * Site downloads through yt-dlp. Jobs live in [jobs] and in `ytdlp_download_jobs`; jobs that were
 * running when the app stopped are queued again at start.
 */
class YtdlpDownloadEngine(
    val context: Context,
    private val preferences: YtdlPreferences,
    private val dao: YtdlpDownloadJobDao_Impl,
) {
    /**
     * SupervisorJob keeps one failing job or write from cancelling the others; IO suits the
     * database and process work.
     */
    val persistenceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val _jobs = MutableStateFlow<List<Job>>(emptyList())
    val jobs: StateFlow<List<Job>> = _jobs.asStateFlow()
    /**
     * runJob, cancel and remove reach this map from different threads, so every access holds its
     * lock.
     */
    private val running = HashMap<Int, kotlinx.coroutines.Job>()
    /**
     * The highest id ever handed out, kept so that ids of removed jobs are never given out again.
     */
    private var lastId = 0

    enum class JobState { QUEUED, RUNNING, SUCCESS, FAILED, CANCELLED }

    /**
     * An immutable snapshot that change replaces through copy. progress is a percent from 0 to
     * 100, as yt-dlp prints it.
     */
    data class Job(
        val id: Int,
        val url: String,
        val title: String,
        val directory: String,
        val formatSelector: String,
        val state: JobState = JobState.QUEUED,
        val progress: Float = 0f,
        val progressText: String = "",
        val speed: String = "",
        val eta: String? = null,
        val detail: String = "",
        val error: String? = null,
        val outputFile: String? = null,
        val createdAt: Long = System.currentTimeMillis(),
    ) {
        /** Progress in percent (0–100). */
        val progressPercent: Float get() = progress

        /** Plays the finished file in the app's player under the job's title. */
        fun open(context: Context) = okhttp3.internal.http2.ReaderRunnable(15, this, context).invoke()
    }

    /** Done once the stored jobs are read in; a new job is written after, so a job removed meanwhile is not read back. */
    private val storedJobsRead = kotlinx.coroutines.CompletableDeferred<Unit>()

    init {
        persistenceScope.launch {
            dao.requeueRunning(System.currentTimeMillis())
            val stored = dao.getAll().map { it.toJob() }
            // Stored jobs come before jobs enqueued during the read. If a job is in both, the
            // in-memory copy is kept.
            _jobs.update { current -> stored.filter { old -> current.none { it.id == old.id } } + current }
            storedJobsRead.complete(Unit)
            // Only QUEUED jobs restart, each in its own coroutine; after requeueRunning this
            // includes the jobs that were interrupted.
            stored.filter { it.state == JobState.QUEUED }.forEach { persistenceScope.launch { runJob(it) } }
        }
    }

    /** Queues [url] and starts it at once; a link already queued, running or done gives its job. */
    fun enqueue(url: String, title: String = url, formatSelector: String = DEFAULT_FORMAT): Job {
        // The downloads screen keys job rows by url: a link keeps one job (a failed or cancelled one is replaced).
        _jobs.value.firstOrNull { it.url == url }?.let { old -> if (old.state != JobState.FAILED && old.state != JobState.CANCELLED) return old else remove(old.id) }
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "downloads")
        // Past every id given out, removed jobs' too: a removed job's late state change must not reach a new one.
        val id = maxOf((System.currentTimeMillis() / 1000).toInt(), (_jobs.value.maxOfOrNull { it.id } ?: 0) + 1, lastId + 1).also { lastId = it }
        val job = Job(id, url, title, directory.absolutePath, formatSelector)
        _jobs.update { it + job }
        // Writes the row before runJob starts, so a stored job exists even before its first state
        // change.
        persistenceScope.launch { storedJobsRead.await(); persist(job); runJob(job) }
        return job
    }

    fun currentJob(id: Int): Job? = _jobs.value.firstOrNull { it.id == id }

    suspend fun runJob(job: Job) {
        // Registers this coroutine's Job so that cancel or remove can stop the process.
        val self = kotlinx.coroutines.currentCoroutineContext()[kotlinx.coroutines.Job]
        if (self != null) synchronized(running) { running[job.id] = self }
        try {
            // A job that was cancelled while still queued never starts.
            if (currentJob(job.id)?.state == JobState.CANCELLED) return
            if (!YtdlpManager.isPlaybackRuntimeReady(context)) {
                change(job.id) { it.copy(state = JobState.FAILED, error = "yt-dlp runtime is not installed") }
                return
            }
            change(job.id) { it.copy(state = JobState.RUNNING) }
            File(job.directory).mkdirs()
            var output: String? = null
            // The executable comes first, followed by the yt-dlp script path. --newline makes
            // every progress update its own line. --print after_move:filepath prints the final
            // file path. "--" stops option parsing, so the url is always read as a url.
            val args = listOf(
                YtdlpManager.getExecutablePath(context), File(YtdlpManager.getYtdlDir(context), "yt-dlp").path,
                "--ignore-config", "--newline", "--no-playlist", "-f", job.formatSelector,
                "-o", File(job.directory, "%(title)s [%(id)s].%(ext)s").path,
                "--print", "after_move:filepath",
            ) + (if (preferences.writeSubs.get()) listOf("--write-subs") else emptyList()) +
                (if (preferences.writeAutoSubs.get()) listOf("--write-auto-subs") else emptyList()) +
                preferences.subtitleLanguages.get().takeIf { it.isNotEmpty() }?.let { listOf("--sub-langs", it.joinToString(",")) }.orEmpty() + listOf("--", job.url)
            val log = StringBuilder()
            val ok = YtdlpManager.runProcess(args, context) { line ->
                val progress = parseProgress(line)
                when {
                    // Each line is classed in order. A progress line updates the job, and an
                    // absolute path to an existing file becomes the output, with the last such
                    // line winning. Anything else goes to the log, whose last ERROR line becomes
                    // the failure message.
                    progress != null -> change(job.id) { it.copy(progress = progress.first, progressText = line.removePrefix("[download]").trim(), speed = progress.second, eta = progress.third) }
                    line.startsWith("/") && File(line).isFile -> output = line
                    else -> log.appendLine(line)
                }
            }
            // Success forces progress to 100 even if the last progress line showed less.
            if (ok) change(job.id) { it.copy(state = JobState.SUCCESS, progress = 100f, outputFile = output, detail = "") }
            else change(job.id) { it.copy(state = JobState.FAILED, error = log.lines().lastOrNull { l -> l.startsWith("ERROR") } ?: "yt-dlp failed") }
        } catch (e: CancellationException) {
            // Only a RUNNING job becomes CANCELLED, so a state that cancel already set stays as it
            // is. The exception is rethrown so the coroutine really ends as cancelled.
            change(job.id) { if (it.state == JobState.RUNNING) it.copy(state = JobState.CANCELLED, detail = "") else it }
            throw e
        } catch (e: Exception) {
            change(job.id) { it.copy(state = JobState.FAILED, error = e.message ?: "Unknown error") }
        } finally {
            // If cancel or remove has already taken the entry, this removal does nothing.
            synchronized(running) { running.remove(job.id) }
        }
    }

    /**
     * Marks the job first, so a queued job that has not started yet sees CANCELLED and returns at
     * once.
     */
    fun cancel(id: Int) {
        change(id) { it.copy(state = JobState.CANCELLED, detail = "") }
        synchronized(running) { running.remove(id) }?.cancel()
    }

    /**
     * Once the job is gone from the list, any late change for this id finds nothing, so it is
     * neither shown nor saved.
     */
    fun remove(id: Int) {
        synchronized(running) { running.remove(id) }?.cancel()
        _jobs.update { list -> list.filterNot { it.id == id } }
        persistenceScope.launch { dao.deleteById(id) }
    }

    fun remove(job: Job) = remove(job.id)

    /**
     * An unknown id changes nothing and saves nothing. A RUNNING job with non-empty progressText
     * only changes memory, so progress lines skip the database. The switch to RUNNING is still
     * saved, because progressText is empty then.
     */
    private fun change(id: Int, transform: (Job) -> Job) {
        var changed: Job? = null
        _jobs.update { list -> list.map { if (it.id == id) transform(it).also { new -> changed = new } else it } }
        val job = changed ?: return
        if (job.state != JobState.RUNNING || job.progressText.isEmpty()) persistenceScope.launch { persist(job) }
    }

    /**
     * Uses the current time as the row's update time on every write.
     */
    private suspend fun persist(job: Job) = dao.upsert(
        YtdlpDownloadJobEntity(job.id, job.url, job.title, job.directory, job.formatSelector, job.state.name, job.progress, job.detail, job.error, job.outputFile, job.createdAt, System.currentTimeMillis())
    )

    /**
     * A stored state name that matches no constant is read as QUEUED, and the stored percent
     * becomes progress.
     */
    private fun YtdlpDownloadJobEntity.toJob() = Job(
        id, url, title, directory, formatSelector, JobState.entries.firstOrNull { it.name == state } ?: JobState.QUEUED,
        progressPercent, detail = detail, error = error, outputFile = outputFile, createdAt = createdAt,
    )

    companion object {
        // yt-dlp selector: best video plus best audio, or else the best single file.
        const val DEFAULT_FORMAT = "bv*+ba/b"
        private val progressLine = Regex("""^\[download]\s+([\d.]+)%(?:.*?\bat\s+(\S+))?(?:.*?\bETA\s+(\S+))?""")

        /** Percent, speed and ETA of a `[download]  42.5% of 10MiB at 1.2MiB/s ETA 00:07` line. */
        fun parseProgress(line: String): Triple<Float, String, String?>? {
            val match = progressLine.find(line) ?: return null
            // "[download]  42.5% of 10MiB at 1.2MiB/s ETA 00:07" gives 42.5, "1.2MiB/s" and
            // "00:07". "[download] 100% of 10MiB" gives 100, "" and null. An unparsable number
            // gives null.
            val percent = match.groupValues[1].toFloatOrNull() ?: return null
            return Triple(percent, match.groupValues[2], match.groupValues[3].ifEmpty { null })
        }
    }
}
