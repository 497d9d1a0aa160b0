/*
 * Exercises FolderListViewModel against a fake MediaStore provider and real preferences. Videos
 * are inserted as rows whose bucket name is the parent folder, and the view model's folder names
 * are polled until they match. The first test covers alphabetical order at first, reordering after
 * the sort preference changes with no extra refresh, and a new folder picked up by the refresh
 * lambda. The second shows that a blacklisted folder hides its subfolders too.
 */
package com.torrivex.app.ui.browser.folderlist

import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore.MediaColumns
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.FakeMediaProvider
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
class FolderListViewModelTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)
    /**
     * Created in setUp so each test starts with an empty provider database.
     */
    private lateinit var provider: FakeMediaProvider

    @Before
    fun setUp() {
        provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        startKoin {
            modules(module {
                single { FoldersPreferences(store) }
                single { AppearancePreferences(store) }
                single { BrowserPreferences(store, app) }
                single<PlaybackStateRepository> { object : PlaybackStateRepository {} }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Writes the file and a matching MediaStore row. The bucket name is the parent folder's name,
     * so Movies/Extras/b.mp4 is listed as Extras.
     */
    private fun addVideo(file: File, bucket: String) {
        file.parentFile!!.mkdirs()
        file.writeText("x")
        provider.db.insert("video", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.DATA, file.path); put(MediaColumns.SIZE, 1)
            put(MediaColumns.BUCKET_ID, bucket); put(MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
            put(MediaColumns.MIME_TYPE, "video/mp4")
        })
    }

    /**
     * Polls up to 200 times, about two seconds of sleeps plus looper work, draining the main
     * looper each pass. The closing assertEquals gives a readable diff if the names never match.
     */
    private fun awaitFolders(vm: FolderListViewModel, expected: List<String>) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.videoFolders.value.map { it.name } == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, vm.videoFolders.value.map { it.name })
    }

    @Test
    fun refreshListsMediaStoreFoldersInTheChosenOrderAndPicksUpNewOnes() {
        addVideo(File(tmp.root, "Movies/a.mp4"), "1")
        addVideo(File(tmp.root, "Clips/b.mp4"), "2")
        val vm = FolderListViewModel(app, false)
        vm.refresh()
        awaitFolders(vm, listOf("Clips", "Movies"))
        // Set once the first load has delivered folders.
        assertEquals(true, vm.hasCompletedInitialLoad.value)

        // No refresh follows: the view model reacts to the preference change by itself.
        BrowserPreferences(store, app).folderSortOrder.set(SortOrder.DESCENDING)
        awaitFolders(vm, listOf("Movies", "Clips"))

        addVideo(File(tmp.root, "Shows/c.mp4"), "3")
        // The row for Shows was added after the last load, so it only shows up after this refresh.
        RefreshLambda(vm, 0).invoke()
        awaitFolders(vm, listOf("Shows", "Movies", "Clips"))
    }

    @Test
    fun aHiddenFolderTakesItsSubfoldersOutOfTheList() {
        addVideo(File(tmp.root, "Movies/a.mp4"), "1")
        addVideo(File(tmp.root, "Movies/Extras/b.mp4"), "2")
        addVideo(File(tmp.root, "Clips/c.mp4"), "3")
        // Blacklisting the Movies path also drops Extras, which lies beneath it, leaving only
        // Clips.
        FoldersPreferences(store).blacklistedFolders.set(setOf(File(tmp.root, "Movies").path))
        val vm = FolderListViewModel(app, false)
        vm.refresh()
        awaitFolders(vm, listOf("Clips"))
    }
}
