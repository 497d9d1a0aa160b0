package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R

/** From the program's start: past the first-start notice, Home's top bar settings button opens the settings home. */
fun ComposeTestRule.openSettingsFromHome() {
    val app = ApplicationProvider.getApplicationContext<Context>()
    waitForIdle()
    onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction()).fetchSemanticsNodes().firstOrNull()?.let {
        onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction())[0].performClick()
    }
    onAllNodes(hasContentDescription(app.getString(R.string.ui_settings)) and hasClickAction())[0].performClick()
    waitForIdle()
}

/** From the start: the settings home's row titled [title], scrolled to and tapped; returns once the settings list has gone. */
fun ComposeTestRule.openSettingsEntry(title: String) {
    openSettingsFromHome()
    onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title) and hasClickAction())
    onAllNodes(hasText(title) and hasClickAction())[0].performClick()
    val home = ApplicationProvider.getApplicationContext<Context>().getString(R.string.pref_preferences)
    waitUntil(5_000) { onAllNodes(hasText(home)).fetchSemanticsNodes().isEmpty() }
}
