/*
 * Checks the PlayerButton enum against two things in PlayerButtonKt: the label each entry gets and
 * the list of buttons a user can choose. Labels come from a composable, so they are collected into
 * a map inside composition and compared once the rule is idle; the choosable list is read
 * directly.
 */
package com.torrivex.app.preferences

import com.torrivex.app.createHostedComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerButtonLabelTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @Test
    fun labelsFollowTheButtonOrder() {
        // PlayerButtonKt picks the label by ordinal; the enum order must match its cases.
        val labels = mutableMapOf<PlayerButton, String>()
        // getPlayerButtonLabel can only run inside composition, so it is called from setContent,
        // and waitForIdle lets that composition finish before the map is read.
        rule.setContent { PlayerButton.entries.forEach { labels[it] = getPlayerButtonLabel(it) } }
        rule.waitForIdle()
        assertEquals("Back", labels[PlayerButton.BACK_ARROW])
        assertEquals("Chapter", labels[PlayerButton.CURRENT_CHAPTER])
        assertEquals("A-B loop", labels[PlayerButton.AB_LOOP])
        assertEquals("None", labels[PlayerButton.NONE])
    }

    @Test
    fun choosableButtonsLeaveOutFixedOnes() {
        val choosable = PlayerButtonKt.allPlayerButtons
        // The choosable list has three fewer items than the enum; NONE and VIDEO_TITLE are two of
        // the entries left out.
        assertEquals(PlayerButton.entries.size - 3, choosable.size)
        assertFalse(choosable.contains(PlayerButton.NONE))
        assertFalse(choosable.contains(PlayerButton.VIDEO_TITLE))
    }
}
