/*
 * Lays out the yt-dlp settings page as a single vertically scrolling column of section headers and
 * cards, and passes the screen's shared state down into each card. The same installationInfo and
 * isInstalling MutableState objects go to both the status display and the release channel card, so
 * changes the card makes show up in the status above it. The subtitle and playlist cards write
 * through YtdlPreferences and read current values back from the State parameters. The private
 * suspend helpers below update the yt-dlp binary off the main thread and start playback of a
 * recently played entry.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.ui.player.ytdlp.YtdlPlaylistMode
import com.torrivex.app.ui.player.ytdlp.YtdlpInstallationInfo
import com.torrivex.app.ui.player.ytdlp.YtdlpInstallationStatus
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import com.torrivex.app.utils.history.RecentlyPlayedOps
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scrollable body of the yt-dlp settings screen: installation status, release channel,
 * subtitle languages and playlist behaviour sections.
 */
class YtdlpSettingsScreenContent(
        val padding: PaddingValues,
        val scrollState: ScrollState,
        val installationInfo: MutableState<YtdlpInstallationInfo>,
        val isInstalling: MutableState<Boolean>,
        val scope: CoroutineScope,
        val context: Context,
        val isStableChannel: Boolean,
        val installedVersion: String,
        val cachedLatestVersion: String,
        val ytdlPreferences: YtdlPreferences,
        val formEnabled: Boolean,
        val subtitleLanguageSelections: State<Set<String>?>,
        val customSubtitleLanguages: State<List<String>>,
        val playlistMode: State<YtdlPlaylistMode?>
) {
  @Composable
  operator fun invoke() {
    // The screen padding sits outside verticalScroll, so the scroll viewport is inset. The bottom
    // 32dp sits inside the scrollable content, which adds space after the last card.
    Column(
            modifier =
                    Modifier.fillMaxSize()
                            .padding(padding)
                            .verticalScroll(scrollState)
                            .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
      // Reading .value here makes the column recompose when the installation info or the
      // installing flag changes.
      YtdlpInstallationStatus(
              installationInfo.value,
              isInstalling.value,
              Modifier.padding(horizontal = 16.dp)
      )
      // This header gets the search target of the manager string rather than its own title. The
      // subtitle header below gets no search target.
      PreferenceSectionHeader(
              stringResource(R.string.ui_release_channel),
              settingsSearchTarget(R.string.ui_yt_dlp_manager)
      )
      PreferenceCard {
        // The card receives the MutableState objects themselves, not their values, so it can write
        // install progress and results back.
        YtdlpReleaseChannelCard(
                scope,
                installationInfo,
                context,
                isStableChannel,
                isInstalling,
                installedVersion,
                cachedLatestVersion
        )
      }
      PreferenceSectionHeader(stringResource(R.string.ytdlp_subtitles_language))
      PreferenceCard {
        YtdlpSubtitleLanguagesCard(
                ytdlPreferences,
                subtitleLanguageSelections,
                customSubtitleLanguages,
                formEnabled
        )
      }
      PreferenceSectionHeader(
              stringResource(R.string.ytdlp_playlist_behavior),
              settingsSearchTarget(R.string.ytdlp_playlist_behavior)
      )
      PreferenceCard {
        // A new block instance is built and invoked on each recomposition; the selection lives
        // only in playlistMode.
        YtdlpSettingsScreenBlock(ytdlPreferences, formEnabled, playlistMode)()
      }
    }
  }
}

/**
 * Runs updateBinary on the IO dispatcher and suspends the caller until it returns. Anything it
 * throws reaches the caller.
 */
private suspend fun updateYtdlpBinary(context: Context) {
    withContext(Dispatchers.IO) {
        YtdlpManager.updateBinary(context)
    }
}

private suspend fun playQuickPlay(context: Context) {
    val entity = RecentlyPlayedOps.getLastPlayedEntity()
    if (entity != null) {
        // Falls back from the video title to the file name, and ignores blank strings. For
        // example, a videoTitle of "  " with a fileName of "clip.mp4" gives "clip.mp4". If both
        // are blank, the result is null.
        val cleanTitle = entity.videoTitle?.takeIf { it.isNotBlank() }
            ?: entity.fileName.takeIf { it.isNotBlank() }
        // The source string "quick_play_fab" is the only difference from
        // playRecentlyPlayedWithTitle.
        MediaUtils.playFile(entity.filePath, context, "quick_play_fab", cleanTitle)
    }
}

private suspend fun playRecentlyPlayedWithTitle(context: Context) {
    val entity = RecentlyPlayedOps.getLastPlayedEntity()
    // If there is no last played entity, nothing is played and no error is raised.
    if (entity != null) {
        val cleanTitle = entity.videoTitle?.takeIf { it.isNotBlank() }
            ?: entity.fileName.takeIf { it.isNotBlank() }
        // Same title fallback as playQuickPlay, but with the source string
        // "recently_played_button".
        MediaUtils.playFile(entity.filePath, context, "recently_played_button", cleanTitle)
    }
}

private suspend fun playFirstRecentlyPlayed(context: Context) {
    // Loads the whole list straight from the DAO, so "first" means first in whatever order that
    // query returns.
    val recent = RecentlyPlayedOps.repository.recentlyPlayedDao.getAllRecentlyPlayedList()
    val entity = recent.firstOrNull()
    if (entity != null) {
        // No title is passed here, unlike the two helpers above. An empty list plays nothing.
        MediaUtils.playFile(entity.filePath, context, "recently_played_button")
    }
}
