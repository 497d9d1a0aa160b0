/*
 * Launches MainActivity under Robolectric with App as the application and drives the browsing
 * screens through the Compose test APIs. Each test starts with one video, Movies/clip.mp4, written
 * under the first storage root and inserted into a fake media provider registered for the media
 * authority. Tests add rows, real clips or preferences before start(), then read results from the
 * started-activity queue, the files on disk, repositories taken from Koin, or the shared
 * PlaybackSession. Player tests build PlayerActivity from the intent the browser fired and bind it
 * to a surface. Teardown clears the shared queue, releases the player, closes the scenario and
 * stops Koin.
 */
package com.torrivex.app.ui.browser

import android.Manifest
import android.content.ContentValues
import android.provider.MediaStore.MediaColumns
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.performTouchInput
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.FolderSortType
import com.torrivex.app.preferences.SortOrder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.MainActivity
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.FakeMediaProvider
import com.torrivex.app.repository.FakeMediaScanner
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.forLocalPath
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.lifecycle.Lifecycle
import com.torrivex.app.repository.MediaFileRepository
import java.io.File
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import android.graphics.Bitmap
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.content.Intent
import android.net.Uri
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackQueueState
import com.torrivex.app.ui.player.PlaybackSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.torrivex.app.ui.securefolder.openSecureFolderGate

/** Local browsing from the program's start: Home lists the device's video folders, a folder its videos, a tap plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LocalBrowsingStartTest {
    /**
     * An empty rule: it sets no content and finds the Compose hierarchy of the activity that
     * start() launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Stays null until start(); teardown and the player helper use it to close the activity or
     * move it between lifecycle states.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        // Records the renderer notice as already shown before any activity starts, using a
        // synchronous commit.
        app.getSharedPreferences("renderer_build_notice", 0).edit().putBoolean("non_vulkan_notice_shown", true).commit()
        // The fake provider is only queried when the read-media permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // Must be assigned before addVideo, which writes into this provider's database.
        provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        // The baseline video shared by most tests: bucket 7 of the Movies folder.
        addVideo("Movies", "7", "clip.mp4")
    }

    private lateinit var provider: FakeMediaProvider
    /**
     * Every test path is resolved under the first storage root, the same root the assertions build
     * their expected paths from.
     */
    private fun file(path: String) = File(MediaFileRepository.getStorageRoots(app).first(), path)

    /**
     * Writes a one-byte file and a matching media-store row; SIZE 1 matches the single character
     * written, and [duration] defaults to 60 000 ms.
     */
    private fun addVideo(folder: String, bucket: String, name: String, duration: Int = 60_000) {
        val file = file("$folder/$name").apply { parentFile!!.mkdirs(); writeText("x") }
        provider.db.insert("video", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.DATA, file.path); put(MediaColumns.SIZE, 1); put(MediaColumns.DURATION, duration)
            put(MediaColumns.BUCKET_ID, bucket); put(MediaColumns.BUCKET_DISPLAY_NAME, folder); put(MediaColumns.MIME_TYPE, "video/mp4")
        })
    }

    /** Puts a real video of 20 s (16x16 H.264, made with ffmpeg) at [folder]/[name] in the media store. */
    private fun addClip(folder: String, bucket: String, name: String) {
        addVideo(folder, bucket, name, 20_000)
        // The row is written first and then the placeholder file is overwritten with real video
        // bytes, so the row's 20 000 ms matches the file.
        File("src/test/resources/media/clip20.mp4").copyTo(file("$folder/$name"), overwrite = true)
    }

    /**
     * One surface shared by the player tests; teardown releases the player bound to it.
     */
    private val surface = Surface(SurfaceTexture(0))

    /** The system opens the player the app started over the browser; it is drawn on the test's surface until its item plays. */
    private fun openStartedPlayer(): org.robolectric.android.controller.ActivityController<PlayerActivity> {
        // Waits for the browser to fire the player intent, without consuming it.
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        // The browser is moved to CREATED so it is stopped while the player is in front.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        // Builds the player from the very intent the browser started, which also takes it off the
        // queue.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        PlaybackSession.bindSurface(surface, player.get().player) {}
        // Returns only once playback reports READY, so callers can seek or read properties right
        // away.
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        return player
    }

    /** Taps the selection bar's Play: its last action without text or description, level with the "n / m" count. */
    private fun tapSelectionPlay() {
        // The "n / m" count locates the selection bar; its bounds set the row to search.
        val bar = compose.onNode(hasText(" / ", substring = true)).fetchSemanticsNode().boundsInRoot
        val unlabelled = SemanticsMatcher("unlabelled") { !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription) }
        val actions = compose.onAllNodes(androidx.compose.ui.test.hasClickAction() and unlabelled)
        // Keeps the clickable unlabelled nodes that have width and whose centre lies within one
        // bar height of the count's centre, then takes the last one in tree order. With a 48 px
        // count centred at y 100, a node centred at y 130 qualifies and one at y 160 does not.
        val play = actions.fetchSemanticsNodes().indexOfLast { it.boundsInRoot.width > 0f && kotlin.math.abs(it.boundsInRoot.center.y - bar.center.y) < bar.height }
        actions[play].performClick()
    }

    private fun selectClipInMovies() {
        openFolder()
        // A long press on the card enters selection mode with clip selected.
        compose.onNodeWithText("clip").performTouchInput { longClick() }
    }

    /** Starts the app and opens [folder] on Home until its [video] shows. */
    private fun openFolder(folder: String = "Movies", video: String = "clip") {
        start()
        waitForText(folder)
        compose.onNodeWithText(folder).performClick()
        waitForText(video)
    }

    /** Starts the app and selects the Movies folder on Home with a long press. */
    private fun selectMoviesOnHome() {
        start()
        waitForText("Movies")
        compose.onNodeWithText("Movies").performTouchInput { longClick() }
    }

    private fun start() {
        // The scenario is kept so teardown can close it and the player helper can change its
        // state.
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun tapVideoAndExpectThePlayer(name: String, source: String) {
        compose.onNodeWithText(name).performClick()
        // Starting the player is asynchronous from the tap, so the queue is polled before it is
        // read.
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", started.component?.className)
        // The expected path is always Movies/clip.mp4, whatever [name] is, so callers pass clip;
        // [source] is checked against the launch_source extra.
        assertEquals(File(MediaFileRepository.getStorageRoots(app).first(), "Movies/clip.mp4").path, started.data?.path)
        assertEquals(source, started.getStringExtra("launch_source"))
    }

    @After
    fun tearDown() {
        // Playing from the media library in playlist mode fills the shared queue; the next test starts without it.
        PlaybackSession._queue.value = PlaybackQueueState()
        PlayerTestMedia.releasePlayer(surface)
        scenario?.close()
        stopKoin()
        // Resets the process-wide handler for uncaught exceptions so it does not carry into the
        // next test.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitForText(text: String) =
        try { compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) { System.err.println("TREE " + compose.onRoot(useUnmergedTree = true).printToString()); throw e }

    @Test
    fun homeListsTheFolderItOpensToItsVideosAndATapPlaysIt() {
        openFolder()
        tapVideoAndExpectThePlayer("clip", "video_list")
    }

    @Test
    fun inGridLayoutAFolderStillListsItsVideosAndATapPlaysIt() {
        // The layout preference is stored before start() so the first screen already reads GRID.
        AndroidPreferenceStore(app).getString("pref_media_layout_mode", "").set("GRID")
        openFolder()
        tapVideoAndExpectThePlayer("clip", "video_list")
    }

    @Test
    fun withOneManualGridColumnAFoldersVideoGridStacksItsVideos() {
        AndroidPreferenceStore(app).getString("pref_media_layout_mode", "").set("GRID")
        AndroidPreferenceStore(app).getBoolean("pref_manual_grid_columns_enabled", false).set(true)
        // One portrait column for the video grid, enabled by the manual-columns switch above it.
        AndroidPreferenceStore(app).getInt("pref_video_grid_columns_portrait", 2).set(1)
        addVideo("Movies", "7", "trailer.mp4")
        openFolder()
        waitForText("trailer")
        fun bounds(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot
        // Either card may come first; the check only requires that one lies wholly above the
        // other.
        assertTrue(bounds("clip").bottom <= bounds("trailer").top || bounds("trailer").bottom <= bounds("clip").top)
    }

    @Test
    fun fileManagerModeBrowsesTheStorageFoldersAndPlaysAFile() {
        // In this mode a tap reports file_browser as its launch source instead of video_list.
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        openFolder()
        tapVideoAndExpectThePlayer("clip", "file_browser")
    }

    @Test
    fun inFileManagerModeAFileSwipedLeftIsRenamedFromItsRenameAction() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        openFolder()
        // Swiping the file left reveals its per-file actions.
        compose.onNodeWithText("clip").performTouchInput { swipeLeft() }
        compose.onNodeWithText("Rename").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        // The only text field inside the dialog is the new name; it is typed without an extension.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("renamed")
        compose.onNodeWithText("OK").performClick()
        // The file keeps its .mp4 extension after the rename.
        compose.waitUntil(10_000) { file("Movies/renamed.mp4").exists() }
        assertFalse(file("Movies/clip.mp4").exists())
        waitForText("renamed")
    }

    @Test
    fun inFileManagerModeSwipingAFileRightMarksItWatched() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        // Koin is already running here because App starts it, so repositories can be taken before
        // the activity launches.
        val states = GlobalContext.get().get<PlaybackStateRepository>() as PlaybackStateRepositoryImpl
        openFolder()
        compose.onNodeWithText("clip").performTouchInput { swipeRight() }
        // The watched mark is looked up under the file path mapped through forLocalPath, the key
        // the playback rows use.
        compose.waitUntil(10_000) { runBlocking { states.getAllPlaybackStates() }.any { it.mediaTitle == file("Movies/clip.mp4").path.forLocalPath() && it.hasBeenWatched } }
    }

    @Test
    fun inFileManagerModeAFileSwipedLeftIsDeletedOnceConfirmed() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        openFolder()
        compose.onNodeWithText("clip").performTouchInput { swipeLeft() }
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { !file("Movies/clip.mp4").exists() }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("clip")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun inFileManagerModeASearchListsAVideoFromASubfolderAndATapPlaysIt() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        // A row in its own bucket, 9, inside a subfolder of Movies.
        addVideo("Movies/Trips", "9", "beach.mp4")
        start()
        waitForText("Movies")
        compose.onNode(hasSetTextAction()).performTextInput("beach")
        // The search field also holds the typed text, so the result is told apart by having no
        // text-input action.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("beach") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("beach") and !hasSetTextAction()).performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(file("Movies/Trips/beach.mp4").path, shadowOf(app).nextStartedActivity.data?.path)
    }

    @Test
    fun inFileManagerModeDeletingASelectedFolderRemovesTheVideosInIt() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        start()
        waitForText("Movies")
        compose.onNodeWithText("Movies").performTouchInput { longClick() }
        // With the folder selected, the bar's Delete acts on the whole folder.
        compose.onNodeWithContentDescription("Delete").performClick()
        waitForText("OK")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { !file("Movies/clip.mp4").exists() }
    }

    @Test
    fun inFileManagerModeTheQuickPlayMenuPlaysTheLastPlayedVideo() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        quickPlayFromTheMenuPlaysTheLastPlayed("Movies", "Quick play", "Movies/clip.mp4")
    }

    @Test
    fun inMediaLibraryModeTheQuickPlayMenuPlaysTheLastPlayedVideo() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("MediaLibrary")
        addVideo("Shows", "8", "episode.mp4")
        // In this mode Home lists videos directly, so it waits for a video name, and the menu item
        // has a different label.
        quickPlayFromTheMenuPlaysTheLastPlayed("episode", "Play recent or first video", "Shows/episode.mp4")
    }

    /** With [played] last in the history, the screen's quick-play toggle (once [shown] shows) opens its menu and [item] plays it. */
    private fun quickPlayFromTheMenuPlaysTheLastPlayed(shown: String, item: String, played: String) {
        val history = GlobalContext.get().get<RecentlyPlayedRepositoryImpl>()
        // One history entry with timestamp 1 000, which makes [played] the last-played video.
        runBlocking { history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = file(played).path, fileName = File(played).name, timestamp = 1_000)) }
        start()
        waitForText(shown)
        // The quick-play toggle is the only toggleable node on these screens.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText(item).performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(file(played).path, shadowOf(app).nextStartedActivity.data?.path)
    }

    @Test
    fun mediaLibraryModeListsTheVideosOfEveryFolderOnHomeAndATapPlaysOne() {
        // Home lists videos from every bucket in this mode, so the Shows episode appears beside
        // clip.
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("MediaLibrary")
        addVideo("Shows", "8", "episode.mp4")
        start()
        waitForText("episode")
        tapVideoAndExpectThePlayer("clip", "media_library")
    }

    @Test
    fun searchFromHomeFindsTheVideoByANamePrefixAndATapPlaysIt() {
        start()
        waitForText("Movies")
        // A prefix is enough for the search to match clip.
        compose.onNode(hasSetTextAction()).performTextInput("cli")
        waitForText("clip")
        tapVideoAndExpectThePlayer("clip", "search")
    }

    /** A video played to 13 s of 20 and left keeps its place: a row in the database, the progress on its card, the offer to resume it. */
    @Test
    fun aVideoLeftPartWayShowsItsProgressOnItsCardAndOffersToResumeWhenOpenedAgain() {
        addClip("Shows", "8", "alpha.mp4")
        openFolder("Shows", "alpha")
        compose.onNodeWithText("alpha").performClick()
        val player = openStartedPlayer()
        // Pausing first keeps the position at the seek target instead of letting it drift.
        PlaybackSession.setPropertyBoolean("pause", true)
        player.get().viewModel.seekTo(13)
        // The seek is asynchronous, so the position is polled until it reads 13.
        PlayerTestMedia.awaitTrue("at 13 s") { PlaybackSession.getPropertyInt("time-pos") == 13 }
        player.pause().stop().destroy() // left at once, as Back does: the save made on pause still lands and reaches the list
        val states = GlobalContext.get().get<PlaybackStateRepository>() as PlaybackStateRepositoryImpl
        // The save is polled through the repository, keyed by the path mapped through
        // forLocalPath.
        PlayerTestMedia.awaitTrue("position saved") { runBlocking { states.getVideoDataByTitle(file("Shows/alpha.mp4").path.forLocalPath()) }?.lastPosition == 13 }
        // Brings the browser back to the front so its list reloads.
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        // 13 s of 20 s is 0.65, the progress value the card's bar must show.
        compose.waitUntil(10_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.65f, 0f..1f))).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("alpha").performClick()
        val again = openStartedPlayer()
        // The second open must offer to resume at the saved 13 s.
        PlayerTestMedia.awaitTrue("resume offered") { again.get().viewModel.playerUpdate.value == PlayerUpdates.ResumeAvailable(13) }
    }

    /** Two videos selected in a folder play from the bar's Play, the first at once and both in the player's queue. */
    @Test
    @Config(qualifiers = "w600dp")
    fun playingTwoSelectedVideosOfAFolderQueuesBothInThePlayer() {
        addClip("Shows", "8", "alpha.mp4")
        addClip("Shows", "8", "beta.mp4")
        openFolder("Shows", "alpha")
        waitForText("beta")
        compose.onNodeWithText("alpha").performTouchInput { longClick() }
        compose.onNodeWithText("beta").performClick()
        // Both videos of the folder are selected, so the count reads 2 / 2.
        waitForText("2 / 2")
        tapSelectionPlay()
        openStartedPlayer()
        // The queue keeps the order in which the videos were selected.
        assertEquals(listOf(file("Shows/alpha.mp4").path, file("Shows/beta.mp4").path), PlaybackSession.queue.value.items.map { it.playableUri })
        // Only the first selected video is loaded into the player at once.
        assertEquals(file("Shows/alpha.mp4").path, PlaybackSession.getPropertyString("path"))
    }

    /** A folder selected on Home plays all its videos: the player's queue holds them all. */
    @Test
    @Config(qualifiers = "w600dp")
    fun playingASelectedFolderOnHomeQueuesAllItsVideosInThePlayer() {
        addClip("Shows", "8", "alpha.mp4")
        addClip("Shows", "8", "beta.mp4")
        start()
        waitForText("Shows")
        compose.onNodeWithText("Shows").performTouchInput { longClick() }
        tapSelectionPlay()
        openStartedPlayer()
        // Sorted because this test does not fix the order in which the folder's videos are queued.
        assertEquals(listOf(file("Shows/alpha.mp4").path, file("Shows/beta.mp4").path), PlaybackSession.queue.value.items.map { it.playableUri }.sorted())
    }

    @Test
    fun swipingAVideoRightInItsFolderMarksItWatched() {
        val states = GlobalContext.get().get<PlaybackStateRepository>() as PlaybackStateRepositoryImpl
        openFolder()
        compose.onNodeWithText("clip").performTouchInput { swipeRight() }
        compose.waitUntil(10_000) { runBlocking { states.getAllPlaybackStates() }.any { it.hasBeenWatched } }
    }

    @Test
    fun sortingHomeDescendingReordersTheFoldersAndIsStored() {
        addVideo("Anime", "8", "ep.mp4")
        start()
        waitForText("Anime")
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        // In the default ascending name order, Anime sits above Movies.
        assertTrue(top("Anime") < top("Movies"))
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText("Z-A").performClick()
        // The reorder is polled, since the new order is applied after the dialog choice.
        compose.waitUntil(10_000) { top("Movies") < top("Anime") }
        // The chosen order is also stored in BrowserPreferences, not only shown.
        assertEquals(SortOrder.DESCENDING, GlobalContext.get().get<BrowserPreferences>().folderSortOrder.get())
        compose.onNodeWithText("Size").performClick()
        // Picking Size stores the sort type the same way.
        compose.waitUntil(10_000) { GlobalContext.get().get<BrowserPreferences>().folderSortType.get() == FolderSortType.Size }
    }

    @Test
    fun oneManualGridColumnChosenInHomesSortDialogStacksTheFolderGrid() {
        // The folder grid needs its own layout preference, separate from the video layout key.
        AndroidPreferenceStore(app).getString("pref_folder_view_folder_layout_mode", "").set("GRID")
        addVideo("Anime", "8", "ep.mp4")
        start()
        waitForText("Anime")
        // Matches only outside dialogs, so the sort dialog's own text cannot be picked up.
        fun bounds(text: String) = compose.onNode(hasText(text) and !hasAnyAncestor(isDialog())).fetchSemanticsNode().boundsInRoot
        // Equal tops mean the two folders sit side by side before the change.
        assertEquals(bounds("Anime").top, bounds("Movies").top)
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText("Manual grid columns").performScrollTo().performClick()
        // The column slider is the node with range info inside the sort dialog.
        val slider = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo) and hasAnyAncestor(isDialog())
        compose.waitUntil(10_000) { compose.onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() }
        // Sets the slider to the end of its range; the check that follows expects one column,
        // which stacks the folders.
        compose.onNode(slider).performScrollTo().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.SetProgress) { it(1f) }
        compose.waitUntil(10_000) { bounds("Anime").bottom <= bounds("Movies").top }
    }

    /** The renamed file is scanned into the media store, which the list reads: the list shows the new name. */
    @Test
    @Config(shadows = [FakeMediaScanner::class])
    fun renamingASelectedVideoRenamesItsFile() {
        selectClipInMovies()
        compose.onNodeWithContentDescription("Rename").performClick()
        // The rename field is prefilled with the name without its extension.
        compose.onNode(hasSetTextAction() and hasText("clip")).performTextReplacement("renamed")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { file("Movies/renamed.mp4").exists() }
        assertFalse(file("Movies/clip.mp4").exists())
        waitForText("renamed")
        // The old name must also leave the list, not only the new one appear.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("clip")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theSelectionCountMenuSelectsAllDeselectsAndInvertsAFoldersVideos() {
        addVideo("Movies", "7", "other.mp4")
        // Two videos are in the folder, so the counts below read out of 2.
        openFolder(video = "other")
        compose.onNodeWithText("clip").performTouchInput { longClick() }
        // On the narrow test screen the actions leave the count no width: its menu opens through its click action.
        compose.onNodeWithText("1 / 2").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Select all").performClick()
        compose.onNodeWithText("2 / 2").performSemanticsAction(SemanticsActions.OnClick)
        // Deselecting all leaves selection mode, so the folder's title shows again.
        compose.onNodeWithText("Deselect all").performClick()
        waitForText("Movies")
        compose.onNodeWithText("clip").performTouchInput { longClick() }
        compose.onNodeWithText("1 / 2").performSemanticsAction(SemanticsActions.OnClick)
        // Inverting a selection of clip leaves only the other video selected.
        compose.onNodeWithText("Invert selection").performClick()
        waitForText("1 / 2")
        compose.onNodeWithContentDescription("Rename").performClick()
        // The rename dialog opens for the selected video, so its text shows which one the
        // inversion kept.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).assert(hasText("other"))
    }

    @Test
    @Config(shadows = [FakeMediaScanner::class])
    fun renamingASelectedFolderOnHomeWithTheKeyboardsDoneRenamesItsDirectory() {
        selectMoviesOnHome()
        compose.onNodeWithContentDescription("Rename").performClick()
        val field = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        field.assert(hasText("Movies"))
        // A name made only of a space is refused with the message below, and nothing is renamed.
        field.performTextReplacement(" ")
        field.performImeAction()
        waitForText("Name cannot be empty")
        field.performTextReplacement("Films")
        field.performImeAction()
        compose.waitUntil(10_000) { file("Films/clip.mp4").exists() }
        // The old directory is gone, so the folder was renamed, not copied.
        assertFalse(file("Movies").exists())
        waitForText("Films")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Movies")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    @Config(qualifiers = "w480dp") // the compressor action comes last in the selection bar
    fun theCompressorOpensForASelectedVideoAndItsStartRunsTheEncoderCheck() {
        selectClipInMovies()
        compose.onNodeWithContentDescription("Compressor").performClick()
        // The compressor shows the selected file's full name with its extension.
        waitForText("clip.mp4")
        compose.onNodeWithText("Start compressing").performClick()
        // The test device has no video encoder: the compressor's plan stops there and says so.
        waitForText("This device has no video encoder.")
    }

    @Test
    fun deletingASelectedVideoRemovesItsFile() {
        selectClipInMovies()
        compose.onNodeWithContentDescription("Delete").performClick()
        // The confirmation names the number of selected videos.
        waitForText("Delete 1 video?")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { !file("Movies/clip.mp4").exists() }
    }

    @Test
    fun deletingASelectedFolderOnHomeRemovesItsVideosAndTheEmptyFolder() {
        selectMoviesOnHome()
        compose.onNodeWithContentDescription("Delete").performClick()
        waitForText("OK")
        compose.onNodeWithText("OK").performClick()
        // The folder itself is removed once its only video has been deleted.
        compose.waitUntil(10_000) { !file("Movies").exists() }
    }

    @Test
    fun sharingASelectedVideoOffersItsUriToOtherApps() {
        selectClipInMovies()
        compose.onNodeWithContentDescription("Share").performClick()
        val chooser = shadowOf(app).nextStartedActivity
        // The share goes through a chooser whose inner intent is ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mp4", send.type)
        // The shared stream is the media-store content Uri, not the file path.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://media/"))
    }

    @Test
    fun sharingASelectedFolderOnHomeOffersItsVideos() {
        selectMoviesOnHome()
        compose.onNodeWithContentDescription("Share").performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // For a folder, the inner intent again carries a media-store content Uri.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://media/"))
    }

    @Test
    fun addingASelectedVideoToThePlayingQueuePutsItAtTheEnd() {
        // Seeds the shared queue with one item playing at index 0; the finally block resets it
        // even if an assertion fails.
        PlaybackSession._queue.value = PlaybackQueueState(listOf(PlaybackItem.fromUri("file:///playing.mp4")), 0)
        try {
            selectClipInMovies()
            compose.onNodeWithContentDescription("Add to queue").performClick()
            compose.waitUntil(10_000) { PlaybackSession.queue.value.items.size == 2 }
            // The appended item keeps its media-store content Uri as the original Uri.
            assertTrue(PlaybackSession.queue.value.items.last().originalUri.startsWith("content://media/"))
        } finally {
            PlaybackSession._queue.value = PlaybackQueueState()
        }
    }

    @Test
    fun hidingASelectedFolderOnHomeBlacklistsItAndDropsItFromTheList() {
        addVideo("Anime", "8", "ep.mp4")
        selectMoviesOnHome()
        compose.onNodeWithContentDescription("Hide folders").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Movies")).fetchSemanticsNodes().isEmpty() }
        waitForText("Anime")
        // The stored blacklist holds exactly the Movies folder's path, while Anime stays listed.
        assertEquals(setOf(file("Movies").path), GlobalContext.get().get<FoldersPreferences>().blacklistedFolders.get())
    }

    @Test
    fun aVideoCardMakesItsThumbnailFromAFrameAndKeepsItOnDisk() {
        // Registers a frame for the file's path at 20 000 000 µs, which is 20 s.
        ShadowMediaMetadataRetriever.addFrame(file("Movies/clip.mp4").path, 20_000_000L, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888))
        openFolder()
        val cached = File(app.cacheDir, "thumbnails/local")
        // Some non-empty file under the cache's thumbnails/local directory shows the frame was
        // written to disk.
        compose.waitUntil(10_000) { cached.listFiles().orEmpty().any { it.length() > 0 } }
    }

    private fun openRecentsWithClipPlayed() {
        val history = GlobalContext.get().get<RecentlyPlayedRepositoryImpl>()
        // A history entry for clip at timestamp 1 000, written before the app starts.
        runBlocking { history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = file("Movies/clip.mp4").path, fileName = "clip.mp4", timestamp = 1_000)) }
        start()
        waitForText("Movies")
        compose.onNodeWithContentDescription("Recents").performClick()
        waitForText("clip")
    }

    @Test
    fun aVideoPlayedWhileRecentsIsOpenShowsUpThere() {
        start()
        waitForText("Movies")
        compose.onNodeWithContentDescription("Recents").performClick()
        // Recents first shows its empty state; the entry below is added while the screen is open.
        waitForText("No recently played videos")
        val history = GlobalContext.get().get<RecentlyPlayedRepositoryImpl>()
        runBlocking { history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = file("Movies/clip.mp4").path, fileName = "clip.mp4", timestamp = 1_000)) }
        // The list follows the history without being reopened.
        waitForText("clip")
    }

    @Test
    fun recentsListsThePlayedVideoAndATapPlaysItAgain() {
        openRecentsWithClipPlayed()
        tapVideoAndExpectThePlayer("clip", "recently_played")
    }

    @Test
    fun theQuickPlayMenuOnRecentsPlaysTheLastPlayedVideo() {
        openRecentsWithClipPlayed()
        compose.onNode(isToggleable()).performClick() // the quick-play toggle opens its menu
        compose.onNodeWithText("Quick play").performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(file("Movies/clip.mp4").path, started.data?.path)
        // Quick play reports its own launch source, even when started from Recents.
        assertEquals("quick_play_fab", started.getStringExtra("launch_source"))
    }

    @Test
    fun aLinkTypedInThePlayLinkSheetFromTheQuickPlayMenuStartsThePlayerWithIt() {
        openRecentsWithClipPlayed()
        compose.onNode(isToggleable()).performClick() // the quick-play toggle opens its menu
        compose.onNodeWithText("Open link").performClick()
        waitForText("Enter URL")
        // The link is typed with words before and after it.
        compose.onNode(hasSetTextAction() and hasText("Enter URL")).performTextInput("Watch: http://media.example/v.mkv !")
        compose.onNodeWithText("Play").performClick()
        // The player intent is read without waiting, so it is fired as Play is tapped.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.torrivex.app.ui.player.PlayerActivity", started.component?.className)
        // Only the link itself reaches the player, without the words around it.
        assertEquals("http://media.example/v.mkv", started.dataString)
    }

    @Test
    fun copyingASelectedVideoIntoTheFolderChosenInThePickerPutsACopyThere() {
        val root = MediaFileRepository.getStorageRoots(app).first()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(root.path) // Environment.isExternalStorageManager reads the first one
        // The all-files permission lets the folder picker browse the storage root.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        File(root, "Anime").mkdirs()
        selectClipInMovies()
        compose.onNodeWithContentDescription("Copy").performClick()
        // The picker opens on the storage roots; tapping the root's path enters it.
        compose.onNodeWithText(root.path).performClick()
        waitForText("Anime")
        compose.onNodeWithText("Anime").performClick()
        compose.onNodeWithText("Select").performClick()
        compose.waitUntil(10_000) { File(root, "Anime/clip.mp4").exists() }
        // Copying leaves the source file in place.
        assertTrue(File(root, "Movies/clip.mp4").exists())
    }

    @Test
    fun inFileManagerModeCopyingASelectedFolderIntoThePickedFolderCopiesItsVideos() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        val root = MediaFileRepository.getStorageRoots(app).first()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(root.path)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        File(root, "Anime").mkdirs()
        start()
        waitForText("Movies")
        compose.onNodeWithText("Movies").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Copy").performClick()
        compose.onNodeWithText(root.path).performClick()
        // The folder is matched only inside the picker dialog, since a folder of that name may
        // also be listed on Home.
        val inPicker = hasText("Anime") and hasAnyAncestor(isDialog())
        compose.waitUntil(10_000) { compose.onAllNodes(inPicker).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(inPicker).performClick()
        compose.onNodeWithText("Select").performClick()
        // The selected folder is copied as a subfolder of the target, keeping its own name.
        compose.waitUntil(10_000) { File(root, "Anime/Movies/clip.mp4").exists() }
        assertTrue(File(root, "Movies/clip.mp4").exists())
    }

    @Test
    fun withNoMediaFoldersIncludedHomeListsAMarkedFolderAndItsFilePlays() {
        AndroidPreferenceStore(app).getBoolean("pref_include_no_media_folders", false).set(true)
        // The folder exists only on disk with a .nomedia marker and has no media-store row, so it
        // can only be listed from the file system.
        file("Private/.nomedia").apply { parentFile!!.mkdirs(); writeText("") }
        file("Private/secret.mp4").writeText("x")
        openFolder("Private", "secret")
        compose.onNodeWithText("secret").performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(file("Private/secret.mp4").path, shadowOf(app).nextStartedActivity.data?.path)
    }

    @Test
    fun inFileManagerModePlayingASelectedFolderQueuesTheVideosInside() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        // A file only on disk, one level below Movies, that has no media-store row.
        file("Movies/Extra/bonus.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        selectMoviesOnHome()
        tapSelectionPlay()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        // The queue holds the nested file first and then clip, and the player opens the first one.
        assertEquals(listOf(file("Movies/Extra/bonus.mp4").path, file("Movies/clip.mp4").path), PlaybackSession.queue.value.items.map { it.playableUri })
        assertEquals(file("Movies/Extra/bonus.mp4").path, shadowOf(app).nextStartedActivity.data?.path)
    }

    @Test
    fun inDirectModeTheQuickPlayButtonOnHomePlaysTheLastPlayedVideo() {
        // Direct mode makes the toggle play at once instead of opening a menu.
        AndroidPreferenceStore(app).getBoolean("pref_quick_play_fab_direct", false).set(true)
        val history = GlobalContext.get().get<RecentlyPlayedRepositoryImpl>()
        runBlocking { history.addRecentlyPlayed(RecentlyPlayedEntity(filePath = file("Movies/clip.mp4").path, fileName = "clip.mp4", timestamp = 1_000)) }
        start()
        waitForText("Movies")
        compose.onNode(isToggleable()).performClick() // the quick-play toggle (in direct mode it plays at once)
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(file("Movies/clip.mp4").path, started.data?.path)
        assertEquals("quick_play_fab", started.getStringExtra("launch_source"))
    }

    @Test
    @Config(qualifiers = "w600dp") // the secure-folder action comes after the compressor in the selection bar
    fun movingASelectedVideoIntoTheSecureFolderAfterConfirmingHidesItsFileThere() {
        selectClipInMovies()
        // The PIN is set after the selection but before the move, so the move asks only for
        // confirmation instead of setup.
        GlobalContext.get().get<com.torrivex.app.preferences.SecureFolderPreferences>().setPin("1234")
        compose.onNodeWithContentDescription(app.getString(com.torrivex.app.R.string.secure_folder_move_to)).performClick()
        waitForText(app.getString(com.torrivex.app.R.string.secure_folder_move_confirm_subtitle))
        compose.onNodeWithText("OK").performClick()
        val repository = GlobalContext.get().get<com.torrivex.app.database.repository.SecureFolderRepository>()
        compose.waitUntil(10_000) { runBlocking { repository.getAll() }.isNotEmpty() }
        val hidden = runBlocking { repository.getAll() }.single()
        // The stored row records where the file came from.
        assertEquals(file("Movies/clip.mp4").path, hidden.originalPath)
        assertFalse(file("Movies/clip.mp4").exists())
        // The file now exists only at its path in the secure folder.
        assertTrue(File(hidden.secureFilePath).exists())
    }

    /** For a folder: Home's selection bar moves a selected folder's videos into the secure folder after confirming. */
    @Test
    @Config(qualifiers = "w600dp")
    fun movingASelectedFolderIntoTheSecureFolderAfterConfirmingHidesItsVideos() {
        // Here the PIN is set before the app starts.
        GlobalContext.get().get<com.torrivex.app.preferences.SecureFolderPreferences>().setPin("1234")
        selectMoviesOnHome()
        compose.onNodeWithContentDescription(app.getString(com.torrivex.app.R.string.secure_folder_move_to)).performClick()
        waitForText(app.getString(com.torrivex.app.R.string.secure_folder_move_confirm_subtitle))
        compose.onNodeWithText("OK").performClick()
        val repository = GlobalContext.get().get<com.torrivex.app.database.repository.SecureFolderRepository>()
        // The move runs on the main thread's queue, which is run here while waiting.
        compose.waitUntil(10_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); runBlocking { repository.getAll() }.isNotEmpty() }
        assertEquals(file("Movies/clip.mp4").path, runBlocking { repository.getAll() }.single().originalPath)
        assertFalse(file("Movies/clip.mp4").exists())
    }

    /** Two videos selected in a folder go into a playlist created from the selection bar's add-to-playlist dialog. */
    @Test
    fun selectedVideosAreAddedToANewPlaylistFromTheSelectionBar() {
        // Both videos get real bytes; the trailer's row is added between the two copies.
        realVideo("Movies/clip.mp4"); addVideo("Movies", "7", "trailer.mp4"); realVideo("Movies/trailer.mp4")
        selectClipInMovies()
        waitForText("trailer")
        compose.onNodeWithText("trailer").performClick()
        compose.onNodeWithContentDescription("Add to playlist").performClick()
        compose.onNodeWithText("Create playlist").performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Trips")
        compose.onNodeWithText("Create").performClick()
        val dao = GlobalContext.get().get<com.torrivex.app.database.repository.PlaylistRepository>().playlistDao
        // The items of the playlist named Trips, or an empty list while that playlist does not
        // exist yet.
        fun stored() = runBlocking { dao.findPlaylistByName("Trips", false)?.let { dao.getPlaylistItems(it.id) }.orEmpty() }
        // The main looper is idled on each poll so the queued writes can run.
        compose.waitUntil(10_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); stored().size == 2 }
        // Compared as a set, because this test does not fix the order of the items.
        assertEquals(setOf(file("Movies/clip.mp4").path, file("Movies/trailer.mp4").path), stored().map { it.filePath }.toSet())
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("1 / ", substring = true)).fetchSemanticsNodes().isEmpty() } // the selection ended
    }

    /** In one session: the PIN is set up from Home's move action, a folder of two videos is moved in, and the secure folder opened afterwards lists both. */
    @Test
    @Config(qualifiers = "w600dp-h891dp") // the gate's setup form ends below a shorter screen
    fun videosMovedInAfterSettingUpTheSecureFolderShowInItInTheSameSession() {
        realVideo("Movies/clip.mp4"); addVideo("Movies", "7", "trailer.mp4"); realVideo("Movies/trailer.mp4")
        val moveTo = app.getString(com.torrivex.app.R.string.secure_folder_move_to)
        selectMoviesOnHome()
        compose.onNodeWithContentDescription(moveTo).performClick()
        val finish = app.getString(com.torrivex.app.R.string.secure_folder_finish_setup)
        waitForText(finish)
        // Fills the setup form's first four text fields in order: the PIN, its repeat, a question
        // and its answer.
        listOf("2468", "2468", "First pet?", "Rex").forEachIndexed { i, text -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(text) }
        // The first clickable node with the finish text; other nodes on the form may carry the
        // same text.
        compose.onAllNodes(hasText(finish) and androidx.compose.ui.test.hasClickAction())[0].performClick()
        // Finishing setup shows the empty secure folder.
        waitForText(app.getString(com.torrivex.app.R.string.secure_folder_empty_title))
        // Back returns to Home, where the move is started again, now with a PIN in place.
        androidx.test.espresso.Espresso.pressBack()
        waitForText("Movies")
        compose.onNodeWithText("Movies").performTouchInput { longClick() }
        compose.onNodeWithContentDescription(moveTo).performClick()
        waitForText(app.getString(com.torrivex.app.R.string.secure_folder_move_confirm_subtitle))
        compose.onNodeWithText("OK").performClick()
        val repository = GlobalContext.get().get<com.torrivex.app.database.repository.SecureFolderRepository>()
        // Both videos of the folder must be stored before the secure folder is opened.
        compose.waitUntil(10_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); runBlocking { repository.getAll() }.size == 2 }
        assertFalse(file("Movies/clip.mp4").exists())
        compose.openSecureFolderGate(app)
        // The PIN set up earlier unlocks the secure folder in the same session.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("2468")
        compose.onAllNodes(hasText(app.getString(com.torrivex.app.R.string.secure_folder_verify)) and androidx.compose.ui.test.hasClickAction())[0].performClick()
        waitForText("clip.mp4")
        waitForText("trailer.mp4")
    }

    /** Gives [path] the bytes of a real short video (H.264, made with ffmpeg). */
    private fun realVideo(path: String) = File("src/test/resources/media/frames.mp4").copyTo(file(path), overwrite = true)

    @Test
    fun inFileManagerModeTappingTheStorageCrumbOfAFolderGoesBackUpToIt() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        openFolder()
        // The crumb is labelled with the storage root's directory name and is tapped through its
        // click action.
        compose.onNodeWithText(MediaFileRepository.getStorageRoots(app).first().name).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        // Leaving the folder removes its file from the list before Movies is shown again.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("clip")).fetchSemanticsNodes().isEmpty() }
        waitForText("Movies")
    }

    @Test
    fun inFileManagerModeTheGridLayoutPutsAFoldersFilesSideBySideAndATapPlaysOne() {
        AndroidPreferenceStore(app).getString("pref_folder_view_mode", "").set("FileManager")
        AndroidPreferenceStore(app).getString("pref_media_layout_mode", "").set("GRID")
        addVideo("Movies", "7", "trailer.mp4")
        openFolder()
        waitForText("trailer")
        // Equal tops mean the two files sit side by side in the grid.
        assertEquals(compose.onNodeWithText("clip").fetchSemanticsNode().boundsInRoot.top, compose.onNodeWithText("trailer").fetchSemanticsNode().boundsInRoot.top)
        tapVideoAndExpectThePlayer("clip", "file_browser")
    }

    @Test
    fun theQuickPlayMenuOnHomePlaysTheLastPlayedVideo() = quickPlayFromTheMenuPlaysTheLastPlayed("Movies", "Quick play", "Movies/clip.mp4")
}
