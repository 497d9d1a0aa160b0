/*
 * Click handler holding up to four captured values in `f$0` to `f$3`. `$r8$classId` picks one of
 * fourteen actions that read those values back by slot position and cast them. The actions cover
 * submitting parsed dialog text, confirming choices, subtitle and TMDB searches, clearing folder
 * preferences, launching coroutines, applying a blacklist, opening server editors, toggling config
 * overrides, checking a PIN, and hiding an entry point. The four constructors fill the slots in
 * different orders, so an action's casts only hold when the caller used a constructor whose layout
 * matches what that action reads. Every action returns Unit.
 */
package me.zhanghai.compose.preference

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torrivex.app.R
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MpvConfigOverride
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.repository.wyzie.WyzieTmdbResult
import com.torrivex.app.ui.browser.selection.SelectionState
import com.torrivex.app.ui.player.controls.components.sheets.runOnlineSubtitleSearch
import com.torrivex.app.ui.securefolder.SecureFolderViewModel
import com.torrivex.app.utils.media.ParsedMediaInfo
import dev.valdebex.seeker.`SeekerKt$Seeker$4$press$1$1$2$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.torrivex.compat.`FlowKt__ShareKt$launchSharing$1`
import com.torrivex.compat.`ChannelFlow$collect$2`
import kotlinx.coroutines.launch
import com.torrivex.compat.`StringResourcesUtilsKt$getStringItem$2`

@Suppress("UNCHECKED_CAST")
public class `TextFieldPreferenceKt$$ExternalSyntheticLambda4` : Function0<Any> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: Any?
    @JvmField public val `f$2`: Any?
    @JvmField public val `f$3`: Any?
    @JvmField public val `f$1`: Any?

    public constructor(
        target: Any?,
        state: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        classId: Int,
    ) {
        // In this layout the second state goes to `f$3` and the third to `f$1`, not in argument
        // order.
        `$r8$classId` = classId
        `f$0` = target
        `f$2` = state
        `f$3` = secondState
        `f$1` = thirdState
    }

    public override fun invoke(): Any {
        // Any id outside 0 to 12 falls through to the hide-entry-point action rather than failing.
        when (`$r8$classId`) {
            0 -> submitParsedValue()
            1 -> confirmIntSelection()
            2 -> searchSubtitles()
            3 -> selectTmdbResult()
            4 -> clearStorageFolders()
            5 -> launchAiRequest()
            6 -> applyBlacklist()
            7 -> editNavidromeServer()
            8 -> editJellyfinServer()
            9 -> toggleConfigOverride()
            10 -> launchOnIo()
            11 -> launchStringLoad()
            12 -> submitPin()
            else -> onHideEntryPointClick()
        }
        return Unit
    }

    private fun submitParsedValue() {
        val parse = `f$0` as Function1<Any?, Any?>
        val onValueChange = `f$1` as Function1<Any?, Any?>
        val textState = `f$2` as State<*>
        val dialogState = `f$3` as MutableState<Any?>
        // The field's current text is parsed. A null result leaves the dialog open and sends
        // nothing, so the parse function signals bad input by returning null.
        val parsed = parse.invoke((textState.value as TextFieldValue).annotatedString.text)
        if (parsed != null) {
            onValueChange.invoke(parsed)
            dialogState.value = false
        }
    }

    private fun confirmIntSelection() {
        val onConfirm = `f$0` as Function2<Any?, Any?, Any?>
        val pendingState = `f$2` as MutableState<Any?>
        val selection = `f$1` as MutableIntState
        val valueState = `f$3` as MutableState<Any?>
        // Acts only while the pending flag is true. The flag is cleared before onConfirm runs, so
        // a repeated click does nothing until it is set again. onConfirm receives the selected int
        // and true.
        if (pendingState.value as Boolean) {
            valueState.value = selection.intValue
            pendingState.value = false
            onConfirm.invoke(selection.intValue, true)
        }
    }

    private fun searchSubtitles() {
        runOnlineSubtitleSearch(
            `f$1` as ParsedMediaInfo,
            `f$0` as Function1<Any?, Any?>,
            `f$3` as SoftwareKeyboardController?,
            `f$2` as MutableState<Any?>,
        )
    }

    private fun selectTmdbResult() {
        val result = `f$1` as WyzieTmdbResult
        val onSelect = `f$0` as Function1<Any?, Any?>
        val controller = `f$3` as SoftwareKeyboardController?
        (`f$2` as MutableState<Any?>).value = result.title
        onSelect.invoke(result)
        controller?.hide()
    }

    private fun clearStorageFolders() {
        val subtitlesPreferences = `f$0` as SubtitlesPreferences
        val foldersPreferences = `f$1` as FoldersPreferences
        val advancedPreferences = `f$2` as AdvancedPreferences
        val folderState = `f$3` as State<*>
        // The fonts folder is cleared only when it equals the folder held in the state. For
        // example, fonts folder "A" with state "A" is cleared, but with state "B" it is kept. The
        // other three folder preferences are cleared every time.
        if (subtitlesPreferences.fontsFolder.get() == folderState.value as String) {
            subtitlesPreferences.fontsFolder.set("")
        }
        foldersPreferences.baseStorageFolder.set("")
        advancedPreferences.mpvConfStorageUri.set("")
        subtitlesPreferences.subtitleSaveFolder.set("")
    }

    private fun launchAiRequest() {
        val scope = `f$0` as CoroutineScope
        val service = `f$1` as AiService
        val state = `f$2` as MutableState<Any?>
        val resultState = `f$3` as MutableState<Any?>
        // The returned Job is not kept, so this request can only be cancelled by cancelling the
        // scope.
        scope.launch(
            block = `ChannelFlow$collect$2`(service, state, resultState, null, 2)
                as suspend CoroutineScope.() -> Unit
        )
    }

    private fun applyBlacklist() {
        val onApply = `f$0` as Function2<Any?, Any?, Any?>
        val onDismiss = `f$1` as Function0<Any?>
        val selectionState = `f$2` as State<*>
        val scopeState = `f$3` as State<*>
        // onApply gets the selected ids and the chosen blacklist scope, and onDismiss runs only
        // after onApply returns.
        onApply.invoke(
            (selectionState.value as SelectionState).selectedIds,
            scopeState.value as BlacklistScope,
        )
        onDismiss.invoke()
    }

    private fun editNavidromeServer() {
        val server = `f$0` as NavidromeServer
        val menuState = `f$2` as MutableState<Any?>
        val serverState = `f$3` as MutableState<Any?>
        val dialogState = `f$1` as MutableState<Any?>
        // Closes the menu, stores the server to edit, then raises the dialog flag.
        menuState.value = false
        serverState.value = server
        dialogState.value = true
    }

    private fun editJellyfinServer() {
        val server = `f$0` as JellyfinServer
        val menuState = `f$2` as MutableState<Any?>
        val serverState = `f$3` as MutableState<Any?>
        val dialogState = `f$1` as MutableState<Any?>
        // Same three steps as the Navidrome case, for a Jellyfin server.
        menuState.value = false
        serverState.value = server
        dialogState.value = true
    }

    // A checked override removes its option names from the set, otherwise adds them.
    private fun toggleConfigOverride() {
        val onChange = `f$0` as Function1<Any?, Any?>
        val toggleState = `f$1` as ToggleableState
        val options = `f$2` as Set<Any?>
        val optionNames = (`f$3` as MpvConfigOverride).optionNames
        // For example, options {a,b,c} with override names {b,c} become {a} when On, and {a,b,c}
        // otherwise. Set minus and plus return new sets, so the captured set itself is not
        // modified.
        onChange.invoke(
            if (toggleState == ToggleableState.On) options - optionNames else options + optionNames
        )
    }

    private fun launchOnIo() {
        val scope = `f$0` as CoroutineScope
        val dialogState = `f$2` as MutableState<Any?>
        val context = `f$1` as Context
        val state = `f$3` as State<*>
        // The dialog is closed first, then the work is launched on the IO dispatcher.
        dialogState.value = false
        scope.launch(
            Dispatchers.IO,
            block = `FlowKt__ShareKt$launchSharing$1`(context, state, null)
                as suspend CoroutineScope.() -> Unit
        )
    }

    private fun launchStringLoad() {
        val context = `f$0` as Context
        val state = `f$2` as MutableState<Any?>
        val scope = `f$1` as CoroutineScope
        val resultState = `f$3` as MutableState<Any?>
        // The loader block is built first and handed, together with resultState, to the coroutine
        // launched in the captured scope.
        val loader = `StringResourcesUtilsKt$getStringItem$2`(context, state, null, 9)
        scope.launch(
            block = `SeekerKt$Seeker$4$press$1$1$2$1`(loader, resultState, null, 18)
                as suspend CoroutineScope.() -> Unit
        )
    }

    private fun submitPin() {
        val onSubmit = `f$0` as Function1<Any?, Any?>
        val pinState = `f$2` as State<*>
        val errorState = `f$3` as MutableState<Any?>
        val confirmState = `f$1` as State<*>
        // Checks run in order. Fewer than four characters sets the min-digits error, otherwise a
        // mismatch with the confirmation sets the mismatch error, otherwise the PIN is submitted.
        // For example, "123" fails the first check, and "1234" against "1243" fails the second.
        if ((pinState.value as String).length < 4) {
            errorState.value = R.string.secure_folder_error_pin_min_digits
        } else if (pinState.value as String != confirmState.value as String) {
            errorState.value = R.string.secure_folder_error_pins_dont_match
        } else {
            onSubmit.invoke(pinState.value as String)
        }
    }

    private fun onHideEntryPointClick() {
        val model = `f$0` as SecureFolderViewModel
        val hiddenState = `f$1` as State<*>
        val confirmDialogState = `f$2` as MutableState<Any?>
        val menuState = `f$3` as MutableState<Any?>
        // Unhiding happens at once. Hiding happens at once only when the don't-ask preference is
        // set, and otherwise the confirmation dialog opens. The menu is closed in all three
        // branches.
        if (hiddenState.value as Boolean) {
            model.toggleEntryPointHidden()
        } else if (model.preferences.dontAskBeforeHideEntryPoint.get() as Boolean) {
            model.toggleEntryPointHidden()
        } else {
            confirmDialogState.value = true
        }
        menuState.value = false
    }

    public constructor(
        target: Any?,
        state: MutableState<Any?>,
        value: Any?,
        otherState: State<Any?>,
        classId: Int,
    ) {
        // In this layout the plain value goes to `f$1` and the read-only state to `f$3`.
        `$r8$classId` = classId
        `f$0` = target
        `f$2` = state
        `f$1` = value
        `f$3` = otherState
    }

    public constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, classId: Int) {
        `$r8$classId` = classId
        `f$0` = first
        `f$1` = second
        `f$2` = third
        `f$3` = fourth
    }

    public constructor(
        result: Any?,
        function: Function1<Any?, Any?>,
        controller: SoftwareKeyboardController?,
        state: MutableState<Any?>,
        classId: Int,
    ) {
        // This layout matches what searchSubtitles and selectTmdbResult read: result in `f$1`,
        // function in `f$0`, keyboard controller in `f$3`, state in `f$2`.
        `$r8$classId` = classId
        `f$1` = result
        `f$0` = function
        `f$3` = controller
        `f$2` = state
    }
}
