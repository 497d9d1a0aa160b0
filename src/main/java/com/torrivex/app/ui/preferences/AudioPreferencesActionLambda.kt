/*
 * Runs one of four click actions chosen by variant, each reading or writing the shared state:
 * opening a page picked by the visualizer style, sharing a compressed video through a chooser,
 * pasting clipboard text into the state, or copying the state's string to the clipboard. Each
 * branch casts state.value directly, so the state's type must match the variant, and invoke always
 * returns Unit.
 */
package com.torrivex.app.ui.preferences

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.utils.clipboard.SafeClipboard
import com.torrivex.app.utils.media.SharedUrlExtractor
import java.io.File

/**
 * The variant is fixed at construction, but state is read only when invoke runs, so the action
 * sees the state's current value.
 */
internal class AudioPreferencesActionLambda(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Cuboid opens one page and every other style opens the alternate one.
                val isCuboid = state.value as AudioVisualizerStyle == AudioVisualizerStyle.Cuboid
        val alternateLink = "https://demos.example/pen/alternate-visualizer"
        val link = if (isCuboid) "https://demos.example/pen/cuboid-visualizer" else alternateLink
        context.startActivity(android.content.Intent("android.intent.action.VIEW", Uri.parse(link)))
            }
            1 -> {
                val compressedUri = (state.value as VideoCompressorUiState).compressedUri
        val original = (state.value as VideoCompressorUiState).originalName
        if (compressedUri != null) {
            val result = runCatching {
                // A Uri with no path ends the block normally, so nothing is shared and no toast is
                // shown.
                val path = compressedUri.getPath() ?: return@runCatching
                
                // The authority is the package name plus ".provider"; if this call throws,
                // runCatching turns the failure into the toast below.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
                // Keeps everything before the last dot: "trip.mov" becomes "trip_compressed.mp4",
                // "a.b.mkv" becomes "a.b_compressed.mp4", and a name with no dot is kept whole.
                val fileName = if (original != null) original.substringBeforeLast(".") + "_compressed.mp4" else "compressed_video.mp4"

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "video/mp4"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_TITLE, fileName)
                    // Setting clipData together with the read-grant flag lets the granted read
                    // permission reach the app picked in the chooser.
                    clipData = android.content.ClipData.newRawUri(fileName, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                context.startActivity(Intent.createChooser(shareIntent, "Share compressed video"))
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                Toast.makeText(context, context.getString(R.string.toast_cannot_share_video, error.message ?: context.getString(R.string.generic_unknown_error)), Toast.LENGTH_SHORT).show()
            }
        }
            }
            2 -> {
                val clipboard = context.getSystemService("clipboard") as? ClipboardManager
        val primaryClip = clipboard?.getPrimaryClip()
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            // Only the first item is read; null text becomes an empty string, which the blank
            // check skips, so the state keeps its old value.
            val text = primaryClip.getItemAt(0).text?.toString()?.trim() ?: ""
            if (!text.isBlank()) {
                state.value = SharedUrlExtractor.normalizeInput(text)
            }
        }
            }
            else -> {
                // Any variant above 2 lands here and needs state.value to be a String.
                SafeClipboard.copyPlainText(context, "Stream URL", state.value as String, true)
            }
        }
        return Unit
    }
}
