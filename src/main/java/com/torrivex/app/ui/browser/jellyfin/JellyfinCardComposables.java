/*
 * Provides the small composable bodies used as icon and text content in the browser UI, one per
 * classId value, all behind a single Function2 entry point. The classId given to the constructor
 * picks a switch branch inside invoke, which receives a GapComposer and an Integer of change
 * flags. Each branch first asks the composer whether it must run; if not, it skips to the end of
 * the group so the earlier output is kept. A branch that runs emits one of three things: a vector
 * AppIcon, a Text, or a centered Box layout node wrapping one icon. The only per-instance state is
 * classId; every branch returns Unit.
 */
package com.torrivex.app.ui.browser.jellyfin;

import androidx.compose.foundation.layout.r8.BoxKt;
import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.r8.IconKt;
import androidx.compose.material3.r8.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.r8.TextKt;
import androidx.compose.material3.r8.TextKt$$ExternalSyntheticLambda0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.r8.Updater;
import androidx.compose.runtime.r8.Updater$$ExternalSyntheticLambda0;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.r8.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.r8.ZIndexModifierKt;
import androidx.compose.ui.graphics.r8.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.r8.ComposeUiNode$Companion;
import androidx.compose.ui.node.r8.LayoutNode;

import com.torrivex.app.R;
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter;
import com.torrivex.app.ui.icons.AppIcon;
import com.torrivex.app.ui.icons.r8.Icons$Shared;
import com.torrivex.app.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.torrivex.compat.r8.UuidKt;

import org.koin.core.instance.r8.NoClass;

/**
 * Implements Function2 so that one instance can be passed wherever a two-argument composable
 * lambda is expected. All behavior is chosen by classId, which cannot change after construction.
 */
public final class JellyfinCardComposables implements Function2 {
    /**
     * Values 0 to 28 select explicit branches. Any other value, including negatives, falls to the
     * default branch, which draws the ic_navidrome drawable.
     */
    public final int classId;

    public JellyfinCardComposables(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // This flag is never set to true. In the default branch the ternary therefore reduces to
        // the same (changed & 3) != 2 test that every numbered branch uses.
        boolean defaultChanged = false;
        // These four node setters and the node constructor are read on every call, but only the
        // Box branches (12, 16, 17 and 25) pass them to Updater and createNode.
        Updater$$ExternalSyntheticLambda0 setModifier = ComposeUiNode$Companion.SetModifier;
        Updater$$ExternalSyntheticLambda0 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
        Updater$$ExternalSyntheticLambda0 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
        Updater$$ExternalSyntheticLambda0 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
        TextKt$$ExternalSyntheticLambda0 nodeConstructor = LayoutNode.Constructor;
        // The empty Modifier is the start of every size and padding chain below. The Box branches
        // also materialize it unchanged, so each Box has no size of its own and takes its size
        // from the icon inside it.
        Modifier modifier = Modifier.Companion;
        // Every branch returns this same Unit, including branches that skip.
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                GapComposer composer = (GapComposer) composerArg;
                // Only the low two bits of the change flags are tested.
                int changed = ((Number) changedArg).intValue();
                // (changed & 3) != 2 is true unless the caller marks the call as unchanged. For
                // changed = 2 it is false, and the composer may skip this body. For changed = 0 or
                // 1 it is true. changed & 1 is the force bit: for changed = 3 the first test is
                // true and the force bit is 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Download icon, labelled with the R.string.downloads_download text, sized 22
                    // and tinted with the theme's onSurfaceVariant color.
                    AppIcon icon = (AppIcon) Icons$Shared.Download$delegate.getValue();
                    String label = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.downloads_download, composer);
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant;
                    UuidKt.Icon_ww6aTOc(icon, label, SizeKt.size_3ABfNKs(modifier, 22.0F), tint, composer, 384, 0);
                } else {
                    // Skipping leaves the previously emitted icon in place instead of clearing it.
                    // Each branch needs this else path so that the composer's group structure
                    // stays consistent.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Close icon labelled with the R.string.generic_cancel text. Modifier and tint
                    // are passed as null and 0L with a final argument of 12, whereas the sized
                    // icons elsewhere pass explicit values and 0. Case 26 is identical.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Close$delegate.getValue(),
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L,
                            composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Text showing R.string.ui_toggle_menu. Every styling argument is null, 0 or
                    // false, so the only inputs that vary between the Text branches are the string
                    // and the two integer flags before 262142.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_toggle_menu, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Text showing R.string.ui_open_file, with the same argument shape as case 2.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_open_file, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // FileOpen icon with no content description, unsized and untinted. It uses the
                    // 48, 12 flag pair that every unlabelled plain icon here uses (cases 19, 22,
                    // 24 and 27).
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.FileOpen$delegate.getValue(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Text showing R.string.pref_advanced_enable_recently_played_title. Case 23
                    // emits exactly the same call.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced_enable_recently_played_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // BringYourOwnIp icon with no label, sized 28 and tinted with the theme's
                    // primary color. Case 22 shows the same icon without size or tint.
                    AppIcon icon = (AppIcon) Icons$Shared.BringYourOwnIp$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;
                    UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(modifier, 28.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Check icon with the literal description "Selected", padded by 3 rather than
                    // sized and tinted onPrimary. Case 13 is identical.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, "Selected", OffsetKt.padding_3ABfNKs(modifier, 3.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Check icon described as "Played", padded by 3 and tinted onPrimary. Case 10
                    // uses the same label but padding 2.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, "Played", OffsetKt.padding_3ABfNKs(modifier, 3.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Check icon with padding 3 and onPrimary tint but no content description,
                    // unlike cases 7 and 8.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, null, OffsetKt.padding_3ABfNKs(modifier, 3.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // "Played" check with padding 2 instead of the 3 used in case 8. Case 14
                    // repeats this exact call.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, "Played", OffsetKt.padding_3ABfNKs(modifier, 2.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The PlayArrow icon comes from the getPlayArrow() getter rather than a
                    // $delegate field. It is described as "Play", sized 26 and tinted primary.
                    AppIcon icon = Icons$Shared.getPlayArrow();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;
                    UuidKt.Icon_ww6aTOc(icon, "Play", SizeKt.size_3ABfNKs(modifier, 26.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Centered Box layout node
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    // Long.hashCode folds the 64-bit composite key into an int as (int)(v ^ (v >>>
                    // 32)). For example, v = 0x1_0000_0002 gives 1 ^ 2 = 3.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    // The composition locals are captured before the node starts, so the Box node
                    // resolves the same locals as the surrounding composition.
                    PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    // Materializing the bare empty Modifier yields the modifier the Box stores.
                    // Any size shown comes from the child icon.
                    Modifier materialized = ZIndexModifierKt.materializeModifier(composer, modifier);
                    // startReusableNode is paired with the endNode call after the icon. Everything
                    // emitted between the two, here a single icon, becomes a child of this Box.
                    composer.startReusableNode();
                    // A new layout node is created from LayoutNode.Constructor only while the
                    // composer is inserting, on first composition. Otherwise the existing node at
                    // this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // The properties are written in this order: measure policy, locals, key hash,
                    // reconcile, then modifier. All four Box branches keep this same sequence.
                    Updater.set_impl(composer, policy, setMeasurePolicy);
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals);
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materialized, setModifier);
                    // Download icon drawn inside the Box, at the small size of 13.
                    AppIcon icon = (AppIcon) Icons$Shared.Download$delegate.getValue();
                    // Dark app color scheme if provided, otherwise the Material theme's
                    ColorScheme colorScheme = (ColorScheme) composer.consume(ThemeKt.LocalDarkAppColorScheme);
                    if (colorScheme == null) {
                        // The two branches open replace groups with different keys, so the
                        // composer tracks the fallback path, which reads the theme, separately
                        // from the provided-scheme path. Both are closed by the single
                        // endReplaceGroup below, so each path must open exactly one group.
                        composer.startReplaceGroup(-219780636);
                        colorScheme = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.scheme;
                    } else {
                        composer.startReplaceGroup(-219782155);
                    }
                    composer.endReplaceGroup();
                    // primary is taken from whichever scheme won, so the tint follows the dark
                    // scheme whenever one is provided.
                    long tint = new MaterialTheme$Values.Colors(colorScheme).primary;
                    // The icon is unlabelled, sized 13 and tinted with the primary color chosen
                    // above.
                    UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(modifier, 13.0F), tint, composer, 432, 0);
                    // This closes the node opened by startReusableNode. Moving the icon call below
                    // this line would make the icon a sibling of the Box instead of its child.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same "Selected" check as case 7: padding 3 and onPrimary tint.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, "Selected", OffsetKt.padding_3ABfNKs(modifier, 3.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same "Played" check as case 10: padding 2 and onPrimary tint.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, "Played", OffsetKt.padding_3ABfNKs(modifier, 2.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Movie icon described as "Trailer", sized 20 and tinted primary.
                    AppIcon icon = (AppIcon) Icons$Shared.Movie$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;
                    UuidKt.Icon_ww6aTOc(icon, "Trailer", SizeKt.size_3ABfNKs(modifier, 20.0F), tint, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same Box node setup as case 12, but with a fixed-color icon.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Centered Box layout node
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ZIndexModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy);
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals);
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materialized, setModifier);
                    // Play icon from the getter, described as "Play", sized 24.
                    AppIcon icon = Icons$Shared.getPlayArrow();
                    // The tint is the constant Color.White, not a theme color, so it does not
                    // change with light or dark schemes. The flags passed with it are 3504 instead
                    // of the 432 used by the themed icons.
                    long tint = Color.White;
                    UuidKt.Icon_ww6aTOc(icon, "Play", SizeKt.size_3ABfNKs(modifier, 24.0F), tint, composer, 3504, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Box node set up as in the other Box branches, wrapping a check icon.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Centered Box layout node
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ZIndexModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy);
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals);
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materialized, setModifier);
                    // Unlabelled Check icon sized 20, tinted onPrimary from the Material theme.
                    AppIcon icon = (AppIcon) Icons$Shared.Check$delegate.getValue();
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimary;
                    UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(modifier, 20.0F), tint, composer, 432, 0);
                    // Closes the Box opened by startReusableNode above.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The literal search placeholder text is not taken from string resources, so
                    // it is not localized. Literal-string Text calls pass 6 where resource-backed
                    // ones pass 0.
                    TextKt.Text_Nvy7gAk("Search movies, shows, episodes...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Shuffle icon with no label, size or tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Shuffle$delegate.getValue(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Search icon labelled with R.string.settings_search_title, unsized and
                    // untinted.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Search$delegate.getValue(),
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.settings_search_title, composer), null, 0L,
                            composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Literal "Switch Server" text, with the same argument shape as the other
                    // literal-string Text in case 18.
                    TextKt.Text_Nvy7gAk("Switch Server", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Unsized, untinted BringYourOwnIp icon, unlike the sized primary-tinted
                    // version in case 6.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.BringYourOwnIp$delegate.getValue(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Emits the same text as case 5.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced_enable_recently_played_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // History icon with no label, size or tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.History$delegate.getValue(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Box node wrapping a drawable painter rather than an AppIcon.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Centered Box layout node
                    MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    PersistentCompositionLocalHashMap localMap = (PersistentCompositionLocalHashMap) composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ZIndexModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy);
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals);
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, materialized, setModifier);
                    // The ic_jellyfin drawable is loaded as a Painter, so the painter-based IconKt
                    // overload is used instead of the AppIcon one.
                    Painter painter = NoClass.painterResource(R.drawable.ic_jellyfin, composer);
                    // onPrimaryContainer is chosen here, whereas the other painter icons use
                    // primary.
                    long tint = MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer;
                    // The drawable is sized 40, the largest icon in this class, and passes 440 as
                    // its flag value.
                    IconKt.Icon_ww6aTOc(painter, null, SizeKt.size_3ABfNKs(modifier, 40.0F), tint, composer, 440, 0);
                    // Closes the Box node.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same cancel icon as case 1: Close with the R.string.generic_cancel label.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Close$delegate.getValue(),
                            PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L,
                            composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Folder icon with no label, size or tint.
                    UuidKt.Icon_ww6aTOc((AppIcon) Icons$Shared.Folder$delegate.getValue(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // ic_jellyfin painter sized 20 and tinted primary, drawn directly with no Box
                    // around it.
                    IconKt.Icon_ww6aTOc(NoClass.painterResource(R.drawable.ic_jellyfin, composer), null, SizeKt.size_3ABfNKs(modifier, 20.0F), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 440, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The skip path is checked first and returns early, so unlike the numbered
                // branches the draw call below has no enclosing if.
                if (!composer.shouldExecute((changed & 3) != 2 ? true : defaultChanged, changed & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // Fallback for any classId outside 0 to 28. It draws the ic_navidrome drawable
                // sized 20 and tinted primary, the same shape as case 28.
                IconKt.Icon_ww6aTOc(NoClass.painterResource(R.drawable.ic_navidrome, composer), null, SizeKt.size_3ABfNKs(modifier, 20.0F), MaterialTheme$Values.of(composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, composer, 440, 0);
                return unit;
            }
        }
    }
}
