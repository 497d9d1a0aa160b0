/*
 * Carries three ready-to-show strings: time, network and battery text.
 */
package com.torrivex.app.ui.player.controls

data class TimeAndNetworkStat(val time: String, val network: String, val battery: String)
