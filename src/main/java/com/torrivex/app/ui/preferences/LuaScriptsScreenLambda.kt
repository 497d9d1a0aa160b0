/*
 * Maps an integer chosen at construction to one of thirty fixed pieces of preferences UI and emits
 * it through the composer passed to invoke. invoke is the only entry point: it switches on classId
 * and forwards the composer and the changed flags, untouched, to one private method. Every private
 * method has the same shape: it asks composer.shouldExecute whether to run, using the low two bits
 * of changed, and either emits content or calls skipToGroupEnd. Text entries pass a string to
 * Text_Nvy7gAk, icon entries pass an Icons.Shared vector and an optional label to Icon_ww6aTOc,
 * and some read colours or typography from _localMaterialTheme. No state is held besides classId.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.padding_VpY3zN4
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.Icon_ww6aTOc

// Shared composable content lambdas, picked by the index passed at construction.
internal class LuaScriptsScreenLambda(private val classId: Int) : Function2<GapComposer, Int, Unit> {
    /**
     * The Int argument reaches each method as its changed parameter. Because classId is fixed at
     * construction, one instance always produces the same entry, however many times it is invoked.
     */
    override fun invoke(composer: GapComposer, intValue: Int) {
        // Indices 0 to 28 each map to their own method; for example, classId 5 selects
        // SwipeSubtitlesToSeekDialogTitle. Any other value, such as 29, 100 or -1, falls through
        // to EditLabel. An out-of-range index therefore never throws here but shows the edit
        // label.
        when (classId) {
            0 -> ScriptsSectionTitle(composer, intValue)
            1 -> BrightnessGestureTitle(composer, intValue)
            2 -> VolumeGestureTitle(composer, intValue)
            3 -> PinchToZoomTitle(composer, intValue)
            4 -> PinchToZoomSubtitlesTitle(composer, intValue)
            5 -> SwipeSubtitlesToSeekDialogTitle(composer, intValue)
            6 -> SwipeSubtitlesInvertDirectionTitle(composer, intValue)
            7 -> CenterSwipeUpGestureTitle(composer, intValue)
            8 -> SwipeSubtitlesInvertDirectionSummary(composer, intValue)
            9 -> HorizontalSwipeSensitivityTitle(composer, intValue)
            10 -> HoldForMultipleSpeedTitle(composer, intValue)
            11 -> DoubleTapSeekDurationTitle(composer, intValue)
            // Index 12 calls a method whose body is identical to index 11, with the same string
            // resource and arguments, so both indices produce the same text.
            12 -> DoubleTapSeekDurationLabel(composer, intValue)
            13 -> LibraryInsightsTitle(composer, intValue)
            // Indices 14, 15, 20 and 26 all draw Icons.Shared.ArrowBack. They differ only in
            // whether R.string.back is passed as the label and whether the secondary colour is
            // used.
            14 -> ArrowBackIcon(composer, intValue)
            15 -> SecondaryBackIcon(composer, intValue)
            16 -> HelpIcon(composer, intValue)
            17 -> ShareIcon(composer, intValue)
            18 -> DeleteIcon(composer, intValue)
            19 -> SaveIcon(composer, intValue)
            20 -> BackIcon(composer, intValue)
            21 -> CreateScriptIcon(composer, intValue)
            // Indices 17 and 22 both draw Icons.Shared.Share with the same label; 22 adds the
            // onSurfaceVariant tint.
            22 -> VariantShareIcon(composer, intValue)
            23 -> EditIcon(composer, intValue)
            24 -> MediaServersTitle(composer, intValue)
            25 -> AddAnotherServerDescription(composer, intValue)
            26 -> SecondaryArrowBackIcon(composer, intValue)
            27 -> ActiveServerBadge(composer, intValue)
            // Index 28 is the last explicit case; the else branch after it takes every remaining
            // value.
            28 -> MoreOptionsIcon(composer, intValue)
            else -> EditLabel(composer, intValue)
        }
    }

    private fun ScriptsSectionTitle(composer: GapComposer, changed: Int) {
        // The gate reads only the two low bits of changed. changed = 2 gives (2 and 3) == 2, so
        // the Boolean is false and the Int is 0; changed = 3 gives 1 and true; changed = 0 gives 0
        // and true. The same expression is repeated in every method below.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // The theme comes from composer.consume(_localMaterialTheme) cast to
            // MaterialTheme.Values. If a different type were provided for that key, the cast would
            // throw ClassCastException; the same cast recurs wherever an entry reads a colour or
            // style.
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_scripts, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall, composer, 0, 0, 131070)
        } else {
            // When the gate declines, nothing is emitted and the call goes to skipToGroupEnd
            // instead. Every method keeps this same if/else pairing.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Plain text entries like this one pass null for the style and 0L as the third argument. That
     * is the slot MediaServersTitle and AddAnotherServerDescription fill with a theme colour.
     */
    private fun BrightnessGestureTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_brightness, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The arguments match the brightness entry; only the string resource differs.
     */
    private fun VolumeGestureTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_volume, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * This is the first of two pinch-to-zoom labels; index 4 uses the subtitles variant of the
     * resource.
     */
    private fun PinchToZoomTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_pinch_to_zoom, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun PinchToZoomSubtitlesTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_pinch_to_zoom_subtitles, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The label comes from the swipe-subtitles-to-seek-dialog resource, with plain text arguments.
     */
    private fun SwipeSubtitlesToSeekDialogTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_swipe_subtitles_to_seek_dialog, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun SwipeSubtitlesInvertDirectionTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_swipe_subtitles_invert_direction, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun CenterSwipeUpGestureTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_enable_center_swipe_up_gesture, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * This is the only summary string among the gesture entries. It sits at index 8, between the
     * title entries at 7 and 9.
     */
    private fun SwipeSubtitlesInvertDirectionSummary(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_swipe_subtitles_invert_direction_summary, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The label comes from the horizontal swipe sensitivity resource, with the same plain
     * arguments as the other gesture titles.
     */
    private fun HorizontalSwipeSensitivityTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_horizontal_swipe_sensitivity, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun HoldForMultipleSpeedTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_gestures_hold_for_multiple_speed, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The body is identical to DoubleTapSeekDurationLabel below.
     */
    private fun DoubleTapSeekDurationTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_double_tap_seek_duration, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun DoubleTapSeekDurationLabel(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_player_double_tap_seek_duration, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * This is the only entry that passes a literal string instead of a resource, so its text does
     * not go through the string tables. It also passes 6 where resource-based text entries pass 0.
     */
    private fun LibraryInsightsTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk("Library insights", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Passes null as the label, whereas BackIcon at index 20 passes R.string.back. Its trailing
     * integers also differ from those of the labelled icons.
     */
    private fun ArrowBackIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.ArrowBack, null, null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Combines the back label with the theme's secondary colour, which is read at call time from
     * _localMaterialTheme.
     */
    private fun SecondaryBackIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.ArrowBack, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary, composer, 0, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Labelled icons such as this one pass 0L for the tint. That is the argument CreateScriptIcon,
     * VariantShareIcon and EditIcon fill from colorScheme.
     */
    private fun HelpIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Info, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_help, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same vector and label as VariantShareIcon, but without a tint.
     */
    private fun ShareIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Share, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_share, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws Icons.Shared.Delete with R.string.delete as its label and no tint.
     */
    private fun DeleteIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Delete, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.delete, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The save action draws Icons.Shared.Check with the R.string.ui_save label.
     */
    private fun SaveIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Check, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_save, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * This is the labelled, untinted ArrowBack variant.
     */
    private fun BackIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.ArrowBack, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws Icons.Shared.Add tinted with onPrimary, labelled with the create-new-script string.
     */
    private fun CreateScriptIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Add, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_create_new_script, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary, composer, 0, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Tinted with onSurfaceVariant, the same colour EditIcon uses.
     */
    private fun VariantShareIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Share, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_share, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant, composer, 0, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shares its R.string.ui_edit label with EditLabel, the default branch.
     */
    private fun EditIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.Edit, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_edit, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant, composer, 0, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Reads the theme twice, once for colorScheme.primary and once for typography.headlineSmall.
     * It also passes FontWeight.ExtraBold as a separate argument alongside the style.
     */
    private fun MediaServersTitle(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_media_servers_title, composer)
            val headlineSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
            // The title and style are computed before this call. The colour is read inline, so all
            // three theme lookups happen on every run that passes the gate.
            Text_Nvy7gAk(title, null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, 0L, null, FontWeight.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 1572864, 0, 131002)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Uses colorScheme.outline as the text colour with no style, which is why the third argument
     * is not 0L here.
     */
    private fun AddAnotherServerDescription(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_add_another_server_desc, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Unlabelled like ArrowBackIcon, but tinted with the secondary colour; it passes 48 like
     * ArrowBackIcon rather than 0.
     */
    private fun SecondaryArrowBackIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.ArrowBack, null, null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary, composer, 48, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Label, style and colour are each resolved into a local first, then passed to Text_Nvy7gAk
     * with Modifier.padding_VpY3zN4(6.0f, 2.0f).
     */
    private fun ActiveServerBadge(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val label = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_active, composer)
            val labelSmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelSmall
            val onPrimary = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary
            Text_Nvy7gAk(label, Modifier.padding_VpY3zN4(6.0f, 2.0f), onPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 48, 0, 131064)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws Icons.Shared.MoreVert labelled with R.string.pref_server_more_options, with no tint.
     */
    private fun MoreOptionsIcon(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Icon_ww6aTOc(Icons.Shared.MoreVert, PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_more_options, composer), null, 0L, composer, 0, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Reached for every classId outside 0 to 28, and shows the R.string.ui_edit text with plain
     * arguments.
     */
    private fun EditLabel(composer: GapComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_edit, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
