/*
 * Draws the body of a secure-folder progress dialog in two nested layers selected by classId. With
 * classId 0 it lays out an extra-large-shaped Surface. That Surface's content is a fresh instance
 * of this class built from the same title, progress and cancel callback, but with classId 1. With
 * classId 1 it emits a padded column holding the bold title, the current file name when not blank,
 * and a linear progress indicator. The column also holds a counter line, an optional error line
 * and a text button wired to the cancel callback.
 */
package com.torrivex.app.ui.securefolder;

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
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.media3.common.ColorInfo$$ExternalSyntheticOutline0;

import com.torrivex.app.MainActivity$ValueProviderLambda;
import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.database.repository.SecureFolderRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SecureFolderProgressDialogSlots implements Function2 {
    /**
     * 0 draws the Surface wrapper and any other value draws the column content; the wrapper always
     * creates its content with 1.
     */
    public final int classId;
    public final String title;
    /**
     * Source of every value the column shows: currentFile, overallProgress, totalFiles,
     * currentFileIndex and error.
     */
    public final SecureFolderRepository.SecureOperationProgress progress;
    /**
     * Passed straight to the text button as its click action.
     */
    public final Function0 onCancel;

    public SecureFolderProgressDialogSlots(String str, SecureFolderRepository.SecureOperationProgress secureFolderRepository$SecureOperationProgress, Function0 function0, int i) {
        this.classId = i;
        this.title = str;
        this.progress = secureFolderRepository$SecureOperationProgress;
        this.onCancel = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String stringResource;
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        final SecureFolderRepository.SecureOperationProgress secureFolderRepository$SecureOperationProgress = this.progress;
        switch (i) {
            case 0:
                // Dialog surface hosting the progress content
                GapComposer gapComposer = (GapComposer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs unless the low two flag bits equal exactly 2; for example, flags 2
                // skip, while 0, 1 or 3 run.
                if (gapComposer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    RoundedCornerShape shapes = (RoundedCornerShape) MaterialTheme.getShapes(gapComposer).getExtraLarge();
                    // The content lambda is registered under a fixed key through
                    // rememberComposableLambda, so the classId 1 instance becomes the Surface's
                    // composable content rather than being called here directly.
                    SurfaceKt.Surface_T9BRK9s(null, shapes, ColorSchemeKt.getValue(37, gapComposer), 0L, 0.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(199272109, new SecureFolderProgressDialogSlots(this.title, secureFolderRepository$SecureOperationProgress, this.onCancel, 1), gapComposer), gapComposer, 12582912, 105);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            default:
                // Column with title, current file, progress bar, counters, error and button
                GapComposer gapComposer2 = (GapComposer) obj;
                int intValue2 = ((Number) obj2).intValue();
                String str = this.title;
                if (gapComposer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    Modifier modifier$Companion = Modifier.Companion;
                    // Puts 28 of padding around the whole column; the arrangement on the next line
                    // places the children 16 apart, aligned to the start.
                    Modifier paddedModifier = OffsetKt.padding_3ABfNKs(modifier$Companion, 28.0f);
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(16.0f, true, new MarqueeSpacing$Companion$$ExternalSyntheticLambda0(7)), Alignment$Companion.Start, gapComposer2, 6);
                    int hashCode = Long.hashCode(gapComposer2.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = (PersistentCompositionLocalHashMap) gapComposer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(gapComposer2, paddedModifier);
                    // Opens the layout node by hand: a new node is created only while inserting,
                    // otherwise the existing one is reused. The measure policy, locals, key hash
                    // and modifier are then written onto it. The endNode at the end of this branch
                    // must close it, or the node stack is left unbalanced.
                    gapComposer2.startReusableNode();
                    if (gapComposer2.getInserting()) {
                        gapComposer2.createNode(LayoutNode.Constructor);
                    } else {
                        gapComposer2.useNode();
                    }
                    Updater.set_impl(gapComposer2, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer2, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer2, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer2);
                    Updater.set_impl(gapComposer2, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    TextKt.Text_Nvy7gAk(str, null, ColorSchemeKt.getValue(17, gapComposer2), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(gapComposer2).getTitleLarge(), gapComposer2, 1572864, 0, 131002);
                    String str2 = secureFolderRepository$SecureOperationProgress.currentFile;
                    float f2 = secureFolderRepository$SecureOperationProgress.overallProgress;
                    // A blank or whitespace-only file name shows nothing, but still opens and
                    // closes an empty group so both branches keep the same group structure.
                    if (!StringsKt.isBlank(str2)) {
                        gapComposer2.startReplaceGroup(1225031281);
                        TextKt.Text_Nvy7gAk(secureFolderRepository$SecureOperationProgress.currentFile, null, ColorSchemeKt.getValue(18, gapComposer2), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, MaterialTheme.getTypography(gapComposer2).getBodyMedium(), gapComposer2, 0, 24960, 110586);
                        gapComposer2.endReplaceGroup();
                    } else {
                        gapComposer2.startReplaceGroup(1225269919);
                        gapComposer2.endReplaceGroup();
                    }
                    // The indicator gets a remembered Function0 built from the progress object. It
                    // is rebuilt only when a different progress instance arrives, compared by
                    // identity through changedInstance.
                    boolean changedInstance = gapComposer2.changedInstance(secureFolderRepository$SecureOperationProgress);
                    Object rememberedValue = gapComposer2.rememberedValue();
                    Object neverEqualPolicy = Composer.Companion.getEmpty();
                    if (changedInstance || rememberedValue == neverEqualPolicy) {
                        rememberedValue = new MainActivity$ValueProviderLambda(28, secureFolderRepository$SecureOperationProgress);
                        gapComposer2.updateRememberedValue(rememberedValue);
                    }
                    ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U((Function0) rememberedValue, SizeKt.fillMaxWidth(modifier$Companion, 1.0f), 0L, 0L, 0, 0.0f, null, gapComposer2, 48, 124);
                    // When totalFiles is 0 or negative, the counter falls back to a bare
                    // percentage.
                    int i2 = secureFolderRepository$SecureOperationProgress.totalFiles;
                    if (i2 > 0) {
                        gapComposer2.startReplaceGroup(1225544176);
                        int i3 = secureFolderRepository$SecureOperationProgress.currentFileIndex;
                        // The current index is capped at the total file count
                        stringResource = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_progress_format, new Object[]{Integer.valueOf(i3 > i2 ? i2 : i3), Integer.valueOf(i2), Integer.valueOf((int) (100 * f2))}, gapComposer2);
                        gapComposer2.endReplaceGroup();
                    } else {
                        gapComposer2.startReplaceGroup(1225812915);
                        gapComposer2.endReplaceGroup();
                        // The fallback text is built from the truncated percentage and a percent
                        // sign; for example, overallProgress 0.5 gives 50 with %.
                        stringResource = ColorInfo$$ExternalSyntheticOutline0.m((int) (f2 * 100), "%");
                    }
                    // Draws the counter text in the theme's onSurfaceVariant color, read from the
                    // MaterialTheme composition local.
                    TextKt.Text_Nvy7gAk(stringResource, null, MaterialTheme$Values.of(gapComposer2.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(gapComposer2).getBodySmall(), gapComposer2, 0, 0, 131066);
                    // The error line appears only when error is non-null; unlike currentFile, an
                    // empty or blank error still takes this branch.
                    if (secureFolderRepository$SecureOperationProgress.error != null) {
                        gapComposer2.startReplaceGroup(1226066309);
                        TextKt.Text_Nvy7gAk(secureFolderRepository$SecureOperationProgress.error, null, MaterialTheme$Values.of(gapComposer2.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(gapComposer2).getBodySmall(), gapComposer2, 0, 0, 131066);
                        gapComposer2.endReplaceGroup();
                    } else {
                        gapComposer2.startReplaceGroup(1226224223);
                        gapComposer2.endReplaceGroup();
                    }
                    RoundedCornerShape roundedCornerShape = (RoundedCornerShape) MaterialTheme.getShapes(gapComposer2).getExtraLarge();
                    Function0 function0 = this.onCancel;
                    // Pressing the button calls onCancel directly; its label comes from
                    // SecureConfirmDialogKt.progressButtonContent.
                    CardKt.TextButton(function0, null, false, roundedCornerShape, null, null, SecureConfirmDialogKt.progressButtonContent, gapComposer2, 805306368, 502);
                    // Closes the node opened by startReusableNode, after all children have been
                    // emitted into it.
                    gapComposer2.endNode();
                } else {
                    // Leaves the previously emitted column and its children in place.
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
