// The members of Home's facade FolderListScreenKt that other files call by that name; a file
// facade is no Kotlin classifier, so the name is a typealias to this object.
@file:JvmName("FolderListScreenMembersKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.folderlist

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.R
import com.torrivex.app.ui.browser.fab.quickPlayMenuIcon
import com.torrivex.app.ui.browser.fab.quickPlayMenuText
import com.torrivex.app.ui.browser.fab.quickPlayTooltip
import com.torrivex.app.ui.icons.Icons

typealias FolderListScreenKt = FolderListScreenMembers

/** The texts and icons of Home's quick-play menu items (FolderListFabMenuContent, id 0). */
object FolderListScreenMembers {
    @JvmField internal val `lambda$2120769481`: ComposableLambdaImpl = quickPlayMenuText(2120769481, R.string.ui_open_file)
    @JvmField internal val `_lambda$_940133528`: ComposableLambdaImpl = quickPlayMenuIcon(-940133528) { Icons.Shared.FolderOpen }
    @JvmField internal val `lambda$1895058802`: ComposableLambdaImpl = quickPlayMenuText(1895058802, R.string.ui_quick_play)
    @JvmField internal val `_lambda$_1875102383`: ComposableLambdaImpl = quickPlayMenuIcon(-1875102383) { Icons.Shared.History }
    @JvmField internal val `lambda$776878289`: ComposableLambdaImpl = quickPlayMenuText(776878289, R.string.ui_open_link)
    @JvmField internal val `lambda$1301684400`: ComposableLambdaImpl = quickPlayMenuIcon(1301684400) { Icons.Shared.Link }

    /** The quick-play button's tooltip (FolderListScreenLambda76, id 0). */
    @JvmField internal val `lambda$1136635001`: ComposableLambdaImpl = quickPlayTooltip(1136635001, R.string.ui_quick_play)
}
