/*
 * Draws one of many small fixed UI fragments, chosen by the integer given at construction, behind
 * a plain three-argument function so a caller can pass it a layout scope, a Composer and change
 * flags. Each call casts those arguments, asks the composer through shouldExecute whether the
 * group must run, and then either emits the fragment through runContent or skips to the group end.
 * The fragments are either row contents (an icon, spacer and label, or a single label) that expect
 * a RowScope, or list headers built with PreferenceSectionHeader that expect a LazyItemScope. No
 * state is kept besides classId, which is a val, so one instance draws the same fragment on every
 * call.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// Button contents and preference section headers, picked by classId.
class ComposableSingletonsAboutScreenLambda6(val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the receiver scope, p2 the Composer and p3 the change flags boxed as an Int. Every
     * branch returns Unit, so the Any? result carries no data.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each case from 0 to 28 is one fragment, and every other value falls to the else branch.
        // The steps are the same in every case: check the receiver type, read the composer and the
        // flags, decide whether to run, then draw or skip.
        when (classId) {
            0 -> {
                // The cast only checks that the receiver is a RowScope and throws
                // ClassCastException if the caller passes another scope. The scope itself is not
                // used after the check.
                p1 as RowScope
                val composer = p2 as Composer
                // p3 must be a boxed Int. A null or a non-Int value makes this cast throw before
                // anything is drawn.
                val changed = p3 as Int
                // `and` binds tighter than `!=`, so the second argument is (changed and 0x11) !=
                // 16. With changed = 16 the two arguments are 0 and false. With changed = 17 they
                // are 1 and true. With changed = 0 they are 0 and true, because 0 differs from 16.
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    // The icon, spacer and text are emitted in this order inside the caller's row,
                    // so the icon stays on the left of the label.
                    runContent(composer) {
                        // contentDescription is null, so the icon is left out of accessibility
                        // output and the label that follows names the button. Its size is fixed at
                        // 20 dp here, while the other icon rows use 18 dp.
                        Icon(
                            painter = painterResource(R.drawable.ic_github),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        // An 8 dp gap separates the icon from the label. The same width is used in
                        // each row that shows an icon.
                        Spacer(Modifier.width(8.dp))
                        // This label alone sets a titleMedium style on top of the SemiBold weight.
                        // The other row labels keep the surrounding text style.
                        Text(
                            text = stringResource(R.string.ui_github),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                } else {
                    // When shouldExecute says the group need not run, skipToGroupEnd moves the
                    // composer past this group. The output from the earlier composition stays in
                    // place.
                    composer.skipToGroupEnd()
                }
                // Returning straight from inside the when ends the call, so no code after a branch
                // is ever reached.
                return Unit
            }

            // Same layout as case 0, but with a vector icon from Icons.Shared instead of a
            // drawable resource, and with no title style on the label.
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        // Passing null as the second positional argument leaves the icon without a
                        // content description, the same as in case 0.
                        Icon(Icons.Shared.MonetizationOn, null, Modifier.size(18.dp))
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.ui_send_love),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This case shows only a text label, with no icon or spacer.
            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        // The label is a fixed string literal rather than a string resource, so it
                        // does not follow the app's language. It is the only label set in Bold
                        // instead of SemiBold.
                        Text(
                            text = "View UPI QR",
                            fontWeight = FontWeight.Bold
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Icon, spacer and label laid out the same way as case 1, using the Update icon and
            // the check-for-updates string.
            3 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        Icon(Icons.Shared.Update, null, Modifier.size(18.dp))
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.ui_check_for_updates_now),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This case shows a single OK label. Case 9 draws exactly the same content.
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        // The text uses the default weight and style, unlike the button labels
                        // above it.
                        Text(text = stringResource(R.string.generic_ok))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // From here on, most cases are list headers. Their receiver is a LazyItemScope, so
            // they can only be used as lazy list item content.
            5 -> {
                // As with the row cases, the receiver is only type-checked and never used. A
                // RowScope passed here throws ClassCastException.
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        // PreferenceSectionHeader gets only the resolved title here. Headers that
                        // pass a second argument add a search target.
                        PreferenceSectionHeader(stringResource(R.string.pref_section_storage_root))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This header is for the mpv configuration section and takes the title alone.
            6 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_mpv_config))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This header is for the peer-to-peer streaming section and takes the title alone.
            7 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_p2p_streaming))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This is the first header that passes a second argument, built by
            // settingsSearchTarget from a string resource id.
            8 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        // The search target uses pref_advanced, a different resource from the
                        // pref_section_app_language title shown above it.
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_section_app_language),
                            settingsSearchTarget(R.string.pref_advanced)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // This row case draws the same OK label as case 4. It is a separate instance, so
            // changing one does not change the other.
            9 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        Text(text = stringResource(R.string.generic_ok))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the scripts section, taking the title alone.
            10 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_scripts))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header whose title comes from ui_network rather than from a pref_section resource.
            11 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.ui_network))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the data cache section, taking the title alone.
            12 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_data_cache))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the backup and restore section, taking the title alone.
            13 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_backup_restore))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the logging section, taking the title alone.
            14 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_logging))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Row label that uses the restart-now string of the app language preference.
            15 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        Text(text = stringResource(R.string.pref_app_language_restart_now))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Row label with the generic cancel string, in the default text style.
            16 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        Text(text = stringResource(R.string.generic_cancel))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Here the title and the search target are both built from the same resource,
            // pref_translation_section.
            17 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_translation_section),
                            settingsSearchTarget(R.string.pref_translation_section)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // The title and the search target come from two different resources:
            // pref_custom_prompt_section and search_custom_ai_prompts_title.
            18 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_custom_prompt_section),
                            settingsSearchTarget(R.string.search_custom_ai_prompts_title)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header whose search target comes from pref_section_ai_title, while the title uses
            // pref_ai_features_section.
            19 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_ai_features_section),
                            settingsSearchTarget(R.string.pref_section_ai_title)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Row label showing the got_it string with default styling.
            20 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        Text(text = stringResource(R.string.got_it))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the AI provider section, taking the title alone.
            21 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_ai_provider_section))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header whose search target is built from search_api_key_config_title.
            22 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_api_config_section),
                            settingsSearchTarget(R.string.search_api_key_config_title)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header whose search target is built from search_ai_model_selection_title.
            23 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_model_section),
                            settingsSearchTarget(R.string.search_ai_model_selection_title)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header built from pref_ai_features_subsection, with no search target, unlike case
            // 19, which uses pref_ai_features_section.
            24 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_ai_features_subsection))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header whose search target is built from search_stt_title.
            25 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_stt_section),
                            settingsSearchTarget(R.string.search_stt_title)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the thumbnails category of appearance settings, taking the title alone.
            26 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_appearance_category_thumbnails))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header whose search target is built from pref_appearance_title rather than from the
            // category string.
            27 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(
                            stringResource(R.string.pref_appearance_category_theme),
                            settingsSearchTarget(R.string.pref_appearance_title)
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Header for the navigation category of appearance settings, taking the title alone.
            28 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_appearance_category_navigation))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Every classId outside 0 to 28, including negative values, lands here and draws
                // the animations header. An unexpected id therefore shows this header instead of
                // failing.
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 0x11 != 16)) {
                    runContent(composer) {
                        PreferenceSectionHeader(stringResource(R.string.pref_section_animations))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    // Runs the composable content with the composer this lambda was handed.
    private fun runContent(composer: Composer, content: @Composable () -> Unit) {
        // The content lambda is called as a function of a composer and an Int, with 0 passed as
        // its change flags. If the lambda does not have that shape, the unchecked cast fails when
        // invoke runs, not here.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
