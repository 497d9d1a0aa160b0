/*
 * Drives PlayerActivity, MediaPlaybackService and the shared PlaybackSession under Robolectric,
 * with the engine playing real files generated into a temporary folder: silent WAVs, small MKVs,
 * m3u lists and a hand-built Matroska file. Each test runs against a fresh Koin graph whose
 * singletons share one database and one preference store. It builds the activity or service from
 * an Intent, then binds the session to a Surface with the activity's player view. Playback,
 * database writes and toasts all land asynchronously, so assertions poll through awaitTrue or
 * compose.waitUntil instead of checking once. Teardown releases the player and stops Koin, leaving
 * the next test free to start its own graph.
 */
package com.torrivex.app.ui.player

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Surface
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import java.io.File
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.R
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import android.content.ComponentName
import android.media.AudioManager
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * Every test gets a fresh directory that is deleted afterwards; all generated media and lists
     * live here, so bare names inside an m3u resolve to sibling files.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The empty rule launches no activity itself; it finds the Compose content of activities built
     * through Robolectric, which is how the node lookups reach the player controls.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One Surface over an off-screen texture serves each test as the render target passed to
     * bindSurface, and is released in tearDown.
     */
    private val surface = Surface(SurfaceTexture(0))
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This single database is also registered as the Koin single, so the activity, the service and
     * the tests' own DAO queries all read and write the same tables.
     */
    private val db = MpvRxDatabase.build(context)

    @Before
    fun startKoinModules() {
        // Every preference singleton wraps this one store; tests later build their own
        // AndroidPreferenceStore(context) to set values before launch, relying on it reading the
        // same backing data.
        val store = AndroidPreferenceStore(context)
        // Koin refuses to start while a context is already running, which is why tearDown pairs
        // this with stopKoin.
        startKoin {
            modules(
                com.torrivex.app.di.DatabaseModuleKt.DatabaseModule,
                module {
                    single { AdvancedPreferences(store) }
                    single { com.torrivex.app.preferences.AiPreferences(store) }
                    single { com.torrivex.app.preferences.DecoderPreferences(store) }
                    // The syncplay manager gets the default Json object directly, not the
                    // configured single registered further down.
                    single { com.torrivex.app.domain.syncplay.SyncplayManager(context, kotlinx.serialization.json.Json) }
                    single { AudioPreferences(store) }
                    single { PlayerPreferences(store) }
                    single { GesturePreferences(store) }
                    single { AppearancePreferences(store) }
                    single { SubtitlesPreferences(store) }
                    single { com.torrivex.app.preferences.BrowserPreferences(store, context) }
                    single { db }
                    single { RecentlyPlayedRepositoryImpl(db.recentlyPlayedDao()) }
                    single { com.torrivex.app.database.repository.PlaylistRepository(db.playlistDao()) }
                    single { com.torrivex.app.domain.torrent.TorrentStreamingEngine(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)) }
                    // What the audio screen of a song asks for.
                    single { kotlinx.serialization.json.Json { ignoreUnknownKeys = true } }
                    single { com.torrivex.app.domain.thumbnail.ThumbnailRepository(context) }
                    // get() fills the client's second argument from this same graph when the
                    // single is first resolved, so the order of singles inside the module does not
                    // matter.
                    single { com.torrivex.app.repository.JellyfinRepository(db.jellyfinServerDao(), com.torrivex.app.data.jellyfin.JellyfinClient(okhttp3.OkHttpClient(), get())) }
                    single { com.torrivex.app.repository.NavidromeRepository(db.navidromeServerDao(), com.torrivex.app.data.navidrome.NavidromeClient(okhttp3.OkHttpClient(), get())) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // Not closed: a player's position write (launched on IO as it stops) may still land after the test.
        PlayerTestMedia.releasePlayer(surface)
        // Clearing the Koin context lets the next test's startKoin register a fresh graph around
        // its new database.
        stopKoin()
    }

    /** A mono 16-bit PCM WAV of [millis] ms of silence at 8 kHz. */
    private fun wav(name: String, millis: Int): File = PlayerTestMedia.wav(folder.newFile(name), millis)

    /**
     * The condition is re-evaluated until it holds; what labels the state being waited for.
     */
    private fun awaitTrue(what: String, condition: () -> Boolean) = PlayerTestMedia.awaitTrue(what, condition)

    @Test
    fun m3uPlaylistOpensAsQueueAndAdvancesAtEndOfFile() {
        // Autoplay must be on, or the end of the first entry would stop instead of advancing,
        // which is the case the test near the end covers.
        PlayerPreferences(AndroidPreferenceStore(context)).autoplayNextVideo.set(true)
        // The 300 ms first entry ends almost at once and triggers the advance; the 5 s second
        // entry is still playing when the later assertions run.
        val first = wav("first.wav", 300)
        wav("second.wav", 5_000)
        // Entries are bare file names resolved against the list's own folder; the #EXTINF titles
        // become the queue titles checked below.
        val list = folder.newFile("list.m3u").apply { writeText("#EXTM3U\n#EXTINF:1,First\nfirst.wav\n#EXTINF:5,Second\nsecond.wav\n") }
        val controller = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(list), RuntimeEnvironment.getApplication(), PlayerActivity::class.java),
        ).setup()
        val activity = controller.get()
        // Tests wait for READY only after this call attaches the render surface to the activity's
        // player view.
        PlaybackSession.bindSurface(surface, activity.player) {}

        awaitTrue("first file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        assertEquals(listOf("First", "Second"), PlaybackSession.queue.value.items.map { it.title })
        // The loaded path must equal the real file's path, which shows the relative name
        // "first.wav" was resolved against the list's folder.
        assertEquals(first.path, PlaybackSession.getPropertyString("path"))

        awaitTrue("second file playing") { PlaybackSession.getPropertyString("path")?.endsWith("second.wav") == true }
        assertEquals(1, PlaybackSession.queue.value.currentIndex)
        // The view model's playlist rows mirror the queue: only the current row, index 1, is
        // marked as playing.
        awaitTrue("playlist rows follow the queue") { activity.viewModel.playlistItems.value.map { it.isPlaying } == listOf(false, true) }
    }

    /** The list a media server's "play selected" sends (MediaUtils.playFile's playlist extras) is the queue, from its index. */
    @Test
    fun mediaServerListOpensAsQueueAtItsIndex() {
        // Both files last 5 s, so neither ends and advances on its own during the test.
        val first = wav("one.wav", 5_000)
        val second = wav("two.wav", 5_000)
        // The data URI and playlist_index both point at the second file; titles pair with the
        // playlist entries by position.
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(second), context, PlayerActivity::class.java)
            .putStringArrayListExtra("playlist", arrayListOf(Uri.fromFile(first).toString(), Uri.fromFile(second).toString()))
            .putStringArrayListExtra("playlist_titles", arrayListOf("One", "Two")).putExtra("playlist_index", 1)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}

        awaitTrue("the indexed entry plays") { PlaybackSession.getPropertyString("path") == second.path }
        assertEquals(listOf("One", "Two"), PlaybackSession.queue.value.items.map { it.title })
        // From index 1, playPrevious moves to index 0, which only works if the whole list became
        // the queue and not just the opened file.
        activity.viewModel.playPrevious()
        awaitTrue("previous plays the list's first entry") { PlaybackSession.getPropertyString("path") == first.path }
    }

    @Test
    fun savedPositionOffersResume() {
        val file = wav("saved.wav", 5_000)
        // forLocalPath turns the path into the key under which the activity looks up stored
        // playback state; the row must use the same key to be found.
        val identifier = file.path.forLocalPath()
        // The second value, 2, is what the awaited ResumeAvailable(2) echoes back; the 5 s file
        // leaves room to resume there.
        runBlocking { db.videoDataDao().upsert(PlaybackStateEntity(identifier, 2, 1.0, 0f, -1, -1, 0, 1.0, -1, 0, 3, "", false)) }
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java),
        ).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}

        awaitTrue("resume offered") { activity.viewModel.playerUpdate.value == PlayerUpdates.ResumeAvailable(2) }
    }

    @Test
    fun anotherAppsVideoOrSharedLinkReachesThePlayer() {
        // Only resolution is checked: queryIntentActivities matches against the manifest's intent
        // filters, so both a content video from another app and a shared https link in text must
        // list PlayerActivity.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/a.m3u8")
        for (intent in listOf(view, send)) {
            val takers = context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
            assertTrue(takers.toString(), PlayerActivity::class.java.name in takers)
        }
    }

    @Test
    fun sessionPauseFromNotificationPausesCore() {
        // No activity is built; the service is created directly and the core is bound to a plain
        // View, so the pause goes through the media session callback alone.
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        MediaPlaybackService.activityForeground = false
        PlaybackSession.bindSurface(surface, android.view.View(context)) {}
        // Playback starts unpaused so that onPause makes a real change to observe.
        PlaybackSession.setPropertyBoolean("pause", false)

        MediaSessionCallback(service).onPause()
        // The engine reports both pause changes through its event callbacks, which arrive after the call.
        awaitTrue("session paused") { service.mediaSession.controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }

        // Beyond the session's reported state, the engine's own pause property must have flipped.
        assertEquals(true, PlaybackSession.getPropertyBoolean("pause"))
    }

    @Test
    fun serviceNotificationShowsTheItemArtwork() {
        val cover = folder.newFile("cover.png")
        // A 4x4 ARGB bitmap compressed to PNG gives a real, decodable image file at the artwork
        // path.
        cover.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        service.foregroundReady = true

        service.applySessionItem(PlaybackItem("song", "file:///song.mp3", "/song.mp3", "Song", mimeType = "audio/mpeg", headers = emptyMap(), artworkUri = cover.path))

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The shadow NotificationManager records every posted notification; polling gives the
        // artwork time to load before a notification carrying it appears.
        awaitTrue("artwork in the notification") {
            notifications.allNotifications.any { it.getLargeIcon() != null }
        }
    }

    @Test
    fun notificationFavoriteActionStarsTheItem() {
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        MediaPlaybackService.activityForeground = false
        service.applySessionItem(PlaybackItem("song", "file:///song.mp3", "/song.mp3", "Song", mimeType = "audio/mpeg", headers = emptyMap()))
        // Reads the icon of the single custom action with the favourite id; singleOrNull yields
        // null when it is missing or duplicated, so the wait keeps polling.
        val favoriteIcon = { service.mediaSession.controller.playbackState?.customActions?.singleOrNull { it.action == MediaPlaybackService.FAVORITE_ACTION }?.icon }
        awaitTrue("favourite action offered") { favoriteIcon() == android.R.drawable.btn_star_big_off }

        // Extras are null; the action id alone selects the behaviour.
        MediaSessionCallback(service).onCustomAction(MediaPlaybackService.FAVORITE_ACTION, null)

        awaitTrue("starred") { favoriteIcon() == android.R.drawable.btn_star_big_on }
        // A fresh repository over the shared database confirms the star was stored for the item's
        // URI, not only shown in the icon.
        assertTrue(runBlocking { com.torrivex.app.database.repository.PlaylistRepository(db.playlistDao()).isFavorite("file:///song.mp3", false) })
    }

    /**
     * setup() takes the activity through create, start and resume; the surface is bound afterwards
     * because it needs the activity's player, and the activity is returned so tests can reach its
     * view model.
     */
    private fun open(file: File): PlayerActivity {
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java),
        ).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        return activity
    }

    /** The subtitles an app sends with its media (the downloads screen's sidecar files, a media server's) are added to it. */
    @Test
    fun subtitlesSentWithTheMediaAreAddedToIt() {
        val file = wav("film.wav", 5_000)
        // A one-cue SRT named after the media; only its URI travels, through the "subtitles"
        // extra.
        val srt = folder.newFile("film.en.srt").apply { writeText("1\n00:00:00,000 --> 00:00:01,000\nHello\n") }
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)
            .putStringArrayListExtra("subtitles", arrayListOf(Uri.fromFile(srt).toString()))
        PlaybackSession.bindSurface(surface, Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().player) {}

        // Walks track indexes 0 to count-1; a null count gives an empty range, so the wait
        // continues until loading adds tracks and one of them has the sent URI as its external
        // filename.
        awaitTrue("the sent subtitles added") {
            (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0)).any { PlaybackSession.getPropertyString("track-list/$it/external-filename") == Uri.fromFile(srt).toString() }
        }
    }

    /** A link opened with request headers (the Play link sheet's user agent, a media server's authorization) is read with them. */
    @Test
    fun aLinkIsReadWithTheHeadersItIsOpenedWith() {
        // Thread-safe lists, because the server's handler thread appends while the test thread
        // polls.
        val agents = java.util.concurrent.CopyOnWriteArrayList<String>()
        val authorizations = java.util.concurrent.CopyOnWriteArrayList<String>()
        val body = wav("link.wav", 2_000).readBytes()
        // Port 0 lets the system pick a free port, read back through server.address.port when the
        // link is built.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v.wav") { ex ->
            agents += ex.requestHeaders.getFirst("User-Agent").orEmpty()
            authorizations += ex.requestHeaders.getFirst("Authorization").orEmpty()
            // The length is set to the WAV's exact size, so the whole file goes out as one
            // fixed-length response.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // playFile ends by starting an activity; Robolectric records that Intent instead of
            // running it, and the next line builds PlayerActivity from it, so the headers must
            // travel inside the Intent.
            com.torrivex.app.utils.media.MediaUtils.playFile("http://127.0.0.1:${server.address.port}/v.wav", context, "play_link", null, mapOf("User-Agent" to "LinkAgent/1", "Authorization" to "MediaBrowser Client=\"x\", Token=\"t\""))
            PlaybackSession.bindSurface(surface, Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(context).nextStartedActivity).setup().get().player) {}
            awaitTrue("read with the link's user agent") { "LinkAgent/1" in agents }
            assertEquals("MediaBrowser Client=\"x\", Token=\"t\"", authorizations.first())
        } finally {
            // stop(0) shuts the server without a grace period, on passing and failing runs alike.
            server.stop(0)
        }
    }

    /** The open animation chosen in the settings covers the video while it loads, and goes once it plays. */
    @Test
    fun openAnimationCoversTheVideoUntilItHasLoaded() {
        // Set before the activity is built, so the opening screen already sees the chosen
        // animation.
        PlayerPreferences(AndroidPreferenceStore(context)).videoOpenAnimation.set(VideoOpenAnimation.Pixelation)
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(PlayerTestMedia.mkv(folder.newFile("open.mkv"), 5, emptyList(), audio = true)), context, PlayerActivity::class.java),
        ).setup().get()
        // Fetches the tagged cover node from the semantics tree on every call, so each poll sees
        // its current height.
        fun coverHeight() = compose.onNodeWithTag("video_open_animation").fetchSemanticsNode().size.height
        // With no surface bound yet, the cover must already be showing at a non-zero height.
        compose.waitUntil(5_000) { coverHeight() > 0 }
        PlaybackSession.bindSurface(surface, activity.player) {}

        // Once the surface is bound and the file plays, the cover collapses to zero height; the
        // longer timeout leaves room for loading.
        compose.waitUntil(10_000) { coverHeight() == 0 }
    }

    @Test
    fun openedFileIsAddedToRecentlyPlayed() {
        val file = wav("recent.wav", 5_000)
        open(file)

        awaitTrue("history entry") {
            // The row must match the path and a duration of 5_000 ms, the generated WAV's length,
            // so the wait also covers the duration reaching the history entry.
            runBlocking { db.recentlyPlayedDao().getAllRecentlyPlayedList() }.any { it.filePath == file.path && it.duration == 5_000L }
        }
    }

    @Test
    fun fileThatCannotBeOpenedIsRetriedThenReported() {
        // The file is never created, so every load attempt fails; only the final toast is checked,
        // matched against the string resource.
        open(File(folder.root, "missing.wav"))

        awaitTrue("failure reported") { ShadowToast.getTextOfLatestToast() == context.getString(R.string.toast_playback_load_failed) }
    }

    @Test
    fun headphonesUnpluggedPausesPlayback() {
        open(wav("noisy.wav", 5_000))
        // Waiting until it is ready and unpaused ensures that the later pause comes from the
        // broadcast rather than from a paused start.
        awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && PlaybackSession.getPropertyBoolean("pause") == false }

        // The platform sends this broadcast when audio is about to move from headphones to the
        // speaker; the player must react to it while playing.
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))

        awaitTrue("paused") { PlaybackSession.getPropertyBoolean("pause") == true }
    }

    @Test
    fun startOverPlaysFromTheBeginning() {
        val file = wav("over.wav", 5_000)
        // A stored position of 3 under the file's key, matched by ResumeAvailable(3) below.
        runBlocking { db.videoDataDao().upsert(PlaybackStateEntity(file.path.forLocalPath(), 3, 1.0, 0f, -1, -1, 0, 1.0, -1, 0, 3, "", false)) }
        val activity = open(file)
        awaitTrue("resume offered") {
            activity.viewModel.playerUpdate.value == PlayerUpdates.ResumeAvailable(3) && PlaybackSession.state.value.phase == PlaybackPhase.READY
        }
        activity.viewModel.pause()
        // Pausing and seeking to 3 s puts playback at the saved spot; the 2.5 threshold allows for
        // seek precision, and a null time-pos counts as 0 so the wait continues.
        activity.viewModel.seekTo(3, true)
        awaitTrue("at 3 s") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) >= 2.5 }

        activity.viewModel.startOver()

        awaitTrue("playing from the start") {
            // A null time-pos defaults to 9.0, so a missing value cannot pass the under-1.0 check;
            // playback must also be unpaused.
            PlaybackSession.getPropertyBoolean("pause") == false && (PlaybackSession.getPropertyDouble("time-pos") ?: 9.0) < 1.0
        }
        // Starting over also clears the resume offer.
        assertEquals(PlayerUpdates.None, activity.viewModel.playerUpdate.value)
    }

    @Test
    fun leavingWhilePlayingHandsTheSessionToTheService() {
        AudioPreferences(AndroidPreferenceStore(context)).backgroundPlayback.set(true)
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        service.foregroundReady = true
        // The shadow answers the activity's bindService for this component with a binder around
        // the already-created service, so the handover reaches this exact instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaPlaybackService::class.java), MediaPlaybackBinder(service),
        )
        val file = wav("background.wav", 5_000)
        val controller = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java),
        ).setup()
        val activity = controller.get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && PlaybackSession.getPropertyBoolean("pause") == false }

        // Takes the activity through onPause and onStop, as leaving the screen would.
        controller.pause().stop()

        // The activity's own media session goes inactive while the service now carries the same
        // item key.
        awaitTrue("service holds the session") { !activity.mediaSession.isActive && service.mediaIdentifier == file.path.forLocalPath() }
        // Playback keeps running, unpaused, under the service.
        assertEquals(false, PlaybackSession.getPropertyBoolean("pause"))
        // Leaving also stores the position: wait for that write.
        awaitTrue("position stored") { kotlinx.coroutines.runBlocking { db.videoDataDao().getAllPlaybackStates() }.isNotEmpty() }
    }

    @Test
    fun callTakingAudioFocusPausesUntilFocusReturns() {
        open(wav("focus.wav", 5_000))
        // The shadow AudioManager keeps the last focus request; its listener is the player's
        // callback, called directly below in place of the system.
        val audio = shadowOf(context.getSystemService(AudioManager::class.java))
        awaitTrue("playing with focus") { PlaybackSession.getPropertyBoolean("pause") == false && audio.lastAudioFocusRequest != null }
        val focus = audio.lastAudioFocusRequest.listener

        // A transient loss, as during a call, pauses; the following gain resumes.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        awaitTrue("paused") { PlaybackSession.getPropertyBoolean("pause") == true }
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        awaitTrue("playing again") { PlaybackSession.getPropertyBoolean("pause") == false }
    }

    @Test
    fun backgroundServiceDucksForNotificationSounds() {
        // onStartCommand runs here; by the time it returns the service has made the focus request
        // whose listener is read below.
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().startCommand(0, 1).get()
        PlaybackSession.bindSurface(surface, android.view.View(context)) {}
        // Starting from 80 makes ducking visible as a halving: 80 becomes 40, and the gain
        // restores exactly 80.
        PlaybackSession.setPropertyDouble("volume", 80.0)
        val focus = shadowOf(context.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertEquals(40.0, PlaybackSession.getPropertyDouble("volume"))
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(80.0, PlaybackSession.getPropertyDouble("volume"))
        // Ducking is transient, so the service keeps its focus throughout.
        assertEquals(true, service.ownsAudioFocus)
    }

    @Test
    fun sleepTimerPausesPlaybackWhenItRunsOut() {
        val activity = open(wav("sleep.wav", 30_000))
        awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && PlaybackSession.getPropertyBoolean("pause") == false }

        activity.viewModel.startTimer(1)

        awaitTrue("paused by the timer") { PlaybackSession.getPropertyBoolean("pause") == true }
        // The timer's own toast tells this pause apart from any other cause, such as the file
        // ending.
        assertEquals(context.getString(R.string.toast_sleep_timer_ended), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startShowsTheControlsAndBackClosesTheSheetThenThePlayer() {
        val activity = open(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 5, emptyList(), audio = true))
        awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        // Controls are found by content description; the play/pause button must exist once the
        // file has loaded.
        compose.onNodeWithContentDescription("Play or pause").assertExists()
        compose.onNodeWithContentDescription("Speed").performClick()
        assertEquals(Sheets.PlaybackSpeed, activity.viewModel.sheetShown.value)
        // The first back press closes only the open sheet and leaves the activity running; the
        // on-screen Back button then finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Sheets.None, activity.viewModel.sheetShown.value)
        compose.onNodeWithContentDescription("Back").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAutoplayTheQueueStopsAndClosesAtEndOfFileWhenSoSet() {
        PlayerPreferences(AndroidPreferenceStore(context)).apply {
            // Autoplay is turned off for both audio and video, so the kind the WAV entries count
            // as does not matter; closing at end of file is on.
            autoplayNextAudio.set(false)
            autoplayNextVideo.set(false)
            closeAfterReachingEndOfVideo.set(true)
        }
        wav("first.wav", 300)
        wav("second.wav", 5_000)
        // The list has no #EXTM3U header or titles; bare lines still form a queue.
        val activity = open(folder.newFile("list.m3u").apply { writeText("first.wav\nsecond.wav\n") })
        // The 300 ms first entry ends quickly; finishing shows the player closed instead of moving
        // on to second.wav.
        awaitTrue("player closed at end of file instead of advancing") { activity.isFinishing }
    }

    @Test
    fun openingAnotherShareFileReleasesTheReplacedProxyStream() {
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mpvrx-network://7/films/a.mkv"), context, PlayerActivity::class.java),
        ).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        // A URI with this scheme loads through a network stream exposed as activeNetworkStream,
        // whose streamId the final check opens as an HTTP URL.
        awaitTrue("first share file loading") { PlaybackSession.activeNetworkStream != null }
        val first = PlaybackSession.activeNetworkStream!!

        // playbackItemFor builds the item for the second path and loadQueueItem loads it in place
        // of the first.
        activity.loadQueueItem(activity.playbackItemFor(Uri.parse("mpvrx-network://7/films/b.mkv"), null, null)!!)
        // Comparing with the captured first stream requires a different stream object, not just a
        // non-null one.
        awaitTrue("second share file loading") { PlaybackSession.activeNetworkStream.let { it != null && it != first } }
        // The first stream's URL now answers 404, so replacing the item released it.
        assertEquals(404, (java.net.URL(first.streamId).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    @Test
    fun torrentLinkWithPeerToPeerStreamingOffSaysSoInsteadOfLoading() {
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567"), context, PlayerActivity::class.java),
        ).setup().get()
        // Nothing enables peer-to-peer streaming in this test's preferences, so the activity shows
        // this toast instead of loading.
        awaitTrue("streaming-off toast") { ShadowToast.getTextOfLatestToast() == context.getString(R.string.toast_torrent_streaming_disabled) }
        // Nothing is queued, and the activity is not set to start playback when a file loads.
        assertEquals(false, activity.playWhenFileLoaded)
        assertTrue(PlaybackSession.queue.value.items.isEmpty())
    }

    @Test
    fun folderPlaylistFollowsTheVideoListsDurationOrder() {
        val prefs = com.torrivex.app.preferences.BrowserPreferences(AndroidPreferenceStore(context), context)
        prefs.videoSortType.set(com.torrivex.app.preferences.VideoSortType.Duration)
        prefs.videoSortOrder.set(com.torrivex.app.preferences.SortOrder.DESCENDING)
        // Robolectric's MediaMetadataRetriever shadow returns only metadata registered for a path,
        // so each WAV's duration is registered here; the files are out of order: 300, 2000 and
        // 1000 ms.
        val files = listOf("a.wav" to 300, "b.wav" to 2_000, "c.wav" to 1_000).map { (name, millis) ->
            wav(name, millis).also { org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(it.path), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString()) }
        }
        val activity = open(files[0])
        // Runs the folder scan on the activity's scope, passing its current
        // mediaRequestGeneration.
        activity.lifecycleScope.launch { activity.generatePlaylistFromFolderInternal(folder.root.path, activity.mediaRequestGeneration) }

        // Descending duration: b (2000 ms), then c (1000 ms), then a (300 ms).
        awaitTrue("folder queue by duration, longest first") {
            PlaybackSession.queue.value.items.map { Uri.parse(it.originalUri).lastPathSegment } == listOf("b.wav", "c.wav", "a.wav")
        }
    }

    @Test
    fun preferredSubtitleLanguagePicksThatTrackOnLoad() {
        // German comes first in the preference, but the file carries only English and French
        // subtitles, so French must be chosen.
        com.torrivex.app.preferences.SubtitlesPreferences(AndroidPreferenceStore(context)).preferredLanguages.set("de, fr")
        // element writes the id's minimal big-endian bytes with leading zeros removed (0xAE gives
        // 00 AE from BigInteger, trimmed to AE), then an 8-byte length whose top byte is 0x01, the
        // EBML marker for an 8-byte size, then the body.
        fun element(id: Long, body: ByteArray) = java.math.BigInteger.valueOf(id).toByteArray().dropWhile { it == 0.toByte() }.toByteArray() +
            java.nio.ByteBuffer.allocate(8).putLong(body.size.toLong() or (1L shl 56)).array() + body
        // The value is always stored as 8 big-endian bytes, whatever its size.
        fun uint(id: Long, value: Long) = element(id, java.nio.ByteBuffer.allocate(8).putLong(value).array())
        // Children are concatenated in order into one body.
        fun master(id: Long, vararg children: ByteArray) = element(id, children.fold(ByteArray(0)) { a, b -> a + b })
        // Each subtitle uses its number twice, the S_TEXT/UTF8 codec string and a language code.
        fun subtitle(number: Long, language: String) = master(0xAE, uint(0xD7, number), uint(0x73C5, number), uint(0x83, 17), element(0x86, "S_TEXT/UTF8".toByteArray()), element(0x22B59C, language.toByteArray()))
        // The second master lists a V_VP8 track first, then the eng subtitle numbered 2 and the
        // fra subtitle numbered 3, in that order.
        val head = master(0x1549A966, uint(0x2AD7B1, 1_000_000), element(0x4489, java.nio.ByteBuffer.allocate(8).putDouble(5_000.0).array())) +
            master(0x1654AE6B, master(0xAE, uint(0xD7, 1), uint(0x73C5, 1), uint(0x83, 1), element(0x86, "V_VP8".toByteArray()), master(0xE0, uint(0xB0, 16), uint(0xBA, 16))), subtitle(2, "eng"), subtitle(3, "fra"))
        val cluster = master(0x1F43B675, uint(0xE7, 0), element(0xA3, byteArrayOf(0x81.toByte(), 0, 0, 0x80.toByte(), 0, 0, 0, 0)))
        val file = folder.newFile("languages.mkv").apply {
            // The file is a header element followed by one element wrapping head and cluster.
            writeBytes(master(0x1A45DFA3, uint(0x4286, 1), uint(0x42F7, 1), uint(0x42F2, 4), uint(0x42F3, 8), element(0x4282, "matroska".toByteArray()), uint(0x4287, 4), uint(0x4285, 2)) + element(0x18538067, head + cluster))
        }
        open(file)

        // sid counts subtitle tracks only, so eng is 1 and fra is 2; 2 means French was picked
        // over English.
        awaitTrue("the French subtitles selected") { PlaybackSession.getPropertyInt("sid") == 2 }
    }

    @Test
    fun subtitleFontsOfTheFontsFolderAreCopiedForTheSubtitlesShortlyAfterStart() {
        // install returns a tree URI that is stored as the fonts-folder preference; the two files
        // are then written under fonts/root, one a font and one not.
        val tree = com.torrivex.app.ui.preferences.FolderDocumentsProvider.install(folder.newFolder("fonts"))
        File(folder.root, "fonts/root/Sub.ttf").writeText("font")
        File(folder.root, "fonts/root/notes.txt").writeText("no font")
        SubtitlesPreferences(AndroidPreferenceStore(context)).fontsFolder.set(tree.toString())
        val activity = open(wav("a.wav", 3_000))
        val fonts = File(activity.filesDir, "fonts")
        awaitTrue("fonts folder handed to the subtitles") { PlaybackSession.getPropertyString("sub-fonts-dir") == fonts.path }
        // Only the .ttf is copied, not notes.txt, into the app's files directory, whose path
        // becomes sub-fonts-dir.
        assertEquals(listOf("Sub.ttf"), fonts.list()!!.toList())
    }

    @Test
    fun backgroundPlaybackButtonOfTheControlsDrawerHandsPlaybackToTheService() {
        val activity = open(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 5, emptyList(), audio = true))
        awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        // The controls must be on screen before the drawer button can be clicked.
        activity.viewModel.showControls()
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        // performScrollTo brings the button into view when it sits beyond the drawer's visible
        // area.
        compose.onNodeWithContentDescription("Background playback").performScrollTo().performClick()
        // Both the stored preference and the activity's background session flag must be set.
        awaitTrue("handed to the service") { AudioPreferences(AndroidPreferenceStore(context)).backgroundPlayback.get() && activity.isBackgroundPlaybackSessionActive }
        assertEquals("Background playback on", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pictureInPictureButtonPutsTheVideoInPipWithoutTheControls() {
        // A real MP4 from the test resources, resolved from a relative path against the working
        // directory.
        val activity = open(File("src/test/resources/media/frames.mp4").absoluteFile)
        awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("Picture-in-picture").performScrollTo().performClick()
        // Entering picture-in-picture must also hide the controls.
        awaitTrue("in picture-in-picture") { activity.isInPictureInPictureMode && !activity.viewModel.controlsShown.value }
    }
}
