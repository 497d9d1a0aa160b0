/*
 * Runs the video list's copy and move work on real temporary files and checks how name collisions
 * are resolved. transfer builds the suspend block from the operation type, the application
 * context, the source paths and the destination path, then runs it to completion.
 */
package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.utils.media.CopyPasteOps.OperationType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CopyMoveSelectionTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Suppress("UNCHECKED_CAST")
    private fun transfer(type: OperationType, files: List<File>, destination: File) = runBlocking {
        val block = VideoListScreenContent7(
            mutableStateOf(type), ApplicationProvider.getApplicationContext(), ArrayList(files.map { it.path }) as ArrayList<Int>,
            destination.path, null, 0,
        ) as suspend CoroutineScope.() -> Unit
        // coroutineScope gives the block its CoroutineScope receiver and waits for any child
        // coroutines it launches.
        coroutineScope { block() }
    }

    @Test
    fun copyKeepsSourcesAndRenamesOnCollisionMoveRemovesThem() {
        val a = File(tmp.newFolder("src"), "a.mp4").apply { writeText("one") }
        val dest = tmp.newFolder("dest")
        // A file already named a.mp4 in the destination forces the copy to pick another name.
        File(dest, "a.mp4").writeText("old")

        transfer(OperationType.Copy, listOf(a), dest)
        assertEquals("one", a.readText())
        assertEquals("old", File(dest, "a.mp4").readText())
        // The first copy gets " (1)" before the extension, and the original keeps its content.
        assertEquals("one", File(dest, "a (1).mp4").readText())

        transfer(OperationType.Move, listOf(a), dest)
        assertFalse(a.exists())
        // "a (1).mp4" is now taken too, so the move lands as "a (2).mp4" and deletes its source.
        assertEquals("one", File(dest, "a (2).mp4").readText())
    }
}
