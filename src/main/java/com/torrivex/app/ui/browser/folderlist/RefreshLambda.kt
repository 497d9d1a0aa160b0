/*
 * Adapts FolderListViewModel.refresh into a no-argument Function0 callback.
 */
package com.torrivex.app.ui.browser.folderlist

class RefreshLambda(private val model: com.torrivex.app.ui.browser.folderlist.FolderListViewModel, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> model.refresh()
            else -> model.refresh()
        }
    }
}
