/*
 * Immutable data-class snapshot pairing the catalog script list with a loading flag.
 */
package com.torrivex.app.ui.lua

data class LuaScriptsCatalogState(
    val availableScripts: List<LuaScriptCatalogEntry>,
    val isLoading: Boolean
)
