package com.torrivex.app.ui.player.clip

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CompletableDeferred

/**
 * The [Transformer.Listener] registered on the transformer: it completes [completion] with null when the export
 * finishes, or with an error message when it fails.
 */
internal class CompletionListener(
    private val completion: CompletableDeferred<String?>,
) : Transformer.Listener {
    /**
     * Success completes with null; onError always completes with a message, so callers can treat
     * null alone as success.
     */
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        completion.complete(null)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        // A missing or blank exception message becomes a fixed text, so a failure is never
        // mistaken for success.
        completion.complete(exportException.message?.takeIf { it.isNotBlank() } ?: "Media3 clip export failed")
    }
}
