/*
 * Runs one of four actions chosen by an integer variant fixed at construction, so a single
 * Function0 type can serve several screens. Each public constructor packs its arguments into the
 * same eight fields in a fixed order, and invoke casts them back to the types its branch expects.
 * Branches 0 and 2 and the default branch set the first state to false and then hand off to a
 * secure folder helper. Branch 1 trims text from states and calls one of two supplied functions,
 * depending on the auth type held in the second state.
 */
package com.torrivex.app.ui.browser.videolist

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.ui.browser.base.BaseBrowserViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrAuthType
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.medialibrary.`MediaLibraryContent$moveSelectedToSecureFolder`
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.securefolder.SecureFolderAddFilesScreen
import kotlinx.coroutines.CoroutineScope

// Shared callback for several screens; variant selects which captured action runs.
@Suppress("UNCHECKED_CAST")
public class VideoListScreenLambda72 private constructor(
    private val variant: Int,
    private val state: MutableState<Any?>,
    private val firstCapture: Any?,
    private val secondState: MutableState<Any?>,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val fourthCapture: Any?,
    private val fifthCapture: Any?,
) : Function0<Unit> {

    /**
     * Always yields variant 3, which falls to the default branch. Here state1 becomes secondState
     * and scope lands in secondCapture, which matches the argument order that branch passes on.
     */
    public constructor(
        state: MutableState<Any?>,
        manager: SelectionManager,
        scope: CoroutineScope,
        state1: MutableState<Any?>,
        repository: SecureFolderRepository,
        context: Context,
        stack: NavBackStack<*>,
    ) : this(3, state, manager, state1, scope, repository, context, stack)

    /**
     * The caller picks the variant: branch 0 casts model to VideoListViewModel and branch 2 casts
     * it to MediaLibraryViewModel, so the model passed must match the variant.
     */
    public constructor(
        state: MutableState<Any?>,
        manager: SelectionManager,
        state1: MutableState<Any?>,
        scope: CoroutineScope,
        repository: SecureFolderRepository,
        context: Context,
        model: BaseBrowserViewModel,
        variant: Int,
    ) : this(variant, state, manager, state1, scope, repository, context, model)

    /**
     * Always yields variant 1: state supplies the first trimmed text, state1 the auth type, and
     * state2, state3 and state4 the remaining text values.
     */
    public constructor(
        function: Function2<String, String, Any?>,
        function1: Function4<String, String, String, Boolean, Any?>,
        state: MutableState<Any?>,
        state1: MutableState<Any?>,
        state2: MutableState<Any?>,
        state3: MutableState<Any?>,
        state4: MutableState<Any?>,
    ) : this(1, state, function, state1, function1, state2, state3, state4)

    public override fun invoke(): Unit {
        when (variant) {
            0 -> {
                // The first state is set to false before the move is handed off.
                state.value = false
                VideoListScreen.`Content$moveSelectedToSecureFolder`(
                    firstCapture as SelectionManager,
                    secondState,
                    secondCapture as CoroutineScope,
                    thirdCapture as SecureFolderRepository,
                    fourthCapture as Context,
                    fifthCapture as VideoListViewModel,
                )
            }
            1 -> {
                // Trimmed once and passed as the first argument on both paths, so "  abc " becomes
                // "abc".
                val trimmedValue = (state.value as String).trim()
                // API_KEY calls the two-argument function with the trimmed text of state2. Any
                // other auth type calls the four-argument function, passing state4's text
                // untrimmed and a flag that is true only for JELLYFIN.
                if (secondState.value as SeerrAuthType == SeerrAuthType.API_KEY) {
                    (firstCapture as Function2<String, String, Any?>).invoke(
                        trimmedValue,
                        ((thirdCapture as MutableState<Any?>).value as String).trim(),
                    )
                } else {
                    (secondCapture as Function4<String, String, String, Boolean, Any?>).invoke(
                        trimmedValue,
                        ((fourthCapture as MutableState<Any?>).value as String).trim(),
                        (fifthCapture as MutableState<Any?>).value as String,
                        secondState.value as SeerrAuthType == SeerrAuthType.JELLYFIN,
                    )
                }
            }
            2 -> {
                state.value = false
                `MediaLibraryContent$moveSelectedToSecureFolder`(
                    firstCapture as SelectionManager,
                    secondState,
                    secondCapture as CoroutineScope,
                    thirdCapture as SecureFolderRepository,
                    fourthCapture as Context,
                    fifthCapture as MediaLibraryViewModel,
                )
            }
            else -> {
                state.value = false
                SecureFolderAddFilesScreen.`Content$addSelectedToSecureFolder`(
                    firstCapture as SelectionManager,
                    secondCapture as CoroutineScope,
                    secondState,
                    thirdCapture as SecureFolderRepository,
                    fourthCapture as Context,
                    fifthCapture as NavBackStack<*>,
                )
            }
        }
    }
}
