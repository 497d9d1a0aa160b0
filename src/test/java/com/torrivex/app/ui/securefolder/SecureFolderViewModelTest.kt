/*
 * Tests the secure folder view model and repository against a real database and fresh preferences
 * built for each test. Both are registered in Koin, so a view model built from the Application
 * alone resolves them. The tests cover the PIN gate's steps, moving a video in and restoring it,
 * and a move in which some of the files are missing. Work the view model does on the main looper
 * only runs when awaitMain pumps that looper. Every model created is recorded so tearDown can
 * cancel it before the database closes.
 */
package com.torrivex.app.ui.securefolder

import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.securefolder.SecureFolderViewModel.GateStep
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecureFolderViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: MpvRxDatabase
    private lateinit var preferences: SecureFolderPreferences
    private lateinit var repository: SecureFolderRepository
    /**
     * Each test adds its models here; tearDown cancels all of them.
     */
    private val models = mutableListOf<SecureFolderViewModel>()

    @Before
    fun setUp() {
        // The database comes first because the repository is built on its DAO.
        db = MpvRxDatabase.build(app)
        preferences = SecureFolderPreferences(AndroidPreferenceStore(app))
        repository = SecureFolderRepository(app, db.secureMediaDao())
        // Koin serves these exact instances, so the test and the view model share them.
        startKoin { modules(module { single { preferences }; single { repository } }) }
    }

    @After
    fun tearDown() {
        // The models' collectors of the database would otherwise outlive it and fail in a later test.
        models.forEach { it.viewModelScope.cancel() }
        // Stopping Koin lets the next test's startKoin run, since startKoin throws if a context is
        // already started.
        stopKoin()
        db.close()
    }

    /**
     * Polls up to 500 times, running the queued main-looper work and then sleeping 10 ms, which is
     * about five seconds plus the work itself, and throws if the condition never holds.
     */
    private fun awaitMain(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun setupUnlockAndRecoverThePin() {
        val vm = SecureFolderViewModel(app).also(models::add)
        // With no PIN stored, the gate starts at setup.
        vm.ensureGateInitialized()
        assertEquals(GateStep.SETUP_PIN, vm.gateStep.value)

        var opened = 0
        // "12" is rejected for having too few digits, and the callback does not run, so opened
        // stays 0 until the valid setup below raises it to 1.
        vm.submitSetup("12", "Pet?", "Rex") { opened++ }
        assertEquals(app.getString(com.torrivex.app.R.string.secure_folder_error_pin_min_digits), vm.gateError.value)
        vm.submitSetup("1234", "Pet?", "Rex") { opened++ }
        assertEquals(1, opened)

        // Asking again once a PIN exists moves the gate to PIN entry.
        vm.ensureGateInitialized()
        assertEquals(GateStep.ENTER, vm.gateStep.value)
        // A wrong PIN sets an error and leaves opened at 1; the right one raises it to 2.
        vm.tryUnlock("9999") { opened++ }
        assertEquals(1, opened)
        assertEquals(app.getString(com.torrivex.app.R.string.secure_folder_error_incorrect_pin), vm.gateError.value)
        vm.tryUnlock("1234") { opened++ }
        assertEquals(2, opened)

        vm.forgotPin()
        assertEquals(GateStep.ANSWER_QUESTION, vm.gateStep.value)
        assertFalse(vm.setNewPinAfterQuestion("Max"))
        assertEquals(GateStep.ANSWER_QUESTION, vm.gateStep.value)
        // "  rEX " matches the stored "Rex", so the answer is compared after trimming and without
        // regard to case.
        assertTrue(vm.setNewPinAfterQuestion("  rEX "))
        assertEquals(GateStep.CHOOSE_NEW_PIN, vm.gateStep.value)
        var saved: Boolean? = null
        // The callback reports true, the gate returns to entry, and only the new PIN verifies
        // after this.
        vm.changePin("5678") { saved = it }
        assertEquals(true, saved)
        assertEquals(GateStep.ENTER, vm.gateStep.value)
        assertTrue(preferences.verifyPin("5678"))
        assertFalse(preferences.verifyPin("1234"))
    }

    @Test
    fun movedVideoIsHiddenListedAndRestoredToItsFolder() {
        val folder = File(app.cacheDir, "Movies").apply { mkdirs() }
        val original = File(folder, "clip.mp4").apply { writeText("frames") }
        val video = Video(
            7L, "clip", "clip.mp4", original.path, Uri.fromFile(original), 1000L, "0:01", 6L, "6 B", 0L, 0L,
            "video/mp4", "b", "Movies", 0, 0, 0f, "",
        )
        // The file is moved before any view model exists, so the list can only come from the
        // database.
        val moved = runBlocking { repository.moveIn(app, listOf(video)) }.getOrThrow()
        assertEquals(listOf(7L), moved.succeededIds)
        // Moving in removes the original file from its folder.
        assertFalse(original.exists())

        val vm = SecureFolderViewModel(app).also(models::add)
        awaitMain { vm.secureMedia.value.size == 1 }
        val entity = vm.secureMedia.value.single()
        assertEquals("frames", File(entity.secureFilePath).readText())
        // The copy lies under filesDir/secure_folder and holds the same bytes.
        assertTrue(File(entity.secureFilePath).startsWith(File(app.filesDir, "secure_folder")))

        // Selecting one entry turns selection mode on.
        vm.toggleSelection(entity.id)
        awaitMain { vm.isInSelectionMode.value }
        vm.restoreSelected()
        // operationResult stays null until the restore finishes, so waiting on it orders the
        // checks that follow.
        awaitMain { vm.operationResult.value != null }
        assertTrue(vm.secureMedia.value.isEmpty())
        assertEquals("frames", original.readText())
        // After the restore, the list is empty, the original is back, the secure copy is deleted
        // and the selection is cleared.
        assertFalse(File(entity.secureFilePath).exists())
        assertTrue(vm.selectedIds.value.isEmpty())
    }

    @Test
    fun aMissingFileIsReportedAsFailedAndTheRestStillMove() {
        val present = File(app.cacheDir, "a.mp4").apply { writeText("a") }
        fun video(id: Long, file: File) = Video(
            id, file.nameWithoutExtension, file.name, file.path, Uri.fromFile(file), 0L, "", 1L, "", 0L, 0L,
            "video/mp4", "b", "f", 0, 0, 0f, "",
        )
        val result = runBlocking {
            // The missing file comes first, so the test shows that a failure does not stop the
            // file after it from moving.
            repository.moveIn(app, listOf(video(1L, File(app.cacheDir, "gone.mp4")), video(2L, present)))
        }.getOrThrow()
        assertEquals(listOf(2L), result.succeededIds)
        assertEquals(listOf(1L), result.failedIds)
        // The progress state records an error even though one of the moves succeeded.
        assertNotNull(repository.progress.value.error)
        assertEquals(1, runBlocking { repository.getAll() }.size)
    }
}
