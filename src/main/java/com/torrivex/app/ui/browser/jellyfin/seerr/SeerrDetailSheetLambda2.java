/*
 * Draws one of two rows for a resolution option; which one depends on the constructor used.
 * Variant 0 is the closed selector: a padded full-width row holding an inner row with an optional
 * small spinner and the option label, then a drop-down arrow at the far end. Variant 1 is a list
 * entry: the label in bold primary colour with a check mark when selected, or in normal weight and
 * onSurface colour otherwise. Both variants emit layout nodes straight through the composer and
 * skip drawing when the change flags allow it.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.ChipKt$$ExternalSyntheticOutline0;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.ProgressIndicatorKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.material3.r8.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.r8.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

public final class SeerrDetailSheetLambda2 implements Function2 {
    /**
     * Always 0 or 1. It is fixed by the constructor chosen, and the two constructors differ only
     * in argument order.
     */
    public final int $variant;
    public final ResolutionOption $option;
    /**
     * In variant 0 it decides whether the spinner shows. In variant 1 it chooses bold text, the
     * primary colour and the check mark.
     */
    public final boolean $selected;

    /**
     * Putting the boolean first is what selects variant 0. Swapping the arguments at a call site
     * draws the other kind of row without any compile error.
     */
    public SeerrDetailSheetLambda2(boolean selected, ResolutionOption resolutionOption) {
        this.$variant = 0;
        this.$selected = selected;
        this.$option = resolutionOption;
    }

    /**
     * Putting the option first selects variant 1, the list entry.
     */
    public SeerrDetailSheetLambda2(ResolutionOption resolutionOption, boolean selected) {
        this.$variant = 1;
        this.$option = resolutionOption;
        this.$selected = selected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        // Unboxing throws if changedArg is null or not an Integer.
        int changed = (Integer) changedArg;
        int i = this.$variant;
        Unit unit = Unit.INSTANCE;
        // Node setters and the node constructor are read once here, so every row emitted below
        // shares them.
        Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
        Updater$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
        Updater$$ExternalSyntheticLambda0 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
        Updater$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
        TextKt$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
        Modifier companion = Modifier.Companion;
        ResolutionOption option = this.$option;
        boolean z = this.$selected;
        switch (i) {
            case 0:
                // shouldExecute is told that parameters may have changed unless the two low change
                // bits equal 2. The lowest bit is passed as its second argument. When it returns
                // false, skipToGroupEnd keeps the output from the last pass.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Full width, then 14 of horizontal and 12 of vertical padding.
                    Modifier paddedModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 14.0f, 12.0f);
                    // SpaceBetween puts the label group at the start and the arrow at the end of
                    // the outer row.
                    Arrangement.HorizontalOrVertical spaceBetween = OffsetKt.SpaceBetween;
                    Alignment.Vertical centerVertically = Alignment$Companion.CenterVertically;
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
                    // The key hash for this node's position is read before the node opens and then
                    // stored on the node through the setter below.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localScope = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion_2.getClass();
                    // While inserting, a new layout node is built. On later passes the existing
                    // node is reused, so the setters that follow update it in place.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: measure policy, composition locals and key
                    // hash first, then the modifier.
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
                    Updater.set_impl(composer, localScope, setResolvedCompositionLocals);
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materializedModifier, setModifier);
                    // The inner row spaces the spinner and the label 8 apart and centres them
                    // vertically.
                    RowMeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(8.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), centerVertically, composer, 54);
                    int innerHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap innerLocalScope = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    // The inner row takes the bare modifier, so it only wraps its content instead
                    // of filling the width.
                    Modifier innerMaterializedModifier = ZIndexModifierKt.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, innerRowPolicy, setMeasurePolicy);
                    Updater.set_impl(composer, innerLocalScope, setResolvedCompositionLocals);
                    // Stores the inner row's key hash, as the outer row did with two separate
                    // calls.
                    ChipKt$$ExternalSyntheticOutline0.m(innerHashCode, composer, setCompositeKeyHash, composer);
                    Updater.set_impl(composer, innerMaterializedModifier, setModifier);
                    // When selected, a 16-size circular spinner with stroke width 2 comes before
                    // the label.
                    if (z) {
                        // Each branch opens a group with its own key, so when $selected flips the
                        // composer adds or removes the spinner rather than matching it against the
                        // wrong slot.
                        composer.startReplaceGroup(-406529921);
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 16.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-406426133);
                        composer.endReplaceGroup();
                    }
                    String label = option.label;
                    CompositionLocal staticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme;
                    // Text style comes from the theme's bodyMedium typography.
                    TextStyle bodyMedium = MaterialTheme$Values.of(composer.consume(staticProvidableCompositionLocal)).typography.bodyMedium;
                    // The label is semi-bold in the theme's onSurface colour.
                    TextKt.Text_Nvy7gAk(label, null, MaterialTheme$Values.of(composer.consume(staticProvidableCompositionLocal)).colorScheme.onSurface, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 1572864, 0, 131002);
                    // Closes the inner row. The arrow that follows belongs to the outer row, so
                    // SpaceBetween places it at the far end.
                    composer.endNode();
                    // The arrow icon is read through its property delegate on each pass.
                    AppIcon appIcon = (AppIcon) Icons$Shared.ArrowDropDown$delegate.getValue();
                    long iconTint = MaterialTheme$Values.of(composer.consume(staticProvidableCompositionLocal)).colorScheme.onSurfaceVariant;
                    // The "Select Resolution" text is the icon's content description. The icon is
                    // 20 in size and tinted onSurfaceVariant.
                    UuidKt.Icon_ww6aTOc(appIcon, "Select Resolution", SizeKt.size_3ABfNKs(companion, 20.0f), iconTint, composer, 432, 0);
                    // Closes the outer row opened at the start of this case.
                    composer.endNode();
                    break;
                } else {
                    // Leaves the previously emitted row as it was.
                    composer.skipToGroupEnd();
                }
                break;
            default:
                // Uses the same skip check as variant 0.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Full width with no padding, unlike variant 0.
                    Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment$Companion.CenterVertically, composer, 54);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localScope = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composer, modifierFillMaxWidth);
                    ComposeUiNode.Companion_2.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy);
                    Updater.set_impl(composer, localScope, setResolvedCompositionLocals);
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materializedModifier, setModifier);
                    String label = option.label;
                    // Selected gives bold text, unselected gives normal weight.
                    FontWeight fontWeight = z ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
                    CompositionLocal staticProvidableCompositionLocal;
                    long textColor;
                    // Each branch opens a group under its own key, and the single endReplaceGroup
                    // after the if closes whichever group was opened.
                    if (z) {
                        composer.startReplaceGroup(-2081542108);
                        staticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme;
                        textColor = MaterialTheme$Values.of(composer.consume(staticProvidableCompositionLocal)).colorScheme.primary;
                    } else {
                        composer.startReplaceGroup(-2081540858);
                        staticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme;
                        textColor = MaterialTheme$Values.of(composer.consume(staticProvidableCompositionLocal)).colorScheme.onSurface;
                    }
                    composer.endReplaceGroup();
                    // A null style means the text uses the default style around it, with only the
                    // colour and weight overridden.
                    TextKt.Text_Nvy7gAk(label, null, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262074);
                    // The check mark shows only for the selected entry: 18 in size, primary
                    // colour, no content description.
                    if (z) {
                        composer.startReplaceGroup(-103169829);
                        AppIcon checkIcon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                        long checkTint = MaterialTheme$Values.of(composer.consume(staticProvidableCompositionLocal)).colorScheme.primary;
                        UuidKt.Icon_ww6aTOc(checkIcon, null, SizeKt.size_3ABfNKs(companion, 18.0f), checkTint, composer, 432, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-102927099);
                        composer.endReplaceGroup();
                    }
                    // Closes the one row this variant emits.
                    composer.endNode();
                    break;
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
