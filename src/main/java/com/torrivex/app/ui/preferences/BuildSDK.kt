package com.torrivex.app.ui.preferences

import android.os.Build

/** Android version checks of the settings screens. */
object BuildSDK {
    val isAndroid11Plus: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
