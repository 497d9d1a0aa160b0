/*
 * Picks one of 30 bodies by classId and emits it as a two-argument composable lambda. Most bodies
 * emit one label for a rename, folder or connection form, one icon for navigation, close, delete
 * or edit, or a drag handle. Each call casts p1 to the GapComposer doing the composing and p2 to
 * an Int of flags. It then asks shouldExecute whether to run the body; if not, it calls
 * skipToGroupEnd so the content from the previous pass stays in place. Localized strings come from
 * PlaylistDaoDeleteUpdateAdapter.stringResource with that same composer, and some branches read
 * colors and text styles from the current MaterialTheme local. The only state is classId, and
 * every branch returns Unit.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.DragHandle_lgZ2HuY
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.UuidKt

/**
 * Each instance stands for one fixed body, because classId is set once and only read inside
 * invoke. Two instances with the same classId therefore emit the same content. Any classId outside
 * 0 through 28, negative values included, falls to the else branch, which draws the person icon.
 */
class RenameDialogLambda2(val classId: Int) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be a GapComposer and p2 a non-null Int. Any other value makes the casts in the
     * chosen branch throw before anything is emitted, so a caller that passes arguments in a
     * different order fails at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // This when is the only dispatch point. Every branch ends in return Unit, so control never
        // falls out of the when and no branch runs after another.
        when (classId) {
            // Label in FontWeight.Medium read from the ui_new_name resource. Branch 2 uses the
            // same resource but passes null in place of the weight, so those two branches differ
            // only in that argument.
            0 -> {
                val composer = p1 as GapComposer
                // The first argument is bit 0 of p2, and the second is true unless the low two
                // bits of p2 equal binary 10. For example, p2 = 2 gives 0 and false, p2 = 1 gives
                // 1 and true, and p2 = 3 gives 1 and true. When shouldExecute returns false, the
                // else calls skipToGroupEnd instead, and every branch in this file repeats the
                // same test.
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // The string resource is resolved with the composer that is running this
                    // group, so the lookup happens only on passes that execute the body. A skipped
                    // pass does not repeat it.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_new_name,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from playlist_xtream_password with null for the weight and the style. Apart
            // from the resource, its argument list is the same as branch 2's.
            1 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.playlist_xtream_password,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Same ui_new_name resource as branch 0, but null stands where branch 0 passes
            // FontWeight.Medium. The caller chooses between the two by the classId it constructs
            // with.
            2 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_new_name,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            3 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // empty
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_path. This branch and branches 6 through 11 and 13 share one argument
            // list after the string, which differs from branches 0 to 2 at three positions. Keep
            // them in step when one label's layout arguments change.
            4 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_path,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "/" rather than a resource, so it is the same in every locale. Literal-text
            // branches pass 6 after the composer where the resource branches pass 0, and the rest
            // of the arguments match branch 4.
            5 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "/", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, composer, 6, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_username with branch 4's argument list.
            6 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_username,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_new_password_keep_existing with branch 4's argument list. The branch
            // only shows the text and reads no password state.
            7 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_new_password_keep_existing,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Heading branch: text from ui_edit_connection in FontWeight.Medium.
            8 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // headlineSmall is read from the theme consumed on this pass, so the heading
                    // follows whichever MaterialTheme wraps the caller. The cast throws if the
                    // local does not hold a MaterialTheme.Values.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_edit_connection,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineSmall,
                        composer, 1572864, 0, 131006
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_name with branch 4's argument list.
            9 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_name,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_protocol with branch 4's argument list.
            10 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_protocol,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_host_ip_address with branch 4's argument list.
            11 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_host_ip_address,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            12 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "192.168.1.100", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, composer, 6, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_port with branch 4's argument list.
            13 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_port,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 0, 24960, 241662
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold heading from ui_create_new_folder, styled with the theme's headlineMedium.
            // Branch 8 uses headlineSmall with Medium weight, so these two headings differ in both
            // size and weight.
            14 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_create_new_folder,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.headlineMedium,
                        composer, 1572864, 0, 131006
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Medium-weight label from ui_folder_name, with the same arguments as branch 0.
            15 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_folder_name,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Branches 16, 17 and 18 pass a Shared icon together with a localized description.
            // They pass the same null, 0L and trailing values, so each one differs only in the
            // icon and the resource.
            16 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // The ArrowBack image is paired with the ui_go_back text as its description.
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.ArrowBack, PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_go_back, composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Home icon described by ui_go_to_internal_storage, with branch 16's arguments.
            17 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Home,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_go_to_internal_storage,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // CreateNewFolder icon described by ui_create_folder, with branch 16's arguments.
            18 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.CreateNewFolder,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_create_folder,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Calls MaterialTheme.DragHandle_lgZ2HuY with two 0.0f values and null for its last
            // two arguments. Branch 9 of SharedServerDialogsLambda2 makes the identical call.
            19 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    MaterialTheme.DragHandle_lgZ2HuY(
                        0.0f, 0.0f, 196608, 0L, composer,
                        null, null
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Close icon with the literal description "Close", coloured with the theme's
            // onSurfaceVariant read on each pass. Branch 25 is the same except that its
            // description is "Clear".
            20 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Close, "Close", null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Active" text.
            21 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // The text gets 6.0f and 2.0f of padding through padding_VpY3zN4, and two
                    // separate theme reads give it the onPrimary color and the labelSmall style.
                    TextKt.Text_Nvy7gAk(
                        "Active", OffsetKt.padding_VpY3zN4(
                            androidx.compose.ui.Modifier,
                            6.0f, 2.0f
                        ),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.labelSmall,
                        composer, 54, 0, 131064
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Delete icon with the literal description "Delete", sized 20 through size_3ABfNKs and
            // coloured with the theme's error color.
            22 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Delete, "Delete", SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            20.0f
                        ),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error,
                        composer, 432, 0
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Server Address" label with no resource lookup, so it does not change with
            // the locale.
            23 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "Server Address", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // BringYourOwnIp icon with a null description and the theme's primary color.
            24 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.BringYourOwnIp, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Close icon described as "Clear", with branch 20's color and trailing values.
            25 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Close, "Clear", null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Display Name (Optional)" label with the same arguments as branch 23.
            26 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "Display Name (Optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "API Token" label with the same arguments as branch 23.
            27 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "API Token", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Edit icon with a null description and the onSurfaceVariant color.
            28 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Edit, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                // Reached for classId 29 and for any other value that is not listed. It draws the
                // Person icon at size 18 with a null description and 0L in the color position.
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Person, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            18.0f
                        ), 0L, composer, 432, 8
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
