/*
 * Tests the Media tab composables with hand-built torrent entries grouped by mediaGroupsOf.
 * MediaContent takes three callbacks: one to play a file, one to remove a single entry and one to
 * delete a whole group. The tests record each callback into a list and assert which one fired.
 * Tapping a group's title opens its sheet of files. The banner test stops the clock from advancing
 * on its own and steps it manually to watch the rotation.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.database.entities.NetworkStreamEntryType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaTabTest {
    @get:Rule
    val compose = createHostedComposeRule()

    /**
     * Both files share hash "ff" and group title "The Show", so mediaGroupsOf puts them in one
     * group. index goes into the id, the path and the name.
     */
    private fun file(index: Int) = NetworkStreamEntryEntity(
        "torrent:ff:$index", NetworkStreamEntryType.TORRENT_FILE, "magnet:?xt=urn:btih:ff", "ff", index, "Show/e$index.mkv",
        "Episode $index.mkv", 10, 1, groupTitle = "The Show",
    )

    @Test
    fun tappingAFileInATorrentsSheetPlaysThatFile() {
        val played = ArrayList<String>()
        val deletedGroups = ArrayList<String>()
        val groups = mediaGroupsOf(listOf(file(0), file(1)))
        compose.setContent { MediaContent(groups, "", { played.add(it.fileName) }, {}, { deletedGroups.add(it.id) }) }
        // [0] picks the first node titled "The Show". The OnClick semantics action invokes the
        // click handler without simulating touch.
        compose.onAllNodesWithText("The Show")[0].performSemanticsAction(SemanticsActions.OnClick)
        // The expected row label comes from episodeLabel itself, so the test does not hard-code
        // its format.
        compose.onAllNodesWithText(com.torrivex.app.utils.media.MediaInfoParser.episodeLabel("Episode 1.mkv"))[0].performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf("Episode 1.mkv"), played)
        // Opening the sheet and playing a file must not reach the delete-group callback.
        assertEquals(emptyList<String>(), deletedGroups)
    }

    @Test
    fun removingOneFileInATorrentsSheetRemovesThatEntryOnly() {
        val removed = ArrayList<String>()
        val deletedGroups = ArrayList<String>()
        compose.setContent { MediaContent(mediaGroupsOf(listOf(file(0), file(1))), "", {}, { removed.add(it.fileName) }, { deletedGroups.add(it.id) }) }
        compose.onAllNodesWithText("The Show")[0].performSemanticsAction(SemanticsActions.OnClick)
        // Index 1 is the remove button of the second file, Episode 1.mkv.
        compose.onAllNodesWithContentDescription("Remove from Media")[1].performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf("Episode 1.mkv"), removed)
        assertEquals(emptyList<String>(), deletedGroups)
    }

    @Test
    fun theBannerMovesOnFromTheLastGroupBackToTheFirst() {
        val groups = mediaGroupsOf(listOf("aa" to "First Show", "bb" to "Second Show").map { (hash, title) ->
            NetworkStreamEntryEntity("torrent:$hash:0", NetworkStreamEntryType.TORRENT_FILE, "magnet:?xt=urn:btih:$hash", hash, 0, "e.mkv", "e.mkv", 10, 1, groupTitle = title)
        })
        // With auto-advance off, time moves only on advanceTimeBy, so the banner changes exactly
        // when the test steps the clock.
        compose.mainClock.autoAdvance = false
        compose.setContent { TorrentHeroBanner(groups, {}, {}) }
        // After 7000 ms the banner moves to the second group, and another 7000 ms wraps it back to
        // the first.
        compose.mainClock.advanceTimeBy(7_000)
        compose.onNodeWithText("Second Show").assertIsDisplayed()
        compose.mainClock.advanceTimeBy(7_000)
        compose.onNodeWithText("First Show").assertIsDisplayed()
    }
}
