package com.torrivex.app.ui.securefolder

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.database.repository.VideoMetadataCacheRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.utils.LocalBackStack
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecureFolderScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: MpvRxDatabase
    private lateinit var repository: SecureFolderRepository

    @Before
    fun setUp() {
        db = MpvRxDatabase.build(app)
        val store = AndroidPreferenceStore(app)
        repository = SecureFolderRepository(app, db.secureMediaDao())
        startKoin {
            modules(module {
                single { SecureFolderPreferences(store) }
                single { repository }
                single { BrowserPreferences(store, app) }
                single { com.torrivex.app.domain.thumbnail.ThumbnailRepository(app) }
                single { AppearancePreferences(store) }
                single { VideoMetadataCacheRepository(db.videoMetadataDao()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun hide(name: String): File {
        val original = File(File(app.cacheDir, "Movies").apply { mkdirs() }, name).apply { writeText("frames") }
        val video = Video(
            3L, original.nameWithoutExtension, name, original.path, Uri.fromFile(original), 0L, "", 6L, "6 B", 0L, 0L,
            "video/mp4", "b", "Movies", 0, 0, 0f, "",
        )
        runBlocking { repository.moveIn(app, listOf(video)) }.getOrThrow()
        return original
    }

    @Test
    fun tappingAHiddenVideoPlaysItsSecureCopy() {
        hide("trip.mp4")
        val backStack = NavBackStack<NavKey>(SecureFolderScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) {
                (backStack.last() as com.torrivex.app.presentation.Screen).Content()
            }
        }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("trip.mp4")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("trip.mp4").performClick()
        rule.waitForIdle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", started.component?.className)
        val secureCopy = runBlocking { repository.getAll() }.single().secureFilePath
        assertEquals(Uri.fromFile(File(secureCopy)), started.data)
        rule.runOnIdle { assertEquals(listOf<NavKey>(SecureFolderScreen), backStack.toList()) }
    }

    @Test
    fun aHiddenVideoIsListedAndRestoringItAsksFirst() {
        val original = hide("holiday.mp4")

        val backStack = NavBackStack<NavKey>(SecureFolderScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { SecureFolderScreen.Content() }
        }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("holiday.mp4")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("holiday.mp4").performTouchInput { longClick() }
        rule.onAllNodes(hasText(app.getString(R.string.secure_folder_restore)) and hasClickAction())[0].performClick()
        rule.onNodeWithText(app.resources.getString(R.string.secure_folder_restore_confirm_title, 1)).assertExists()
        rule.onAllNodes(hasText(app.getString(R.string.generic_ok)) and hasClickAction())[0].performClick()

        rule.waitUntil(5_000) { original.exists() }
        assertEquals("frames", original.readText())
        rule.waitUntil(5_000) { runBlocking { repository.getAll() }.isEmpty() }
        assertTrue(backStack.last() == SecureFolderScreen)
    }

    @Test
    fun gridChosenInTheSortDialogLaysTheFolderOutAsAGrid() {
        hide("beach.mp4")
        val backStack = NavBackStack<NavKey>(SecureFolderScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { SecureFolderScreen.Content() }
        }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("beach.mp4")).fetchSemanticsNodes().isNotEmpty() }
        val columns = { rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)).fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].columnCount }
        assertEquals(1, columns())
        rule.onNodeWithContentDescription(app.getString(R.string.sort)).performClick()
        rule.onNodeWithText(app.getString(R.string.view_mode_grid)).performClick()
        rule.waitForIdle()
        assertTrue(columns() != 1)
    }
}
