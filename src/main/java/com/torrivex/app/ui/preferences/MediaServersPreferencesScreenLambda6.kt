/*
 * Supplies the padded content of the media servers preferences screen. Given the padding from its
 * caller, it bundles that padding with every captured state, view model and dialog state into
 * MediaServersPreferencesScreenLambda20. It then hands that bundle, as a remembered composable, to
 * ProvidePreferenceLocals. Nothing here reads the states; they are carried through to the inner
 * content.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import me.zhanghai.compose.preference.IconsShim as Icons

class MediaServersPreferencesScreenLambda6 : (Any?, Any?, Any?) -> Any? {

    /**
     * The constructor accepts MutableState for the four screen states but stores them as State,
     * because this class only forwards them.
     */
    @JvmField
    val preferencesState: State<*>

    @JvmField
    val mediaServerPreferences: MediaServerPreferences

    @JvmField
    val jellyfinState: State<*>

    @JvmField
    val jellyfinViewModel: JellyfinViewModel

    @JvmField
    val seerrState: State<*>

    @JvmField
    val seerrViewModel: SeerrViewModel

    @JvmField
    val navidromeState: State<*>

    @JvmField
    val navidromeViewModel: NavidromeViewModel

    /**
     * The six dialog states are passed on positionally, in the same order they were received.
     */
    @JvmField
    val dialogState1: MutableState<*>

    @JvmField
    val dialogState2: MutableState<*>

    @JvmField
    val dialogState3: MutableState<*>

    @JvmField
    val dialogState4: MutableState<*>

    @JvmField
    val dialogState5: MutableState<*>

    @JvmField
    val dialogState6: MutableState<*>

    constructor(state: MutableState<*>, mediaServerPreferences: MediaServerPreferences, state2: MutableState<*>, jellyfinViewModel: JellyfinViewModel, state3: MutableState<*>, seerrViewModel: SeerrViewModel, state4: MutableState<*>, navidromeViewModel: NavidromeViewModel, mutableState: MutableState<*>, mutableState2: MutableState<*>, mutableState3: MutableState<*>, mutableState4: MutableState<*>, mutableState5: MutableState<*>, mutableState6: MutableState<*>) {
        this.preferencesState = state
        this.mediaServerPreferences = mediaServerPreferences
        this.jellyfinState = state2
        this.jellyfinViewModel = jellyfinViewModel
        this.seerrState = state3
        this.seerrViewModel = seerrViewModel
        this.navidromeState = state4
        this.navidromeViewModel = navidromeViewModel
        this.dialogState1 = mutableState
        this.dialogState2 = mutableState2
        this.dialogState3 = mutableState3
        this.dialogState4 = mutableState4
        this.dialogState5 = mutableState5
        this.dialogState6 = mutableState6
    }

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val padding = obj as PaddingValues
        val composer = obj2 as GapComposer
        var intValue = obj3 as Int
        // If the caller left the padding's flag bits unset, they are filled in here: 4 when the
        // composer sees a different padding than last time, otherwise 2. For example, flags 0 with
        // a new padding become 4, and 4 masked with 19 is 4, not 18, so the check below does not
        // count it as unchanged.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(padding)) 4 else 2
        }
        // The composer may skip this content only when the masked flags equal 18 and the low bit
        // is clear.
        if (!composer.shouldExecute(intValue and 1, (intValue and 19) != 18)) {
            composer.skipToGroupEnd()
            return Unit
        }
        // A new inner lambda is built on every run of this body. Because it passes through
        // rememberComposableLambda under a fixed key, the remembered holder stays the same, and
        // only its body is replaced with the latest padding and captures.
        val mediaServersPreferencesScreenLambda20 = MediaServersPreferencesScreenLambda20(padding, preferencesState, mediaServerPreferences, jellyfinState, jellyfinViewModel, seerrState, seerrViewModel, navidromeState, navidromeViewModel, dialogState1, dialogState2, dialogState3, dialogState4, dialogState5, dialogState6)
        Icons.ProvidePreferenceLocals(null, null, Expect_jvmKt.rememberComposableLambda(-1328883711, mediaServersPreferencesScreenLambda20, composer), composer, 384, 3)
        return Unit
    }
}
