/*
 * Draws the body of the Ytdl install progress dialog as two composable functions, chosen by
 * $r8$classId. Case 0 wraps everything in a Surface with the theme's extraLarge shape. Its content
 * is a remembered instance of this same class with classId 1 and the same error, message and
 * dismiss callback. Case 1 emits a padded column with the title, an optional progress bar,
 * optional message and error lines, and a text button that runs the dismiss callback.
 */
package com.torrivex.app.ui.player.ytdlp;

import androidx.compose.foundation.MarqueeSpacing$Companion$$ExternalSyntheticLambda0;
import androidx.compose.foundation.layout.r8.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.r8.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.r8.CardKt;
import androidx.compose.material3.r8.ColorSchemeKt;
import androidx.compose.material3.r8.MaterialTheme;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.ProgressIndicatorKt;
import androidx.compose.material3.r8.SurfaceKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final /* synthetic */ class YtdlpInstallProgressDialogKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ Function0 f$2;

    /**
     * classId picks the branch in invoke: 0 for the surface wrapper, anything else for the column
     * content.
     */
    public YtdlpInstallProgressDialogKt$$ExternalSyntheticLambda2(String error, String message, Function0 onDismiss, int classId) {
        this.$r8$classId = classId;
        this.f$0 = error;
        this.f$1 = message;
        this.f$2 = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // With changed = 2 the low two bits equal 2, so false is passed and the composer
                // may skip, keeping the last output. With 0 or 1 the body runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    RoundedCornerShape shape = (RoundedCornerShape) MaterialTheme.getShapes(composer).getExtraLarge();
                    long color = ColorSchemeKt.getValue(37, composer);
                    // The content is remembered under a fixed key and captures this instance's
                    // three values. classId 1 sends it to the default branch below.
                    ComposableLambda content = Expect_jvmKt.rememberComposableLambda(1365335680, new YtdlpInstallProgressDialogKt$$ExternalSyntheticLambda2(this.f$0, this.f$1, this.f$2, 1), composer);
                    SurfaceKt.Surface_T9BRK9s(null, shape, color, 0L, 0.0f, 0.0f, null, content, composer, 12582912, 105);
                } else {
                    // Skipping still has to consume this group, so the surface already emitted
                    // stays as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier companion = Modifier.Companion;
                    Modifier paddedModifier = OffsetKt.padding_3ABfNKs(companion, 28.0f);
                    // Children are stacked with 16 dp between them and aligned to the start edge,
                    // inside 28 dp of padding on every side.
                    ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(16.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), Alignment$Companion.Start, composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localScope = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composer, paddedModifier);
                    // A new LayoutNode is created while the composer is inserting; otherwise the
                    // existing node is reused. This start must be matched by the endNode at the
                    // end of this branch.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(LayoutNode.Constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer, localScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(composer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode$Companion.SetModifier);
                    // Everything emitted from here to endNode becomes a child of the column, top
                    // to bottom.
                    String title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ytdlp_installing, composer);
                    TextStyle titleLarge = MaterialTheme.getTypography(composer).getTitleLarge();
                    TextKt.Text_Nvy7gAk(title, null, ColorSchemeKt.getValue(17, composer), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, titleLarge, composer, 1572864, 0, 131002);
                    String str = this.f$0;
                    // While f$0 (the error) is null, a full-width linear progress bar appears.
                    // Once it is set, the bar goes away and the error line shows instead.
                    if (str == null) {
                        // Each branch opens its own replace group with a distinct key, even when
                        // empty, so switching branches replaces this slot rather than mixing one
                        // branch's content with the other's.
                        composer.startReplaceGroup(-559261081);
                        ProgressIndicatorKt.LinearProgressIndicator_rIrjwxo(SizeKt.fillMaxWidth(companion, 1.0f), 0L, 0L, 0, 0.0f, composer, 6, 30);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-559183240);
                        composer.endReplaceGroup();
                    }
                    String str2 = this.f$1;
                    // The message line is left out when the string is empty or only whitespace,
                    // for example " ". It uses bodySmall in onSurfaceVariant.
                    if (!StringsKt.isBlank(str2)) {
                        composer.startReplaceGroup(-559124402);
                        TextStyle bodySmall = MaterialTheme.getTypography(composer).getBodySmall();
                        TextKt.Text_Nvy7gAk(str2, null, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, bodySmall, composer, 0, 24960, 110586);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-558889608);
                        composer.endReplaceGroup();
                    }
                    // The error line uses the scheme's error colour and comes after the message,
                    // so both can show at once.
                    if (str != null) {
                        composer.startReplaceGroup(-558844441);
                        TextStyle bodySmall = MaterialTheme.getTypography(composer).getBodySmall();
                        TextKt.Text_Nvy7gAk(str, null, MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-558695176);
                        composer.endReplaceGroup();
                    }
                    RoundedCornerShape extraLarge = (RoundedCornerShape) MaterialTheme.getShapes(composer).getExtraLarge();
                    Object buttonContent = YtdlpOptionsBuilder._lambda$_78550355;
                    // The button is emitted on every executing pass. Tapping it runs f$2, the
                    // dismiss callback, and its content is the composable held in
                    // YtdlpOptionsBuilder.
                    CardKt.TextButton(this.f$2, null, false, extraLarge, null, null, buttonContent, composer, 805306368, 502);
                    // Closes the node opened by startReusableNode; it is reached only on the
                    // executing path, matching that start.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
