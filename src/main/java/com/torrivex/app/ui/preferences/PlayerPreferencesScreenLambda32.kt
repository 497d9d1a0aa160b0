/*
 * Supplies the content of many small preference-screen slots through one function type. The
 * constructor's classId picks one composable lambda, and invoke forwards its three arguments to
 * that lambda. Branches taking RowScope draw button or dialog labels. Branches taking
 * LazyItemScope draw headers or labels inside a lazy list. Branches taking a value turn it into an
 * AnnotatedString. The classId is fixed at construction, so every call on one instance reaches the
 * same branch, and the caller must pass a first argument of that branch's type.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.IntroSegmentProvider
import com.torrivex.app.preferences.PlayerClockFormat
import com.torrivex.app.preferences.PortraitPlaybackControlsPosition
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode
import com.torrivex.app.ui.player.NotificationStyle
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat

/**
 * Ids 0 to 28 each select a branch. Any other value, including a negative one, selects the final
 * cancel label drawn in medium weight.
 */
class PlayerPreferencesScreenLambda32(
    val classId: Int,
) : (Any?, Any?, Any?) -> Any?, (Any?) -> Any? {
    /**
     * The form a list row's valueToText takes (a plain function of the value): id 0 labels a
     * screenshot format with its title; other ids label the value as text.
     */
    override fun invoke(p0: Any?): Any? = when (classId) {
        0 -> AnnotatedString((p0 as ScreenshotFormat).title)
        else -> AnnotatedString(p0.toString())
    }

    /**
     * p0 is the branch's own argument (a scope or the value to label), and p1 and p2 pass through
     * unchanged. The result is what the chosen lambda returns: an AnnotatedString for the value
     * branches and Unit for those that only emit Text.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The branches have different parameter types, so the chosen lambda is held as Any until
        // the cast below.
        val content: Any = when (classId) {
            // Uses the format's title directly, without reading a string resource.
            0 -> @Composable { format: ScreenshotFormat ->
                AnnotatedString(format.title)
            }
            // Every scope branch ignores its scope; the scope only gives the lambda the shape that
            // the calling row or list expects.
            1 -> @Composable { _: LazyItemScope ->
                PreferenceSectionHeader(title = stringResource(id = R.string.pref_section_overlays))
            }
            2 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = R.string.pref_video_mini_player_dependency_confirm))
            }
            3 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = R.string.generic_cancel))
            }
            4 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = R.string.ui_save))
            }
            // This header also passes a settingsSearchTarget built from a different string id than
            // its title, so the target does not follow the header text.
            5 -> @Composable { _: LazyItemScope ->
                PreferenceSectionHeader(
                    title = stringResource(id = R.string.pref_section_subtitle_search),
                    modifier = settingsSearchTarget(R.string.pref_subtitle_search_title),
                )
            }
            6 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = android.R.string.ok))
            }
            // Cases 7 and 8 differ only in their string; both draw a small primary-coloured label
            // with 8 dp of vertical padding.
            7 -> @Composable { _: LazyItemScope ->
                Text(
                    text = stringResource(R.string.ui_free_sources),
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            8 -> @Composable { _: LazyItemScope ->
                Text(
                    text = stringResource(R.string.ui_paid_sources),
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            9 -> @Composable { _: LazyItemScope ->
                PreferenceSectionHeader(
                    title = stringResource(id = R.string.general),
                    modifier = settingsSearchTarget(R.string.pref_subtitles),
                )
            }
            10 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = R.string.delete), color = MaterialTheme.colorScheme.error)
            }
            11 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = android.R.string.cancel))
            }
            12 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = android.R.string.ok))
            }
            13 -> @Composable { _: LazyItemScope ->
                PreferenceSectionHeader(
                    title = stringResource(id = R.string.pref_section_subtitle_fonts),
                )
            }
            // -1 is reserved and shows the custom string. Any other value, including 0 or a
            // negative, is shown as seconds, so 10 becomes "10s".
            14 -> @Composable { value: Int ->
                if (value == -1) {
                    AnnotatedString(stringResource(R.string.pref_gesture_double_tap_custom))
                } else {
                    AnnotatedString("${value}s")
                }
            }
            // There is no range check: 50 shows "50%" and 150 shows "150%".
            15 -> @Composable { value: Int ->
                AnnotatedString("$value%")
            }
            // Cases 16 to 21 label each value with its own displayName, so that text does not come
            // from resources here.
            16 -> @Composable { mode: PlayerClockFormat ->
                AnnotatedString(mode.displayName)
            }
            17 -> @Composable { position: PortraitPlaybackControlsPosition ->
                AnnotatedString(position.displayName)
            }
            // Follows the same -1 rule as case 14, but other values are passed as the argument of
            // a formatted string resource, which supplies the unit.
            18 -> @Composable { value: Int ->
                if (value == -1) {
                    AnnotatedString(stringResource(R.string.pref_gesture_double_tap_custom))
                } else {
                    AnnotatedString(stringResource(R.string.pref_time_ms_summary, value))
                }
            }
            19 -> @Composable { style: NotificationStyle ->
                AnnotatedString(style.displayName)
            }
            20 -> @Composable { provider: IntroSegmentProvider ->
                AnnotatedString(provider.displayName)
            }
            21 -> @Composable { mode: OnlineSubtitleSearchMode ->
                AnnotatedString(mode.displayName)
            }
            // Cases 22 and 23 draw generic_cancel exactly as case 3 does.
            22 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = R.string.generic_cancel))
            }
            23 -> @Composable { _: RowScope ->
                Text(text = stringResource(id = R.string.generic_cancel))
            }
            // Cases 24, 25, 27 and 28 share bold titleMedium styling; case 26 uses medium weight
            // and bodyMedium instead.
            24 -> @Composable { _: RowScope ->
                Text(
                    text = stringResource(R.string.secure_folder_verify),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            25 -> @Composable { _: RowScope ->
                Text(
                    text = stringResource(R.string.generic_cancel),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            26 -> @Composable { _: RowScope ->
                Text(
                    text = stringResource(R.string.secure_folder_forgot_pin),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            27 -> @Composable { _: RowScope ->
                Text(
                    text = stringResource(R.string.secure_folder_finish_setup),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            28 -> @Composable { _: RowScope ->
                Text(
                    text = stringResource(R.string.secure_folder_next),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            else -> @Composable { _: RowScope ->
                Text(
                    text = stringResource(R.string.generic_cancel),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        // A composable lambda taking one argument is compiled to take (argument, composer, changed flags).
        @Suppress("UNCHECKED_CAST")
        return (content as (Any?, Any?, Any?) -> Any?).invoke(p0, p1, p2)
    }
}
