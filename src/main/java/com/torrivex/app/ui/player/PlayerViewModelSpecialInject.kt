/*
 * Resolves player dependencies from the model's Koin root scope, or resets playback, depending on
 * the integer classId fixed at construction. Ids 0 through 20 each map to one type and return its
 * root-scope instance. Any other id clears the pending player update, seeks to the start and
 * unpauses. The id never changes after construction, so every invoke call on one instance repeats
 * the same lookup or the same reset.
 */
package com.torrivex.app.ui.player

import android.content.Context

import com.torrivex.app.data.lyrics.LyricsTranslationService
import com.torrivex.app.database.dao.PlaybackStateDao_Impl
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.domain.hdr.HdrToysManager
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.IntroDbRepository
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.ai.RealtimeSubtitleService
import com.torrivex.app.repository.ai.SubtitleGenerationService
import com.torrivex.app.repository.lyrics.LyricsRepository
import com.torrivex.app.repository.subtitle.OnlineSubtitleOrchestrator
import com.torrivex.app.repository.wyzie.WyzieSearchRepository

import kotlin.jvm.functions.Function0

import kotlinx.serialization.json.Json

class PlayerViewModelSpecialInject(
    private val model: PlayerViewModel,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // Each lookup passes null for both the qualifier and the parameters, so it resolves
            // the unqualified root-scope definition of that type. A type that Koin has no
            // definition for fails inside get and does not return null.
            0 -> model.getKoin().scopeRegistry.rootScope.get(PlayerPreferences::class, null, null)
            1 -> model.getKoin().scopeRegistry.rootScope.get(HdrToysManager::class, null, null)
            2 -> model.getKoin().scopeRegistry.rootScope.get(Json::class, null, null)
            3 -> model.getKoin().scopeRegistry.rootScope.get(PlaybackStateDao_Impl::class, null, null)
            4 -> model.getKoin().scopeRegistry.rootScope.get(AiService::class, null, null)
            5 -> model.getKoin().scopeRegistry.rootScope.get(SubtitleGenerationService::class, null, null)
            6 -> model.getKoin().scopeRegistry.rootScope.get(RealtimeSubtitleService::class, null, null)
            7 -> model.getKoin().scopeRegistry.rootScope.get(WyzieSearchRepository::class, null, null)
            8 -> model.getKoin().scopeRegistry.rootScope.get(OnlineSubtitleOrchestrator::class, null, null)
            9 -> model.getKoin().scopeRegistry.rootScope.get(IntroDbRepository::class, null, null)
            10 -> model.getKoin().scopeRegistry.rootScope.get(SyncplayManager::class, null, null)
            11 -> model.getKoin().scopeRegistry.rootScope.get(LyricsRepository::class, null, null)
            12 -> model.getKoin().scopeRegistry.rootScope.get(LyricsTranslationService::class, null, null)
            13 -> model.getKoin().scopeRegistry.rootScope.get(Context::class, null, null)
            14 -> model.getKoin().scopeRegistry.rootScope.get(GesturePreferences::class, null, null)
            15 -> model.getKoin().scopeRegistry.rootScope.get(AudioPreferences::class, null, null)
            16 -> model.getKoin().scopeRegistry.rootScope.get(SubtitlesPreferences::class, null, null)
            17 -> model.getKoin().scopeRegistry.rootScope.get(AiPreferences::class, null, null)
            18 -> model.getKoin().scopeRegistry.rootScope.get(AdvancedPreferences::class, null, null)
            19 -> model.getKoin().scopeRegistry.rootScope.get(DecoderPreferences::class, null, null)
            20 -> model.getKoin().scopeRegistry.rootScope.get(Anime4KManager::class, null, null)
            else -> {
                // This branch handles every id outside 0..20, including negative ones. It first
                // sets playerUpdate to None, so no pending update is shown over the restarted
                // playback, and only then seeks to 0.
                val playerUpdate = model.playerUpdate
                playerUpdate.value = PlayerUpdates.None
                model.seekTo(0)
                try {
                    // Errors from setting the pause property are swallowed, so the reset still
                    // completes and returns normally when the player rejects the call.
                    PlaybackSession.setPropertyBoolean("pause", false)
                } catch (e: Throwable) {}
                // Unit is returned so this branch yields a value of the same Any? type as the
                // lookup branches.
                Unit as Any?
            }
        }
    }
}
