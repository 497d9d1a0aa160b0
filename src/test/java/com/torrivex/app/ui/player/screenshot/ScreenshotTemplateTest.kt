/*
 * Checks the file names that ScreenshotTemplate.buildFileName makes from a template, an extension,
 * media details, a playback position in seconds and a fixed calendar.
 */
package com.torrivex.app.ui.player.screenshot

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class ScreenshotTemplateTest {
    private val noon = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 4, 12, 5, 9) }

    @Test
    fun defaultTemplateNamesTitleAndPosition() {
        val name = ScreenshotTemplate.buildFileName("%f_%t", "jpg", "a b.mkv", "a b", null, "/x/a b.mkv", 3723.4, noon)
        assertEquals("a b_1-02-03.jpg", name)
    }

    @Test
    fun placeholdersAndUnsafeCharacters() {
        // 61.25 seconds gives 00, 01, 01 and 250 for hours, minutes, seconds and thousandths, and
        // the colon and slash in "Show: 1/2" become underscores.
        val name = ScreenshotTemplate.buildFileName("%f %Y-%m-%d %wH%wM%wS.%wT %p", "png", "f.mp4", "f", "Show: 1/2", null, 61.25, noon)
        assertEquals("Show_ 1_2 2026-03-04 000101.250 61.png", name)
    }

    @Test
    fun blankResultFallsBack() {
        assertEquals("screenshot.webp", ScreenshotTemplate.buildFileName("..", "webp", null, null, null, null, 0.0, noon))
    }
}
