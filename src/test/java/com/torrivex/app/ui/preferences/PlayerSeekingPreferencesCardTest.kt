/*
 * Composes only the seeking card and checks its precise seeking row. While the owned set contains
 * hr-seek, taps on the row leave the stored preference unchanged. Once the set is empty, a tap
 * flips the stored value.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The 3000dp height lets the whole card compose without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PlayerSeekingPreferencesCardTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = PlayerPreferences(AndroidPreferenceStore(app))

    @Test
    fun preciseSeekingIsLockedWhileMpvConfOwnsHrSeek() {
        // Held in Compose state, so setting it to empty recomposes the card with the lock lifted.
        var owned by mutableStateOf(setOf("hr-seek"))
        rule.setContent { ProvidePreferenceLocals { PlayerSeekingPreferencesCard(preferences, owned, 0)() } }
        val title = app.getString(R.string.pref_player_use_precise_seeking)
        // Reading the value first makes both checks hold whatever the store already had.
        val before = preferences.usePreciseSeeking.get()
        rule.onAllNodes(hasText(title))[0].performClick()
        // The value is unchanged after the tap, which shows the row is locked.
        rule.runOnIdle { assertEquals(before, preferences.usePreciseSeeking.get()) }
        owned = emptySet()
        rule.onAllNodes(hasText(title))[0].performClick()
        rule.runOnIdle { assertEquals(!before, preferences.usePreciseSeeking.get()) }
    }
}
