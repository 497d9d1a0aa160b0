/*
 * Draws one of two Compose UIs, chosen by $r8$classId, which each constructor fixes. Kind 0 draws
 * a folder card for a NetworkFile. In grid layout it shows a square icon tile above the title; in
 * list layout it shows a 64dp icon tile, a spacer and a weighted title column. Kind 1 draws a row
 * with a timer icon, an optional time label and, while showPicker holds true, a TimePickerDialog.
 * Both kinds test the changed flags before drawing, then open layout nodes and replace groups on
 * the composer that must close in reverse order of opening.
 */
package com.torrivex.app.ui.browser.cards;

import android.text.format.DateUtils;

import androidx.compose.foundation.r8.ImageKt;
import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.r8.BoxKt;
import androidx.compose.foundation.layout.r8.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.material3.r8.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.r8.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.draw.r8.BlurKt;
import androidx.compose.ui.graphics.r8.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.r8.TextAlign;

import com.jcraft.jsch.ProxyHTTP$$ExternalSyntheticOutline0;
import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.domain.network.NetworkFile;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;
import com.torrivex.app.ui.player.controls.components.sheets.MoreSheetKt;
import com.torrivex.app.ui.preferences.AboutScreenLambda3;
import com.torrivex.app.ui.theme.AppShapeScale;
import com.torrivex.app.ui.theme.SpacingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.torrivex.compat.r8.UuidKt;

public final class NetworkFolderCardLambda implements Function3 {
    // 0 renders the network folder card content, 1 renders the timer row
    public final /* synthetic */ int $r8$classId;
    /**
     * Kind 0 reads this as the grid-versus-list switch, with true meaning grid. Kind 1 reads it as
     * whether the text label beside the timer icon is drawn at all.
     */
    public final /* synthetic */ boolean f$1;
    /**
     * Kind 0 passes this as the maximum line count of the title text. Kind 1 treats it as a number
     * of seconds, where 0 selects the plain title label instead of a formatted time.
     */
    public final /* synthetic */ int f$4;
    /**
     * Kind 0 casts this to a State whose Boolean value centres the card content. Kind 1 casts it
     * to the Function1 that is handed on to TimePickerDialog.
     */
    public final /* synthetic */ Object f$2;
    /**
     * Kind 0 casts this to the NetworkFile whose name is shown. Kind 1 casts it to the
     * MutableState whose Boolean value decides whether the picker dialog is shown.
     */
    public final /* synthetic */ Object f$3;

    /**
     * Builds the timer-row kind (1); each argument lands in the field that the kind-1 branch of
     * invoke casts it back from.
     */
    public /* synthetic */ NetworkFolderCardLambda(boolean showTimer, int seconds, Function1 onTimerSet,
            MutableState showPicker) {
        this.$r8$classId = 1;
        this.f$1 = showTimer;
        this.f$4 = seconds;
        this.f$2 = onTimerSet;
        this.f$3 = showPicker;
    }

    /**
     * Casts composerObject to GapComposer and changedObject to the Integer change flags, then
     * branches on $r8$classId. Anything other than 0 falls to the timer row, and every path
     * returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        int classId = $r8$classId;
        Unit unit = Unit.INSTANCE;
        Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
        Updater$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
        Updater$$ExternalSyntheticLambda0 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
        Updater$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
        TextKt$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
        Modifier companion = Modifier.Companion;
        Object capturedThird = f$3;
        Object capturedSecond = f$2;
        boolean capturedFlag = f$1;
        switch (classId) {
            case 0:
                {
                    State centered = (State) capturedSecond;
                    NetworkFile file = (NetworkFile) capturedThird;
                    GapComposer composer = (GapComposer) composerObject;
                    int flags = (Integer) changedObject;
                    Alignment center = Alignment$Companion.Center;
                    Arrangement.Vertical top = OffsetKt.Top;
                    Alignment.Horizontal start = Alignment$Companion.Start;
                    // The first argument is false only when the flags masked with 0x11 equal
                    // exactly 16. For example, flags 16 gives false and flags 17 gives true. When
                    // the composer declines to execute, the else branch calls skipToGroupEnd and
                    // the previous output stands.
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                        // The outer full-width Box aligns its child to TopStart; it wraps
                        // whichever layout branch follows and is closed by the final endNode.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        PersistentCompositionLocalHashMap locals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ZIndexModifierKt.materializeModifier(composer, fillWidth);
                        // Every node in this file uses the same sequence. First startReusableNode,
                        // then createNode on first insertion or useNode on reuse, then the measure
                        // policy, locals, key hash and modifier are written. Each start must be
                        // balanced by a later composer.endNode(), or the slot table goes out of
                        // step.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, boxPolicy, setMeasurePolicy);
                        Updater.set_impl(composer, locals, setResolvedCompositionLocals);
                        Updater.set_impl(composer, keyHash, setCompositeKeyHash);
                        Updater.reconcile_impl(composer);
                        Updater.set_impl(composer, boxModifier, setModifier);
                        composer.startReplaceGroup(1977499330);
                        composer.endReplaceGroup();
                        Shape rectangleShape = ColorKt.RectangleShape;
                        int maxLines = f$4;
                        // Grid and list use different replace-group keys, so flipping f$1 makes
                        // the composer discard one subtree and build the other rather than patch
                        // nodes across layouts.
                        if (capturedFlag) {
                            composer.startReplaceGroup(1977562756);
                            Modifier paddedWidth = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0F), 12.0F);
                            // Reading centered here subscribes this content to that State, so a
                            // change of its value recomposes the column with CenterHorizontally or
                            // Start.
                            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top,
                                    ((Boolean) centered.getValue()).booleanValue() ? Alignment$Companion.CenterHorizontally
                                    : start, composer, 0);
                            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            PersistentCompositionLocalHashMap columnLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                            Modifier columnModifier = ZIndexModifierKt.materializeModifier(composer, paddedWidth);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updater.set_impl(composer, columnPolicy, setMeasurePolicy);
                            Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals);
                            ChipKt$$ExternalSyntheticOutline0.m(columnKeyHash, composer, setCompositeKeyHash, composer);
                            Updater.set_impl(composer, columnModifier, setModifier);
                            // The tile takes the full padded width and aspect ratio 1, so it is as
                            // tall as it is wide; with 12dp padding on a 200dp-wide card it is 176
                            // by 176.
                            Modifier clipped = BlurKt.clip(OffsetKt.aspectRatio(SizeKt.fillMaxWidth(companion, 1.0F),
                                    1.0F, false), AppShapeScale.medium);
                            CompositionLocal theme = MaterialThemeKt._localMaterialTheme;
                            // The tile colour is surfaceContainerHigh from the current
                            // MaterialTheme, drawn inside the medium clip; the rectangle
                            // background shape relies on that clip for rounded corners.
                            Modifier iconBackground = ImageKt.background_bw27NRU(clipped,
                                    MaterialTheme$Values.of(composer.consume(theme)).colorScheme.surfaceContainerHigh,
                                    rectangleShape);
                            MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                            int iconKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            PersistentCompositionLocalHashMap iconLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                            Modifier iconBoxModifier = ZIndexModifierKt.materializeModifier(composer, iconBackground);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updater.set_impl(composer, iconBoxPolicy, setMeasurePolicy);
                            Updater.set_impl(composer, iconLocals, setResolvedCompositionLocals);
                            ChipKt$$ExternalSyntheticOutline0.m(iconKeyHash, composer, setCompositeKeyHash, composer);
                            Updater.set_impl(composer, iconBoxModifier, setModifier);
                            // The folder icon is fixed at 56dp in the grid tile and tinted with
                            // the theme's secondary colour; its content description comes from the
                            // ui_folder string resource.
                            UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Folder$delegate.getValue(),
                                    PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_folder, composer),
                                    SizeKt.size_3ABfNKs(companion, 56.0F),
                                    MaterialTheme$Values.of(composer.consume(theme)).colorScheme.secondary, composer,
                                    384, 0);
                            ProxyHTTP$$ExternalSyntheticOutline0.m(composer, true, companion, 8.0F, composer);
                            String name = file.name;
                            TextStyle titleMedium = MaterialTheme$Values.of(composer.consume(theme)).typography.titleMedium;
                            long onSurface = MaterialTheme$Values.of(composer.consume(theme)).colorScheme.onSurface;
                            // Derived from the same centered value as the column alignment, so the
                            // title's text alignment follows the card's centring.
                            int textAlign = ((Boolean) centered.getValue()).booleanValue() ? 3 : 5;
                            // The title fills the column width, so its text alignment has room to
                            // take effect, and it is cut to f$4 lines.
                            TextKt.Text_Nvy7gAk(name, SizeKt.fillMaxWidth(companion, 1.0F), onSurface, 0L, null, null,
                                    null, 0L, null, TextAlign.box_impl(textAlign), 0L, 2, false, maxLines, 0, titleMedium,
                                    composer, 48, 384, 109560);
                            // This endNode() closes the column node, and the following endReplaceGroup()
                            // closes the grid branch group.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1978832857);
                            // The list branch uses 16dp padding where the grid branch uses 12dp;
                            // the row centres its children vertically.
                            Modifier paddedWidth = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0F), 16.0F);
                            Alignment.Vertical centerVertically = Alignment$Companion.CenterVertically;
                            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, centerVertically,
                                    composer, 48);
                            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            PersistentCompositionLocalHashMap rowLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                            Modifier rowModifier = ZIndexModifierKt.materializeModifier(composer, paddedWidth);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
                            Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals);
                            ChipKt$$ExternalSyntheticOutline0.m(rowKeyHash, composer, setCompositeKeyHash, composer);
                            Updater.set_impl(composer, rowModifier, setModifier);
                            // In list mode the tile is a fixed 64dp square, and the 48dp icon
                            // inside leaves an 8dp margin on each side because the box centres it.
                            Modifier clipped = BlurKt.clip(SizeKt.size_3ABfNKs(companion, 64.0F),
                                    AppShapeScale.medium);
                            CompositionLocal theme = MaterialThemeKt._localMaterialTheme;
                            Modifier iconBackground = ImageKt.background_bw27NRU(clipped,
                                    MaterialTheme$Values.of(composer.consume(theme)).colorScheme.surfaceContainerHigh,
                                    rectangleShape);
                            MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                            int iconKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            PersistentCompositionLocalHashMap iconLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                            Modifier iconBoxModifier = ZIndexModifierKt.materializeModifier(composer, iconBackground);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updater.set_impl(composer, iconBoxPolicy, setMeasurePolicy);
                            Updater.set_impl(composer, iconLocals, setResolvedCompositionLocals);
                            ChipKt$$ExternalSyntheticOutline0.m(iconKeyHash, composer, setCompositeKeyHash, composer);
                            Updater.set_impl(composer, iconBoxModifier, setModifier);
                            UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Folder$delegate.getValue(),
                                    PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_folder, composer),
                                    SizeKt.size_3ABfNKs(companion, 48.0F),
                                    MaterialTheme$Values.of(composer.consume(theme)).colorScheme.secondary, composer,
                                    384, 0);
                            // Closing the icon box here makes the spacer and the column siblings
                            // of the tile inside the row rather than its children.
                            composer.endNode();
                            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 16.0F));
                            // Weight 1 with fill true makes the column take all row width left
                            // after the 64dp tile and 16dp spacer. On a 300dp row with 16dp
                            // padding each side, the column gets 300 - 32 - 80 = 188dp.
                            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
                            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            PersistentCompositionLocalHashMap columnLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                            Modifier columnModifier = ZIndexModifierKt.materializeModifier(composer, weight);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updater.set_impl(composer, columnPolicy, setMeasurePolicy);
                            Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals);
                            ChipKt$$ExternalSyntheticOutline0.m(columnKeyHash, composer, setCompositeKeyHash, composer);
                            Updater.set_impl(composer, columnModifier, setModifier);
                            String name = file.name;
                            TextStyle titleMedium = MaterialTheme$Values.of(composer.consume(theme)).typography.titleMedium;
                            // The list title has no modifier and no text alignment, so it keeps
                            // the default start alignment inside the weighted column.
                            TextKt.Text_Nvy7gAk(name, null,
                                    MaterialTheme$Values.of(composer.consume(theme)).colorScheme.onSurface, 0L, null,
                                    null, null, 0L, null, null, 0L, 2, false, maxLines, 0, titleMedium, composer, 0, 384,
                                    110586);
                            ChipKt$$ExternalSyntheticOutline0.m(composer, true, true, false);
                        }
                        // Closes the outer Box opened before the branch; both branches reach this
                        // line, so the Box is always balanced.
                        composer.endNode();
                    } else {
                        // Taken when the composer reports the inputs unchanged; the previously
                        // emitted card is kept as is.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Kind 1 reuses the same invoke shape: f$2 is the callback and f$3 the picker
                    // visibility state.
                    Function1 onTimerSet = (Function1) capturedSecond;
                    MutableState showPicker = (MutableState) capturedThird;
                    GapComposer composer = (GapComposer) composerObject;
                    int flags = (Integer) changedObject;
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        Alignment.Vertical centerVertically = Alignment$Companion.CenterVertically;
                        composer.consume(SpacingKt.LocalSpacing);
                        // Children of the row are spaced 4dp apart and centred vertically.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(4.0F, true,
                                new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        PersistentCompositionLocalHashMap locals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ZIndexModifierKt.materializeModifier(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
                        Updater.set_impl(composer, locals, setResolvedCompositionLocals);
                        Updater.set_impl(composer, keyHash, setCompositeKeyHash);
                        Updater.reconcile_impl(composer);
                        Updater.set_impl(composer, rowModifier, setModifier);
                        // The timer icon gets no modifier and a 0L colour, leaving size and tint
                        // to Icon's own handling; its description comes from the timer_title
                        // string.
                        UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Timer$delegate.getValue(),
                                PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.timer_title, composer), null, 0L, composer,
                                0, 12);
                        int seconds = f$4;
                        // The label group exists only when f$1 is true; otherwise an empty group
                        // with its own key keeps the slot layout consistent across toggles.
                        if (capturedFlag) {
                            composer.startReplaceGroup(1261132453);
                            String label;
                            // With seconds equal to 0 the label is the timer_title text. Any other
                            // value is formatted by DateUtils.formatElapsedTime into the
                            // timer_remaining string, so 125 becomes "02:05" and 3725 becomes
                            // "1:02:05".
                            if (seconds == 0) {
                                label = ProxyHTTP$$ExternalSyntheticOutline0.m(composer, 1261213983, R.string.timer_title,
                                        composer, false);
                            } else {
                                // The formatted case sits in its own nested replace group, so
                                // switching between zero and non-zero seconds swaps groups
                                // cleanly.
                                composer.startReplaceGroup(1261305309);
                                Object[] formatArgs = new Object[1];
                                formatArgs[0] = DateUtils.formatElapsedTime(seconds);
                                label = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.timer_remaining, formatArgs, composer);
                                composer.endReplaceGroup();
                            }
                            TextKt.Text_Nvy7gAk(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1261543761);
                            composer.endReplaceGroup();
                        }
                        // Reading showPicker here subscribes the row to it, so setting its value
                        // recomposes this content and adds or removes the dialog.
                        if ((Boolean) showPicker.getValue()) {
                            composer.startReplaceGroup(1261594818);
                            // The dismiss callback is built once over showPicker and stored in the
                            // slot table. Later recompositions get the same instance back instead
                            // of allocating a new one.
                            Object onDismiss = composer.rememberedValue();
                            if (onDismiss == Composer.Companion.getEmpty()) {
                                onDismiss = new AboutScreenLambda3(showPicker, 1);
                                composer.updateRememberedValue(onDismiss);
                            }
                            // The dialog receives the remembered dismiss callback, the onTimerSet
                            // callback from f$2 and the current seconds from f$4.
                            MoreSheetKt.TimePickerDialog((Function0) onDismiss, onTimerSet, null, seconds, composer, 6);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1261824497);
                            composer.endReplaceGroup();
                        }
                        // Closes the row node opened above; it must follow the dialog group so the
                        // dialog's groups nest inside the row.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds the folder-card kind (0); the argument order differs from the field order, with file
     * stored in f$3 and maxLines in f$4.
     */
    public /* synthetic */ NetworkFolderCardLambda(boolean gridView, State centered, NetworkFile file,
            int maxLines) {
        this.$r8$classId = 0;
        this.f$1 = gridView;
        this.f$2 = centered;
        this.f$3 = file;
        this.f$4 = maxLines;
    }
}
