// The members of the recents screen's facade RecentlyPlayedScreenKt that other files call by that
// name; a file facade is no Kotlin classifier, so the name is a typealias to this object.
@file:JvmName("RecentlyPlayedScreenMembersKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.recentlyplayed

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.R
import com.torrivex.app.ui.browser.fab.quickPlayMenuIcon
import com.torrivex.app.ui.browser.fab.quickPlayMenuText
import com.torrivex.app.ui.browser.fab.quickPlayTooltip
import com.torrivex.app.ui.icons.Icons

typealias RecentlyPlayedScreenKt = RecentlyPlayedScreenMembers

/** The texts and icons of the recents screen's quick-play menu items (FolderListFabMenuContent, id 2). */
object RecentlyPlayedScreenMembers {
    @JvmField internal val `_lambda$_1448780627`: ComposableLambdaImpl = quickPlayMenuText(-1448780627, R.string.ui_open_file)
    @JvmField internal val `lambda$1202237900`: ComposableLambdaImpl = quickPlayMenuIcon(1202237900) { Icons.Shared.FolderOpen }
    @JvmField internal val `lambda$1569381590`: ComposableLambdaImpl = quickPlayMenuText(1569381590, R.string.ui_quick_play)
    @JvmField internal val `_lambda$_2012387787`: ComposableLambdaImpl = quickPlayMenuIcon(-2012387787) { Icons.Shared.History }
    @JvmField internal val `_lambda$_846059083`: ComposableLambdaImpl = quickPlayMenuText(-846059083, R.string.ui_open_link)
    @JvmField internal val `_lambda$_132861164`: ComposableLambdaImpl = quickPlayMenuIcon(-132861164) { Icons.Shared.Link }

    /** The quick-play button's tooltip (FolderListScreenLambda76, id 4). */
    @JvmField internal val `_lambda$_318987939`: ComposableLambdaImpl = quickPlayTooltip(-318987939, R.string.ui_quick_play)
}
