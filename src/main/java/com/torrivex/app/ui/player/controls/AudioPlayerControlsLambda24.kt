/*
 * Draws the title block of the audio player controls: the cleaned track title as a headline, the
 * raw title below it, then a row with track info, an A-B loop toggle and the loop range, and
 * favorite and playlist buttons. Everything is rebuilt on each call to invoke from the constructor
 * values and the state objects it reads, so writes to those states elsewhere trigger
 * recomposition. Favorite taps go to an AudioPlayerControlsLambda31 handler. A playlist tap only
 * flips helpState, leaving the reaction to whoever observes it.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.repository.JellyfinRepository
import com.torrivex.app.repository.NavidromeRepository
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.ABLoopState
import com.torrivex.app.ui.theme.fontFamilyForText
import kotlinx.coroutines.CoroutineScope
import kotlin.Triple

/**
 * Carries every value the block needs, so the composable body takes no parameters; state holders
 * are read inside invoke, which makes their changes visible to Compose.
 */
internal class AudioPlayerControlsLambda24(
    private val title: String,
    private val model: PlayerViewModel,
    private val titleState: MutableState<String?>,
    private val expanded: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val abLoopState: State<ABLoopState>,
    private val expandedState: MutableState<ABLoopState>,
    private val loopStart: Double?,
    private val loopEnd: Double?,
    private val artist: String?,
    private val album: String?,
    private val jellyfinServer: JellyfinServer?,
    private val jellyfinTriple: Triple<String, String, String>?,
    private val navidromeServer: NavidromeServer?,
    private val navidromeTriple: Triple<String, String, String>?,
    private val background: Boolean,
    private val scope: CoroutineScope,
    private val playlistRepository: PlaylistRepository,
    private val showMenuState: MutableState<Boolean>,
    private val jellyfinRepository: JellyfinRepository,
    private val menuState: MutableState<Boolean>,
    private val navidromeRepository: NavidromeRepository,
    private val helpState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The cleaned title is recomputed only when titleState's value or title changes, not
            // on every recomposition; cleanTitle is also used below as part of the favorite
            // handler.
            val cleanTitle: String = remember(titleState.value, title) {
                cleanSongTitle(titleState.value, title)
            }

            // softWrap false with maxLines 1 keeps the headline on one line, and basicMarquee
            // scrolls it horizontally when it is wider than the column.
            Text(
                text = cleanTitle,
                modifier = Modifier.basicMarquee(),
                color = MaterialTheme.colorScheme.onSurface,
                fontFamily = fontFamilyForText(cleanTitle),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold)
            )
            Spacer(Modifier.height(2.dp))
            // Shows the unmodified title under the cleaned one, so both forms stay visible when
            // cleaning changes the text.
            Text(
                text = title,
                modifier = Modifier.basicMarquee(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontFamily = fontFamilyForText(title),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
            )
            Spacer(Modifier.height(2.dp))
            // getPlaylistInfo is called on every recomposition; a non-null value x is shown as
            // "Track x", while null falls back to the fixed label "Audio Media".
            val playlistInfo = model.getPlaylistInfo()
            val info = if (playlistInfo != null) "Track $playlistInfo" else "Audio Media"
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Groups the info text, separator, A-B toggle and loop range; the outer
                // SpaceBetween pushes this group left and the buttons right.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = info,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Text(
                        text = "|",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.labelLarge
                    )
                    val shape = CircleShape
                    // The click is disabled while expanded is true, so a tap can only open the A-B
                    // panel by calling onToggle(true); closing has to come from another caller.
                    Surface(
                        modifier = Modifier.height(30.dp).clip(shape).clickable(enabled = !expanded) {
                            onToggle(true)
                        },
                        shape = shape,
                        color = Color.Transparent
                    ) {
                        Box(
                            modifier = Modifier.padding(horizontal = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label is tinted primary when either the expanded flag or
                            // abLoopState's isExpanded is true, and stays onSurfaceVariant only
                            // when both are false.
                            val loopState = abLoopState.value
                            Text(
                                text = "A-B",
                                style = MaterialTheme.typography.labelLarge,
                                color = if (expanded || loopState.isExpanded) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                }
                            )
                        }
                    }
                    // The range's visibility follows expandedState, not abLoopState or expanded,
                    // and fades in and out when that flag changes. A null bound prints as "-", so
                    // loopStart 12.5 with loopEnd null reads "12.5 - -".
                    val targetState = expandedState.value.isExpanded
                    AnimatedContent(
                        targetState = targetState,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "AudioABLoopExpand"
                    ) { isExpanded ->
                        if (isExpanded) {
                            Text(
                                text = "${loopStart ?: "-"} - ${loopEnd ?: "-"}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keyed on all fourteen captured values, so the same handler instance is
                    // reused across recompositions until any of them changes. Arguments map by
                    // position: artist and album fill the handler's first two slots, which it uses
                    // as its lookup key, and background fills its listed flag.
                    val onFavoriteClick = remember(
                        artist,
                        album,
                        jellyfinServer,
                        jellyfinTriple,
                        navidromeServer,
                        navidromeTriple,
                        background,
                        scope,
                        playlistRepository,
                        cleanTitle,
                        showMenuState,
                        jellyfinRepository,
                        menuState,
                        navidromeRepository
                    ) {
                        AudioPlayerControlsLambda31(
                            artist,
                            album,
                            jellyfinServer,
                            jellyfinTriple,
                            navidromeServer,
                            navidromeTriple,
                            background,
                            scope,
                            playlistRepository,
                            cleanTitle,
                            showMenuState,
                            jellyfinRepository,
                            menuState,
                            navidromeRepository
                        )
                    }
                    // The icon is filled when background is true, the same flag passed to the
                    // handler as listed, so tapping a filled heart sends favorite false.
                    ReactiveIconButton(onFavoriteClick, Modifier.size(40.dp)) {
                        Icon(
                            imageVector = if (background) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                            contentDescription = "Favorite"
                        )
                    }
                    // Only sets helpState to true; nothing here resets it.
                    ReactiveIconButton({ helpState.value = true }, Modifier.size(40.dp)) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.List,
                            contentDescription = "Playlist"
                        )
                    }
                }
            }
        }
    }
}
