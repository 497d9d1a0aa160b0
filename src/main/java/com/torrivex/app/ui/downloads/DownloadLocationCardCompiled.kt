@file:JvmName("DownloadLocationCardCompiled")

package com.torrivex.app.ui.downloads

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

/** [DownloadLocationCard] in the compiled form merged lambdas call, with the caller's composer and flags. */
fun DownloadLocationCard(location: String, isCustom: Boolean, onChange: () -> Unit, onReset: () -> Unit, composer: Composer, changed: Int) {
    RealCall.call<Unit>("com.torrivex.app.ui.downloads.DownloadLocationCardKt", "DownloadLocationCard", location, isCustom, onChange, onReset, composer, changed)
}
