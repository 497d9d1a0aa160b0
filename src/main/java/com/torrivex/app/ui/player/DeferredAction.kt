/*
 * Bundles three unrelated deferred actions into one Function0, with the branch picked by a kind
 * code that each public constructor fixes. Each public constructor packs its arguments into the
 * same six object slots and two flags, and invoke casts them back in matching order, so slot order
 * in a constructor and cast order in invoke must change together. The load branch shares
 * PlaybackSession's native lock and stream registrations with other code. The navigation branch
 * mirrors callbacks and info into a Compose navigation handler and notifies its dispatcher. The
 * back branch closes one piece of UI state per call, in a fixed priority.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.torrivex.app.ui.player

import androidx.compose.runtime.MutableState
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.NavigationEventProcessor
import androidx.navigationevent.closeBits
import androidx.navigationevent.compose.ComposeNavigationEventHandler
import androidx.navigationevent.compose.NavigationEventState
import com.torrivex.app.ui.browser.selection.SelectionManager
import kotlin.jvm.internal.Ref

/**
 * A zero-argument action whose body is chosen by [kind]:
 * 0 loads a resolved playable under the native lock and hands back the replaced streams,
 * 1 pushes the current callbacks and info into a navigation event handler,
 * any other kind handles a back press by closing the topmost open state.
 */
class DeferredAction private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
) : Function0<Any> {

    /**
     * Back-press action, kind 2: keepInputOpen lands in firstFlag and clearValueOnBack in
     * secondFlag, and the six states fill the object slots in order.
     */
    constructor(
        openState: MutableState<Boolean>,
        selectionManager: SelectionManager,
        keepInputOpen: Boolean,
        clearValueOnBack: Boolean,
        inputActiveState: MutableState<Boolean>,
        inputTextState: MutableState<String>,
        valueState: MutableState<String?>,
        extraState: MutableState<String?>,
    ) : this(2, openState, selectionManager, keepInputOpen, clearValueOnBack, inputActiveState, inputTextState, valueState, extraState)

    /**
     * Navigation sync, kind 1: forwardEnabled and backEnabled go to the flags, and
     * onForwardCancelled takes the second slot ahead of onForwardCompleted in the third.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    constructor(
        handler: ComposeNavigationEventHandler<*>,
        forwardEnabled: Boolean,
        onForwardCancelled: () -> Unit,
        onForwardCompleted: () -> Unit,
        backEnabled: Boolean,
        onBackCancelled: () -> Unit,
        onBackCompleted: () -> Unit,
        state: NavigationEventState<*>,
    ) : this(1, handler, onForwardCancelled, forwardEnabled, backEnabled, onForwardCompleted, onBackCancelled, onBackCompleted, state)

    /**
     * Load action, kind 0: firstOption and secondOption become the flags, and the two Ref holders
     * act as out-parameters that are written only when the load succeeds.
     */
    constructor(
        playable: `PlaybackSession$ResolvedPlayable`,
        item: PlaybackItem,
        firstOption: Boolean,
        restoreOverride: PlaybackPositionRestoreOverride?,
        position: Double?,
        secondOption: Boolean,
        previousStream: Ref.ObjectRef<`PlaybackSession$NetworkStreamRegistration`?>,
        previousAuxiliaryStreams: Ref.ObjectRef<List<`PlaybackSession$NetworkStreamRegistration`>>,
    ) : this(0, playable, item, firstOption, secondOption, restoreOverride, position, previousStream, previousAuxiliaryStreams)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val playable = first as `PlaybackSession$ResolvedPlayable`
                val item = second as PlaybackItem
                val restoreOverride = third as PlaybackPositionRestoreOverride?
                val position = fourth as Double?
                val previousStream = fifth as Ref.ObjectRef<`PlaybackSession$NetworkStreamRegistration`?>
                val previousAuxiliaryStreams =
                    sixth as Ref.ObjectRef<List<`PlaybackSession$NetworkStreamRegistration`>>
                val nativeLock = PlaybackSession.nativeLock
                nativeLock.lock()
                // The registrations are swapped before the lock is released, so any other holder
                // of nativeLock sees the new load and its registration together. The finally block
                // releases the lock even if load throws, and the exception then propagates.
                val load = try {
                    val result = PlaybackSession.load(playable.uri, item, firstFlag, restoreOverride, position, secondFlag)
                    // A non-negative result counts as success. On a negative result the active and
                    // auxiliary registrations stay untouched, and the Ref holders keep whatever
                    // they already held.
                    if (result >= 0L) {
                        previousStream.element = PlaybackSession.activeNetworkStream
                        PlaybackSession.activeNetworkStream = playable.registration
                        val auxiliaryNetworkStreams = PlaybackSession.auxiliaryNetworkStreams
                        // toList copies the values, so the clear that follows does not empty the
                        // list handed out through previousAuxiliaryStreams.
                        previousAuxiliaryStreams.element = auxiliaryNetworkStreams.values.toList()
                        auxiliaryNetworkStreams.clear()
                    }
                    result
                } finally {
                    nativeLock.unlock()
                }
                return load
            }
            1 -> {
                val handler = first as ComposeNavigationEventHandler<NavigationEventInfo>
                val onForwardCancelled = second as () -> Unit
                val onForwardCompleted = third as () -> Unit
                val onBackCancelled = fourth as () -> Unit
                val onBackCompleted = fifth as () -> Unit
                val state = sixth as NavigationEventState<NavigationEventInfo>
                // The processor refreshes enabled handlers only when forward enablement actually
                // flips. Back enablement below is assigned without that refresh.
                if (handler.isForwardEnabled != firstFlag) {
                    handler.isForwardEnabled = firstFlag
                    val dispatcher = handler.dispatcher
                    // With no dispatcher the handler fields are still updated; only the processor
                    // notification is skipped.
                    if (dispatcher != null) {
                        (dispatcher.closeBits as NavigationEventProcessor).refreshEnabledHandlers()
                    }
                }
                handler.currentOnForwardCancelled = onForwardCancelled
                handler.currentOnForwardCompleted = onForwardCompleted
                handler.isBackEnabled = secondFlag
                handler.currentOnBackCancelled = onBackCancelled
                handler.currentOnBackCompleted = onBackCompleted
                val currentInfo = state.currentInfo
                val backInfo = state.backInfo
                val forwardInfo = state.forwardInfo
                handler.currentInfo = currentInfo
                handler.backInfo = backInfo
                handler.forwardInfo = forwardInfo
                val dispatcher = handler.dispatcher
                // The info update is sent only after all callbacks and info are assigned, so the
                // processor reads a consistent handler.
                if (dispatcher != null) {
                    (dispatcher.closeBits as NavigationEventProcessor).updateEnabledHandlerInfo(handler)
                }
                return Unit
            }
            else -> {
                val openState = first as MutableState<Boolean>
                val selectionManager = second as SelectionManager
                val inputActiveState = third as MutableState<Boolean>
                val inputTextState = fourth as MutableState<String>
                val valueState = fifth as MutableState<String?>
                val extraState = sixth as MutableState<String?>
                // One branch runs per press, in priority order: dismiss the open state, then leave
                // selection mode, then close active input unless keepInputOpen, then clear the
                // value and its extra if clearValueOnBack. If none apply, nothing changes. For
                // example, with the open state false, no selection, keepInputOpen true and input
                // active, the input branch is skipped and only a non-null value is cleared.
                if (openState.value) {
                    openState.value = false
                } else if (selectionManager.isInSelectionMode()) {
                    selectionManager.clear()
                } else if (!firstFlag && inputActiveState.value) {
                    inputActiveState.value = false
                    inputTextState.value = ""
                } else if (secondFlag && valueState.value != null) {
                    valueState.value = null
                    extraState.value = null
                }
                // Returns Unit whether or not any state changed, so callers cannot tell from the
                // result if the press was consumed.
                return Unit
            }
        }
    }
}
