/*
 * Supplies ViewModelProvider with file system browser view models that start at a fixed path.
 */
package com.torrivex.app.ui.browser.filesystem

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FileSystemBrowserViewModelFactory(
    private val application: Application,
    private val initialPath: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and each call builds a new view model from the stored arguments.
        return FileSystemBrowserViewModel(application, initialPath) as T
    }
}
