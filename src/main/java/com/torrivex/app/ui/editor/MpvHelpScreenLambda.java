/*
 * Holds many small pieces of composable content behind one Function2 type, chosen by the variant
 * number passed to the constructor. The composer calls invoke with itself and an Integer of change
 * flags. Every branch reads those the same way, asks the composer whether to run, and then either
 * emits its content or skips the group, returning Unit.INSTANCE in all cases. Variants 0 to 28
 * emit a single Text or Icon, and variant 3 wraps its icon in a centered, full-size layout node.
 * Any other variant emits a top app bar. Variant is final, so one instance always renders the same
 * content.
 */
package com.torrivex.app.ui.editor;

import androidx.compose.foundation.layout.r8.BoxKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.r8.AppBarKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.graphics.r8.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.font.FontWeight;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.ui.downloads.DownloadsScreenKt;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.Icons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

/**
 * Instances hold no state apart from variant, so two instances built with the same number emit
 * identical content; callers pick content by that number alone.
 */
public final class MpvHelpScreenLambda implements Function2 {
    // Selects which composable content this instance renders.
    public final int variant;

    /**
     * obj must be the composer and obj2 a boxed Integer; other types fail the casts with
     * ClassCastException before anything is emitted. The result carries no data and is only
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer;
        int changed;
        int stringId;
        // Plain modifier base; only the branches that give an icon an explicit size build on it
        // through SizeKt.size_3ABfNKs.
        Modifier companion = Modifier.Companion;
        // Stays false unless the flag test in the chosen branch sets it, and is read once per
        // call.
        boolean execute = false;
        // Each case repeats the same read-flags, decide, emit-or-skip steps and differs only in
        // the emitted content, so a new variant needs the whole pattern copied, not just its
        // content call.
        switch (this.variant) {
            case 0:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                // Only the two low bits of changed are tested: changed = 2 gives 2 & 3 = 2, so
                // execute stays false; changed = 6 also gives 2; changed = 0, 1 or 3 sets execute
                // to true.
                if ((changed & 3) != 2) {
                    execute = true;
                }
                // The composer gets execute and the lowest flag bit and returns whether the
                // content below runs; the branch does no work of its own when it returns false.
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Heading text from the ui_mpv_documentation string, tinted with the primary
                    // color of the current MaterialTheme read through the composer, extra bold, in
                    // the headlineSmall style.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_mpv_documentation, composer), null, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, 0L, null, FontWeight.Companion.getExtraBold(), null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineSmall, composer, 1572864, 0, 131002);
                } else {
                    // Leaves whatever this group emitted on an earlier pass in place instead of
                    // emitting anything new.
                    composer.skipToGroupEnd();
                }
                // Every branch returns Unit.INSTANCE whether it emitted or skipped, so callers
                // learn nothing from the result.
                return Unit.INSTANCE;
            case 1:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Info icon with no content description, in the theme's primary color looked
                    // up through the composer.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getInfo(), null, null, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Bold headlineSmall title for the permission explanation; unlike variant 0 it
                    // passes 0L where variant 0 passes the primary color.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_why_this_permission_is_needed, composer), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineSmall, composer, 1572864, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Variant 3 is the only branch that emits its own layout node: a box filling
                    // all available space with its icon centered.
                    Modifier fillElement = SizeKt.FillWholeMaxSize;
                    Alignment biasAlignment = Alignment$Companion.Center;
                    // The measure policy is derived from the center alignment and is later
                    // attached to the node.
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment, false);
                    // Folds the composer's 64-bit key into an int by XOR of its two halves: a key
                    // of 0x0000000100000002 gives 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    // Captured before the node opens so the node can be given the composition
                    // locals in effect at this point.
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    // The fill modifier is resolved against the composer up front and attached
                    // last, after the other setters.
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(composer, fillElement);
                    // Opens the node; everything up to endNode, including the icon below, belongs
                    // to it, so endNode must follow on this path.
                    composer.startReusableNode();
                    // On the first pass the composer is inserting and a new layout node is
                    // constructed; on later passes the node from the earlier pass is reused
                    // instead.
                    if (composer.getInserting()) {
                        composer.createNode(LayoutNode.Constructor);
                    } else {
                        composer.useNode();
                    }
                    // These setters write the measure policy, composition locals, key hash and
                    // modifier onto the node just created or reused; they must come after
                    // createNode or useNode because before that there is no node to write to.
                    Updater.set_impl(composer, maybeCachedBoxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(composer, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // Emitted while the node is open, so this size-30 folder-off icon becomes the
                    // box's child and is centered by its policy; its tint is the theme's
                    // onPrimaryContainer color.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getFolderOff(), null, SizeKt.size_3ABfNKs(companion, 30.0f), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer, composer, 432, 0);
                    // Closes the node opened above; it sits inside the execute branch, so a
                    // skipped pass opens and closes nothing.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Plain search label with no style, weight or color passed.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_search_videos, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Search icon whose content description is the settings search title string.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getSearch(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.settings_search_title, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Close icon described by the generic cancel string.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getClose(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // The id is held in stringId first; the same id also serves as variant 8's
                    // icon description.
                    stringId = R.string.ui_play_recently_played_or_first_video;
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(stringId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Play icon sharing the string of variant 7, so a text variant and an icon
                    // variant describe the same action.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getPlayArrow(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_play_recently_played_or_first_video, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Confirmation text for a move to private space in headlineSmall style, with
                    // no weight or color passed.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_moved_to_private_space, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineSmall, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Variants 10, 12 and 13 draw white size-32 icons with fixed English
                    // descriptions, unlike the variants that look strings up; here the arrow-down
                    // icon is described as Close.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getKeyboardArrowDown(), "Close", SizeKt.size_3ABfNKs(companion, 32.0f), Color.White, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Cast icon at size 28 in the theme primary, described with the fixed text
                    // Stop Casting.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getCast(), "Stop Casting", SizeKt.size_3ABfNKs(companion, 28.0f), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Fast-rewind icon described as Rewind 10s; the branch only draws and does not
                    // seek.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getFastRewind(), "Rewind 10s", SizeKt.size_3ABfNKs(companion, 32.0f), Color.White, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Matches variant 12 except for the fast-forward icon and its Forward 30s
                    // description.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getFastForward(), "Forward 30s", SizeKt.size_3ABfNKs(companion, 32.0f), Color.White, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Variants 14, 15 and 28 show fixed English text instead of a looked-up
                    // string.
                    TextKt.Text_Nvy7gAk("Playback Speed", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    TextKt.Text_Nvy7gAk("Quality / Bitrate", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Downloads screen title, bold, in the theme's titleLarge style.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_title, composer), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).typography.titleLarge, composer, 1572864, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Title of the delete confirmation for a download, in plain style.
                    stringId = R.string.downloads_delete_confirm_title;
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(stringId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Variants 18 and 19 are the only ones with a size-20 icon; here a close icon
                    // is described by the location-reset string.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getClose(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_location_reset, composer), SizeKt.size_3ABfNKs(companion, 20.0f), 0L, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Edit icon described by the download location string, at the same size as
                    // variant 18.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getEdit(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_location, composer), SizeKt.size_3ABfNKs(companion, 20.0f), 0L, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Refresh icon for retrying a download; variant 22 emits exactly the same icon
                    // and description.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getRefresh(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_retry, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Close icon described by the cancel-download string, the same content as
                    // variant 24.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getClose(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_cancel, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Same refresh icon and description as variant 20.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getRefresh(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_retry, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Close icon again, distinguished from variants 21 and 24 only by its
                    // remove-entry description.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getClose(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_remove_entry, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Same content as variant 21.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getClose(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_cancel, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Play icon for a finished download, in the theme primary; among the download
                    // icons here it is the only one that sets a color.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getPlayArrow(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_play, composer), null, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Delete icon described by the delete-file string.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getDelete(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_delete_file, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Back arrow icon described by the back string.
                    UuidKt.Icon_ww6aTOc(Icons.Shared.INSTANCE.getArrowBack(), PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.back, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Fixed label Quick download in the default text style.
                    TextKt.Text_Nvy7gAk("Quick download", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any variant outside 0 to 28, negative numbers included, lands here.
            default:
                composer = (GapComposer) obj;
                changed = ((Integer) obj2).intValue();
                if ((changed & 3) != 2) {
                    execute = true;
                }
                if (composer.shouldExecute(execute, changed & 1)) {
                    // Top app bar whose title slot is the composable held in
                    // DownloadsScreenKt.lambda$10014855; the other slots are passed null.
                    AppBarKt.TopAppBar_gNPyAyM(DownloadsScreenKt.lambda$10014855, null, null, null, 0.0f, null, null, null, composer, 6, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Any int is accepted; values outside 0 to 28 select the app-bar branch of invoke.
     */
    public MpvHelpScreenLambda(int variant) {
        this.variant = variant;
    }
}
