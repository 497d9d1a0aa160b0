/*
 * Supplies the composable slots of a settings screen (headings, row titles, grey summaries and
 * icons for AI, translation, speech-to-text, appearance, navigation and import/export rows) from
 * one Function2 class whose only state is the immutable id fixed at construction. Each call to
 * invoke passes the composer and an Int of flags. Ids 0 to 28 are handled in invoke itself, and
 * larger ids are shifted down by 29 and handed to invokeRows. Every branch follows the same steps:
 * cast both arguments, ask shouldExecute whether to run, then either emit exactly one Text or Icon
 * or call skipToGroupEnd. Theme colours and typography are looked up through the composer on each
 * run and never stored in the object.
 */
package com.torrivex.app.ui.preferences

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.UuidKt

/**
 * Composable content lambdas of the AI integration screen; [id] selects which one runs.
 */
class AiIntegrationScreenLambda(@JvmField val id: Int) : Function2<Any?, Any?, Unit> {

    /**
     * This is the lambda body. Both parameters arrive untyped, so each branch recovers the
     * composer and the flags by casting, and a caller passing anything else gets an exception at
     * the cast rather than a silent no-op. The value returned by invokeRows is dropped because
     * this override returns Unit.
     */
    override fun invoke(obj: Any?, obj2: Any?) {
        // Ids from 29 on are the second set of row texts (AI, speech-to-text, appearance), numbered from 0 there.
        if (id >= 29) { invokeRows(id - 29, obj, obj2); return }
        // Ids 0 to 28 each own one branch that always draws the same element. Because the id is
        // fixed per instance, a given object only ever renders one slot.
        when (id) {
            // Id 0 is the AI section heading. Headings differ from row labels in three arguments:
            // colorScheme.primary as the colour, FontWeight.ExtraBold, and
            // typography.headlineSmall as the style. Ids 5 and 36 repeat this shape.
            0 -> {
                // A first argument that is not a GapComposer throws ClassCastException here,
                // before anything is emitted.
                val gapComposer = obj as GapComposer
                // The flags must be a non-null Int, and only their two lowest bits are read below.
                val intValue = obj2 as Int
                // Worked example: flags 6 (binary 110) give bit 0 = 0 and (6 and 3) = 2, so false
                // is passed as the second argument. Flags 3 give 1 and true. From these two values
                // shouldExecute decides whether the body runs this time or the group is skipped.
                if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The label is fetched through the composer on every run of the body, so this
                    // object holds nothing about the text between recompositions.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_section_ai_title, gapComposer)
                    // The theme comes from the composition local _localMaterialTheme and is cast
                    // to MaterialTheme.Values; a provided value of another type makes the cast
                    // throw. It is consumed twice: once here for typography and once inside the
                    // call for the colour.
                    val textStyle = (gapComposer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    // ExtraBold is passed as its own argument, separate from the headlineSmall
                    // style given later in the same call.
                    val fontWeight = FontWeight.ExtraBold
                    // The trailing Ints must stay in step with which optional arguments are given.
                    // Heading calls pass 1572864 and 131002, plain labels pass 0 and 262142, and
                    // outline-coloured summaries pass 0 and 262138.
                    TextKt.Text_Nvy7gAk(stringResource, null, (gapComposer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, gapComposer, 1572864, 0, 131002)
                } else {
                    // Skipping leaves the Text composed on an earlier pass as it is; this path
                    // does no new text or theme lookup.
                    gapComposer.skipToGroupEnd()
                }
            }
            // Id 1 is the summary line for the log-dump option. It is drawn in colorScheme.outline
            // so that it reads as secondary text under a title.
            1 -> {
                val gapComposer2 = obj as GapComposer
                val intValue2 = obj2 as Int
                if (gapComposer2.shouldExecute(intValue2 and 1, (intValue2 and 3) != 2)) {
                    // Passing a real colour instead of 0L is why the last argument here is 262138
                    // and not the 262142 used by uncoloured labels.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced_dump_logs_summary, gapComposer2), null, (gapComposer2.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer2, 0, 0, 262138)
                } else {
                    // This is the same skip path as every other branch; only the element drawn
                    // differs between ids.
                    gapComposer2.skipToGroupEnd()
                }
            }
            // Id 2 is the export-settings title in the default text style; its summary text is id
            // 8.
            2 -> {
                val gapComposer3 = obj as GapComposer
                val intValue3 = obj2 as Int
                if (gapComposer3.shouldExecute(intValue3 and 1, (intValue3 and 3) != 2)) {
                    // Every styling argument is left at 0L or null, so nothing in this call
                    // overrides colour, weight or style.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_export_settings_title, gapComposer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer3, 0, 0, 262142)
                } else {
                    gapComposer3.skipToGroupEnd()
                }
            }
            // Id 3 is the title of the notice that an app-language change needs a restart; id 4
            // holds the matching message text.
            3 -> {
                val gapComposer4 = obj as GapComposer
                val intValue4 = obj2 as Int
                if (gapComposer4.shouldExecute(intValue4 and 1, (intValue4 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_app_language_restart_title, gapComposer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer4, 0, 0, 262142)
                } else {
                    gapComposer4.skipToGroupEnd()
                }
            }
            // Id 4 is the body text of that restart notice, in the same plain style as id 3.
            4 -> {
                val gapComposer5 = obj as GapComposer
                val intValue5 = obj2 as Int
                if (gapComposer5.shouldExecute(intValue5 and 1, (intValue5 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_app_language_restart_message, gapComposer5), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer5, 0, 0, 262142)
                } else {
                    gapComposer5.skipToGroupEnd()
                }
            }
            // Id 5 is the Advanced section heading, built exactly like id 0 with only the resource
            // id changed.
            5 -> {
                val gapComposer6 = obj as GapComposer
                val intValue6 = obj2 as Int
                if (gapComposer6.shouldExecute(intValue6 and 1, (intValue6 and 3) != 2)) {
                    val stringResource2 = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced, gapComposer6)
                    val textStyle2 = (gapComposer6.consume(_localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                    val fontWeight2 = FontWeight.ExtraBold
                    TextKt.Text_Nvy7gAk(stringResource2, null, (gapComposer6.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, 0L, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle2, gapComposer6, 1572864, 0, 131002)
                } else {
                    gapComposer6.skipToGroupEnd()
                }
            }
            // Id 6 is a back-arrow icon tinted colorScheme.secondary. Ids 13 and 38 draw the
            // identical icon, so changing the back arrow's look means editing all three branches.
            6 -> {
                val gapComposer7 = obj as GapComposer
                val intValue7 = obj2 as Int
                if (gapComposer7.shouldExecute(intValue7 and 1, (intValue7 and 3) != 2)) {
                    // Icons.Shared.ArrowBack comes from the app's Icons object. The trailing 48
                    // and 4 are the same in every Icon call in this class.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.ArrowBack, null, null, (gapComposer7.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary, gapComposer7, 48, 4)
                } else {
                    gapComposer7.skipToGroupEnd()
                }
            }
            // Id 7 is a FileUpload icon tinted colorScheme.primary, unlike the back arrows, which
            // use secondary.
            7 -> {
                val gapComposer8 = obj as GapComposer
                val intValue8 = obj2 as Int
                if (gapComposer8.shouldExecute(intValue8 and 1, (intValue8 and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FileUpload, null, null, (gapComposer8.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, gapComposer8, 48, 4)
                } else {
                    gapComposer8.skipToGroupEnd()
                }
            }
            // Id 8 is the export-settings summary in outline colour, the counterpart of the id 2
            // title.
            8 -> {
                val gapComposer9 = obj as GapComposer
                val intValue9 = obj2 as Int
                if (gapComposer9.shouldExecute(intValue9 and 1, (intValue9 and 3) != 2)) {
                    // The outline colour marks this as a summary; only the resource id separates
                    // this call from id 11's.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_export_settings_summary, gapComposer9), null, (gapComposer9.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer9, 0, 0, 262138)
                } else {
                    gapComposer9.skipToGroupEnd()
                }
            }
            // Id 9 is the import-settings title; id 11 is its summary and id 10 draws a
            // FileDownload icon.
            9 -> {
                val gapComposer10 = obj as GapComposer
                val intValue10 = obj2 as Int
                if (gapComposer10.shouldExecute(intValue10 and 1, (intValue10 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_import_settings_title, gapComposer10), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer10, 0, 0, 262142)
                } else {
                    gapComposer10.skipToGroupEnd()
                }
            }
            // Id 10 is a FileDownload icon tinted primary, with the same call shape as id 7.
            10 -> {
                val gapComposer11 = obj as GapComposer
                val intValue11 = obj2 as Int
                if (gapComposer11.shouldExecute(intValue11 and 1, (intValue11 and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(Icons.Shared.FileDownload, null, null, (gapComposer11.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.primary, gapComposer11, 48, 4)
                } else {
                    gapComposer11.skipToGroupEnd()
                }
            }
            // Id 11 is the import-settings summary in outline colour.
            11 -> {
                val gapComposer12 = obj as GapComposer
                val intValue12 = obj2 as Int
                if (gapComposer12.shouldExecute(intValue12 and 1, (intValue12 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_import_settings_summary, gapComposer12), null, (gapComposer12.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer12, 0, 0, 262138)
                } else {
                    gapComposer12.skipToGroupEnd()
                }
            }
            // Id 12 is the audio-language title, a plain label with no summary branch in this
            // class.
            12 -> {
                val gapComposer13 = obj as GapComposer
                val intValue13 = obj2 as Int
                if (gapComposer13.shouldExecute(intValue13 and 1, (intValue13 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_audio_language_title, gapComposer13), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer13, 0, 0, 262142)
                } else {
                    gapComposer13.skipToGroupEnd()
                }
            }
            // Id 13 is another secondary-tinted back arrow, identical to id 6 and id 38.
            13 -> {
                val gapComposer14 = obj as GapComposer
                val intValue14 = obj2 as Int
                if (gapComposer14.shouldExecute(intValue14 and 1, (intValue14 and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(Icons.Shared.ArrowBack, null, null, (gapComposer14.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary, gapComposer14, 48, 4)
                } else {
                    gapComposer14.skipToGroupEnd()
                }
            }
            // Id 14 is the enable-translation title; id 15 is its outline summary.
            14 -> {
                val gapComposer15 = obj as GapComposer
                val intValue15 = obj2 as Int
                if (gapComposer15.shouldExecute(intValue15 and 1, (intValue15 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_enable_translation_title, gapComposer15), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer15, 0, 0, 262142)
                } else {
                    gapComposer15.skipToGroupEnd()
                }
            }
            // Id 15 is the summary for the translation toggle, drawn in outline colour.
            15 -> {
                val gapComposer16 = obj as GapComposer
                val intValue16 = obj2 as Int
                if (gapComposer16.shouldExecute(intValue16 and 1, (intValue16 and 3) != 2)) {
                    // As with the other summaries, colorScheme.outline is read from the consumed
                    // theme each time this body runs.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_enable_translation_summary, gapComposer16), null, (gapComposer16.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer16, 0, 0, 262138)
                } else {
                    gapComposer16.skipToGroupEnd()
                }
            }
            // Id 16 is the title for overriding instructions, in plain style.
            16 -> {
                val gapComposer17 = obj as GapComposer
                val intValue17 = obj2 as Int
                if (gapComposer17.shouldExecute(intValue17 and 1, (intValue17 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_override_instructions_title, gapComposer17), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer17, 0, 0, 262142)
                } else {
                    gapComposer17.skipToGroupEnd()
                }
            }
            // Id 17 is the label for the custom rename prompt; the instruction text for AI file
            // renaming is id 18.
            17 -> {
                val gapComposer18 = obj as GapComposer
                val intValue18 = obj2 as Int
                if (gapComposer18.shouldExecute(intValue18 and 1, (intValue18 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_rename_prompt_label, gapComposer18), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer18, 0, 0, 262142)
                } else {
                    gapComposer18.skipToGroupEnd()
                }
            }
            // Id 18 is the instruction text for AI file renaming, in plain style.
            18 -> {
                val gapComposer19 = obj as GapComposer
                val intValue19 = obj2 as Int
                if (gapComposer19.shouldExecute(intValue19 and 1, (intValue19 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_instructions_for_ai_file_renaming, gapComposer19), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer19, 0, 0, 262142)
                } else {
                    gapComposer19.skipToGroupEnd()
                }
            }
            // Id 19 is the label for the custom translation prompt; the matching instruction text
            // is id 21.
            19 -> {
                val gapComposer20 = obj as GapComposer
                val intValue20 = obj2 as Int
                if (gapComposer20.shouldExecute(intValue20 and 1, (intValue20 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_translation_prompt_label, gapComposer20), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer20, 0, 0, 262142)
                } else {
                    gapComposer20.skipToGroupEnd()
                }
            }
            // Id 20 is the summary under the AI rename title (id 30, classId 1 in invokeRows),
            // drawn in outline colour.
            20 -> {
                val gapComposer21 = obj as GapComposer
                val intValue21 = obj2 as Int
                if (gapComposer21.shouldExecute(intValue21 and 1, (intValue21 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_ai_rename_summary, gapComposer21), null, (gapComposer21.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer21, 0, 0, 262138)
                } else {
                    gapComposer21.skipToGroupEnd()
                }
            }
            // Id 21 is the instruction text for AI subtitle translation, with no colour or style
            // set.
            21 -> {
                val gapComposer22 = obj as GapComposer
                val intValue22 = obj2 as Int
                if (gapComposer22.shouldExecute(intValue22 and 1, (intValue22 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_instructions_for_ai_subtitle_translation, gapComposer22), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer22, 0, 0, 262142)
                } else {
                    gapComposer22.skipToGroupEnd()
                }
            }
            // Id 22 is the label for the custom format prompt; id 23 holds its instructions for
            // formatting subtitle search queries.
            22 -> {
                val gapComposer23 = obj as GapComposer
                val intValue23 = obj2 as Int
                if (gapComposer23.shouldExecute(intValue23 and 1, (intValue23 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_custom_format_prompt_label, gapComposer23), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer23, 0, 0, 262142)
                } else {
                    gapComposer23.skipToGroupEnd()
                }
            }
            // Id 23 is the instruction text for formatting search queries, a plain label.
            23 -> {
                val gapComposer24 = obj as GapComposer
                val intValue24 = obj2 as Int
                if (gapComposer24.shouldExecute(intValue24 and 1, (intValue24 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_instructions_for_formatting_subtitle_search_queries, gapComposer24), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer24, 0, 0, 262142)
                } else {
                    gapComposer24.skipToGroupEnd()
                }
            }
            // Id 24 is the translation section label. It is drawn as a plain label, not in the
            // heading style of ids 0 and 5.
            24 -> {
                val gapComposer25 = obj as GapComposer
                val intValue25 = obj2 as Int
                if (gapComposer25.shouldExecute(intValue25 and 1, (intValue25 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_translation_section, gapComposer25), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer25, 0, 0, 262142)
                } else {
                    gapComposer25.skipToGroupEnd()
                }
            }
            // Id 25 is a warning built from two parts rather than from one resource.
            25 -> {
                val gapComposer26 = obj as GapComposer
                val intValue26 = obj2 as Int
                if (gapComposer26.shouldExecute(intValue26 and 1, (intValue26 and 3) != 2)) {
                    // The first argument is the localized resource text, and the second is a fixed
                    // English literal that never goes through the resource lookup. What reaches
                    // the screen is whatever `IntIntPair$$ExternalSyntheticOutline0`.m returns for
                    // that pair.
                    TextKt.Text_Nvy7gAk(`IntIntPair$$ExternalSyntheticOutline0`.m(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_subtitle_translation_can_be_a_bit_messy, gapComposer26), "For best results, use better models and don't rant that subs aren't working properly."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer26, 0, 0, 262142)
                } else {
                    gapComposer26.skipToGroupEnd()
                }
            }
            // Id 26 is the label for choosing search languages.
            26 -> {
                val gapComposer27 = obj as GapComposer
                val intValue27 = obj2 as Int
                if (gapComposer27.shouldExecute(intValue27 and 1, (intValue27 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_search_languages, gapComposer27), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer27, 0, 0, 262142)
                } else {
                    gapComposer27.skipToGroupEnd()
                }
            }
            // Id 27 is the title of the AI-enabled row.
            27 -> {
                val gapComposer28 = obj as GapComposer
                val intValue28 = obj2 as Int
                if (gapComposer28.shouldExecute(intValue28 and 1, (intValue28 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_ai_enabled_title, gapComposer28), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer28, 0, 0, 262142)
                } else {
                    gapComposer28.skipToGroupEnd()
                }
            }
            // Id 28 is the AI search title; its outline summary is the first rows branch, id 29.
            28 -> {
                val gapComposer29 = obj as GapComposer
                val intValue29 = obj2 as Int
                if (gapComposer29.shouldExecute(intValue29 and 1, (intValue29 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_ai_search_title, gapComposer29), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer29, 0, 0, 262142)
                } else {
                    gapComposer29.skipToGroupEnd()
                }
            }
            else -> {
                // This branch draws the AI provider title. Ids 0 to 28 match above and ids from 29
                // are diverted before this when, so the branch serves every id outside both
                // ranges.
                val gapComposer30 = obj as GapComposer
                val intValue30 = obj2 as Int
                if (gapComposer30.shouldExecute(intValue30 and 1, (intValue30 and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_ai_provider_title, gapComposer30), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer30, 0, 0, 262142)
                } else {
                    gapComposer30.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * This is the second half of the dispatch. classId is the id minus 29, so classId 0 is id 29
     * and classId 28 is id 57. Each branch ends in return Unit, and invoke never inspects the Any
     * return value.
     */
    private fun invokeRows(classId: Int, p1: Any?, p2: Any?): Any {
        // Only classId 0 is matched at this level. Every other value goes to the nested when
        // below, which tests the same classId again, so the nesting does not change which branch a
        // value reaches.
        when (classId) {
            // classId 0 (id 29) is the AI search summary in outline colour, paired with the id 28
            // title.
            0 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // This is the same two-bit flag test as in invoke. For flags 2 the first argument
                // is 0 and the second is false, since (2 and 3) equals 2.
                if (composer.shouldExecute(
                        intValue and 1,
                        (intValue and 3) != 2
                    )
                ) {
                    // This is summary styling: colorScheme.outline as the colour and 262138 as the
                    // final mask.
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
                    // This skip path is identical in every rows branch.
                    composer.skipToGroupEnd()
                }
                // Returning here keeps control from reaching the nested when.
                return Unit
            }
            else -> {
                // classId 1 to 28 (ids 30 to 57) are listed here; any value from 29 up falls to
                // the final else.
                when (classId) {
                    // classId 1 (id 30) is the AI rename title; its summary is id 20 in invoke.
                    1 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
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
                            composer.skipToGroupEnd()
                        }
                        return Unit
                    }
                    // classId 2 (id 31) is the speech-to-text section title, drawn as a plain
                    // label; classId 3 is its summary.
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
                    // classId 3 (id 32) is the speech-to-text summary in outline colour.
                    3 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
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
                    // classId 4 (id 33) is the title for the speech-to-text output format row, a
                    // plain label with no summary branch.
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
                    // classId 5 (id 34) is the speech-to-text provider title; classId 6 is its
                    // summary.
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
                    // classId 6 (id 35) is the provider summary in outline colour.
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
                    // classId 7 (id 36) is the appearance section heading, with the same heading
                    // look as ids 0 and 5.
                    7 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
                            // The title and the headlineSmall style are taken into locals before
                            // the call, and both are passed into it.
                            val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_appearance_title, composer)
                            val headlineSmall: TextStyle =
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall
                            // 24576 shl 6 is 24576 × 64 = 1572864, the same value ids 0 and 5 pass
                            // as a literal. All three headings therefore make an identical call
                            // apart from the text.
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
                    // classId 8 (id 37) is the label for deleting a folder and all its contents,
                    // in plain style with no colour.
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
                    // classId 9 (id 38) is the third copy of the secondary-tinted back arrow,
                    // matching ids 6 and 13.
                    9 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        if (composer.shouldExecute(
                                intValue and 1,
                                (intValue and 3) != 2
                            )
                        ) {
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
                    // classId 10 (id 39) is the show-video-thumbnails title; classId 11 is its
                    // summary.
                    10 -> {
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
                        // From here on the flag test is written on one line; it is the same
                        // two-bit check as the multi-line form above.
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
                    // classId 11 (id 40) is the summary for video thumbnails, in outline colour.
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
                    // classId 12 (id 41) is the thumbnail generation title, with no summary branch
                    // in this class.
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
                    // classId 13 (id 42) is the thumbnail quality title, a plain label.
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
                    // classId 14 (id 43) is the thumbnail position title, a plain label.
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
                    // classId 15 (id 44) is the title for tap-thumbnail-to-select; classId 16 is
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
                    // classId 16 (id 45) is the outline summary for that tap gesture.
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
                    // classId 17 (id 46) is the title for the unplayed-old-video label option. Its
                    // summary sits out of order at classId 26 (id 55).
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
                    // classId 18 (id 47) is the network thumbnails title; its summary is classId
                    // 19.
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
                    // classId 19 (id 48) is the network thumbnails summary in outline colour.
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
                    // classId 20 (id 49) is the music navigation title; classId 21 is its summary.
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
                    // classId 21 (id 50) is the music navigation summary in outline colour.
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
                    // classId 22 (id 51) is the recents navigation title; its summary is classId
                    // 23.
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
                    // classId 23 (id 52) is the recents summary in outline colour.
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
                    // classId 24 (id 53) is the playlists navigation title; its summary is classId
                    // 25.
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
                    // classId 25 (id 54) is the playlists summary in outline colour.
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
                    // classId 26 (id 55) is the summary for the unplayed-old-video label. It pairs
                    // with the title at classId 17 rather than with its neighbours.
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
                    // classId 27 (id 56) is the network navigation title; classId 28 is its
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
                    // classId 28 (id 57), the last listed value, is the network summary in outline
                    // colour.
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
                        // Every classId from 29 up, that is id 58 or more, lands here and shows
                        // the Jellyfin navigation title. A new id past 57 needs its own branch
                        // above, or it will render this label.
                        val composer = p1 as GapComposer
                        val intValue = p2 as Int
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
                        // This is the final return; every path through invokeRows ends in one of
                        // these Unit returns.
                        return Unit
                    }
                }
            }
        }
    }
}
