/*
 * Fills a lazy list for the Lua scripts screen with a header item first, then one state item or
 * one row per script, then a closing item. The middle content depends on catalogState.isLoading,
 * the search text and whether availableScripts is empty, all read once per call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.torrivex.app.ui.preferences

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.ui.browser.music.MusicLibraryArtistsTabItems
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingItemLambda

/**
 * The header and row lambdas need these values, and this class passes them on; only catalogState
 * and searchState are read directly here.
 */
class LuaScriptsListContent(
    private val lambdaId: Int,
    private val context: android.content.Context,
    private val state: androidx.compose.runtime.MutableState<*>,
    private val searchState: androidx.compose.runtime.MutableState<String>,
    private val state2: androidx.compose.runtime.MutableState<*>,
    private val stack: androidx.navigation3.runtime.NavBackStack<*>,
    private val preferences: com.torrivex.app.preferences.AdvancedPreferences,
    private val catalogState: com.torrivex.app.ui.lua.LuaScriptsCatalogState,
    private val trailingContent: Boolean,
) : Function1<androidx.compose.foundation.lazy.LazyListIntervalContent, kotlin.Unit> {
    override fun invoke(content: LazyListIntervalContent): kotlin.Unit {
        val headerLambda = LuaScriptsScreenLambda8(lambdaId, catalogState, preferences, state, searchState)
        // Mask 3: key and content type keep their defaults
        content.item(null, null, ComposableLambdaImpl(-406124193, true, headerLambda as Function3<LazyItemScope, Composer, Int, Unit>))
        val isLoading = catalogState.isLoading
        val availableScripts = catalogState.availableScripts
        // While loading, only the loading item sits between the header and the footer, and neither
        // the search text nor the script list is consulted.
        if (isLoading) content.item(null, null, CardPreferencesKt.`lambda$568512615`)
        else {
            // With no config folder (a blank folder URI) this item shows even when scripts are
            // loaded; rows appear only for a set folder with at least one script.
            if (searchState.value.isBlank()) content.item(null, null, CardPreferencesKt.`lambda$360083742`)
            else {
                // This item shows only when the search text is not blank and the list has no
                // scripts.
                if (availableScripts.isEmpty()) content.item(null, null, CardPreferencesKt.`lambda$1832362335`)
                else {
                    val keyFactory = CodecInspectorLambda0(18)
                    val size = availableScripts.size
                    // The count is fixed when this call runs. The wrappers built over
                    // availableScripts fill the key and content-type positions of items, and
                    // LuaScriptsItemContent draws each row from its index.
                    content.items(size, NetworkStreamingItemLambda(keyFactory as (Any?) -> Any?, availableScripts, 18), MusicLibraryArtistsTabItems(3, availableScripts, false), ComposableLambdaImpl(802480018, true, LuaScriptsItemContent(availableScripts, trailingContent, state2, context, preferences, searchState, stack) as Function4<LazyItemScope, Int, Composer, Int, Unit>))
                }
            }
        }
        // The closing item is added on every path, including the loading state.
        content.item(null, null, CardPreferencesKt.`_lambda$_870166008`)
        return Unit
    }
}
