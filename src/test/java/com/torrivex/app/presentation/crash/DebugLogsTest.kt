/*
 * Tests the logcat helpers: parseLogcat turns threadtime-style text into entries against a fixed
 * current time, buildDebugLogText prints them back, and shareDebugLogs starts an intent carrying
 * the export in its EXTRA_INTENT. The share test reads that nested intent to see whether the text
 * went inline or as a file.
 */
package com.torrivex.app.presentation.crash

import android.app.Activity
import android.content.Intent
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugLogsTest {
    /**
     * A fixed current time early in January; parseLogcat needs it because logcat lines carry month
     * and day but no year.
     */
    private val now = Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 1, 10, 0, 0) }.timeInMillis

    @Test
    fun logcatIsParsedAndFormattedBackForExport() {
        val entries = parseLogcat(
            """
            --------- beginning of main
            12-31 23:59:58.123  1234  1250 F libc    : Fatal signal 6
            01-01 09:59:59.000  1234  1234 I Player  : loaded file
                at com.example.Foo
            """.trimIndent(),
            now,
        )
        // The separator line yields no entry, level F is read as Error, and the indented line is
        // joined to the entry above it.
        assertEquals(listOf(DebugLogLevel.Error, DebugLogLevel.Info), entries.map { it.level })
        // December logs seen on the first of January belong to the previous year.
        assertEquals(2025, Calendar.getInstance().apply { timeInMillis = entries[0].time }.get(Calendar.YEAR))
        assertEquals("loaded file\n    at com.example.Foo", entries[1].message)
        // The export joins pid/tid and level/tag and writes the parsed Error as E, so the F from
        // the source comes back as E.
        assertEquals(
            "12-31 23:59:58.123 1234/1250 E/libc: Fatal signal 6\n01-01 09:59:59.000 1234/1234 I/Player: loaded file\n    at com.example.Foo",
            buildDebugLogText(entries, includeDeviceInfo = false),
        )
    }

    @Test
    fun sharingShortLogsSendsTheirTextAndLongLogsAFile() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val entries = parseLogcat("01-01 09:59:59.000  1234  1234 I Player  : loaded file", now)
        shareDebugLogs(context, entries)
        val shared = shadowOf(context).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(buildDebugLogText(entries, true), shared.getStringExtra(Intent.EXTRA_TEXT))

        // 6000 copies of one entry are long enough that the export goes as a file: EXTRA_TEXT is
        // absent and EXTRA_STREAM is set.
        shareDebugLogs(context, List(6000) { entries[0] })
        val file = shadowOf(context).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(null, file.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(true, file.hasExtra(Intent.EXTRA_STREAM))
    }
}
