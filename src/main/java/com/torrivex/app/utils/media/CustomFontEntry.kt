package com.torrivex.app.utils.media

import java.io.File

/** A font copied into the app's fonts folder, with the family name read from the font itself. */
data class CustomFontEntry(val file: File, val familyName: String)
