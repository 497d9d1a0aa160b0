package com.torrivex.app.ui.browser

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Shared state of the main screen's bottom bar, read by the browser screens and the mini player. */
object NavigationBarState {
    /** The screen whose selection currently owns the bar (set by the selection effects). */
    var selectionOwner: Any? by mutableStateOf(null)
    var shouldHideNavigationBar: Boolean by mutableStateOf(false)
    @get:JvmName("getPermissionDenied")
    var isPermissionDenied: Boolean by mutableStateOf(false)
    var isDualPaneFolderSelected: Boolean by mutableStateOf(false)
    var isNavBarVisible: Boolean by mutableStateOf(false)
    var pillOffset: Float by mutableFloatStateOf(0f)
        private set
    var currentScreen: Any? by mutableStateOf(null)
        private set
    var tabs: List<*> by mutableStateOf(emptyList<Any>())
        private set

    /** The mini player sits on the bar, so it shows where the bar does. */
    @get:JvmName("getMiniPlayerVisible")
    val isMiniPlayerVisible: Boolean get() = isNavBarVisible

    fun isMiniPlayerVisible(): Boolean = isMiniPlayerVisible

    fun isPermissionDenied(): Boolean = isPermissionDenied

    /** Called by the main screen after each composition; the bar shows on the main screen only. */
    fun update(currentScreen: Any?, shouldHide: Boolean, tabs: List<*>, permissionDenied: Boolean) {
        this.currentScreen = currentScreen
        this.tabs = tabs
        isPermissionDenied = permissionDenied
        isNavBarVisible = currentScreen != null && currentScreen::class.simpleName == "MainScreen" &&
            !shouldHide && tabs.isNotEmpty() && !permissionDenied
    }

    fun updateDualPaneFolderSelected(selected: Boolean) {
        isDualPaneFolderSelected = selected
    }

    fun updatePillOffset(offset: Float) {
        pillOffset = offset
    }

    fun updatePillOffset(offset: androidx.compose.ui.unit.Dp) = updatePillOffset(offset.value)
}
