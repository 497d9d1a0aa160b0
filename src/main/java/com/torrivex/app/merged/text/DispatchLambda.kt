/*
 * Runs one of several unrelated callback bodies, chosen by classId, and casts the two captured
 * values to the types that body expects. A classId paired with values of the wrong type fails at
 * the first cast. The player branches write through PlayerViewModel state, preference objects and
 * the global PlaybackSession property setters. The settings branches act on update-channel,
 * locale, search and clipboard state. Later branches build kotlinx.serialization descriptors and
 * JsonNames alias maps, or drive OkHttp HTTP/2 stream and settings callbacks. Branches 0, 20, 23,
 * 24 and 25 return a computed value and the rest return Unit, so a caller must know which kind it
 * holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(okhttp3.internal.OkHttpInternalApi::class)

package com.torrivex.app.merged.text

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.BundleCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.viewModelScope
import com.torrivex.app.MainActivityOnCreateTask
import com.torrivex.app.R
import com.torrivex.app.domain.update.AppUpdateChannel
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.MpvConfigControlledFeatures
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.YtdlPreferences
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.player.AmbientStyle
import com.torrivex.app.ui.player.FilterPreset
import com.torrivex.app.ui.player.HdrScreenMode
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerUpdates
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.applySubtitleLayout
import com.torrivex.app.ui.player.clip.ClipExportManager
import com.torrivex.app.ui.player.clip.`ClipExportState$Exporting`
import com.torrivex.app.ui.player.clip.ClipOverlayView
import com.torrivex.app.ui.player.scopes.MediaScopeTab
import com.torrivex.app.ui.player.scopes.VideoScopeMode
import com.torrivex.app.ui.player.ytdlp.YtdlPlaylistMode
import com.torrivex.app.ui.preferences.AppLanguage
import com.torrivex.app.ui.preferences.SearchablePreference
import com.torrivex.app.ui.preferences.SearchablePreferences
import com.torrivex.app.ui.preferences.SearchThenBy1 as SearchablePreferencesSearchInlinedThenBy
import com.torrivex.app.ui.preferences.SearchThenBy2 as SearchablePreferencesSearchInlinedThenByLocalized
import com.torrivex.app.ui.preferences.SettingsDestination
import com.torrivex.app.ui.preferences.SettingsSearchResult
import com.torrivex.app.ui.preferences.SettingsSearchScreenTextLambda
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.utils.sort.SortUtilsMergedComparator as SortUtilsSortVideosInlinedSortedBy
import com.torrivex.app.merged.text.RegexKtMerged.Companion.findNext
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.decodingExceptionOf
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.ObjectRef

/** Merged lambda holding two captured values; [classId] selects which body runs. */
class DispatchLambda(
	val classId: Int,
	val first: Any?,
	val second: Any?,
) : () -> Any? {
	override fun invoke(): Any? {
		return when (classId) {
			0 -> {
				val regex = first as Regex
				val sequence = second as CharSequence
				// A fresh Matcher is built on each call, so every invocation scans from index 0
				// rather than continuing an earlier search.
				val matcher = regex.toPattern().matcher(sequence)
				findNext(matcher, 0, sequence)
			}
			1 -> {
				val view = first as ClipOverlayView
				val onShowPanels = second as (Panels) -> Unit
				// With no current item in the playback session there is nothing to clip, so only a
				// toast is shown and no panel opens.
				if (PlaybackSession.state.value.currentItem == null) {
					view.toast(R.string.clip_video_unavailable)
				} else {
					val exportState = ClipExportManager.state.value
					// While an export is running, the clip panel reopens on the existing export
					// instead of starting a new draft.
					if (exportState is `ClipExportState$Exporting`) {
						view.updateExportState()
						onShowPanels(Panels.Clip)
					} else {
						// A null draft leaves the panel closed; a non-null draft refreshes the
						// draft UI before the panel is shown.
						val draft = view.ensureDraft()
						if (draft != null) {
							view.refreshDraftUi()
							onShowPanels(Panels.Clip)
						}
					}
				}
				Unit
			}
			2 -> {
				val playerViewModel = first as PlayerViewModel
				val playerPreferences = second as PlayerPreferences
				playerViewModel.seekBy(playerPreferences.customSkipDuration.get().toInt())
				Unit
			}
			3 -> {
				val viewModel = first as PlayerViewModel
				val appContext = second as Context
				val scope = viewModel.viewModelScope
				// The task is launched on the IO dispatcher inside viewModelScope, so it is
				// cancelled with the view model. The timer reset below runs at once on the calling
				// thread without waiting for the task.
				scope.launch(Dispatchers.IO, block = MainActivityOnCreateTask(viewModel, appContext))
				viewModel.resetFrameNavigationTimer()
				Unit
			}
			4 -> {
				val mode = second as HdrScreenMode
				(first as PlayerViewModel).setHdrScreenMode(mode)
				Unit
			}
			5 -> {
				val prefs = first as SubtitlesPreferences
				val posOverride = second as MutableState<Boolean?>
				// The ASS override is switched on in both the stored preference and the composable
				// state before the layout is applied.
				prefs.overrideAssSubs.set(true)
				posOverride.value = true
				val mpvValue = PlaybackSession.getPropertyInt("sub-pos")
				// The live sub-pos from the player takes precedence, and the stored preference is
				// used only when the property read yields null.
				val effectivePos = mpvValue ?: (prefs.subPos.get() as Number).toInt()
				applySubtitleLayout(
					effectivePos,
					true,
					null,
					null,
				)
				Unit
			}
			6 -> {
				val decoderPrefs = first as DecoderPreferences
				val preset = second as FilterPreset
				// Each filter value is written to preferences and to the live player property, so
				// the stored and running values agree. Sharpness is reset to 0 in both places
				// rather than taken from the preset.
				decoderPrefs.brightnessFilter.set(preset.brightness)
				decoderPrefs.saturationFilter.set(preset.saturation)
				decoderPrefs.contrastFilter.set(preset.contrast)
				decoderPrefs.gammaFilter.set(preset.gamma)
				decoderPrefs.hueFilter.set(preset.hue)
				decoderPrefs.sharpnessFilter.set(0)
				PlaybackSession.setPropertyInt("brightness", preset.brightness)
				PlaybackSession.setPropertyInt("saturation", preset.saturation)
				PlaybackSession.setPropertyInt("contrast", preset.contrast)
				PlaybackSession.setPropertyInt("gamma", preset.gamma)
				PlaybackSession.setPropertyInt("hue", preset.hue)
				PlaybackSession.setPropertyInt("sharpen", 0)
				Unit
			}
			7 -> {
				val style = second as AmbientStyle
				val viewModel = first as PlayerViewModel
				// Nothing happens when the config policy owns ambient features or the style is
				// already selected, so reselecting the current style posts no text update.
				if (!MpvConfigOverridePolicy.ownsAny(MpvConfigControlledFeatures.AMBIENT) &&
					viewModel._ambientStyle.value != style
				) {
					viewModel._ambientStyle.value = style
					viewModel.playerPreferences.ambientStyle.set(style)
					viewModel.playerUpdate.value = PlayerUpdates.ShowText(
						viewModel.appContext.getString(
							R.string.ambient_style_update,
							viewModel.appContext.getString(style.titleRes)
						)
					)
					// Only Glow schedules an ambient update with zero delay; every other style
					// disables the ambient shader.
					if (style == AmbientStyle.Glow) {
						viewModel.scheduleAmbientUpdate(0L)
					} else {
						viewModel.disableAmbientShader()
					}
				}
				Unit
			}
			8 -> {
				val tab = second as MediaScopeTab
				val viewModel = first as PlayerViewModel
				// Compare-and-set retry loop: if another writer replaces the state between the
				// read and the write, the copy is rebuilt from the newer value, so its other
				// fields are not lost.
				do {
					val oldValue = viewModel._mediaScopesUiState.value
					val newValue = oldValue.copy(tab = tab)
				} while (!viewModel._mediaScopesUiState.compareAndSet(oldValue, newValue))
				Unit
			}
			9 -> {
				val mode = second as VideoScopeMode
				val viewModel = first as PlayerViewModel
				// Same retry loop as the tab branch, changing only the mode field.
				do {
					val oldValue = viewModel._mediaScopesUiState.value
					val newValue = oldValue.copy(mode = mode)
				} while (!viewModel._mediaScopesUiState.compareAndSet(oldValue, newValue))
				Unit
			}
			10 -> {
				val viewModel = first as UpdateViewModel
				// Toggles by inverting the current State value; the cast fails if the state does
				// not hold a non-null Boolean.
				viewModel.toggleAutoUpdate(!((second as State<*>).value as Boolean))
				Unit
			}
			11 -> {
				val selectedChannel = second as AppUpdateChannel
				val viewModel = first as UpdateViewModel
				// Selecting the active channel does nothing. Otherwise the channel is persisted,
				// the cache is cleared and the state is reset to Idle before a new check runs, so
				// the check starts from a fresh state.
				if (selectedChannel != viewModel._updateChannel.value) {
					viewModel.prefs.edit().putString("app_update_channel", selectedChannel.name).apply()
					viewModel._updateChannel.value = selectedChannel
					viewModel.updateManager.clearCache()
					viewModel._updateState.value = UpdateViewModel.UpdateState.Idle
					viewModel.checkForUpdate(true)
				}
				Unit
			}
			12 -> {
				val newSelection = first as AppLanguage
				val selectedLanguage = second as MutableState<AppLanguage?>
				// The pending selection is cleared before any locale is applied.
				selectedLanguage.value = null
				// SystemDefault maps to an empty locale list, which AppCompat treats as following
				// the system locales; any other choice uses its own language tag.
				val targetLocales = if (newSelection == AppLanguage.SystemDefault) {
					LocaleListCompat.getEmptyLocaleList()
				} else {
					LocaleListCompat.forLanguageTags(newSelection.languageTag)
				}
				// On API 33 and up, locales go to the platform LocaleManager, converted through
				// the language-tag string; if no manager is returned, nothing is applied. On older
				// releases, the static requested locales are stored and pushed to active delegates
				// under the delegates lock, and both steps are skipped when the request equals the
				// stored value.
				if (Build.VERSION.SDK_INT >= 33) {
					val lm = AppCompatDelegateCompat.getLocaleManagerForApplication()
					if (lm != null) {
						val systemLocales =
							LocaleList.forLanguageTags(targetLocales.toLanguageTags())
						AppCompatDelegateCompat.localeManagerSetApplicationLocales(lm, systemLocales)
					}
				} else if (targetLocales != AppCompatDelegateCompat.sRequestedAppLocales) {
					synchronized(AppCompatDelegateCompat.sActivityDelegatesLock) {
						AppCompatDelegateCompat.sRequestedAppLocales = targetLocales
						AppCompatDelegateCompat.applyLocalesToActiveDelegates()
					}
				}
				Unit
			}
			13 -> {
				val exportLauncher = first as ManagedActivityResultLauncher<String, *>
				val settingsManager = second as SettingsManager
				// The pattern yyyyMMdd_HHmmss in the default locale gives a name unique to the
				// second, so two exports within the same second propose the same file name.
				val dateStr = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
				exportLauncher.launch("mpvrx_settings_$dateStr.xml")
				Unit
			}
			14 -> {
				val decoderPrefs = first as DecoderPreferences
				val anime4kState = second as MutableState<Boolean?>
				// Both preferences and the composable toggle are set together, so the switch shows
				// off as soon as gpuNext is enabled.
				decoderPrefs.gpuNext.set(true)
				decoderPrefs.enableAnime4K.set(false)
				anime4kState.value = false
				Unit
			}
			15 -> {
				val entry = first as BlacklistScope
				val onScopeSelected = second as (BlacklistScope) -> Unit
				// Maps by the clicked entry's ordinal: 0 gives VIDEO_ONLY, 1 gives AUDIO_ONLY and
				// 2 gives BOTH. Any other ordinal throws NoWhenBranchMatchedException, and the
				// callback is not called.
				val newScope = when (entry.ordinal) {
					0 -> BlacklistScope.VIDEO_ONLY
					1 -> BlacklistScope.AUDIO_ONLY
					2 -> BlacklistScope.BOTH
					else -> throw NoWhenBranchMatchedException()
				}
				onScopeSelected(newScope)
				Unit
			}
			16 -> {
				val seerrIp = first as SeerrViewModel
				val discardDialog = second as MutableState<Boolean?>
				// The flag is cleared before disconnect is called, so it is already false if
				// disconnect throws.
				discardDialog.value = false
				seerrIp.disconnect()
				Unit
			}
			17 -> {
				val style = second as SeekbarStyle
				(first as AppearancePreferences).seekbarStyle.set(style)
				Unit
			}
			18 -> {
				val videoMiniPlayer = first as PlayerPreferences
				val mpvPipOverride = second as MutableState<Boolean?>
				// The preference and the override state are both set to false, so the stored value
				// and the on-screen toggle agree.
				videoMiniPlayer.enableVideoMiniPlayer.set(false)
				mpvPipOverride.value = false
				Unit
			}
			19 -> {
				val destination = second as SettingsDestination
				(first as (SettingsDestination) -> Unit).invoke(destination)
				Unit
			}
			20 -> {
				val delegate = first as State<*>
				val resources = second as Resources
				var searchQuery = delegate.value as String
				val localizedText = SettingsSearchScreenTextLambda(resources, 0)
				val staticPreferences = SearchablePreferences.staticPreferences
				// A blank query returns an empty list. The normalized text is checked for
				// blankness again, since normalizing can change it.
				if (!searchQuery.isBlank()) {
					searchQuery = SearchablePreferences.normalizeSearchTextWithIndices(searchQuery).first as String
					if (!searchQuery.isBlank()) {
						val results = ArrayList<SettingsSearchResult>()
						// Each static preference is matched with its list index as its position. A
						// non-matching preference yields null and is dropped.
						staticPreferences.forEachIndexed { checkedIndex, preference ->
							SearchablePreferences.match(
								preference as SearchablePreference,
								searchQuery,
								localizedText,
								checkedIndex
							)?.let { r ->
								results.add(r)
							}
						}
						// Matches are ordered by a chained comparator that also receives the
						// localized-text lookup.
						val matchedQuery = results.sortedWith(
							SearchablePreferencesSearchInlinedThenByLocalized(
								SearchablePreferencesSearchInlinedThenBy(SortUtilsSortVideosInlinedSortedBy(13), 0),
								localizedText,
								0
							)
						)
						// A non-empty direct result is returned at once, so fallback entries never
						// mix with direct matches.
						if (!matchedQuery.isEmpty()) {
							return matchedQuery
						}
						// Nothing matched directly: fall back to whole-screen entries, ordered after the static ones
						val fallbackResults = ArrayList<SettingsSearchResult>()
						// Fallback positions are offset by the static list size, so they never
						// collide with static ones. For example, with 40 static preferences the
						// first fallback gets 40.
						SearchablePreferences.screenFallbackPreferences.forEachIndexed { checkedIndex, preference ->
							SearchablePreferences.match(
								preference as SearchablePreference,
								searchQuery,
								localizedText,
								staticPreferences.size + checkedIndex
							)?.let { r ->
								fallbackResults.add(r)
							}
						}
						return fallbackResults.sortedWith(SortUtilsSortVideosInlinedSortedBy(14))
					}
				}
				// Reached when the query is blank before or after normalization.
				emptyList<SettingsSearchResult>()
			}
			21 -> {
				val context = first as Context
				val onSearchQueryChange = second as (TextFieldValue) -> Unit
				// Every step is null-safe: a missing service, no primary clip, a clip with zero
				// items or null text all yield null. Text that is blank after trimming leaves the
				// query unchanged.
				val clipboardManager = context.getSystemService(ClipboardManager::class.java)
				val clipboardText = clipboardManager
					?.primaryClip
					?.takeIf { it.itemCount > 0 }
					?.getItemAt(0)
					?.coerceToText(context)
					?.toString()
					?.trim()
				if (!clipboardText.isNullOrBlank()) {
					// TextFieldValue built from text alone places the cursor at position 0.
					onSearchQueryChange(TextFieldValue(clipboardText))
				}
				Unit
			}
			22 -> {
				val mode = second as YtdlPlaylistMode
				(first as YtdlPreferences).setPlaylistMode(mode)
				Unit
			}
			23 -> {
				val serializer = first as EnumSerializer<*>
				val serialName = second as String
				// The element count comes from the enum's values, and each constant's name is
				// added as a non-optional element in the order of that array.
				val values = enumSerializerValues(serializer)
				val descriptor = EnumDescriptor(serialName, values.size)
				for (value in values) {
					descriptor.addElement(value.name, false)
				}
				descriptor
			}
			24 -> {
				val serialName = first as String
				val serializer = second as ObjectSerializer<*>
				// Builds an OBJECT-kind descriptor with no elements under the given serial name.
				buildSerialDescriptor(serialName, StructureKind.OBJECT) {
				}
			}
			25 -> {
				val descriptor = first as SerialDescriptor
				val json = second as Json
				// LinkedHashMap keeps aliases ordered by element index, then by their order within
				// each annotation.
				val builder = LinkedHashMap<String, Int>()
				descriptor.namingStrategy(json)
				val count = descriptor.elementsCount
				var index = 0
				while (index < count) {
					val list = arrayListOf<Annotation>()
					val annotations = descriptor.getElementAnnotations(index)
					for (annotation in annotations) {
						if (annotation !is JsonNames) continue
						list.add(annotation)
					}
					// Only an element carrying exactly one JsonNames annotation contributes
					// aliases; elements with zero or several are skipped.
					val names = if (list.size == 1) list[0] as JsonNames else null
					if (names != null) {
						val aliases = names.names
						for (alias in aliases) {
							val descriptorKind = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
							// A repeated alias throws a decoding exception that names both
							// elements. For example, alias 'id' on elements 2 and 5 reports
							// element 5 against element 2.
							if (builder.containsKey(alias)) {
								throw decodingExceptionOf(
									formatDecodingException(
										-1,
										"The suggested name '$alias' for $descriptorKind ${descriptor.getElementName(index)} is already one of the names for $descriptorKind ${descriptor.getElementName(builder.getValue(alias))} in $descriptor",
										null,
										null,
										null
									)
								)
							}
							builder.put(alias, index)
						}
					}
					index++
				}
				// An empty result returns the shared emptyMap instead of the builder.
				if (builder.isEmpty()) emptyMap<String, Int>() else builder
			}
			26 -> {
				// The FloatRef is read at invocation time, so the most recently assigned speed is
				// passed.
				val currentSpeed = (second as FloatRef).element
				val onSpeedSelected = first as (Float) -> Unit
				onSpeedSelected(currentSpeed)
				Unit
			}
			27 -> {
				val stream = second as Http2Stream
				val connection = first as Http2Connection
				// An IOException from the listener is logged and the stream is closed with
				// PROTOCOL_ERROR. A failure while closing is swallowed, so no IOException escapes
				// this branch.
				try {
					connection.listener.onStream(stream)
				} catch (exception: IOException) {
					val platform = Platform.get()
					val name = connection.connectionName
					platform.log(
						"Http2Connection.Listener failure for $name",
						4,
						exception
					)
					try {
						stream.close(ErrorCode.PROTOCOL_ERROR, exception)
					} catch (ignored: IOException) {
					}
				}
				Unit
			}
			28 -> {
				val listener = first as Http2Connection.ReaderRunnable
				val peerSettings = second as Settings
				// Holds the merged settings so they can be used after the inner lock is released
				// and inside the queued listener task.
				val doneReading = ObjectRef<Settings>()
				val connection = listener.`this$0` as Http2Connection
				var errorToThrow: Array<Http2Stream>? = null
				var readerSettingsDeltaSize = 0L
				// The writer lock is held across both the settings swap and the acknowledgement,
				// so no other code locking the writer can write between them.
				synchronized(connection.writer) {
					synchronized(connection) {
						val defaultSettings = connection.peerSettings
						// The merged settings start from the current peer settings and are
						// overlaid with each id from 0 through 9 that the new frame sets; ids
						// unset in both stay unset.
						val mergedSettings = Settings().apply {
							for (id in 0 until 10) {
								if (!defaultSettings.isSet(id)) continue
								set(id, defaultSettings[id])
							}
							for (id in 0 until 10) {
								if (!peerSettings.isSet(id)) continue
								set(id, peerSettings[id])
							}
						}
						doneReading.element = mergedSettings
						// The delta is the new initial window size minus the old one; for example,
						// going from 65535 to 131070 gives +65535. When the delta is non-zero and
						// streams are open, those streams are snapshotted for adjustment after the
						// locks are released.
						readerSettingsDeltaSize =
							mergedSettings.initialWindowSize.toLong() - defaultSettings.initialWindowSize
						if (readerSettingsDeltaSize != 0L && !connection.streams.isEmpty()) {
							errorToThrow = connection.streams.values.toTypedArray()
						}
						connection.peerSettings = doneReading.element
						// The listener's onSettings runs on the settings queue with the merged
						// settings, not on this thread.
						connection.settingsListenerQueueCompat
							.execute("${connection.connectionName} onSettings") {
								connection.listener.onSettings(connection, doneReading.element)
							}
					}
					try {
						// A failure to apply and acknowledge the settings closes the whole
						// connection with PROTOCOL_ERROR.
						connection.writer.applyAndAckSettings(doneReading.element)
					} catch (exception: IOException) {
						connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, exception)
					}
				}
				// Grow or shrink every open stream's send window by the change in initial window size
				val streams = errorToThrow
				// Runs outside the connection and writer locks and locks each stream separately.
				// Threads waiting on a stream's monitor are woken only when the delta is positive.
				if (streams != null) {
					for (stream in streams) {
						synchronized(stream) {
							stream.writeBytesMaximumCompat += readerSettingsDeltaSize
							if (readerSettingsDeltaSize > 0L) {
								(stream as Object).notifyAll()
							}
						}
					}
				}
				Unit
			}
			else -> {
				val listener = first as Http2Connection
				val peerSettings = second as ObjectRef<Settings>
				// Branch taken for any other classId: delivers the referenced settings to the
				// connection's listener directly on the calling thread.
				listener.listener.onSettings(listener, peerSettings.element)
				Unit
			}
		}
	}
}
