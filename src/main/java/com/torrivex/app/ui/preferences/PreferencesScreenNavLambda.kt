/*
 * Navigation callback that pushes a destination onto the given back stack, with classId deciding
 * what argument it takes. 0 navigates to a given Screen directly. 1 opens a file system directory
 * at the path component's full path. Any other value opens the network browser at a bookmarked
 * folder.
 */
package com.torrivex.app.ui.preferences

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.domain.browser.PathComponent
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.filesystem.FileSystemDirectoryScreen
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserScreen
import com.torrivex.app.ui.browser.networkstreaming.ResolvedNetworkFolderBookmark
import com.torrivex.app.ui.utils.navigateTo

class PreferencesScreenNavLambda(private val localSettingsRootDir: NavBackStack<NavKey>, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (this.classId) {
            0 -> {
                p0 as Screen
                localSettingsRootDir.navigateTo(p0)
                Unit
            }
            1 -> {
                p0 as PathComponent
                this.localSettingsRootDir.navigateTo(FileSystemDirectoryScreen(p0.fullPath))
                Unit
            }
            else -> {
                // The resolved bookmark supplies its connection, so the browser screen gets the
                // connection id and name together with the bookmark's path. An argument of another
                // type throws ClassCastException.
                p0 as ResolvedNetworkFolderBookmark
                val connection: NetworkConnection = p0.connection
                this.localSettingsRootDir.navigateTo(
                    NetworkBrowserScreen(
                        connection.id,
                        connection.name,
                        p0.bookmark.path,
                    )
                )
                Unit
            }
        }
    }
}
