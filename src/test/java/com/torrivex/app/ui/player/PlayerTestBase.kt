package com.torrivex.app.ui.player

import android.graphics.SurfaceTexture
import android.view.Surface
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The setup the player tests share: Koin over a fresh database and store, a surface to draw on, and the player released after each test. */
open class PlayerTestBase {
    @get:Rule
    val folder = TemporaryFolder()

    protected val context = org.robolectric.RuntimeEnvironment.getApplication()
    protected val surface = Surface(SurfaceTexture(0))
    protected val db = MpvRxDatabase.build(context)
    protected val store = AndroidPreferenceStore(context)

    @Before
    fun startKoinModules() {
        startKoin {
            modules(com.torrivex.app.di.DatabaseModuleKt.DatabaseModule, PlayerTestMedia.playerModule(context, store, db), module {
                single { com.torrivex.app.preferences.DecoderPreferences(store) }
                single { com.torrivex.app.domain.thumbnail.ThumbnailRepository(context) }
                single { com.torrivex.app.database.repository.PlaylistRepository(db.playlistDao()) }
                single { com.torrivex.app.repository.JellyfinRepository(db.jellyfinServerDao(), com.torrivex.app.data.jellyfin.JellyfinClient(okhttp3.OkHttpClient(), get())) }
                single { com.torrivex.app.repository.NavidromeRepository(db.navidromeServerDao(), com.torrivex.app.data.navidrome.NavidromeClient(okhttp3.OkHttpClient(), get())) }
            })
        }
    }

    @After
    fun tearDown() {
        db.close()
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    /** Opens [file] (of MIME [type], where given) as another app's VIEW intent does. */
    protected fun open(file: File, type: String? = null) = PlayerTestMedia.open(file, surface, type)

    /** Opens [file] as [open] does and waits till it has loaded. */
    protected fun openLoaded(file: File, type: String? = null) = open(file, type).also {
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
    }
}
