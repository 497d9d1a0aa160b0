/*
 * Runs CrashActivity under Robolectric in two ways: launched directly with a crash log extra, and
 * reached through App's uncaught-exception handler after MainActivity starts. Both check through
 * the Compose rule that the trace text is on screen; the first also clicks Restart and inspects
 * the intent it starts. The second swaps in a SecurityManager while the exception is thrown and
 * clears the global state it touched (security manager, Koin, default handler) in a finally block
 * so later tests start without it.
 */
package com.torrivex.app.presentation.crash

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.MainActivity
import com.torrivex.app.R
import java.security.Permission
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The crash screen as the uncaught-exception handler opens it: the trace and the share button are shown and Restart starts the app again. */
@RunWith(RobolectricTestRunner::class)
class CrashActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theTraceIsShownAndRestartOpensTheLauncherActivity() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The log in the extra is what the screen shows; the assertion below matches only part of
        // it.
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

    /** From the start: App installs the handler, so an exception no one catches opens the crash screen with its trace. */
    @Test
    @Config(application = App::class)
    fun anUncaughtExceptionAfterTheStartOpensTheCrashScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The handler ends the process after starting the screen; here the exit is refused instead.
        val refuseExit = object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            // Throwing here makes the handler's exit call fail instead of ending the JVM running
            // the tests; checkPermission is overridden empty so every other permission check
            // passes.
            override fun checkExit(status: Int): Unit = throw SecurityException("exit $status")
        }
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                System.setSecurityManager(refuseExit)
                // Thrown on a new thread so it reaches the default uncaught handler instead of the
                // test thread; join waits until the handler has run.
                thread { throw IllegalStateException("boom") }.join()
                // Restored before the scenario closes so its teardown runs without the refusing
                // manager; the finally block repeats this in case launch or join throws.
                System.setSecurityManager(null)
            }
        } finally {
            System.setSecurityManager(null)
            // App's start set up Koin and the handler, both global, so they are cleared here and
            // the next test starts without them.
            stopKoin()
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
        // Drains the activities started on the application until the crash screen's intent
        // appears; first throws if the sequence ends without one.
        val crash = generateSequence { shadowOf(context as Application).nextStartedActivity }.first { it.component?.className == CrashActivity::class.java.name }
        // The captured intent is launched to render the screen with the trace the handler put in
        // it.
        ActivityScenario.launch<CrashActivity>(crash).use {
            rule.onNode(hasText("IllegalStateException: boom", substring = true)).assertExists()
        }
    }
}
