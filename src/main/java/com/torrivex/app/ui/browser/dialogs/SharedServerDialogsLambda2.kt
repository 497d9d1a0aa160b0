/*
 * Picks one of 30 bodies by classId and emits it as a two-argument composable lambda. The bodies
 * are credential labels and icons, a drag handle, compressor headings, close, delete, settings and
 * info icons, and compressor option labels such as frame rates, codecs, resolution and preset
 * fields. Each call casts p1 to the GapComposer doing the composing and p2 to an Int of flags. It
 * runs the body only when shouldExecute agrees and otherwise calls skipToGroupEnd, which keeps the
 * earlier output. Resource strings go through PlaylistDaoDeleteUpdateAdapter.stringResource with
 * that composer, and some branches read colors or typography from the current MaterialTheme.
 * Nothing but classId persists between calls, and every branch returns Unit.
 */
package com.torrivex.app.ui.browser.dialogs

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
 * classId is fixed per instance and only read in invoke. Values 0 through 28 pick a listed branch,
 * and every other value, negatives included, falls to the else branch. That branch repeats branch
 * 17's compressor_target_resolution label.
 */
class SharedServerDialogsLambda2(val classId: Int) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be a GapComposer and p2 a non-null Int. Otherwise the casts at the start of the
     * chosen branch throw before any content is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Single dispatch on classId. Each branch returns Unit itself, so exactly one body runs
        // per call.
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // The gate is bit 0 of p2, plus a check that the low two bits of p2 are not binary
                // 10. For example, p2 = 2 yields 0 and false, while p2 = 0 yields 0 and true.
                // Every branch in this file repeats the same test, and a false result sends
                // control to skipToGroupEnd.
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // Literal "Username", so it is not localized. The 6 after the composer appears
                    // on every literal-text branch in this file, while resource branches pass 0
                    // there.
                    TextKt.Text_Nvy7gAk(
                        "Username",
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
                        6,
                        0,
                        262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Credentials" label with the same arguments as branch 0.
            1 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "Credentials", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Security icon sized 18 through size_3ABfNKs, with a null description and 0L as the
            // color argument. Branch 8 shows the same icon at its default size in onSurfaceVariant
            // instead.
            2 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Security, null, SizeKt.size_3ABfNKs(
                            androidx.compose.ui.Modifier,
                            18.0f
                        ), 0L, composer, 432, 8
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Person icon with no description, coloured with the theme's onSurfaceVariant read on
            // this pass. Branch 7 is an identical body under a different classId.
            3 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Person, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Password" label with branch 0's arguments.
            4 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Lock icon with a null description and the onSurfaceVariant color, with the same
            // trailing values as branch 3.
            5 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Lock, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Literal "Username (Optional)" label with branch 0's arguments.
            6 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        "Username (Optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Same Person icon and color as branch 3. Callers can use either classId and get the
            // same output.
            7 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Person, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Security icon without a size modifier, coloured with onSurfaceVariant and using the
            // same trailing values as branch 3.
            8 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Security, null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 48, 4
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Calls MaterialTheme.DragHandle_lgZ2HuY with two 0.0f values and two nulls, the same
            // call as branch 19 of RenameDialogLambda2.
            9 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    MaterialTheme.DragHandle_lgZ2HuY(
                        0.0f, 0.0f, 196608, 0L, composer,
                        null, null
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Bold heading from ui_compressor.
            10 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    // The titleLarge style comes from the MaterialTheme local consumed here, so
                    // the heading follows the theme that wraps the caller. The cast throws if the
                    // local holds any other type.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_compressor,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.titleLarge,
                        composer, 1572864, 0, 131006
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Close icon whose description is the localized ui_close string. Branch 13 is the same
            // body under another classId.
            11 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Close,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_close,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // The same ui_compressor text as branch 10, still bold but with null in place of
            // titleLarge. Only the style argument and the trailing value that goes with it differ.
            12 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_compressor,
                            composer
                        ), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Identical to branch 11: Close icon described by ui_close.
            13 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Close,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_close,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Delete icon described by compressor_delete_preset. The branch only shows the icon,
            // and whatever click handling exists belongs to the caller.
            14 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Delete,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_delete_preset,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_60fps. It shares its plain argument list with branches 17 to 24 and 26
            // to 28.
            15 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_60fps,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Settings icon described by ui_settings, with the same trailing values as the other
            // described icons here.
            16 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Settings,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_settings,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_target_resolution. The else branch shows the same resource
            // with the same arguments.
            17 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_target_resolution,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_target_fps with the plain argument list.
            18 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_target_fps,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_size_ratio with the plain argument list.
            19 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_size_ratio,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_audio_bitrate with the plain argument list.
            20 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_audio_bitrate,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_30fps, the counterpart of branch 15's 60fps label, with the same
            // arguments.
            21 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_30fps,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_target_size_presets_title. It uses the plain arguments even
            // though the resource name suggests a title, so it gets no bold weight or theme style.
            22 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_target_size_presets_title,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_target_preset_name with the plain argument list.
            23 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_target_preset_name,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_target_preset_size_mb with the plain argument list.
            24 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_target_preset_size_mb,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Info icon described by the info resource, with the same trailing values as branch
            // 11.
            25 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    UuidKt.Icon_ww6aTOc(
                        Icons.Shared.Info,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.info,
                            composer
                        ), null, 0L, composer, 0, 12
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from compressor_default_video with the plain argument list.
            26 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_default_video,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_h_265 with the plain argument list.
            27 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_h_265,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            // Label from ui_h_264, the counterpart of branch 27, with the same arguments.
            28 -> {
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.ui_h_264,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                // Reached for classId 29 and any other unlisted value. It emits the
                // compressor_target_resolution label exactly as branch 17 does.
                val composer = p1 as GapComposer
                if (composer.shouldExecute(p2 as Int and 1, p2 and 3 != 2)) {
                    TextKt.Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(
                            com.torrivex.app.R.string.compressor_target_resolution,
                            composer
                        ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
