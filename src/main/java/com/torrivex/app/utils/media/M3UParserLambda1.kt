package com.torrivex.app.utils.media

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torrivex.app.database.repository.PlaybackStateRepositoryImpl
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import kotlinx.coroutines.CoroutineScope
import com.torrivex.app.ui.preferences.AdvancedPreferencesScreen
import com.torrivex.app.ui.preferences.clearConfigCache
import com.torrivex.app.ui.preferences.clearFailedToastWithResource
import com.torrivex.app.ui.preferences.clearThumbnailCache
import com.torrivex.app.ui.preferences.playerFontsFolder
import com.torrivex.app.ui.preferences.reportFailedToClear
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A merged click handler; classId picks the body. 18–21 are Advanced settings' cache actions (below); 22 is the AI key card's verify button
 * (AiIntegrationScreenLambda13): it checks the selected provider's key with its client, marking
 * the card busy meanwhile and leaving the client's answer or error as the status line.
 */
class M3UParserLambda1(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val classId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            22 -> {
                val scope = first as CoroutineScope
                val service = second as AiService
                val verifying = third as MutableState<Boolean>
                val status = fourth as MutableState<String?>
                val preferences = fifth as AiPreferences
                scope.launch {
                    verifying.value = true
                    status.value = null
                    val provider = preferences.provider.get()
                    val result = service.clients.getValue(provider).verifyKey(service.getApiKey(provider))
                    status.value = result.getOrElse { it.message }
                    verifying.value = false
                }
            }
            // Advanced settings' caches card (AdvancedPreferencesScreenLambda31): its confirm and clear actions, run on the
            // main thread, where their toasts show.
            18 -> {
                // The fonts row: the player's fonts folder goes, its size and count drop to 0, and the
                // resolved "cleared" text (fourth: the card's fonts message) is shown.
                val scope = first as CoroutineScope
                val context = second as Context
                scope.launch(Dispatchers.Main) {
                    try {
                        withContext(Dispatchers.IO) { playerFontsFolder(context).deleteRecursively() }
                        (fourth as MutableState<Long>).value = 0L
                        (fifth as MutableState<Int>).value = 0
                        Toast.makeText(context, third as String, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        reportFailedToClear(context, e)
                    }
                }
            }
            19 -> {
                // Clear playback history, confirmed: every saved playback state goes.
                val scope = first as CoroutineScope
                val context = third as Context
                val dialog = fifth as MutableState<Boolean>
                scope.launch(Dispatchers.Main) {
                    try {
                        (second as PlaybackStateRepositoryImpl).clearAllPlaybackStates()
                        dialog.value = false
                        Toast.makeText(context, fourth as String, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        AdvancedPreferencesScreen.clearFailedToastWithResource(context, e, dialog)
                    }
                }
            }
            20 -> {
                // Clear config cache: the mpv.conf and input.conf texts the settings keep.
                val scope = first as CoroutineScope
                val context = second as Context
                val preferences = third as AdvancedPreferences
                scope.launch(Dispatchers.Main) {
                    preferences.mpvConf.set("")
                    preferences.inputConf.set("")
                    AdvancedPreferencesScreen.clearConfigCache(context, fourth as MutableState<String>, fifth as MutableState<Long>)
                }
            }
            21 -> {
                // Clear thumbnail cache, confirmed.
                val scope = first as CoroutineScope
                val context = third as Context
                val dialog = fourth as MutableState<Boolean>
                scope.launch(Dispatchers.Main) {
                    try {
                        (second as ThumbnailRepository).deleteAllCache()
                        AdvancedPreferencesScreen.clearThumbnailCache(context, dialog, fifth as MutableState<Long>)
                    } catch (e: Exception) {
                        AdvancedPreferencesScreen.clearFailedToastWithResource(context, e, dialog)
                    }
                }
            }
            else -> throw IllegalArgumentException("no M3UParserLambda1 body $classId")
        }
    }
}
