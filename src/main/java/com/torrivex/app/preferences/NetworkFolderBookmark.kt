/*
 * Serializable value pairing a connection id with a folder path and name.
 */
package com.torrivex.app.preferences

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFolderBookmark(
    val connectionId: Long,
    val path: String,
    val folderName: String,
)
