package com.torrivex.app.ui.player.controls.components.sheets

import org.junit.Assert.assertEquals
import org.junit.Test

class ToFixedTest {
    @Test
    fun roundsHalfUpToTheGivenDecimals() {
        // Speed presets and the default speed are stored through toFixed(2, …).
        assertEquals(1.26f, toFixed(2, 1.255f))
        assertEquals(0.123f, toFixed(3, 0.1234f))
        assertEquals(2f, toFixed(2, 1.999f))
    }
}
