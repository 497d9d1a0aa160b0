package com.torrivex.app.ui.player

import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/** Receives an export's progress as a fraction 0..1 (e.g. [VideoFilterLambda] 7 stores it). */
class ProgressCallback(private val onProgress: (Double) -> Any?) {
    /**
     * Polls [transformer] every 200 ms until [completion] is done, handing on each available
     * progress. Runs on the thread the transformer was built on, as media3 requires.
     */
    suspend fun emitProgressUpdates(completion: CompletableDeferred<String?>, transformer: Transformer) {
        val holder = ProgressHolder()
        while (completion.isActive) {
            if (transformer.getProgress(holder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                onProgress(holder.progress / 100.0)
            }
            delay(200)
        }
    }
}
