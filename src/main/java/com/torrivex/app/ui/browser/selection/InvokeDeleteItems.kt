/*
 * Runs the delete callback the state holds at call time, passing the items and folder flag and
 * returning its result.
 */
package com.torrivex.app.ui.browser.selection

import androidx.compose.runtime.MutableState

internal suspend fun invokeDeleteItems(
    latestOnDeleteItems: MutableState<suspend (List<Any>, Boolean) -> Any?>,
    items: List<Any>,
    preserveFolder: Boolean,
): Any? {
    return latestOnDeleteItems.value(items, preserveFolder)
}
