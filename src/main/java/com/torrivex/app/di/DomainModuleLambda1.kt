/*
 * Builds every definition of the domain Koin module from one class. invoke casts its first
 * argument to the resolving Scope and switches on classId. Each branch pulls its dependencies from
 * that scope with get, so a branch works only if the types it asks for are declared in the graph.
 * Branches depend on each other's products: the OkHttpClient of 15 asks for the AndroidCookieJar
 * type built in 0, the repositories of 2, 9 and 12 ask for the DAO types of 1, 8 and 10, and 20,
 * 21 and 25 ask for AiService from 22.
 */
package com.torrivex.app.di

import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.jellyfin.JellyfinCleartextInterceptor
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.data.lyrics.LrcLibApiService
import com.torrivex.app.data.lyrics.LyricsTranslationService
import com.torrivex.app.data.network.XtreamClient
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.dao.JellyfinServerDao_Impl
import com.torrivex.app.database.dao.NetworkStreamEntryDao_Impl
import com.torrivex.app.database.dao.SecureMediaDao_Impl
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.network.AndroidCookieJar
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.repository.ai.AiClient
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.ai.AnthropicClient
import com.torrivex.app.repository.ai.GroqClient
import com.torrivex.app.repository.ai.OpenAiClient
import com.torrivex.app.repository.ai.OpenCodeClient
import com.torrivex.app.repository.ai.OpenRouterClient
import com.torrivex.app.repository.ai.RealtimeSubtitleService
import com.torrivex.app.repository.ai.SubtitleGenerationService
import com.torrivex.app.repository.ai.TogetherClient
import com.torrivex.app.repository.lyrics.LyricsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * The factories of [domainModule]'s definitions, selected by [classId]: the first argument is the
 * resolving Scope, the second the (unused) parameters. The six AiClient bindings (13, 14, 16–19)
 * hand out the provider clients declared on their own.
 */
class DomainModuleLambda1(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Throws ClassCastException if the first argument is not a Scope; the second argument is
        // never read.
        val scope = first as Scope
        // Any classId outside 0 to 28 falls through to SeerrRepository.
        return when (classId) {
            0 -> AndroidCookieJar()
            // DAOs are taken from the MpvRxDatabase in the scope, not built here.
            1 -> scope.get<MpvRxDatabase>().networkStreamEntryDao()
            2 -> NetworkStreamEntryRepository(scope.get<NetworkStreamEntryDao_Impl>())
            3 -> NetworkCredentialCipher()
            4 -> XtreamClient(scope.get<OkHttpClient>(), scope.get<Json>())
            5 -> {
                // Uses DomainModuleLambda with id 7 as the Json builder action. The cast is
                // unchecked, so a wrong type would only fail when Json calls it.
                @Suppress("UNCHECKED_CAST")
                Json(builderAction = DomainModuleLambda(7) as JsonBuilder.() -> Unit)
            }
            // Gets the connection DAO straight from the database and the credential cipher of
            // branch 3's type.
            6 -> NetworkRepository(scope.get<MpvRxDatabase>().networkConnectionDao(), scope.get<NetworkCredentialCipher>())
            7 -> PlaylistRepository(scope.get<MpvRxDatabase>().playlistDao())
            8 -> scope.get<MpvRxDatabase>().secureMediaDao()
            9 -> SecureFolderRepository(scope.androidContext(), scope.get<SecureMediaDao_Impl>())
            10 -> scope.get<MpvRxDatabase>().jellyfinServerDao()
            // Plain-HTTP Jellyfin requests fail unless the media-server settings allow them.
            11 -> JellyfinClient(scope.get<OkHttpClient>().newBuilder().addInterceptor(JellyfinCleartextInterceptor(scope.get<MediaServerPreferences>().allowJellyfinHttp)).build(), scope.get<Json>(), scope.androidContext())
            12 -> JellyfinRepository(scope.get<JellyfinServerDao_Impl>(), scope.get<JellyfinClient>())
            13 -> scope.get<OpenCodeClient>()
            14 -> scope.get<GroqClient>()
            // Installs the AndroidCookieJar, so cookies from responses are sent back on later
            // requests made by this client.
            15 -> OkHttpClient.Builder().cookieJar(scope.get<AndroidCookieJar>()).build()
            16 -> scope.get<OpenAiClient>()
            17 -> scope.get<AnthropicClient>()
            18 -> scope.get<OpenRouterClient>()
            19 -> scope.get<TogetherClient>()
            // Needs AiService, so resolving it also builds the provider map of branch 22.
            20 -> SubtitleGenerationService(scope.androidContext(), scope.get<OkHttpClient>(), scope.get<Json>(), scope.get<AiPreferences>(), scope.get<AiService>())
            21 -> RealtimeSubtitleService(scope.androidContext(), scope.get<AiPreferences>(), scope.get<SubtitleGenerationService>(), scope.get<AiService>())
            // Builds one map entry per AiProvider, using the AiClient whose qualifier is that
            // entry's name in lower case. If any qualifier has no definition, Koin throws and
            // AiService is not created.
            22 -> AiService(scope.androidContext(), scope.get<AiPreferences>(), scope.get<Json>(), AiProvider.entries.associateWith { scope.get<AiClient>(StringQualifier(it.name.lowercase())) })
            23 -> SyncplayManager(scope.androidContext(), scope.get<Json>())
            24 -> LrcLibApiService(scope.get<OkHttpClient>(), scope.get<Json>())
            25 -> LyricsTranslationService(scope.get<AiService>())
            26 -> Anime4KManager(scope.androidContext())
            27 -> LyricsRepository(scope.get<LrcLibApiService>())
            // Makes a new CoroutineScope each time this branch runs. Its SupervisorJob keeps one
            // failed child from cancelling the others, and its work defaults to the IO dispatcher.
            28 -> TorrentStreamingEngine(CoroutineScope(SupervisorJob() + Dispatchers.IO))
            else -> SeerrRepository(scope.get<OkHttpClient>(), scope.get<Json>())
        }
    }
}
