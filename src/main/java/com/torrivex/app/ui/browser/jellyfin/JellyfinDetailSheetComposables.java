/*
 * Puts thirty small composable bodies behind one two-argument callback, chosen by $r8$classId. Ids
 * 0 to 28 each have their own body, and any other id shows the server-URL label. invoke reads the
 * second argument as the changed-flags int. Every branch except id 0 asks the composer whether to
 * run and otherwise skips to the end of its group. Labels come either from string resources
 * through PlaylistDaoDeleteUpdateAdapter.stringResource or from literal strings. Icons are read
 * through their Icons$Shared delegates, and tints come from the current MaterialTheme values.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

public final class JellyfinDetailSheetComposables implements Function2 {
    public final /* synthetic */ int $r8$classId;

    // The argument is ignored; this constructor always selects the first variant.
    public /* synthetic */ JellyfinDetailSheetComposables(int i) {
        this.$r8$classId = 0;
    }

    /**
     * This overload stores the given id as is, so it is the only constructor that can select ids
     * other than 0.
     */
    public /* synthetic */ JellyfinDetailSheetComposables(int i, byte b) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch, so it must be a non-null Integer for
        // every id, even id 0, whose branch does not read it.
        int iIntValue = ((Integer) obj2).intValue();
        // Modifier.Companion is the empty modifier that the size and padding modifiers below are
        // built on.
        Modifier modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                // Id 0 does not check shouldExecute and passes flags 1 straight to
                // GhostDetailSections, so that function handles its own skipping.
                JellyfinCardsKt.GhostDetailSections(Updater.updateChangedFlags(1), gapComposer);
                return unit;
            case 1:
                GapComposer gapComposer2 = (GapComposer) obj;
                // The first argument is false only when the low two bits equal 2. For example,
                // flags 2 gives 2 & 3 = 2, which is false, while flags 0 or 3 give true. The low
                // bit is passed separately. When the call returns false, the else branch skips the
                // whole group and nothing is emitted.
                if (gapComposer2.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Title text from the media-servers string resource. All other Text parameters
                    // keep their default values, so it uses the surrounding style.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_media_servers_title, gapComposer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer2, 0, 0, 262142);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                GapComposer gapComposer3 = (GapComposer) obj;
                if (gapComposer3.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Settings icon with no content description, modifier or tint, so it inherits
                    // the surrounding size and colour.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Settings$delegate.getValue(), null, null, 0L, gapComposer3, 48, 12);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                GapComposer gapComposer4 = (GapComposer) obj;
                if (gapComposer4.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // 24 dp download icon tinted with the theme's secondary colour. Its
                    // accessibility label is the open-downloads string resource.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Download$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_open_downloads, gapComposer4), SizeKt.size_3ABfNKs(modifierCompanion, 24.0f), MaterialTheme$Values.of(gapComposer4.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, gapComposer4, 384, 0);
                } else {
                    gapComposer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                GapComposer gapComposer5 = (GapComposer) obj;
                // Id 4 emits nothing. It only skips the group when allowed, so it works as an
                // empty slot.
                if (!gapComposer5.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    gapComposer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                GapComposer gapComposer6 = (GapComposer) obj;
                if (gapComposer6.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // 24 dp play icon tinted with the primary colour. Its label is the literal
                    // "Play", not a resource, so it is not localised.
                    UuidKt.Icon_ww6aTOc(Icons$Shared.getPlayArrow(), "Play", SizeKt.size_3ABfNKs(modifierCompanion, 24.0f), MaterialTheme$Values.of(gapComposer6.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, gapComposer6, 432, 0);
                } else {
                    gapComposer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                GapComposer gapComposer7 = (GapComposer) obj;
                if (gapComposer7.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Same size and tint as the unwatched and info icons that follow, so these
                    // three icons share one look.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.CheckCircle$delegate.getValue(), "Mark watched", SizeKt.size_3ABfNKs(modifierCompanion, 24.0f), MaterialTheme$Values.of(gapComposer7.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, gapComposer7, 432, 0);
                } else {
                    gapComposer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                GapComposer gapComposer8 = (GapComposer) obj;
                if (gapComposer8.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Remove-circle icon for marking as unwatched, matching the mark-watched icon
                    // above.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.RemoveCircle$delegate.getValue(), "Mark unwatched", SizeKt.size_3ABfNKs(modifierCompanion, 24.0f), MaterialTheme$Values.of(gapComposer8.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, gapComposer8, 432, 0);
                } else {
                    gapComposer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                GapComposer gapComposer9 = (GapComposer) obj;
                if (gapComposer9.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Info icon with the same 24 dp size and onSurfaceVariant tint as the two
                    // icons before it.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Info$delegate.getValue(), "Info", SizeKt.size_3ABfNKs(modifierCompanion, 24.0f), MaterialTheme$Values.of(gapComposer9.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, gapComposer9, 432, 0);
                } else {
                    gapComposer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                GapComposer gapComposer10 = (GapComposer) obj;
                if (gapComposer10.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Literal "Search" label with no resource lookup.
                    TextKt.Text_Nvy7gAk("Search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer10, 6, 0, 262142);
                } else {
                    gapComposer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                GapComposer gapComposer11 = (GapComposer) obj;
                if (gapComposer11.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Search icon without a description, so screen readers rely on the text beside
                    // it.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Search$delegate.getValue(), null, null, 0L, gapComposer11, 48, 12);
                } else {
                    gapComposer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                GapComposer gapComposer12 = (GapComposer) obj;
                if (gapComposer12.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Literal "Play Random" label.
                    TextKt.Text_Nvy7gAk("Play Random", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer12, 6, 0, 262142);
                } else {
                    gapComposer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                GapComposer gapComposer13 = (GapComposer) obj;
                if (gapComposer13.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // 20 dp close icon. Passing 0L for the tint leaves the colour to the Icon
                    // default.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Close$delegate.getValue(), "Close", SizeKt.size_3ABfNKs(modifierCompanion, 20.0f), 0L, gapComposer13, 432, 8);
                } else {
                    gapComposer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                GapComposer gapComposer14 = (GapComposer) obj;
                if (gapComposer14.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // 22 dp trailer icon tinted with the primary colour.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Movie$delegate.getValue(), "Trailer", SizeKt.size_3ABfNKs(modifierCompanion, 22.0f), MaterialTheme$Values.of(gapComposer14.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, gapComposer14, 432, 0);
                } else {
                    gapComposer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                GapComposer gapComposer15 = (GapComposer) obj;
                if (gapComposer15.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Download-season label from string resources.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_download_season, gapComposer15), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer15, 0, 0, 262142);
                } else {
                    gapComposer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                GapComposer gapComposer16 = (GapComposer) obj;
                if (gapComposer16.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Download-series label from string resources.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_download_series, gapComposer16), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer16, 0, 0, 262142);
                } else {
                    gapComposer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                GapComposer gapComposer17 = (GapComposer) obj;
                if (gapComposer17.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    AppIcon delete = (AppIcon) Icons$Shared.Delete$delegate.getValue();
                    // The error colour is read from the theme on each run, so it follows theme
                    // changes.
                    long error = MaterialTheme$Values.of(gapComposer17.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error;
                    // 22 dp delete icon in the error colour, labelled "Delete Item".
                    UuidKt.Icon_ww6aTOc(delete, "Delete Item", SizeKt.size_3ABfNKs(modifierCompanion, 22.0f), error, gapComposer17, 432, 0);
                } else {
                    gapComposer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                GapComposer gapComposer18 = (GapComposer) obj;
                if (gapComposer18.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Close icon labelled with the generic cancel string. Size and tint are left
                    // at their defaults, unlike the 20 dp close icon in id 12.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Close$delegate.getValue(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, gapComposer18), null, 0L, gapComposer18, 0, 12);
                } else {
                    gapComposer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                GapComposer gapComposer19 = (GapComposer) obj;
                if (gapComposer19.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Language icon with no description or tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Language$delegate.getValue(), null, null, 0L, gapComposer19, 48, 12);
                } else {
                    gapComposer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                GapComposer gapComposer20 = (GapComposer) obj;
                if (gapComposer20.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Literal "Jellyfin Auth" label.
                    TextKt.Text_Nvy7gAk("Jellyfin Auth", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer20, 6, 0, 262142);
                } else {
                    gapComposer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                GapComposer gapComposer21 = (GapComposer) obj;
                if (gapComposer21.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Literal "Local Account" label.
                    TextKt.Text_Nvy7gAk("Local Account", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer21, 6, 0, 262142);
                } else {
                    gapComposer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                GapComposer gapComposer22 = (GapComposer) obj;
                if (gapComposer22.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Literal "API Key" label. Id 22 shows the resource-based API key label
                    // instead.
                    TextKt.Text_Nvy7gAk("API Key", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer22, 6, 0, 262142);
                } else {
                    gapComposer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                GapComposer gapComposer23 = (GapComposer) obj;
                if (gapComposer23.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // API key field label from string resources.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.seerr_api_key, gapComposer23), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer23, 0, 0, 262142);
                } else {
                    gapComposer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                GapComposer gapComposer24 = (GapComposer) obj;
                if (gapComposer24.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // API key hint text from string resources.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.seerr_api_key_hint, gapComposer24), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer24, 0, 0, 262142);
                } else {
                    gapComposer24.skipToGroupEnd();
                }
                return unit;
            case 24:
                GapComposer gapComposer25 = (GapComposer) obj;
                if (gapComposer25.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Key icon with default size and tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Key$delegate.getValue(), null, null, 0L, gapComposer25, 48, 12);
                } else {
                    gapComposer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                GapComposer gapComposer26 = (GapComposer) obj;
                if (gapComposer26.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Person icon with default size and tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Person$delegate.getValue(), null, null, 0L, gapComposer26, 48, 12);
                } else {
                    gapComposer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                GapComposer gapComposer27 = (GapComposer) obj;
                if (gapComposer27.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Password label from string resources.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.seerr_password, gapComposer27), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer27, 0, 0, 262142);
                } else {
                    gapComposer27.skipToGroupEnd();
                }
                return unit;
            case 27:
                GapComposer gapComposer28 = (GapComposer) obj;
                if (gapComposer28.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Lock icon with default size and tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Lock$delegate.getValue(), null, null, 0L, gapComposer28, 48, 12);
                } else {
                    gapComposer28.skipToGroupEnd();
                }
                return unit;
            case 28:
                GapComposer gapComposer29 = (GapComposer) obj;
                if (gapComposer29.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // The same theme local is read twice, once for the labelSmall typography and
                    // once for the onPrimaryContainer colour.
                    CompositionLocal staticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme;
                    TextStyle textStyle = MaterialTheme$Values.of(gapComposer29.consume(staticProvidableCompositionLocal)).typography.labelSmall;
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    long onPrimaryContainer = MaterialTheme$Values.of(gapComposer29.consume(staticProvidableCompositionLocal)).colorScheme.onPrimaryContainer;
                    // Bold "Admin" badge padded 6 dp horizontally and 2 dp vertically. It sets
                    // style, colour, weight and modifier, so its flag and default-mask values
                    // differ from those of the plain labels.
                    TextKt.Text_Nvy7gAk("Admin", OffsetKt.padding_VpY3zN4(modifierCompanion, 6.0f, 2.0f), onPrimaryContainer, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, gapComposer29, 1572918, 0, 131000);
                } else {
                    gapComposer29.skipToGroupEnd();
                }
                return unit;
            // Every id above 28, and any negative id, comes here and shows the server-URL label
            // from string resources.
            default:
                GapComposer gapComposer30 = (GapComposer) obj;
                if (gapComposer30.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.seerr_server_url, gapComposer30), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, gapComposer30, 0, 0, 262142);
                } else {
                    gapComposer30.skipToGroupEnd();
                }
                return unit;
        }
    }
}
