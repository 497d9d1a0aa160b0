/*
 * Sends a four-argument call to one of several unrelated jobs chosen by kind: drawing a read-only
 * checkbox, building a platform selection-behaviors object, or drawing a play/pause icon, a timed
 * segment label or a title row. The composable kinds take their real arguments from p1 and p2 and
 * treat p3 and p4 as the composer and changed flags, which invokeComposable passes to the Compose
 * runtime. The kind is set at construction, so each instance always takes the same branch.
 */
package com.mikepenz.markdown.m3.elements

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.theme.spacing
import com.torrivex.app.ui.theme.spaceXsmall
import dev.valdebex.seeker.Segment
import `is`.xyz.mpv.Utils
import kotlin.coroutines.CoroutineContext

/**
 * kind picks the branch in invoke; 0, 1, 2, 3 and 4 have their own cases, and every other value,
 * negative ones included, falls to the title case.
 */
internal class MarkdownCheckBoxLambda0(private val kind: Int): Function4<Any?, Any?, Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Arguments are cast without checks, so a call whose types do not match its kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val checked = p1 as Boolean
                val modifier = p2 as Modifier
                invokeComposable({ isChecked: Boolean, target: Modifier -> CheckboxCase(isChecked, target) }, checked, modifier, p3, p4)
            }
            1 -> {
                val p1 = p1 as CoroutineContext
                val p2 = p2 as Context
                val p3 = p3 as SelectedTextType
                val p4 = p4 as LocaleList
                // Only this branch returns a value; every other kind returns Unit after composing.
                return PlatformSelectionBehaviorsImpl(p1, p2, p3, p4)
            }
            // Kinds 2 and 3 behave the same, and p1 must still be an AnimatedContentScope even
            // though the content ignores it.
            2, 3 -> {
                val isPlaying = p2 as Boolean
                invokeComposable({ _: AnimatedContentScope, playing: Boolean -> IconCase(playing) }, p1 as AnimatedContentScope, isPlaying, p3, p4)
            }
            4 -> {
                val segment = p2 as Segment
                invokeComposable({ _: AnimatedContentScope, item: Segment -> SegmentCase(item) }, p1 as AnimatedContentScope, segment, p3, p4)
            }
            else -> {
                val text = p2 as String
                invokeComposable({ _: AnimatedContentScope, title: String -> TitleCase(title) }, p1 as AnimatedContentScope, text, p3, p4)
            }
        }
        return Unit
    }

    // The content runs inside a composable body that takes only the composer and the changed flags.
    private fun <A, B> invokeComposable(content: @Composable (A, B) -> Unit, first: A, second: B, composer: Any?, changed: Any?) {
        // Both arguments are captured by the lambda, and p3 and p4 are cast here to the composer
        // and the Int flags.
        invokeComposable(composer as Composer, changed as Int, @Composable { content(first, second) })
    }

    @Composable
    private fun CheckboxCase(checked: Boolean, modifier: Modifier) {
        // onCheckedChange is null, so the checkbox shows its state but does not react to taps,
        // while the semantics block still reports On or Off from checked.
        Checkbox(
            onCheckedChange = null,
            modifier = modifier.semantics(mergeDescendants = false) {
                toggleableState = ToggleableState(checked)
            },
            checked = checked,
        )
    }

    @Composable
    private fun IconCase(isPlaying: Boolean) {
        // Shows Pause while playing and PlayArrow otherwise, at 26dp in the onSurface color.
        val icon = if (isPlaying) Icons.Shared.Pause else Icons.Shared.PlayArrow
        Icon(
            icon,
            null,
            Modifier.size(26.dp),
            MaterialTheme.colorScheme.onSurface
        )
    }

    @Composable
    private fun SegmentCase(segment: Segment) {
        // remember is keyed on the Int value, so starts that convert to the same Int reuse the
        // cached prettyTime string instead of formatting it again.
        val roundedStart = segment.start.toInt();
        val startText = remember(roundedStart) { Utils.prettyTime(roundedStart) }

        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.spaceXsmall, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = startText,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = "•",
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The name stays on one line and scrolls as a marquee, with Ellipsis also set as its
            // overflow.
            Text(
                text = segment.name,
                modifier = Modifier.basicMarquee(),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    @Composable
    private fun TitleCase(title: String) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // An empty title leaves only the dimmed "x" suffix, which is drawn in the smaller
            // labelMedium style at 70% alpha with 1dp of spacing.
            Text(
                text = title,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.bodyMedium.copy(),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = "x",
                modifier = Modifier
                    .padding(start = 1.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium.copy(),
            )
        }
    }
}
