/*
 * Binder that gives a bound client the MediaPlaybackService instance it was built with.
 */
package com.torrivex.app.ui.player

import android.os.Binder

class MediaPlaybackBinder(
    val service: MediaPlaybackService,
) : Binder()
