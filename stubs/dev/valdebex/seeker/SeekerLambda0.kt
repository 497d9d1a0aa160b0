// R8's merged lambda class `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0` (the seek bar library is not
// served and no jar holds it): app handlers R8 merged under its name. Id 19 is the player settings' video
// background playback switch: it stores the switch (what it does with the other captures no file says). Id 13
// is the share listing's list (NetworkBrowserBoxContent): each non-empty section's header, then its rows.
package dev.valdebex.seeker

import androidx.compose.foundation.lazy.LazyListScope
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserFileCard
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserFolderRow
import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserSectionHeader

class `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val classId: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (classId) {
            19 -> {
                (first as AudioPreferences).backgroundPlayback.set(arg as Boolean)
            }
            13 -> {
                val scope = arg as LazyListScope
                val folders = first as List<NetworkFile>
                val files = second as List<NetworkFile>
                val onFolderClick = third as (NetworkFile) -> Unit
                val onVideoClick = fifth as (NetworkFile) -> Unit
                if (folders.isNotEmpty()) {
                    scope.item("folders_header") { NetworkBrowserSectionHeader(true, folders.size) }
                    scope.items(folders.size, { "d:" + folders[it].path }) { NetworkBrowserFolderRow(folders[it], onFolderClick, false) }
                }
                if (files.isNotEmpty()) {
                    scope.item("files_header") { NetworkBrowserSectionHeader(false, files.size) }
                    scope.items(files.size, { "f:" + files[it].path }) { NetworkBrowserFileCard(files[it], fourth as NetworkConnection?, onVideoClick, false) }
                }
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
