/*
 * Draws the skip-previous or skip-next control icon, with a label string and a tint that depend on
 * two inputs: whether PlaybackSession has an item in that direction, and whether
 * hideBackgroundState is set. The tint is chosen inside nested replace groups on the composer.
 * Each group is opened with startReplaceGroup and closed with end(false), inner before outer. The
 * icon is then drawn filling its parent with 12 of padding.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.ControlsButtonKt
import com.torrivex.app.ui.theme.ColorKt
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt

import kotlin.uuid.UuidKt

// classId 0 draws the "previous" icon, any other value the "next" icon.
internal class SkipButtonIcon(
    val model: PlayerViewModel,
    val hideBackgroundState: MutableState<Boolean>,
    val classId: Int
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, intValue: Int) {
        when (classId) {
            0 -> {
                // As in the play/pause icon, an intValue whose low two bits are 2 lets the
                // composer skip, while any other value, such as 0 or 3, composes the icon.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value: AppIcon = Icons.Shared.SkipPrevious
                    // Looks up the previous-item label through the composer; it is passed to the
                    // icon together with the icon value.
                    val s = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_media_previous, composer)
                    model.javaClass
                    // Dimmed when there is no previous item to skip to.
                    val controlColor: Color
                    // There are four tint cases. With a previous item, a true hideBackgroundState
                    // uses ColorKt.controlColor and a false one uses the button scheme's
                    // onSurface. Without a previous item, the same two colors are used at alpha
                    // 0.38.
                    if (PlaybackSession.hasPrevious()) {
                        // Each branch opens a replace group with its own key, so the composer can
                        // tell the branches apart when hasPrevious changes between compositions.
                        composer.startReplaceGroup(378268009)
                        PlayerControlsKt.LocalPlayerButtonsClickEvent
                        if (hideBackgroundState
                                .value
                        ) {
                            // This inner group contains no composable call, so it is closed at
                            // once, before the color is computed.
                            composer.startReplaceGroup(-819080429)
                            composer.end(false)
                            controlColor = Color(ColorKt.controlColor.toULong())
                        } else {
                            composer.startReplaceGroup(-819079839)
                            // playerButtonColorScheme takes the composer, so it runs while this
                            // group is still open, and the group is ended only afterwards.
                            controlColor = ControlsButtonKt.playerButtonColorScheme(composer)
                                .onSurface
                            composer.end(false)
                        }
                        // Closes the outer group after its inner group, which keeps the composer's
                        // group nesting balanced.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(378391637)
                        PlayerControlsKt.LocalPlayerButtonsClickEvent
                        if (hideBackgroundState
                                .value
                        ) {
                            composer.startReplaceGroup(378431813)
                            composer.end(false)
                            // Alpha 0.38 keeps the same color but draws it at 38% opacity.
                            controlColor = Color(ColorKt.controlColor.toULong())
                                .copy(alpha = 0.38f)
                        } else {
                            composer.startReplaceGroup(378523511)
                            controlColor = ControlsButtonKt.playerButtonColorScheme(composer)
                                .onSurface
                                .copy(alpha = 0.38f)
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    val element = SizeKt.FillWholeMaxSize
                    (composer.consume<Spacing>(SpacingKt.LocalSpacing)).javaClass
                    // Draws the icon with the chosen controlColor and the label looked up above,
                    // using 12 of padding where the play/pause icon uses 16.
                    UuidKt.Icon_ww6aTOc(
                        value,
                        s,
                        OffsetKt.padding_3ABfNKs(element, 12.0f),
                        controlColor,
                        composer,
                        0,
                        0
                    )
                } else {
                    // When the body is skipped, the previously composed icon and its tint stay as
                    // they were.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val value: AppIcon = Icons.Shared.SkipNext
                    val s = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_gesture_media_next, composer)
                    model.javaClass
                    // Dimmed when there is no next item to skip to.
                    val controlColor: Color
                    // Mirrors the previous branch using hasNext. None of the six group keys here
                    // repeats one from the classId 0 branch.
                    if (PlaybackSession.hasNext()) {
                        composer.startReplaceGroup(494264113)
                        PlayerControlsKt.LocalPlayerButtonsClickEvent
                        if (hideBackgroundState
                                .value
                        ) {
                            composer.startReplaceGroup(1539966027)
                            composer.end(false)
                            controlColor = Color(ColorKt.controlColor.toULong())
                        } else {
                            composer.startReplaceGroup(1539966617)
                            // As above, the scheme lookup needs the composer, so the group is
                            // ended only after this call.
                            controlColor = ControlsButtonKt.playerButtonColorScheme(composer)
                                .onSurface
                            composer.end(false)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(494387741)
                        PlayerControlsKt.LocalPlayerButtonsClickEvent
                        if (hideBackgroundState
                                .value
                        ) {
                            composer.startReplaceGroup(494427917)
                            composer.end(false)
                            controlColor = Color(ColorKt.controlColor.toULong())
                                .copy(alpha = 0.38f)
                        } else {
                            composer.startReplaceGroup(494519615)
                            controlColor = ControlsButtonKt.playerButtonColorScheme(composer)
                                .onSurface
                                .copy(alpha = 0.38f)
                            composer.end(false)
                        }
                        // Closes the outer group last, pairing with the startReplaceGroup that
                        // opened this branch.
                        composer.end(false)
                    }
                    val element = SizeKt.FillWholeMaxSize
                    (composer.consume<Spacing>(SpacingKt.LocalSpacing)).javaClass
                    // Same drawing call as the previous branch, differing only in the icon, the
                    // label and the tint.
                    UuidKt.Icon_ww6aTOc(
                        value,
                        s,
                        OffsetKt.padding_3ABfNKs(element, 12.0f),
                        controlColor,
                        composer,
                        0,
                        0
                    )
                } else {
                    // When the body is skipped, the previously composed next icon stays unchanged.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
