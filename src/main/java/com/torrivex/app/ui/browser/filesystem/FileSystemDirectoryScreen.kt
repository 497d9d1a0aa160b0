/*
 * A serializable Screen that holds a directory path and renders the file system browser for that
 * path.
 */
package com.torrivex.app.ui.browser.filesystem

import androidx.compose.runtime.Composable

import com.torrivex.app.presentation.Screen

import kotlinx.serialization.Serializable

@Serializable
data class FileSystemDirectoryScreen(val path: String) : Screen {
    @Composable
    override fun Content() {
        FileSystemBrowserScreen(path)
    }
}
