package com.torrivex.app.di

import android.content.Context
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.dao.YtdlpDownloadJobDao_Impl
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.DownloadLocations
import com.torrivex.app.domain.download.LinkDownloadCoordinator
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.hdr.HdrToysManager
import com.torrivex.app.domain.torrent.TorrentFileItem
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.repository.IntroDbRepository
import com.torrivex.app.repository.ai.AnthropicClient
import com.torrivex.app.repository.ai.GroqClient
import com.torrivex.app.repository.ai.GroqSpeechClient
import com.torrivex.app.repository.ai.OpenAiClient
import com.torrivex.app.repository.ai.OpenCodeClient
import com.torrivex.app.repository.ai.OpenRouterClient
import com.torrivex.app.repository.ai.OpenRouterSpeechClient
import com.torrivex.app.repository.ai.TogetherClient
import com.torrivex.app.repository.subtitle.OnlineSubtitleFileStore
import com.torrivex.app.repository.subtitle.OnlineSubtitleOrchestrator
import com.torrivex.app.repository.subtitle.OnlineSubtitleProvider
import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubRepository
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackSessionShaderRuntime
import com.torrivex.app.utils.media.MediaInfoParser
import kotlin.jvm.functions.Function2
import kotlin.uuid.Icon_ww6aTOc
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// Shared body for several Koin definitions, a torrent file comparator and small composables, selected by classId.
class DomainModuleLambda(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any classId outside 0..28 falls through to the else branch, so an unknown id draws a
        // Back arrow instead of failing.
        when (classId) {
            0 -> {
                // In the Koin branches the first argument must be a Scope and the second is
                // ignored; a wrong type throws ClassCastException here.
                val scope = first as Scope
                return OpenCodeClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            1 -> {
                // This branch returns the PlaybackSessionShaderRuntime object itself, not a new
                // instance, so every resolution yields the same runtime. HdrToysManager in branch
                // 2 shares it.
                return PlaybackSessionShaderRuntime
            }
            2 -> {
                val scope = first as Scope
                return HdrToysManager(
                    scope.androidContext(),
                    scope.get<PlaybackSessionShaderRuntime>()
                )
            }
            3 -> {
                val scope = first as Scope
                return OnlineSubtitleFileStore(
                    scope.androidContext(),
                    scope.get<SubtitlesPreferences>()
                )
            }
            4 -> {
                val scope = first as Scope
                return WyzieSearchRepository(
                    scope.androidContext(),
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>(),
                    scope.get<SubtitlesPreferences>(),
                    scope.get<OnlineSubtitleFileStore>()
                )
            }
            5 -> {
                val scope = first as Scope
                return MpvRxSubtitleHubRepository(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>(),
                    scope.get<SubtitlesPreferences>(),
                    scope.get<OnlineSubtitleFileStore>()
                )
            }
            6 -> {
                val scope = first as Scope
                return OnlineSubtitleOrchestrator(
                    scope.get<WyzieSearchRepository>() as OnlineSubtitleProvider,
                    scope.get<MpvRxSubtitleHubRepository>() as OnlineSubtitleProvider
                )
            }
            7 -> {
                val scope = first as Scope
                return IntroDbRepository(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            8 -> {
                val scope = first as Scope
                return GroqClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            9 -> {
                val scope = first as Scope
                return OpenAiClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            10 -> {
                val scope = first as Scope
                return AnthropicClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            11 -> {
                val scope = first as Scope
                return OpenRouterClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            12 -> {
                val scope = first as Scope
                return TogetherClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            13 -> {
                val scope = first as Scope
                return GroqSpeechClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            14 -> {
                val scope = first as Scope
                return OpenRouterSpeechClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            15 -> {
                val scope = first as Scope
                return DownloadLocations(
                    scope.androidContext(),
                    scope.get<DownloadPreferences>()
                )
            }
            16 -> {
                val scope = first as Scope
                return AppDownloadManager(
                    scope.androidContext(),
                    scope.get<MpvRxDatabase>().downloadItemDao(),
                    scope.get<DownloadLocations>()
                )
            }
            17 -> {
                val scope = first as Scope
                return YtdlpDownloadEngine(
                    scope.androidContext(),
                    scope.get<YtdlPreferences>(),
                    scope.get<YtdlpDownloadJobDao_Impl>()
                )
            }
            18 -> {
                val scope = first as Scope
                // AppDownloadManager and YtdlpDownloadEngine come from branches 16 and 17, so
                // their own dependencies resolve first.
                return LinkDownloadCoordinator(
                    scope.get<AppDownloadManager>(),
                    scope.get<YtdlpDownloadEngine>()
                )
            }
            19 -> {
                val scope = first as Scope
                // The Context is taken through a plain get<Context>() rather than
                // androidContext(), so it depends on a Context definition being present in the
                // graph.
                return FileManager(scope.get<Context>())
            }
            20 -> {
                val scope = first as Scope
                return AndroidPreferenceStore(scope.androidContext())
            }
            21 -> {
                val scope = first as Scope
                return AppearancePreferences(scope.get<PreferenceStore>())
            }
            22 -> {
                val scope = first as Scope
                return BrowserPreferences(
                    scope.get<PreferenceStore>(),
                    scope.androidContext()
                )
            }
            23 -> {
                // Both arguments must be TorrentFileItem; a wrong type throws ClassCastException.
                val left = first as TorrentFileItem
                val right = second as TorrentFileItem
                // This comparator passes both the name and the index of each item to
                // MediaInfoParser.compareMediaFiles and returns its result unchanged. Any ordering
                // rule, including ties, comes from that call.
                return MediaInfoParser.compareMediaFiles(left.name, left.index, right.name, right.index)
            }
            24 -> {
                val composer = first as GapComposer
                val flags = second as Int
                // The flags decide whether this body runs. For example, flags = 2 passes false as
                // the second argument, and flags = 3 passes true. When shouldExecute declines,
                // skipToGroupEnd must still be called so the composer stays aligned with its
                // recorded groups.
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.ArrowDropDown, null, null, 0L, composer, 48, 12)
                    return Unit
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            25 -> {
                val composer = first as GapComposer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // This body draws nothing, but it still follows the execute-or-skip rule so
                    // the composer's group structure stays consistent.
                    return Unit
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            26 -> {
                val composer = first as GapComposer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    return Unit
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            27 -> {
                val composer = first as GapComposer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    return Unit
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            28 -> {
                val composer = first as GapComposer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.ContentCopy, null, null, 0L, composer, 48, 12)
                    return Unit
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
            else -> {
                val composer = first as GapComposer
                val flags = second as Int
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // This is the only icon here that passes a text string, "Back", where the
                    // other icons pass null.
                    Icon_ww6aTOc(Icons.Shared.ArrowBack, "Back", null, 0L, composer, 48, 12)
                    return Unit
                } else {
                    composer.skipToGroupEnd()
                    return Unit
                }
            }
        }
    }
}
