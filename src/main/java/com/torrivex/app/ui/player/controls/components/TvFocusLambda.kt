/*
 * Renders one of many small Compose UI fragments through a single three-argument function object.
 * The classId is fixed at construction and decides which fragment each call produces. A caller
 * passes three arguments: the value the fragment needs (a scope receiver, a Modifier or a
 * Boolean), a Composer, and an Int. invoke wraps content in a composable lambda and runs it with
 * the last two, so the fragment is emitted into the caller's composition. The fragments are text
 * labels, icon-and-text rows, section headers, an empty state, a tooltip and black backdrops, and
 * these return Unit; classId 0 instead returns a Modifier.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.browser.videolist.videoListTooltipContent
import com.torrivex.app.ui.preferences.SectionHeader
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.utils.device.DeviceFormFactor

// Shared body of several composable lambdas; classId selects which one runs.
@OptIn(ExperimentalMaterial3Api::class)
class TvFocusLambda(
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts the composable wrapper to a plain function taking a Composer and an Int, so it can be
     * called directly with param2 and param3. If param2 is not a Composer or param3 is not an Int,
     * the cast fails with an exception before content runs. Whatever content returns, a Modifier
     * or Unit, is passed back unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? =
        (@Composable { content(param1) } as (Composer, Int) -> Any?)(param2 as Composer, param3 as Int)

    /**
     * Produces the fragment for classId from param1. Each branch first casts param1 to the type it
     * expects, so a wrong type or null throws instead of drawing. Most branches only check the
     * scope receiver and call nothing on it; branch 4 is the one that uses its receiver.
     */
    @Composable
    private fun content(param1: Any?): Any? {
        // The branches are not in numeric order. Any classId without a branch, such as 29 or a
        // negative number, reaches the else branch.
        when (classId) {
            0 -> {
                param1 as Modifier
                val context = LocalContext.current
                // On a television the incoming Modifier gains focusGroup(), so its children are
                // grouped for focus; on any other device the same Modifier comes back untouched.
                // This is the only branch whose result is not Unit, so callers using id 0 must
                // treat the return value as a Modifier.
                val mod = if (DeviceFormFactor.INSTANCE.isTelevision(context)) param1.focusGroup() else param1
                return mod
            }
            5 -> {
                param1 as RowScope
                Text(stringResource(R.string.ui_close))
                return Unit
            }
            12 -> {
                param1 as LazyItemScope
                SectionHeader(stringResource(R.string.downloads_completed_section))
                return Unit
            }
            3 -> {
                param1 as RowScope
                Text(
                    text = stringResource(R.string.storage_permission_grant),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                return Unit
            }
            26 -> {
                param1 as RowScope
                Text(stringResource(R.string.clip_cancel))
                return Unit
            }
            1 -> {
                param1 as RowScope
                // The icon is 18dp with a 6dp gap before the label; branches 22 to 27 use an 8dp
                // gap, and branch 24 uses a 19dp icon.
                Icon(Icons.Shared.Info, null, Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.ui_why_do_i_see_this),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
                return Unit
            }
            7 -> {
                param1 as RowScope
                Text("Cancel")
                return Unit
            }
            22 -> {
                param1 as RowScope
                Icon(Icons.Shared.SkipPrevious, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                // maxLines = 1 keeps this short clip label on one line beside its icon. Branches
                // 23 and 27 do the same.
                Text(
                    text = stringResource(R.string.clip_start_short),
                    maxLines = 1
                )
                return Unit
            }
            4 -> {
                param1 as TooltipScope
                // with(param1) supplies the TooltipScope receiver that PlainTooltip requires; the
                // tooltip body is the shared videoListTooltipContent.
                with(param1) {
                    PlainTooltip(content = videoListTooltipContent)
                }
                return Unit
            }
            24 -> {
                param1 as RowScope
                Icon(Icons.Shared.AspectRatio, null, Modifier.size(19.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.clip_crop))
                return Unit
            }
            14 -> {
                param1 as RowScope
                Text(stringResource(R.string.downloads_remove_entry))
                return Unit
            }
            13 -> {
                param1 as RowScope
                Text(stringResource(R.string.downloads_delete_file))
                return Unit
            }
            10 -> {
                param1 as LazyItemScope
                // The empty state fills the list width and is padded 48dp from the top of its
                // item.
                EmptyState(
                    Icons.Shared.FileDownload,
                    stringResource(R.string.downloads_empty),
                    stringResource(R.string.downloads_empty_hint),
                    Modifier.fillMaxWidth().padding(top = 48.dp)
                )
                return Unit
            }
            17 -> {
                param1 as RowScope
                Text(stringResource(R.string.ui_copy))
                return Unit
            }
            25 -> {
                param1 as RowScope
                Icon(Icons.Shared.Close, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.clip_cancel))
                return Unit
            }
            15 -> {
                param1 as RowScope
                Text(stringResource(R.string.generic_cancel))
                return Unit
            }
            6 -> {
                param1 as RowScope
                Text("Cancel")
                return Unit
            }
            21 -> {
                // Branches 19, 20 and 21 draw the same full-size black rectangle inside an
                // AnimatedVisibilityScope, so any of these ids gives an identical backdrop.
                param1 as AnimatedVisibilityScope
                Box(Modifier.fillMaxSize().background(Color.Black, RectangleShape))
                return Unit
            }
            2 -> {
                param1 as RowScope
                Text(stringResource(R.string.got_it))
                return Unit
            }
            23 -> {
                param1 as RowScope
                Icon(Icons.Shared.SkipNext, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.clip_end_short),
                    maxLines = 1
                )
                return Unit
            }
            18 -> {
                param1 as RowScope
                Text(stringResource(R.string.generic_cancel))
                return Unit
            }
            20 -> {
                param1 as AnimatedVisibilityScope
                Box(Modifier.fillMaxSize().background(Color.Black, RectangleShape))
                return Unit
            }
            19 -> {
                param1 as AnimatedVisibilityScope
                Box(Modifier.fillMaxSize().background(Color.Black, RectangleShape))
                return Unit
            }
            9 -> {
                // Only the ColumnScope cast runs here. A wrong receiver still throws, and a
                // correct one draws nothing.
                param1 as ColumnScope
                return Unit
            }
            28 -> {
                param1 as RowScope
                Text(
                    text = "Search Online",
                    fontWeight = FontWeight.Bold
                )
                return Unit
            }
            11 -> {
                param1 as LazyItemScope
                SectionHeader(stringResource(R.string.downloads_active_section))
                return Unit
            }
            27 -> {
                param1 as RowScope
                Icon(Icons.Shared.ContentCut, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.clip_save),
                    maxLines = 1
                )
                return Unit
            }
            16 -> {
                param1 as RowScope
                Text("Start download")
                return Unit
            }
            8 -> {
                // Here param1 is the value itself rather than a scope. For example, true shows a
                // 16dp check icon tinted onPrimaryContainer, and false shows a 16dp close icon
                // tinted onSurfaceVariant.
                val isSelected = param1 as Boolean
                if (isSelected) {
                    Icon(
                        Icons.Shared.Check,
                        null,
                        Modifier.size(16.dp),
                        MaterialTheme.colorScheme.onPrimaryContainer
                    )
                } else {
                    Icon(
                        Icons.Shared.Close,
                        null,
                        Modifier.size(16.dp),
                        MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                return Unit
            }
            else -> {
                // This is the fallback for every unlisted classId. It still requires a RowScope
                // receiver and shows the generic OK label.
                param1 as RowScope
                Text(stringResource(R.string.generic_ok))
                return Unit
            }
        }
    }
}
