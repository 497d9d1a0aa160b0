/*
 * Builds the small scoped Compose slots of the music library screens inside one Function3, and the
 * classId given at construction picks which slot an instance renders. Each invoke casts its three
 * arguments to a receiver scope, the Composer and an Int change mask. It then asks shouldExecute
 * whether the slot must run. If so, it emits a tooltip, or an icon, spacer and text in row order;
 * if not, it calls skipToGroupEnd so the output emitted earlier is kept. Every branch returns
 * Unit, because the slot's effect is what it emits into the composer.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButtonMenuScope
import androidx.compose.material3.ToggleFloatingActionButtonScope
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.PlainTooltip_gv3ox5I
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3.TooltipScope
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.ui.browser.jellyfin.playArrow
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.browser.medialibrary.mediaLibraryTooltipContent
import com.torrivex.app.ui.icons.Icons

import kotlin.jvm.functions.Function3
import kotlin.uuid.Icon_ww6aTOc

/**
 * Scoped composable content (row, tooltip, list and button scopes) used by the music library screens,
 * selected by [classId].
 */
class MusicLibraryComposableLambda2(val classId: Int) : Function3<Any, Any, Any, Any> {
    /**
     * The branch is chosen from classId, which is fixed for the life of the instance, so one
     * object always renders the same slot. Renumbering or reordering branches changes what every
     * existing construction site shows. p1 must be the scope type its branch casts to, p2 a
     * Composer and p3 a boxed Int; otherwise the cast throws ClassCastException before anything is
     * emitted.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Any classId that is not matched by 0 to 28, including negative values, selects the else
        // branch at the end.
        return when (classId) {
            0 -> {
                val tooltipScope = p1 as TooltipScope
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                // The bits under mask 6 hold the scope's change state. When both are zero the
                // state is not yet known, so the composer is asked: changedInstance is used when
                // bit 8 is set and changed otherwise, and the answer is recorded as 4 for changed
                // or 2 for unchanged.
                if ((changed and 6) == 0) {
                    dirty = changed or if (if ((changed and 8) == 0) composer.changed(tooltipScope) else composer.changedInstance(tooltipScope)) 4 else 2
                }
                // Worked example: with changed 16 and an unchanged scope, dirty becomes 18, and 18
                // and 19 gives 18, so the second argument is false and the slot may be skipped. If
                // the scope changed, dirty is 20, and 20 and 19 gives 16, which differs from 18,
                // so the body runs.
                if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                    // Only the scope's state bits under mask 14 are forwarded, together with the
                    // constant flag, so PlainTooltip sees the same change information worked out
                    // above for tooltipScope. The tooltip body is musicLibraryTooltipContent.
                    PlainTooltip_gv3ox5I(tooltipScope, null, 0.0f, null, 0L, 0L, musicLibraryTooltipContent, composer, dirty and 14 or 805306368, 255)
                } else {
                    // Skipping keeps the group's earlier output in place of running the body
                    // again.
                    composer.skipToGroupEnd()
                }
                // Unit is returned whether or not the body ran.
                Unit
            }
            1 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Row slots test mask 17. A masked value of exactly 16 makes the second argument
                // false and lets the slot be skipped. Any value with bit 0 set, or with bit 4
                // clear, makes it true: 16 and 17 is 16, which may skip, while 17 and 17 is 17 and
                // 0 and 17 is 0, which both run.
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is a literal label with every optional Text parameter left at its
                    // default. Case 14 renders the same Delete label, so editing one leaves the
                    // other unchanged.
                    Text_Nvy7gAk("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is a literal Cancel label. Cases 6 and 19 render the same text, and
                    // case 28 renders a resource-based Cancel, so each copy must be edited on its
                    // own.
                    Text_Nvy7gAk("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // The icon, the 6dp spacer and the text are emitted in this order inside the
                    // row, so the icon sits before the label. The icon is 16dp and has no content
                    // description.
                    Icon_ww6aTOc(Icons.Shared.Refresh, null, Modifier.size(16.dp), 0L, composer, 432, 8)
                    Spacer(composer, Modifier.width(6.dp))
                    // The text style is read from the material theme local through the composer.
                    // The label therefore follows the current theme's labelMedium instead of a
                    // fixed style.
                    Text_Nvy7gAk("Play from Beginning", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(_localMaterialTheme) as Values).typography.labelMedium, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Cases 4 to 10 share one shape: a fixed-size icon with no description, then a
                    // bold text whose first argument is the result of m called with 8.0f and a
                    // string resource id. Only the icon, its size and the resource id differ
                    // between them.
                    Icon_ww6aTOc(Icons.Shared.ExitToApp, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    // FontWeight.Bold is the only styling passed here; every other optional Text
                    // parameter is left at its default.
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.seerr_disconnect, composer, composer, Modifier), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    Icon_ww6aTOc(Icons.Shared.Link, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    // This has the same shape as case 4, with the link icon and the connect-server
                    // resource.
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.seerr_connect_server, composer, composer, Modifier), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    Text_Nvy7gAk("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // The play entry uses a 20dp icon, larger than the 18dp icons of the other
                    // entries in cases 4 to 10.
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, Modifier.size(20.dp), 0L, composer, 432, 8)
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.seerr_play_in_jellyfin, composer, composer, Modifier), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Cases 8, 9 and 10 are the three status rows (available, processing and
                    // pending). They differ only in icon and resource id, so their sizes and
                    // weight stay matched.
                    Icon_ww6aTOc(Icons.Shared.CheckCircle, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.seerr_status_available, composer, composer, Modifier), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is the processing status row, drawn with the cloud download icon at
                    // 18dp.
                    Icon_ww6aTOc(Icons.Shared.CloudDownload, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.seerr_status_processing, composer, composer, Modifier), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is the pending status row, drawn with the history icon at 18dp.
                    Icon_ww6aTOc(Icons.Shared.History, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.seerr_status_pending, composer, composer, Modifier), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Approve and Decline use a 16dp icon, pass 6.0f instead of 8.0f to m, and
                    // keep the default font weight, unlike the bold rows in cases 4 to 10.
                    Icon_ww6aTOc(Icons.Shared.Check, null, Modifier.size(16.dp), 0L, composer, 432, 8)
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(6.0f, R.string.seerr_approve, composer, composer, Modifier), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    Icon_ww6aTOc(Icons.Shared.Close, null, Modifier.size(16.dp), 0L, composer, 432, 8)
                    // The decline row mirrors case 11 and differs only in the close icon and the
                    // resource id.
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(6.0f, R.string.seerr_decline, composer, composer, Modifier), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Delete Request places an explicit 6dp spacer between the 16dp icon and a
                    // SemiBold label.
                    Icon_ww6aTOc(Icons.Shared.Delete, null, Modifier.size(16.dp), 0L, composer, 432, 8)
                    Spacer(composer, Modifier.width(6.dp))
                    Text_Nvy7gAk("Delete Request", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572870, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is a plain Delete label, identical in output to case 1.
                    Text_Nvy7gAk("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val tooltipScope = p1 as TooltipScope
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or if (if ((changed and 8) == 0) composer.changed(tooltipScope) else composer.changedInstance(tooltipScope)) 4 else 2
                }
                if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                    // This uses the same dirty-mask logic as case 0, but the tooltip body is
                    // mediaLibraryTooltipContent.
                    PlainTooltip_gv3ox5I(tooltipScope, null, 0.0f, null, 0L, 0L, mediaLibraryTooltipContent, composer, dirty and 14 or 805306368, 255)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // No modifier is passed, so the icon keeps its default size. A 4dp spacer
                    // separates it from the label, and case 17 differs only in its text.
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, null, 0L, composer, 48, 12)
                    Spacer(composer, Modifier.width(4.dp))
                    Text_Nvy7gAk("Play", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    Icon_ww6aTOc(Icons.Shared.playArrow, null, null, 0L, composer, 48, 12)
                    Spacer(composer, Modifier.width(4.dp))
                    // This is the same icon and spacer as case 16, with the label Play All.
                    Text_Nvy7gAk("Play All", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is a literal Create label with default styling.
                    Text_Nvy7gAk("Create", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is another literal Cancel, separate from the ones in cases 2 and 6.
                    Text_Nvy7gAk("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val scope = p1 as ToggleFloatingActionButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is the only icon in this class with a content description, New
                    // Playlist, which is the text accessibility services read for the toggle
                    // button.
                    Icon_ww6aTOc(Icons.Shared.Add, "New Playlist", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val scope = p1 as FloatingActionButtonMenuScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The menu content is empty. When execution is needed nothing is emitted, so the
                // only effect of this branch is the skip when one is allowed.
                if (!composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // Shuffle pairs a 20dp icon with a 6dp spacer before its label.
                    Icon_ww6aTOc(Icons.Shared.Shuffle, null, Modifier.size(20.dp), 0L, composer, 432, 8)
                    Spacer(composer, Modifier.width(6.dp))
                    Text_Nvy7gAk("Shuffle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // The label is looked up by resource id through stringResource instead of
                    // being written as a literal, as it also is in cases 24 to 28 and the else
                    // branch.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_configure, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val lazyGridItemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This is a section header inside a grid. The title text, the titleMedium
                    // style and the primary colour are read first; Text then receives padding of
                    // 16dp start, 8dp top, 0dp end and 8dp bottom.
                    val stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_title, composer)
                    val titleMedium = (composer.consume(_localMaterialTheme) as Values).typography.titleMedium
                    val primary = (composer.consume(_localMaterialTheme) as Values).colorScheme.primary
                    // The colour is passed explicitly as the third argument, so the header takes
                    // the theme primary colour instead of the default text colour.
                    Text_Nvy7gAk(stringResource, Modifier.padding(16.dp, 8.dp, 0.dp, 8.dp), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val lazyGridItemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // The videos header uses 16dp of top padding instead of 8dp, which leaves more
                    // space above it than above the folders header.
                    val stringResource2 = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_videos, composer)
                    val titleMedium2 = (composer.consume(_localMaterialTheme) as Values).typography.titleMedium
                    val primary2 = (composer.consume(_localMaterialTheme) as Values).colorScheme.primary
                    Text_Nvy7gAk(stringResource2, Modifier.padding(16.dp, 16.dp, 0.dp, 8.dp), primary2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium2, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                // Cases 26 and 27 repeat the grid headers of cases 24 and 25 for a lazy list item
                // scope with the same padding, style and colour. Changing one header without its
                // twin makes the grid and list layouts differ.
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    val stringResource3 = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_title, composer)
                    val titleMedium3 = (composer.consume(_localMaterialTheme) as Values).typography.titleMedium
                    val primary3 = (composer.consume(_localMaterialTheme) as Values).colorScheme.primary
                    Text_Nvy7gAk(stringResource3, Modifier.padding(16.dp, 8.dp, 0.dp, 8.dp), primary3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium3, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    val stringResource4 = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_videos, composer)
                    val titleMedium4 = (composer.consume(_localMaterialTheme) as Values).typography.titleMedium
                    val primary4 = (composer.consume(_localMaterialTheme) as Values).colorScheme.primary
                    // This is the list form of the videos header, with the same 16dp top padding
                    // as case 25.
                    Text_Nvy7gAk(stringResource4, Modifier.padding(16.dp, 16.dp, 0.dp, 8.dp), primary4, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium4, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    // This Cancel is resource-based, unlike the literal Cancel of cases 2, 6 and
                    // 19.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // This branch is reached for classId 29 and for any other value outside 0 to 28,
                // including negatives, so an out-of-range id renders the play-now label instead of
                // failing.
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_play_now, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
