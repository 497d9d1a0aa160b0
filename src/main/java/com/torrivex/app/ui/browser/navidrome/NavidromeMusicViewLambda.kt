/*
 * Supplies the body of a Box that shows the Navidrome music view. On each pass that isn't skipped,
 * it reads NavidromeUiState from uiState and builds six callbacks, each cached in its own composer
 * slot and rebuilt only when the objects it captures change. It passes them, with server,
 * pagerState, items and padding, to NavidromeMusicView. The remembered slots are read by position,
 * so the six blocks must keep their order and run unconditionally on every executed pass.
 */
package com.torrivex.app.ui.browser.navidrome

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerState as DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrCardsLambda3
import com.torrivex.app.ui.editor.MpvHelpLambda14

/**
 * The constructor values are the captured state: onSelect and items feed the first callback,
 * viewModel and context feed the rest, and uiState is read on each call.
 */
class NavidromeMusicViewLambda(
    val server: NavidromeServer,
    val pagerState: DefaultPagerState,
    val items: List<*>,
    val onSelect: Function1<*, *>,
    val viewModel: NavidromeViewModel,
    val context: Context,
    val padding: Float,
    val uiState: androidx.compose.runtime.State<*>
) : Function3<BoxScope, GapComposer, Int, Unit> {

    /**
     * num holds the caller's flags, and the second argument of shouldExecute is false only when
     * bit 16 is set and bit 1 is clear; for example, num = 16 gives (16 and 17) = 16. When the
     * call returns false, the group is skipped.
     */
    override fun invoke(boxScope: BoxScope, gapComposer: GapComposer, num: Int) {
        if (gapComposer.shouldExecute(num and 1, (num and 17) != 16)) {
            // Reading value during composition subscribes this body to uiState, and the cast
            // throws if the state holds anything other than NavidromeUiState.
            val navState = uiState.value as NavidromeUiState;
            // The first callback is rebuilt when onSelect changed or items is a different
            // instance; `or` keeps both checks evaluated so both slots stay recorded.
            var changed = gapComposer.changed(onSelect) or gapComposer.changedInstance(items)
            var rememberedValue = gapComposer.rememberedValue()
            var changed2 = changed or (rememberedValue === Composer.Empty);
            if (changed2) {
                rememberedValue = SeerrCardsLambda3(onSelect, items);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            @Suppress("UNCHECKED_CAST")
            val getLocal = rememberedValue as Function1<Any?, Unit>;
            changed = gapComposer.changedInstance(viewModel) or gapComposer.changedInstance(context)
            rememberedValue = gapComposer.rememberedValue()
            changed2 = changed or (rememberedValue === Composer.Empty);
            if (changed2) {
                // The second callback depends on viewModel and context, so a new Context rebuilds
                // it.
                rememberedValue = MpvHelpLambda14(5, viewModel, context);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            @Suppress("UNCHECKED_CAST")
            val getLocal2 = rememberedValue as Function1<Any?, Unit>;
            changed2 = gapComposer.changedInstance(viewModel)
            rememberedValue = gapComposer.rememberedValue()
            changed = changed2 or (rememberedValue === Composer.Empty);
            if (changed) {
                // The remaining four callbacks share the viewModel dependency and differ only in
                // the int passed to NavidromeLambda12, 3 to 6.
                rememberedValue = NavidromeLambda12(viewModel, 3);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            @Suppress("UNCHECKED_CAST")
            val getLocal3 = rememberedValue as Function1<Any?, Unit>;
            changed = gapComposer.changedInstance(viewModel)
            rememberedValue = gapComposer.rememberedValue()
            changed2 = changed or (rememberedValue === Composer.Empty);
            if (changed2) {
                rememberedValue = NavidromeLambda12(viewModel, 4);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            @Suppress("UNCHECKED_CAST")
            val getLocal4 = rememberedValue as Function1<Any?, Unit>;
            changed2 = gapComposer.changedInstance(viewModel)
            rememberedValue = gapComposer.rememberedValue()
            changed = changed2 or (rememberedValue === Composer.Empty);
            if (changed) {
                rememberedValue = NavidromeLambda12(viewModel, 5);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            @Suppress("UNCHECKED_CAST")
            val getLocal5 = rememberedValue as Function1<Any?, Unit>;
            changed2 = gapComposer.changedInstance(viewModel)
            rememberedValue = gapComposer.rememberedValue()
            changed = changed2 or (rememberedValue === Composer.Empty);
            if (changed) {
                rememberedValue = NavidromeLambda12(viewModel, 6);
                gapComposer.updateRememberedValue(rememberedValue);
            }
            // The sixth callback goes in straight from rememberedValue, right after its block, and
            // with getLocal through getLocal5 it fills the six callback arguments in the order
            // built.
            @Suppress("UNCHECKED_CAST")
            NavidromeMusicView(
                navState,
                server,
                pagerState,
                items,
                getLocal,
                getLocal2,
                getLocal3,
                getLocal4,
                getLocal5,
                rememberedValue as Function1<Any?, Unit>,
                padding,
                null,
                gapComposer,
                NavidromeUiState.`$stable`
            );
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
