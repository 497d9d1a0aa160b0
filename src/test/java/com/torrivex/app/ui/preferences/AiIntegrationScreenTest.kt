package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The AI settings' subtitle translation card. */
@RunWith(RobolectricTestRunner::class)
class AiIntegrationScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AndroidPreferenceStore(app)

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { AiPreferences(store) }
                single<Json> { Json }
                single { AiService(app, get(), get(), emptyMap()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun turningTranslationOnTheFirstTimeShowsTheNotice() {
        AiPreferences(store).enabled.set(true)
        val backStack = NavBackStack<NavKey>(PreferencesScreen, AiIntegrationScreen)
        rule.setContent { CompositionLocalProvider(LocalBackStack provides backStack) { AiIntegrationScreen.Content() } }
        val title = app.getString(R.string.pref_enable_translation_title)
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performScrollTo().performClick()
        rule.onNodeWithText(app.getString(R.string.ui_subtitle_translation_can_be_a_bit_messy), substring = true).assertExists()
        assertEquals(true, AiPreferences(store).subtitleTranslationEnabled.get())
        rule.onNodeWithText(app.getString(R.string.generic_ok)).performClick()
        rule.runOnIdle { assertEquals(false, AiPreferences(store).subtitleTranslationFirstTime.get()) }
    }
}
