package com.torrivex.app.ui.player

import android.content.Context
import android.os.Build
import android.os.PowerManager

/** How far the device is from thermal throttling, for the ambient glow's sample count. */
object ThermalMonitor {
    /** 1 when cool (or unknown), down to 0 at the throttling point; Android's forecast counts the other way. */
    fun getHeadroom(context: Context): Float {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 1f
        val forecast = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).getThermalHeadroom(10)
        return if (forecast.isNaN()) 1f else (1f - forecast).coerceIn(0f, 1f)
    }
}
