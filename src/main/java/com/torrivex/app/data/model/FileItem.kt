package com.torrivex.app.data.model

/** One entry of a plain directory listing. */
data class FileItem(
    val name: String,
    val path: String,
    val isDirectory: Boolean,
    val size: Long = 0L,
    val lastModified: Long = 0L,
)
