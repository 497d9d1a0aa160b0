/*
 * Supplies the composable bodies for many small parts of the main screen through one Function2,
 * including the folder list content, menu labels, icons and a banner saying logcat is unavailable.
 * The integer given at construction fixes which body an instance draws. A caller builds one
 * instance per slot, and the UI runtime later calls invoke with a composer and an integer of
 * change flags. Every branch follows the same pattern: ask the composer whether the body must run,
 * then either emit one element or skip to the end of the current group. The only state an instance
 * holds is its immutable slot id, so one class serves thirty distinct content blocks.
 */
package com.torrivex.app.ui.browser;

import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.ui.browser.folderlist.FolderListScreen;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

// Composable slot contents of the main screen; the slot id picks which one is drawn.
public final class MainScreenSlotLambda implements Function2 {
    /**
     * Set once by the constructor and never changed, so the same instance always draws the same
     * content. Ids 0 through 28 have their own cases. Every other value, including negatives,
     * falls to the default close-icon branch.
     */
    public final int slotId;

    /**
     * Accepts any int without checking it. An id outside 0–28 is not rejected here; it silently
     * renders the default branch when drawn.
     */
    public MainScreenSlotLambda(int i) {
        this.slotId = i;
    }

    /**
     * The runtime passes the composer as the first argument and a boxed Integer of change flags as
     * the second. A first argument of any other type throws ClassCastException, and a null second
     * argument throws NullPointerException on unboxing, both inside the selected branch.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Hoisted before the switch so that the branches which build modifiers (11, 15, 19 through
        // 25 and the default) share one base chain. The other branches ignore it.
        Modifier companion = Modifier.Companion;
        // Every branch returns this same instance, whether it draws or skips.
        Unit unit = Unit.INSTANCE;
        // The id is the only link between a call site and its content. Renumbering or reordering
        // these cases changes what every existing caller gets for the id it passed.
        switch (this.slotId) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The low two bits of the flags set the first argument. Flags of 2 give 2 & 3 = 2
                // and pass false, which lets the composer skip when nothing changed. Flags of 3
                // give 3 & 3 = 3 and pass true. Bit 0 is passed separately, so flags of 3 hand
                // over 1 and flags of 2 hand over 0.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Hands the whole body to the folder list screen; this branch draws no element
                    // of its own.
                    FolderListScreen.INSTANCE.Content(composer, 6);
                } else {
                    // A skip must still close the current group. Otherwise the composer's group
                    // structure would stop matching the one recorded on the previous pass.
                    composer.skipToGroupEnd();
                }
                // Each case returns directly, so no branch falls through into the next even though
                // no break appears.
                return unit;
            case 1:
                GapComposer composer2 = (GapComposer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    // The label is a literal fixed in code, unlike ids 26 through 28, which
                    // resolve their text from string resources. Every argument other than the text
                    // and composer is left null or zero.
                    TextKt.Text_Nvy7gAk("Export visible logs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                GapComposer composer3 = (GapComposer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((iIntValue3 & 3) != 2, iIntValue3 & 1)) {
                    // Passes no content description, unlike the icons from id 15 onward, which
                    // resolve one from string resources.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Download$delegate.getValue(), null, null, 0L, composer3, 48, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                GapComposer composer4 = (GapComposer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((iIntValue4 & 3) != 2, iIntValue4 & 1)) {
                    // Same plain-label shape as id 1; only the literal text differs.
                    TextKt.Text_Nvy7gAk("Copy visible logs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                GapComposer composer5 = (GapComposer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((iIntValue5 & 3) != 2, iIntValue5 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.ContentCopy$delegate.getValue(), null, null, 0L, composer5, 48, 12);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                GapComposer composer6 = (GapComposer) obj;
                int iIntValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((iIntValue6 & 3) != 2, iIntValue6 & 1)) {
                    // A third literal label. Changing its wording means editing this line, not a
                    // resource file.
                    TextKt.Text_Nvy7gAk("Clear captured logs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                GapComposer composer7 = (GapComposer) obj;
                int iIntValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((iIntValue7 & 3) != 2, iIntValue7 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Clear$delegate.getValue(), null, null, 0L, composer7, 48, 12);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                GapComposer composer8 = (GapComposer) obj;
                int iIntValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((iIntValue8 & 3) != 2, iIntValue8 & 1)) {
                    // Unlike the bare download, copy and clear icons, this icon carries a
                    // description, given as a literal rather than a resource.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.KeyboardArrowDown$delegate.getValue(), "Jump to latest log", null, 0L, composer8, 48, 12);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                GapComposer composer9 = (GapComposer) obj;
                int iIntValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((iIntValue9 & 3) != 2, iIntValue9 & 1)) {
                    // Plain literal label with no modifier, color or style, like the other
                    // hard-coded texts.
                    TextKt.Text_Nvy7gAk("Search tag or message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                GapComposer composer10 = (GapComposer) obj;
                int iIntValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute((iIntValue10 & 3) != 2, iIntValue10 & 1)) {
                    // Search glyph without a description. Id 22 draws the same glyph with a
                    // resource description, a fixed size and a theme tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Search$delegate.getValue(), null, null, 0L, composer10, 48, 12);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                GapComposer composer11 = (GapComposer) obj;
                int iIntValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute((iIntValue11 & 3) != 2, iIntValue11 & 1)) {
                    // Another literal description. The same close glyph is reused by the default
                    // branch with a resource description and a larger size.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Close$delegate.getValue(), "Clear search", null, 0L, composer11, 48, 12);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                GapComposer composer12 = (GapComposer) obj;
                int iIntValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute((iIntValue12 & 3) != 2, iIntValue12 & 1)) {
                    // Builds the banner's inset from the shared base modifier, using padding
                    // values of 12 and 10. This is the only branch that combines a modifier, a
                    // theme color and a theme text style.
                    Modifier modifier = OffsetKt.padding_VpY3zN4(companion, 12.0f, 10.0f);
                    // Held in a local so that both theme lookups below read the same composition
                    // local.
                    CompositionLocal localTheme = MaterialThemeKt._localMaterialTheme;
                    // The theme is consumed twice: once here for the small body text style, and
                    // once on the next line for the on-error-container text color.
                    TextStyle bodySmall = MaterialTheme$Values.of(composer12.consume(localTheme)).typography.bodySmall;
                    TextKt.Text_Nvy7gAk("Logcat temporarily unavailable. Showing the last captured logs and retrying automatically.", modifier, MaterialTheme$Values.of(composer12.consume(localTheme)).colorScheme.onErrorContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer12, 54, 0, 131064);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                GapComposer composer13 = (GapComposer) obj;
                int iIntValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute((iIntValue13 & 3) != 2, iIntValue13 & 1)) {
                    // Literal description again. Only ids 7, 10 and 12 give a literal description
                    // to an icon.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.MoreVert$delegate.getValue(), "Log options", null, 0L, composer13, 48, 12);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                GapComposer composer14 = (GapComposer) obj;
                int iIntValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute((iIntValue14 & 3) != 2, iIntValue14 & 1)) {
                    TextKt.Text_Nvy7gAk("Share visible logs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                GapComposer composer15 = (GapComposer) obj;
                int iIntValue15 = ((Integer) obj2).intValue();
                if (composer15.shouldExecute((iIntValue15 & 3) != 2, iIntValue15 & 1)) {
                    // Same share glyph as id 18, but with no description, size or tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Share$delegate.getValue(), null, null, 0L, composer15, 48, 12);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                GapComposer composer16 = (GapComposer) obj;
                int iIntValue16 = ((Integer) obj2).intValue();
                if (composer16.shouldExecute((iIntValue16 & 3) != 2, iIntValue16 & 1)) {
                    // The padding of 6 and 4 is applied before the 12-unit size in the modifier
                    // chain. The padding therefore surrounds the sized icon and enlarges its
                    // footprint rather than shrinking the glyph. The description is looked up from
                    // a string resource through the composer.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.PushPin$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_pinned_folder, composer16), SizeKt.size_3ABfNKs(OffsetKt.padding_VpY3zN4(companion, 6.0f, 4.0f), 12.0f), 0L, composer16, 384, 8);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                GapComposer composer17 = (GapComposer) obj;
                int iIntValue17 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute((iIntValue17 & 3) != 2, iIntValue17 & 1)) {
                    // No modifier is passed, so the icon's size is whatever the callee gives it.
                    // Only the tint, the theme's on-surface-variant color, and the resource
                    // description distinguish it from the plain icons.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Edit$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_edit, composer17), null, MaterialTheme$Values.of(composer17.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, composer17, 0, 4);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                GapComposer composer18 = (GapComposer) obj;
                int iIntValue18 = ((Integer) obj2).intValue();
                if (composer18.shouldExecute((iIntValue18 & 3) != 2, iIntValue18 & 1)) {
                    // Tinted with the theme's error color, which visually separates delete from
                    // the edit icon of id 16.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Delete$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.delete, composer18), null, MaterialTheme$Values.of(composer18.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, composer18, 0, 4);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                GapComposer composer19 = (GapComposer) obj;
                int iIntValue19 = ((Integer) obj2).intValue();
                if (composer19.shouldExecute((iIntValue19 & 3) != 2, iIntValue19 & 1)) {
                    // Ids 18 through 25 share one shape: a 24-unit icon tinted with the theme's
                    // secondary color, with a description from string resources. Only the glyph
                    // and the resource differ. Each branch builds its own arguments, so changing
                    // the size or tint of one leaves the others untouched.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Share$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_share, composer19), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer19.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer19, 384, 0);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                GapComposer composer20 = (GapComposer) obj;
                int iIntValue20 = ((Integer) obj2).intValue();
                if (composer20.shouldExecute((iIntValue20 & 3) != 2, iIntValue20 & 1)) {
                    // Lock glyph in the same 24-unit, secondary-tinted form; only the resource and
                    // glyph change.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Lock$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_move_to, composer20), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer20.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer20, 384, 0);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                GapComposer composer21 = (GapComposer) obj;
                int iIntValue21 = ((Integer) obj2).intValue();
                if (composer21.shouldExecute((iIntValue21 & 3) != 2, iIntValue21 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Block$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_blacklist, composer21), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer21.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer21, 384, 0);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                GapComposer composer22 = (GapComposer) obj;
                int iIntValue22 = ((Integer) obj2).intValue();
                if (composer22.shouldExecute((iIntValue22 & 3) != 2, iIntValue22 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.ArrowBack$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer22), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer22.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer22, 384, 0);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                GapComposer composer23 = (GapComposer) obj;
                int iIntValue23 = ((Integer) obj2).intValue();
                if (composer23.shouldExecute((iIntValue23 & 3) != 2, iIntValue23 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Search$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.settings_search_title, composer23), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer23.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer23, 384, 0);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                GapComposer composer24 = (GapComposer) obj;
                int iIntValue24 = ((Integer) obj2).intValue();
                if (composer24.shouldExecute((iIntValue24 & 3) != 2, iIntValue24 & 1)) {
                    // Explore glyph with the shared size and tint; its description resource is the
                    // only text this branch supplies.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Explore$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.seerr_discover, composer24), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer24.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer24, 384, 0);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
            case 24:
                GapComposer composer25 = (GapComposer) obj;
                int iIntValue25 = ((Integer) obj2).intValue();
                if (composer25.shouldExecute((iIntValue25 & 3) != 2, iIntValue25 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.SortByAlpha$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.sort, composer25), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer25.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer25, 384, 0);
                } else {
                    composer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                GapComposer composer26 = (GapComposer) obj;
                int iIntValue26 = ((Integer) obj2).intValue();
                if (composer26.shouldExecute((iIntValue26 & 3) != 2, iIntValue26 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Settings$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_settings, composer26), SizeKt.size_3ABfNKs(companion, 24.0f), MaterialTheme$Values.of(composer26.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer26, 384, 0);
                } else {
                    composer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                GapComposer composer27 = (GapComposer) obj;
                int iIntValue27 = ((Integer) obj2).intValue();
                if (composer27.shouldExecute((iIntValue27 & 3) != 2, iIntValue27 & 1)) {
                    // Ids 26 through 28 are labels whose text comes from string resources.
                    // Changing their wording means editing resources, not this class.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.select_all, composer27), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer27, 0, 0, 262142);
                } else {
                    composer27.skipToGroupEnd();
                }
                return unit;
            case 27:
                GapComposer composer28 = (GapComposer) obj;
                int iIntValue28 = ((Integer) obj2).intValue();
                if (composer28.shouldExecute((iIntValue28 & 3) != 2, iIntValue28 & 1)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.invert_selection, composer28), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer28, 0, 0, 262142);
                } else {
                    composer28.skipToGroupEnd();
                }
                return unit;
            case 28:
                GapComposer composer29 = (GapComposer) obj;
                int iIntValue29 = ((Integer) obj2).intValue();
                if (composer29.shouldExecute((iIntValue29 & 3) != 2, iIntValue29 & 1)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.deselect_all, composer29), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer29, 0, 0, 262142);
                } else {
                    composer29.skipToGroupEnd();
                }
                return unit;
            // Catches id 29 and any other value outside 0–28. It draws a 28-unit close icon,
            // larger than the 24-unit icons above, with the cancel string as its description and
            // the secondary tint.
            default:
                GapComposer composer30 = (GapComposer) obj;
                int iIntValue30 = ((Integer) obj2).intValue();
                if (composer30.shouldExecute((iIntValue30 & 3) != 2, iIntValue30 & 1)) {
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Close$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer30), SizeKt.size_3ABfNKs(companion, 28.0f), MaterialTheme$Values.of(composer30.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer30, 384, 0);
                } else {
                    composer30.skipToGroupEnd();
                }
                return unit;
        }
    }
}
