package com.torrivex.app.ui.player.clip

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ClipTimeTest {
    @Test
    fun fieldTextRoundTrips() {
        assertEquals(62.5f, parseClipTime("1:02.5"))
        assertEquals(3723f, parseClipTime("1:02:03"))
        assertEquals("1:02.500", 62.5f.formatEditableTime())
        assertEquals("1:02:03.000", 3723f.formatEditableTime())
    }

    @Test
    fun badFieldTextIsRejected() {
        // The clip time field keeps its last value when the text parses to null.
        listOf("", "1:60", "1:60:00", "1::2", "1.2.3", "1:2:3:4", ".5").forEach { assertNull(it, parseClipTime(it)) }
    }
}
