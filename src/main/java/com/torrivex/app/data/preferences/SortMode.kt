package com.torrivex.app.data.preferences

/** Order of a plain directory listing. */
enum class SortMode { NAME, DATE, SIZE }
