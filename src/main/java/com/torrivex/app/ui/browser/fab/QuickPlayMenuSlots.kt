@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.fab

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon

/** A quick-play menu item's text slot (string resource [text]), as FolderListFabMenuContent takes it. */
internal fun quickPlayMenuText(key: Int, text: Int): ComposableLambdaImpl =
    composableLambdaInstance(key, false) { composer: Composer, changed: Int ->
        slot(composer, changed) { Text(stringResource(text)) }
    } as ComposableLambdaImpl

/** A quick-play menu item's icon slot, as FolderListFabMenuContent takes it. */
internal fun quickPlayMenuIcon(key: Int, icon: () -> AppIcon): ComposableLambdaImpl =
    composableLambdaInstance(key, false) { composer: Composer, changed: Int ->
        slot(composer, changed) { Icon(icon(), null) }
    } as ComposableLambdaImpl

/** A quick-play button's tooltip (string resource [text]), as FolderListScreenLambda76 hands it to TooltipBox. */
internal fun quickPlayTooltip(key: Int, text: Int): ComposableLambdaImpl =
    composableLambdaInstance(key, false) { scope: TooltipScope, composer: Composer, changed: Int ->
        slot(composer, changed) { with(scope) { PlainTooltip { Text(stringResource(text)) } } }
    } as ComposableLambdaImpl

private fun slot(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    invokeComposable(composer, changed, content)
}
