/*
 * Part of the stand-in for the libmpv Android binding (see MPVLib.kt). The native thumbnailer it
 * warms up renders frames; the stand-in renders nothing, so there is nothing to prepare.
 */
package `is`.xyz.mpv

import android.content.Context

object FastThumbnails {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context) = Unit
}
