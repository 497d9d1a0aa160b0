/*
 * Sealed result with three top-level implementations, which the nested aliases expose as
 * AutoCropAnalysisResult.Detected, NoBars and Unavailable.
 */
package com.torrivex.app.ui.player

sealed interface AutoCropAnalysisResult {
    typealias Detected = com.torrivex.app.ui.player.Detected
    typealias NoBars = com.torrivex.app.ui.player.NoBars
    typealias Unavailable = com.torrivex.app.ui.player.Unavailable
}
