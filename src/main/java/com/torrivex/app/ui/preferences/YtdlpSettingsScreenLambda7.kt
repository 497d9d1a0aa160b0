/*
 * Renders one of four Compose UI blocks from a single holder whose eight generic slots mean
 * different things per kind: two yt-dlp action buttons, a read-only exposed dropdown field, or an
 * artist or album header above a fixed-height track list. Each secondary constructor fills the
 * slots in its own order, and invoke casts them back by kind, so a slot's meaning depends on which
 * constructor built the instance. Only kind 1 uses the scope argument, casting it to
 * ExposedDropdownMenuBoxScope, so that kind must be invoked inside an exposed dropdown box. The
 * artist and album blocks both read the current playback item's original URI from PlaybackSession
 * and rebuild their list content when it changes.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torrivex.app.ui.browser.music.ArtistAvatarImage
import com.torrivex.app.ui.browser.music.LocalAlbumArtImage
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.MusicLibraryContentTrackList
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.theme.AppShapeScale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`

/**
 * Shared composable content holder:
 * kind 0 renders the yt-dlp action buttons, kind 1 a read-only dropdown text field,
 * kind 2 an artist header with its track list and any other kind an album header with its track list.
 */
@OptIn(ExperimentalMaterial3Api::class)
class YtdlpSettingsScreenLambda7 private constructor(
    private val kind: Int,
    private val source: Any?,
    private val state: Any?,
    private val target: Any?,
    private val enabled: Boolean,
    private val holder: Any?,
    private val text: String,
    private val subject: Any?
) {
    /**
     * Dropdown form, kind fixed at 1: leadingIcon goes to source, expanded to state, onSelect to
     * target, options to holder and label to subject, while text and enabled keep their own slots.
     */
    constructor(
        text: String,
        enabled: Boolean,
        leadingIcon: (@Composable () -> Unit)?,
        label: String,
        expanded: MutableState<Boolean>,
        options: ImmutableList<String>,
        onSelect: (String) -> Unit
    ) : this(1, leadingIcon, expanded, onSelect, enabled, options, text, label)

    /**
     * Track-list form, with kind supplied by the caller: 2 selects the artist layout, where target
     * must be a MusicArtist and subject the play callback, and any value other than 0, 1 or 2
     * selects the album layout, where target is the play callback and subject a MusicAlbum. The
     * two actions land in state and holder.
     */
    constructor(
        tracks: List<*>,
        enabled: Boolean,
        text: String,
        primaryAction: Function1<*, *>,
        secondaryAction: Function1<*, *>,
        target: Any?,
        subject: Any?,
        kind: Int
    ) : this(kind, tracks, primaryAction, target, enabled, secondaryAction, text, subject)

    /**
     * yt-dlp form, kind fixed at 0: the scope goes to source, isUpdating to state, context to
     * target, the installed flag to enabled, isDownloading to holder and the second button's label
     * to subject.
     */
    constructor(
        coroutineScope: CoroutineScope,
        isUpdating: MutableState<Boolean>,
        context: Context,
        isYtdlpInstalled: Boolean,
        isDownloading: MutableState<Boolean>,
        text: String,
        label: String
    ) : this(0, coroutineScope, isUpdating, context, isYtdlpInstalled, isDownloading, text, label)

    /**
     * Every branch casts its slots without checks, so an instance built with values of the wrong
     * type fails with ClassCastException on the first cast that touches them. Generic element
     * types such as MutableState<Boolean> are not checked at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val coroutineScope = source as CoroutineScope
                val isUpdating = state as MutableState<Boolean>
                val context = target as Context
                val isYtdlpInstalled = enabled
                val isDownloading = holder as MutableState<Boolean>
                val label = subject as String
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The update click handler is kept across recompositions and is only rebuilt
                    // when the scope, isUpdating or context changes. It receives both state
                    // holders, so it can see and change the updating and downloading flags.
                    val updateAction = remember(coroutineScope, isUpdating, context) {
                        `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(
                            context, isUpdating, coroutineScope, isDownloading, 11
                        ) as () -> Unit
                    }
                    // The button is disabled only while isDownloading is true. It stays enabled
                    // even when yt-dlp is not installed.
                    Button(
                        onClick = updateAction,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isDownloading.value,
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        Text(text)
                    }
                    // The load handler is cached the same way, keyed on the scope and context, and
                    // receives isDownloading.
                    val loadAction = remember(coroutineScope, context) {
                        YtdlpSettingsScreenLambda13(context, coroutineScope, isDownloading)
                    }
                    // Both conditions must hold. If yt-dlp is installed but a download is running,
                    // the button is disabled. If nothing is downloading but yt-dlp is not
                    // installed, it is also disabled.
                    OutlinedButton(
                        onClick = loadAction,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isDownloading.value && isYtdlpInstalled,
                        shape = RoundedCornerShape(12.dp),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                    ) {
                        Text(label)
                    }
                }
            }
            1 -> {
                val leadingIcon = source as (@Composable () -> Unit)?
                val label = subject as String
                val expanded = state as MutableState<Boolean>
                val options = holder as ImmutableList<String>
                val onSelect = target as (String) -> Unit
                // menuAnchor and ExposedDropdownMenu are members of ExposedDropdownMenuBoxScope,
                // which is why the untyped scope argument is cast here.
                with(scope as ExposedDropdownMenuBoxScope) {
                    // The field is read-only and its onValueChange ignores input, so the shown
                    // value changes only when a new instance is built with a different text.
                    OutlinedTextField(
                        value = text,
                        onValueChange = {},
                        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryEditable).fillMaxWidth(),
                        enabled = enabled,
                        readOnly = true,
                        label = { Text(label) },
                        leadingIcon = leadingIcon,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors()
                    )
                    // The menu's visibility follows expanded.value, and its height is capped at
                    // 300dp.
                    ExposedDropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = Modifier.heightIn(max = 300.dp)
                    ) {
                        // Choosing an option first reports it through onSelect and then closes the
                        // menu. An empty options list gives a menu with no items.
                        options.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    onSelect(option)
                                    expanded.value = false
                                }
                            )
                        }
                    }
                }
            }
            2 -> {
                val tracks = source as List<*>
                val primaryAction = state as Function1<*, *>
                val secondaryAction = holder as Function1<*, *>
                // The artist's name is used both as the avatar input and as the title.
                val name = (target as MusicArtist).name
                val onPlay = subject as () -> Unit
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ArtistAvatarImage(name, Modifier.size(64.dp), 32.dp)
                        Spacer(Modifier.width(14.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                name,
                                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                            )
                            // The count comes straight from the list size, so a 12-element list
                            // shows "12 Songs".
                            Text(
                                "${tracks.size} Songs",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // Playback is started only through the onPlay callback taken from subject.
                        Button(onClick = onPlay) {
                            Icon(Icons.Filled.PlayArrow, contentDescription = null)
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // Collected with lifecycle awareness, so updates pause while the lifecycle is
                    // below STARTED. The value is null when no item is playing, and it is passed
                    // on as is.
                    val originalUri = PlaybackSession.state.collectAsStateWithLifecycle().value.currentItem?.originalUri
                    // The list content is rebuilt only when one of these keys changes, for example
                    // when a different item starts playing. The trailing 1 here versus 0 in the
                    // album branch is the only argument that differs between the two list builds.
                    val listContent = remember(tracks, enabled, originalUri, text, primaryAction, secondaryAction) {
                        MusicLibraryContentTrackList(tracks, enabled, originalUri, text, primaryAction, secondaryAction, 1)
                    }
                    // The fixed 350dp height bounds the lazy list inside the outer Column, so
                    // tracks beyond that height scroll within it.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().height(350.dp),
                        content = listContent
                    )
                }
            }
            else -> {
                val tracks = source as List<*>
                val primaryAction = state as Function1<*, *>
                val secondaryAction = holder as Function1<*, *>
                // Unlike the artist branch, here target holds the play callback and subject holds
                // the album.
                val onPlay = target as () -> Unit
                val album = subject as MusicAlbum
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 64dp box is clipped to AppShapeScale.medium and tinted with
                        // surfaceVariant. The tint shows wherever the album art draws nothing.
                        Box(
                            modifier = Modifier
                                .size(64.dp)
                                .clip(AppShapeScale.medium)
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                            contentAlignment = Alignment.Center
                        ) {
                            LocalAlbumArtImage(album.albumArtUri, null, Modifier.fillMaxSize())
                        }
                        Spacer(Modifier.width(14.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                album.title,
                                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                            )
                            Text(
                                album.artist,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // The count comes from the list size, so 8 tracks show "8 Tracks".
                            // This line is in the primary color, unlike the artist line above it.
                            Text(
                                "${tracks.size} Tracks",
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        Button(onClick = onPlay) {
                            Icon(Icons.Filled.PlayArrow, contentDescription = null)
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // The same lifecycle-aware read as in the artist branch. The URI is null when
                    // nothing is playing.
                    val originalUri = PlaybackSession.state.collectAsStateWithLifecycle().value.currentItem?.originalUri
                    val listContent = remember(tracks, enabled, originalUri, text, primaryAction, secondaryAction) {
                        // This call matches the artist branch except for the final flag, 0 instead
                        // of 1.
                        MusicLibraryContentTrackList(tracks, enabled, originalUri, text, primaryAction, secondaryAction, 0)
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().height(350.dp),
                        content = listContent
                    )
                }
            }
        }
    }
}
