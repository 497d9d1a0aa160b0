/*
 * Checks that cancel leaves an Idle export untouched, and that during an export it keeps the
 * progress while raising the cancel flag.
 */
package com.torrivex.app.ui.player.clip

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipExportManagerTest {
    @Test
    fun cancelKeepsProgressAndIgnoresIdle() {
        ClipExportManager._state.value = `ClipExportState$Idle`.INSTANCE
        ClipExportManager.cancel()
        assertEquals(`ClipExportState$Idle`.INSTANCE, ClipExportManager.state.value)

        ClipExportManager._state.value = `ClipExportState$Exporting`(0.4f, false)
        ClipExportManager.cancel()
        assertEquals(`ClipExportState$Exporting`(0.4f, true), ClipExportManager.state.value)
        // Reset to Idle because the manager's state is shared and outlives this test.
        ClipExportManager._state.value = `ClipExportState$Idle`.INSTANCE
    }
}
