/*
 * Handles two-argument callbacks from the player sheets, with the branch chosen by classId. Id 0
 * starts a subtitle translation and id 1 moves a playlist item. Any other id treats the pair as a
 * composer and changed flags, then emits the subtitle settings column. Translation runs in
 * viewModelScope on Dispatchers.IO and is held in viewModel.translationJob, so a new request
 * replaces the previous one.
 */
package com.torrivex.app.ui.player.controls

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.panels.SubtitleSettingsColorsCard
import com.torrivex.app.ui.player.controls.components.panels.SubtitleSettingsTypographyCard
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesMiscellaneousCard
import com.torrivex.app.ui.theme.LocalSpacing
import com.torrivex.app.ui.theme.Spacing
import java.io.File
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerSheetsBinaryAction(
    val viewModel: PlayerViewModel,
    val classId: Int
) : Function2<Any, Any?, Any?> {
    override fun invoke(first: Any, second: Any?): Any
    {
        when (classId) {
            0 -> {
                val trackNode = first as TrackNode
                val language: String = second as String
                var path: String? = trackNode.externalFilename
                // A track with no externalFilename is skipped, and no job starts.
                if (path != null) {
                    // mpv may only know a local path for a file that was opened from a content URI
                    val mappedUri: String? = viewModel.mpvPathToUriMap.get(path) as String?
                    if (mappedUri != null)
                        path = mappedUri
                    val uri: Uri = if (path.startsWith("/", false)) {
                        Uri.fromFile(File(path))
                    } else {
                        Uri.parse(path)
                    }
                    // Cancelling before the launch keeps at most one translation job in this
                    // field; the old coroutine stops at its next cancellation point.
                    viewModel.translationJob?.cancel()
                    viewModel.translationJob =
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.translateSubtitleTrack(trackNode, uri, language)
                        }
                }
            }

            1 -> {
                // Both arguments must be Int indexes, and they go straight to reorderPlaylistItem.
                val from: Int = first as Int
                val to: Int = second as Int
                viewModel.reorderPlaylistItem(from, to)
            }

            else -> invoke(first as GapComposer, second as Int)
        }
        return Unit
    }

    fun invoke(composer: GapComposer, changed: Int) {
        // Only the two low bits of changed are tested: 3 passes (1, true) and 2 passes (0, false).
        // When shouldExecute returns false, the group is skipped and the earlier output stays.
        if (composer.shouldExecute(changed and 0b1, (changed and 0b11) != 2)) {
            val local = LocalSpacing
            // The spacing is read, but the column uses fixed 16.dp padding and gaps.
            composer.consume(local) as Spacing
            val modifier: Modifier = Modifier.padding(16.dp)
            composer.consume(local) as Spacing
            val policy = columnMeasurePolicy(
                Arrangement.spacedBy(16.dp, Alignment.Top),
                Alignment.Start,
                composer,
                0
            )
            // The key hash, the current locals and the materialized modifier are gathered first,
            // and the Updater calls below then write them into the node.
            val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier: Modifier = composer.materializeModifier(modifier)
            composer.startReusableNode()
            // A new node is created only while inserting; during recomposition the existing node
            // is reused.
            if ((composer.inserting)) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
            // The cards come after the node's properties are set and before end(true), so they
            // become children of this column, stacked in this order with 16.dp gaps.
            SubtitleSettingsTypographyCard(this.viewModel, null, composer, 8)
            SubtitleSettingsColorsCard(this.viewModel, null, composer, 8)
            SubtitlesMiscellaneousCard(null, composer, 0)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
