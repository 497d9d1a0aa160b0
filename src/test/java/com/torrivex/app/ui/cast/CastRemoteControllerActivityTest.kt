/*
 * Launches CastRemoteControllerActivity under a plain Application and checks that the stop-casting
 * button cancels position polling, clears the job and finishes the activity.
 */
package com.torrivex.app.ui.cast

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torrivex.app.R
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastRemoteControllerActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<CastRemoteControllerActivity>()

    @Test
    fun stopCastingEndsThePositionPollingAndClosesTheRemote() {
        val activity = compose.activity
        // The job never completes on its own, so only cancellation can end it. It runs on the
        // controller's own scope.
        val polling = activity.controller.scope.launch { awaitCancellation() }
        activity.controller.positionPollingJob = polling
        compose.onNodeWithText(activity.getString(R.string.cast_stop)).performClick()
        compose.waitForIdle()
        // After the click the job is cancelled, the field is null and the activity is finishing.
        assertTrue(polling.isCancelled)
        assertNull(activity.controller.positionPollingJob)
        assertTrue(activity.isFinishing)
    }
}
