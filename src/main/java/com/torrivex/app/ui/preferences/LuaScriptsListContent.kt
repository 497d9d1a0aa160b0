package com.torrivex.app.ui.preferences

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Builds the list as one header item, then exactly one of a loading item, a blank-search item, a
 * no-results item or one row per script, then one closing item.
 */
class LuaScriptsListContent(
    private val lambdaId: Int,
    private val context: android.content.Context,
    private val state: androidx.compose.runtime.MutableState<*>,
    private val searchState: androidx.compose.runtime.MutableState<String>,
    private val state2: androidx.compose.runtime.MutableState<*>,
    private val stack: androidx.navigation3.runtime.NavBackStack,
    private val preferences: com.torrivex.app.preferences.AdvancedPreferences,
    private val catalogState: com.torrivex.app.ui.lua.LuaScriptsCatalogState,
    private val trailingContent: Boolean,
) : Function1<androidx.compose.foundation.lazy.LazyListIntervalContent, kotlin.Unit> {
    override fun invoke(content: LazyListIntervalContent): kotlin.Unit {
        val headerLambda = LuaScriptsHeaderLambda(lambdaId, catalogState, preferences, state, searchState)
        // Mask 3: key and content type keep their defaults
        LazyListIntervalContent.`item$default`(content, null, ComposableLambdaImpl(-406124193, true, headerLambda), 3)
        // The same list object feeds the item count, the key builder, the content-type builder and
        // the row content, so every index they receive refers to the same script.
        val isLoading = catalogState.isLoading
        val availableScripts = catalogState.availableScripts
        if (isLoading) LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.`lambda$568512615`, 3)
        else {
            // A blank query shows this item even when scripts are loaded; rows appear only for a
            // non-blank query with at least one result.
            if (searchState.value.isBlank()) LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.`lambda$360083742`, 3)
            else {
                if (availableScripts.isEmpty()) LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.`lambda$1832362335`, 3)
                else {
                    val keyFactory = LuaScriptsKeyFactory(18)
                    val size = availableScripts.size
                    content.items(size, LuaScriptsItemKeyType(keyFactory, availableScripts), LuaScriptsItemKeyType(availableScripts, 3), ComposableLambdaImpl(802480018, true, LuaScriptsItemContent(availableScripts, trailingContent, state2, context, preferences, searchState, stack)))
                }
            }
        }
        // Added on every path, so the list always ends with this item whether loading, empty or
        // populated.
        LazyListIntervalContent.`item$default`(content, null, CardPreferencesKt.`_lambda$_870166008`, 3)
        return Unit
    }
}
