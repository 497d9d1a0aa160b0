package com.torrivex.app.ui.browser.base

import android.app.Application
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/** Common base of the local browser view models: the application and a reload of the listing. */
abstract class BaseBrowserViewModel(val application: Application) : ViewModel(), KoinComponent {
    /** Reads the listing again from storage. */
    abstract fun refresh()
}
