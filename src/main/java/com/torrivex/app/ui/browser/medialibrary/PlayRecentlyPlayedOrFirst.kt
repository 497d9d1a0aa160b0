/*
 * Chooses a video from the filtered list and passes it, together with the full media-type list, to
 * playFromMediaLibrary, preferring the video whose path matches the first recently played entry.
 */
package com.torrivex.app.ui.browser.medialibrary

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.torrivex.app.database.entities.RecentlyPlayedEntity
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.utils.history.RecentlyPlayedOps

/** Plays the video of the latest history entry if it is in [filteredVideosWithInfo], otherwise the
  * first one in that list, via [playFromMediaLibrary]. */
suspend fun playRecentlyPlayedOrFirst(
  filteredVideosWithInfo: List<VideoWithPlaybackInfo>,
  mediaTypeVideosWithInfo: List<VideoWithPlaybackInfo>,
  context: Context,
  lastPlayRequestIndex: MutableIntState,
  playlistModeDelegate: State<Boolean>,
  mediaType: MediaLibraryType,
) {
  // This is the first row the DAO returns, or null when there is no history.
  val lastPlayed: RecentlyPlayedEntity? =
    RecentlyPlayedOps.getRepository().recentlyPlayedDao.getRecentlyPlayed().firstOrNull()
  // Matching is by exact path. If the entry is null or its path is not in the filtered list, the
  // first filtered video is used, so the list must not be empty or first() throws.
  val videoToPlay: Video =
    lastPlayed?.let { entity ->
      filteredVideosWithInfo.firstOrNull { it.video.path == entity.filePath }?.video
    } ?: filteredVideosWithInfo.first().video
  // The chosen video may come from the filtered list, but playback receives the whole media-type
  // list.
  playFromMediaLibrary(
    mediaTypeVideosWithInfo,
    context,
    lastPlayRequestIndex,
    playlistModeDelegate,
    mediaType,
    videoToPlay,
  )
}
