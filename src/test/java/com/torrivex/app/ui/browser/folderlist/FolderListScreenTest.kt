/*
 * Checks the folder list screen end to end. A fake MediaStore provider holds one video in bucket 7
 * named Movies, the app has read permission, and Koin provides the preference classes plus an
 * empty PlaybackStateRepository. The screen finds its back stack through LocalBackStack. Tapping
 * the folder must push a VideoListScreen for that bucket id and name onto the stack the test
 * supplied.
 */
package com.torrivex.app.ui.browser.folderlist

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore.MediaColumns
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.FakeMediaProvider
import com.torrivex.app.ui.browser.videolist.VideoListScreen
import com.torrivex.app.ui.utils.LocalBackStack
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FolderListScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @get:Rule
    val compose = createHostedComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { FoldersPreferences(store) }
                single { AppearancePreferences(store) }
                single { BrowserPreferences(store, app) }
                single { GesturePreferences(store) }
                // This compiles with no overrides, so every member of the interface has a default
                // body.
                single<PlaybackStateRepository> { object : PlaybackStateRepository {} }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun homeListsMediaStoreFolderAndTapOpensItsVideos() {
        // Registered under the media authority, so MediaStore queries made by the screen reach
        // this fake's database.
        val provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        // The file really exists in the temp folder, and the row's DATA column points at it.
        val file = File(tmp.root, "Movies/a.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        provider.db.insert("video", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.DATA, file.path); put(MediaColumns.SIZE, 1)
            put(MediaColumns.BUCKET_ID, "7"); put(MediaColumns.BUCKET_DISPLAY_NAME, "Movies")
            put(MediaColumns.MIME_TYPE, "video/mp4")
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // The stack starts with the folder list itself, so after the tap its last entry is the
        // pushed screen.
        val backStack = NavBackStack<NavKey>(FolderListScreen)
        compose.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { FolderListScreen.Content() }
        }
        // Folders load asynchronously, so this waits up to 5 seconds for the row before clicking.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Movies")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Movies").performClick()
        assertEquals(VideoListScreen("7", "Movies"), backStack.last())
    }
}
