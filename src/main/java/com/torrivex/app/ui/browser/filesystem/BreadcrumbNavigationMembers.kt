// The members of the file browser's facade BreadcrumbNavigationKt that other files call by that
// name; a file facade is no Kotlin classifier, so the name is a typealias to this object.
@file:JvmName("BreadcrumbNavigationMembersKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.filesystem

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.R
import com.torrivex.app.ui.browser.fab.quickPlayMenuIcon
import com.torrivex.app.ui.browser.fab.quickPlayMenuText
import com.torrivex.app.ui.browser.fab.quickPlayTooltip
import com.torrivex.app.ui.icons.Icons

typealias BreadcrumbNavigationKt = BreadcrumbNavigationMembers

object BreadcrumbNavigationMembers {
    /** The value of the quick-play direct-mode preference state. */
    @JvmStatic
    fun `FileSystemBrowserScreen$lambda$1`(state: State<Boolean>): Boolean = state.value

    // The texts and icons of the file browser's quick-play menu items (FolderListFabMenuContent, id 1).
    @JvmField internal val `_lambda$_686120834`: ComposableLambdaImpl = quickPlayMenuText(-686120834, R.string.ui_open_file)
    @JvmField internal val `_lambda$_1390981155`: ComposableLambdaImpl = quickPlayMenuIcon(-1390981155) { Icons.Shared.FolderOpen }
    @JvmField internal val `_lambda$_941104025`: ComposableLambdaImpl = quickPlayMenuText(-941104025, R.string.ui_quick_play)
    @JvmField internal val `lambda$292960262`: ComposableLambdaImpl = quickPlayMenuIcon(292960262) { Icons.Shared.History }
    @JvmField internal val `lambda$724769670`: ComposableLambdaImpl = quickPlayMenuText(724769670, R.string.ui_open_link)
    @JvmField internal val `lambda$1958833957`: ComposableLambdaImpl = quickPlayMenuIcon(1958833957) { Icons.Shared.Link }

    /** The quick-play button's tooltip (FolderListScreenLambda76, id 1). */
    @JvmField internal val `_lambda$_633513682`: ComposableLambdaImpl = quickPlayTooltip(-633513682, R.string.ui_quick_play)

    /** [FileSystemBrowserScreen] in the compiled form its restart block (SortDialogLambda31 id 2) calls. */
    @JvmStatic
    fun FileSystemBrowserScreen(path: String?, composer: androidx.compose.runtime.Composer, changed: Int) =
        com.torrivex.app.ui.browser.music.callComposable(composer, changed) { com.torrivex.app.ui.browser.filesystem.FileSystemBrowserScreen(path) }
}
