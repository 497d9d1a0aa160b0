@file:Suppress("UNCHECKED_CAST")

package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.utils.history.RecentlyPlayedOps
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/*
 * Pieces of Advanced settings' caches card (AdvancedPreferencesScreenLambda31) that no file held. The card
 * named them by R8's merged classes: ChannelFlow$collect$2 1 (a coroutines library name, so called as
 * RecentlyPlayedCountEffect), PlayerViewModelAddAudio1 18 and PlayLinkSheetLambda6 13 (imported under those names).
 */

/** The player's copy of the subtitle fonts (PlayerActivity.syncSubtitleFontsFromPreferenceFolder). */
internal fun playerFontsFolder(context: Context) = File(context.filesDir, "fonts")

/** The recently played count under the history switch: the history's entries while it is on, else none. */
class RecentlyPlayedCountEffect(
    private val enabled: State<*>,
    private val count: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            1 -> (count as MutableState<Int>).value = if (enabled.value as Boolean) RecentlyPlayedOps.repository.recentlyPlayedDao.getCount() else 0
            else -> throw IllegalArgumentException("no effect $classId")
        }
    }
}

/**
 * The card's sizes, read once: the config cache (the mpv.conf and input.conf texts the settings keep), the
 * thumbnail cache, and the player's fonts folder with its file count.
 */
class CacheSizesEffect(
    private val context: Context,
    private val configSize: MutableState<*>,
    private val thumbnailSize: MutableState<*>,
    private val fontCount: MutableState<*>,
    private val fontsSize: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (classId != 18) throw IllegalArgumentException("no effect $classId")
        val preferences = GlobalContext.get().get<AdvancedPreferences>()
        (configSize as MutableState<Long>).value = (preferences.mpvConf.get().toByteArray().size + preferences.inputConf.get().toByteArray().size).toLong()
        val fonts = withContext(Dispatchers.IO) { playerFontsFolder(context).walkTopDown().filter { it.isFile }.toList() }
        (thumbnailSize as MutableState<Long>).value = withContext(Dispatchers.IO) { File(context.cacheDir, "thumbnails").walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        (fontCount as MutableState<Int>).value = fonts.size
        (fontsSize as MutableState<Long>).value = fonts.sumOf { it.length() }
    }
}

/** The fonts row's summary: how many font files the player keeps and their size. */
class FontsCacheSummary(
    private val size: State<*>,
    private val count: State<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Text(stringResource(R.string.pref_fonts_cache_size, count.value as Int, formatFileSize(size.value as Long)), color = MaterialTheme.colorScheme.outline)
    }

    override fun invoke(composer: Composer, changed: Int) {
        if (classId != 13) throw IllegalArgumentException("no lambda $classId")
        invokeComposable(composer, changed, content)
    }
}
