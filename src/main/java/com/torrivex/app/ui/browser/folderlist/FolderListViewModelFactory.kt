/*
 * Builds a FolderListViewModel from the application and audio-only flag for whatever class is
 * requested, through an unchecked cast to T.
 */
package com.torrivex.app.ui.browser.folderlist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FolderListViewModelFactory(private val application: Application, private val audioOnly: Boolean) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FolderListViewModel(application, audioOnly) as T
    }
}
