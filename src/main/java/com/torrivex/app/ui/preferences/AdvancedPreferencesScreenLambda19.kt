/*
 * Supplies a two-argument composable body that draws one of two Compose UIs, chosen by the classId
 * its constructor sets. On the preferences path, invoke builds a LazyColumn whose item content is
 * a cached lambda that is rebuilt only when one of its inputs changes. On the media library path,
 * it shows an inline search bar while the search-visible state is true, and otherwise a browser
 * top bar wired with selection, navigation, secure folder and menu callbacks. Both paths cache
 * each lambda the same way: they read the composer's remembered slot and replace it only when a
 * key changed or the slot is still empty. Each constructor sets only the fields its own branch
 * reads.
 */
package com.torrivex.app.ui.preferences

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.core.os.BundleKt
import androidx.navigation3.runtime.NavBackStack

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.browser.`MainScreen$$ExternalSyntheticLambda9`
import com.torrivex.app.ui.browser.components.BrowserTopBarKt
import com.torrivex.app.ui.browser.jellyfin.`JellyfinContentKt$$ExternalSyntheticLambda10`
import com.torrivex.app.ui.browser.jellyfin.`JellyfinContentKt$$ExternalSyntheticLambda55`
import com.torrivex.app.ui.browser.jellyfin.`JellyfinViewModel$$ExternalSyntheticLambda0`
import com.torrivex.app.ui.browser.jellyfin.seerr.`SeerrContentKt$$ExternalSyntheticLambda7`
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryContentKt
import com.torrivex.app.ui.browser.medialibrary.`MediaLibraryContentKt$$ExternalSyntheticLambda63`
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.sheets.`PlayLinkSheetKt$$ExternalSyntheticLambda6`
import com.torrivex.app.ui.browser.videolist.`VideoListScreen$$ExternalSyntheticLambda38`
import com.torrivex.app.ui.components.IconSwitchKt

import kotlin.jdk7.AutoCloseableKt

import kotlinx.coroutines.CoroutineScope

// classId 0 builds the advanced preferences list, classId 1 the media library search bar or top bar
class `AdvancedPreferencesScreen$$ExternalSyntheticLambda19` : Function2<Any?, Any?, Any?> {
	/**
	 * Fixed by the chosen constructor: the media library constructor sets 1 and the preferences
	 * constructor sets 0. invoke branches on it, and any value other than 0 takes the media
	 * library path.
	 */
	val classId: Int
	/**
	 * The lateinit fields split between the two constructors. advancedPreferences through
	 * screenState belong to the 0 path, searchQueryState through type belong to the 1 path, and
	 * stack, context and scope are set by both. Reading a field the chosen constructor left unset
	 * throws UninitializedPropertyAccessException, so each branch of invoke reads only its own
	 * group.
	 */
	lateinit var advancedPreferences: AdvancedPreferences
		private set
	lateinit var paddingValues: PaddingValues
		private set
	/**
	 * Keyed by its ordinal in invoke, so switching to another AppLanguage constant rebuilds the
	 * list content.
	 */
	lateinit var language: AppLanguage
		private set
	lateinit var launcher: ManagedActivityResultLauncher<*, *>
		private set
	lateinit var settingsManager: SettingsManager
		private set
	lateinit var launcher1: ManagedActivityResultLauncher<*, *>
		private set
	lateinit var state: State<*>
		private set
	lateinit var launcher2: ManagedActivityResultLauncher<*, *>
		private set
	lateinit var subtitlesPreferences: SubtitlesPreferences
		private set
	lateinit var foldersPreferences: FoldersPreferences
		private set
	/**
	 * s and s1 are passed unchanged into the list content lambda and compared by equality, so a
	 * change in either string rebuilds that lambda.
	 */
	lateinit var s: String
		private set
	lateinit var s1: String
		private set
	lateinit var screenState: MutableState<*>
		private set
	lateinit var stack: NavBackStack
		private set
	lateinit var context: Context
		private set
	lateinit var scope: CoroutineScope
		private set
	lateinit var searchQueryState: MutableState<*>
		private set
	lateinit var requester: FocusRequester
		private set
	lateinit var selectionManager: SelectionManager
		private set
	/**
	 * Only its size is used, shown by the top bar beside the selected count.
	 */
	lateinit var list: List<*>
		private set
	lateinit var toggleState: MutableState<*>
		private set
	lateinit var searchVisibleState: MutableState<*>
		private set
	lateinit var secureFolderPreferences: SecureFolderPreferences
		private set
	lateinit var secureFolderState: MutableState<*>
		private set
	lateinit var repository: SecureFolderRepository
		private set
	lateinit var model: MediaLibraryViewModel
		private set
	lateinit var secureFolderDialogState: MutableState<*>
		private set
	lateinit var menuState: MutableState<*>
		private set
	lateinit var type: MediaLibraryType
		private set
	/**
	 * Media library constructor: sets classId to 1 and the sixteen fields that branch reads,
	 * leaving the preferences-only fields unset.
	 */
	constructor(searchQueryState: MutableState<*>, requester: FocusRequester, selectionManager: SelectionManager, list: List<*>, toggleState: MutableState<*>, searchVisibleState: MutableState<*>, stack: NavBackStack, context: Context, secureFolderPreferences: SecureFolderPreferences, secureFolderState: MutableState<*>, scope: CoroutineScope, repository: SecureFolderRepository, model: MediaLibraryViewModel, secureFolderDialogState: MutableState<*>, menuState: MutableState<*>, type: MediaLibraryType) : super(){
		classId = 1
		this.searchQueryState = searchQueryState
		this.requester = requester
		this.selectionManager = selectionManager
		this.list = list
		this.toggleState = toggleState
		this.searchVisibleState = searchVisibleState
		this.stack = stack
		this.context = context
		this.secureFolderPreferences = secureFolderPreferences
		this.secureFolderState = secureFolderState
		this.scope = scope
		this.repository = repository
		this.model = model
		this.secureFolderDialogState = secureFolderDialogState
		this.menuState = menuState
		this.type = type
	}
	/**
	 * Preferences constructor: sets classId to 0 and the sixteen fields the list branch reads,
	 * leaving the media library fields unset.
	 */
	constructor(advancedPreferences: AdvancedPreferences, paddingValues: PaddingValues, language: AppLanguage, context: Context, launcher: ManagedActivityResultLauncher<*, *>, settingsManager: SettingsManager, launcher1: ManagedActivityResultLauncher<*, *>, state: State<*>, launcher2: ManagedActivityResultLauncher<*, *>, subtitlesPreferences: SubtitlesPreferences, foldersPreferences: FoldersPreferences, stack: NavBackStack, scope: CoroutineScope, s: String, s1: String, screenState: MutableState<*>) : super(){
		classId = 0
		this.advancedPreferences = advancedPreferences
		this.paddingValues = paddingValues
		this.language = language
		this.context = context
		this.launcher = launcher
		this.settingsManager = settingsManager
		this.launcher1 = launcher1
		this.state = state
		this.launcher2 = launcher2
		this.subtitlesPreferences = subtitlesPreferences
		this.foldersPreferences = foldersPreferences
		this.stack = stack
		this.scope = scope
		this.s = s
		this.s1 = s1
		this.screenState = screenState
	}
	/**
	 * composerObject must be a GapComposer and flags an Int, or the casts throw
	 * ClassCastException. The result is Unit whether the body runs or is skipped.
	 */
	override operator fun invoke(composerObject: Any?, flags: Any?): Any? {
		val unit = Unit
		val companion = Modifier
		val empty = Composer.Empty
		when (this.classId) {
			0 -> {
				val composer = composerObject as GapComposer
				val intValue = flags as Int
				// Flags whose low two bits equal 2 (for example 2 or 6) pass false as the second
				// argument, which lets shouldExecute return false so the body is skipped. Flags of
				// 3 pass true.
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					// The state object returned here becomes one of the keys for the content
					// lambda and is captured by it.
					val mpvConfUriState = AutoCloseableKt.collectAsState(this.advancedPreferences.mpvConfStorageUri, composer)
					val screen = AdvancedPreferencesScreen.INSTANCE
					val primary = (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.primary
					// The first element of the returned pair is cast to LazyListState and given to
					// the LazyColumn to drive its scrolling.
					val listState = SettingsSearchNavigationKt.rememberSettingsSearchList_iJQMabo(screen, composer).first as LazyListState
					// Fills the whole available size, then insets by the padding passed in.
					val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, this.paddingValues).then(companion)
					val changed = composer.changed(this.language.ordinal)
					val finalContext = this.context
					// Uses or, not ||, so every changed and changedInstance call runs on every
					// composition. Each call reads and updates its own slot, so short-circuiting
					// would skip slots and shift every later read. changedInstance compares by
					// reference, while changed compares by equality.
					val changedAny = changed or composer.changed(this.screenState) or composer.changedInstance(finalContext) or composer.changedInstance(this.launcher) or
						composer.changedInstance(this.settingsManager) or composer.changedInstance(this.launcher1) or
						composer.changed(this.state) or composer.changedInstance(this.launcher2) or
						composer.changedInstance(this.subtitlesPreferences) or composer.changedInstance(this.foldersPreferences) or
						composer.changedInstance(this.advancedPreferences) or composer.changed(mpvConfUriState)
					val finalStack = this.stack
					val changedWithStack = changedAny or composer.changedInstance(finalStack)
					val finalScope = this.scope
					val changedAll = changedWithStack or composer.changedInstance(finalScope) or composer.changed(this.s) or composer.changed(this.s1)
					// On first composition this returns Composer.Empty, which forces the lambda to
					// be created. Afterwards the cached lambda is reused until some key differs.
					var remembered = composer.rememberedValue()
					if (changedAll || remembered === empty) {
						// Captures the same sixteen values used as keys. Its argument order
						// differs from the constructor's (state comes after subtitlesPreferences),
						// so edits must follow that class's own parameter order.
						val lambda = `AdvancedPreferencesScreen$$ExternalSyntheticLambda22`(this.language, this.screenState, finalContext, this.launcher, this.settingsManager, this.launcher1, this.launcher2, this.subtitlesPreferences, this.state, this.foldersPreferences, this.advancedPreferences, mpvConfUriState, finalStack, finalScope, this.s, this.s1)
						composer.updateRememberedValue(lambda)
						remembered = lambda
					}
					// The cached lambda supplies the list items. Only listState and modifier come
					// from this composition's values.
					BundleKt.LazyColumn(modifier, listState, null, null, null, null, false, null, remembered as Function1<*, *>, composer, 0, 508)
				} else {
					// Skipping keeps the previous composition's output and slots untouched.
					composer.skipToGroupEnd()
				}
				return unit
			}
			else -> {
				val composer = composerObject as GapComposer
				val intValue = flags as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					// The value must be a Boolean or the cast throws. Each outcome opens its own
					// replace group with a distinct key, which keeps the search bar's slots and
					// the top bar's slots apart when visibility toggles.
					if (this.searchVisibleState.value as Boolean) {
						composer.startReplaceGroup(-172841146)
						val queryState = this.searchQueryState
						// May be null, and null is passed through to the search bar unchanged.
						val searchQuery = queryState.value as String?
						val changed = composer.changed(queryState)
						// The query-change callback captures queryState, so it is rebuilt only
						// when a different state object is passed in.
						var rememberedChange = composer.rememberedValue()
						if (changed || rememberedChange === empty) {
							rememberedChange = `JellyfinContentKt$$ExternalSyntheticLambda55`(queryState, 12)
							composer.updateRememberedValue(rememberedChange)
						}
						val onQueryChange = rememberedChange as Function1<*, *>
						// Has no key: created once on first composition and reused afterwards,
						// since it captures no field.
						var rememberedSearch = composer.rememberedValue()
						if (rememberedSearch === empty) {
							rememberedSearch = `JellyfinViewModel$$ExternalSyntheticLambda0`(17)
							composer.updateRememberedValue(rememberedSearch)
						}
						val onSearch = rememberedSearch as Function1<*, *>
						// Full width, padded 16 and 8.
						val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1f), 16f, 8f)
						// Kept separate from the layout modifier. Whoever holds requester can move
						// focus into the bar through it.
						val focusModifier = FocusTraversalKt.focusRequester(companion, this.requester)
						// rememberComposableLambda uses a fixed integer key to keep the same
						// lambda instance across recompositions. Leading content depends on type,
						// and trailing content on the visibility and query states.
						val leadingContent: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(-1007021520, `MediaLibraryContentKt$$ExternalSyntheticLambda63`(this.type, 0), composer)
						val trailingContent: ComposableLambdaImpl = Expect_jvmKt.rememberComposableLambda(-1254989714, `PlayLinkSheetKt$$ExternalSyntheticLambda6`(this.searchVisibleState, queryState, 6), composer)
						// Arguments are positional, so each value must stay in the slot
						// InlineSearchBar_w41Enmo expects.
						IconSwitchKt.InlineSearchBar_w41Enmo(searchQuery, onQueryChange, onSearch, modifier, focusModifier, leadingContent, MediaLibraryContentKt.`lambda$1016478031`, trailingContent, null, 0f, null, composer, 14355840, 3840)
						// Closes the single replace group opened for the search branch.
						composer.end(false)
					} else {
						// Opens two groups: the inner one wraps only the title lookup and closes
						// right after it, and the outer one closes after BrowserTopBar. Both
						// starts must stay matched by an end call.
						composer.startReplaceGroup(-171237919)
						composer.startReplaceGroup(-171133790)
						val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_media_library_section, composer)
						composer.end(false)
						val manager = this.selectionManager
						// Selection mode, count and single-selection flag are read fresh on every
						// composition, not cached, so the bar always shows the manager's current
						// selection.
						val inSelectionMode = manager.isInSelectionMode()
						val selectedCount = manager.getSelectedCount()
						val size = this.list.size
						val singleSelection = manager.isSingleSelection()
						// Every selection callback below is keyed by equality on the manager and
						// rebuilt when a different manager arrives.
						val changed = composer.changed(manager)
						var rememberedCancel = composer.rememberedValue()
						if (changed || rememberedCancel === empty) {
							rememberedCancel = `JellyfinContentKt$$ExternalSyntheticLambda10`(manager, 16)
							composer.updateRememberedValue(rememberedCancel)
						}
						val onCancelSelection = rememberedCancel as Function0<*>
						val changed1 = composer.changed(this.toggleState)
						var rememberedToggle = composer.rememberedValue()
						if (changed1 || rememberedToggle === empty) {
							rememberedToggle = `SeerrContentKt$$ExternalSyntheticLambda7`(this.toggleState, 22)
							composer.updateRememberedValue(rememberedToggle)
						}
						val onToggleState = rememberedToggle as Function0<*>
						val changed2 = composer.changed(this.searchVisibleState)
						var rememberedSearchToggle = composer.rememberedValue()
						if (changed2 || rememberedSearchToggle === empty) {
							rememberedSearchToggle = `SeerrContentKt$$ExternalSyntheticLambda7`(this.searchVisibleState, 23)
							composer.updateRememberedValue(rememberedSearchToggle)
						}
						val onToggleSearch = rememberedSearchToggle as Function0<*>
						val finalStack = this.stack
						// Navigation callbacks capture the back stack and are keyed by its
						// identity.
						val changedInstance = composer.changedInstance(finalStack)
						var rememberedNavigate = composer.rememberedValue()
						if (changedInstance || rememberedNavigate === empty) {
							rememberedNavigate = `MainScreen$$ExternalSyntheticLambda9`(finalStack, 12)
							composer.updateRememberedValue(rememberedNavigate)
						}
						val onNavigateFirst = rememberedNavigate as Function0<*>
						val changed3 = composer.changed(manager)
						val finalContext = this.context
						// This callback captures both the manager and the context, so a change in
						// either rebuilds it.
						val changedWithContext = changed3 or composer.changedInstance(finalContext)
						var rememberedContextAction = composer.rememberedValue()
						if (changedWithContext || rememberedContextAction === empty) {
							rememberedContextAction = `VideoListScreen$$ExternalSyntheticLambda38`(manager, finalContext, 1)
							composer.updateRememberedValue(rememberedContextAction)
						}
						val onSelectionWithContext = rememberedContextAction as Function0<*>
						val changed4 = composer.changed(manager)
						var rememberedSelectionAction = composer.rememberedValue()
						if (changed4 || rememberedSelectionAction === empty) {
							rememberedSelectionAction = `JellyfinContentKt$$ExternalSyntheticLambda10`(manager, 17)
							composer.updateRememberedValue(rememberedSelectionAction)
						}
						val onSelectionAction = rememberedSelectionAction as Function0<*>
						val changed5 = composer.changed(manager)
						var rememberedSelectAll = composer.rememberedValue()
						if (changed5 || rememberedSelectAll === empty) {
							rememberedSelectAll = `JellyfinContentKt$$ExternalSyntheticLambda10`(manager, 12)
							composer.updateRememberedValue(rememberedSelectAll)
						}
						val onSelectAll = rememberedSelectAll as Function0<*>
						val changed6 = composer.changed(manager)
						var rememberedDeselectAll = composer.rememberedValue()
						if (changed6 || rememberedDeselectAll === empty) {
							rememberedDeselectAll = `JellyfinContentKt$$ExternalSyntheticLambda10`(manager, 13)
							composer.updateRememberedValue(rememberedDeselectAll)
						}
						val onDeselectAll = rememberedDeselectAll as Function0<*>
						val changed7 = composer.changed(manager)
						var rememberedInvert = composer.rememberedValue()
						if (changed7 || rememberedInvert === empty) {
							rememberedInvert = `JellyfinContentKt$$ExternalSyntheticLambda10`(manager, 14)
							composer.updateRememberedValue(rememberedInvert)
						}
						val onInvertSelection = rememberedInvert as Function0<*>
						val changed8 = composer.changed(manager)
						var rememberedExtraAction = composer.rememberedValue()
						if (changed8 || rememberedExtraAction === empty) {
							rememberedExtraAction = `JellyfinContentKt$$ExternalSyntheticLambda10`(manager, 15)
							composer.updateRememberedValue(rememberedExtraAction)
						}
						val onSelectionExtraAction = rememberedExtraAction as Function0<*>
						val changedInstance1 = composer.changedInstance(finalStack)
						var rememberedNavigateSecond = composer.rememberedValue()
						if (changedInstance1 || rememberedNavigateSecond === empty) {
							rememberedNavigateSecond = `MainScreen$$ExternalSyntheticLambda9`(finalStack, 10)
							composer.updateRememberedValue(rememberedNavigateSecond)
						}
						val onNavigateSecond = rememberedNavigateSecond as Function0<*>
						val changedInstance2 = composer.changedInstance(finalStack)
						var rememberedNavigateThird = composer.rememberedValue()
						if (changedInstance2 || rememberedNavigateThird === empty) {
							rememberedNavigateThird = `MainScreen$$ExternalSyntheticLambda9`(finalStack, 11)
							composer.updateRememberedValue(rememberedNavigateThird)
						}
						val onNavigateThird = rememberedNavigateThird as Function0<*>
						// The secure folder callback captures nine values and uses all nine as
						// keys, mixing equality and identity checks. All nine checks run because
						// or does not short-circuit.
						val changedSecure = composer.changedInstance(this.secureFolderPreferences) or composer.changedInstance(finalStack) or
							composer.changed(manager) or composer.changed(this.secureFolderState)
						val finalScope = this.scope
						val changedSecureAll = changedSecure or composer.changedInstance(finalScope) or composer.changedInstance(this.repository) or
							composer.changedInstance(finalContext) or composer.changedInstance(this.model) or
							composer.changed(this.secureFolderDialogState)
						var rememberedSecure = composer.rememberedValue()
						if (changedSecureAll || rememberedSecure === empty) {
							// Argument order differs from the key order above and must match that
							// class's own parameters.
							rememberedSecure = `ConfigEditorScreen$$ExternalSyntheticLambda7`(this.secureFolderPreferences, finalStack, this.secureFolderDialogState, manager, this.secureFolderState, finalScope, this.repository, finalContext, this.model, 1)
							composer.updateRememberedValue(rememberedSecure)
						}
						val onSecureFolder = rememberedSecure as Function0<*>
						// The menu toggle depends only on menuState.
						val changed9 = composer.changed(this.menuState)
						var rememberedMenu = composer.rememberedValue()
						if (changed9 || rememberedMenu === empty) {
							rememberedMenu = `SeerrContentKt$$ExternalSyntheticLambda7`(this.menuState, 21)
							composer.updateRememberedValue(rememberedMenu)
						}
						// Every argument is positional: unused optional slots get null, and each
						// callback must sit where BrowserTopBar expects it, or actions land on the
						// wrong buttons.
						BrowserTopBarKt.BrowserTopBar(title, inSelectionMode, selectedCount, size, onCancelSelection, null, null,
							onToggleState, onToggleSearch, null, onNavigateFirst, null, null, singleSelection, onSelectionWithContext,
							onSelectionAction, onSelectAll, null, null, onDeselectAll, onInvertSelection, onSelectionExtraAction, null, null, null,
							onNavigateSecond, onNavigateThird, onSecureFolder, false, rememberedMenu as Function0<*>, null, null, false,
							composer, 1572864, 0, 0, 0, 1371937312, 7)
						// Closes the outer top bar group opened before the title lookup.
						composer.end(false)
					}
				} else {
					// As in the other branch, nothing is recomposed and the previous bar or search
					// field stays as it was.
					composer.skipToGroupEnd()
				}
				return unit
			}
		}
	}
}
