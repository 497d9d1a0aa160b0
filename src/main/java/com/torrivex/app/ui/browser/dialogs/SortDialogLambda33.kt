/*
 * Builds one small composable fragment (an icon, a label or an icon with a count) that is picked
 * by arity. functionIndex is then used in one of three ways: it picks a variant such as the arrow
 * direction or the tint, it is a string resource id, or it is a number formatted into the text.
 * Both values are fixed when the object is constructed, so each instance always draws the same
 * kind of fragment. invoke passes its two arguments straight to the stored content lambda.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * Small composable pieces used by the browser dialogs, picked by [arity] and
 * parameterised by [functionIndex].
 */
class SortDialogLambda33(
    private val functionIndex: Int,
    private val arity: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The lambda is created once per instance. Because arity and functionIndex are vals, every
     * composition of it takes the same branch.
     */
    private val content: @Composable () -> Unit = {
        when (arity) {
            // Index 0 draws the up arrow. Any other value, including a negative one, draws the
            // down arrow, always at 16dp.
            0 -> {
                Icon(
                    if (functionIndex == 0) {
                        Icons.Shared.KeyboardArrowUp
                    } else {
                        Icons.Shared.KeyboardArrowDown
                    },
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
            1 -> {
                // Index 0 gives Settings and 1 gives Movie. Every other value falls through to
                // Audiotrack. No size modifier is passed here, unlike arity 0.
                when (functionIndex) {
                    0 -> {
                        Icon(
                            Icons.Shared.Settings,
                            contentDescription = null,
                        )
                    }
                    1 -> {
                        Icon(
                            Icons.Shared.Movie,
                            contentDescription = null,
                        )
                    }
                    else -> {
                        Icon(
                            Icons.Shared.Audiotrack,
                            contentDescription = null,
                        )
                    }
                }
            }
            2 -> {
                // The index is shown as plain digits, so 3 renders as "3".
                Text(
                    (functionIndex).toString(),
                    modifier = (Modifier.padding(horizontal = 8.dp, vertical = 4.dp)),
                    color = (MaterialTheme.colorScheme.onSurface),
                    style = (MaterialTheme.typography.labelMedium),
                )
            }
            3 -> {
                // For this arity functionIndex must be a valid string resource id, not a small
                // index. An unknown id makes stringResource throw Resources.NotFoundException.
                Text(
                    stringResource(functionIndex),
                    modifier = (Modifier.padding(horizontal = 6.dp, vertical = 3.dp)),
                    fontSize = (10.sp),
                    fontWeight = (FontWeight.Bold),
                    style = (MaterialTheme.typography.labelSmall),
                )
            }
            4 -> {
                // This matches arity 3 but uses tighter padding and a 9.5sp font.
                Text(
                    stringResource(functionIndex),
                    modifier = (Modifier.padding(horizontal = 6.dp, vertical = 2.5.dp)),
                    fontSize = (9.5.sp),
                    fontWeight = (FontWeight.Bold),
                    style = (MaterialTheme.typography.labelSmall),
                )
            }
            5 -> {
                // The id is used as is, with no format arguments.
                Text(stringResource(functionIndex))
            }
            6 -> {
                val displayText = when {
                    // Index 7 is checked before the formatted branch, so it shows fixed text
                    // instead of a resource.
                    functionIndex == 7 -> {
                        "Console"
                    }
                    else -> {
                        val formatArg = functionIndex
                        // Index 0 selects the tracks-off string and any other index selects the
                        // stats chip. For example, 2 formats 2 into the chip string. The index is
                        // passed as a format argument either way.
                        val stringResId = if (formatArg == 0) {
                            R.string.player_sheets_tracks_off
                        } else {
                            R.string.player_sheets_stats_page_chip
                        }
                        stringResource(stringResId, formatArg)
                    }
                }
                Text(displayText)
            }
            7 -> {
                // The index is the number of minutes formatted into the short-minutes string.
                Text(stringResource(R.string.generic_minutes_short, functionIndex))
            }
            8 -> {
                Row(
                    modifier = (Modifier.padding(horizontal = 6.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterHorizontally),
                ) {
                    Icon(
                        Icons.Shared.Download,
                        contentDescription = null,
                        modifier = (Modifier.size(12.dp)),
                        tint = (MaterialTheme.colorScheme.primary),
                    )
                    val count = functionIndex
                    // Counts of 1000 and above are truncated to whole thousands. For example, 2500
                    // becomes 2.5f, then 2, then "2k", and 1999 becomes "1k". A count of 999 stays
                    // "999".
                    val countText = if (count >= 1000) {
                        "${(count / 1000f).toInt()}k"
                    } else {
                        count.toString()
                    }
                    Text(
                        countText,
                        color = (MaterialTheme.colorScheme.primary),
                        fontWeight = (FontWeight.Bold),
                        style = (MaterialTheme.typography.labelSmall),
                    )
                }
            }
            9 -> {
                Text(stringResource(R.string.online_subtitle_episode, functionIndex))
            }
            10 -> {
                Text(
                    if (functionIndex == 0) {
                        // An index of 0 selects the infinite summary, which takes no argument. Any
                        // other value, such as 5, is formatted into the threshold summary.
                        stringResource(R.string.pref_appearance_watched_threshold_summary_infinite)
                    } else {
                        stringResource(
                            R.string.pref_appearance_watched_threshold_summary,
                            functionIndex,
                        )
                    },
                    color = (MaterialTheme.colorScheme.outline),
                )
            }
            11 -> {
                Icon(
                    Icons.Shared.ExpandLess,
                    contentDescription = "Move Up",
                    tint = (if (functionIndex > 0) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.outline.copy(alpha = 0.38f)
                    }),
                )
            }
            12 -> {
                // Arities 12 to 15 each format the index into one codec filter string: hardware,
                // software, video or audio.
                Text(stringResource(R.string.pref_codecs_filter_hardware, functionIndex))
            }
            13 -> {
                Text(stringResource(R.string.pref_codecs_filter_software, functionIndex))
            }
            14 -> {
                Text(stringResource(R.string.pref_codecs_filter_video, functionIndex))
            }
            15 -> {
                Text(stringResource(R.string.pref_codecs_filter_audio, functionIndex))
            }
            else -> {
                // This is the fallback for any arity outside 0 to 15, for example 16 or -1.
                Box(
                    contentAlignment = (Alignment.Center),
                ) {
                    Icon(
                        Icons.Shared.Tune,
                        contentDescription = null,
                        modifier = (Modifier.size(26.dp)),
                        tint = (if (functionIndex > 0) {
                            MaterialTheme.colorScheme.onPrimaryContainer
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }),
                    )
                }
            }
        }
    }

    // A composable lambda is compiled to a function taking the composer and the changed flags.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (content as (Any?, Any?) -> Any?).invoke(p1, p2)
}
