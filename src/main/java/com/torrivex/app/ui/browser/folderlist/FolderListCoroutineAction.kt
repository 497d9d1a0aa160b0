/*
 * Bundles one of two deferred jobs into a zero-argument callable whose invoke launches foldersPane
 * in the given scope and returns Unit at once. The public constructors fix classId at 0 or 1. They
 * store their differently typed arguments in shared untyped fields, which invoke casts back per
 * branch.
 */
package com.torrivex.app.ui.browser.folderlist

import kotlinx.coroutines.launch

/**
 * The casts in invoke match the types each public constructor stores. An instance built with a
 * classId that does not match its stored field types would throw ClassCastException there.
 */
class FolderListCoroutineAction private constructor(private val scope: kotlinx.coroutines.CoroutineScope, private val stateOrPreferences: Any?, private val manager: com.torrivex.app.ui.browser.selection.SelectionManager, private val model: FolderListViewModel, private val context: android.content.Context, private val preferencesOrName: Any?, private val z: Boolean, private val classId: Int) : Function0<Any?> {
    constructor(scope: kotlinx.coroutines.CoroutineScope, state: androidx.compose.runtime.MutableState<Any?>, manager: com.torrivex.app.ui.browser.selection.SelectionManager, model: FolderListViewModel, context: android.content.Context, preferences: com.torrivex.app.preferences.BrowserPreferences, z: Boolean) : this(scope, state, manager, model, context, preferences, z, 0)

    constructor(scope: kotlinx.coroutines.CoroutineScope, manager: com.torrivex.app.ui.browser.selection.SelectionManager, z: Boolean, preferences: com.torrivex.app.preferences.FoldersPreferences, model: FolderListViewModel, context: android.content.Context, s: String) : this(scope, preferences, manager, model, context, s, z, 1)

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val state = stateOrPreferences as androidx.compose.runtime.MutableState<Any?>
                val preferences = preferencesOrName as com.torrivex.app.preferences.BrowserPreferences
                val value = state.value as List<*>
                // The state is emptied before the launch. The coroutine works on the captured
                // list, so a second invoke before it runs captures an empty list instead of the
                // same items.
                state.value = emptyList<Any?>()
                scope.launch {
                    foldersPane(manager, model, value, context, preferences, z)
                }
                return Unit
            }
            else -> {
                val preferences = stateOrPreferences as com.torrivex.app.preferences.FoldersPreferences
                val s = preferencesOrName as String
                scope.launch {
                    foldersPane(manager, z, preferences, model, context, s)
                }
                return Unit
            }
        }
    }
}
