package com.torrivex.app.ui.preferences

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.update.Release
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @get:Rule
    val rule = run {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        startKoin { androidContext(app) }
        createAndroidComposeRule<ComponentActivity>()
    }

    @After
    fun tearDown() = stopKoin()

    private fun release(code: Int?) = Release("v$code", "1.$code", code, "## Fixes\n- one", "", 0L, null, 10L)

    @Test
    fun anOfferedReleaseIsKeptPendingOnlyWhenItsCodeIsNewer() {
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides NavBackStack<NavKey>(AboutScreen)) { AboutScreen.Content() }
        }
        val updates = ViewModelProvider(rule.activity)[UpdateViewModel::class.java]
        updates._updateState.value = UpdateViewModel.UpdateState.Available(release(42))
        rule.waitForIdle()
        assertEquals(42, LocalPreferences.getUpdateVersionCode())
        assertEquals("Fixes\n• one", LocalPreferences.getPendingChangelog())
        updates._updateState.value = UpdateViewModel.UpdateState.Available(release(41))
        rule.waitForIdle()
        assertEquals(42, LocalPreferences.getUpdateVersionCode())
        updates._updateState.value = UpdateViewModel.UpdateState.Available(release(43))
        rule.waitForIdle()
        assertEquals(43, LocalPreferences.getUpdateVersionCode())
    }
}
