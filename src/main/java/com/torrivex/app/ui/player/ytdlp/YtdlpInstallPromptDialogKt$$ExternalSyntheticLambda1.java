/*
 * Renders the yt-dlp install prompt, with one Function2 type serving three composable bodies
 * chosen by classId. Each body receives the composer and an int of change flags. It either emits
 * UI or skips its group when the composer allows it. Body 0 draws a Surface with the theme's
 * extraLarge shape and nests body 2 inside it, passing along the same three callbacks. Body 1
 * draws a centered top app bar. Body 2 lays out a heading, a subtitle and three text buttons. The
 * Function0 callbacks are only handed to buttons and app bar content and are never invoked here.
 */
package com.torrivex.app.ui.player.ytdlp;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.r8.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.r8.SizeKt;
import com.torrivex.compat.r8.WindowInsetsHolder;
import androidx.compose.material3.r8.AppBarKt;
import androidx.compose.material3.r8.CardKt;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;
import androidx.compose.material3.r8.ColorSchemeKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.SearchBarKt$$ExternalSyntheticLambda2;
import androidx.compose.material3.r8.SurfaceKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.font.FontWeight;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.ui.browser.dialogs.SortDialogKt;
import com.torrivex.app.ui.browser.dialogs.SortDialogLambda2;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Selects the body in invoke: 0 draws the surface, 1 draws the top app bar, and any other
     * value draws the dialog content.
     */
    public final /* synthetic */ int classId;
    /**
     * Given to the left-hand button in body 2 and, by itself, to the first app bar lambda in body
     * 1.
     */
    public final Function0 onAction;
    /**
     * Given to the last of the two right-hand buttons in body 2, and together with onDismiss to
     * the second app bar lambda in body 1.
     */
    public final Function0 onCancel;
    /**
     * Given to the first of the two right-hand buttons in body 2.
     */
    public final Function0 onDismiss;

    /**
     * The argument order differs from the field order. The second argument becomes onDismiss and
     * the third becomes onCancel, so callers pass action, dismiss, cancel. Swapping them would
     * wire the buttons to the wrong callbacks.
     */
    public /* synthetic */ YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.classId = i;
        this.onAction = function0;
        this.onDismiss = function02;
        this.onCancel = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In these locals, function02 holds onCancel and function03 holds onDismiss, which matters
        // when reading the argument order in the calls below.
        Function0 function0 = this.onAction;
        Function0 function02 = this.onCancel;
        Function0 function03 = this.onDismiss;
        Modifier modifier$Companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                int intValue = (Integer) obj2;
                // The body runs only when the composer's check of the change flags passes;
                // otherwise skipToGroupEnd keeps what was emitted before.
                if (gapComposer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Builds the nested body 2 with arguments ordered action, dismiss, cancel, so
                    // each callback lands back in the same field. Keying rememberComposableLambda
                    // with a fixed number keeps the same lambda across recompositions.
                    SurfaceKt.Surface_T9BRK9s(null, MaterialTheme$Values.of(gapComposer.consume(MaterialThemeKt._localMaterialTheme)).shapes.extraLarge, ColorSchemeKt.getValue(37, gapComposer), 0L, 0.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(1084419068, new YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1(function0, function03, function02, 2), gapComposer), gapComposer, 12582912, 105);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                GapComposer gapComposer2 = (GapComposer) obj;
                int intValue2 = (Integer) obj2;
                if (gapComposer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    WeakHashMap weakHashMap = WindowInsetsHolder.viewMap;
                    // Pads the app bar by the system bar insets so it is not drawn under the
                    // status or navigation bar.
                    Modifier windowInsetsPadding = OffsetKt.windowInsetsPadding(modifier$Companion, OffsetKt.current(gapComposer2).getSystemBars());
                    // The first composable lambda wraps onAction alone; the second receives
                    // onDismiss and then onCancel.
                    AppBarKt.CenterAlignedTopAppBar_gNPyAyM(SortDialogKt.lambda$197855177, windowInsetsPadding, Expect_jvmKt.rememberComposableLambda(-1628983545, new SortDialogLambda2(15, function0), gapComposer2), Expect_jvmKt.rememberComposableLambda(1661110270, new SearchBarKt$$ExternalSyntheticLambda2(10, function03, function02), gapComposer2), 0.0f, null, null, null, gapComposer2, 3462, 496);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            default:
                GapComposer gapComposer3 = (GapComposer) obj;
                int intValue3 = (Integer) obj2;
                if (gapComposer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Body 2 starts with a column inset 28 dp on every side, whose children are
                    // spaced 20 dp apart and start-aligned.
                    Modifier padding_3ABfNKs = OffsetKt.padding_3ABfNKs(modifier$Companion, 28);
                    ColumnMeasurePolicy m = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(20, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), Alignment$Companion.Start, gapComposer3, 6);
                    // The key hash, the current composition locals and the materialized modifier
                    // are read before the node starts, because they are written into it right
                    // after.
                    int i = Long.hashCode(gapComposer3.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = (PersistentCompositionLocalHashMap) gapComposer3.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(gapComposer3, padding_3ABfNKs);
                    ComposeUiNode.Companion_2.getClass();
                    // On first composition (inserting) a new LayoutNode is created. On
                    // recomposition the existing node is reused, and the set calls update only the
                    // properties that changed.
                    gapComposer3.startReusableNode();
                    if (gapComposer3.getInserting()) {
                        gapComposer3.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer3.useNode();
                    }
                    Updater.set_impl(gapComposer3, m, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer3, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer3, Integer.valueOf(i), ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer3);
                    Updater.set_impl(gapComposer3, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_yt_dlp_not_installed, gapComposer3), null, ColorSchemeKt.getValue(17, gapComposer3), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme$Values.of(gapComposer3.consume(MaterialThemeKt._localMaterialTheme)).typography.headlineMedium, gapComposer3, 1572864, 0, 131002);
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ytdlp_install_prompt_subtitle, gapComposer3), null, ColorSchemeKt.getValue(18, gapComposer3), 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme$Values.of(gapComposer3.consume(MaterialThemeKt._localMaterialTheme)).typography.bodyLarge, gapComposer3, 1572864, 0, 131002);
                    // A full-width row with SpaceBetween puts the single onAction button at the
                    // start edge and the nested row of two buttons at the end edge.
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(modifier$Companion, 1.0f);
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment$Companion.Top, gapComposer3, 6);
                    int i2 = Long.hashCode(gapComposer3.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap currentCompositionLocalScope2 = (PersistentCompositionLocalHashMap) gapComposer3.getCurrentCompositionLocalMap();
                    Modifier materializeModifier2 = ZIndexModifierKt.materializeModifier(gapComposer3, fillMaxWidth);
                    gapComposer3.startReusableNode();
                    if (gapComposer3.getInserting()) {
                        gapComposer3.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer3.useNode();
                    }
                    Updater.set_impl(gapComposer3, rowMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer3, currentCompositionLocalScope2, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    ChipKt$$ExternalSyntheticOutline0.m(i2, gapComposer3, ComposeUiNode$Companion.SetCompositeKeyHash, gapComposer3);
                    Updater.set_impl(gapComposer3, materializeModifier2, ComposeUiNode$Companion.SetModifier);
                    // Left-hand button, which invokes onAction; its label is a composable lambda
                    // held by YtdlpOptionsBuilder.
                    CardKt.TextButton(function0, null, false, MaterialTheme$Values.of(gapComposer3.consume(MaterialThemeKt._localMaterialTheme)).shapes.extraLarge, null, null, YtdlpOptionsBuilder._lambda$_1017650029, gapComposer3, 805306368, 502);
                    // The nested row packs its two buttons together from the start, so they stay
                    // adjacent on the right side of the outer row.
                    RowMeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment$Companion.Top, gapComposer3, 0);
                    int i3 = Long.hashCode(gapComposer3.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap currentCompositionLocalScope3 = (PersistentCompositionLocalHashMap) gapComposer3.getCurrentCompositionLocalMap();
                    Modifier materializeModifier3 = ZIndexModifierKt.materializeModifier(gapComposer3, modifier$Companion);
                    gapComposer3.startReusableNode();
                    if (gapComposer3.getInserting()) {
                        gapComposer3.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer3.useNode();
                    }
                    Updater.set_impl(gapComposer3, rowMeasurePolicy2, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer3, currentCompositionLocalScope3, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    ChipKt$$ExternalSyntheticOutline0.m(i3, gapComposer3, ComposeUiNode$Companion.SetCompositeKeyHash, gapComposer3);
                    Updater.set_impl(gapComposer3, materializeModifier3, ComposeUiNode$Companion.SetModifier);
                    // The first right-hand button invokes onDismiss and the next one invokes
                    // onCancel.
                    CardKt.TextButton(function03, null, false, MaterialTheme$Values.of(gapComposer3.consume(MaterialThemeKt._localMaterialTheme)).shapes.extraLarge, null, null, YtdlpOptionsBuilder.lambda$1408080951, gapComposer3, 805306368, 502);
                    CardKt.TextButton(function02, null, false, MaterialTheme$Values.of(gapComposer3.consume(MaterialThemeKt._localMaterialTheme)).shapes.extraLarge, null, null, YtdlpOptionsBuilder.lambda$178179310, gapComposer3, 805306368, 502);
                    // Called only after the nested row, the outer row and the column have all
                    // received their children.
                    ChipKt$$ExternalSyntheticOutline0.m(gapComposer3, true, true, true);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
