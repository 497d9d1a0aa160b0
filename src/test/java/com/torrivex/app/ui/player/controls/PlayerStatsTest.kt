/*
 * Checks two helpers of the player's stats. stripAudioExtension drops a trailing extension only
 * when it is an audio one. readBatterySnapshot formats charge and temperature from the sticky
 * battery broadcast.
 */
package com.torrivex.app.ui.player.controls

import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerStatsTest {
    @Test
    fun onlyAudioExtensionsAreStripped() {
        assertEquals("a.b", stripAudioExtension("a.b.FLAC"))
        assertEquals("Movie.mkv", stripAudioExtension("Movie.mkv"))
        // A name that is nothing but an audio extension is kept whole.
        assertEquals(".mp3", stripAudioExtension(".mp3"))
    }

    @Test
    fun batteryTextFromTheStickyBroadcast() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // With no battery broadcast sent yet, the percentage text is --%.
        assertEquals("--%", readBatterySnapshot(context).percentageText)
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 50)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312))
        val battery = readBatterySnapshot(context)
        // Level 42 of scale 50 gives 42 / 50 = 84%. The temperature extra is in tenths of a
        // degree, so 312 gives 31.2 °C.
        assertEquals("84%", battery.percentageText)
        assertEquals("31.2 °C", battery.tempText)
    }
}
