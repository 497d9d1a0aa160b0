package com.torrivex.app.ui.securefolder

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.preferences.AiIntegrationScreen
import com.torrivex.app.ui.utils.LocalBackStack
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

@RunWith(RobolectricTestRunner::class)
class SecureFolderGateScreenTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: MpvRxDatabase

    @Before
    fun setUp() {
        db = MpvRxDatabase.build(app)
        val preferences = SecureFolderPreferences(AndroidPreferenceStore(app)).apply { setPin("2468") }
        val repository = SecureFolderRepository(app, db.secureMediaDao())
        startKoin { modules(module { single { preferences }; single { repository } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun theFolderOpensOnlyAfterTheRightPin() {
        val backStack = NavBackStack<NavKey>(AiIntegrationScreen, SecureFolderGateScreen)
        rule.setContent {
            CompositionLocalProvider(LocalBackStack provides backStack) { SecureFolderGateScreen.Content() }
        }
        val verify = rule.onAllNodes(hasText(app.getString(R.string.secure_folder_verify)) and hasClickAction())[0]

        rule.onAllNodes(hasSetTextAction())[0].performTextInput("1111")
        verify.performClick()
        rule.onAllNodesWithText(app.getString(R.string.secure_folder_error_incorrect_pin))[0].assertExists()
        rule.runOnIdle { assertEquals(SecureFolderGateScreen, backStack.last()) }

        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("2468")
        verify.performClick()
        rule.runOnIdle { assertEquals(listOf(AiIntegrationScreen, SecureFolderScreen), backStack.toList()) }
    }
}
