package com.torrivex.app.network

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.preferences.MediaServerPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Shared by the Jellyfin tests that run over App's Koin modules: a saved server on a local [FakeApiServer]. */
internal object LocalJellyfin {
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The view model as MainScreen builds it, once it has taken the saved server as active. */
    fun viewModel(app: Application, server: FakeApiServer): JellyfinViewModel {
        GlobalContext.get().get<MediaServerPreferences>().allowJellyfinHttp.set(true)
        runBlocking {
            GlobalContext.get().get<MpvRxDatabase>().jellyfinServerDao()
                .insert(JellyfinServer(0, "Home", server.url, "u1", "ann", "tok").toStorageEntity())
        }
        return JellyfinViewModel(app).also { vm -> waitFor("the active server") { vm.uiState.value.activeServer != null } }
    }

    fun startedActivity(app: Application): Intent {
        var intent: Intent? = null
        waitFor("the player") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }
}
