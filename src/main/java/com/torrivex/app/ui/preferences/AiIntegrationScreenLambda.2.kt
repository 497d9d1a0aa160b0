package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.UuidKt

// Shared composable content for preference rows; classId picks which text or icon is drawn.
class AiIntegrationScreenLambda(private val classId: Int) :
    Function2<Any?, Any?, Any> {
    /**
     * Called with p1 as the GapComposer and p2 as an Int; any other argument types fail the casts
     * with an exception before anything is drawn. Every branch returns Unit, so a caller can
     * ignore the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Only 0 is handled here. Every other id goes to the inner when, so an id means the same
        // thing whichever level matches it.
        when (classId) {
            0 -> {
                // p1 must be a GapComposer; this cast throws for null or any other type.
                val composer = p1 as GapComposer
                // p2 must be a non-null Int. A null or boxed non-Int value makes this cast throw.
                val intValue = p2 as Int
                // Both arguments come from the low bits of p2. For p2 = 2 the call gets (0,
                // false), for p2 = 3 it gets (1, true), and for p2 = 0 it gets (0, true). Only the
                // pattern where the low two bits equal 2 passes false as the second argument.
                if (composer.shouldExecute(
                        intValue and 1,
                        (intValue and 3) != 2
                    )
                ) {
                    // This is the summary line for the AI search preference. Like every summary
                    // row here, it takes its colour from the theme's outline colour, while title
                    // rows pass 0L and keep the default colour.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_ai_search_summary, composer),
                        null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138
                    )
                } else {
                    // When shouldExecute returns false, nothing is emitted and the composer skips
                    // to the end of the current group. The content drawn last time is kept instead
                    // of being re-emitted.
                    composer.skipToGroupEnd()
                }
                // The declared return type is Any, not Any?, so the branch has to return a
                // non-null value; Unit satisfies that.
                return Unit
            }
            else -> {
                // Ids 1 to 28 each have their own branch below. Any id not listed, including
                // negative values, reaches the final else.
                when (classId) {
                    // This is the title row for AI rename. It passes no colour, so the text uses
                    // the default colour rather than a theme colour.
                    1 -> {
                        // These are the same cast rules as branch 0. A wrong composer type or a
                        // non-Int p2 throws here.
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        // This check uses the same bit test as branch 0. A p2 whose low two bits
                        // equal 2 sends the call to skipToGroupEnd.
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_ai_rename_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            // When the check fails, nothing is emitted and the previous content of
                            // this group stays as it was.
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for speech-to-text, with the default text colour.
                    2 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_stt_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for speech-to-text. It differs from its title row
                    // only by the string and by reading the theme's outline colour.
                    3 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            // The outline colour is read from the theme during composition, so it
                            // follows the current colour scheme instead of being a fixed value.
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_stt_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the speech-to-text output format, with no summary
                    // branch of its own.
                    4 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_stt_output_format_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the speech-to-text provider. Branch 6 draws the
                    // summary for it.
                    5 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_stt_provider_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for the speech-to-text provider, drawn in the
                    // theme's outline colour.
                    6 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_stt_provider_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the heading for the appearance section. It is the only text branch
                    // that sets a style, a font weight and the primary colour.
                    7 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            // The string is resolved before the theme is read. Both lookups happen
                            // in the same composition pass, so they see the same resources and
                            // theme.
                            val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_title, composer)
                            // headlineSmall comes from the current theme's typography, so the
                            // heading size follows the theme rather than a fixed size.
                            val headlineSmall: TextStyle =
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                            // The text gets the theme's primary colour and FontWeight.ExtraBold
                            // along with the headlineSmall style. The theme is read a second time
                            // here for the colour.
                            TextKt.Text_Nvy7gAk(
                                title,
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                                0L,
                                null,
                                FontWeight.ExtraBold,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                headlineSmall,
                                composer,
                                24576 shl 6,
                                0,
                                131002
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This branch draws a string from the ui_ resource group rather than a pref_
                    // one, with the default colour.
                    8 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_delete_folder_all_contents, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the only branch that draws an icon instead of text. It uses
                    // Icons.Shared.ArrowBack tinted with the theme's secondary colour.
                    9 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            // The tint is read from the theme at composition time, so the arrow
                            // follows the current colour scheme.
                            UuidKt.Icon_ww6aTOc(
                                Icons.Shared.ArrowBack,
                                null,
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                                composer,
                                48,
                                4
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for showing video thumbnails. Branch 11 draws its
                    // summary.
                    10 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_show_video_thumbnails_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for showing video thumbnails, drawn in the theme's
                    // outline colour.
                    11 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_show_video_thumbnails_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for thumbnail generation, with the default colour and
                    // no summary branch.
                    12 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_thumbnail_generation_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for thumbnail quality, with the default colour and no
                    // summary branch.
                    13 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_thumbnail_quality_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for thumbnail position, with the default colour and no
                    // summary branch.
                    14 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_thumbnail_position_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for selecting by tapping a thumbnail. Branch 16 draws
                    // its summary.
                    15 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_tap_thumbnail_to_select_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for selecting by tapping a thumbnail, drawn in the
                    // theme's outline colour.
                    16 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_tap_thumbnail_to_select_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the unplayed old video label. Its summary is
                    // branch 26, not the next id.
                    17 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_show_unplayed_old_video_label_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for showing network thumbnails. Branch 19 draws its
                    // summary.
                    18 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_show_network_thumbnails_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for showing network thumbnails, drawn in the theme's
                    // outline colour.
                    19 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_show_network_thumbnails_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the music navigation entry. Branch 21 draws its
                    // summary.
                    20 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_music_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for the music navigation entry, drawn in the theme's
                    // outline colour.
                    21 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_music_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the recents navigation entry. Branch 23 draws its
                    // summary.
                    22 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_recents_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for the recents navigation entry, drawn in the
                    // theme's outline colour.
                    23 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_recents_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the playlists navigation entry. Branch 25 draws
                    // its summary.
                    24 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_playlists_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for the playlists navigation entry, drawn in the
                    // theme's outline colour.
                    25 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_playlists_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for the unplayed old video label, paired with the
                    // title in branch 17.
                    26 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_show_unplayed_old_video_label_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the title row for the network navigation entry. Branch 28 draws its
                    // summary.
                    27 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_network_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // This is the summary row for the network navigation entry, drawn in the
                    // theme's outline colour.
                    28 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_network_summary, composer),
                                null,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262138
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    else -> {
                        // Id 29 lands here, but so does any id not listed above, such as -1 or
                        // 100. An unexpected id therefore draws this title instead of failing.
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        // This check uses the same bit test as the other branches. When it fails,
                        // the group is skipped and the earlier content is kept.
                        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                            TextKt.Text_Nvy7gAk(
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_nav_jellyfin_title, composer),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        } else {
                            composer.skipToGroupEnd()
                        }
                        // This returns Unit like every other branch, so the caller always gets a
                        // non-null result.
                        return Unit
                    }
                }
            }
        }
    }
}
