/*
 * Supplies 30 pieces of screen content for the media servers preferences screen: server-type
 * logos, action icons, menu labels, add-server headings and descriptions, and the Jellyfin HTTP
 * warning text. Each instance fixes classId when it is built, and every call to invoke runs one
 * branch of a when on that id. The caller passes a GapComposer and an Int of change flags. Each
 * branch uses those flags to decide whether to emit its icon or text through the composer or to
 * call skipToGroupEnd. The branches share only the empty Modifier and the Unit that every branch
 * returns.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt
import org.koin.core.instance.NoClassShim as NoClass

// Composable content slots of the media servers preferences screen, chosen by classId.
class MediaServersPreferencesLambda(val classId: Int) : Function2<Any?, Any?, Any> {

    /**
     * Takes the composer as p1 and the change flags as p2. Both are typed Any? so that one class
     * can act as any Function2. In each branch the casts throw if p1 is not a GapComposer or if p2
     * is null or not an Int. Whichever branch runs, the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Holds the element-free Modifier. Only the branches that size or pad their content build
        // on it: ids 5, 8, 10, 27 and the fallback. Each call starts again from this same value,
        // so nothing carries over between calls.
        val modifier: Modifier = Modifier
        // Serves as the single return value of every branch, which satisfies the Any return type
        // of invoke.
        val unit: Unit = Unit
        // Dispatch depends only on the id fixed at construction. Ids 0 to 28 have their own
        // branches, and any other Int, including a negative one, falls through to the Jellyfin
        // logo at the end. Several ids draw identical content: 0 and 11, 1 and 16, 3 and 19, 12
        // and 13, and 14 and 23. Editing one branch of such a pair leaves its twin unchanged.
        when (classId) {
            // Draws the overflow trigger, Icons.Shared.MoreVert, with the more-options string as
            // its description. Id 11 repeats it argument for argument.
            0 -> {
                // Every branch repeats this cast, and each fails with an exception when anything
                // other than a GapComposer is passed.
                val composer = p1 as GapComposer
                // Only the two lowest bits of this flag word are read below.
                val changed = p2 as Int
                // Runs the content unless the composer may skip this group
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.MoreVert,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_more_options, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                } else {
                    // Runs when shouldExecute returns false; nothing is drawn in this call, yet
                    // Unit is still returned.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the Edit icon with no description, passing the Ints 48 and 12. It matches id
            // 16.
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Examples: changed = 2 gives (2 and 3) = 2, so the Boolean is false and the first
                // argument is 0. With changed = 3, the Boolean is true and the first argument is
                // 1. With changed = 0, the Boolean is true and the first argument is 0.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Edit,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the Disconnect label in the theme's error color. The color is read through the
            // composer each time the branch executes, not fixed when the instance is built.
            2 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The string lookup takes the composer, so it is performed inside this
                    // composition on every execution of the branch.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_disconnect, composer),
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.error,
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
                return unit
            }

            // Draws the Delete icon tinted with the error color. Unlike ids 1 and 14, it passes
            // the color as the fourth argument and 4 rather than 12 as the last Int. It matches id
            // 19.
            3 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Delete,
                        null,
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.error,
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the heading for adding a Seerr server in the default color. The third and
            // fourth arguments are 0L, and the last Int is 262142, where the color-passing text
            // branches use 262138.
            4 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_seerr_add_server, composer),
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
                return unit
            }

            // Draws the Seerr logo. The drawable ic_seerr_logo is loaded through
            // NoClass.painterResource, sized 24f on the shared Modifier and tinted with the
            // primary color. It goes through IconKt rather than UuidKt, with 440 and 0 as the
            // final Ints.
            5 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The third argument here is a Modifier rather than null, which gives the logo
                    // its fixed 24f size.
                    IconKt.Icon_ww6aTOc(
                        NoClass.painterResource(R.drawable.ic_seerr_logo, composer),
                        null,
                        SizeKt.size_3ABfNKs(modifier, 24f),
                        composer.consume(_localMaterialTheme).colorScheme.primary,
                        composer,
                        440,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the description under the Seerr heading of id 4 in the outline color, which
            // sets it apart from that heading.
            6 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_seerr_add_server_desc, composer),
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.outline,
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
                return unit
            }

            // Draws the heading for adding a Navidrome server. It is laid out like id 4 with a
            // different string.
            7 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_add_server, composer),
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
                return unit
            }

            // Draws the Navidrome logo, built exactly like the Seerr logo of id 5: size 24f,
            // primary tint, and Ints 440 and 0.
            8 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        NoClass.painterResource(R.drawable.ic_navidrome, composer),
                        null,
                        SizeKt.size_3ABfNKs(modifier, 24f),
                        composer.consume(_localMaterialTheme).colorScheme.primary,
                        composer,
                        440,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the Navidrome description in the outline color; it pairs with the heading of
            // id 7.
            9 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_add_server_desc, composer),
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.outline,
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
                return unit
            }

            // Draws the badge text for the active server. This is the only branch that pads the
            // shared Modifier (with 6f and 2f) and the only one that passes a text style,
            // labelSmall. Both that style and the onPrimary color are read from the theme on each
            // run. Its trailing Ints are 48, 0 and 131064, unlike every other text branch.
            10 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_active, composer),
                        OffsetKt.padding_VpY3zN4(modifier, 6f, 2f),
                        composer.consume(_localMaterialTheme).colorScheme.onPrimary,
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
                        composer.consume(_localMaterialTheme).typography.labelSmall,
                        composer,
                        48,
                        0,
                        131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws a second MoreVert trigger, identical to id 0 in every argument.
            11 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.MoreVert,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_more_options, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the set-active menu label. Ids 12 and 13 render the same text with the same
            // arguments.
            12 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_set_active, composer),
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
                return unit
            }

            // Repeats id 12 exactly.
            13 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_server_set_active, composer),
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
                return unit
            }

            // Draws the Check icon with no description, passing 48 and 12 like the untinted icons.
            // It matches id 23.
            14 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Check,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the Edit label in the default color; it is the text counterpart of the Edit
            // icon in ids 1 and 16.
            15 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_edit, composer),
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
                return unit
            }

            // Draws the Edit icon, identical to id 1.
            16 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Edit,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the label of the Jellyfin allow-HTTP option in the default color. Its longer
            // description is id 26.
            17 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_allow_http, composer),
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
                return unit
            }

            // Draws the Delete label in the error color. Apart from the string, its arguments
            // match the Disconnect label of id 2.
            18 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.delete, composer),
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.error,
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
                return unit
            }

            // Draws the Delete icon in the error color, identical to id 3.
            19 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Delete,
                        null,
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.error,
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the heading for adding another Navidrome server in the default color. Id 22
            // supplies its description.
            20 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_add_another_server, composer),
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
                return unit
            }

            // Draws the Add icon tinted with the primary color. It passes 48 and 4, the same Ints
            // as the tinted Delete icons of ids 3 and 19.
            21 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Add,
                        null,
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.primary,
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the description for adding another Navidrome server in the outline color, like
            // the descriptions of ids 6 and 9.
            22 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_navidrome_add_another_server_desc, composer),
                        null,
                        composer.consume(_localMaterialTheme).colorScheme.outline,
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
                return unit
            }

            // Draws the Check icon, identical to id 14.
            23 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Check,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the title of the Jellyfin HTTP warning in the default color. Id 25 holds the
            // message and id 27 the warning icon.
            24 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_http_warning_title, composer),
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
                return unit
            }

            // Draws the body of the HTTP warning. No color or style is passed, so it gets what the
            // Text call does for 0L and null.
            25 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_http_warning_message, composer),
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
                return unit
            }

            // Draws the description of the allow-HTTP option in the default color, unlike the
            // outline-colored descriptions of the add-server entries.
            26 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_allow_http_desc, composer),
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
                return unit
            }

            // Draws the Warning icon at 24f in the error color. It is the only Icons.Shared icon
            // here that takes a size, and its Ints, 432 and 0, differ from those of the other
            // UuidKt icons.
            27 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Warning,
                        null,
                        SizeKt.size_3ABfNKs(modifier, 24f),
                        composer.consume(_localMaterialTheme).colorScheme.error,
                        composer,
                        432,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            // Draws the heading for adding a Jellyfin server. The matching logo is the fallback
            // branch below.
            28 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_jellyfin_add_server, composer),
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
                return unit
            }

            else -> {
                // Handles every classId outside 0 to 28 by drawing the Jellyfin logo from
                // ic_jellyfin at 24f in the primary color. Because every unknown id lands here, a
                // wrong id shows this logo rather than failing.
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        NoClass.painterResource(R.drawable.ic_jellyfin, composer),
                        null,
                        SizeKt.size_3ABfNKs(modifier, 24f),
                        composer.consume(_localMaterialTheme).colorScheme.primary,
                        composer,
                        440,
                        0
                    )
                } else {
                    // As in every other branch, skipping still ends with Unit being returned.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
