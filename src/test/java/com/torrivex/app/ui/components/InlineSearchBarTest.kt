/*
 * Composes InlineSearchBar with every argument given positionally, including the current composer
 * and two integers. It checks that typing reaches the query callback and the IME action hands the
 * same text to the submit callback.
 */
package com.torrivex.app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import com.torrivex.app.createHostedComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InlineSearchBarTest {
    @get:Rule
    val rule = createHostedComposeRule()

    @Test
    fun compiledCallFormTypesIntoTheQueryAndSubmits() {
        // Held in state, so the query callback's write recomposes the bar with the new text.
        var query by mutableStateOf("")
        val submitted = mutableListOf<String>()
        val placeholder: @Composable () -> Unit = { Text("Search videos") }
        rule.setContent {
            // The form the video list's top bar uses: its flags, and defaults for the last two parameters.
            InlineSearchBar(query, { q: String -> query = q }, { q: String -> submitted += q }, Modifier, Modifier, placeholder, null, null,
                RoundedCornerShape(28.dp), 6.dp, null, currentComposer, 819662208, 3072)
        }
        // The placeholder is shown while the query is empty.
        rule.onNodeWithText("Search videos").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("dune")
        // The IME action must submit the query typed so far.
        rule.onNode(hasSetTextAction()).performImeAction()

        // "dune" reached both callbacks, and the submit callback ran exactly once.
        assertEquals("dune", query)
        assertEquals(listOf("dune"), submitted)
    }
}
