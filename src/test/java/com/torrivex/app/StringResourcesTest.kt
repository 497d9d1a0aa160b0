package com.torrivex.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun progressFormatTakesDoneTotalAndPercent() {
        // SecureFolderProgressDialogSlots passes (done, total, percent) as Integers.
        assertEquals("2 of 5 (40%)", res.getString(R.string.secure_folder_progress_format, 2, 5, 40))
    }

    @Test
    fun renamePluralPicksOneOrMany() {
        // The rename action passes the count twice: to pick the form and to format it.
        assertEquals("Rename 1 file", res.getQuantityString(R.plurals.rename_files_action, 1, 1))
        assertEquals("Rename 3 files", res.getQuantityString(R.plurals.rename_files_action, 3, 3))
    }
}
