package com.torrivex.app.utils.storage

/** What a folder scan lists, read from the folder and browser preferences. */
data class MediaScanOptions(
    val showHiddenFolders: Boolean = false,
    val includeNoMediaFolders: Boolean = false,
    val hiddenFolderMarkerNames: Set<String> = setOf(".nomedia"),
    val includeAudio: Boolean = false,
    val minimumAudioDurationSeconds: Int = 0,
    val blacklistedFolders: Set<String> = emptySet(),
) {
    /** Scan results are cached per distinct set of options. */
    val cacheKey: String
        get() = listOf(
            showHiddenFolders, includeNoMediaFolders, hiddenFolderMarkerNames.sorted().joinToString(","),
            includeAudio, minimumAudioDurationSeconds, blacklistedFolders.sorted().joinToString(","),
        ).joinToString("|")

    fun includesAudioDuration(durationMs: Long): Boolean = durationMs >= minimumAudioDurationSeconds * 1000L
}
