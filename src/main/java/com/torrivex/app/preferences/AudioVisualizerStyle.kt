package com.torrivex.app.preferences

import androidx.annotation.StringRes
import com.torrivex.app.R

/** How the audio player's visualizer draws: ribbon wave, cuboid tunnel, particles, galaxy or blob. */
enum class AudioVisualizerStyle(@StringRes val title: Int) {
    Wave(R.string.visualizer_style_wave),
    Cuboid(R.string.visualizer_style_cuboid),
    Particles(R.string.visualizer_style_particles),
    Galaxy(R.string.visualizer_style_galaxy),
    Blob(R.string.visualizer_style_blob),
}
