/*
 * Builds the unscoped Compose slots of the music library screens, mainly single icons and single
 * text labels, inside one Function2, and the classId fixed at construction picks the slot. Each
 * invoke casts its arguments to the Composer and an Int change mask. It asks shouldExecute whether
 * the slot must run. It then emits the slot's content, or calls skipToGroupEnd to keep the earlier
 * output. Each branch emits at most one icon or one label, and case 20 emits nothing.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.browser.jellyfin.playArrow

import kotlin.jvm.functions.Function2
import kotlin.uuid.Icon_ww6aTOc

import org.koin.core.instance.NoClassShim as NoClass

/**
 * Unscoped composable content (labels and icons) used by the music library screens, selected by [classId].
 */
class MusicLibraryComposableLambda3(val classId: Int) : Function2<Any, Any, Any> {
    /**
     * p1 must be a Composer and p2 a boxed Int; any other types make the cast throw before
     * anything is emitted. Negative classId values and any value above 28 select the else branch.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        return when (classId) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Without a scope, the mask is cut to bits 0 and 1 with mask 3 and compared with
                // 2. A changed value of 2 makes the second argument false and allows a skip, while
                // 3 with bit 0 set, or 0, makes it true and the body runs.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal label with every optional Text parameter left at its
                    // default, as in most text branches of this class.
                    Text_Nvy7gAk("Play All Songs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal label for adding an album to a playlist.
                    Text_Nvy7gAk("Add Album to Playlist", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Icon-only branches like this one pass no modifier, 0L for the colour and no
                    // content description. The person icon appears only here.
                    Icon_ww6aTOc(Icons.Shared.Person, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal label for viewing an artist's songs.
                    Text_Nvy7gAk("View Artist Songs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The play arrow is drawn identically by cases 4, 11, 21 and 24, so changing
                    // one leaves the others as they are.
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal label for playing an artist's songs.
                    Text_Nvy7gAk("Play Artist Songs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The shuffle icon is drawn identically by cases 6 and 23.
                    Icon_ww6aTOc(Icons.Shared.Shuffle, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk("Shuffle Artist Songs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.PlaylistAdd, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal label for adding an artist's songs to a playlist.
                    Text_Nvy7gAk("Add Artist Songs to Playlist", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The logo icon's painter is loaded from a drawable through painterResource.
                    // It is drawn at 20dp and tinted with the theme primary colour read from the
                    // material theme local.
                    Icon_ww6aTOc(NoClass.painterResource(R.drawable.ic_jellyfin, composer), null, Modifier.size(20.dp), (composer.consume(_localMaterialTheme) as Values).colorScheme.primary, composer, 440, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text_Nvy7gAk("Open Playlist", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The delete icon takes the theme error colour. The Delete Playlist label in
                    // case 14 takes the same colour, so the two stay visually matched.
                    Icon_ww6aTOc(Icons.Shared.Delete, null, null, (composer.consume(_localMaterialTheme) as Values).colorScheme.error, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The error colour is read from the theme local during composition and passed
                    // as the third Text argument, so the label follows the current theme.
                    Text_Nvy7gAk("Delete Playlist", null, (composer.consume(_localMaterialTheme) as Values).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal label for creating a playlist.
                    Text_Nvy7gAk("Create Playlist", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal Playlist Name label.
                    Text_Nvy7gAk("Playlist Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This branch draws like case 10, but with a different drawable. Case 27 draws
                    // the same drawable at 28dp instead of 20dp.
                    Icon_ww6aTOc(NoClass.painterResource(R.drawable.ic_navidrome, composer), null, Modifier.size(20.dp), (composer.consume(_localMaterialTheme) as Values).colorScheme.primary, composer, 440, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The text is looked up by resource id through stringResource; it is the only
                    // label in this class not written as a literal.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_media_servers_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The settings icon is drawn identically here and in the else branch.
                    Icon_ww6aTOc(Icons.Shared.Settings, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // This slot is empty. Nothing is emitted when execution is needed, and otherwise
                // the group is skipped.
                if (!composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal Shuffle Songs label.
                    Text_Nvy7gAk("Shuffle Songs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.Shuffle, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is a literal Play label, separate from the row-scoped Play slot.
                    Text_Nvy7gAk("Play", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The playlist-add icon is drawn identically by cases 8 and 26.
                    Icon_ww6aTOc(Icons.Shared.PlaylistAdd, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This uses the same drawable and tint as case 17, but at 28dp.
                    Icon_ww6aTOc(NoClass.painterResource(R.drawable.ic_navidrome, composer), null, Modifier.size(28.dp), (composer.consume(_localMaterialTheme) as Values).colorScheme.primary, composer, 440, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This is the literal search prompt text, with default styling.
                    Text_Nvy7gAk("Search songs, albums, artists...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This branch is reached for classId 29 and any out-of-range value. It draws
                    // the same settings icon as case 19.
                    Icon_ww6aTOc(Icons.Shared.Settings, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
