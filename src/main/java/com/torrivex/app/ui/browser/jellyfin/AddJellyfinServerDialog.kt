/*
 * Shows the dialog that adds or edits a Jellyfin server, and holds JellyfinCardsKt, whose static
 * methods take a Composer and changed flags and run the Jellyfin dialog, cards and sheets with
 * them. The dialog keeps its fields in remembered state keyed on the server being edited, enables
 * its button from those fields, and submits through onAdd. Each wrapper casts its loosely typed
 * arguments to the composable's parameters, replaces null arguments with defaults and runs the
 * body through invokeComposable. The list-item and episode card wrappers also open a restart group
 * and register a lambda that recomposes that card alone.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.material3.SheetState
import androidx.compose.ui.unit.Dp
import com.torrivex.app.domain.jellyfin.JellyfinItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.jellyfin.JellyfinAuthMode
import com.torrivex.app.domain.jellyfin.JellyfinServer
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope

/**
 * Adds a Jellyfin server, or edits [editingServer]: address, name, and a user name and password or
 * an access token. [onAdd] gets (url, name, mode, username, password, token) as the shared submit
 * action trims them. The dialog stays open while [isAuthenticating] and shows [authError].
 */
@Composable
fun AddJellyfinServerDialog(
    showDialog: Boolean,
    isAuthenticating: Boolean,
    authError: String?,
    editingServer: JellyfinServer?,
    onDismiss: () -> Unit,
    onAdd: (String, String, JellyfinAuthMode, String, String, String) -> Unit,
) {
    // Returning before any remember call drops the fields from composition, so each time the
    // dialog is shown again it starts over from editingServer.
    if (!showDialog) return
    // Every field is keyed on editingServer: opening the dialog for another server, or for a new
    // one (null), rebuilds them all, and a new server starts blank.
    val url = remember(editingServer) { mutableStateOf(editingServer?.serverUrl ?: "") }
    val name = remember(editingServer) { mutableStateOf(editingServer?.name ?: "") }
    // The mode starts as CREDENTIALS each time the fields are rebuilt, whatever server is being
    // edited.
    val mode: MutableState<JellyfinAuthMode> = remember(editingServer) { mutableStateOf(JellyfinAuthMode.CREDENTIALS) }
    val username = remember(editingServer) { mutableStateOf(editingServer?.username ?: "") }
    // Password and token are never filled from the server being edited; both start empty.
    val password = remember(editingServer) { mutableStateOf("") }
    val token = remember(editingServer) { mutableStateOf("") }
    // Only a non-blank URL and the chosen mode's key field count; name and password are not
    // checked. For example, TOKEN mode with token "  " gives false, while CREDENTIALS with
    // username "user1" and an empty password gives true.
    val isValid = url.value.isNotBlank() && when (mode.value) {
        JellyfinAuthMode.CREDENTIALS -> username.value.isNotBlank()
        JellyfinAuthMode.TOKEN -> token.value.isNotBlank()
    }
    // Outside taps, back and Cancel all just call onDismiss; the dialog hides only when the caller
    // sets showDialog to false.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (editingServer == null) "Connect to Jellyfin" else "Edit Jellyfin Server") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each field writes straight into its remembered state, which recomposes the
                // dialog and recomputes isValid.
                OutlinedTextField(url.value, { url.value = it }, Modifier.fillMaxWidth(), label = { Text("Server URL") },
                    placeholder = { Text("jellyfin.example.com or 192.168.1.100:8096") }, singleLine = true)
                OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text("Name") },
                    placeholder = { Text("Jellyfin") }, singleLine = true)
                // The two chips act as one choice: each sets mode, and the chip matching it shows
                // as selected.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(mode.value == JellyfinAuthMode.CREDENTIALS, { mode.value = JellyfinAuthMode.CREDENTIALS }, label = { Text("Password") })
                    FilterChip(mode.value == JellyfinAuthMode.TOKEN, { mode.value = JellyfinAuthMode.TOKEN }, label = { Text("API token") })
                }
                // Only the chosen mode's fields show, but hidden ones keep their text, and the
                // submit action holds all six states.
                if (mode.value == JellyfinAuthMode.CREDENTIALS) {
                    OutlinedTextField(username.value, { username.value = it }, Modifier.fillMaxWidth(), label = { Text("Username") }, singleLine = true)
                    OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("Password") },
                        singleLine = true, visualTransformation = PasswordVisualTransformation())
                } else {
                    OutlinedTextField(token.value, { token.value = it }, Modifier.fillMaxWidth(), label = { Text("API token") }, singleLine = true)
                }
                // authError comes from the caller and stays until the caller clears it.
                if (authError != null) Text(authError, color = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = {
            val submit = remember(onAdd, editingServer) { AddServerDialogLambda(onAdd, url, name, mode, username, password, token, 0) }
            TextButton(onClick = { submit.invoke() }, enabled = isValid && !isAuthenticating) {
                // The button is enabled only when isValid and no sign-in is running, so a tap
                // during authentication cannot submit again; meanwhile its label is an 18 dp
                // spinner. The submit action holds the state objects, so it reads the fields as
                // they are at the tap.
                if (isAuthenticating) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Connect")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * The dialog held as a function value, so JellyfinCardsKt can invoke it with a Composer and
 * changed flags after its six arguments.
 */
private val addJellyfinServerDialogBody: @Composable (Boolean, Boolean, String?, JellyfinServer?, () -> Unit, (String, String, JellyfinAuthMode, String, String, String) -> Unit) -> Unit =
    { show, authenticating, error, server, dismiss, add -> AddJellyfinServerDialog(show, authenticating, error, server, dismiss, add) }

/** [JellyfinEpisodeCard] in the compiled form and argument order its restart lambda (SliderLambda19 2) calls. */
fun JellyfinEpisodeCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, modifier: Modifier, onLongClick: () -> Unit, isSelected: Boolean,
                        downloadState: EpisodeDownloadState, onDownloadClick: () -> Unit, composer: Composer, changed: Int, mask: Int) =
    JellyfinCardsKt.JellyfinEpisodeCard(item, server, onClick, onLongClick, isSelected, downloadState, onDownloadClick, modifier, composer, changed, mask)

/** The Jellyfin cards' composables under the name the merged code calls (compiled form: composer and flags passed on). */
object JellyfinCardsKt {
    // @JvmStatic makes each member a static method of JellyfinCardsKt. This one casts the dialog
    // body to an eight-argument function and passes onDismiss and onAdd untyped.
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun AddJellyfinServerDialog(showDialog: Boolean, isAuthenticating: Boolean, authError: String?, editingServer: JellyfinServer?,
                                onDismiss: Function0<*>, onAdd: Function6<*, *, *, *, *, *, *>, composer: Composer, changed: Int) {
        (addJellyfinServerDialogBody as Function8<Boolean, Boolean, String?, JellyfinServer?, Any, Any, Composer, Int, Unit>)(
            showDialog, isAuthenticating, authError, editingServer, onDismiss, onAdd, composer, changed)
    }

    /** [JellyfinPosterCard] in compiled form; [width] is a boxed Dp (or its Float value), null arguments take their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun JellyfinPosterCard_ROuykTE(item: JellyfinItem, server: JellyfinServer, onClick: Any, modifier: Modifier?, width: Any, onMore: Any?,
                                   highlighted: Boolean, isDownloaded: Boolean, composer: Composer, changed: Int, default: Int) = invokeComposable(composer, changed, @Composable {
        // Width falls back in order: a Dp as is, a Float as dp, else 120 dp; so 150f gives 150.dp
        // and null gives 120.dp. A null onMore stays null, leaving the card without a long press.
        JellyfinPosterCard(item, server, { (onClick as () -> Any?)() }, modifier ?: Modifier, width as? Dp ?: (width as? Float)?.dp ?: 120.dp, (onMore as (() -> Any?)?)?.let { { it() } }, highlighted, isDownloaded)
    })

    /** [JellyfinMusicCard] in compiled form; null arguments take their defaults. */
    @JvmStatic
    @Suppress("FunctionName")
    fun JellyfinMusicCard_HYR8e34(item: JellyfinItem, server: JellyfinServer, onClick: Function0<*>, modifier: Modifier?, onLongClick: Function0<*>?, size: Float,
                                  composer: Composer, changed: Int, default: Int) = invokeComposable(composer, changed, @Composable {
        // A null onLongClick stays null; size passes on as a Float that the card turns into dp.
        JellyfinMusicCard(item, server, { onClick() }, modifier ?: Modifier, onLongClick?.let { { it() } }, size)
    })

    // count passes straight through, so the default of three rows applies only to direct calls of
    // the composable.
    @JvmStatic
    fun GhostEpisodeRows(count: Int, composer: Composer, changed: Int, default: Int) = invokeComposable(composer, changed, @Composable { GhostEpisodeRows(count) })

    // Unlike the other wrappers, this one takes changed before composer.
    @JvmStatic
    fun GhostDetailSections(changed: Int, composer: Composer) = invokeComposable(composer, changed, @Composable { GhostDetailSections() })

    /** [JellyfinDetailSheet] in compiled form, as [JellyfinDetailSheetCall] restarts it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun JellyfinDetailSheet(item: JellyfinItem, server: JellyfinServer, seasons: List<*>, selectedSeasonId: String?, episodes: List<*>, children: List<*>,
                            isLoading: Boolean, isLoadingEpisodes: Boolean, onDismiss: Function0<*>, onPlay: Function2<*, *, *>, onSeasonSelect: Function1<*, *>,
                            onEpisodeClick: Function1<*, *>, onToggleFavorite: Function1<*, *>, onTogglePlayed: Function1<*, *>, onDownload: Function1<*, *>,
                            onItemClick: Function1<*, *>, onDownloadSeason: Function0<*>, onTrailer: Function0<*>, downloadedItemIds: Set<*>,
                            activeDownloadItemIds: Set<*>, sheetState: SheetState, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // These casts are unchecked on the JVM, so a wrong element or argument type only fails
        // where the sheet uses it. No-argument callbacks are wrapped in new lambdas instead of
        // cast.
        JellyfinDetailSheet(item, server, seasons as List<JellyfinItem>, selectedSeasonId, episodes as List<JellyfinItem>, children as List<JellyfinItem>,
            isLoading, isLoadingEpisodes, { onDismiss() }, onPlay as (JellyfinItem, Boolean?) -> Unit, onSeasonSelect as (String) -> Unit,
            onEpisodeClick as (JellyfinItem) -> Unit, onToggleFavorite as (JellyfinItem) -> Unit, onTogglePlayed as (JellyfinItem) -> Unit,
            onDownload as (JellyfinItem) -> Unit, onItemClick as (JellyfinItem) -> Unit, { onDownloadSeason() }, { onTrailer() },
            downloadedItemIds as Set<String>, activeDownloadItemIds as Set<String>, sheetState)
    })

    /** [JellyfinDetailSheetColumn] in compiled form, as [JellyfinDetailSheetColumnContent] calls it (the scope is the sheet's column). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName", "UNUSED_PARAMETER")
    fun JellyfinDetailSheetColumn(server: JellyfinServer, item: JellyfinItem, onDismiss: Function0<*>, onPlay: Function2<*, *, *>, seasons: List<*>, episodes: List<*>,
                                  context: Context, onSeasonSelect: Function1<*, *>, downloadedItemIds: Set<*>, activeDownloadItemIds: Set<*>, onEpisodeClick: Function1<*, *>,
                                  onToggleFavorite: Function1<*, *>, onTogglePlayed: Function1<*, *>, onDownloadSeason: Function0<*>, onTrailer: Function0<*>,
                                  state: MutableState<*>, selectedSeasonId: String?, isLoadingEpisodes: Boolean, onDownload: Function1<*, *>, children: List<*>,
                                  onItemClick: Function1<*, *>, scope: ColumnScope, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // Same casts as the sheet wrapper; state goes on as MutableState<Any?> whatever it holds,
        // and server comes before item here.
        JellyfinDetailSheetColumn(server, item, { onDismiss() }, onPlay as (JellyfinItem, Boolean?) -> Unit, seasons as List<JellyfinItem>, episodes as List<JellyfinItem>,
            context, onSeasonSelect as (String) -> Unit, downloadedItemIds as Set<String>, activeDownloadItemIds as Set<String>, onEpisodeClick as (JellyfinItem) -> Unit,
            onToggleFavorite as (JellyfinItem) -> Unit, onTogglePlayed as (JellyfinItem) -> Unit, { onDownloadSeason() }, { onTrailer() }, state as MutableState<Any?>,
            selectedSeasonId, isLoadingEpisodes, onDownload as (JellyfinItem) -> Unit, children as List<JellyfinItem>, onItemClick as (JellyfinItem) -> Unit)
    })

    // Qualified because inside the object an unqualified call would resolve to this member and
    // call itself.
    @JvmStatic
    fun JellyfinMusicAlbumRowSection(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: Function1<*, *>, onMoreClick: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
        com.torrivex.app.ui.browser.jellyfin.JellyfinMusicAlbumRowSection(items, server, onItemClick, onMoreClick, modifier, composer, changed)

    @JvmStatic
    fun JellyfinArtistsRowSection(items: List<JellyfinItem>, server: JellyfinServer?, onItemClick: Function1<*, *>, onMoreClick: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
        com.torrivex.app.ui.browser.jellyfin.JellyfinArtistsRowSection(items, server, onItemClick, onMoreClick, modifier, composer, changed)

    /** [JellyfinListItemCard] in compiled form (argument order of the merged callers; named callers pass any order). */
    @JvmStatic
    fun JellyfinListItemCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, modifier: Modifier?, onLongClick: () -> Unit, isSelected: Boolean,
                             isDownloaded: Boolean, composer: Composer, changed: Int) {
        // The body runs in the composer that startRestartGroup returns. If endRestartGroup returns
        // no scope, no restart lambda is registered.
        val restart = composer.startRestartGroup(-1791208745)
        invokeComposable(restart, changed, @Composable {
            // The card takes modifier last, after onLongClick, isSelected and isDownloaded.
            JellyfinListItemCard(item, server, onClick, onLongClick, isSelected, isDownloaded, modifier ?: Modifier)
        })
        // Recomposed on its own through LuaScriptsUiLambda 2 with the same arguments.
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(
            com.torrivex.app.ui.lua.LuaScriptsUiLambda(item, server, onClick, modifier ?: Modifier, onLongClick, isSelected, isDownloaded, changed)
                as (Composer, Int) -> Unit,
        )
    }

    /** [JellyfinEpisodeCard] in compiled form. */
    @JvmStatic
    fun JellyfinEpisodeCard(item: JellyfinItem, server: JellyfinServer, onClick: () -> Unit, onLongClick: () -> Unit, isSelected: Boolean, downloadState: EpisodeDownloadState,
                            onDownloadClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) {
        // Same restart pattern as JellyfinListItemCard, with mask also handed to the restart
        // lambda.
        val restart = composer.startRestartGroup(-1262811705)
        invokeComposable(restart, changed, @Composable {
            JellyfinEpisodeCard(item, server, onClick, onLongClick, isSelected, downloadState, onDownloadClick, modifier ?: Modifier)
        })
        // Recomposed on its own through SliderLambda19 2 with the same arguments.
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(
            androidx.compose.material3.SliderLambda19(item, server, onClick, modifier ?: Modifier, onLongClick, isSelected, downloadState, onDownloadClick, changed, mask)
                as (Composer, Int) -> Unit,
        )
    }

    /** [JellyfinMusicHomeContent] in compiled form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun JellyfinMusicHomeContent_aoAMqTM(state: JellyfinUiState, server: JellyfinServer, onItemClick: Function1<*, *>, onPlayClick: Function1<*, *>, onPlayAlbum: Function1<*, *>,
                                         bottomPadding: Float, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // bottomPadding passes on as a Float; the three callbacks are cast unchecked to
        // (JellyfinItem) -> Unit.
        JellyfinMusicHomeContent(state, server, onItemClick as (JellyfinItem) -> Unit, onPlayClick as (JellyfinItem) -> Unit, onPlayAlbum as (JellyfinItem) -> Unit, bottomPadding)
    })

    /** The value of the Jellyfin content's delegated state. */
    @JvmStatic
    fun <T> `JellyfinContent$lambda$5`(state: androidx.compose.runtime.State<T>): T = state.value

    /** A resume card (ThemePickerItemContent's Jellyfin mode): the item's wide poster card, 200 dp as the home's resume row draws it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun JellyfinResumeCard(item: JellyfinItem, server: JellyfinServer, onClick: Function0<*>, modifier: Modifier?, onMore: Function0<*>?,
                           composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        // Always 200 dp, never highlighted or badged as downloaded.
        JellyfinPosterCard(item, server, { onClick() }, modifier ?: Modifier, 200.dp, onMore?.let { { it() } }, false, false)
    })
}
