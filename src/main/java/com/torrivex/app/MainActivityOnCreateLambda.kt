/*
 * Runs one of nineteen small coroutine bodies, chosen by an integer id, each acting on a single
 * receiver object such as an activity, a network client, a view model or a video frame sampler. A
 * caller builds an instance with a receiver and an id. create copies it with a new continuation
 * and the same id, invoke calls create and then invokeSuspend with a success result, and
 * invokeSuspend dispatches on the id. None of the bodies suspends, so each returns its value
 * directly: Unit for most, the new classification session for id 1, the parse result for id 3, and
 * a Boolean for id 15. The receiver is the only state, and several branches read and overwrite its
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextClassifierHelperMethods
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.mikepenz.markdown.model.MarkdownStateImpl
import com.torrivex.app.data.network.client.FtpClient
import com.torrivex.app.data.network.client.SmbClient
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.cast.CastPlaybackController
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.components.SRGB_TO_LINEAR
import com.torrivex.app.ui.player.components.VideoAmbientPipeline
import com.torrivex.app.ui.player.components.blurAmbientAxis
import com.torrivex.app.ui.player.components.colorToLinear
import com.torrivex.app.ui.securefolder.SecureFolderViewModel
import com.torrivex.app.ui.update.`UpdateViewModel$1`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Suspend lambda shared by several call sites; [classId] selects which body
 * runs against [receiver].
 */
class MainActivityOnCreateLambda(
    private val receiver: Any,
    completion: Continuation<Any?>?,
    private val classId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Builds a fresh lambda with the same receiver and id, casting the receiver to the type its
     * body expects, so a mismatched receiver fails here with ClassCastException. The value
     * argument is ignored. Any id outside 0 to 17 falls to the else branch and is stored as 18,
     * which invokeSuspend also routes to its else branch.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.MainActivity,
                completion as Continuation<Any?>,
                0
            )
            1 -> MainActivityOnCreateLambda(
                receiver as androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl,
                completion as Continuation<Any?>,
                1
            )
            2 -> MainActivityOnCreateLambda(
                receiver as androidx.compose.material3.TooltipStateImpl,
                completion as Continuation<Any?>,
                2
            )
            3 -> MainActivityOnCreateLambda(
                receiver as com.mikepenz.markdown.model.MarkdownStateImpl,
                completion as Continuation<Any?>,
                3
            )
            4 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.data.network.client.FtpClient,
                completion as Continuation<Any?>,
                4
            )
            5 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.data.network.client.SmbClient,
                completion as Continuation<Any?>,
                5
            )
            6 -> MainActivityOnCreateLambda(
                receiver as android.app.Activity,
                completion as Continuation<Any?>,
                6
            )
            7 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.presentation.crash.CrashActivity,
                completion as Continuation<Any?>,
                7
            )
            8 -> MainActivityOnCreateLambda(
                receiver as Function0<*>,
                completion as Continuation<Any?>,
                8
            )
            9 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel,
                completion as Continuation<Any?>,
                9
            )
            10 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.browser.selection.SelectionManager,
                completion as Continuation<Any?>,
                10
            )
            11 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserViewModel,
                completion as Continuation<Any?>,
                11
            )
            12 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.browser.videolist.VideoListViewModel,
                completion as Continuation<Any?>,
                12
            )
            13 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.cast.CastPlaybackController,
                completion as Continuation<Any?>,
                13
            )
            14 -> MainActivityOnCreateLambda(
                receiver as Ref.ObjectRef<*>,
                completion as Continuation<Any?>,
                14
            )
            15 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.player.components.VideoAmbientPipeline,
                completion as Continuation<Any?>,
                15
            )
            16 -> MainActivityOnCreateLambda(
                receiver as androidx.compose.runtime.snapshots.SnapshotStateList<*>,
                completion as Continuation<Any?>,
                16
            )
            17 -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.domain.thumbnail.ThumbnailRepository,
                completion as Continuation<Any?>,
                17
            )
            else -> MainActivityOnCreateLambda(
                receiver as com.torrivex.app.ui.securefolder.SecureFolderViewModel,
                completion as Continuation<Any?>,
                18
            )
        }

    /**
     * Id 12 expects Unit as the first argument and every other id expects a CoroutineScope, but
     * the argument is only cast, never used. Ids 1, 3 and 15 reach the else branch, which behaves
     * the same as the listed ids. Whatever invokeSuspend returns is passed straight back to the
     * caller.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        12 -> create(p1 as Unit, p2 as Continuation<*>).let { (it as MainActivityOnCreateLambda).invokeSuspend(Result.success(Unit)) }
        0, 2, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 16, 17, 18 -> create(p1 as CoroutineScope, p2 as Continuation<*>).let { (it as MainActivityOnCreateLambda).invokeSuspend(Result.success(Unit)) }
        else -> create(p1 as CoroutineScope, p2 as Continuation<*>).let { (it as MainActivityOnCreateLambda).invokeSuspend(Result.success(Unit)) }
    }

    /**
     * Each branch calls throwOnFailure before any side effect, so a failed result is rethrown
     * unchanged. Id 13 casts the receiver first but still rethrows before touching it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                result.throwOnFailure()

                val ctx: MainActivity = receiver as MainActivity
                val pipHelper = ctx.pipHelper
                // Refreshes the picture-in-picture parameters through the activity's helper and
                // changes no other state.
                pipHelper.updatePictureInPictureParams()
                Unit
            }
            1 -> {
                result.throwOnFailure()

                val ctx: PlatformSelectionBehaviorsImpl = receiver as PlatformSelectionBehaviorsImpl
                // The new session is stored on the receiver and is also returned as this lambda's
                // result.
                ctx.textClassificationSession = TextClassifierHelperMethods.createTextClassificationSession(ctx.context, ctx.selectedTextType)
                ctx.textClassificationSession
            }
            2 -> {
                result.throwOnFailure()

                val ctx: TooltipStateImpl = receiver as TooltipStateImpl
                ctx.dismiss()
                Unit
            }
            3 -> {
                result.throwOnFailure()

                val mdState: MarkdownStateImpl = receiver as MarkdownStateImpl
                // Whatever parseBlocking returns becomes the lambda's result. It runs on the
                // thread of the calling coroutine.
                mdState.parseBlocking()
            }
            4 -> {
                result.throwOnFailure()

                val ctx: FtpClient = receiver as FtpClient
                val clientInstance = ctx.ftpClient
                // The field is cleared before closing, so the client no longer holds the handle
                // being closed. closeClient gets the old instance, which may already be null.
                ctx.ftpClient = null
                FtpClient.closeClient(clientInstance)
                Unit
            }
            5 -> {
                result.throwOnFailure()

                val ctx: SmbClient = receiver as SmbClient
                val session = ctx.session
                val connection = ctx.smbConnection
                val client = ctx.smbClient
                // All three handles are captured and their fields nulled, and shareName is reset,
                // before anything is closed. The client therefore reads as disconnected even if
                // closeResources throws.
                ctx.session = null
                ctx.smbConnection = null
                ctx.smbClient = null
                ctx.shareName = ""

                SmbClient.closeResources(session, connection, client)
                Unit
            }
            6 -> {
                result.throwOnFailure()

                val activity = receiver as Activity
                // Opens CrashActivity from the receiver activity with the boolean extra
                // debug_logs_mode set to true.
                activity.startActivity(
                    Intent(activity, CrashActivity::class.java)
                        .putExtra("debug_logs_mode", true)
                )
                Unit
            }
            7 -> {
                result.throwOnFailure()

                val activity = receiver as CrashActivity
                // Collects the logcat text and stores it on the crash activity.
                activity.logcat = CrashActivity.collectLogcat()
                Unit
            }
            // Runs the receiver as a plain function and discards whatever it returns.
            8 -> {
                result.throwOnFailure()

                (receiver as Function0<*>).invoke()
                Unit
            }
            9 -> {
                result.throwOnFailure()

                val ctx = receiver as com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel

                // Acts only while a server is active and the open library is not music. A null
                // openLibrary counts as not music, because null?.isMusic != true is true.
                if (ctx._uiState.value.activeServer != null && ctx._uiState.value.openLibrary?.isMusic != true) {

                    // Picks the first library that isMusicLibrary accepts. If there is none,
                    // nothing navigates and the state is left as it was.
                    val musicLib = ctx._uiState.value.libraries.find { lib ->
                        com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel.isMusicLibrary(lib)
                    }
                    if (musicLib != null) {
                        ctx.navigateToItem(musicLib)
                    }
                }
                Unit
            }
            10 -> {
                result.throwOnFailure()

                (receiver as com.torrivex.app.ui.browser.selection.SelectionManager).clear()
                Unit
            }
            11 -> {
                result.throwOnFailure()

                val ctx = receiver as com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserViewModel
                // Starts a job in the view model's scope with id 24 and returns without waiting.
                // The job is cancelled when that scope is cancelled.
                ctx.viewModelScope.launch(
                    block = `UpdateViewModel$1`(ctx, null, 24) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            12 -> {
                result.throwOnFailure()

                val ctx = receiver as com.torrivex.app.ui.browser.videolist.VideoListViewModel
                // refresh runs on Dispatchers.IO in a new job, so this body returns Unit before
                // the refresh finishes.
                ctx.viewModelScope.launch(Dispatchers.IO) { ctx.refresh() }
                Unit
            }
            13 -> {
                val ctx: CastPlaybackController = receiver as CastPlaybackController
                result.throwOnFailure()

                // Polling is stopped before the session ends. Passing true to endCurrentSession
                // also asks the cast receiver to stop. Any exception from these steps is logged as
                // a warning and swallowed.
                try {
                    ctx.positionPollingJob?.cancel(null)
                    ctx.positionPollingJob = null
                    ctx.castContext?.sessionManager?.endCurrentSession(true)
                } catch (e: Exception) {
                    Log.w("CastPlaybackController", "Error disconnecting cast", e)
                }
                Unit
            }
            14 -> {
                result.throwOnFailure()

                // The ObjectRef element is read as a Number and truncated to Int. For example, 3.0
                // is sent as "3" with sub-reload, and then sid is set to 3, in that order. A
                // non-Number element throws ClassCastException.
                PlaybackSession.command("sub-reload", ((receiver as Ref.ObjectRef<*>).element as Number).toInt().toString())
                PlaybackSession.setPropertyInt("sid", ((receiver as Ref.ObjectRef<*>).element as Number).toInt())
                Unit
            }
            15 -> {
                result.throwOnFailure()

                val ctx: VideoAmbientPipeline = receiver as VideoAmbientPipeline
                val accentOut = ctx.stagingAccent
                val baseOut = ctx.stagingBase
                val prevPixels = ctx.previousPixels
                val downScaleGrid = ctx.stagingGrid
                val samplePixels = ctx.samplePixels
                val sample = ctx.sample

                // With stride 96, this reads a 96x54 region row by row into samplePixels. The
                // sample bitmap must be at least that size, and the array must hold 5184 entries.
                sample.getPixels(samplePixels, 0, 96, 0, 0, 96, 54)

                // Skip the update when the frame barely changed since the last sample.
                if (ctx.hasPreviousSample) {
                    var accumulatedDiff = 0L
                    var samplesChecked = 0

                    // Every seventh pixel is compared channel by channel, and samplesChecked
                    // counts channels. For example, 741 pixels give 2223 channels, and a total
                    // difference of 4000 averages to 1 in integer division, which is below the
                    // threshold.
                    for (i in samplePixels.indices step 7) {
                        val nowPixel = samplePixels[i]
                        val prevPixel = prevPixels[i]
                        val nowR = (nowPixel shr 16) and 0xFF
                        val nowG = (nowPixel shr 8)  and 0xFF
                        val nowB = nowPixel          and 0xFF
                        val prevR = (prevPixel shr 16) and 0xFF
                        val prevG = (prevPixel shr 8)  and 0xFF
                        val prevB = prevPixel          and 0xFF

                        accumulatedDiff += abs(nowR - prevR) + abs(nowG - prevG) + abs(nowB - prevB)
                        samplesChecked += 3
                    }

                    // samplesChecked is zero only when samplePixels is empty.
                    val averageDiff = if (samplesChecked == 0) 0 else (accumulatedDiff / samplesChecked).toInt()
                    // Returning false keeps previousPixels at the older frame. Slow drifts
                    // therefore keep adding up against it until they cross the threshold, and the
                    // outputs stay unchanged.
                    if (averageDiff < 2) return false
                }

                // The sample becomes the new reference only when an update goes ahead, and the
                // flag turns on the comparison for the next call.
                samplePixels.copyInto(prevPixels)
                ctx.hasPreviousSample = true
                var gridOffset = 0

                // Average each 3x3 block of the 96x54 sample into a 32x18 linear-RGB grid.
                for (y in 0 until 18) {
                    for (x in 0 until 32) {
                        var rSum = 0.0f
                        var gSum = 0.0f
                        var bSum = 0.0f

                        for (dy in 0 until 3) {
                            // Block (x, y) covers columns 3x to 3x+2 and rows 3y to 3y+2. For
                            // x=31, y=17 and dy=2, rowBase is 53*96+93=5181, and bx=2 reaches
                            // 5183, the last pixel.
                            val startX = x * 3
                            val startY = y * 3 + dy
                            val rowBase = startY * 96 + startX

                            for (bx in 0 until 3) {
                                val pixel = samplePixels[rowBase + bx]
                                rSum += SRGB_TO_LINEAR[(pixel shr 16) and 0xFF]
                                gSum += SRGB_TO_LINEAR[(pixel shr 8) and 0xFF]
                                bSum += SRGB_TO_LINEAR[pixel and 0xFF]
                            }
                        }

                        // Dividing by 9 gives the mean of the block. The r, g and b values are
                        // interleaved, so gridOffset ends at 32*18*3 = 1728.
                        downScaleGrid[gridOffset++] = rSum / 9.0f
                        downScaleGrid[gridOffset++] = gSum / 9.0f
                        downScaleGrid[gridOffset++] = bSum / 9.0f
                    }
                }

                val blurTmp = ctx.scratchGrid
                var i = 0

                // Each of the three passes blurs into scratchGrid and back with opposite flag
                // values, so the result ends in stagingGrid and scratchGrid holds only
                // intermediate data.
                while (i < 3) {
                    blurAmbientAxis(downScaleGrid, blurTmp, true)
                    blurAmbientAxis(blurTmp, downScaleGrid, false)
                    i++
                }

                // Palette runs on the whole sample with its default filter cleared, so swatches
                // close to black or white are kept.
                val palette = Palette.from(sample).clearFilters().generate()
                val dominantSwatch = palette.getDominantSwatch()

                // Swatches with a population below 3 are dropped, and the rest are sorted largest
                // first.
                val filteredSwatches = palette.getSwatches().filter { swatch ->
                    swatch.getPopulation() >= 3
                }.sortedByDescending { it.getPopulation() }

                // The base prefers the most populous swatch whose HSL lightness lies in 0.2 to
                // 0.86 inclusive. A dominant swatch at lightness 0.1 is skipped in favour of
                // vibrant, then light vibrant, and only then dominant.
                val bestBase = filteredSwatches.firstOrNull { it.getHsl()[2] in 0.2f..0.86f } ?: palette.getSwatchForTarget(Target.VIBRANT)
                ?: palette.getSwatchForTarget(Target.LIGHT_VIBRANT)
                ?: dominantSwatch

                // The accent prefers the vibrant targets over population, then muted, then
                // dominant. Either pick can be null when Palette finds no swatches.
                val bestAccent = palette.getSwatchForTarget(Target.VIBRANT)
                    ?: palette.getSwatchForTarget(Target.LIGHT_VIBRANT)
                    ?: filteredSwatches.firstOrNull()
                    ?: palette.getSwatchForTarget(Target.MUTED)
                    ?: dominantSwatch

                val accentColorOverride = if (bestAccent != null) Color(bestAccent.getRgb()) else null
                val baseColorOverride = if (bestBase != null) Color(bestBase.getRgb()) else null

                // Both outputs are zeroed first, so a missing swatch leaves that color as all
                // zeros rather than the previous frame's value.
                java.util.Arrays.fill(baseOut, 0, baseOut.size, 0.0f)
                java.util.Arrays.fill(accentOut, 0, accentOut.size, 0.0f)

                if (baseColorOverride != null) {
                    colorToLinear(baseColorOverride, baseOut)
                }
                if (accentColorOverride != null) {
                    colorToLinear(accentColorOverride, accentOut)
                }
                // true tells the caller that the grid and both colors were recomputed.
                true
            }
            // Appends the current System.nanoTime reading. The cast to SnapshotStateList<Long> is
            // unchecked, so the element type is not verified.
            16 -> {
                result.throwOnFailure()

                (receiver as SnapshotStateList<Long>).add(System.nanoTime())
                Unit
            }
            17 -> {
                result.throwOnFailure()

                val ctx: ThumbnailRepository = receiver as ThumbnailRepository
                // Clears the repository's thumbnail cache.
                ctx.clearThumbnailCache()
                Unit
            }
            else -> {
                result.throwOnFailure()
                val ctx = receiver as com.torrivex.app.ui.securefolder.SecureFolderViewModel
                // Clears any earlier gate error, then shows ENTER_PIN when a PIN is stored and
                // SETUP otherwise.
                ctx._gateError.value = null
                ctx._gateStep.value =
                    if (ctx.getPreferences().isPinSet()) SecureFolderViewModel.GateStep.ENTER_PIN else SecureFolderViewModel.GateStep.SETUP
                Unit
            }
        }
    }
}
