/*
 * Lays out the floating action bar in two stages, chosen by $r8$classId. Stage 0 fills the
 * available width with a BoxWithConstraints whose content is a copy of this object with classId 1,
 * so every captured flag and callback reaches the second stage unchanged. The second stage reads
 * the box's max width, counts how many of the eight action buttons are visible and picks a
 * BarLayoutParams that fits that width. It then draws a pill-shaped Surface anchored at the bottom
 * centre above the system bars, and FloatingBottomBarKt$$ExternalSyntheticLambda6 renders the
 * buttons inside it with the chosen sizes.
 */
package com.torrivex.app.ui.browser.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.r8.BoxWithConstraintsScopeImpl;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import com.torrivex.compat.r8.WindowInsetsHolder;
import androidx.compose.foundation.shape.r8.RoundedCornerShapeKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.SurfaceKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.r8.Dp;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.torrivex.compat.r8.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FloatingBottomBarKt$$ExternalSyntheticLambda3 implements Function3 {
    /**
     * A value of 0 runs the outer box branch of invoke; any other value runs the measuring and
     * drawing branch.
     */
    public final int $r8$classId;
    /**
     * f$0 to f$7 are the eight visibility flags in button order (copy, move, compress, rename,
     * play next, add to queue, add to playlist, delete), and f$10 to f$17 are their click
     * callbacks in the same order.
     */
    public final boolean f$0;
    public final Function0 f$10;
    public final Function0 f$11;
    public final Function0 f$12;
    public final Function0 f$13;
    public final Function0 f$14;
    public final Function0 f$15;
    public final Function0 f$16;
    public final Function0 f$17;
    public final boolean f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final boolean f$5;
    public final boolean f$6;
    public final boolean f$7;
    /**
     * Large-screen flag. It is checked before f$9, so it wins when both are set, both in the
     * preset choice and in the single-button paddings.
     */
    public final boolean f$8;
    /**
     * Compact flag. It selects the compact presets, which differ from the default ones only in
     * their vertical paddings.
     */
    public final boolean f$9;

    /**
     * The classId comes last and is not a layout value; stage 0 passes 1 here to build the content
     * stage.
     */
    public FloatingBottomBarKt$$ExternalSyntheticLambda3(boolean copyVisible, boolean moveVisible, boolean compressVisible, boolean renameVisible, boolean playNextVisible, boolean addToQueueVisible, boolean addToPlaylistVisible, boolean deleteVisible, boolean largeScreen, boolean compact, Function0 onCopy, Function0 onMove, Function0 onCompress, Function0 onRename, Function0 onPlayNext, Function0 onAddToQueue, Function0 onAddToPlaylist, Function0 onDelete, int classId) {
        this.$r8$classId = classId;
        this.f$0 = copyVisible;
        this.f$1 = moveVisible;
        this.f$2 = compressVisible;
        this.f$3 = renameVisible;
        this.f$4 = playNextVisible;
        this.f$5 = addToQueueVisible;
        this.f$6 = addToPlaylistVisible;
        this.f$7 = deleteVisible;
        this.f$8 = largeScreen;
        this.f$9 = compact;
        this.f$10 = onCopy;
        this.f$11 = onMove;
        this.f$12 = onCompress;
        this.f$13 = onRename;
        this.f$14 = onPlayNext;
        this.f$15 = onAddToQueue;
        this.f$16 = onAddToPlaylist;
        this.f$17 = onDelete;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeParam, Object composerParam, Object changedParam) {
        Unit unit = Unit.INSTANCE;
        Modifier companion = Modifier.Companion;
        switch (this.$r8$classId) {
            case 0: {
                GapComposer gapComposer = (GapComposer) composerParam;
                int changed = (Integer) changedParam;
                // A false first argument lets the composer skip this group, and skipToGroupEnd
                // keeps what was emitted before. For example, changed = 16 gives 16 & 17 == 16, so
                // the argument is false.
                if (gapComposer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // Re-creates this object with classId 1 so that the same captured values drive
                    // the box content, which receives the box's constraints as its scope.
                    OffsetKt.BoxWithConstraints(SizeKt.fillMaxWidth(companion, 1.0f), null, Expect_jvmKt.rememberComposableLambda(-35727387, new FloatingBottomBarKt$$ExternalSyntheticLambda3(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, 1), gapComposer), gapComposer, 3078, 6);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) scopeParam;
                GapComposer gapComposer2 = (GapComposer) composerParam;
                int changed2 = (Integer) changedParam;
                // When the caller left the scope's state bits (mask 6) unset, they are filled in
                // here: 4 if the composer reports boxScope as changed, 2 if not, so the skip test
                // below can rely on them.
                if ((changed2 & 6) == 0) {
                    changed2 |= gapComposer2.changed(boxScope) ? 4 : 2;
                }
                // Mask 19 covers the scope bits, bit 16 and the low bit. For example, changed2 =
                // 18 (scope unchanged, low bit clear) gives a false first argument and allows
                // skipping.
                if (gapComposer2.shouldExecute((changed2 & 19) != 18, changed2 & 1)) {
                    // This is the width in dp available to the bar; every fit test and the 360 dp
                    // threshold below compare against it.
                    float maxWidth = BoxWithConstraintsScopeImpl.getMaxWidth_D9Ej5fM(boxScope);
                    boolean copyVisible = this.f$0;
                    boolean moveVisible = this.f$1;
                    boolean compressVisible = this.f$2;
                    boolean renameVisible = this.f$3;
                    boolean playNextVisible = this.f$4;
                    boolean addToQueueVisible = this.f$5;
                    boolean addToPlaylistVisible = this.f$6;
                    boolean deleteVisible = this.f$7;
                    // The flags are listed in the same order as the buttons, so the count matches
                    // what will be shown.
                    Iterable visibleFlags = (Iterable) AutoCloseableKt.listOf(new Boolean[]{copyVisible, moveVisible, compressVisible, renameVisible, playNextVisible, addToQueueVisible, addToPlaylistVisible, deleteVisible});
                    // Number of buttons that are shown
                    int visibleCount;
                    if (visibleFlags instanceof Collection && ((Collection) visibleFlags).isEmpty()) {
                        visibleCount = 0;
                    } else {
                        visibleCount = 0;
                        // Counts the true flags; with copy and delete visible and all others
                        // false, visibleCount is 2. A count that wraps negative throws instead of
                        // being used.
                        for (Boolean flag : (Iterable<Boolean>) visibleFlags) {
                            if (flag && ++visibleCount < 0) {
                                AutoCloseableKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    boolean largeScreen = this.f$8;
                    boolean compact = this.f$9;
                    BarLayoutParams barLayoutParams;
                    // With two or more buttons a preset list is searched. With zero or one, the
                    // params are computed directly and spacing is 0, since there is no gap between
                    // buttons.
                    if (visibleCount > 1) {
                        // Use the first preset whose bar fits into the available width, else the smallest one
                        if (largeScreen) {
                            // The constructor order is buttonSize, iconSize, spacing,
                            // rowPaddingHorizontal, rowPaddingVertical, surfacePaddingHorizontal,
                            // surfacePaddingVertical. For eight buttons these presets need 784,
                            // 640 and 524 dp, so a 600 dp width picks the third.
                            List presets = AutoCloseableKt.listOf(new BarLayoutParams[]{new BarLayoutParams(64.0f, 32.0f, 24.0f, 20.0f, 8.0f, 32.0f, 16.0f), new BarLayoutParams(56.0f, 28.0f, 16.0f, 16.0f, 6.0f, 24.0f, 12.0f), new BarLayoutParams(48.0f, 24.0f, 12.0f, 12.0f, 6.0f, 16.0f, 10.0f)});
                            Iterator iterator = ((Iterable) presets).iterator();
                            Object match;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                                BarLayoutParams candidate = (BarLayoutParams) match;
                                // The total is n * buttonSize + (n - 1) * spacing + 2 *
                                // rowPaddingHorizontal + 2 * surfacePaddingHorizontal, since both
                                // paddings apply on each side; a preset fits when the total is at
                                // most maxWidth.
                                float buttonsWidth = visibleCount * candidate.buttonSize;
                                float rowWidth = (visibleCount - 1) * candidate.spacing + buttonsWidth;
                                float paddedRowWidth = candidate.rowPaddingHorizontal * 2.0f + rowWidth;
                                if (Dp.compareTo_0680j_4(candidate.surfacePaddingHorizontal * 2.0f + paddedRowWidth, maxWidth) <= 0) {
                                    break;
                                }
                            }
                            barLayoutParams = (BarLayoutParams) match;
                            // When no preset fits, the smallest one is used anyway, so the bar can
                            // end up wider than maxWidth.
                            if (barLayoutParams == null) {
                                barLayoutParams = (BarLayoutParams) CollectionsKt.last(presets);
                            }
                        } else if (compact) {
                            // Compact presets keep the default list's button sizes, spacing and
                            // horizontal paddings but use smaller vertical paddings. Eight buttons
                            // in 320 dp fail the first four (584, 494, 420 and 350 dp) and fit the
                            // fifth at 286 dp.
                            List presets = AutoCloseableKt.listOf(new BarLayoutParams[]{new BarLayoutParams(56.0f, 28.0f, 12.0f, 10.0f, 4.0f, 16.0f, 6.0f), new BarLayoutParams(48.0f, 24.0f, 10.0f, 8.0f, 4.0f, 12.0f, 6.0f), new BarLayoutParams(42.0f, 22.0f, 8.0f, 6.0f, 2.0f, 8.0f, 4.0f), new BarLayoutParams(36.0f, 18.0f, 6.0f, 4.0f, 2.0f, 6.0f, 4.0f), new BarLayoutParams(32.0f, 18.0f, 2.0f, 4.0f, 2.0f, 4.0f, 2.0f)});
                            Iterator iterator = ((Iterable) presets).iterator();
                            Object match;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                                BarLayoutParams candidate = (BarLayoutParams) match;
                                float buttonSize = candidate.buttonSize;
                                // This uses the same width formula as the large-screen search.
                                float rowWidth = (visibleCount - 1) * candidate.spacing + buttonSize * visibleCount;
                                float paddedRowWidth = candidate.rowPaddingHorizontal * 2.0f + rowWidth;
                                if (Dp.compareTo_0680j_4(candidate.surfacePaddingHorizontal * 2.0f + paddedRowWidth, maxWidth) <= 0) {
                                    break;
                                }
                            }
                            barLayoutParams = (BarLayoutParams) match;
                            // As above, the smallest compact preset is the fallback when none
                            // fits.
                            if (barLayoutParams == null) {
                                barLayoutParams = (BarLayoutParams) CollectionsKt.last(presets);
                            }
                        } else {
                            // Default presets. For example, four buttons in 360 dp: the first
                            // preset needs 4*56 + 3*12 + 2*10 + 2*16 = 312 dp, so it is chosen.
                            List presets = AutoCloseableKt.listOf(new BarLayoutParams[]{new BarLayoutParams(56.0f, 28.0f, 12.0f, 10.0f, 8.0f, 16.0f, 12.0f), new BarLayoutParams(48.0f, 24.0f, 10.0f, 8.0f, 6.0f, 12.0f, 10.0f), new BarLayoutParams(42.0f, 22.0f, 8.0f, 6.0f, 4.0f, 8.0f, 8.0f), new BarLayoutParams(36.0f, 18.0f, 6.0f, 4.0f, 4.0f, 6.0f, 6.0f), new BarLayoutParams(32.0f, 18.0f, 2.0f, 4.0f, 4.0f, 4.0f, 4.0f)});
                            Iterator iterator = ((Iterable) presets).iterator();
                            Object match;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                                BarLayoutParams candidate = (BarLayoutParams) match;
                                float buttonSize = candidate.buttonSize;
                                float rowWidth = (visibleCount - 1) * candidate.spacing + buttonSize * visibleCount;
                                float paddedRowWidth = candidate.rowPaddingHorizontal * 2.0f + rowWidth;
                                if (Dp.compareTo_0680j_4(candidate.surfacePaddingHorizontal * 2.0f + paddedRowWidth, maxWidth) <= 0) {
                                    break;
                                }
                            }
                            barLayoutParams = (BarLayoutParams) match;
                            // As above, the smallest default preset is the fallback when none
                            // fits.
                            if (barLayoutParams == null) {
                                barLayoutParams = (BarLayoutParams) CollectionsKt.last(presets);
                            }
                        }
                    } else {
                        // Sizes here depend only on largeScreen. The horizontal paddings drop from
                        // 24/16 to 12/8 dp when maxWidth is below 360 dp, and the vertical
                        // paddings check largeScreen first, then compact. For example, at 320 dp,
                        // compact and not large: button 56, icon 28, surface paddings 12 and 6,
                        // row paddings 8 and 4.
                        float buttonSize = largeScreen ? 64.0f : 56.0f;
                        float iconSize = largeScreen ? 32.0f : 28.0f;
                        float surfacePaddingHorizontal = Dp.compareTo_0680j_4(maxWidth, 360.0f) < 0 ? 12.0f : 24.0f;
                        float surfacePaddingVertical = largeScreen ? 16.0f : compact ? 6.0f : 12.0f;
                        float rowPaddingHorizontal = Dp.compareTo_0680j_4(maxWidth, 360.0f) < 0 ? 8.0f : 16.0f;
                        float rowPaddingVertical = !largeScreen && compact ? 4.0f : 8.0f;
                        barLayoutParams = new BarLayoutParams(buttonSize, iconSize, 0.0f, rowPaddingHorizontal, rowPaddingVertical, surfacePaddingHorizontal, surfacePaddingVertical);
                    }
                    WeakHashMap weakHashMap = WindowInsetsHolder.viewMap;
                    // Modifiers apply in this order: system-bar insets first, then bottom-centre
                    // alignment in the box, then the chosen surface paddings.
                    // RoundedCornerShape(100) rounds the corners by 100 percent, giving a pill
                    // shape. Lambda6 receives each visibility flag next to its callback.
                    SurfaceKt.Surface_T9BRK9s(OffsetKt.padding_VpY3zN4(boxScope.align(OffsetKt.windowInsetsPadding(companion, OffsetKt.current(gapComposer2).getSystemBars()), Alignment$Companion.BottomCenter), barLayoutParams.surfacePaddingHorizontal, barLayoutParams.surfacePaddingVertical), RoundedCornerShapeKt.RoundedCornerShape(100), MaterialTheme$Values.of(gapComposer2.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.surfaceContainerHigh, 0L, 0.0f, 12.0f, null, Expect_jvmKt.rememberComposableLambda(-490045696, new FloatingBottomBarKt$$ExternalSyntheticLambda6(barLayoutParams, copyVisible, this.f$10, moveVisible, this.f$11, compressVisible, this.f$12, renameVisible, this.f$13, playNextVisible, this.f$14, addToQueueVisible, this.f$15, addToPlaylistVisible, this.f$16, deleteVisible, this.f$17), gapComposer2), gapComposer2, 12804096, 72);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
