/*
 * Supplies small pieces of Compose UI for the preference screens: plain labels, summaries in the
 * outline colour, one bold section header, and three icons tinted from the theme. Each instance is
 * fixed to one piece by the integer given at construction. Callers use it as a two-argument
 * function, passing the current composer and an Int of change flags while composing. Every branch
 * does the same thing in order: cast both arguments, ask the composer whether the body must run,
 * then either emit one Text or Icon or skip to the end of the group. Every call returns Unit, and
 * the instance holds no state besides its selector.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.Icon

/**
 * Composable content (titles, summaries and icons) for the preference screens;
 * [classId] selects which piece is drawn.
 */
internal class DecoderPreferencesScreenLambda(
    private val classId: Int
) : Function2<Any, Any, Any?> {

    /**
     * Switches on classId once per call to get its result. p1 must be a GapComposer and p2 a boxed
     * Int; otherwise the casts throw ClassCastException before anything is emitted. The same
     * instance can be invoked on every recomposition, so each branch only emits UI and changes
     * nothing stored here.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // Selectors 0 through 28 each have their own branch. Any other value, whether negative or
        // above 28, reaches the else branch and draws the media-next label.
        return when (this.classId) {
            0 -> {
                // The cast fails at run time if the caller passes anything other than a
                // GapComposer as the first argument.
                val composer = p1 as GapComposer
                // changed carries flag bits from the caller. Only its two lowest bits are read,
                // one of them twice.
                val changed = p2 as Int
                // The second argument is false only when the two low bits equal 2. For example,
                // changed = 6 gives 6 and 3 = 2, so it is false. changed = 0, 1 or 3 makes it
                // true. The lowest bit alone is passed as the first argument, so changed = 1
                // passes 1.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_debanding_title, composer),
                        composer = composer
                    )
                } else {
                    // When the body does not run, the group's earlier output is reused rather than
                    // emitted again. The branch still returns Unit below.
                    composer.skipToGroupEnd()
                }
                // Unit is returned as the Any result whether the Text was emitted or skipped.
                Unit
            }

            // Title half of a pair; branch 2 draws the matching summary for the same preference.
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The label is resolved through the composer each time the body runs, so
                    // nothing about the text is cached in this object.
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_yuv420p_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Summary text for the preference titled by branch 1.
            2 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Summaries read the theme through composer.consume at composition time and
                    // use its outline colour instead of Text's default colour. The cast assumes
                    // the local holds a MaterialTheme.Values.
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_decoder_yuv420p_summary, composer),
                        color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Plain title with no paired summary in this class.
            3 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Title half of the pair completed by branch 5.
            4 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_in_4k_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same styling as the summary in branch 2: theme outline colour, no other
                    // overrides.
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_anime4k_in_4k_summary, composer),
                        color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // The only branch that sets a size: the clear icon is fixed at 28 dp. Branches 12 and
            // 18 leave size to Icon's own default.
            6 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Tinted with the theme's error colour, like the remove icon in branch 12. Its
                    // description reuses the clear-all label string rather than a separate one.
                    Icon(
                        icon = Icons.Shared.Clear,
                        description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_clear_all, composer),
                        modifier = Modifier.size(28.dp),
                        composer = composer,
                        tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Title of a confirmation; branch 8 supplies the message shown with it.
            7 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_clear_all_confirm_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Message text paired with the confirmation title in branch 7.
            8 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_clear_all_confirm_message, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Title and name label for adding a marker; branch 11 supplies the literal marker
            // text.
            9 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_add_marker_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_marker_name, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A fixed literal instead of a string resource, so it reads the same in every
                    // locale and never goes through the composer lookup.
                    Text(
                        text = ".nomedia",
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Remove icon whose description reuses the shared delete string.
            12 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The error tint is read from the theme on each run, so it follows theme
                    // changes on recomposition like every other themed branch here.
                    Icon(
                        icon = Icons.Shared.RemoveCircle,
                        description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.delete, composer),
                        composer = composer,
                        tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.error
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Branches 13, 14 and 15 draw the select-all, invert and deselect-all labels as plain
            // text with no styling arguments.
            13 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.select_all, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            14 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.invert_selection, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.deselect_all, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // The only header-style branch: primary colour, headlineSmall typography and ExtraBold
            // weight together.
            16 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The theme local is consumed twice, once for the colour and once for the
                    // typography. Both reads come from the same composer during the same run.
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture, composer),
                        color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        style = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall,
                        fontWeight = FontWeight.ExtraBold,
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            17 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_seek_label, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Back arrow tinted with the theme's secondary colour, the only branch that uses that
            // colour.
            18 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Passes a null description, unlike the icons in branches 6 and 12, which both
                    // resolve one from resources.
                    Icon(
                        icon = Icons.Shared.ArrowBack,
                        description = null as String?,
                        composer = composer,
                        tint = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Plain label for the double-tap seek area width; branches 20 and 21 then label the
            // left and right double-tap settings.
            19 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_double_tap_seek_area_width_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            20 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_double_tap_left_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            21 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_double_tap_right_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Title half of a pair; branch 23 draws the summary in the outline colour.
            22 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_use_single_tap_for_center_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            23 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_use_single_tap_for_center_summary, composer),
                        color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Title half of a pair; branch 25 draws its summary with the same outline styling as
            // branches 2, 5 and 23.
            24 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_center_vertical_subtitle_position_title, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            25 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_center_vertical_subtitle_position_summary, composer),
                        color = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Plain label for horizontal swipe to seek, with no paired summary here.
            26 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_horizontal_swipe_to_seek, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Branches 27 and 28 and the else branch label the previous, play and next media
            // gesture options in that order.
            27 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_media_previous, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            28 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_media_play, composer),
                        composer = composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Besides selector 29, this branch also serves any unmatched selector, so an
                // out-of-range value still draws the next label instead of failing.
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(
                        text = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_media_next, composer),
                        composer = composer
                    )
                } else {
                    // As in every branch, skipping here keeps the next label from the previous run
                    // instead of emitting it again.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
