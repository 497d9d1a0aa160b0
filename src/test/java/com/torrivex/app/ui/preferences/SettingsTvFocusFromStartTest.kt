/*
 * Checks that when the device is treated as a television, the settings list pane on a wide screen
 * is wrapped in exactly one focus group. The test forces the cached television flag before opening
 * settings. It then climbs from one list row's layout node up to the root, counting the layouts
 * whose modifiers include a focus group element. The flag is a shared cache, so it is reset to
 * null after the test.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import com.torrivex.app.utils.device.DeviceFormFactor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start on a large television screen: the settings list pane is one D-pad focus group (tvFocusGroup through TvFocusLambda 0). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "sw800dp-w1280dp-h800dp")
class SettingsTvFocusFromStartTest {
    @get:Rule
    val rule = startRule()

    @After
    fun resetFormFactorCache() { DeviceFormFactor.cachedTelevisionFeature = null }

    @Test
    fun onTelevisionTheSettingsListPaneIsAFocusGroup() {
        // Set before settings opens so the screens read it when they first compose.
        DeviceFormFactor.cachedTelevisionFeature = true
        rule.openSettingsFromHome()
        val entry = ApplicationProvider.getApplicationContext<Application>().getString(R.string.pref_decoder_summary)
        // Starting from a row's text and climbing parentInfo up to the root counts every focus
        // group around that row, not only the nearest one, so nested groups would push the count
        // above one.
        var layout: LayoutInfo? = rule.onAllNodes(hasText(entry))[0].fetchSemanticsNode().layoutInfo
        var groups = 0
        while (layout != null) {
            // The modifier element is matched by its simple class name.
            if (layout.getModifierInfo().any { it.modifier.javaClass.simpleName == "FocusGroupElement" }) groups++
            layout = layout.parentInfo
        }
        assertEquals(1, groups)
    }
}
