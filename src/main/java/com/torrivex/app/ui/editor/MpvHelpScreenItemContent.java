/*
 * Draws one item of a lazy list, with classId choosing between two layouts. classId 0 shows a
 * HelpEntry through HelpEntryCard; any other value shows an OpenSourceLibrary in a rounded,
 * clickable Material3 Card. Both branches first fold the scope and index arguments into a dirty
 * bitmask and skip the body when it reports no change. Otherwise they open a replace group, build
 * or reuse a remembered click handler keyed on the context and the item, and close the group.
 */
package com.torrivex.app.ui.editor;

import android.content.Context;

import androidx.compose.foundation.r8.ImageKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.shape.r8.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.r8.CardKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.r8.BlurKt;
import androidx.compose.ui.graphics.r8.Color;

import com.torrivex.app.ui.preferences.OpenSourceLibrary;
import com.torrivex.app.ui.preferences.OpenSourceLibraryCardContent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import okhttp3.internal.http2.ReaderRunnable;

/** Lazy list item content: help entry cards (classId 0) or open-source library cards. */
final class MpvHelpScreenItemContent implements Function4 {
    /**
     * Only 0 is tested; every other value takes the library-card branch, so items must hold
     * HelpEntry objects for 0 and OpenSourceLibrary objects otherwise.
     */
    private final int classId;
    private final List items;
    private final Context context;

    MpvHelpScreenItemContent(int classId, Context context, List items) {
        this.classId = classId;
        this.items = items;
        this.context = context;
    }

    /**
     * Called with the item scope, the boxed item index, the composer and the boxed changed
     * bitmask; the result is always Unit.
     */
    @Override
    public Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // The sentinel that rememberedValue returns when nothing has been stored yet; it is
        // compared by identity below to detect the first composition.
        Object empty = Composer.Companion.getEmpty();
        switch (classId) {
            case 0:
                {
                    LazyItemScopeImpl itemScope = (LazyItemScopeImpl) scope;
                    int position = ((Number) index).intValue();
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // Bits in mask 6 describe the scope argument; when the caller left them at 0,
                    // the composer compares the scope itself and records 4 for changed or 2 for
                    // unchanged.
                    if ((changed & 6) == 0) {
                        dirty = changed | (composer.changed(itemScope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    // Bits in mask 0x30 do the same for the index: 32 if it changed, 16 if not.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(position) ? 32 : 16;
                    }
                    // The first argument is false only when the masked bits equal 146 (0x92 = 0x80
                    // | 0x10 | 0x02) with bit 0 clear. For example, dirty = 2 | 16 | 0x80 gives
                    // 146, and the composer then decides from dirty & 1 alone whether to run the
                    // body.
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        HelpEntry entry = (HelpEntry) items.get(position);
                        // This group must be closed by endReplaceGroup() below on every path that opens
                        // it.
                        composer.startReplaceGroup(-876635064);
                        // The non-short-circuit | makes both changedInstance calls run every time,
                        // so each one records its comparison.
                        boolean invalid = composer.changedInstance(context) | composer.changedInstance(entry);
                        Object onClick = composer.rememberedValue();
                        // The handler is rebuilt when the context or entry instance changed or on
                        // first composition; otherwise the stored instance is reused, so the card
                        // sees a stable onClick.
                        if (invalid || onClick == empty) {
                            onClick = new ReaderRunnable(18, entry, context);
                            composer.updateRememberedValue(onClick);
                        }
                        // A changed value of 0 passes no known-unchanged information for the
                        // arguments, so HelpEntryCard compares them itself.
                        MpvHelpScreenKt.HelpEntryCard(entry, (Function0) onClick, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        // Skipping leaves the output from the previous composition in place.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    LazyItemScopeImpl itemScope = (LazyItemScopeImpl) scope;
                    int position = ((Number) index).intValue();
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = changed | (composer.changed(itemScope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(position) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        OpenSourceLibrary library = (OpenSourceLibrary) items.get(position);
                        composer.startReplaceGroup(2066600272);
                        // Clipping comes before clickable in the chain, so the click indication
                        // stays inside the 18 dp rounded shape; the card below uses the same
                        // radius, so the outlines line up.
                        Modifier modifier = BlurKt.clip(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(18.0F));
                        // The library is compared with changed, by equality, whereas the help
                        // entry above is compared with changedInstance.
                        boolean invalid = composer.changedInstance(context) | composer.changed(library);
                        Object onClick = composer.rememberedValue();
                        if (invalid || onClick == empty) {
                            onClick = new ReaderRunnable(27, context, library);
                            composer.updateRememberedValue(onClick);
                        }
                        Modifier clickableModifier = ImageKt.clickable_oSLSa3U$default(15, modifier, null,
                                (Function0) onClick, false);
                        // The container color is the current theme's surfaceVariant at 45 percent
                        // alpha; the three 0L arguments are the remaining card colors.
                        CardColors colors = CardKt.cardColors_ro_MJ88(Color.copy_wmQWz5c$default(0.45F,
                                MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.surfaceVariant),
                                0L, 0L, 0L, composer, 24576, 14);
                        // The card's content lambda is remembered under a fixed key and captures
                        // the library, and the group is closed on this path just as in branch 0.
                        CardKt.Card(clickableModifier, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(18.0F), colors,
                                null, null,
                                Expect_jvmKt.rememberComposableLambda(-1941282291,
                                        new OpenSourceLibraryCardContent(5, library), composer),
                                composer, 196608, 24);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
