package com.torrivex.app.ui.lua

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * The Lua scripts screen's pieces in the compiled form the screen's merged lambdas call (the
 * caller's Composer and flags handed on).
 */
object LuaScriptsUiKt {
    /**
     * The script runtime card: the runtime switch row ([LuaScriptRowLambda]) turning the scripts
     * on and off through [onToggle]; its line says how many of the [available] scripts are
     * [selected], or that the runtime is off ([hasMessage] is not shown on the card).
     */
    @JvmStatic
    fun LuaRuntimeStatusCard(
        runtimeEnabled: Boolean, hasMessage: Boolean, selected: Int, available: Int, onToggle: Function1<*, *>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        val restart = composer.startRestartGroup(-1496528542)
        invokeComposable(restart, changed, @Composable {
            val colorScheme = MaterialTheme.colorScheme
            val description = when {
                !runtimeEnabled -> stringResource(R.string.pref_manage_scripts_summary_disabled)
                selected == 0 -> stringResource(R.string.pref_manage_scripts_summary_none)
                selected == 1 -> stringResource(R.string.pref_manage_scripts_summary_singular)
                else -> stringResource(R.string.pref_manage_scripts_summary_plural, selected)
            } + if (available > 0) " \u00b7 " + stringResource(R.string.lua_scripts_available, available) else ""
            @Suppress("UNCHECKED_CAST")
            val row = LuaScriptRowLambda(runtimeEnabled, true, colorScheme, onToggle as (Boolean) -> Unit, colorScheme.onSurface, description)
            Card((modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                row(currentComposer, 1)
            }
        })
        // Recomposed on its own through LuaRuntimeStatusLambda with the same arguments.
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(
            LuaRuntimeStatusLambda(runtimeEnabled, hasMessage, selected, available, onToggle as (Boolean) -> Unit, modifier ?: Modifier, changed)
                as (Composer, Int) -> Unit,
        )
    }

    /** A spinner while the scripts folder is read. */
    @JvmStatic
    fun LuaScriptsLoadingState(modifier: Modifier?, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        Box((modifier ?: Modifier).fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    })

    /** An empty list's [title] and [message], centred. */
    @JvmStatic
    fun LuaScriptsEmptyState(changed: Int, composer: Composer, modifier: Modifier?, title: String, message: String) =
        invokeComposable(composer, changed, @Composable {
            Column(
                (modifier ?: Modifier).fillMaxWidth().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(Icons.Shared.Code, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        })

    /** The note under the script list: ticked scripts load when the player starts. */
    @JvmStatic
    fun LuaSelectionFootnote(modifier: Modifier?, composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        Text(
            stringResource(R.string.lua_selection_footnote),
            (modifier ?: Modifier).padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    })

    /**
     * One script's card: its [name], ticked while [selected] (a tap calls [onToggle]; only while
     * [enabled], i.e. a config folder is set and scripts are on), and its trailing [actions]
     * (a composable lambda, or null). `$default` bit 16: no [modifier].
     */
    @JvmStatic
    fun LuaScriptToggleCard(
        name: String, selected: Boolean, enabled: Boolean, onToggle: Function0<Unit>, modifier: Modifier?, actions: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable(composer, changed, @Composable {
        val shown = if (default and 16 != 0 || modifier == null) Modifier else modifier
        Card(shown.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconToggleButton(checked = selected, onCheckedChange = { onToggle() }, enabled = enabled) {
                    Icon(Icons.Shared.Code, stringResource(R.string.pref_manage_lua_scripts_title), tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                // The card's trailing actions are a composable lambda over the RowScope (LuaScriptsScreenRowContent).
                if (actions != null) (actions as androidx.compose.runtime.internal.ComposableLambda).invoke(this, currentComposer, 0)
            }
        }
    })
}
