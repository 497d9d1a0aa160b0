/*
 * Implements one two-argument function reference that many callers share. Each instance stores a
 * bound receiver and an integer selector. invoke casts both arguments and the receiver to the
 * types that selector expects, then runs the matching body. The bodies include a Room transaction
 * runner, focus-change handling for two node types, URL query building, several view-model actions
 * launched on the view-model scope, an atomic list update, an equalizer band change, folder title
 * comparisons and a JSON element check. The selector is fixed when the instance is built, so
 * callers must pass arguments of the types that branch casts to, or the cast throws a
 * ClassCastException.
 */
package androidx.room

import android.net.Uri
import androidx.compose.animation.core.`MutatorMutex$mutate$2`
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda6`
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.viewinterop.FocusTargetInteropNode
import androidx.core.util.PreconditionsShim as Preconditions
import androidx.lifecycle.ViewModelKt
import com.torrivex.app.`MainActivity$$ExternalSyntheticLambda9`
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.dialogs.`AddToPlaylistViewModel$createAndAdd$2`
import com.torrivex.app.ui.browser.dialogs.QualityPresetConfig
import com.torrivex.app.ui.browser.dialogs.VideoCompressionPreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.playlist.PlaylistViewModel
import com.torrivex.app.ui.browser.videolist.VideoListViewModel
import com.torrivex.app.ui.browser.videolist.`VideoListViewModel$setWatched$2`
import com.torrivex.app.ui.browser.videolist.VideoWithPlaybackInfo
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.preferences.`AboutScreen$Content$1$1`
import com.torrivex.app.ui.update.`UpdateViewModel$1`
import com.torrivex.app.utils.sort.SortUtils
import com.torrivex.app.utils.sort.`SortUtils$compareFileSystemFoldersByTitle$1`
import com.torrivex.app.utils.sort.`SortUtils$compareFileSystemFoldersByTitle$2`
import com.torrivex.app.utils.sort.`SortUtils$compareVideoFoldersByTitle$1`
import com.torrivex.app.utils.sort.`SortUtils$compareVideoFoldersByTitle$2`
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker
import okhttp3.HttpUrl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

// Bound function reference shared by several call sites; classId selects the target.
class RoomDatabaseConnectionManagerLambda : FunctionReferenceImpl, Function2<Any?, Any?, Any?> {
    /**
     * Set once in a constructor and never changed; the values 0 through 13 pick a named branch in
     * invoke, and any other value falls through to the JSON marker branch.
     */
    val classId: Int

    /**
     * Binds a PlayerViewModel with arity 2 and flags 0 and always selects branch 11, which changes
     * one equalizer band's gain.
     */
    constructor(model: PlayerViewModel) : super(2, 0, PlayerViewModel::class.java, model, "setEqualizerBandGain", "setEqualizerBandGain(II)V") {
        classId = 11
    }

    /**
     * The super call takes flags before owner, so this parameter order differs from the parent's;
     * classId must agree with the receiver type its branch casts to.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, classId: Int) : super(arity, flags, owner, receiver, name, signature) {
        this.classId = classId
    }

    /**
     * Branches 0 and 3 return the transaction result, 8 and 9 may return the coroutine suspension
     * marker, 12 and 13 return the comparison result and the fallback returns a Boolean; the rest
     * return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?,): Any? {
        return when(classId) {
            // Branches 0 and 3 are identical: p1 is the transaction body and p2 the caller's
            // continuation, and both go to compatTransactionCoroutineExecute with the receiver
            // database.
            0 -> { val body = p1 as Function1<Object, Object>
               val configuration = p2 as Continuation<Object>
            return with (receiver as RoomDatabase) { Preconditions.compatTransactionCoroutineExecute(this, configuration, body) } }
            // p1 holds the previous focus state and p2 the new one; nothing happens unless the
            // node is attached and the focused flag actually changed.
            1 -> { val traversedAncestor = p1 as FocusStateImpl
               val currentTraversedAncestor = p2 as FocusStateImpl
            with (receiver as FocusableNode) { if (isAttached) {
        val focusState = currentTraversedAncestor.isFocused
        val wasFocused = traversedAncestor.isFocused
        if (focusState != wasFocused) {
            // The listener runs before pinning, semantics and interaction updates.
            onFocusChange?.invoke(focusState)

            if (focusState){
                AwaitKt.`launch$default`(
                    coroutineScope,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    `UpdateViewModel$1`(this, null, 4),
                    1
                )

                // Pin implementation
                val node = this
                // observeReads runs the lambda while tracking state reads, passing it the ref and
                // this node; whatever item is left in the ref is pinned and kept as pinnedHandle
                // so losing focus can release it.
                val pinned = Ref.ObjectRef<LazyLayoutPinnableItem>()
                HitTestResultKt.observeReads(node, `Recomposer$$ExternalSyntheticLambda6`(5, pinned, node))
                pinned.element?.pin()

                pinnedHandle = pinned.element
                // If the layout coordinates are already attached, invoke the focused bounds observer
                // immediately after pinning.
                if (globalLayoutCoordinates?.tail?.isAttached == true) getFocusedBoundsObserver()
            } else {
                // Releasing and then clearing the field pairs each pin taken on focus with one
                // release; a null handle makes both steps do nothing.
                pinnedHandle?.release()
                pinnedHandle = null

                getFocusedBoundsObserver()
            }

            // Semantics are invalidated on every real focus change, whether focus was gained or
            // lost.
            HitTestResultKt.invalidateSemantics(this)

            interactionSource?.let { source ->
                val focusInteraction = focusedInteraction
                // On gaining focus, any Focus interaction still recorded is closed with an Unfocus
                // first, so the source is not left with two open Focus interactions from this
                // node; the new one is stored so a later loss of focus can close it.
                if (focusState) {
                    if (focusInteraction != null) {
                        emitWithFallback(source, FocusInteraction.Unfocus(focusInteraction))
                        focusedInteraction = null
                    }
                    val newFocusInteraction = FocusInteraction.Focus()
                    emitWithFallback(source, newFocusInteraction)
                    focusedInteraction = newFocusInteraction
                } else {
                    // On losing focus, only an outstanding Focus is closed; if none was recorded,
                    // nothing is emitted.
                    if (focusInteraction != null) {
                        emitWithFallback(source, FocusInteraction.Unfocus(focusInteraction))
                        focusedInteraction = null
                    }
                }
            }
        }
    } }
            Unit }
            // Uses the same change test as branch 1, but this node only pins or releases its item,
            // with no listener, bounds observer, semantics or interaction updates.
            2 -> { val traversedAncestor = p1 as FocusStateImpl
               val currentTraversedAncestor = p2 as FocusStateImpl
            with (receiver as FocusTargetInteropNode) { if (isAttached) {
        val focusState = currentTraversedAncestor.isFocused
        val wasFocused = traversedAncestor.isFocused
        if (focusState != wasFocused) {
            if (focusState){
                val node = this
                val pinned = Ref.ObjectRef<LazyLayoutPinnableItem>()
                HitTestResultKt.observeReads(node, `MainActivity$$ExternalSyntheticLambda9`(10, pinned, node))
                pinned.element?.pin()

                pinnedHandle = pinned.element
            } else {
                pinnedHandle?.release()
                pinnedHandle = null
            }
        }
    } }
            Unit }
            3 -> { val body = p1 as Function1<Object, Object>
               val configuration = p2 as Continuation<Object>
            return with (receiver as RoomDatabase) { Preconditions.compatTransactionCoroutineExecute(this, configuration, body) } }
            // p2 may be null and is passed straight to addQueryParameter, which then adds the name
            // without a value.
            4 -> { val name= p1 as String
               val value = p2 as String?
             (receiver as HttpUrl.Builder).addQueryParameter(name, value)
             Unit }
            5 -> { val preset= p1 as VideoCompressionPreset
               val config = p2 as QualityPresetConfig
            // The CUSTOM preset is ignored; any other preset launches work on Dispatchers.IO in
            // the view-model scope, given the preset, this view model and the config.
            with (receiver as VideoCompressorViewModel) { if (preset != VideoCompressionPreset.CUSTOM) {
                AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(this), Dispatchers.IO, null, `AboutScreen$Content$1$1`(preset, this, config, null, 6), 2)
            } }
            Unit }
            6 -> { val id= p1 as String
               val type = p2 as String
            // No context or start is passed, so the work runs on the scope's own dispatcher with
            // the default start.
            with (receiver as SeerrViewModel) { AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(this), null, null, `MutatorMutex$mutate$2`(this, id, type, null, 13), 3) }
            Unit }
            7 -> { val video= p1 as Video
               val createNewPlaylist = p2 as Boolean
            // Launches on Dispatchers.IO with the video, this view model and the create-new flag.
            with (receiver as MediaLibraryViewModel) { AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(this), Dispatchers.IO, null, `AddToPlaylistViewModel$createAndAdd$2`(video, this, createNewPlaylist, null, 3), 2) }
            Unit }
            8 -> { val url= p1 as String
               // Wraps the repository call in a suspend lambda and starts it on p2 without
               // interception, so the result is either createPlaylist's value or the suspension
               // marker if it suspends.
               val p2 = p2 as Continuation<Object>
             (suspend { (receiver as PlaylistViewModel).repository.createPlaylist(url, false) }).startCoroutineUninterceptedOrReturn(p2) }
            // Starts the member invoke(Uri) the same way branch 8 starts its call, with p2 as the
            // continuation.
            9 -> { val p = p1 as Uri
               val p2 = p2 as Continuation<Object>
             (suspend { invoke(p) }).startCoroutineUninterceptedOrReturn(p2) }
            10 -> { val video= p1 as Video
               val isWatched = p2 as Boolean
            with (receiver as VideoListViewModel) { var cur: List<VideoWithPlaybackInfo>
        // Retry until the updated list is swapped in atomically.
        do {
            // The list is read again on each pass; compareAndSet succeeds only if no other writer
            // replaced it in the meantime, otherwise the map is redone on the newer list.
            cur = _videosWithPlaybackInfo.value as List<VideoWithPlaybackInfo>
            val updated = cur.map { item ->
                if (item.video.path == video.path) {
                    // Matching is by path, so every entry with that path is updated. Watched items
                    // get 0 remaining; otherwise the duration is divided by 1000 and clamped at 0,
                    // so 90500 gives 90 and a negative duration gives 0.
                    val timeRemaining = if (isWatched) 0L else { val durationSeconds = video.duration / 1000L; if (durationSeconds < 0L) 0L else durationSeconds }
                    // Marking an item watched always clears the old-and-unplayed flag; marking it
                    // unwatched keeps the item's current value.
                    val isOldAndUnplayed = item.isOldAndUnplayed && !isWatched
                    VideoWithPlaybackInfo(item.video, timeRemaining, null, isOldAndUnplayed, isWatched)
                } else {
                    item
                }
            } as List<VideoWithPlaybackInfo>
        } while (!(_videosWithPlaybackInfo.compareAndSet(cur, updated)))

        // The in-memory list changes first, then further work for the same video and flag is
        // launched on Dispatchers.IO.
        AwaitKt.`launch$default`(ViewModelKt.getViewModelScope(this), Dispatchers.IO, null, `VideoListViewModel$setWatched$2`(video, this, isWatched, null), 2)
        Unit  } }
            11 -> { val bandIndex= p1 as Int
               val newGain = p2 as Int
            with (receiver as PlayerViewModel) { val mutableState = equalizerState
        val updatedGains = mutableState.value.bandGains.toMutableList()
        // Out-of-range indices and unchanged values are ignored. The equality check uses the raw
        // gain, but the stored gain is clamped to -15..15: setting 20 stores 15, and a later 20
        // still differs from 15, so it is written again.
        if (bandIndex >= 0 && bandIndex < updatedGains.size && updatedGains[bandIndex] != newGain) {
            updatedGains[bandIndex] = newGain.coerceIn(-15, 15)
            // Any manual band change switches the preset to CUSTOM; the state value is replaced
            // with a copy holding the new gain list.
            mutableState.value = mutableState.value.copy(preset = EqualizerPreset.CUSTOM, bandGains = updatedGains)
            applyEqualizerMpvFilters(false)
        } }
            Unit }
            // Branches 12 and 13 pass both folders and two selector objects for that folder type
            // to compareFoldersByTitle and return its result unchanged.
            12 -> { val a = p1 as FileSystemItem.Folder
               val b = p2 as FileSystemItem.Folder
             (receiver as SortUtils).compareFoldersByTitle(a, b, `SortUtils$compareFileSystemFoldersByTitle$1`.INSTANCE, `SortUtils$compareFileSystemFoldersByTitle$2`.INSTANCE) }
            13 -> { val a = p1 as VideoFolder
               val b = p2 as VideoFolder
             (receiver as SortUtils).compareFoldersByTitle(a, b, `SortUtils$compareVideoFoldersByTitle$1`.INSTANCE, `SortUtils$compareVideoFoldersByTitle$2`.INSTANCE) }
            else -> {
               // Catches every other classId. An index counts as an unmarked null only when its
               // element is required and its descriptor is nullable, so a required nullable field
               // gives true and an optional one gives false; the flag is stored on the marker and
               // also returned.
               val descriptor= p1 as SerialDescriptor
               val index = p2 as Int
            with (receiver as JsonElementMarker) {  val isUnmarkedNullIndex = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        isUnmarkedNull = isUnmarkedNullIndex
        isUnmarkedNullIndex  } }
        }
    }

    /**
     * Called from branch 9 as a suspend lambda; the receiver must be a PlaylistViewModel.
     */
    suspend fun invoke(uri: Uri) = (receiver as PlaylistViewModel).createM3UPlaylistFromFile(uri)
}
