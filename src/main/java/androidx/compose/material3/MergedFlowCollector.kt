/*
 * Routes values from many unrelated flows through a single FlowCollector. Each instance's classId
 * picks one branch of emit, and receiver is cast to the type that branch expects, so a mismatched
 * id, receiver or emitted value fails at the first cast. Many branches write straight into the
 * receiver's state, such as an animation value, a counter, a view model's flows or shared
 * preferences. Case 4 hands off to the Input overload, which parses on Dispatchers.Default, and
 * case 5 hands off to handleSyncplayMessage, which updates the manager's state flow, its ignoring
 * counters, its latency estimates and then local playback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3

import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.material3.internal.PredictiveBack
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.MotionDurationScale
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.mikepenz.markdown.model.Input
import com.mikepenz.markdown.model.MarkdownStateImpl
import com.mikepenz.markdown.model.State
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.domain.syncplay.SyncplayMessage
import com.torrivex.app.domain.syncplay.SyncplayPlaybackState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.loadHomeDashboard
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreen
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.ui.utils.navigateTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.zhanghai.compose.preference.MapPreferences
import kotlin.math.abs

/**
 * Collector shared by several flows; [classId] selects the handler and [receiver] is the object it acts on.
 */
@Suppress("UNCHECKED_CAST")
public class MergedFlowCollector(
    public val classId: Int,
    public val receiver: Any?
) : FlowCollector<Any?> {

    /**
     * Dispatches on classId, and any id outside 0 through 12 reaches the preferences branch.
     * Callers must pair each id with the flow and receiver types that branch casts to.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                val backEvent = value as BackEventCompat
                val animatable = receiver as Animatable<Float, AnimationVector1D>
                // The back gesture progress is transformed and snapped without animation, so the
                // animatable follows the gesture frame by frame.
                animatable.snapTo(PredictiveBack.transform(backEvent.progress))
            }
            1 -> {
                val cache = receiver as InputMethodManagerImpl
                // Below API 34 each emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    cache.startStylusHandwriting()
                }
            }
            2 -> {
                val interaction = value as Interaction
                val count = receiver as MutableIntState
                // Press or Focus adds one, and Release, Cancel or Unfocus subtracts one, so two
                // overlapping presses followed by one release leave the count at 1. Other
                // interaction types leave it unchanged.
                if (interaction is PressInteraction.Press || interaction is FocusInteraction.Focus) {
                    count.intValue = count.intValue + 1
                } else if (interaction is PressInteraction.Release ||
                    interaction is FocusInteraction.Unfocus ||
                    interaction is PressInteraction.Cancel
                ) {
                    count.intValue = count.intValue - 1
                }
            }
            3 -> {
                // The scale's setter is private to Compose: reached by reflection.
                (receiver as MotionDurationScale).javaClass.getDeclaredMethod("set_scaleFactor", Float::class.javaPrimitiveType)
                    .apply { isAccessible = true }.invoke(receiver, (value as Number).toFloat())
            }
            // The cast gives the argument the static type Input, so this call resolves to the
            // Input overload below and does not recurse into this method.
            4 -> emit(value as Input)
            5 -> handleSyncplayMessage(value as SyncplayMessage, receiver as SyncplayManager)
            6 -> {
                val servers = value as List<JellyfinServer>
                val model = receiver as JellyfinViewModel
                val uiState = model._uiState
                // The update lambda is rerun if another writer changes the state in between. If
                // the active server is B, a list [A, B] keeps B, a list [A, C] switches to A, and
                // an empty list sets it to null.
                uiState.update { current ->
                    val activeServer = current.activeServer
                    // Keep the active server if it is still in the list, otherwise fall back to the first one.
                    val server = activeServer?.let { active -> servers.firstOrNull { it.id == active.id } }
                        ?: servers.firstOrNull()
                    current.copy(servers = servers, activeServer = server)
                }
                // The dashboard loads only when a server is active and both libraries and hero
                // items are empty, so repeated list emissions do not reload a filled dashboard.
                val activeServer = uiState.value.activeServer
                if (activeServer != null && uiState.value.libraries.isEmpty() && uiState.value.heroItems.isEmpty()) {
                    model.loadHomeDashboard(activeServer)
                }
            }
            7 -> {
                value as Boolean
                val refreshing = receiver as MutableState<Boolean>
                // Any emission clears the refreshing flag, and the write is skipped when the flag
                // is already false.
                if (refreshing.value) {
                    refreshing.value = false
                }
            }
            8 -> {
                (receiver as MusicLibraryViewModel).applyFilters()
            }
            9 -> {
                val playlistId = (value as Number).toInt()
                (receiver as NavBackStack<NavKey>).navigateTo(PlaylistDetailScreen(playlistId))
            }
            10 -> {
                val groups = value as List<MediaStreamGroup>
                val model = receiver as NetworkStreamingViewModel
                for (group in groups) {
                    // Groups without an info hash are skipped, and so are groups that already have
                    // both a poster and a backdrop. A group missing either one gets enriched.
                    val infoHash = group.infoHash ?: continue
                    if (!group.posterUrl.isNullOrBlank() && !group.backdropUrl.isNullOrBlank()) {
                        continue
                    }
                    val now = System.currentTimeMillis()
                    val enrichmentAttempts = model.enrichmentAttempts
                    // A hash that was never tried reads as 0, so its first attempt passes. With a
                    // last attempt at 100000 ms, a check at 130000 ms is skipped because 30000 is
                    // under 60000, while one at 170000 ms retries.
                    val lastAttempt = enrichmentAttempts[infoHash] ?: 0L
                    // Retry enrichment for the same torrent at most once a minute.
                    if (now - lastAttempt < 60_000L) {
                        continue
                    }
                    // The timestamp is recorded before the coroutine starts, so emissions that
                    // arrive while enrichment is still running are throttled too.
                    enrichmentAttempts[infoHash] = now
                    // Each enrichment runs in its own viewModelScope coroutine, so collection does
                    // not wait for it and the work ends with the view model.
                    model.viewModelScope.launch {
                        model.enrichGroup(group, infoHash)
                    }
                }
            }
            11 -> {
                val pair = value as Pair<*, *>
                val model = receiver as RecentlyPlayedViewModel
                model.loadRecentVideosFromEntities(pair.first as List<Nothing>, pair.second as List<Nothing>)
            }
            12 -> {
                (receiver as UpdateViewModel)._downloadProgress.value = (value as Number).toFloat()
            }
            else -> {
                val preferences = value as MapPreferences
                val editor = (receiver as SharedPreferences).edit()
                // The editor is cleared first, so after apply the stored preferences match the
                // emitted map and any keys missing from it are removed.
                editor.clear()
                for ((key, prefValue) in preferences.asMap()) {
                    // A Long or an unsupported type throws before apply runs, so none of the edits
                    // from this emission are committed.
                    when (prefValue) {
                        is Boolean -> editor.putBoolean(key, prefValue)
                        is Int -> editor.putInt(key, prefValue)
                        is Long -> error(
                            "Android-only support for Long isn't enabled by default. You can opt in by setting isDefaultPreferenceFlowLongSupportEnabled to true"
                        )
                        is Float -> editor.putFloat(key, prefValue)
                        is String -> editor.putString(key, prefValue)
                        is Set<*> -> editor.putStringSet(key, prefValue as Set<String>)
                        else -> throw IllegalArgumentException("Unsupported type for value $prefValue")
                    }
                }
                editor.apply()
            }
        }
    }

    /**
     * The suspend call returns only after parsing finishes on Dispatchers.Default, so each input
     * is parsed before the next emission is handled.
     */
    public suspend fun emit(input: Input) {
        val markdownState = receiver as MarkdownStateImpl
        markdownState.updateInput(input)
        withContext(Dispatchers.Default) {
            markdownState.parse()
        }
    }

    /**
     * Checks the message parts in a fixed order: error, hello, set, list, then state. An error
     * ends processing, while the other parts can all appear in one message and each one updates
     * the state flow in turn.
     */
    private fun handleSyncplayMessage(message: SyncplayMessage, manager: SyncplayManager) {
        val scope = manager.scope
        val stateFlow = manager._state
        val error = message.error
        if (error != null) {
            stateFlow.value = stateFlow.value.copy(error = error.message)
            manager.disconnect(error.message)
            return
        }

        val hello = message.hello
        if (hello != null) {
            // Hello merges the user's own name into users without duplicates. It cancels any
            // earlier ping job before starting a new one, so a repeated hello does not leave two
            // loops running.
            manager.loggedIn = true
            val username = hello.username ?: stateFlow.value.username
            val roomName = hello.room?.name ?: stateFlow.value.room
            val ownName = if (username != null) listOf(username) else emptyList()
            stateFlow.value = stateFlow.value.copy(
                isConnected = true,
                room = roomName,
                username = username,
                users = (stateFlow.value.users + ownName).toMutableSet().toList()
            )
            manager.pingJob?.cancel()
            manager.pingJob = scope.launch {
                manager.pingLoop()
            }
            scope.launch {
                manager.requestList()
            }
        }

        val set = message.set
        if (set != null) {
            val user = set.user
            if (user != null) {
                // A joined event adds a name that is absent and a left event removes it, with both
                // read from the same event object. A file announcement also adds an unknown name.
                for ((name, userEvent) in user) {
                    val event = userEvent.event
                    if (event != null) {
                        if (event.joined == true && !stateFlow.value.users.contains(name)) {
                            stateFlow.value = stateFlow.value.copy(users = stateFlow.value.users + name)
                        }
                    }
                    val leaveEvent = userEvent.event
                    if (leaveEvent != null) {
                        if (leaveEvent.left == true) {
                            stateFlow.value = stateFlow.value.copy(users = stateFlow.value.users - name)
                        }
                    }
                    if (userEvent.file != null && !stateFlow.value.users.contains(name)) {
                        stateFlow.value = stateFlow.value.copy(users = stateFlow.value.users + name)
                    }
                }
            }
        }

        val list = message.list
        if (list != null) {
            val room = stateFlow.value.room
            // Uses the current room's users, or the first room's users when no room is known or
            // the current room is not listed. The users list is replaced, not merged.
            val roomUsers = room?.let { list[it] } ?: list.values.firstOrNull()
            if (roomUsers != null) {
                stateFlow.value = stateFlow.value.copy(users = roomUsers.keys.toList())
            }
        }

        val state = message.state ?: return
        val ignoringOnTheFly = state.ignoringOnTheFly
        if (ignoringOnTheFly != null) {
            // A server value resets the client counter, while a client value equal to the pending
            // counter clears it. While the counter is nonzero, playstate handling below is
            // skipped.
            val server = ignoringOnTheFly["server"]
            if (server != null) {
                manager.serverIgnoringOnTheFly = server
                manager.clientIgnoringOnTheFly = 0
            } else {
                val client = ignoringOnTheFly["client"]
                if (client != null && manager.clientIgnoringOnTheFly == client) {
                    manager.clientIgnoringOnTheFly = 0
                }
            }
        }

        val ping = state.ping
        if (ping != null) {
            manager.lastServerLatencyCalculation = ping.latencyCalculation ?: manager.lastServerLatencyCalculation
            val clientLatencyCalculation = ping.clientLatencyCalculation
            if (clientLatencyCalculation != null) {
                // Both the echoed timestamp and the current time are treated as seconds, and the
                // difference is floored at zero.
                val rtt = (System.currentTimeMillis() / 1000.0 - clientLatencyCalculation.toDouble()).coerceAtLeast(0.0)
                manager.lastClientRtt = rtt
                // An average of 0.2 and a sample of 0.4 give 0.4*0.15 + 0.2*0.85 = 0.23. A
                // non-positive average is replaced by the sample.
                val averaged = manager.averagedClientRtt
                // Exponential moving average of the round trip time.
                manager.averagedClientRtt = if (averaged <= 0.0) rtt else rtt * 0.15 + averaged * 0.85
            }
            val serverRtt = ping.serverRtt ?: ping.senderLatency
            if (serverRtt != null) {
                val averaged = manager.averagedClientRtt
                // With lastClientRtt 0.5, serverRtt 0.1 and an average of 0.3, the delay is 0.4 +
                // 0.15 = 0.55. Otherwise half the average is used, and the result is clamped to 0
                // through 2 seconds.
                val forwardDelay = if (averaged > 0.0 && serverRtt < manager.lastClientRtt) {
                    manager.lastClientRtt - serverRtt + averaged / 2.0
                } else {
                    averaged / 2.0
                }
                manager.lastForwardDelay = forwardDelay.coerceIn(0.0, 2.0)
            }
        }

        if (manager.clientIgnoringOnTheFly != 0) {
            return
        }
        val playstate = state.playstate ?: return
        val paused = playstate.paused
        val setBy = playstate.setBy
        // Ignore our own changes and the initial "Nobody" state while alone in the room.
        if ((setBy == null || setBy != stateFlow.value.username) &&
            (setBy != "Nobody" || stateFlow.value.users.size > 1)
        ) {
            if (paused != null) {
                val local = manager.lastLocalPlaybackState
                // The local state is updated before the callback runs, so the same pause value
                // arriving again is not forwarded a second time.
                if (paused != local.paused) {
                    manager.lastLocalPlaybackState = SyncplayPlaybackState(local.position, paused)
                    manager.onRemotePause?.invoke(paused)
                }
            }
            val position = playstate.position
            if (position != null) {
                var seekPosition = position
                // While the remote is playing, the forward delay is added, so a position of 10.0
                // with a delay of 0.3 gives 10.3.
                if (paused == false) {
                    seekPosition += manager.lastForwardDelay
                }
                val clamped = if (seekPosition < 0.0) 0.0 else seekPosition
                // From a local position of 10.0, a target of 11.5 is ignored unless doSeek is set,
                // while a target of 12.5 seeks because the gap exceeds 2 seconds.
                if (playstate.doSeek == true || abs(manager.lastLocalPlaybackState.position - clamped) > 2.0) {
                    manager.lastLocalPlaybackState = SyncplayPlaybackState(clamped, manager.lastLocalPlaybackState.paused)
                    manager.onRemoteSeek?.invoke(clamped)
                }
            }
        }
    }
}
