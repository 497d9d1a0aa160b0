// The members of the file browser's facade BreadcrumbNavigationKt that other files call by that
// name; a file facade is no Kotlin classifier, so the name is a typealias to this object.
@file:JvmName("BreadcrumbNavigationMembersKt")

package com.torrivex.app.ui.browser.filesystem

import androidx.compose.runtime.State

typealias BreadcrumbNavigationKt = BreadcrumbNavigationMembers

object BreadcrumbNavigationMembers {
    /** The value of the quick-play direct-mode preference state. */
    @JvmStatic
    fun `FileSystemBrowserScreen$lambda$1`(state: State<Boolean>): Boolean = state.value
}
