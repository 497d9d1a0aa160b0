package com.torrivex.app.repository.wyzie

/** The text encodings the Wyzie search can be limited to: key sent to the API to the name shown. */
object WyzieEncodings {
    val ALL: Map<String, String> = linkedMapOf("utf-8" to "UTF-8", "utf-16" to "UTF-16", "iso-8859-1" to "ISO-8859-1", "windows-1252" to "Windows-1252")
}
