/*
 * Adapts a six-argument callback to connectServer by casting the first, second and last three
 * arguments to String and the third to NavidromeAuthMode, and passes null and the wrapped
 * MutableState as the last two arguments.
 */
package com.torrivex.app.ui.browser.navidrome

import androidx.compose.runtime.MutableState

import com.torrivex.app.domain.navidrome.NavidromeAuthMode
import com.torrivex.app.ui.browser.music.MusicLibraryContentKtExternalSyntheticLambda9

public class NavidromeContentKtExternalSyntheticLambda16(
    val viewModel: NavidromeViewModel,
    val state: MutableState<Boolean>
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    public override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {
        viewModel.connectServer(p0 as String, p1 as String, p2 as NavidromeAuthMode, p3 as String, p4 as String, p5 as String, null, MusicLibraryContentKtExternalSyntheticLambda9(state, 23))
        return Unit
    }
}
