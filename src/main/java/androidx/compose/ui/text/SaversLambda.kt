package androidx.compose.ui.text

import com.torrivex.app.data.navidrome.NavidromeClient
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.dao.NavidromeServerDao_Impl
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.database.repository.VideoMetadataCacheRepository
import com.torrivex.app.di.DatabaseModuleKt
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.repository.NavidromeRepository
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Koin factories of the domain and database definitions that R8 merged under this name, selected
 * by [classId] (22–29); the first argument is the resolving Scope. Id 25 builds the database with
 * every migration step.
 */
class SaversLambda(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as Scope
        return when (classId) {
            22 -> scope.get<MpvRxDatabase>().navidromeServerDao()
            23 -> NavidromeClient(scope.get<OkHttpClient>(), scope.get<Json>())
            24 -> NavidromeRepository(scope.get<NavidromeServerDao_Impl>(), scope.get<NavidromeClient>())
            25 -> DatabaseModuleKt.buildDatabase(scope.androidContext())
            26 -> RecentlyPlayedRepositoryImpl(scope.get<MpvRxDatabase>().recentlyPlayedDao())
            27 -> ThumbnailRepository(scope.androidContext())
            28 -> VideoMetadataCacheRepository(scope.get<MpvRxDatabase>().videoMetadataDao())
            else -> scope.get<MpvRxDatabase>().networkConnectionDao()
        }
    }
}
