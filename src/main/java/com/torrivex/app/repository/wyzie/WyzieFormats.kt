package com.torrivex.app.repository.wyzie

/** The subtitle formats the Wyzie search can be limited to: key sent to the API to the name shown. */
object WyzieFormats {
    val ALL: Map<String, String> = linkedMapOf("srt" to "SRT", "ass" to "ASS", "ssa" to "SSA", "vtt" to "VTT", "sub" to "SUB")
}
