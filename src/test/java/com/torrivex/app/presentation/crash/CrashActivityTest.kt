package com.torrivex.app.presentation.crash

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The crash screen as the uncaught-exception handler opens it: the trace and the share button are shown and Restart starts the app again. */
@RunWith(RobolectricTestRunner::class)
class CrashActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theTraceIsShownAndRestartOpensTheLauncherActivity() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, CrashActivity::class.java).putExtra(CrashActivity.EXTRA_CRASH_LOG, "java.lang.IllegalStateException: boom")
        ActivityScenario.launch<CrashActivity>(intent).use { scenario ->
            rule.onNode(hasText("IllegalStateException: boom", substring = true)).assertExists()
            rule.onNodeWithText(context.getString(R.string.crash_screen_share)).assertExists()
            rule.onNodeWithText(context.getString(R.string.crash_screen_restart)).performClick()
            scenario.onActivity { activity ->
                assertEquals("com.torrivex.app.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
                assertEquals(true, activity.isFinishing)
            }
        }
    }
}
