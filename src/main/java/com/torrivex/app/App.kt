/*
 * Application start-up. onCreate installs the crash handler first, then starts Koin, whose setup
 * AppSharedLambda id 0 fills in with this App. Only after that does it launch background
 * coroutines on a scope whose SupervisorJob keeps the other children running when one fails. Those
 * coroutines warm thumbnails, maintain the metadata cache on the IO dispatcher, reap the idle mpv
 * core on each playback state change, and keep MpvConfigOverridePolicy's overridden option names
 * in step with the mpv.conf override preference.
 */
package com.torrivex.app

import android.app.Application
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.MpvConfigOverride
import com.torrivex.app.preferences.`MpvConfigOverride$Companion`
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.player.PlaybackSession
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import org.koin.mp.KoinPlatform.getKoin

/** The application: installs the crash screen, starts Koin with the modules of di/, then the deferred start-up work. */
class App : Application() {
    val fastThumbnailsStarted = AtomicBoolean(false)
    val metadataMaintenanceStarted = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        CrashActivity.installCrashHandler(this)
        // This must come before the preference collector below, which resolves AdvancedPreferences
        // from the global Koin instance.
        startKoin { AppSharedLambda(0, this@App).invoke(this) }
        // compareAndSet sets each flag once, so calling onCreate again on the same instance starts
        // no second job.
        if (fastThumbnailsStarted.compareAndSet(false, true)) scope.launch { warmFastThumbnails() }
        if (metadataMaintenanceStarted.compareAndSet(false, true)) scope.launch(Dispatchers.IO) { maintainMetadataCache() }
        // collectLatest cancels a reap still in progress as soon as a newer playback state
        // arrives.
        scope.launch { PlaybackSession.state.collectLatest { reapIdleMpvCore(it) } }
        scope.launch { getKoin().get<AdvancedPreferences>().mpvConfOverrides.changes().collect { MpvConfigOverridePolicy.overriddenOptionNames = `MpvConfigOverride$Companion`.resolveOptionNames(it) } }
    }

    companion object {
        /** The merged idle-core lambda, picked by its label. */
        fun idleMpvCoreReaper(label: Int) = IdleMpvCoreReaper(label)
    }
}
