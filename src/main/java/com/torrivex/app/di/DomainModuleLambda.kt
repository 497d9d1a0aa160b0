/*
 * Supplies the bodies of many small function objects, each chosen by the integer classId it was
 * built with: one-argument work lives in DomainModuleLambda and two-argument work lives in
 * DomainModuleLambda2. Several ids fill a Koin Module with root-scope singleton definitions. Their
 * factories are further DomainModuleLambda1, DomainModuleLambda2, DatabaseModuleSingleOf or
 * SaversLambda instances, so Koin later calls those factories with a Scope and builds each object
 * lazily on its first lookup. Other ids read rows through an androidx.sqlite SQLiteConnection,
 * configure a kotlinx.serialization JsonBuilder, reshape strings, bytes and download jobs, compare
 * torrent files, or emit Compose content. An instance stores nothing but classId, so it runs the
 * same branch on every call, and the argument must match that branch's cast or a
 * ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.di

import com.github.k1rakishou.fsaf.FileManager
import com.torrivex.app.data.jellyfin.JellyfinClient
import com.torrivex.app.data.lyrics.LrcLibApiService
import com.torrivex.app.data.lyrics.LyricsTranslationService
import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.data.network.XtreamClient
import com.torrivex.app.data.network.credentials.NetworkCredentialCipher
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.dao.JellyfinServerDao_Impl
import com.torrivex.app.database.dao.NavidromeServerDao_Impl
import com.torrivex.app.database.dao.NetworkConnectionDao_Impl
import com.torrivex.app.database.dao.NetworkStreamEntryDao_Impl
import com.torrivex.app.database.dao.SecureMediaDao_Impl
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.database.entities.YtdlpDownloadJobEntity
import com.torrivex.app.database.repository.NetworkStreamEntryRepository
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.database.repository.VideoMetadataCacheRepository
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.DownloadLocations
import com.torrivex.app.domain.download.LinkDownloadCoordinator
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.hdr.HdrToysManager
import com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.domain.torrent.TorrentStreamingEngine
import com.torrivex.app.network.AndroidCookieJar
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.DownloadPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.preferences.PlayerButton
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.repository.IntroDbRepository
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.repository.SeerrRepository
import com.torrivex.app.repository.ai.AiClient
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.ai.AnthropicClient
import com.torrivex.app.repository.ai.GroqClient
import com.torrivex.app.repository.ai.GroqSpeechClient
import com.torrivex.app.repository.ai.OpenAiClient
import com.torrivex.app.repository.ai.OpenCodeClient
import com.torrivex.app.repository.ai.OpenRouterClient
import com.torrivex.app.repository.ai.OpenRouterSpeechClient
import com.torrivex.app.repository.ai.RealtimeSubtitleService
import com.torrivex.app.repository.ai.SubtitleGenerationService
import com.torrivex.app.repository.ai.TogetherClient
import com.torrivex.app.repository.lyrics.LyricsRepository
import com.torrivex.app.repository.subtitle.OnlineSubtitleFileStore
import com.torrivex.app.repository.subtitle.OnlineSubtitleOrchestrator
import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubRepository
import com.torrivex.app.repository.wyzie.WyzieSearchRepository
import com.torrivex.app.ui.player.PlaybackSessionShaderRuntime
import kotlin.math.getColumnIndexOrThrow
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.SaversLambda
import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import android.content.Context
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import com.torrivex.app.database.dao.YtdlpDownloadJobDao_Impl
import com.torrivex.app.domain.torrent.TorrentFileItem
import com.torrivex.app.repository.subtitle.OnlineSubtitleProvider
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.utils.media.MediaInfoParser
import kotlin.uuid.Icon_ww6aTOc
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Dispatches by id between the Koin module definitions of the DI setup
 * and a number of small helper lambdas used elsewhere in the app.
 */
class DomainModuleLambda(val classId: Int) : Function1<Any?, Any?> {

    constructor(manager: Anime4KManager, classId: Int) : this(classId)

    /**
     * Casts p1 to the type the selected branch needs and returns that branch's value. Branches
     * that build modules or configure builders return Unit, query branches return a list, a count
     * or a nullable sum, and any id without its own branch, negative or above 28, falls through to
     * the list-joining else branch instead of failing.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val module = p1 as Module
                // Each pair of lines wraps a BeanDefinition in a SingleInstanceFactory, so Koin
                // creates the object once on the first request and hands that same instance to
                // every later request. indexPrimaryType then files the factory under its class,
                // which is what lets get<T>() find it. Every definition in this block uses the
                // root scope qualifier and, apart from the AiClient group further down, no
                // qualifier. Declaration order inside the module does not decide creation order,
                // because a factory runs only when its type is first requested.
                val single = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AndroidCookieJar::class, null, DomainModuleLambda1(0)))
                module.indexPrimaryType(single)
                val single2 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OkHttpClient::class, null, DomainModuleLambda1(15)))
                module.indexPrimaryType(single2)
                val single3 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, Anime4KManager::class, null, DomainModuleLambda1(26)))
                module.indexPrimaryType(single3)
                // The factory for this type returns the existing
                // PlaybackSessionShaderRuntime.INSTANCE object, so this singleton holds that
                // shared object and does not construct a new one.
                val single4 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PlaybackSessionShaderRuntime::class, null, DomainModuleLambda2(1)))
                module.indexPrimaryType(single4)
                // HdrToysManager's factory resolves the PlaybackSessionShaderRuntime registered
                // just above, so both types end up sharing one runtime instance.
                val single5 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, HdrToysManager::class, null, DomainModuleLambda2(2)))
                module.indexPrimaryType(single5)
                val single6 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OnlineSubtitleFileStore::class, null, DomainModuleLambda2(3)))
                module.indexPrimaryType(single6)
                val single7 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, WyzieSearchRepository::class, null, DomainModuleLambda2(4)))
                module.indexPrimaryType(single7)
                val single8 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MpvRxSubtitleHubRepository::class, null, DomainModuleLambda2(5)))
                module.indexPrimaryType(single8)
                // The orchestrator's factory resolves the two subtitle repositories registered
                // above. It works whatever their order here, because each repository is built on
                // demand when the orchestrator is first requested.
                val single9 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OnlineSubtitleOrchestrator::class, null, DomainModuleLambda2(6)))
                module.indexPrimaryType(single9)
                val single10 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, IntroDbRepository::class, null, DomainModuleLambda2(7)))
                module.indexPrimaryType(single10)
                // The client factories use DomainModuleLambda2 ids 0 and 8 through 14. The ids
                // only select branches and carry no ordering of their own.
                val single11 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OpenCodeClient::class, null, DomainModuleLambda2(0)))
                module.indexPrimaryType(single11)
                val single12 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GroqClient::class, null, DomainModuleLambda2(8)))
                module.indexPrimaryType(single12)
                val single13 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OpenAiClient::class, null, DomainModuleLambda2(9)))
                module.indexPrimaryType(single13)
                val single14 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AnthropicClient::class, null, DomainModuleLambda2(10)))
                module.indexPrimaryType(single14)
                val single15 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OpenRouterClient::class, null, DomainModuleLambda2(11)))
                module.indexPrimaryType(single15)
                val single16 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, TogetherClient::class, null, DomainModuleLambda2(12)))
                module.indexPrimaryType(single16)
                val single17 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GroqSpeechClient::class, null, DomainModuleLambda2(13)))
                module.indexPrimaryType(single17)
                val single18 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, OpenRouterSpeechClient::class, null, DomainModuleLambda2(14)))
                module.indexPrimaryType(single18)
                // The six AiClient bindings below share one primary type, so each gets its own
                // StringQualifier. Koin keys a definition by type plus qualifier, and without
                // distinct qualifiers these registrations would clash under a single key. Callers
                // must ask for AiClient with the exact qualifier text, since a name that does not
                // match finds no definition.
                val stringQualifier: StringQualifier = StringQualifier("opencode")
                val single19 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiClient::class, stringQualifier, DomainModuleLambda1(13)))
                module.indexPrimaryType(single19)
                val stringQualifier2: StringQualifier = StringQualifier("groq")
                val single20 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiClient::class, stringQualifier2, DomainModuleLambda1(14)))
                module.indexPrimaryType(single20)
                val stringQualifier3: StringQualifier = StringQualifier("openai")
                val single21 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiClient::class, stringQualifier3, DomainModuleLambda1(16)))
                module.indexPrimaryType(single21)
                val stringQualifier4: StringQualifier = StringQualifier("anthropic")
                val single22 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiClient::class, stringQualifier4, DomainModuleLambda1(17)))
                module.indexPrimaryType(single22)
                val stringQualifier5: StringQualifier = StringQualifier("openrouter")
                val single23 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiClient::class, stringQualifier5, DomainModuleLambda1(18)))
                module.indexPrimaryType(single23)
                val stringQualifier6: StringQualifier = StringQualifier("together")
                val single24 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiClient::class, stringQualifier6, DomainModuleLambda1(19)))
                module.indexPrimaryType(single24)
                // These services are registered after the individual clients, but they can still
                // depend on any of them because resolution is lazy.
                val single25 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SubtitleGenerationService::class, null, DomainModuleLambda1(20)))
                module.indexPrimaryType(single25)
                val single26 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, RealtimeSubtitleService::class, null, DomainModuleLambda1(21)))
                module.indexPrimaryType(single26)
                val single27 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiService::class, null, DomainModuleLambda1(22)))
                module.indexPrimaryType(single27)
                val single28 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SyncplayManager::class, null, DomainModuleLambda1(23)))
                module.indexPrimaryType(single28)
                val single29 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LrcLibApiService::class, null, DomainModuleLambda1(24)))
                module.indexPrimaryType(single29)
                val single30 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LyricsTranslationService::class, null, DomainModuleLambda1(25)))
                module.indexPrimaryType(single30)
                val single31 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LyricsRepository::class, null, DomainModuleLambda1(27)))
                module.indexPrimaryType(single31)
                val single32 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, TorrentStreamingEngine::class, null, DomainModuleLambda1(28)))
                module.indexPrimaryType(single32)
                val single33 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SeerrRepository::class, null, DomainModuleLambda1(29)))
                module.indexPrimaryType(single33)
                // Returns Unit because the caller only needs the module filled in.
                return Unit
            }

            1 -> {
                // Reads every secure_media row, newest dateHidden first, into SecureMediaEntity
                // objects. The constructor arguments are taken in the order id, originalPath,
                // secureFilePath, fileName, fileSize, mimeType, dateHidden.
                val sQLiteConnection = p1 as SQLiteConnection
                val prepare = sQLiteConnection.prepare("SELECT * FROM secure_media ORDER BY dateHidden DESC")
                try {
                    // Each column is resolved by name once, before the loop, because SELECT * does
                    // not promise a column order. If a column is renamed or dropped,
                    // getColumnIndexOrThrow fails at once instead of reading the wrong index.
                    val columnIndexOrThrow = getColumnIndexOrThrow(prepare, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(prepare, "originalPath")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(prepare, "secureFilePath")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(prepare, "fileName")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(prepare, "fileSize")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(prepare, "mimeType")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(prepare, "dateHidden")
                    val arrayList = ArrayList<SecureMediaEntity>()
                    // step() moves to the next row and returns false after the last one, so an
                    // empty table yields an empty list, not null. getText is used for every text
                    // column without an isNull check, so this branch expects none of those columns
                    // to hold NULL.
                    while (prepare.step()) {
                        arrayList.add(
                            SecureMediaEntity(
                                prepare.getLong(columnIndexOrThrow),
                                prepare.getText(columnIndexOrThrow2),
                                prepare.getText(columnIndexOrThrow3),
                                prepare.getText(columnIndexOrThrow4),
                                prepare.getLong(columnIndexOrThrow5),
                                prepare.getText(columnIndexOrThrow6),
                                prepare.getLong(columnIndexOrThrow7)
                            )
                        )
                    }
                    return arrayList
                } finally {
                    // Closing in finally releases the prepared statement even when a column lookup
                    // or a read throws. In the normal path it runs after the list has been built,
                    // just before the return completes.
                    prepare.close()
                }
            }

            2 -> {
                val sQLiteConnection2 = p1 as SQLiteConnection
                // Counts the cached metadata rows. COUNT(*) produces one row even for an empty
                // table, so the fallback 0 applies only if the statement yields no row at all. The
                // count is read as a Long and narrowed with toInt(), which keeps its low 32 bits.
                val prepare2 = sQLiteConnection2.prepare("SELECT COUNT(*) FROM video_metadata_cache")
                try {
                    if (prepare2.step()) {
                        return prepare2.getLong(0).toInt()
                    }
                    return 0
                } finally {
                    prepare2.close()
                }
            }

            3 -> {
                val sQLiteConnection3 = p1 as SQLiteConnection
                // SQL SUM gives NULL, not 0, when there are no rows, so isNull is checked before
                // reading. The caller therefore gets null for an empty cache and a Long total
                // otherwise; for example, rows of size 100 and 250 return 350L.
                val prepare3 = sQLiteConnection3.prepare("SELECT SUM(size) FROM video_metadata_cache")
                try {
                    if (prepare3.step()) {
                        if (!prepare3.isNull(0)) {
                            return prepare3.getLong(0)
                        }
                    }
                    // Reached both when no row comes back and when the sum is NULL, so callers
                    // must treat null as the empty-cache case.
                    return null as Any?
                } finally {
                    prepare3.close()
                }
            }

            4 -> {
                val sQLiteConnection4 = p1 as SQLiteConnection
                // Collects the path column of every cache row in whatever order SQLite returns
                // them. No ORDER BY is given, so callers should not rely on any particular order.
                val prepare4 = sQLiteConnection4.prepare("SELECT path FROM video_metadata_cache")
                try {
                    val arrayList2 = ArrayList<String>()
                    while (prepare4.step()) {
                        arrayList2.add(prepare4.getText(0))
                    }
                    return arrayList2
                } finally {
                    prepare4.close()
                }
            }

            5 -> {
                val sQLiteConnection5 = p1 as SQLiteConnection
                // Loads all download jobs ordered by createdAt ascending, so the oldest job comes
                // first. Jobs with equal createdAt have no defined relative order.
                val prepare5 = sQLiteConnection5.prepare("SELECT * FROM ytdlp_download_jobs ORDER BY createdAt ASC")
                try {
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(prepare5, "id")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(prepare5, "url")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(prepare5, "title")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(prepare5, "directory")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(prepare5, "formatSelector")
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(prepare5, "state")
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(prepare5, "progressPercent")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(prepare5, "detail")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(prepare5, "error")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(prepare5, "outputFile")
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(prepare5, "createdAt")
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(prepare5, "updatedAt")
                    val arrayList3 = ArrayList<YtdlpDownloadJobEntity>()
                    // id is stored as a 64-bit integer and narrowed to Int, and progressPercent is
                    // read as a Double and narrowed to Float, to match the entity's field types;
                    // for example, 42.5 becomes 42.5f.
                    while (prepare5.step()) {
                        arrayList3.add(
                            YtdlpDownloadJobEntity(
                                prepare5.getLong(columnIndexOrThrow8).toInt(),
                                prepare5.getText(columnIndexOrThrow9),
                                prepare5.getText(columnIndexOrThrow10),
                                prepare5.getText(columnIndexOrThrow11),
                                prepare5.getText(columnIndexOrThrow12),
                                prepare5.getText(columnIndexOrThrow13),
                                prepare5.getDouble(columnIndexOrThrow14).toFloat(),
                                prepare5.getText(columnIndexOrThrow15),
                                if (prepare5.isNull(columnIndexOrThrow16)) {
                                    // error and outputFile are the only columns checked for NULL
                                    // here, so they are the only constructor arguments that
                                    // receive null. Every other text column is read with getText
                                    // directly.
                                    null
                                } else {
                                    prepare5.getText(columnIndexOrThrow16)
                                },
                                if (prepare5.isNull(columnIndexOrThrow17)) {
                                    null
                                } else {
                                    prepare5.getText(columnIndexOrThrow17)
                                }, prepare5.getLong(columnIndexOrThrow18), prepare5.getLong(columnIndexOrThrow19)
                            )
                        )
                    }
                    return arrayList3
                } finally {
                    prepare5.close()
                }
            }

            6 -> {
                // Fills the data module with root-scope singletons: the shared Json, the database,
                // and the DAOs, repositories, clients and credential cipher that depend on them.
                val module2 = p1 as Module
                val single34 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, Json::class, null, DomainModuleLambda1(5)))
                module2.indexPrimaryType(single34)
                // The database factory is a SaversLambda. Because the database is a singleton,
                // every DAO and repository resolved from it works against one database object.
                val single35 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MpvRxDatabase::class, null, SaversLambda(25)))
                module2.indexPrimaryType(single35)
                // The definition is kept in its own variable so the interface type can be attached
                // to it after the factory has been indexed.
                val definition36 = BeanDefinition(ScopeRegistry.rootScopeQualifier, PlaybackStateRepositoryImpl::class, null, DatabaseModuleSingleOf(0))
                val single36 = SingleInstanceFactory(definition36)
                module2.indexPrimaryType(single36)
                // Also bind the implementation under its repository interface
                val secondaryType36 = PlaybackStateRepository::class
                // Adds the interface to the definition's recorded secondary types. It is the
                // mappings entry written below that makes get<PlaybackStateRepository>() reach
                // this same singleton.
                definition36._secondaryTypes.add(secondaryType36)
                // The mapping key has the form "fullName:qualifier:scope". With no qualifier the
                // middle part is empty, giving
                // "com.torrivex.app.domain.playbackstate.repository.PlaybackStateRepository::"
                // followed by the scope qualifier. Resolving the interface only works if this key
                // matches the one Koin builds on lookup.
                val mappingKey36 = StringBuilder(secondaryType36.getFullName()).append(':')
                    .append(definition36.qualifier?.value ?: "").append(':')
                    .append(definition36.scopeQualifier).toString()
                // Both the implementation key and the interface key point at the same
                // SingleInstanceFactory, so either lookup returns one shared object, never two.
                module2.mappings[mappingKey36] = single36
                val single37 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, RecentlyPlayedRepositoryImpl::class, null, SaversLambda(26)))
                module2.indexPrimaryType(single37)
                val single38 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ThumbnailRepository::class, null, SaversLambda(27)))
                module2.indexPrimaryType(single38)
                val single39 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, VideoMetadataCacheRepository::class, null, SaversLambda(28)))
                module2.indexPrimaryType(single39)
                // The DAOs are registered under their concrete _Impl classes, so consumers have to
                // request those exact types.
                val single40 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkConnectionDao_Impl::class, null, SaversLambda(29)))
                module2.indexPrimaryType(single40)
                val single41 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkStreamEntryDao_Impl::class, null, DomainModuleLambda1(1)))
                module2.indexPrimaryType(single41)
                val single42 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkStreamEntryRepository::class, null, DomainModuleLambda1(2)))
                module2.indexPrimaryType(single42)
                val single43 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkCredentialCipher::class, null, DomainModuleLambda1(3)))
                module2.indexPrimaryType(single43)
                val single44 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, XtreamClient::class, null, DomainModuleLambda1(4)))
                module2.indexPrimaryType(single44)
                val single45 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkRepository::class, null, DomainModuleLambda1(6)))
                module2.indexPrimaryType(single45)
                val single46 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PlaylistRepository::class, null, DomainModuleLambda1(7)))
                module2.indexPrimaryType(single46)
                val single47 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SecureMediaDao_Impl::class, null, DomainModuleLambda1(8)))
                module2.indexPrimaryType(single47)
                val single48 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SecureFolderRepository::class, null, DomainModuleLambda1(9)))
                module2.indexPrimaryType(single48)
                val single49 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, JellyfinServerDao_Impl::class, null, DomainModuleLambda1(10)))
                module2.indexPrimaryType(single49)
                val single50 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, JellyfinClient::class, null, DomainModuleLambda1(11)))
                module2.indexPrimaryType(single50)
                val single51 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, JellyfinRepository::class, null, DomainModuleLambda1(12)))
                module2.indexPrimaryType(single51)
                val single52 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NavidromeServerDao_Impl::class, null, SaversLambda(22)))
                module2.indexPrimaryType(single52)
                val single53 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NavidromeClient::class, null, SaversLambda(23)))
                module2.indexPrimaryType(single53)
                val single54 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NavidromeRepository::class, null, SaversLambda(24)))
                module2.indexPrimaryType(single54)
                return Unit
            }

            7 -> {
                // Configures a JsonBuilder of the kind passed to Json { }. isLenient accepts
                // relaxed syntax such as unquoted keys and strings, and ignoreUnknownKeys makes
                // decoding skip fields the target class does not declare instead of throwing.
                val jsonBuilder = p1 as JsonBuilder
                jsonBuilder.isLenient = true
                jsonBuilder.ignoreUnknownKeys = true
                return Unit
            }

            8 -> {
                // Registers the download stack. The factories are DomainModuleLambda2 branches 15
                // to 18, so LinkDownloadCoordinator is built only after AppDownloadManager and
                // YtdlpDownloadEngine, and those in turn pull in DownloadLocations, preferences
                // and the database on demand.
                val module3 = p1 as Module
                val single59 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DownloadLocations::class, null, DomainModuleLambda2(15)))
                module3.indexPrimaryType(single59)
                val single60 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppDownloadManager::class, null, DomainModuleLambda2(16)))
                module3.indexPrimaryType(single60)
                val single61 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, YtdlpDownloadEngine::class, null, DomainModuleLambda2(17)))
                module3.indexPrimaryType(single61)
                val single62 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, LinkDownloadCoordinator::class, null, DomainModuleLambda2(18)))
                module3.indexPrimaryType(single62)
                return Unit
            }

            9 -> {
                val module4 = p1 as Module
                // FileManager gets a single shared instance built from the Context that Koin
                // holds.
                val single63 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, FileManager::class, null, DomainModuleLambda2(19)))
                module4.indexPrimaryType(single63)
                return Unit
            }

            10 -> {
                val module5 = p1 as Module
                // The preference store's definition is kept in a variable so PreferenceStore can
                // be bound to the same factory below.
                val definition64 = BeanDefinition(ScopeRegistry.rootScopeQualifier, AndroidPreferenceStore::class, null, DomainModuleLambda2(20))
                val single64 = SingleInstanceFactory(definition64)
                module5.indexPrimaryType(single64)
                // Also bind the store under its interface
                val secondaryType64 = PreferenceStore::class
                definition64._secondaryTypes.add(secondaryType64)
                // Uses the same key layout as the playback-state mapping. Here the scope part is
                // taken directly from ScopeRegistry.rootScopeQualifier, the qualifier the
                // definition was built with, so the key matches the one Koin constructs on lookup.
                val mappingKey64 = StringBuilder(secondaryType64.getFullName()).append(':')
                    .append(definition64.qualifier?.value ?: "").append(':')
                    .append(ScopeRegistry.rootScopeQualifier).toString()
                // From here on, get<PreferenceStore>() and get<AndroidPreferenceStore>() both
                // return the single store object.
                module5.mappings[mappingKey64] = single64
                // AppearancePreferences and BrowserPreferences, whose factories are
                // DomainModuleLambda2 branches 21 and 22, take the PreferenceStore resolved
                // through the mapping above.
                val single65 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppearancePreferences::class, null, DomainModuleLambda2(21)))
                module5.indexPrimaryType(single65)
                val single66 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PlayerPreferences::class, null, DatabaseModuleSingleOf(7)))
                module5.indexPrimaryType(single66)
                val single67 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GesturePreferences::class, null, DatabaseModuleSingleOf(8)))
                module5.indexPrimaryType(single67)
                val single68 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DecoderPreferences::class, null, DatabaseModuleSingleOf(9)))
                module5.indexPrimaryType(single68)
                val single69 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SubtitlesPreferences::class, null, DatabaseModuleSingleOf(10)))
                module5.indexPrimaryType(single69)
                val single70 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AudioPreferences::class, null, DatabaseModuleSingleOf(11)))
                module5.indexPrimaryType(single70)
                val single71 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AdvancedPreferences::class, null, DatabaseModuleSingleOf(12)))
                module5.indexPrimaryType(single71)
                val single72 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, BrowserPreferences::class, null, DomainModuleLambda2(22)))
                module5.indexPrimaryType(single72)
                val single73 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, FoldersPreferences::class, null, DatabaseModuleSingleOf(13)))
                module5.indexPrimaryType(single73)
                val single74 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, NetworkBookmarkPreferences::class, null, DatabaseModuleSingleOf(14)))
                module5.indexPrimaryType(single74)
                val single75 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AiPreferences::class, null, DatabaseModuleSingleOf(15)))
                module5.indexPrimaryType(single75)
                val single76 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, YtdlPreferences::class, null, DatabaseModuleSingleOf(1)))
                module5.indexPrimaryType(single76)
                val single77 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SettingsManager::class, null, DatabaseModuleSingleOf(2)))
                module5.indexPrimaryType(single77)
                val single78 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SecureFolderPreferences::class, null, DatabaseModuleSingleOf(3)))
                module5.indexPrimaryType(single78)
                val single79 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SeerrPreferences::class, null, DatabaseModuleSingleOf(4)))
                module5.indexPrimaryType(single79)
                val single80 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MediaServerPreferences::class, null, DatabaseModuleSingleOf(5)))
                module5.indexPrimaryType(single80)
                val single81 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DownloadPreferences::class, null, DatabaseModuleSingleOf(6)))
                module5.indexPrimaryType(single81)
                return Unit
            }

            11 -> {
                // Turns a regex match with two captured coordinates into expression text of the
                // form "max(t_" + mapCoord(group 1) + "_" + mapCoord(group 2) + ", 0.0)".
                // groupValues[0] is the whole match, so the pattern must capture at least two
                // groups, or get throws IndexOutOfBoundsException. Since max(x, 0.0) keeps only
                // the positive part, a value of 0.5 stays 0.5 and -0.3 becomes 0.0.
                val matchResult = p1 as MatchResult
                val yMapCoord = Anime4KManager.mapCoord(matchResult.groupValues.get(1))
                val xMapCoord = Anime4KManager.mapCoord(matchResult.groupValues.get(2))
                val append = StringBuilder().append("max(t_")
                append.append(yMapCoord)
                append.append("_")
                append.append(xMapCoord)
                append.append(", 0.0)")
                return append.toString()
            }

            12 -> {
                // This is the mirror of branch 11. Negating before taking the max keeps only the
                // magnitude of negative values, so -0.3 becomes 0.3 and 0.5 becomes 0.0.
                val matchResult2 = p1 as MatchResult
                val yMapCoord2 = Anime4KManager.mapCoord(matchResult2.groupValues.get(1))
                val xMapCoord2 = Anime4KManager.mapCoord(matchResult2.groupValues.get(2))
                val append2 = StringBuilder().append("max(-t_")
                append2.append(yMapCoord2)
                append2.append("_")
                append2.append(xMapCoord2)
                append2.append(", 0.0)")
                return append2.toString()
            }

            13 -> {
                // Formats a map entry as key, colon, one space, value; for example a→b gives "a:
                // b". String templates print a null key or value as "null".
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                return "$key: $value"
            }

            14 -> {
                // Reverses branch 13 by splitting at the first ": ", so "a: b: c" becomes ("a",
                // "b: c"). The test indexOf > 0 rejects both a string with no separator (-1) and
                // one that starts with the separator (0), and both return null.
                val str = p1 as String
                val indexOf = str.indexOf(": ")
                if (indexOf > 0) {
                    val substring = str.substring(0, indexOf)
                    val substring2 = str.substring(indexOf + 2)
                    return Pair<Any?, Any?>(substring, substring2)
                }
                return null
            }

            15 -> {
                // Uses the data-class copy, so only state changes to RUNNING and every other field
                // of the job is carried over unchanged.
                val job = p1 as YtdlpDownloadEngine.Job
                return job.copy(
                    state = YtdlpDownloadEngine.JobState.RUNNING
                )
            }

            16 -> {
                // Marks the job FAILED and stores a fixed error message. All other fields,
                // including progress and detail, are kept as they were.
                val job2 = p1 as YtdlpDownloadEngine.Job
                return job2.copy(
                    state = YtdlpDownloadEngine.JobState.FAILED, error = "yt-dlp runtime is not installed"
                )
            }

            17 -> {
                // Marks the job CANCELLED and clears detail to an empty string, while leaving
                // error unchanged.
                val job3 = p1 as YtdlpDownloadEngine.Job
                return job3.copy(
                    state = YtdlpDownloadEngine.JobState.CANCELLED, detail = ""
                )
            }

            18 -> {
                // Joins a pair of strings as first=second; for example ("q", "x") gives "q=x".
                // Both parts are appended as they are, with no encoding. A null or non-String
                // component fails its cast.
                val pair = p1 as Pair<*, *>
                val obj = pair.first as String
                val obj2 = pair.second as String
                val sb = StringBuilder()
                sb.append(obj)
                sb.append("=")
                sb.append(obj2)
                return sb.toString()
            }

            19 -> {
                // ignoreUnknownKeys skips undeclared fields. explicitNulls = false leaves
                // null-valued properties out when encoding, and lets an absent key decode to null
                // for a nullable property.
                val jsonBuilder2 = p1 as JsonBuilder
                jsonBuilder2.ignoreUnknownKeys = true
                jsonBuilder2.explicitNulls = false
                return Unit
            }

            20 -> {
                // %02x prints at least two lowercase hex digits, and Formatter treats a negative
                // Byte as unsigned, so 10 gives "0a" and -1 gives "ff". The StringBuilder wraps a
                // single append, so the output equals the plain format call.
                val byte = p1 as Byte
                val sb2 = StringBuilder()
                sb2.append(String.format("%02x", byte))
                return sb2.toString()
            }

            21 -> {
                // Produces the same text as branch 20 for every byte.
                return String.format("%02x", p1 as Byte)
            }

            22 -> {
                return String.format("%02x", p1 as Byte)
            }

            23 -> {
                // Masking with 255 first widens the byte to an Int from 0 to 255; for example -1
                // becomes 255 and prints "ff". The output therefore matches branches 20 to 22.
                return String.format("%02x", (p1 as Byte).toInt() and 255)
            }

            // Only ignoreUnknownKeys is switched on. Leniency and explicitNulls stay at their
            // defaults, so input must be strict JSON and nulls are written out when encoding.
            24 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }

            25 -> {
                // Trims surrounding whitespace and then upper-cases. Kotlin's uppercase() uses the
                // invariant locale, so " abc " becomes "ABC" whatever the device language. The
                // extra toString() on a String returns the same text.
                val upperCase = (p1 as String).trim().toString().uppercase()
                return upperCase
            }

            26 -> {
                // valueOf needs the exact, case-sensitive enum constant name. An unknown name
                // throws IllegalArgumentException, which is caught here, so callers receive null
                // instead of an exception.
                val str2 = p1 as String
                return try {
                    PlayerButton.valueOf(str2)
                } catch (unused: IllegalArgumentException) {
                    null
                }
            }

            27 -> {
                // True for every PlayerButton except NONE, which makes it suitable as a filter
                // predicate.
                return (p1 as PlayerButton) != PlayerButton.NONE
            }

            // Sets the node's semantics role to RadioButton, which accessibility services use to
            // describe the element.
            28 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.RadioButton
                return Unit
            }

            else -> {
                // Joins the list with a bare comma and no spaces, so [1, 2, 3] gives "1,2,3". Any
                // argument that is not a List fails the cast.
                return (p1 as List<*>).joinToString(",") as Any
            }
        }
    }
}

// Shared body for several Koin definitions, a torrent file comparator and small composables, selected by classId.
class DomainModuleLambda2(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Koin calls the factory branches with the resolving Scope first and the definition parameters
     * second, and those branches ignore the second argument. Branch 23 instead receives two
     * TorrentFileItem values, and the remaining branches receive a composer and an Int of change
     * flags.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                // scope.get resolves from the same Koin container, so this client gets the shared
                // OkHttpClient and Json singletons rather than private copies.
                val scope = first as Scope
                return OpenCodeClient(
                    scope.get<OkHttpClient>(),
                    scope.get<kotlinx.serialization.json.Json>()
                )
            }
            1 -> {
                // Needs no scope lookup: it returns the existing INSTANCE object, and Koin's
                // singleton wrapper holds that object.
                return PlaybackSessionShaderRuntime.INSTANCE
            }
            2 -> {
                val scope = first as Scope
                // Receives the runtime registered as a singleton, which is the same INSTANCE that
                // branch 1 returns.
                return HdrToysManager(
                    scope.androidContext(),
                    scope.get<PlaybackSessionShaderRuntime>()
                )
            }
            3 -> {
                val scope = first as Scope
                // Built from the application context and the subtitle preferences. The two
                // subtitle repositories below both resolve this one store.
                return OnlineSubtitleFileStore(
                    scope.androidContext(),
                    scope.get<SubtitlesPreferences>()
                )
            }
            4 -> {
                val scope = first as Scope
                // Takes the shared HTTP client, Json, subtitle preferences and file store, so
                // subtitle files from this repository go through the single
                // OnlineSubtitleFileStore.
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
                // Passes the two repositories in a fixed order, search repository first. The casts
                // require each of them to be an OnlineSubtitleProvider, and the first get of the
                // orchestrator fails with ClassCastException if either is not.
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
            // Branches 8 through 14 share the shape of branch 0: each builds a client from the
            // shared OkHttpClient and Json.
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
                // Combines the application context with the download preferences.
                // AppDownloadManager below resolves this instance.
                return DownloadLocations(
                    scope.androidContext(),
                    scope.get<DownloadPreferences>()
                )
            }
            16 -> {
                val scope = first as Scope
                // Takes its DAO from the singleton database, so its download data goes through the
                // same database instance as every other consumer.
                return AppDownloadManager(
                    scope.androidContext(),
                    scope.get<MpvRxDatabase>().downloadItemDao(),
                    scope.get<DownloadLocations>()
                )
            }
            17 -> {
                val scope = first as Scope
                // Gets its job DAO from the same singleton database. Branch 5 of
                // DomainModuleLambda reads the same ytdlp_download_jobs table.
                return YtdlpDownloadEngine(
                    scope.androidContext(),
                    scope.get<YtdlPreferences>(),
                    scope.get<MpvRxDatabase>().ytdlpDownloadJobDao()
                )
            }
            18 -> {
                val scope = first as Scope
                // Resolving the coordinator also builds both engines if they do not exist yet. The
                // coordinator holds the same instances that other callers get.
                return LinkDownloadCoordinator(
                    scope.get<AppDownloadManager>(),
                    scope.get<YtdlpDownloadEngine>()
                )
            }
            19 -> {
                val scope = first as Scope
                // Resolves Context by type. When Koin is started with androidContext, that is the
                // same object scope.androidContext() returns in the other branches.
                return FileManager(scope.get<Context>())
            }
            20 -> {
                val scope = first as Scope
                // The store is built only from the application context. The preference classes
                // reach it through the PreferenceStore mapping.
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
                // The ordering is decided entirely by MediaInfoParser.compareMediaFiles from each
                // file's name and index, and its Int result is returned as is, so this branch can
                // back a Comparator for torrent file lists.
                val left = first as TorrentFileItem
                val right = second as TorrentFileItem
                return MediaInfoParser.compareMediaFiles(left.name, left.index, right.name, right.index)
            }
            24 -> {
                val composer = first as GapComposer
                val flags = second as Int
                // The first argument to shouldExecute is bit 0 of flags, and the second is true
                // unless the low two bits equal 2; flags 3 gives (1, true) and flags 2 gives (0,
                // false). When shouldExecute returns false, skipToGroupEnd keeps the previously
                // composed content instead of emitting the icon again.
                if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
                    // Passes Icons.Shared.ArrowDropDown with a null content description to
                    // Icon_ww6aTOc.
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
                    // Branches 25 to 27 emit nothing when they run. They only honour the skip
                    // decision, so the composer's group stays consistent.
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
                    // Same skip logic as branch 24, but passes Icons.Shared.ContentCopy with a
                    // null content description.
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
                    // Reached for id 29 and any other id without its own branch. It is the only
                    // icon branch here that passes a non-null content description, "Back",
                    // together with Icons.Shared.ArrowBack.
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
