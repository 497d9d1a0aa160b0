package com.torrivex.app

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin

/** The program's start for Compose tests: MainActivity as the launcher opens it. */
fun startRule() = AndroidComposeTestRule(StartScenarioRule(), StartScenarioRule::activity)

/**
 * Taps the M3U playlist entry titled [title] on its own clickable: its row's thumbnail (a tap plays, a long press
 * saves), left of and level with the title. Until the playlist itself is read the screen draws plain rows, which
 * then move down under the group chips; this waits for the M3U row.
 */
fun ComposeTestRule.tapM3uEntry(title: String) {
    val entry = hasClickAction() and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)
    var thumbnail: Rect? = null
    waitUntil(30_000) {
        val text = onAllNodesWithText(title).fetchSemanticsNodes().singleOrNull()?.boundsInRoot
        thumbnail = text?.let { t -> onAllNodes(entry).fetchSemanticsNodes().map { it.boundsInRoot }.singleOrNull { it.right <= t.left && it.top < t.bottom && it.bottom > t.top } }
        thumbnail != null
    }
    onNode(entry and SemanticsMatcher("the thumbnail of $title") { it.boundsInRoot == thumbnail }).performClick()
}

/** Opens MainActivity; afterwards destroys the players left alive, stops Koin and clears App's crash handler, which would end the
 *  test JVM on a later test's background exception. */
class StartScenarioRule : TestRule {
    private val scenarioRule = ActivityScenarioRule(MainActivity::class.java)
    val scenario get() = scenarioRule.scenario

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            try {
                scenarioRule.apply(base, description).evaluate()
            } finally {
                com.torrivex.app.ui.player.PlayerTestMedia.destroyPlayers()
                stopKoin()
                Thread.setDefaultUncaughtExceptionHandler(null)
            }
        }
    }

    fun activity(): MainActivity {
        var activity: MainActivity? = null
        scenario.onActivity { activity = it }
        return checkNotNull(activity)
    }
}
