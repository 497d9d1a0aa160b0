package com.torrivex.app.ui.cast

import android.view.View

/**
 * The cast route button's click listener (the seek bar's merged callback installs it, kind 23):
 * a click runs [onClick]. [classId] 0 is the only form the code builds.
 */
class castPlayerButtonListener(private val classId: Int, private val onClick: () -> Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        onClick()
    }
}
