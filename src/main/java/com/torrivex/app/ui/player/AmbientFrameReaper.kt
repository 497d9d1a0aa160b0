/*
 * Calls App.idleMpvCoreReaper with the value on the IO dispatcher, suspending until its result
 * returns.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AmbientFrameReaper {

    suspend operator fun invoke(value: Int): Any? =
        withContext(Dispatchers.IO) {
            App.idleMpvCoreReaper(value)
        }
}
