/*
 * Bundles one full set of compression settings in one data class: preset, target size in
 * megabytes, codec, resolution height, frame rate, audio options, display flags, metadata choice
 * and save mode.
 */
package com.torrivex.app.ui.browser.dialogs

internal data class CompressionTemplate(
    val preset: VideoCompressionPreset,
    val targetSizeMb: Float,
    val videoCodec: String,
    val targetResolutionHeight: Int,
    val targetFps: Int,
    val removeAudio: Boolean,
    val audioBitrate: Int,
    val audioVolume: Float,
    val showBitrate: Boolean,
    val useMbps: Boolean,
    val preserveMetadata: Boolean,
    val saveMode: VideoCompressorSaveMode
)
