/*
 * Composable content for a column slot that draws one full-width row: a rounded 52-unit badge
 * followed by a weighted text column. The owned count decides the badge colour, the title wording
 * and whether an action button appears. The hint flag decides the subtitle text and its colour.
 * The row and column layout nodes are opened in sequence and closed in reverse at the end, and
 * each conditional branch runs inside its own replace group.
 */
package com.torrivex.app.ui.preferences;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.r8.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.r8.RoundedCornerShapeKt;
import androidx.compose.material3.r8.CardKt;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;
import androidx.compose.material3.r8.MaterialTheme;
import androidx.compose.material3.r8.SurfaceKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.r8.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.jcraft.jsch.ProxyHTTP$$ExternalSyntheticOutline0;
import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.ui.browser.dialogs.SortDialogLambda33;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class OwnershipStatusContent implements Function3 {
    /**
     * Any value above zero is treated as active; zero and negative values take every inactive
     * branch.
     */
    public final int count;
    /**
     * When true, the subtitle is the hint in onSurfaceVariant colour; when false, it is the
     * empty-config warning in the error colour.
     */
    public final boolean showHint;
    /**
     * Passed only to the text button, which is composed only when count is above zero, so it
     * cannot be triggered while inactive.
     */
    public final Function0 onClick;

    /**
     * The parameter order (count, onClick, showHint) differs from the field order, so callers must
     * pass the lambda second.
     */
    public OwnershipStatusContent(int count, Function0 onClick, boolean showHint) {
        this.count = count;
        this.showHint = showHint;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScopeInstance columnScopeInstance = (ColumnScopeInstance) obj;
        GapComposer composer = (GapComposer) obj2;
        // The third argument is the Compose change bitmask; the first is the column receiver and
        // the second is the composer.
        int changed = ((Number) obj3).intValue();
        // Calling getClass forces a NullPointerException if the column scope is null, even though
        // the scope is not otherwise used.
        columnScopeInstance.getClass();
        // With a mask of 16 (bit 16 set, low bit clear), the composer may skip the body and jump
        // to the group end. Any other pattern, for example 17, makes the body run.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            Modifier companion = Modifier.Companion;
            // Width is filled first and then 16 of padding is applied on every side, so the
            // padding sits inside the full width.
            Modifier padding = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f);
            // The row spaces its children 14 apart and centres them on this vertical alignment.
            Alignment.Vertical centerVertically = Alignment$Companion.CenterVertically;

            // Row: status badge followed by the text column
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(14.0f, true,
                    new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            PersistentCompositionLocalHashMap rowLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ZIndexModifierKt.materializeModifier(composer, padding);
            // Opens the row's layout node; it stays open while the badge and the column are
            // emitted, and the second endNode at the bottom closes it.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            TextKt$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
            // On first composition a new LayoutNode is created; on recomposition the existing node
            // at this position is reused, and the updates below apply to it.
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Updater$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
            Updater$$ExternalSyntheticLambda0 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
            Updater.set_impl(composer, rowLocals, setLocals);
            Integer rowKeyHashValue = rowKeyHash;
            Updater$$ExternalSyntheticLambda0 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            Updater.set_impl(composer, rowKeyHashValue, setKeyHash);
            Updater.reconcile_impl(composer);
            Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
            Updater.set_impl(composer, rowModifier, setModifier);

            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f);
            int ownedCount = this.count;

            long bgColor;
            // Distinct group keys on each side let the composer tell the two colour branches apart
            // when the count crosses zero. For example, a count of 3 reads primaryContainer, while
            // 0 reads surfaceVariant.
            if (ownedCount > 0) {
                composer.startReplaceGroup(-69398992);
                bgColor = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primaryContainer;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-69325646);
                bgColor = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.surfaceVariant;
                composer.endReplaceGroup();
            }

            // The badge is a 52 by 52 surface with corner radius 16 in the chosen colour, and its
            // content is a remembered lambda built from ownedCount.
            SurfaceKt.Surface_T9BRK9s(SizeKt.size_3ABfNKs(companion, 52.0f), roundedCornerShape, bgColor, 0L, 0.0f, 0.0f,
                    null,
                    Expect_jvmKt.rememberComposableLambda(1166078259,
                    new SortDialogLambda33(ownedCount, 16), composer), composer, 12582918, 120);

            // Column taking the remaining width: title, subtitle and optional action
            LayoutWeightElement weightMod = new LayoutWeightElement(1.0f, true);
            // Children of the text column stack from the top and align to the start edge.
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start,
                    composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            PersistentCompositionLocalHashMap columnLocals = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ZIndexModifierKt.materializeModifier(composer, weightMod);
            // Opens the column node nested inside the still-open row node; it is closed by the
            // first of the two endNode calls.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy);
            Updater.set_impl(composer, columnLocals, setLocals);
            ChipKt$$ExternalSyntheticOutline0.m(columnKeyHash, composer, setKeyHash, composer);
            Updater.set_impl(composer, columnModifier, setModifier);

            String stateTitle;
            // For a positive count, the active title is formatted with the count as its single
            // argument, so a count of 2 fills the placeholder with 2. Otherwise the inactive title
            // is read without arguments under its own group key.
            if (ownedCount > 0) {
                composer.startReplaceGroup(1138235174);
                stateTitle = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_mpv_conf_ownership_active,
                        new Object[]{Integer.valueOf(ownedCount)}, composer);
                composer.endReplaceGroup();
            } else {
                stateTitle = ProxyHTTP$$ExternalSyntheticOutline0.m(composer, 1138339923,
                        R.string.pref_mpv_conf_ownership_inactive, composer, false);
            }

            TextStyle titleSmall = MaterialTheme.getTypography(composer).getTitleSmall();
            // The title uses the titleSmall style with bold weight, whichever branch produced the
            // string.
            TextKt.Text_Nvy7gAk(stateTitle, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0,
                    titleSmall, composer, 1572864, 0, 131006);

            int subtitleGroup;
            int subtitleRes;
            // The subtitle text and, further down, its colour are chosen by two separate showHint
            // checks, so both must be changed together to keep the text and colour paired.
            if (showHint) {
                subtitleGroup = 1138592759;
                subtitleRes = R.string.pref_mpv_conf_ownership_hint;
            } else {
                subtitleGroup = 1138681543;
                subtitleRes = R.string.pref_mpv_conf_overrides_empty_config_warning;
            }
            String subtitle = ProxyHTTP$$ExternalSyntheticOutline0.m(composer, subtitleGroup, subtitleRes, composer, false);
            TextStyle bodySmall = MaterialTheme.getTypography(composer).getBodySmall();

            long textColor;
            if (showHint) {
                composer.startReplaceGroup(1138882082);
                textColor = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1138959117);
                textColor = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error;
                composer.endReplaceGroup();
            }

            TextKt.Text_Nvy7gAk(subtitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    bodySmall, composer, 0, 0, 131066);

            // The button uses zero content padding and a fixed label lambda. In the inactive case
            // an empty replace group is still opened and closed, so both branches leave a group at
            // this position.
            if (ownedCount > 0) {
                composer.startReplaceGroup(1139067090);
                CardKt.TextButton(onClick, null, false, null, null, OffsetKt.PaddingValues_a9UjIt4$default(0.0f, 0.0f, 0.0f, 0.0f, 0),
                        CardPreferencesKt._lambda$_1002777312, composer, 817889280, 382);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1139274666);
                composer.endReplaceGroup();
            }
            // The column node is closed first, then the row node, reversing the order in which
            // they were opened.
            composer.endNode();
            composer.endNode();
        } else {
            // On a skipped composition nothing is emitted, and the previous row stays as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
