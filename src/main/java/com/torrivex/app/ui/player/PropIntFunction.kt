/*
 * Dispatches one untyped argument to an operation chosen by the integer classId fixed at
 * construction, so a single class can serve as many one-argument callbacks. Property branches read
 * a named value through PlaybackSession and return it. Action branches cast the stored receiver to
 * a view model or overlay view, call it, and return Unit. A few branches compute a result, such as
 * a skip-segment type or a subtitle slot label. The receiver and argument must match the types the
 * chosen branch expects, or its cast throws.
 */
package com.torrivex.app.ui.player

import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.seerr.SearchResultItem
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModel
import com.torrivex.app.ui.player.clip.ClipOverlayView
import com.torrivex.app.ui.torrent.TorrentSelectionViewModel
import `is`.xyz.mpv.MPVLib
import java.util.Locale
import java.util.regex.Pattern
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared one-argument function reference; classId selects the bound receiver method.
internal class PropIntFunction(private val receiver: Any, private val classId: Int) : (Any?) -> Any? {
    /**
     * Each branch casts p0 to the type it needs. A value of the wrong type, or null where a
     * non-null type is expected, throws instead of returning null.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
            // The property getters in branches 0, 12, 13, 14 and 16 ignore the receiver and return
            // whatever PlaybackSession reports for the named property.
            0 -> PlaybackSession.getPropertyInt(p0 as String)
            1 -> {
                // Branches 1 to 4 all do the same thing: they open the detail view for the given
                // search result on the Seerr view model.
                val item = p0 as SearchResultItem
                (receiver as SeerrViewModel).openDetail(item)
                Unit
            }
            2 -> {
                val item = p0 as SearchResultItem
                (receiver as SeerrViewModel).openDetail(item)
                Unit
            }
            3 -> {
                val item = p0 as SearchResultItem
                (receiver as SeerrViewModel).openDetail(item)
                Unit
            }
            4 -> {
                val item = p0 as SearchResultItem
                (receiver as SeerrViewModel).openDetail(item)
                Unit
            }
            5 -> {
                // Any Number is accepted and truncated by toInt, so 7.9 becomes request 7. The
                // approval runs in the view model's coroutine scope, so invoke returns Unit before
                // it finishes.
                val requestId = (p0 as Number).toInt()
                (receiver as SeerrViewModel).let { vm ->
                    vm.viewModelScope.launch { vm.approveRequest(requestId) }
                }
                Unit
            }
            6 -> {
                // Works like the approve branch, with the same truncation and the same early
                // return, but declines the request.
                val requestId = (p0 as Number).toInt()
                (receiver as SeerrViewModel).let { vm ->
                    vm.viewModelScope.launch { vm.declineRequest(requestId) }
                }
                Unit
            }
            7 -> {
                // The query is forwarded exactly as given, with no trimming.
                val query = p0 as String
                (receiver as MusicLibraryViewModel).setSearchQuery(query)
                Unit
            }
            8 -> {
                val query = p0 as String
                (receiver as NavidromeViewModel).onSearchQueryChanged(query)
                Unit
            }
            9 -> {
                // Branches 9 and 10 both delete the entry with this id asynchronously in the view
                // model's scope.
                val entryId = p0 as String
                (receiver as NetworkStreamingViewModel).let { vm ->
                    vm.viewModelScope.launch { vm.deleteStreamEntry(entryId) }
                }
                Unit
            }
            10 -> {
                val entryId = p0 as String
                (receiver as NetworkStreamingViewModel).let { vm ->
                    vm.viewModelScope.launch { vm.deleteStreamEntry(entryId) }
                }
                Unit
            }
            11 -> {
                // A fractional index is truncated, so 2.7 selects index 2.
                val index = (p0 as Number).toInt()
                (receiver as TorrentSelectionViewModel).select(index)
                Unit
            }
            12 -> PlaybackSession.getPropertyBoolean(p0 as String)
            13 -> PlaybackSession.getPropertyDouble(p0 as String)
            14 -> PlaybackSession.getPropertyFloat(p0 as String)
            15 -> {
                // Unlike the other property branches, this one calls MPVLib directly and holds
                // nativeLock for the read, so it cannot overlap other holders of that lock.
                val name = p0 as String
                // The native core may only be queried while it is ready
                PlaybackSession.nativeLock.withLock {
                    if (PlaybackSession.nativeCoreReady) MPVLib.getPropertyNode(name) else null
                }
            }
            16 -> PlaybackSession.getPropertyString(p0 as String)
            17 -> {
                (receiver as PlayerViewModel).showToast(p0 as String)
                Unit
            }
            18 -> {
                // The title may be null. A null or blank title returns null before any pattern
                // work.
                val title = p0 as String?
                (receiver as PlayerViewModel).let { vm ->
                    val introPatterns = if (vm.playerPreferences.customIntroKeywordsEnabled.get()) {
                        parseCustomKeywords(vm.playerPreferences.customIntroKeywords.get())
                    } else {
                        vm.introKeywordPatterns
                    }
                    val outroPatterns = if (vm.playerPreferences.customOutroKeywordsEnabled.get()) {
                        parseCustomKeywords(vm.playerPreferences.customOutroKeywords.get())
                    } else {
                        vm.outroKeywordPatterns
                    }
                    val recapPatterns = vm.recapKeywordPatterns
                    val creditsPatterns = vm.creditsKeywordPatterns
                    val previewPatterns = vm.previewKeywordPatterns
                    if (title.isNullOrBlank()) null else {
                        val lowerTitle = title.lowercase(Locale.ROOT)
                        // For example, "Opening - Part 1" lowercases to "opening - part 1",
                        // becomes "opening part 1" here, and becomes "openingpart1" in both
                        // collapsed forms.
                        val normalizedTitle = lowerTitle
                            .replace(Pattern.compile("[^a-z0-9]+").toRegex(), " ")
                            .trim()
                        val collapsedTitle = normalizedTitle.replace(" ", "")
                        // strictCollapsed starts from lowerTitle, so it keeps non-ASCII letters
                        // that normalizedTitle turned into spaces. It drops whitespace, ASCII
                        // punctuation, the katakana middle dot and underscores.
                        val strictCollapsed = lowerTitle.replace(Regex("[\\s\\p{Punct}\u30fb_]+"), "")
                        // All five pattern lists are checked against the three title forms on
                        // every call. How a match is decided is left to classifyTitle_hasKeyword.
                        val introKeywordMatch = classifyTitle_hasKeyword(normalizedTitle, collapsedTitle, strictCollapsed, introPatterns)
                        val recapKeywordMatch = classifyTitle_hasKeyword(normalizedTitle, collapsedTitle, strictCollapsed, recapPatterns)
                        val creditsKeywordMatch = classifyTitle_hasKeyword(normalizedTitle, collapsedTitle, strictCollapsed, creditsPatterns)
                        val previewKeywordMatch = classifyTitle_hasKeyword(normalizedTitle, collapsedTitle, strictCollapsed, previewPatterns)
                        val outroKeywordMatch = classifyTitle_hasKeyword(normalizedTitle, collapsedTitle, strictCollapsed, outroPatterns)

                        // Recap, credits and preview win over intro/outro; outro only when no intro keyword matched
                        when {
                            recapKeywordMatch -> SkipSegmentType.RECAP
                            creditsKeywordMatch -> SkipSegmentType.CREDITS
                            previewKeywordMatch -> SkipSegmentType.PREVIEW
                            // For example, a title that matches both intro and outro keywords
                            // yields INTRO.
                            outroKeywordMatch && !introKeywordMatch -> SkipSegmentType.OUTRO
                            introKeywordMatch -> SkipSegmentType.INTRO
                            else -> null
                        }
                    }
                }
            }
            19 -> {
                val value = (p0 as Number).toFloat()
                (receiver as ClipOverlayView).let { view ->
                    val draft = view.ensureDraft()
                    // If ensureDraft returns null, nothing changes. A draft without endSeconds is
                    // also left alone, so changing the start needs an existing end.
                    if (draft != null) {
                        val fallbackDuration = draft.endSeconds?.toFloat()
                        if (fallbackDuration != null) {
                            // The new start goes in as both the range start and the third
                            // argument, and the draft's end is kept.
                            view.updateClipRange(value, fallbackDuration, value)
                        }
                    }
                }
                Unit
            }
            20 -> {
                val value = (p0 as Number).toFloat()
                (receiver as ClipOverlayView).let { view ->
                    val draft = view.ensureDraft()
                    if (draft != null) {
                        // The draft's start is kept, and the new end goes in as both the end and
                        // the third argument.
                        val fallbackStart = draft.startSeconds.toFloat()
                        view.updateClipRange(fallbackStart, value, value)
                    }
                }
                Unit
            }
            21 -> {
                // The rectangle is passed to the overlay unchanged, and the branch returns Unit.
                val rect = p0 as RectF
                (receiver as ClipOverlayView).positionCropControls(rect)
                Unit
            }
            22 -> {
                val trackId = (p0 as Number).toInt()
                (receiver as PlayerViewModel).toggleSubtitle(trackId)
                Unit
            }
            23 -> {
                val trackId = (p0 as Number).toInt()
                (receiver as PlayerViewModel).let {
                    // Returns true when the track is the primary or the secondary subtitle. An id
                    // of 0 or less counts as no selection, so a track id of 0 or less never
                    // matches.
                    val primaryId = getTrackSelectionId("sid")
                    val secondaryId = getTrackSelectionId("secondary-sid")
                    (primaryId > 0 && trackId == primaryId) || (secondaryId > 0 && trackId == secondaryId)
                }
            }
            24 -> {
                val trackId = (p0 as Number).toInt()
                (receiver as PlayerViewModel).let {
                    val primaryId = getTrackSelectionId("sid")
                    val secondaryId = getTrackSelectionId("secondary-sid")
                    when {
                        // For example, with sid 3 and secondary-sid 5, track 3 gives "P", track 5
                        // gives "S" and track 4 gives null. If both ids equal the track, "P" wins.
                        primaryId > 0 && trackId == primaryId -> "P"
                        secondaryId > 0 && trackId == secondaryId -> "S"
                        else -> null
                    }
                }
            }
            25 -> {
                val seasonNum = (p0 as Number).toInt()
                (receiver as PlayerViewModel).let { vm ->
                    vm.viewModelScope.launch(Dispatchers.IO) { vm.selectSeason(seasonNum) }
                }
                Unit
            }
            26 -> {
                val path = p0 as Uri
                (receiver as PlayerViewModel).let { vm ->
                    vm.viewModelScope.launch(Dispatchers.IO) { vm.addAudio(path) }
                }
                Unit
            }
            27 -> {
                val track = p0 as TrackNode
                (receiver as PlayerViewModel).selectAudioTrack(track)
                Unit
            }
            28 -> {
                // Fractional minutes are truncated, so 14.9 starts a 14-minute timer.
                val minutes = (p0 as Number).toInt()
                (receiver as PlayerViewModel).startTimer(minutes)
                Unit
            }
            else -> {
                // Any classId outside 0 to 28 falls through to here and behaves like branch 27.
                val track = p0 as TrackNode
                (receiver as PlayerViewModel).selectAudioTrack(track)
                Unit
            }
        }
    }
}
