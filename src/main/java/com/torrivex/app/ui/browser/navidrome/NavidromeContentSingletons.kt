package com.torrivex.app.ui.browser.navidrome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * The library screen's fixed icon contents, which the merged lambdas reach as members of the
 * screen's file class (imported under that name).
 */
object NavidromeContentSingletons {
    /** The search field's leading icon: closes the search. */
    @JvmField
    val `lambda$1046380396`: Any = composableLambdaInstance(1046380396, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Icon(Icons.Shared.Close, "Close search") }
    }

    /** The search field's trailing icon: clears the query. */
    @JvmField
    val `_lambda$_1428445688`: Any = composableLambdaInstance(-1428445688, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Icon(Icons.Shared.Clear, "Clear search") }
    }

    /** The top bar's close button icon. */
    @JvmField
    val `_lambda$_1364111641`: Any = composableLambdaInstance(-1364111641, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Icon(Icons.Shared.Close, null) }
    }

    private fun invokeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        invokeComposable(composer, changed, content)
    }

    /** The no-server message's button label: add a Navidrome server. */
    @JvmField
    val `lambda$827858642`: Any = composableLambdaInstance(827858642, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.torrivex.app.R.string.pref_navidrome_add_server)) }
    }
}
