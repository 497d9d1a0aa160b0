package com.torrivex.app.utils.history

import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import org.koin.core.context.GlobalContext

/** Play-history access for code outside Koin-injected classes. */
object RecentlyPlayedOps {
    @get:JvmName("repository")
    val repository: RecentlyPlayedRepositoryImpl
        get() = GlobalContext.get().get()

    @JvmStatic
    fun getRepository(): RecentlyPlayedRepositoryImpl = repository

    /** The newest history entry, or null for an empty history. */
    suspend fun getLastPlayedEntity(): RecentlyPlayedEntity? =
        repository.recentlyPlayedDao.getAllRecentlyPlayedList().firstOrNull()

    /**
     * Stores what the player read about the stream [uri]: its [title] (blank keeps the old one)
     * and [duration] in seconds as the core reports it (the history keeps ms). The position, video
     * mode and audio track are not part of the history.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun updateVideoMetadata(title: String?, duration: Long, position: Long, videoMode: Int, audioId: Int, uri: String) {
        repository.updateVideoMetadata(uri, title?.takeIf { it.isNotBlank() }, duration * 1000)
    }
}
