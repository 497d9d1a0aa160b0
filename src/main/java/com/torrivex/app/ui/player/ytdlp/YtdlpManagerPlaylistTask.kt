/*
 * Wraps the AI rename dialog's captured Compose states, coroutine scope and AiService as a suspend
 * lambda that runs ExtractPlaylistTasks.renameAll. The fields are held with star types and cast
 * back to their concrete types only when the lambda is invoked. The generic casts are unchecked,
 * so a mismatched element type would only show up inside renameAll.
 */
package com.torrivex.app.ui.player.ytdlp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.browser.dialogs.PreviewItem
import com.torrivex.app.ui.browser.dialogs.RenamePhase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The AI batch rename's generate step (RenameDialogActionLambda kind 2): [ExtractPlaylistTasks.renameAll] with the captured states. */
@Suppress("UNCHECKED_CAST")
class YtdlpManagerPlaylistTask(
    private val previewMap: SnapshotStateMap<*, *>,
    private val suggestionMap: SnapshotStateMap<*, *>,
    private val items: ArrayList<*>,
    private val phase: MutableState<*>,
    private val status: MutableState<*>,
    private val state: MutableState<*>,
    private val scope: CoroutineScope,
    private val service: AiService,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope argument is not used: renameAll gets the captured scope and service, and
     * a new ExtractPlaylistTasks is created on every invocation.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        ExtractPlaylistTasks().renameAll(
            previewMap as SnapshotStateMap<String, Boolean>, suggestionMap as SnapshotStateMap<String, String?>,
            items as ArrayList<Video>, phase as MutableState<RenamePhase>, status as MutableState<String>,
            state as MutableState<List<PreviewItem>>, scope, service,
        )
    }
}
