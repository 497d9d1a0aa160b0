/*
 * Bundles one of seven click actions with the values it needs. Each constructor fixes kind and
 * stores its arguments in eight untyped slots; invoke casts the slots back and runs the branch for
 * that kind. Kinds 0, 2 and 3 always launch a coroutine body in the stored scope and return at
 * once, while 4 and 5 launch only after a check on the typed text. Kind 1 only writes states, and
 * kind 6 either moves the selection or raises a confirmation flag. The same slot carries different
 * things for each kind, so a constructor and its invoke branch must change together.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.R
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryContentTask
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.player.ytdlp.YtdlpManagerPlaylistTask
import com.torrivex.app.ui.securefolder.SecureFolderAddFilesScreen
import com.torrivex.app.utils.media.ParsedMediaInfo
import com.torrivex.app.utils.media.SharedUrlExtractor
import fi.iki.elonen.`NanoHTTPD$Method$EnumUnboxingLocalUtility`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click actions shared by several screens; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class RenameDialogActionLambda : () -> Any? {
    /**
     * Only a constructor sets this, to one value from 0 to 6, and invoke branches on it, so the
     * meaning of every other field depends on it.
     */
    val kind: Int
    /**
     * Kinds 1 and 3 write false into this state on click. For kind 0 it is the loading state, for
     * kind 4 the typed text and for kind 5 the query text.
     */
    val primaryState: MutableState<Any?>
    /**
     * For kind 3 this slot holds a MutableIntState stored through an unchecked cast, which invoke
     * casts back. Kinds 4 and 6 set it to true and kind 1 sets it to the current time.
     */
    val secondaryState: MutableState<Any?>
    /**
     * This slot and the five below are typed Any? because each kind stores different things in
     * them. For example, firstExtra is the logs state for kind 1 but a Context for kind 6. A value
     * that does not match the cast in its branch throws ClassCastException when the action runs.
     */
    val firstExtra: Any?
    val secondExtra: Any?
    val scope: Any?
    val source: Any?
    val input: Any?
    val target: Any?

    constructor(
        dialogState: MutableState<Any?>,
        timestampState: MutableState<Any?>,
        logsState: MutableState<Any?>,
        flagState: MutableState<Any?>,
        filteredLogsState: MutableState<Any?>,
        selectionState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        detailState: MutableState<Any?>,
    ) {
        // Log-reset action: the parameter names give the role each slot plays in the kind 1
        // branch.
        kind = 1
        primaryState = dialogState
        secondaryState = timestampState
        firstExtra = logsState
        secondExtra = flagState
        scope = filteredLogsState
        source = selectionState
        input = loadingState
        target = detailState
    }

    /**
     * Reads only the fields of the current kind and returns Unit. Launched work runs later in the
     * stored scope, so invoke does not wait for it.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val coroutineScope = scope as CoroutineScope
                val aiService = source as AiService
                val name = input as String
                val title = target as String
                val errorState = firstExtra as MutableState<*>
                val messageState = secondExtra as MutableState<*>
                // Passes the service, name, title and all four states to the coroutine body. The
                // rename dialog's AI button builds this kind with its loading state as
                // primaryState and its text state as secondaryState.
                coroutineScope.launch(
                    block = `MutatorMutex$mutate$2`(aiService, name, title, primaryState, secondaryState, errorState, messageState, null, 11)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val logsState = firstExtra as MutableState<Any?>
                val flagState = secondExtra as State<*>
                val filteredLogsState = scope as MutableState<Any?>
                val selectionState = source as MutableState<Any?>
                val loadingState = input as MutableState<Any?>
                val detailState = target as MutableState<Any?>
                // Resets the log view in one pass: it closes the dialog, stamps the current time
                // and replaces the logs with a new empty list.
                primaryState.value = false
                secondaryState.value = System.currentTimeMillis()
                val list = emptyList<Any?>()
                logsState.value = list
                // When the flag is false the filtered list becomes null rather than empty. When it
                // is true, the filtered list shares the same empty list instance as the logs. The
                // flag's value must be a Boolean or the cast throws.
                filteredLogsState.value = if (!(flagState.value as Boolean)) null else list
                selectionState.value = emptySet<Any?>()
                // Leaves loading set to true after clearing the selection; the detail entry is
                // then cleared. Nothing in this branch sets loading back.
                loadingState.value = true
                detailState.value = null
            }
            2 -> {
                val coroutineScope = scope as CoroutineScope
                val map = input as SnapshotStateMap<*, *>
                val otherMap = target as SnapshotStateMap<*, *>
                val list = secondExtra as ArrayList<*>
                val state = firstExtra as MutableState<*>
                val aiService = source as AiService
                // The scope is used to launch the playlist task and is also passed to it as an
                // argument, together with both maps, the list, three states and the service.
                coroutineScope.launch(
                    block = YtdlpManagerPlaylistTask(map, otherMap, list, primaryState, secondaryState, state, coroutineScope, aiService, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val coroutineScope = scope as CoroutineScope
                val items = source as List<*>
                val otherItems = input as List<*>
                val context = target as Context
                val countState = secondaryState as MutableIntState
                val state = firstExtra as State<*>
                val type = secondExtra as MediaLibraryType
                // Writes false to primaryState before launching, so that state changes within the
                // same click even though the content task runs later.
                primaryState.value = false
                coroutineScope.launch(
                    block = MediaLibraryContentTask(items, otherItems, context, countState, state, type, null, 0)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            4 -> {
                val coroutineScope = scope as CoroutineScope
                val handler = source as Function3<*, *, *, *>
                val state = firstExtra as MutableState<*>
                val context = input as Context
                val onDone = target as Function0<*>
                val otherState = secondExtra as MutableState<*>
                // The typed text is normalised first. If the result is blank, nothing is launched
                // and the loading flag keeps its value.
                val text = SharedUrlExtractor.normalizeInput(primaryState.value as String)
                if (!text.isBlank()) {
                    // The loading flag goes true before the launch, and the same state is also
                    // handed to the coroutine body.
                    secondaryState.value = true
                    coroutineScope.launch(
                        block = `MutatorMutex$mutate$2`(handler, text, state, context, onDone, otherState, secondaryState, null, 14)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            5 -> {
                val info = input as ParsedMediaInfo
                val context = target as Context
                val coroutineScope = scope as CoroutineScope
                val aiService = source as AiService
                val onResult = firstExtra as Function1<*, *>
                val controller = secondExtra as SoftwareKeyboardController?
                val queryState = primaryState
                // Falls back to the media title when no query was typed.
                val query = if (!(queryState.value as String).isBlank()) queryState.value as String else info.title
                // Example: query text "  " with media title "Dune" searches for "Dune". If the
                // title is blank too, R.string.ui_search_query_is_empty goes to the m helper and
                // no search starts.
                if (query.isBlank()) {
                    `NanoHTTPD$Method$EnumUnboxingLocalUtility`.m(context, R.string.ui_search_query_is_empty, context, 0)
                } else {
                    coroutineScope.launch(
                        block = `MutatorMutex$mutate$2`(aiService, query, secondaryState, onResult, controller, queryState, context, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                // Reached by kind 6, which only the secure-folder constructor sets.
                val preferences = source as SecureFolderPreferences
                val manager = input as SelectionManager
                val coroutineScope = scope as CoroutineScope
                val repository = target as SecureFolderRepository
                val context = firstExtra as Context
                val stack = secondExtra as NavBackStack<*>
                // With dontAskBeforeMove set, the selected items go to the secure folder at once.
                // Otherwise confirmState is set to true and nothing is moved in this call.
                if (preferences.dontAskBeforeMove.get()) {
                    SecureFolderAddFilesScreen.`Content$addSelectedToSecureFolder`(manager, coroutineScope, primaryState, repository, context, stack)
                } else {
                    secondaryState.value = true
                }
            }
        }
        return Unit
    }

    /**
     * Media library action: primaryState is written false on click, and countState is kept in
     * secondaryState until invoke casts it back.
     */
    constructor(
        state: MutableState<Any?>,
        scope: CoroutineScope,
        items: List<*>,
        otherItems: List<*>,
        context: Context,
        countState: MutableIntState,
        otherState: State<*>,
        type: MediaLibraryType,
    ) {
        kind = 3
        primaryState = state
        this.scope = scope
        source = items
        input = otherItems
        target = context
        secondaryState = countState as MutableState<Any?>
        firstExtra = otherState
        secondExtra = type
    }

    /**
     * Secure-folder action: the moving helper receives state as primaryState, and confirmState is
     * the flag raised when a prompt is needed.
     */
    constructor(
        preferences: SecureFolderPreferences,
        manager: SelectionManager,
        scope: CoroutineScope,
        state: MutableState<Any?>,
        repository: SecureFolderRepository,
        context: Context,
        stack: NavBackStack<*>,
        confirmState: MutableState<Any?>,
    ) {
        kind = 6
        source = preferences
        input = manager
        this.scope = scope
        primaryState = state
        target = repository
        firstExtra = context
        secondExtra = stack
        secondaryState = confirmState
    }

    /**
     * Search action: resultState becomes secondaryState and is passed to the search coroutine
     * along with onResult, queryState and the keyboard controller, which may be null.
     */
    constructor(
        info: ParsedMediaInfo,
        context: Context,
        scope: CoroutineScope,
        queryState: MutableState<Any?>,
        service: AiService,
        resultState: MutableState<Any?>,
        onResult: (Any?) -> Any?,
        controller: SoftwareKeyboardController?,
    ) {
        kind = 5
        input = info
        target = context
        this.scope = scope
        primaryState = queryState
        source = service
        secondaryState = resultState
        firstExtra = onResult
        secondExtra = controller
    }

    /**
     * URL action: textState supplies the input, and loadingState is raised before the handler's
     * coroutine is launched.
     */
    constructor(
        scope: CoroutineScope,
        textState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        handler: Function3<Any?, Any?, Any?, Any?>,
        state: MutableState<Any?>,
        context: Context,
        onDone: () -> Any?,
        otherState: MutableState<Any?>,
    ) {
        kind = 4
        this.scope = scope
        primaryState = textState
        secondaryState = loadingState
        source = handler
        firstExtra = state
        input = context
        target = onDone
        secondExtra = otherState
    }

    /**
     * Playlist action: every argument is forwarded to YtdlpManagerPlaylistTask, with the scope
     * used both to launch it and as one of its inputs.
     */
    constructor(
        scope: CoroutineScope,
        map: SnapshotStateMap<*, *>,
        otherMap: SnapshotStateMap<*, *>,
        list: ArrayList<*>,
        state: MutableState<Any?>,
        otherState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        service: AiService,
    ) {
        kind = 2
        this.scope = scope
        input = map
        target = otherMap
        secondExtra = list
        primaryState = state
        secondaryState = otherState
        firstExtra = thirdState
        source = service
    }

    /**
     * Built by the rename dialog's AI button, which passes its loading, text, error and message
     * states in that order.
     */
    constructor(
        scope: CoroutineScope,
        service: AiService,
        name: String,
        title: String,
        loadingState: MutableState<Any?>,
        textState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        messageState: MutableState<Any?>,
    ) {
        kind = 0
        this.scope = scope
        source = service
        input = name
        target = title
        primaryState = loadingState
        secondaryState = textState
        firstExtra = errorState
        secondExtra = messageState
    }
}
