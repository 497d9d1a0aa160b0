/*
 * Renders one of five Compose UI pieces, chosen by $r8$classId, when invoked with a GapComposer
 * and a boxed Integer of change flags: a full-width search input field (0), the top bar of the
 * playlist add-videos screen (1), the media-info top app bar (2), the player-controls settings
 * list (3) and, for any other id, a selection action surface. The eight f$ fields hold whatever
 * the chosen branch needs, so their meaning depends on the id and each branch casts them on use.
 * Every branch first asks the composer whether to run, otherwise skips to the group end, and
 * returns Unit either way.
 */
package com.torrivex.app.ui.components;

import android.content.Context;

import androidx.compose.foundation.layout.r8.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.r8.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.r8.AppBarKt;
import androidx.compose.material3.FloatingActionButtonMenuKt$$ExternalSyntheticLambda20;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.r8.MaterialThemeKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.r8.SurfaceKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.r8.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.core.os.r8.BundleKt;
import androidx.navigation3.runtime.NavBackStack;

import com.jcraft.jsch.ProxyHTTP$$ExternalSyntheticOutline0;
import com.torrivex.app.R;
import com.torrivex.app.database.repository.SecureFolderRepository;
import com.torrivex.app.domain.media.model.VideoFolder;
import com.torrivex.app.preferences.AppearancePreferences;
import com.torrivex.app.preferences.PlayerPreferences;
import com.torrivex.app.preferences.SecureFolderPreferences;
import com.torrivex.app.ui.browser.MainScreen$$ExternalSyntheticLambda9;
import com.torrivex.app.ui.browser.components.BrowserTopBarKt;
import com.torrivex.app.ui.browser.dialogs.FilePickerDialogKt$$ExternalSyntheticLambda9;
import com.torrivex.app.ui.browser.jellyfin.JellyfinContentKt$$ExternalSyntheticLambda10;
import com.torrivex.app.ui.browser.playlist.PlaylistAddVideosScreen;
import com.torrivex.app.ui.browser.playlist.PlaylistScreen$$ExternalSyntheticLambda0;
import com.torrivex.app.ui.browser.playlist.PlaylistScreen$$ExternalSyntheticLambda3;
import com.torrivex.app.ui.browser.selection.SelectionManager;
import com.torrivex.app.ui.editor.MpvHelpScreen$$ExternalSyntheticLambda10;
import com.torrivex.app.ui.editor.MpvHelpScreen$$ExternalSyntheticLambda14;
import com.torrivex.app.ui.mediainfo.MediaInfoActivity;
import com.torrivex.app.ui.mediainfo.MediaInfoActivity$$ExternalSyntheticLambda18;
import com.torrivex.app.ui.player.DebandSettings$$ExternalSyntheticLambda0;
import com.torrivex.app.ui.preferences.AboutScreen$$ExternalSyntheticLambda2;
import com.torrivex.app.ui.preferences.PlayerControlsPreferencesScreen;
import com.torrivex.app.ui.preferences.SettingsSearchNavigationKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InlineSearchBarKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 3 have their own cases, and any other value falls to the
     * default selection-surface branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The f$ fields are untyped; if the stored objects do not match what the id's branch casts
     * them to, the first invoke throws ClassCastException.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ Object f$5;
    public final /* synthetic */ Object f$6;
    public final /* synthetic */ Object f$7;

    /**
     * Builds the search-field variant: the id is fixed at 0, the keyboard controller goes to f$2
     * and onSearch to f$3, matching the reads in case 0.
     */
    public InlineSearchBarKt$$ExternalSyntheticLambda0(String query, Function1 onQueryChange, SoftwareKeyboardController keyboardController, Function1 onSearch, Modifier modifier, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon) {
        this.$r8$classId = 0;
        this.f$0 = query;
        this.f$1 = onQueryChange;
        this.f$2 = keyboardController;
        this.f$3 = onSearch;
        this.f$4 = modifier;
        this.f$5 = placeholder;
        this.f$6 = leadingIcon;
        this.f$7 = trailingIcon;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int selectedCount2;
        switch (this.$r8$classId) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                int flags = ((Integer) obj2).intValue();
                // The low two bits of flags are compared with 2 and the lowest bit is passed on:
                // flags 2 gives (2 & 3) != 2 as false with bit 0, leaving the composer free to
                // skip, while flags 3 gives true with bit 1. When shouldExecute returns false the
                // branch only calls skipToGroupEnd.
                if (gapComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // f$0 is the current query text and f$1 its change handler, both passed
                    // through to the field unchanged.
                    String str = (String) this.f$0;
                    Function1 function1 = (Function1) this.f$1;
                    SearchBarDefaults searchBarDefaults = SearchBarDefaults.INSTANCE;
                    SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) this.f$2;
                    Function1 onSearch = (Function1) this.f$3;
                    // The search callback is rebuilt when either the keyboard controller or
                    // onSearch changes, so the field never keeps calling stale ones; the
                    // non-short-circuit | makes both comparisons run every time.
                    boolean searchChanged = gapComposer.changed(softwareKeyboardController) | gapComposer.changed(onSearch);
                    // Each rememberedValue call reads the next remembered slot, so the number and
                    // order of these reads must stay the same on every composition of this branch.
                    Object rememberedSearch = gapComposer.rememberedValue();
                    if (searchChanged || rememberedSearch == Composer$Companion.Empty) {
                        rememberedSearch = new MpvHelpScreen$$ExternalSyntheticLambda14(16, softwareKeyboardController, onSearch);
                        gapComposer.updateRememberedValue(rememberedSearch);
                    }
                    Object rememberedCallback = gapComposer.rememberedValue();
                    // This second callback has no keys, so it is created on the first composition
                    // and reused afterwards.
                    if (rememberedCallback == Composer$Companion.Empty) {
                        rememberedCallback = new DebandSettings$$ExternalSyntheticLambda0(3);
                        gapComposer.updateRememberedValue(rememberedCallback);
                    }
                    // The caller's modifier from f$4 is widened to full width before being passed
                    // on; the three composable slots come straight from f$5, f$6 and f$7.
                    searchBarDefaults.InputField(str, function1, (Function1) rememberedSearch, (Function1) rememberedCallback, SizeKt.fillMaxWidth((Modifier) this.f$4, 1.0f), false, (Function2) this.f$5, (Function2) this.f$6, (Function2) this.f$7, null, gapComposer, 27648);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                GapComposer gapComposer2 = (GapComposer) obj;
                int flags2 = ((Integer) obj2).intValue();
                if (gapComposer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // In this branch f$0 is a folder that may be null, f$1 the screen, f$2 the
                    // back stack, f$3 and f$5 item lists, f$4 a selection manager that may be
                    // null, and f$6 and f$7 MutableState holders.
                    VideoFolder videoFolder = (VideoFolder) this.f$0;
                    PlaylistAddVideosScreen playlistAddVideosScreen = (PlaylistAddVideosScreen) this.f$1;
                    List list = (List) this.f$3;
                    NavBackStack navBackStack = (NavBackStack) this.f$2;
                    SelectionManager selectionManager = (SelectionManager) this.f$4;
                    List list2 = (List) this.f$5;
                    MutableState mutableState = (MutableState) this.f$6;
                    MutableState mutableState2 = (MutableState) this.f$7;
                    // A non-null folder gives a bar titled with the folder name and selection
                    // controls; a null folder gives the plain add-items bar. The two branches open
                    // replace groups under different keys, so switching between them replaces the
                    // other's slots instead of reusing them.
                    if (videoFolder != null) {
                        gapComposer2.startReplaceGroup(-2053855363);
                        String str2 = videoFolder.name;
                        // A missing selection manager reads as not selecting with a count of 0; a
                        // manager holding 3 selected items passes 3.
                        boolean inSelectionMode = selectionManager != null && selectionManager.isInSelectionMode();
                        int selectedCount = selectionManager != null ? selectionManager.getSelectedCount() : 0;
                        // The total beside the count is the size of f$5 here, while the other
                        // branch uses f$3.
                        int size = list2.size();
                        // Every callback that calls into the selection manager is keyed on it, so
                        // a new manager yields new callbacks; the two built from f$6 and f$7 have
                        // no keys and are created only once.
                        boolean zChanged2 = gapComposer2.changed(selectionManager);
                        Object objRememberedValue2 = gapComposer2.rememberedValue();
                        if (zChanged2 || objRememberedValue2 == Composer$Companion.Empty) {
                            objRememberedValue2 = new JellyfinContentKt$$ExternalSyntheticLambda10(selectionManager, 22);
                            gapComposer2.updateRememberedValue(objRememberedValue2);
                        }
                        Function0 function0 = (Function0) objRememberedValue2;
                        Object objRememberedValue3 = gapComposer2.rememberedValue();
                        if (objRememberedValue3 == Composer$Companion.Empty) {
                            objRememberedValue3 = new PlaylistScreen$$ExternalSyntheticLambda3(mutableState2, 13);
                            gapComposer2.updateRememberedValue(objRememberedValue3);
                        }
                        Function0 function02 = (Function0) objRememberedValue3;
                        Object objRememberedValue4 = gapComposer2.rememberedValue();
                        if (objRememberedValue4 == Composer$Companion.Empty) {
                            objRememberedValue4 = new PlaylistScreen$$ExternalSyntheticLambda3(mutableState, 14);
                            gapComposer2.updateRememberedValue(objRememberedValue4);
                        }
                        Function0 function03 = (Function0) objRememberedValue4;
                        boolean zChanged3 = gapComposer2.changed(selectionManager);
                        Object objRememberedValue5 = gapComposer2.rememberedValue();
                        if (zChanged3 || objRememberedValue5 == Composer$Companion.Empty) {
                            objRememberedValue5 = new JellyfinContentKt$$ExternalSyntheticLambda10(selectionManager, 23);
                            gapComposer2.updateRememberedValue(objRememberedValue5);
                        }
                        Function0 function04 = (Function0) objRememberedValue5;
                        boolean zChanged4 = gapComposer2.changed(selectionManager);
                        Object objRememberedValue6 = gapComposer2.rememberedValue();
                        if (zChanged4 || objRememberedValue6 == Composer$Companion.Empty) {
                            objRememberedValue6 = new JellyfinContentKt$$ExternalSyntheticLambda10(selectionManager, 24);
                            gapComposer2.updateRememberedValue(objRememberedValue6);
                        }
                        Function0 function05 = (Function0) objRememberedValue6;
                        boolean zChanged5 = gapComposer2.changed(selectionManager);
                        Object objRememberedValue7 = gapComposer2.rememberedValue();
                        if (zChanged5 || objRememberedValue7 == Composer$Companion.Empty) {
                            objRememberedValue7 = new JellyfinContentKt$$ExternalSyntheticLambda10(selectionManager, 25);
                            gapComposer2.updateRememberedValue(objRememberedValue7);
                        }
                        // Only the title, selection flag, the two counts and six callbacks are
                        // supplied; every other parameter gets null or false.
                        BrowserTopBarKt.BrowserTopBar(str2, inSelectionMode, selectedCount, size, function0, null, function02, function03, null, null, null, null, null, false, null, null, null, null, null, function04, function05, (Function0) objRememberedValue7, null, null, null, null, null, null, false, null, null, null, false, gapComposer2, 14155776, 0, 0, 0, 2143813408, 7);
                        gapComposer2.endReplaceGroup();
                    } else {
                        gapComposer2.startReplaceGroup(-2054271972);
                        String title;
                        // Audio playlists get the fixed title "Add Songs"; otherwise the title
                        // comes from the playlist_add_videos_title string resource. The audio
                        // branch opens and closes an empty group under its own key so it stays
                        // distinct from the resource branch.
                        if (playlistAddVideosScreen.isAudio) {
                            gapComposer2.startReplaceGroup(-1540050395);
                            gapComposer2.endReplaceGroup();
                            title = "Add Songs";
                        } else {
                            title = ProxyHTTP$$ExternalSyntheticOutline0.m(gapComposer2, -204812063, R.string.playlist_add_videos_title, gapComposer2, false);
                        }
                        int size2 = list.size();
                        Object objRememberedValue8 = gapComposer2.rememberedValue();
                        if (objRememberedValue8 == Composer$Companion.Empty) {
                            objRememberedValue8 = new PlaylistScreen$$ExternalSyntheticLambda0(21);
                            gapComposer2.updateRememberedValue(objRememberedValue8);
                        }
                        Function0 function06 = (Function0) objRememberedValue8;
                        // changedInstance compares the back stack by identity, so this callback is
                        // rebuilt only when a different NavBackStack object arrives.
                        boolean zChangedInstance = gapComposer2.changedInstance(navBackStack);
                        Object objRememberedValue9 = gapComposer2.rememberedValue();
                        if (zChangedInstance || objRememberedValue9 == Composer$Companion.Empty) {
                            objRememberedValue9 = new MainScreen$$ExternalSyntheticLambda9(navBackStack, 22);
                            gapComposer2.updateRememberedValue(objRememberedValue9);
                        }
                        Function0 function07 = (Function0) objRememberedValue9;
                        Object objRememberedValue10 = gapComposer2.rememberedValue();
                        if (objRememberedValue10 == Composer$Companion.Empty) {
                            objRememberedValue10 = new PlaylistScreen$$ExternalSyntheticLambda3(mutableState, 12);
                            gapComposer2.updateRememberedValue(objRememberedValue10);
                        }
                        // The add-items bar never enters selection mode, always reports 0
                        // selected, and uses the size of f$3 as its total.
                        BrowserTopBarKt.BrowserTopBar(title, false, 0, size2, function06, null, function07, (Function0) objRememberedValue10, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, gapComposer2, 12607920, 0, 0, 0, 2147483424, 7);
                        gapComposer2.endReplaceGroup();
                    }
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                GapComposer gapComposer3 = (GapComposer) obj;
                int flags3 = ((Integer) obj2).intValue();
                int i = MediaInfoActivity.$r8$clinit;
                if (gapComposer3.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    // Fixed keys let each of the three composable lambdas be remembered across
                    // recompositions; the title and the actions both receive the MutableState in
                    // f$0, so they share that state.
                    ComposableLambdaImpl titleContent = Expect_jvmKt.rememberComposableLambda(-814115804, new MpvHelpScreen$$ExternalSyntheticLambda10((MutableState) this.f$0, 1), gapComposer3);
                    ComposableLambdaImpl navigationIcon = Expect_jvmKt.rememberComposableLambda(88804774, new MediaInfoActivity$$ExternalSyntheticLambda18(0, (Function0) this.f$1), gapComposer3);
                    // The actions get f$3 before f$2, then f$4, the coroutine scope in f$5, the
                    // activity in f$6, f$0 and f$7, in that order.
                    ComposableLambdaImpl actions = Expect_jvmKt.rememberComposableLambda(277881871, new AboutScreen$$ExternalSyntheticLambda2((MutableState) this.f$3, (MutableState) this.f$2, (MutableState) this.f$4, (CoroutineScope) this.f$5, (MediaInfoActivity) this.f$6, (MutableState) this.f$0, (MutableState) this.f$7), gapComposer3);
                    PaddingValuesImpl paddingValuesImpl = TopAppBarDefaults.ContentPadding;
                    StaticProvidableCompositionLocal staticProvidableCompositionLocal = MaterialThemeKt._localMaterialTheme;
                    // Container and content colors are the current theme's surface and onSurface,
                    // each read from the material-theme composition local.
                    AppBarKt.TopAppBar_gNPyAyM(titleContent, null, navigationIcon, actions, 0.0f, null, TopAppBarDefaults.topAppBarColors_5tl4gsc(((MaterialTheme$Values) gapComposer3.consume(staticProvidableCompositionLocal)).colorScheme.surface, ((MaterialTheme$Values) gapComposer3.consume(staticProvidableCompositionLocal)).colorScheme.onSurface, gapComposer3, 54), null, gapComposer3, 3462, 434);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                GapComposer gapComposer4 = (GapComposer) obj;
                int flags4 = ((Integer) obj2).intValue();
                if (gapComposer4.shouldExecute((flags4 & 3) != 2, flags4 & 1)) {
                    // In this branch f$0 is the outer padding, f$1 the back stack, f$2 to f$5
                    // lists, and f$6 and f$7 the appearance and player preferences.
                    PaddingValues paddingValues = (PaddingValues) this.f$0;
                    NavBackStack navBackStack2 = (NavBackStack) this.f$1;
                    List list3 = (List) this.f$3;
                    List list4 = (List) this.f$2;
                    List list5 = (List) this.f$4;
                    List list6 = (List) this.f$5;
                    AppearancePreferences appearancePreferences = (AppearancePreferences) this.f$6;
                    PlayerPreferences playerPreferences = (PlayerPreferences) this.f$7;
                    PlayerControlsPreferencesScreen playerControlsPreferencesScreen = PlayerControlsPreferencesScreen.INSTANCE;
                    long primaryColor = ((MaterialTheme$Values) gapComposer4.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;
                    // Only the LazyListState half of the pair returned by the settings-search
                    // helper is used, so scrolling is driven from there.
                    LazyListState lazyListState = (LazyListState) SettingsSearchNavigationKt.rememberSettingsSearchList_iJQMabo(playerControlsPreferencesScreen, gapComposer4).first;
                    // The list fills the available size inside the padding from f$0.
                    Modifier modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues).then(Modifier$Companion.$$INSTANCE);
                    // All seven inputs are compared by identity and joined with non-short-circuit
                    // | so every comparison runs each time and keeps its slot order; a new
                    // instance of any one rebuilds the list content.
                    boolean zChanged6 = gapComposer4.changedInstance(navBackStack2) | gapComposer4.changedInstance(list3) | gapComposer4.changedInstance(list4) | gapComposer4.changedInstance(list5) | gapComposer4.changedInstance(list6) | gapComposer4.changedInstance(appearancePreferences) | gapComposer4.changedInstance(playerPreferences);
                    Object objRememberedValue11 = gapComposer4.rememberedValue();
                    if (zChanged6 || objRememberedValue11 == Composer$Companion.Empty) {
                        FloatingActionButtonMenuKt$$ExternalSyntheticLambda20 listContent = new FloatingActionButtonMenuKt$$ExternalSyntheticLambda20(navBackStack2, list3, list4, list5, list6, appearancePreferences, playerPreferences, 9);
                        gapComposer4.updateRememberedValue(listContent);
                        objRememberedValue11 = listContent;
                    }
                    BundleKt.LazyColumn(modifier, lazyListState, null, null, null, null, false, null, (Function1) objRememberedValue11, gapComposer4, 0, 508);
                } else {
                    gapComposer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                GapComposer gapComposer5 = (GapComposer) obj;
                int flags5 = ((Integer) obj2).intValue();
                if (gapComposer5.shouldExecute((flags5 & 3) != 2, flags5 & 1)) {
                    // f$0 is read here for the count and passed again inside the surface content,
                    // so both see the same manager.
                    SelectionManager selectionManager2 = (SelectionManager) this.f$0;
                    // A null manager counts as zero selected.
                    if (selectionManager2 != null) {
                        selectedCount2 = selectionManager2.getSelectedCount();
                    } else {
                        selectedCount2 = 0;
                    }
                    // The surface appears only when at least one item is selected; with 0 the
                    // branch opens and closes an empty group under a different key, so the slot
                    // layout still records which branch ran.
                    if (selectedCount2 > 0) {
                        gapComposer5.startReplaceGroup(772470711);
                        // The surface uses an elevation value of 3, and its content gets every
                        // captured value plus the count worked out above; note f$1 is passed
                        // before f$0 and f$3 before f$2.
                        SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 3.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(645299125, new FilePickerDialogKt$$ExternalSyntheticLambda9((SecureFolderPreferences) this.f$1, (SelectionManager) this.f$0, (CoroutineScope) this.f$3, (SecureFolderRepository) this.f$2, (Context) this.f$4, (NavBackStack) this.f$5, (MutableState) this.f$6, (MutableState) this.f$7, selectedCount2), gapComposer5), gapComposer5, 12607488, 111);
                        gapComposer5.endReplaceGroup();
                    } else {
                        gapComposer5.startReplaceGroup(772962743);
                        gapComposer5.endReplaceGroup();
                    }
                } else {
                    gapComposer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor with the id last; the third argument goes to f$3 and the fourth to f$2,
     * so callers must order them to match what the chosen branch reads.
     */
    public /* synthetic */ InlineSearchBarKt$$ExternalSyntheticLambda0(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$3 = obj3;
        this.f$2 = obj4;
        this.f$4 = obj5;
        this.f$5 = obj6;
        this.f$6 = obj7;
        this.f$7 = obj8;
    }
}
