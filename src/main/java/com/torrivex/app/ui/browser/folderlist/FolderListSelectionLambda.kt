/*
 * Provides one Function1 with two unrelated bodies, chosen by the constructor that built it and
 * recorded in classId. The first constructor gives a lifecycle resume/pause effect body that may
 * publish into NavigationBarState whether a dual-pane folder is selected, and returns a
 * NavigationPageOnPauseOrDispose. The second gives a semantics block that records
 * SelectionHandleInfo for a text selection handle whose position comes from an OffsetProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.torrivex.app.ui.browser.NavigationBarState
import kotlin.jvm.functions.Function1

/**
 * Gives NavigationPageOnPauseOrDispose the name under which invoke builds its pause-or-dispose
 * result.
 */
private typealias `FolderListScreen$MediaStoreFolderListContent$lambda$75$0$$inlined$onPauseOrDispose$1` = NavigationPageOnPauseOrDispose

class FolderListSelectionLambda : Function1<Any?, Any?> {
    val classId: Int
    val flag: Boolean
    val flag2: Boolean
    /**
     * Holds a MutableState<String?> when classId is 0 and an OffsetProvider when classId is 1.
     * invoke casts according to classId, so each pairing must match the constructor that set it.
     */
    val target: Any

    constructor(flag: Boolean, flag2: Boolean, state: MutableState<String?>) {
        classId = 0
        // Touches NavigationBarState so that it is initialized.
        NavigationBarState.selectionOwner
        this.flag = flag
        this.flag2 = flag2
        target = state
    }

    constructor(provider: OffsetProvider, flag: Boolean, flag2: Boolean) {
        classId = 1
        target = provider
        this.flag = flag
        this.flag2 = flag2
    }

    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                NavigationBarState.selectionOwner
                val state = target
                val lifecycleResumePauseEffectScope = arg as LifecycleResumePauseEffectScope
                // When flag is false, the shared field is left untouched and keeps whatever an
                // earlier call stored. When flag is true and flag2 is false, the field is cleared
                // even if a folder is stored in state.
                if (flag) {
                    val folderSelected =
                        flag2 && (state as MutableState<String?>).value != null
                    NavigationBarState.isDualPaneFolderSelected = folderSelected
                }
                // flag is passed on as well, so the returned object receives the same switch that
                // gated the write above.
                return `FolderListScreen$MediaStoreFolderListContent$lambda$75$0$$inlined$onPauseOrDispose$1`(
                    lifecycleResumePauseEffectScope,
                    flag
                )
            }
            else -> {
                val receiver = arg as SemanticsPropertyReceiver
                val provider = target as OffsetProvider
                // The position is read each time the semantics block runs. An unspecified offset
                // sets the last SelectionHandleInfo argument to false.
                val position = provider.provide()
                val selectionHandleInfoKey = SelectionHandlesKt.SelectionHandleInfoKey
                // For example, flag true with flag2 false describes the SelectionStart handle
                // anchored Left.
                val handle =
                    if (flag) Handle.SelectionStart else Handle.SelectionEnd
                val selectionHandleAnchor =
                    if (flag2) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right
                val selectionHandleInfo = SelectionHandleInfo(
                    handle, position, selectionHandleAnchor,
                    position.isSpecified
                )
                receiver.set(selectionHandleInfoKey, selectionHandleInfo)
                return Unit
            }
        }
    }
}
