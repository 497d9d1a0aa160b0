/*
 * Snapshot of an integer battery level with separate charging and plugged flags.
 */
package com.torrivex.app.ui.player

data class AndroidBatteryState(val level: Int, val charging: Boolean, val plugged: Boolean)
