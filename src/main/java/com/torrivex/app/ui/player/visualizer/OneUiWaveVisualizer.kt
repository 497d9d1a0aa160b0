package com.torrivex.app.ui.player.visualizer

/** The draw step of the wave visualizer: three ribbons over one baseline (see [WaveRibbonDrawLambda]). */
typealias oneUiWaveVisualizerLambda = WaveRibbonDrawLambda
