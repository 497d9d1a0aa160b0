/*
 * Serves as one of two click handlers, and the constructor used fixes classId and what each shared
 * field holds. With classId 0 it receives a VideoFolder. In selection mode it toggles that folder.
 * Otherwise it either writes the folder's bucket id and name into two MutableStates or pushes a
 * VideoListScreen. With classId 1 it receives a tap Offset on a text field. It requests focus or
 * shows the keyboard, then, when the field is focused and secondaryFlag is set, it either places a
 * collapsed cursor at the tapped character or clears the selection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.folderlist

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.values
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoListScreen
import com.torrivex.app.ui.utils.ScreenNavigationKt

// Two lambdas share this class; classId selects which body runs.
class FolderListScreenLambda51 : Function1<Any?, Unit> {
    /**
     * Only the constructors set this: the text-field constructor sets 1 and the folder constructor
     * sets 0. So the casts in invoke always match the stored objects.
     */
    val classId: Int
    /**
     * Holds a SelectionManager when classId is 0 and a LegacyTextFieldState when it is 1.
     */
    val subject: Any?
    val primaryFlag: Boolean
    /**
     * Holds a NavBackStack for the folder handler and a FocusRequester for the text-field handler.
     */
    val peer: Any?
    val secondaryFlag: Boolean
    /**
     * firstHolder and secondHolder hold the bucket-id and bucket-name states, or the
     * TextFieldSelectionManager and the OffsetMapping.
     */
    val firstHolder: Any?
    val secondHolder: Any?

    constructor(
        state: LegacyTextFieldState, requester: FocusRequester, primaryFlag: Boolean,
        secondaryFlag: Boolean, manager: TextFieldSelectionManager, mapping: OffsetMapping
    ) {
        classId = 1
        subject = state
        peer = requester
        this.primaryFlag = primaryFlag
        this.secondaryFlag = secondaryFlag
        firstHolder = manager
        secondHolder = mapping
    }

    /**
     * Folder-click constructor; secondaryFlag is only ever passed on into VideoListScreen.
     */
    constructor(
        manager: SelectionManager, primaryFlag: Boolean, stack: NavBackStack<NavKey>,
        secondaryFlag: Boolean, selectedBucketId: MutableState<String>, selectedBucketName: MutableState<String>
    ) {
        classId = 0
        subject = manager
        this.primaryFlag = primaryFlag
        peer = stack
        this.secondaryFlag = secondaryFlag
        firstHolder = selectedBucketId
        secondHolder = selectedBucketName
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        // obj must be a VideoFolder for classId 0 and an Offset otherwise, or the cast below
        // throws ClassCastException.
        when (classId) {
            0 -> {
                val selectionManager = subject as SelectionManager
                val navBackStack = peer as NavBackStack<NavKey>
                val mutableState = firstHolder as MutableState<String>
                val mutableState2 = secondHolder as MutableState<String>
                val videoFolder = obj as VideoFolder
                val name = videoFolder.name
                // Selection mode takes precedence, so a tap while selecting only changes
                // membership and never opens the folder.
                if (selectionManager.isInSelectionMode()) {
                    selectionManager.toggle(videoFolder)
                } else {
                    val bucketId = videoFolder.bucketId
                    // When primaryFlag is true, the pick is written into the two states instead of
                    // navigating. For example, bucket "12" named "Camera" sets the states to "12"
                    // and "Camera".
                    if (primaryFlag) {
                        mutableState.value = bucketId
                        mutableState2.value = name
                    } else {
                        ScreenNavigationKt.navigateTo(navBackStack, VideoListScreen(bucketId, name, secondaryFlag))
                    }
                }
            }
            else -> {
                val textFieldState = subject as LegacyTextFieldState
                val focusRequester = peer as FocusRequester
                val manager = firstHolder as TextFieldSelectionManager
                val offsetMapping = secondHolder as OffsetMapping
                val offset = obj as Offset
                // An unfocused field only asks for focus. The keyboard is shown only when the
                // field already had focus and primaryFlag is false, and a null keyboardController
                // skips that step.
                if (!textFieldState.hasFocus) {
                    focusRequester.requestFocus()
                } else if (!primaryFlag) {
                    val keyboardController = textFieldState.keyboardController
                    if (keyboardController != null) {
                        keyboardController.show()
                    }
                }
                // Cursor placement and deselection both need the field to have focus and
                // secondaryFlag to be true; otherwise the tap only affects focus or the keyboard.
                if (textFieldState.hasFocus && secondaryFlag) {
                    // While the handles show a selection, a tap clears it through the selection
                    // manager; in any other handle state the tap moves the cursor.
                    if (textFieldState.handleState != HandleState.Selection) {
                        val layoutResult = textFieldState.layoutResult
                        // Without a layout result there is no text geometry to hit-test, so the
                        // tap leaves the value unchanged.
                        if (layoutResult != null) {
                            // getOffsetForPosition returns an offset in the displayed text.
                            // transformedToOriginal maps it back: with a mapping that shows a
                            // two-character prefix, displayed offset 5 becomes original offset 3.
                            val startOffset = layoutResult.getOffsetForPosition(offset, true)
                            val processor = textFieldState.processor
                            val function1 = textFieldState.onValueChange
                            val originalOffset = offsetMapping.transformedToOriginal(startOffset)
                            // TextRange(n, n) is an empty range, so the new value has a cursor and
                            // no selection. It is delivered through onValueChange rather than
                            // written into the processor.
                            function1.invoke((processor.values as TextFieldValue).copy(selection = TextRange(originalOffset, originalOffset)))
                            // The cursor handle is turned on only for non-empty text; with empty
                            // text the handle state is left as it was.
                            if ((textFieldState.textDelegate.text as AnnotatedString).text.length > 0) {
                                textFieldState.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        manager.deselect(offset)
                    }
                }
            }
        }
    }
}
