/*
 * Emits the row inside the floating bar: one layout node whose padding and gap come from the
 * chosen BarLayoutParams. It holds eight buttons in a fixed order: Copy, Move, Compressor, Rename,
 * Play Next, Add to Queue, Add to Playlist and Delete. Each button gets its own visibility flag
 * and callback, all share the preset's button and icon sizes, and only Delete is tinted with the
 * theme's error colour. The node is opened, configured, filled and closed in that order, and the
 * Play Next and Add to Queue callbacks fall back to a remembered default when null.
 */
package com.torrivex.app.ui.browser.components;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;

import com.torrivex.app.ui.browser.MainScreenKt$$ExternalSyntheticLambda3;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingBottomBarKt$$ExternalSyntheticLambda6 implements Function2 {
    /**
     * Holds the sizes and paddings chosen by FloatingBottomBarKt$$ExternalSyntheticLambda3; they
     * are read once per invoke.
     */
    public final BarLayoutParams f$0;
    /**
     * From here the fields pair up: each visibility flag is followed by its callback, in button
     * order.
     */
    public final boolean f$1;
    public final Function0 f$2;
    public final boolean f$3;
    public final Function0 f$4;
    public final boolean f$5;
    public final Function0 f$6;
    public final boolean f$7;
    public final Function0 f$8;
    public final boolean f$9;
    public final Function0 f$10;
    public final boolean f$11;
    public final Function0 f$12;
    public final boolean f$13;
    public final Function0 f$14;
    public final boolean f$15;
    public final Function0 f$16;

    public FloatingBottomBarKt$$ExternalSyntheticLambda6(BarLayoutParams barLayoutParams, boolean copyVisible, Function0 onCopy, boolean moveVisible, Function0 onMove, boolean compressVisible, Function0 onCompress, boolean renameVisible, Function0 onRename, boolean playNextVisible, Function0 onPlayNext, boolean addToQueueVisible, Function0 onAddToQueue, boolean addToPlaylistVisible, Function0 onAddToPlaylist, boolean deleteVisible, Function0 onDelete) {
        this.f$0 = barLayoutParams;
        this.f$1 = copyVisible;
        this.f$2 = onCopy;
        this.f$3 = moveVisible;
        this.f$4 = onMove;
        this.f$5 = compressVisible;
        this.f$6 = onCompress;
        this.f$7 = renameVisible;
        this.f$8 = onRename;
        this.f$9 = playNextVisible;
        this.f$10 = onPlayNext;
        this.f$11 = addToQueueVisible;
        this.f$12 = onAddToQueue;
        this.f$13 = addToPlaylistVisible;
        this.f$14 = onAddToPlaylist;
        this.f$15 = deleteVisible;
        this.f$16 = onDelete;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerParam, Object changedParam) {
        GapComposer gapComposer = (GapComposer) composerParam;
        int changed = (Integer) changedParam;
        // With mask 3, changed = 2 marks the inputs as unchanged, which gives a false first
        // argument, so the composer may skip and keep the previous row.
        if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            BarLayoutParams barLayoutParams = this.f$0;
            Modifier rowModifier = OffsetKt.padding_VpY3zN4(Modifier.Companion, barLayoutParams.rowPaddingHorizontal, barLayoutParams.rowPaddingVertical);
            float f = barLayoutParams.spacing;
            // Items are placed with the preset's spacing between them and centred vertically; with
            // a single button the spacing is 0.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), Alignment$Companion.CenterVertically, gapComposer, 48);
            // The key hash, composition locals and materialized modifier are read before the node
            // is opened so they can be written into it below.
            int keyHash = Long.hashCode(gapComposer.getCompositeKeyHashCode());
            PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) gapComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, rowModifier);
            ComposeUiNode.Companion_2.getClass();
            // Reuses the existing layout node on recomposition and creates one only while
            // inserting. The matching endNode() closes this node.
            gapComposer.startReusableNode();
            if (gapComposer.getInserting()) {
                gapComposer.createNode(LayoutNode.Constructor);
            } else {
                gapComposer.useNode();
            }
            // Each set_impl writes one value into the current node: the measure policy, the locals
            // and the key hash, then the modifier after reconcile_impl.
            Updater.set_impl(gapComposer, rowPolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(gapComposer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(gapComposer, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(gapComposer);
            Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode$Companion.SetModifier);
            // Defaults mask 64 is bit 6, the position of tint (the seventh argument), so these
            // buttons use the callee's default tint and the 0L passed here is not applied.
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$1, this.f$2, (AppIcon) Icons$Shared.ContentCopy$delegate.getValue(), "Copy", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$3, this.f$4, (AppIcon) Icons$Shared.DriveFileMove$delegate.getValue(), "Move", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$5, this.f$6, (AppIcon) Icons$Shared.FitScreen$delegate.getValue(), "Compressor", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$7, this.f$8, (AppIcon) Icons$Shared.DriveFileRenameOutline$delegate.getValue(), "Rename", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            Function0 function02 = this.f$10;
            // This is the sentinel that rememberedValue returns while its slot has not been filled
            // yet.
            Object emptyMarker = Composer.Companion.getEmpty();
            // A null Play Next callback is replaced by a fallback stored in the composition, so
            // the same object is reused on later recompositions instead of a new one being built
            // each time.
            if (function02 == null) {
                // Separate group keys for the null and non-null paths keep the remembered slot
                // from being mixed with the other path. endReplaceGroup() closes whichever group was
                // opened.
                gapComposer.startReplaceGroup(953896772);
                Object remembered = gapComposer.rememberedValue();
                if (remembered == emptyMarker) {
                    remembered = new MainScreenKt$$ExternalSyntheticLambda3(5);
                    gapComposer.updateRememberedValue(remembered);
                }
                function02 = (Function0) remembered;
            } else {
                gapComposer.startReplaceGroup(-1631797711);
            }
            gapComposer.endReplaceGroup();
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$9, function02, (AppIcon) Icons$Shared.SkipNext$delegate.getValue(), "Play Next", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            Function0 function03 = this.f$12;
            // Add to Queue uses the same fallback pattern, with its own group keys and a
            // separately remembered default.
            if (function03 == null) {
                gapComposer.startReplaceGroup(954153700);
                Object remembered2 = gapComposer.rememberedValue();
                if (remembered2 == emptyMarker) {
                    remembered2 = new MainScreenKt$$ExternalSyntheticLambda3(6);
                    gapComposer.updateRememberedValue(remembered2);
                }
                function03 = (Function0) remembered2;
            } else {
                gapComposer.startReplaceGroup(-1631789485);
            }
            gapComposer.endReplaceGroup();
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$11, function03, (AppIcon) Icons$Shared.QueueMusic$delegate.getValue(), "Add to Queue", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            // Add to Playlist has no fallback; its callback is passed exactly as stored.
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$13, this.f$14, (AppIcon) Icons$Shared.PlaylistAdd$delegate.getValue(), "Add to Playlist", barLayoutParams.buttonSize, barLayoutParams.iconSize, 0L, gapComposer, 3072, 64);
            // Defaults mask 0 makes the explicit tint count, here the error colour from the
            // current MaterialTheme.
            BrowserTopBarKt.BrowserBottomBarButton_pWqTlbw(this.f$15, this.f$16, (AppIcon) Icons$Shared.Delete$delegate.getValue(), "Delete", barLayoutParams.buttonSize, barLayoutParams.iconSize, MaterialTheme$Values.of(gapComposer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, gapComposer, 3072, 0);
            gapComposer.endNode();
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
