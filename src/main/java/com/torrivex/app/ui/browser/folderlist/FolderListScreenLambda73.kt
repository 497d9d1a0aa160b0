/*
 * Starts a FoldersPaneCoroutine in the given scope, carrying the selection manager, context and
 * network flag. invoke returns right after launch without waiting for the coroutine. The two
 * branches differ only in the last coroutine argument: 0 when classId is 0, and 1 for any other
 * classId.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context

import com.torrivex.app.ui.browser.selection.SelectionManager

import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.CoroutineScope

// Two lambdas share this class; classId is handed on to the launched coroutine.
class FolderListScreenLambda73(
    val scope: CoroutineScope,
    val selectionManager: SelectionManager,
    val context: Context,
    val isNetworkConnected: Boolean,
    val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                val coroutineScope = scope
                val manager = selectionManager
                val currentContext = context
                val z = isNetworkConnected
                AwaitKt.`launch$default`(coroutineScope, null, null, FoldersPaneCoroutine(manager, currentContext, z, null, 0), 3)
            }
            else -> {
                val coroutineScope2 = scope
                val manager2 = selectionManager
                val context2 = context
                val z2 = isNetworkConnected
                AwaitKt.`launch$default`(coroutineScope2, null, null, FoldersPaneCoroutine(manager2, context2, z2, null, 1), 3)
            }
        }
    }
}
