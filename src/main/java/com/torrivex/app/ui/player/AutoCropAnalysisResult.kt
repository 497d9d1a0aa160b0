package com.torrivex.app.ui.player

/**
 * Sealed, so subtypes stay in this module and package and when can be exhaustive.
 */
sealed interface AutoCropAnalysisResult
