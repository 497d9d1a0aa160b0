package com.torrivex.app.ui.player.scopes

/** The loudest sample (0..1) of each equal slice of an audio track that lasts [durationSeconds]. */
class AudioWaveformData(val peaks: FloatArray, val durationSeconds: Float)
