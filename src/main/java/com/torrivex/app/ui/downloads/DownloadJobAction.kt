/*
 * Maps a job and an action code to a callback that cancels, requeues, removes, or deletes the job
 * through the engine. Retry rewrites the engine's job list, relaunches the job on the engine's
 * persistence scope, and starts the download foreground service.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.downloads

import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.download.YtdlpDownloadEngine.JobState
import com.torrivex.app.domain.download.YtdlpDownloadService
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun DownloadJobAction(
    job: YtdlpDownloadEngine.Job,
    engine: YtdlpDownloadEngine,
    scope: LazyItemScopeImpl
): Function0<Unit> {
    // Code 3 matches no listed branch, so this overload always yields the callback that deletes
    // the output file and then removes the job.
    return DownloadJobAction(engine, job, 3)
}

// action: 0 = cancel, 1 = retry, 2 = remove, otherwise delete the output file and remove
fun DownloadJobAction(
    engine: YtdlpDownloadEngine,
    job: YtdlpDownloadEngine.Job,
    action: Int
): Function0<Unit> {
    return when (action) {
        0 -> {
            { engine.cancel(job.id) }
        }
        1 -> {
            {
                val id = job.id
                // Put a failed or cancelled job back into the queue with its progress reset
                engine._jobs.update { jobs ->
                    jobs.map { current ->
                        if (current.id == id &&
                            (current.state == JobState.FAILED || current.state == JobState.CANCELLED)
                        ) {
                            // Copying keeps the id and the other fields, so the job is requeued at
                            // its same list position.
                            current.copy(
                                state = JobState.QUEUED,
                                progress = 0f,
                                speed = "",
                                eta = null,
                                error = null
                            )
                        } else {
                            // Other jobs, and this job in any other state, pass through unchanged.
                            current
                        }
                    }
                }
                // The job is looked up after the update so runJob gets the requeued copy rather
                // than the job captured by the callback. A null result launches nothing.
                val queued = engine.currentJob(id)
                if (queued != null) {
                    engine.persistenceScope.launch {
                        engine.runJob(queued)
                    }
                }
                val context = engine.context
                // The service is started even when no job was launched.
                context.startForegroundService(Intent(context, YtdlpDownloadService::class.java))
            }
        }
        2 -> {
            { engine.remove(job.id) }
        }
        else -> {
            {
                val outputFile = job.outputFile
                if (outputFile != null) {
                    // A false result or a thrown error from delete is ignored, so the job is still
                    // removed below.
                    try {
                        File(outputFile).delete()
                    } catch (e: Throwable) {
                    }
                }
                // Removal happens whether or not an output path was set.
                engine.remove(job.id)
            }
        }
    }
}
