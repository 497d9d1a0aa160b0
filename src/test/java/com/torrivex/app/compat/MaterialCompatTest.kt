/*
 * Composes a header through the same low-level Material and runtime entry points that other
 * screens call directly. It then checks that the text and the icon are shown and that the text
 * follows a state flow. Header reads the theme's onSurface color from the composer and collects
 * title, so writing title.value recomposes it with the new string.
 */
package com.torrivex.app.compat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.ui.icons.AppIcon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jdk7.AutoCloseableKt
import kotlin.uuid.UuidKt
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The R8-named calls of the post-compiler screens, made with the call shapes of the first commit. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MaterialCompatTest {
    @get:Rule
    val rule = createHostedComposeRule()

    /**
     * This is the only state the composition reads. The test writes it after the first checks, and
     * the last assertion passes only if collectAsState picked up that write.
     */
    private val title = MutableStateFlow("Now playing")

    @Composable
    private fun Header() {
        val composer = currentComposer
        // As PlayerControlsLambda36: bold centred text in the theme's onSurface, defaults by real position.
        val onSurface = composer.consume(_localMaterialTheme).colorScheme.onSurface
        // collectAsState subscribes through the composer passed in, so a later value of title
        // recomposes Header.
        val text = AutoCloseableKt.collectAsState(title, composer).value
        TextKt.Text_Nvy7gAk(
            text, null, onSurface, 0L, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0, false,
            0, 0, MaterialTheme.typography.titleLarge, composer, 1572864, 0, 129978,
        )
        // As MpvHelpScreenLambda's info icon: modifier defaulted ($default 4).
        UuidKt.Icon_ww6aTOc(AppIcon(Icons.Filled.Info), "Info", null, 0L, composer, 48, 12)
    }

    @Test
    fun rendersTextAndIconAndFollowsTheFlow() {
        // MaterialTheme supplies the theme that Header's consume call and MaterialTheme.typography
        // read, so Header must run inside it.
        rule.setContent { MaterialTheme { Header() } }
        rule.onNodeWithText("Now playing").assertIsDisplayed()
        rule.onNodeWithContentDescription("Info").assertIsDisplayed()
        title.value = "Paused"
        rule.onNodeWithText("Paused").assertIsDisplayed()
    }
}
