/*
 * Renders one row of a lazy list, in one of two modes fixed by classId at construction. Mode 0
 * takes the theme at the given index from a list of AppTheme entries and draws a ThemePreviewCard.
 * That card is marked selected and gets initial TV focus when it equals the current theme. Mode 1
 * takes the JellyfinItem at the index and draws either a resume card or a poster card, each with a
 * remembered primary action and an optional secondary one. In both modes the remembered callbacks
 * are rebuilt only when their inputs change, and the row is skipped when the changed flags report
 * nothing new.
 */
package com.torrivex.app.ui.preferences.components;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.torrivex.app.domain.jellyfin.JellyfinItem;
import com.torrivex.app.domain.jellyfin.JellyfinServer;
import com.torrivex.app.ui.browser.jellyfin.JellyfinCardsKt;
import com.torrivex.app.ui.browser.jellyfin.JellyfinMusicViewKt$JellyfinMusicView$ItemActionLambda;
import com.torrivex.app.ui.player.controls.components.TvFocusKt;
import com.torrivex.app.ui.preferences.FoldersPreferencesScreen$Content$SelectionLambda;
import com.torrivex.app.ui.theme.AppTheme;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import com.torrivex.compat.r8.StringsKt__IndentKt;

public final class ThemePickerItemContent implements Function4 {
    /**
     * 0 for the theme constructor, 1 for the Jellyfin constructor; invoke treats any value other
     * than 0 as the Jellyfin mode.
     */
    public final int classId;
    public final List items;
    /**
     * In mode 0 this is passed on to ThemePreviewCard; in mode 1 it picks JellyfinResumeCard when
     * true and JellyfinPosterCard when false.
     */
    public final boolean isDarkMode;
    /**
     * Holds the current AppTheme in mode 0 and the JellyfinServer in mode 1.
     */
    public final Object currentTheme;
    /**
     * A Function2 selection callback in mode 0; the Function1 primary item action in mode 1.
     */
    public final Function onThemeSelected;
    /**
     * A FocusRequester in mode 0; in mode 1 an optional Function1 secondary action, where null
     * means the card gets no secondary action.
     */
    public final Object initialFocusRequester;

    public ThemePickerItemContent(EnumEntries enumEntriesList, AppTheme appTheme, boolean z, Function2 function2, FocusRequester focusRequester) {
        this.classId = 0;
        this.items = enumEntriesList;
        this.currentTheme = appTheme;
        this.isDarkMode = z;
        this.onThemeSelected = function2;
        this.initialFocusRequester = focusRequester;
    }

    public ThemePickerItemContent(List list, boolean z, JellyfinServer jellyfinServer, Function1 function1, Function1 function12) {
        this.classId = 1;
        this.items = list;
        this.isDarkMode = z;
        this.currentTheme = jellyfinServer;
        this.onThemeSelected = function1;
        this.initialFocusRequester = function12;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Function0 secondaryAction;
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        Function function = this.onThemeSelected;
        Object companion = Composer.Companion.getEmpty();
        Object obj5 = this.initialFocusRequester;
        Object obj6 = this.currentTheme;
        switch (i) {
            case 0:
                // Theme preview card for one theme entry
                LazyItemScopeImpl lazyItemScopeImpl = (LazyItemScopeImpl) obj;
                int intValue = ((Number) obj2).intValue();
                GapComposer gapComposer = (GapComposer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                Function2 function2 = (Function2) function;
                AppTheme appTheme = (AppTheme) obj6;
                // Flag pairs record whether each argument is known to have changed: bits 4/2 for
                // the item scope and 32/16 for the index. They are filled in here only when the
                // caller left them unset, that is, zero under the mask.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= gapComposer.changed(lazyItemScopeImpl) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= gapComposer.changed(intValue) ? 32 : 16;
                }
                // Rendering is skipped only when the masked flags equal 146. For example, 2|16|128
                // = 146 skips, while a changed index gives 2|32|128 = 162, which masks to 130 and
                // runs.
                if (gapComposer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
                    // The cast assumes the mode-0 constructor supplied EnumEntries; an index past
                    // its end throws.
                    AppTheme appTheme2 = (AppTheme) ((EnumEntries) list).get(intValue);
                    gapComposer.startReplaceGroup(-1901103326);
                    // Selection is by identity with the stored current theme, which is enough for
                    // enum constants.
                    boolean z = appTheme2 == appTheme;
                    // The remembered selection lambda is rebuilt when the callback or the theme's
                    // ordinal changes, or when the slot is still empty on first composition.
                    boolean changed = gapComposer.changed(function2) | gapComposer.changed(appTheme2.ordinal());
                    Object rememberedValue = gapComposer.rememberedValue();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new FoldersPreferencesScreen$Content$SelectionLambda(10, function2, appTheme2);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    Modifier modifier = Modifier.Companion;
                    // Only the selected card gets tvInitialFocus with the stored requester; the
                    // others get the plain Modifier, so at most one card in the list requests
                    // initial focus.
                    StringsKt__IndentKt.ThemePreviewCard((AppTheme) appTheme2, z, this.isDarkMode, function1, appTheme2 == appTheme ? TvFocusKt.tvInitialFocus(modifier, (FocusRequester) obj5) : modifier, gapComposer, 0);
                    gapComposer.endReplaceGroup();
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            default:
                // Jellyfin item shown as a resume card or a poster card
                LazyItemScopeImpl lazyItemScopeImpl2 = (LazyItemScopeImpl) obj;
                int intValue3 = ((Number) obj2).intValue();
                GapComposer gapComposer2 = (GapComposer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                Function1 function12 = (Function1) obj5;
                Function1 function13 = (Function1) function;
                if ((intValue4 & 6) == 0) {
                    intValue4 |= gapComposer2.changed(lazyItemScopeImpl2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= gapComposer2.changed(intValue3) ? 32 : 16;
                }
                if (gapComposer2.shouldExecute((intValue4 & 147) != 146, intValue4 & 1)) {
                    // There is no cast to EnumEntries here: mode 1 indexes a plain List of
                    // JellyfinItem.
                    JellyfinItem jellyfinItem = (JellyfinItem) list.get(intValue3);
                    gapComposer2.startReplaceGroup(-1703234450);
                    // Each branch opens its own group key, so flipping isDarkMode swaps the card
                    // type instead of reusing the other card's slots.
                    if (this.isDarkMode) {
                        gapComposer2.startReplaceGroup(-1703219292);
                        JellyfinServer jellyfinServer = (JellyfinServer) obj6;
                        boolean changed2 = gapComposer2.changed(function13) | gapComposer2.changed(jellyfinItem);
                        Object rememberedValue2 = gapComposer2.rememberedValue();
                        if (changed2 || rememberedValue2 == companion) {
                            // This is the primary action for the resume card, tagged 1. The poster
                            // branch builds its own with tag 4 inside its own group.
                            rememberedValue2 = new JellyfinMusicViewKt$JellyfinMusicView$ItemActionLambda(function13, jellyfinItem, 1);
                            gapComposer2.updateRememberedValue(rememberedValue2);
                        }
                        Function0 function0 = (Function0) rememberedValue2;
                        // With no secondary callback the group opens under a key one below the
                        // non-null case, so the composer can tell the two shapes apart, and null
                        // is passed as the secondary action.
                        if (function12 == null) {
                            gapComposer2.startReplaceGroup(-1703052792);
                            secondaryAction = null;
                        } else {
                            gapComposer2.startReplaceGroup(-1703052791);
                            boolean changed3 = gapComposer2.changed(function12) | gapComposer2.changed(jellyfinItem);
                            Object rememberedValue3 = gapComposer2.rememberedValue();
                            if (changed3 || rememberedValue3 == companion) {
                                rememberedValue3 = new JellyfinMusicViewKt$JellyfinMusicView$ItemActionLambda(function12, jellyfinItem, 2);
                                gapComposer2.updateRememberedValue(rememberedValue3);
                            }
                            secondaryAction = (Function0) rememberedValue3;
                        }
                        // Closes whichever of the two null/non-null groups was opened just above.
                        gapComposer2.endReplaceGroup();
                        // The null fourth argument and trailing 0 flags are passed unchanged.
                        JellyfinCardsKt.JellyfinResumeCard(jellyfinItem, jellyfinServer, function0, null, secondaryAction, gapComposer2, 0);
                        gapComposer2.endReplaceGroup();
                    } else {
                        gapComposer2.startReplaceGroup(-1702985862);
                        // Same null handling as the resume branch, but with its own group keys and
                        // tag 3.
                        if (function12 == null) {
                            gapComposer2.startReplaceGroup(-1702831576);
                            secondaryAction = null;
                        } else {
                            gapComposer2.startReplaceGroup(-1702831575);
                            boolean changed4 = gapComposer2.changed(function12) | gapComposer2.changed(jellyfinItem);
                            Object rememberedValue4 = gapComposer2.rememberedValue();
                            if (changed4 || rememberedValue4 == companion) {
                                rememberedValue4 = new JellyfinMusicViewKt$JellyfinMusicView$ItemActionLambda(function12, jellyfinItem, 3);
                                gapComposer2.updateRememberedValue(rememberedValue4);
                            }
                            secondaryAction = (Function0) rememberedValue4;
                        }
                        // Closes the secondary-action group; the primary action is then remembered
                        // inside the enclosing poster group.
                        gapComposer2.endReplaceGroup();
                        JellyfinServer jellyfinServer2 = (JellyfinServer) obj6;
                        boolean changed5 = gapComposer2.changed(function13) | gapComposer2.changed(jellyfinItem);
                        Object rememberedValue5 = gapComposer2.rememberedValue();
                        if (changed5 || rememberedValue5 == companion) {
                            rememberedValue5 = new JellyfinMusicViewKt$JellyfinMusicView$ItemActionLambda(function13, jellyfinItem, 4);
                            gapComposer2.updateRememberedValue(rememberedValue5);
                        }
                        // Unlike the resume card, the poster card's primary action is remembered
                        // after the secondary one; 136.0f and the flag words 24576 and 200 are
                        // passed as given.
                        JellyfinCardsKt.JellyfinPosterCard_ROuykTE(jellyfinItem, jellyfinServer2, (Function0) rememberedValue5, null, 136.0f, secondaryAction, false, false, gapComposer2, 24576, 200);
                        gapComposer2.endReplaceGroup();
                    }
                    // Closes the item group opened above. Every startReplaceGroup in this branch
                    // must be matched by exactly one endReplaceGroup().
                    gapComposer2.endReplaceGroup();
                } else {
                    // Runs when the flags report no change, keeping the existing card content as
                    // is.
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
