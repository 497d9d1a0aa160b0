package com.torrivex.app

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Shadows.shadowOf

/**
 * createComposeRule() hosts content in ComponentActivity, which the app's manifest does not declare.
 * effectContext = Dispatchers.Main resumes effect coroutines on the main thread, as the app does.
 */
fun createHostedComposeRule(effectContext: CoroutineContext = EmptyCoroutineContext): ComposeContentTestRule {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    return createComposeRule(effectContext)
}
