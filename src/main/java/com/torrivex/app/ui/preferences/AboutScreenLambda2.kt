/*
 * Renders one of several Compose bodies chosen by an integer id: an About screen with device
 * details, a browser top-bar action row, a music song options sheet, a Syncplay connect button,
 * network stream group actions, MediaInfo copy and share buttons, the settings screen and a
 * settings search view. Each constructor stores its arguments in captured slots and either sets
 * the id or takes it as a parameter. invoke switches on the id, casts the slots back to their
 * types and draws the matching UI. Each constructor fills the slots in its own order, so a
 * constructor and its branch in invoke must be changed together. Click handlers are wrapped in
 * remember, so each one is rebuilt only when its keys change.
 */
package com.torrivex.app.ui.preferences

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.`DividerKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.`SearchBarKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.`RememberSaveableKt$$ExternalSyntheticLambda2`
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.MainActivityLambda13
import com.torrivex.app.R
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.domain.syncplay.SyncplayManager
import com.torrivex.app.domain.syncplay.SyncplayState
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.browser.MainScreenLambda3
import com.torrivex.app.ui.browser.music.LocalAlbumArtImage
import com.torrivex.app.ui.browser.music.MusicLibraryContentLambda98
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.networkstreaming.MediaStreamGroup
import com.torrivex.app.ui.browser.networkstreaming.TorrentDetailSheetLambda19
import com.torrivex.app.ui.components.InlineSearchBar
import com.torrivex.app.ui.components.InlineSearchBarLambda0
import com.torrivex.app.ui.editor.MpvHelpScreenLambda12
import com.torrivex.app.ui.editor.MpvHelpScreenLambda9
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda59
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4
import com.torrivex.app.ui.theme.AppShapeScale
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.utils.media.M3UParserLambda1
import dev.valdebex.seeker.`SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import java.util.Locale

/**
 * Composable content shared by several screens; [classId] selects the body that [invoke]
 * renders and how the captured values are read.
 */
class AboutScreenLambda2 private constructor(
    val classId: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val captured8: Any?
) {
    // About screen content
    constructor(
        scrollState: ScrollState,
        updateViewModel: UpdateViewModel?,
        context: Context,
        currentVersionName: String,
        backStack: NavBackStack<*>,
        updateStatus: String,
        newRelease: MutableState<*>
    ) : this(0, scrollState, updateViewModel, context, currentVersionName, backStack, updateStatus, newRelease)

    // MediaInfoActivity top bar actions
    constructor(
        isLoading: MutableState<*>,
        errorMessage: MutableState<*>,
        mediaInfoText: MutableState<*>,
        scope: CoroutineScope,
        activity: MediaInfoActivity,
        messageState: MutableState<*>,
        exportState: MutableState<*>
    ) : this(5, errorMessage, mediaInfoText, scope, activity, exportState, messageState, isLoading)

    // Settings screen content
    constructor(
        backStack: NavBackStack<*>,
        firstOptions: List<*>,
        secondOptions: List<*>,
        thirdOptions: List<*>,
        fourthOptions: List<*>,
        appearancePreferences: AppearancePreferences,
        playerPreferences: PlayerPreferences
    ) : this(6, firstOptions, secondOptions, thirdOptions, fourthOptions, backStack, appearancePreferences, playerPreferences)

    // Music library song options sheet
    constructor(
        song: MusicSong,
        viewModel: MusicLibraryViewModel,
        context: Context,
        playState: MutableState<*>,
        optionsSongState: MutableState<*>,
        playlistSongState: MutableState<*>,
        deleteSongState: MutableState<*>
    ) : this(2, song, viewModel, context, optionsSongState, deleteSongState, playlistSongState, playState)

    // Syncplay connect button (classId 3) and settings search content (other ids)
    constructor(
        captured1: Any?,
        captured8: MutableState<*>,
        captured2: Any?,
        captured3: Any?,
        captured4: Any?,
        captured7: State<*>,
        captured6: Any?,
        classId: Int
    ) : this(classId, captured1, captured2, captured3, captured4, captured6, captured7, captured8)

    // Network stream group actions
    constructor(
        selectedFiles: Set<*>,
        group: MediaStreamGroup,
        currentlyPlaying: NetworkStreamEntryEntity?,
        onPlayEntry: (NetworkStreamEntryEntity) -> Unit,
        context: Context,
        onDeleteGroup: (MediaStreamGroup) -> Unit,
        onDismiss: () -> Unit
    ) : this(4, selectedFiles, group, context, currentlyPlaying, onDeleteGroup, onPlayEntry, onDismiss)

    // Browser top bar actions
    constructor(
        startActions: @Composable RowScope.() -> Unit,
        onSearchClick: (() -> Unit)?,
        middleActions: @Composable RowScope.() -> Unit,
        onSortClick: (() -> Unit)?,
        onViewModeClick: (() -> Unit)?,
        endActions: @Composable RowScope.() -> Unit,
        onSettingsClick: (() -> Unit)?
    ) : this(1, startActions, onSearchClick, middleActions, onSortClick, endActions, onViewModeClick, onSettingsClick)

    /**
     * The receiver's type depends on the branch. Ids 0, 6 and the fallback expect PaddingValues,
     * and id 1 expects a RowScope. Ids 2 to 5 never read it. The call returns Unit in every case,
     * so it is useful only for what it draws.
     */
    @Composable
    operator fun invoke(receiver: Any?): Any? {
        // Each branch must read the slots in the order its constructor filled them, not in
        // parameter order. For example, the id 4 constructor puts context, its fifth parameter, in
        // captured3 and currentlyPlaying in captured4. Reading them by position would cast a
        // Context to NetworkStreamEntryEntity and fail.
        when (classId) {
            // About screen body: a scrolling column of cards for app info, support, an optional
            // updates section and system details, placed inside the scaffold padding that arrives
            // as the receiver.
            0 -> {
                val paddingValues = receiver as PaddingValues
                val scrollState = captured1 as ScrollState
                val updateViewModel = captured2 as UpdateViewModel?
                val context = captured3 as Context
                val currentVersionName = captured4 as String
                val backStack = captured6 as NavBackStack<*>
                val updateStatus = captured7 as String
                val newRelease = captured8 as MutableState<*>

                // The theme colours are read once here and handed to the card contents, so every
                // card in this pass uses the same scheme.
                val colorScheme = MaterialTheme.colorScheme
                val primaryContainer = colorScheme.primaryContainer
                val tertiaryContainer = colorScheme.tertiaryContainer
                // The transition runs forever, going from 0 to 1 over 5000 ms and back again, so
                // one full glow cycle takes 10 seconds. The header card receives the State object
                // itself rather than one sampled value.
                val glowProgress = rememberInfiniteTransition().animateFloat(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(durationMillis = 5000), RepeatMode.Reverse)
                )
                // Padding is applied before verticalScroll, so the scaffold insets stay fixed and
                // only the content inside them scrolls.
                Column(modifier = Modifier.padding(paddingValues).then(Modifier).verticalScroll(scrollState)) {
                    PreferenceCard {
                        AboutScreenLambda8(
                            glowProgress,
                            primaryContainer,
                            tertiaryContainer,
                            context,
                            currentVersionName,
                            colorScheme,
                            backStack,
                            updateStatus
                        )(this)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    PreferenceSectionHeader(stringResource(R.string.pref_section_support))
                    // This read of the animated value happens during composition. The content
                    // therefore recomposes as the glow changes, and the support card's
                    // drawWithCache modifier is rebuilt with each new value.
                    val glow = glowProgress.value
                    val tertiary = colorScheme.tertiary
                    val openSourceLibraries = OPEN_SOURCE_LIBRARIES
                    // The support card's background drawing is built from the current glow value
                    // and the tertiary colour. Its content receives the colour scheme, the context
                    // and the newRelease state.
                    PreferenceCard(Modifier.drawWithCache(`DividerKt$$ExternalSyntheticLambda0`(glow, 2, tertiary))) {
                        AboutScreenLambda9(colorScheme, context, newRelease, 0)(this)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The updates header, card and trailing spacer appear only when an
                    // UpdateViewModel was supplied. With null, the support card is followed
                    // directly by the system section.
                    if (updateViewModel != null) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_updates))
                        PreferenceCard {
                            `SearchBarKt$$ExternalSyntheticLambda2`(25, updateViewModel, colorScheme)(this)
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    PreferenceSectionHeader(stringResource(R.string.pref_section_system))
                    // Device details are gathered once and kept for later recompositions
                    val deviceInfo = remember {
                        val packageManager = context.packageManager
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        activityManager.getMemoryInfo(memoryInfo)
                        // totalMem is in bytes. Dividing by 1048576 (1024 × 1024) gives whole
                        // megabytes, and the remainder is dropped.
                        val totalMemoryMb = memoryInfo.totalMem / 1048576L
                        // At 1024 MB or more the value is shown in gigabytes with one decimal. For
                        // example, 5734 MB gives 5734 / 1024 = 5.599…, printed as 5.6 GB, while
                        // 512 MB stays 512 MB. String.format uses the default locale, so the
                        // decimal separator follows the device language.
                        val ram = if (totalMemoryMb >= 1024L) {
                            String.format("%.1f", totalMemoryMb / 1024.0f) + " GB"
                        } else {
                            "$totalMemoryMb MB"
                        }
                        val configurationInfo = activityManager.deviceConfigurationInfo
                        // A reqGlEsVersion of 0 is treated as no reported version, so the label
                        // becomes Unknown instead of the text from glEsVersion.
                        val glEsVersion = if (configurationInfo.reqGlEsVersion != 0) {
                            configurationInfo.glEsVersion
                        } else {
                            "Unknown"
                        }
                        // The checks run from most to least capable: hardware level 1, then level
                        // 0, then the compute-only feature, and the first match wins.
                        // hasSystemFeature with a version is true when the device declares that
                        // feature at that version or higher.
                        val vulkan = if (packageManager.hasSystemFeature("android.hardware.vulkan.level", 1)) {
                            // Only the first declared feature whose name starts with the version
                            // prefix is used. Features with a null name are skipped because the
                            // comparison with true fails for them.
                            val versionFeature = packageManager.systemAvailableFeatures.firstOrNull {
                                it.name?.startsWith("android.hardware.vulkan.version") == true
                            }
                            // Example: a declared version of 4198400 equals (1 shl 22) + (1 shl
                            // 12), which yields major 1 and minor 1, so the label reads Vulkan 1.1
                            // (Level 1). If no version feature is declared, the label falls back
                            // to a fixed 1.1+ text.
                            if (versionFeature != null) {
                                // The packed Vulkan version keeps the major number from bit 22 and the minor from bit 12
                                val version = versionFeature.version
                                "Vulkan " + ((version shr 22) and 0x3ff) + "." + ((version shr 12) and 0x3ff) + " (Level 1)"
                            } else {
                                "Vulkan 1.1+ (Level 1)"
                            }
                        } else if (packageManager.hasSystemFeature("android.hardware.vulkan.level", 0)) {
                            "Vulkan 1.0 (Level 0)"
                        } else if (packageManager.hasSystemFeature("android.hardware.vulkan.compute")) {
                            "Vulkan (compute)"
                        } else {
                            "Not supported"
                        }
                        // At most the first two ABIs are listed, in the order Build reports them,
                        // joined by a comma and a space. A device with a single ABI shows just
                        // that one.
                        val abis = Build.SUPPORTED_ABIS.take(2).joinToString(", ")
                        // The processor count is taken once along with the rest of this list, so
                        // later changes are not reflected while the list is remembered.
                        val cores = Runtime.getRuntime().availableProcessors()
                        // Only the first character is upper-cased, and Locale.ROOT keeps the
                        // result independent of the device language. For example, samsung becomes
                        // Samsung, and an empty manufacturer stays empty.
                        val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.uppercase(Locale.ROOT) }
                        val hardware = Build.HARDWARE
                        // The label and value pairs are built in this fixed order and passed as
                        // one list to the system card. The renderer build entry is a constant
                        // text, not read from the device. A blank Build.HARDWARE becomes Unknown,
                        // and the kernel falls back to Unknown when the os.version property is
                        // absent.
                        listOf(
                            "Manufacturer" to manufacturer,
                            "Device" to "${Build.MODEL} (${Build.DEVICE})",
                            "Android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
                            "CPU ABI" to abis,
                            "CPU Cores" to "$cores cores",
                            "RAM" to ram,
                            "OpenGL ES" to glEsVersion,
                            "mpv Renderer Build" to "OpenGL + Vulkan",
                            "Vulkan" to vulkan,
                            "GPU Renderer" to (if (hardware.isBlank()) "Unknown" else hardware),
                            "Board" to Build.BOARD,
                            "Kernel" to System.getProperty("os.version", "Unknown")
                        )
                    }
                    // The remember above has no keys, so this list is computed once and reused
                    // while this call stays in the composition, even if the context changes.
                    PreferenceCard {
                        AboutScreenLambda11(deviceInfo, 0)(this)
                    }
                    // The last spacer leaves 12 dp below the system card, slightly more than the 8
                    // dp used between the other sections.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            // Browser top bar actions. The receiver is the bar's RowScope, and it is passed to
            // each caller-supplied slot so those slots can use row modifiers such as weight.
            1 -> {
                val scope = receiver as RowScope
                val startActions = captured1 as @Composable RowScope.() -> Unit
                val onSearchClick = captured2 as (() -> Unit)?
                val middleActions = captured3 as @Composable RowScope.() -> Unit
                val onSortClick = captured4 as (() -> Unit)?
                val onViewModeClick = captured7 as (() -> Unit)?
                val endActions = captured6 as @Composable RowScope.() -> Unit
                val onSettingsClick = captured8 as (() -> Unit)?

                startActions(scope)
                // Each built-in button is shown only when its callback is non-null, so a screen
                // drops search, sort, view mode or settings by passing null. The resulting order
                // is start slot, search, middle slot, sort, view mode, end slot, settings.
                if (onSearchClick != null) {
                    // None of the built-in icons pass a content description, so these buttons
                    // carry no spoken label of their own.
                    IconButton(onClick = onSearchClick, modifier = Modifier.padding(horizontal = 2.dp)) {
                        Icon(Icons.Shared.Search, contentDescription = null)
                    }
                }
                middleActions(scope)
                if (onSortClick != null) {
                    IconButton(onClick = onSortClick, modifier = Modifier.padding(horizontal = 2.dp)) {
                        Icon(Icons.Shared.Sort, contentDescription = null)
                    }
                }
                if (onViewModeClick != null) {
                    IconButton(onClick = onViewModeClick, modifier = Modifier.padding(horizontal = 2.dp)) {
                        Icon(Icons.Shared.GridView, contentDescription = null)
                    }
                }
                endActions(scope)
                if (onSettingsClick != null) {
                    IconButton(onClick = onSettingsClick, modifier = Modifier.padding(horizontal = 2.dp)) {
                        Icon(Icons.Shared.Settings, contentDescription = null)
                    }
                }
            }
            // Song options sheet: a header with album art, title, artist and album, then a divider
            // and four rows for play, add to playlist, share and delete, in that order.
            2 -> {
                val song = captured1 as MusicSong
                val viewModel = captured2 as MusicLibraryViewModel
                val context = captured3 as Context
                val playState = captured8 as MutableState<*>
                val optionsSongState = captured4 as MutableState<*>
                val playlistSongState = captured7 as MutableState<*>
                val deleteSongState = captured6 as MutableState<*>

                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The 56 dp clipped box gives the art a surfaceVariant backdrop, which
                        // stays visible wherever the image does not cover it.
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .clip(AppShapeScale.medium)
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                            contentAlignment = Alignment.Center
                        ) {
                            LocalAlbumArtImage(song.albumArtUri, null, Modifier.fillMaxSize())
                        }
                        Spacer(modifier = Modifier.width(14.dp))
                        // weight(1f) gives the text column the width left after the art and
                        // spacer. Long titles and artist lines are therefore cut with an ellipsis
                        // on one line rather than widening the row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                song.title,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                            )
                            // Artist and album are joined with a bullet, so the separator stays
                            // even when one of them is empty.
                            Text(
                                "${song.artist} • ${song.album}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
                    // Each handler below is kept by remember and rebuilt only when one of its
                    // listed keys changes. Values passed to a handler but not listed as keys, such
                    // as optionsSongState here, stay as they were when the handler was built.
                    val onPlay = remember(song, viewModel, context, playState) {
                        `GapComposer$$ExternalSyntheticLambda0`(song, viewModel, context, optionsSongState, playState)
                    }
                    ListItem(
                        headlineContent = { Text(stringResource(R.string.action_play)) },
                        modifier = Modifier.clickable(onClick = onPlay),
                        leadingContent = { Icon(Icons.Shared.PlayArrow, contentDescription = null) }
                    )
                    // Add to playlist and delete are built from the same type with the song and
                    // optionsSongState. They differ only in the second state they receive and the
                    // final integer.
                    val onAddToPlaylist = remember(song) {
                        MusicLibraryContentLambda98(song, optionsSongState, playlistSongState, 0)
                    }
                    ListItem(
                        headlineContent = { Text(stringResource(R.string.action_add_to_playlist)) },
                        modifier = Modifier.clickable(onClick = onAddToPlaylist),
                        leadingContent = { Icon(Icons.Shared.PlaylistAdd, contentDescription = null) }
                    )
                    // Share is keyed on the song and context, and also receives optionsSongState.
                    val onShare = remember(song, context) {
                        MediaInfoActivityLambda59(song, context, optionsSongState, 5)
                    }
                    ListItem(
                        headlineContent = { Text(stringResource(R.string.action_share)) },
                        modifier = Modifier.clickable(onClick = onShare),
                        leadingContent = { Icon(Icons.Shared.Share, contentDescription = null) }
                    )
                    val onDelete = remember(song) {
                        MusicLibraryContentLambda98(song, optionsSongState, deleteSongState, 1)
                    }
                    ListItem(
                        headlineContent = { Text(stringResource(R.string.action_delete)) },
                        modifier = Modifier.clickable(onClick = onDelete),
                        leadingContent = { Icon(Icons.Shared.Delete, contentDescription = null) }
                    )
                }
            }
            // Syncplay connect button. It is enabled only while not already connecting, with a
            // non-blank host, username and room and a port that parses into 1..65535. The password
            // is not part of the check.
            3 -> {
                val syncplayManager = captured1 as SyncplayManager
                val serverHost = captured8 as State<String>
                val username = captured2 as State<String>
                val room = captured3 as State<String>
                val password = captured4 as MutableState<String>
                val serverPort = captured7 as State<String>
                val syncplayState = captured6 as State<SyncplayState>

                // toIntOrNull gives null for empty or non-numeric text, including text with
                // surrounding spaces, and a null port disables the button. For example, 8999
                // passes, while 0, 70000 or an empty field fail.
                val port = serverPort.value.toIntOrNull()
                val enabled = !syncplayState.value.isConnecting &&
                    serverHost.value.isNotBlank() &&
                    username.value.isNotBlank() &&
                    room.value.isNotBlank() &&
                    port != null && port in 1..65535

                // The keys are the State holders, not their current text. The handler is therefore
                // rebuilt only when the parsed port changes or a holder itself is replaced.
                val onConnect = remember(port, syncplayManager, serverHost, username, room, password) {
                    `RememberSaveableKt$$ExternalSyntheticLambda2`(port, syncplayManager, serverHost, username, room, password, 3)
                }
                Button(
                    onClick = onConnect,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled
                ) {
                    // The button label is drawn by a separate composable that receives the
                    // SyncplayState holder.
                    MainScreenLambda3(syncplayState, 8)(this)
                }
            }
            // Network stream group actions: a row with an optional play button, a share button and
            // a delete button, followed by an optional full-width button for the group's first
            // file.
            4 -> {
                val selectedFiles = captured1 as Set<*>
                val group = captured2 as MediaStreamGroup
                val playAllFiles = group.files
                val currentlyPlaying = captured4 as NetworkStreamEntryEntity?
                val onPlayEntry = captured7 as (NetworkStreamEntryEntity) -> Unit
                val context = captured3 as Context
                val onDeleteGroup = captured6 as (MediaStreamGroup) -> Unit
                val onDismiss = captured8 as () -> Unit

                // The column spaces its two rows 8 dp apart, and the outer padding insets the
                // buttons 20 dp from the sheet edges.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The filled play button appears only when an entry is currently playing,
                        // and clicking it plays that entry. With weight(1f) it takes the width
                        // left after the two 48 dp icon buttons. Without it, share and delete sit
                        // alone at the start of the row.
                        if (currentlyPlaying != null) {
                            val onPlay = remember(onPlayEntry, currentlyPlaying) {
                                TorrentDetailSheetLambda19(onPlayEntry, currentlyPlaying, 0)
                            }
                            Button(
                                onClick = onPlay,
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary,
                                    contentColor = MaterialTheme.colorScheme.onPrimary
                                ),
                                contentPadding = PaddingValues(vertical = 12.dp)
                            ) {
                                // The play button's label is drawn from selectedFiles rather than
                                // from the playing entry.
                                MainActivityLambda13(15, selectedFiles)(this)
                            }
                        }

                        val onShare = remember(context, group) {
                            MpvHelpScreenLambda12(12, context, group)
                        }
                        FilledTonalIconButton(
                            onClick = onShare,
                            modifier = Modifier.size(48.dp),
                            shape = RoundedCornerShape(14.dp)
                        ) { Icon(Icons.Shared.Share, contentDescription = null) }

                        // Delete receives the delete callback, the group and onDismiss together,
                        // and is keyed on all three, so replacing any of them yields a fresh
                        // handler.
                        val onDelete = remember(onDeleteGroup, group, onDismiss) {
                            MediaInfoActivityLambda59(onDeleteGroup, group, onDismiss, 10)
                        }
                        // Error colours at half alpha set the delete button apart from share.
                        FilledTonalIconButton(
                            onClick = onDelete,
                            modifier = Modifier.size(48.dp),
                            shape = RoundedCornerShape(14.dp),
                            colors = IconButtonDefaults.filledTonalIconButtonColors(
                                containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f),
                                contentColor = MaterialTheme.colorScheme.error
                            )
                        ) { Icon(Icons.Shared.Delete, contentDescription = null) }
                    }

                    // The extra play button needs a non-empty selection and more than one file in
                    // the group, and it is hidden when the first file is already playing. Example:
                    // with three files and the second playing, both the filled button and this one
                    // show; with the first playing, only the filled button remains.
                    if (selectedFiles.isNotEmpty() && playAllFiles.size > 1) {
                        // The first file is cast to a nullable entry, and != compares it with
                        // currentlyPlaying using equals.
                        val first = playAllFiles.firstOrNull() as NetworkStreamEntryEntity?
                        if (first != null && first != currentlyPlaying) {
                            val onPlayFirst = remember(onPlayEntry, first) {
                                TorrentDetailSheetLambda19(onPlayEntry, first, 4)
                            }
                            OutlinedButton(
                                onClick = onPlayFirst,
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp)
                            ) { Text(stringResource(R.string.action_play)) }
                        }
                    }
                }
            }
            // MediaInfo top bar actions: a copy button and a share button. Both receive the
            // coroutine scope, the activity, the media info text holder and the message state, and
            // share also receives the export state.
            5 -> {
                val isLoading = captured8 as State<Boolean>
                val errorMessage = captured1 as State<String?>
                val mediaInfoText = captured2 as State<String?>
                val scope = captured3 as CoroutineScope
                val activity = captured4 as MediaInfoActivity
                val messageState = captured7 as MutableState<*>
                val exportState = captured6 as MutableState<*>

                // The actions only appear once media info has loaded without an error
                if (!isLoading.value && errorMessage.value == null && mediaInfoText.value != null) {
                    Row(modifier = Modifier.padding(end = 12.dp)) {
                        // These handlers are keyed only on scope and activity. The State holders
                        // they receive are the ones present when each handler was built.
                        val onCopy = remember(scope, activity) {
                            `GapComposer$$ExternalSyntheticLambda0`(scope, activity, mediaInfoText, messageState, 26)
                        }
                        FilledTonalIconButton(
                            onClick = onCopy,
                            colors = IconButtonDefaults.filledTonalIconButtonColors(
                                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                            )
                        ) { Icon(Icons.Shared.ContentCopy, contentDescription = null) }

                        // An 8 dp gap separates the two tonal buttons, and the row ends 12 dp
                        // before the bar edge.
                        Spacer(modifier = Modifier.width(8.dp))

                        val onShare = remember(scope, activity) {
                            M3UParserLambda1(scope, activity, mediaInfoText, messageState, exportState, 13)
                        }
                        FilledTonalIconButton(
                            onClick = onShare,
                            colors = IconButtonDefaults.filledTonalIconButtonColors(
                                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                                contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                            )
                        ) { Icon(Icons.Shared.Share, contentDescription = null) }
                    }
                }
            }
            // Settings screen. Everything is drawn inside ProvidePreferenceLocals, so preference
            // widgets from that library placed inside can read the locals it provides. The
            // padding, back stack, four option lists and both preference holders are passed on
            // unchanged.
            6 -> {
                val paddingValues = receiver as PaddingValues
                val backStack = captured6 as NavBackStack<*>
                val firstOptions = captured1 as List<*>
                val secondOptions = captured2 as List<*>
                val thirdOptions = captured3 as List<*>
                val fourthOptions = captured4 as List<*>
                val appearancePreferences = captured7 as AppearancePreferences
                val playerPreferences = captured8 as PlayerPreferences

                ProvidePreferenceLocals {
                    InlineSearchBarLambda0(
                        paddingValues,
                        backStack,
                        firstOptions,
                        secondOptions,
                        thirdOptions,
                        fourthOptions,
                        appearancePreferences,
                        playerPreferences,
                        3
                    )()
                }
            }
            else -> {
                // Settings search. Any id other than 0 to 6 renders this view and reads its slots
                // with these casts.
                val paddingValues = receiver as PaddingValues
                val focusRequester = captured1 as FocusRequester
                val queryState = captured8 as MutableState<String>
                val keyboardController = captured2 as SoftwareKeyboardController?
                val sections = captured3 as List<*>
                val preference = captured4 as Preference<*>
                val searchResults = captured7 as State<List<*>>
                val backStack = captured6 as NavBackStack<*>

                Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    // The query text lives in queryState. The change handler is keyed on that
                    // holder, and the search action receives only the keyboard controller, which
                    // may be null.
                    val onQueryChange = remember(queryState) {
                        CustomButtonScreenLambda5(queryState, 29)
                    }
                    val onSearch = remember(keyboardController) {
                        MpvHelpScreenLambda9(keyboardController, 1)
                    }
                    // The first modifier pads the bar horizontally, and the focus requester is
                    // attached through the second modifier argument. The last three slots supply
                    // the hint, the leading search icon and trailing content bound to queryState.
                    InlineSearchBar(
                        queryState.value,
                        onQueryChange,
                        onSearch,
                        Modifier.padding(horizontal = 16.dp),
                        Modifier.focusRequester(focusRequester),
                        { Text(stringResource(R.string.settings_search_hint)) },
                        { Icon(Icons.Shared.Search, contentDescription = null) },
                        { `ListPreferenceKt$$ExternalSyntheticLambda3`(queryState, 14)() }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The query decides among three views. A blank query, spaces included, shows
                    // the full section list. A non-blank query with no results shows the empty
                    // message. Anything else shows the result list.
                    if (queryState.value.isBlank()) {
                        // The full list content is keyed on sections, preference and the query
                        // holder, and it is rebuilt only when one of those is replaced.
                        val content = remember(sections, preference, queryState) {
                            PlayerControlsLambda4(sections, preference, queryState, 28)
                        }
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
                            content = content
                        )
                    } else if (searchResults.value.isEmpty()) {
                        // The empty state centres a 64 dp settings icon, drawn in primary at 52 %
                        // alpha, above the no-results message.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(14.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    Icons.Shared.Settings,
                                    null,
                                    Modifier.size(64.dp),
                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.52f)
                                )
                                Text(
                                    stringResource(R.string.settings_search_no_results),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                    } else {
                        // The result list is keyed on the results holder, keyboard controller,
                        // query holder, preference and back stack. Its items are spaced 8 dp
                        // apart, unlike the unspaced section list.
                        val content = remember(searchResults, keyboardController, queryState, preference, backStack) {
                            `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`(
                                searchResults,
                                keyboardController,
                                queryState,
                                preference,
                                backStack,
                                21
                            )
                        }
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            content = content
                        )
                    }
                }
            }
        }
        // Every branch falls through to this line, so the value returned is Unit in all cases.
        return Unit
    }
}
