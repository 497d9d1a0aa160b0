/*
 * Renders the Navidrome part of the media servers preferences screen as a lazy-list item. The
 * outer body places a preference card, and that card's content is a second instance of this class
 * built from the same captures with classId 1. The inner body reads the shared Navidrome UI state.
 * It shows a single entry when no servers exist, and otherwise one row per server followed by a
 * divider and a footer entry. The click handlers and the per-server trailing slot share the two
 * dialog states, and only the trailing slot receives the view model. Every composer group opened
 * in either body is closed in a matched pair, so both branches must stay balanced.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.`CheckboxKt$$ExternalSyntheticLambda4`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.R
import com.torrivex.app.ui.browser.navidrome.NavidromeUiState
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.mediainfo.MediaInfoActivityLambda59 as MediaInfoActivityExternalSyntheticLambda59
import com.torrivex.app.ui.securefolder.SecureFolderScreenLambda47 as SecureFolderScreenExternalSyntheticLambda47
import com.torrivex.compat.`StringsKt__StringsKt$$ExternalSyntheticLambda0`
import me.zhanghai.compose.preference.IconsShim as Icons

// classId selects which of the two merged composable bodies runs: 0 wraps the card, 1 fills it.
class MediaServersPreferencesScreenLambda26 : (Any?, Any?, Any?) -> Any? {

    /**
     * Holds a NavidromeUiState. Reading its value inside the inner body ties that body's
     * recomposition to changes in the server list or the active server.
     */
    @JvmField
    val uiState: State<*>

    /**
     * Both dialog states go unchanged to every click handler and to the trailing slot. This class
     * only passes them on and never reads or writes them itself.
     */
    @JvmField
    val dialogState1: MutableState<*>

    @JvmField
    val dialogState2: MutableState<*>

    /**
     * Reaches only the trailing content of each server row and the nested inner instance.
     */
    @JvmField
    val viewModel: NavidromeViewModel

    @JvmField
    val classId: Int

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val itemScope = obj as LazyItemScopeImpl
                val composer = obj2 as GapComposer
                val intValue = obj3 as Int
                // Skips the whole card when the incoming flags report no change and no forced
                // recomposition. The composer then jumps past this group untouched.
                if (!composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // The content lambda is remembered under a fixed key, so the card keeps one holder
                // across recompositions. Its body is this class's classId 1 branch with the same
                // four captures.
                CardPreferencesKt.PreferenceCard(null, Expect_jvmKt.rememberComposableLambda(1665667451, MediaServersPreferencesScreenLambda26(uiState, dialogState1, dialogState2, viewModel, 1), composer), composer, 48, 1)
                return unit
            }
            else -> {
                val columnScope = obj as ColumnScopeInstance
                val composer = obj2 as GapComposer
                val intValue = obj3 as Int
                // Same skip check as the outer branch, applied here to the card's column content.
                if (!composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val state = uiState
                // This sentinel is what rememberedValue returns for a slot that has never been
                // filled, and comparing against it decides whether a click handler must be
                // created.
                val emptyValue = Composer.Companion.Empty
                // An empty server list selects the single-entry layout, and any server at all
                // selects the list-plus-footer layout. Each layout sits in its own replace group,
                // so the composer can tell them apart when the list empties or fills.
                if ((state.value as NavidromeUiState).servers.isEmpty()) {
                    composer.startReplaceGroup(2141964851)
                    val titleRes = R.string.pref_navidrome_title
                    val settingsSearchTarget = SettingsSearchNavigationKt.settingsSearchTarget(titleRes)
                    val firstContent = CardPreferencesKt.`_lambda$_1462152130`
                    val secondContent = CardPreferencesKt.`lambda$1849417537`
                    val thirdContent = CardPreferencesKt.`lambda$89962562`
                    // Remembered with no key, so this handler is built on the first composition of
                    // this group and reused afterwards.
                    var onClick = composer.rememberedValue()
                    if (onClick === emptyValue) {
                        // The star-projected states are cast to MutableState<Boolean?> here. The
                        // last argument differs between this empty-list entry (2) and the footer
                        // (4).
                        onClick = SecureFolderScreenExternalSyntheticLambda47(dialogState1 as MutableState<Boolean?>, dialogState2 as MutableState<Boolean?>, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    Icons.Preference(firstContent, settingsSearchTarget, false, secondContent, thirdContent, onClick as () -> Unit, composer, 1600518, 36)
                    // Closes the empty-list replace group opened above.
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2143101683)
                    // An inner group wraps the loop, so every row's remembered slots sit in one
                    // sequence that is read in list order.
                    composer.startReplaceGroup(-1316340643)
                    (state.value as NavidromeUiState).servers.forEachIndexed { index, navidromeServer ->
                        if (index > 0) {
                            // Rows after the first get a divider above them. The first row opens
                            // an empty group under another key, so both branches leave the same
                            // nesting. For example, three servers give two dividers, one before
                            // the second row and one before the third.
                            composer.startReplaceGroup(-1491551371)
                            CardPreferencesKt.PreferenceDivider(null, composer, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1491492750)
                            composer.end(false)
                        }
                        // The active server is read for each row from the current state value.
                        // isActive is false when no server is active, and otherwise true only for
                        // the row whose id equals the active id. With servers of ids 1 and 2 and
                        // active id 2, only the second row is marked.
                        val activeServer = (state.value as NavidromeUiState).activeServer
                        val isActive = activeServer != null && navidromeServer.id == activeServer.id
                        val serverSearchTarget = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_navidrome_title)
                        // The name and avatar slots are the two branches of
                        // MediaServersPreferencesScreenLambda39, chosen by its last argument, 0 or
                        // 1. Both branches get isActive, so the active row is styled differently.
                        val nameContent = Expect_jvmKt.rememberComposableLambda(208571122, MediaServersPreferencesScreenLambda39(navidromeServer, isActive, 0), composer)
                        val secondaryContent = Expect_jvmKt.rememberComposableLambda(-1462026415, `StringsKt__StringsKt$$ExternalSyntheticLambda0`(16, navidromeServer), composer)
                        val avatarContent = Expect_jvmKt.rememberComposableLambda(1162343344, MediaServersPreferencesScreenLambda39(navidromeServer, isActive, 1), composer)
                        val trailingContent = Expect_jvmKt.rememberComposableLambda(-508254193, `CheckboxKt$$ExternalSyntheticLambda4`(isActive, viewModel, navidromeServer, dialogState1, dialogState2, 15), composer)
                        // changedInstance compares the server object by identity. A new server
                        // instance rebuilds the click handler even if its fields are equal, while
                        // the same instance keeps the handler remembered on the previous pass.
                        val changedInstance = composer.changedInstance(navidromeServer)
                        var onServerClick = composer.rememberedValue()
                        if (changedInstance || onServerClick === emptyValue) {
                            onServerClick = MediaInfoActivityExternalSyntheticLambda59(navidromeServer, dialogState1, dialogState2, 29)
                            composer.updateRememberedValue(onServerClick)
                        }
                        ServerPreferenceItem(nameContent, secondaryContent, avatarContent, trailingContent, serverSearchTarget, onServerClick as () -> Unit, composer, 3510)
                    }
                    // Closes the loop group before the closing divider and footer, which belong
                    // only to the outer non-empty group.
                    composer.end(false)
                    CardPreferencesKt.PreferenceDivider(null, composer, 0)
                    val footerSearchTarget = SettingsSearchNavigationKt.settingsSearchTarget(R.string.pref_navidrome_title)
                    val footerFirstContent = CardPreferencesKt.`lambda$1018496391`
                    val footerSecondContent = CardPreferencesKt.`_lambda$_466324150`
                    val footerThirdContent = CardPreferencesKt.`lambda$470391435`
                    var onFooterClick = composer.rememberedValue()
                    if (onFooterClick === emptyValue) {
                        onFooterClick = SecureFolderScreenExternalSyntheticLambda47(dialogState1 as MutableState<Boolean?>, dialogState2 as MutableState<Boolean?>, 4)
                        composer.updateRememberedValue(onFooterClick)
                    }
                    Icons.Preference(footerFirstContent, footerSearchTarget, false, footerSecondContent, footerThirdContent, onFooterClick as () -> Unit, composer, 1600518, 36)
                    // Closes the non-empty replace group. Together with the loop group closed
                    // earlier, this balances both replace groups this branch opened.
                    composer.end(false)
                }
                return unit
            }
        }
    }

    constructor(state: State<*>, state1: MutableState<*>, state2: MutableState<*>, model: NavidromeViewModel, classId: Int) {
        this.classId = classId
        this.uiState = state
        this.dialogState1 = state1
        this.dialogState2 = state2
        this.viewModel = model
    }
}
