/*
 * The only result variant with data; it carries the detected AutoCropEdges.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.domain.autocrop.AutoCropEdges

data class Detected(
        val edges: AutoCropEdges,
    ) : AutoCropAnalysisResult
