/*
 * Runs one deferred action chosen by classId on a single target object, cast in each branch to the
 * type that branch expects. Branches cover finishing a picture-in-picture expansion, aborting a
 * stalled media export with a muxer error, media-router and transport-scheduler upkeep, Material
 * widget relayout, recycling a bitmap, and editor work such as bracket-pair highlighting,
 * completion loading state and diagnostic tooltips. No state is shared between branches. The
 * classId and target must be paired to match, since a target of the wrong type makes that branch's
 * cast fail when run() executes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app

import androidx.media3.effect.DebugTraceUtil

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

import io.github.rosemoe.sora.widget.component.EditorDiagnosticTooltipWindow

/**
 * classId is fixed at construction, so each instance always runs the same branch. Any value
 * outside 0..14 falls through to the else branch.
 */
class MainActivityLambda0(
    val classId: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        val target = target
        when (classId) {
            0 -> {
                with(target as MainActivity) {
                    // Nothing happens while the activity is finishing, destroyed or still in
                    // picture-in-picture mode. Past that guard, the expansion completes only if an
                    // exit is pending or the activity was in picture-in-picture before.
                    if (!isFinishing && !isDestroyed && !isPipMode) {
                        if (pendingPipExitResolution || wasInPipMode) {
                            completePipExpansion()
                        }
                    }
                }
            }
            1 -> {
                val transformer = target as androidx.media3.transformer.Transformer
                val maxDelayMs = transformer.maxDelayBetweenMuxerSamplesMs
                // No trace summary is collected while tracing is disabled
                synchronized(DebugTraceUtil::class.java) {}
                // The configured delay is placed in the message, so a 10000 ms limit reads "...in
                // the last 10000 milliseconds...".
                val msg = "Abort: no output sample written in the last $maxDelayMs milliseconds. DebugTrace: \"Tracing disabled\""
                val muxerError = IllegalStateException(msg)
                // The muxer error becomes the cause of an ExportException with error code 7002.
                val exportError =
                    androidx.media3.transformer.ExportException("Muxer error", muxerError, 7002, null)
                val currentOp = transformer.currentExportOperation
                // A running export operation is ended with the error. With no operation, the
                // listener gets the error together with an empty ExportResult, so the failure is
                // still reported.
                if (currentOp != null) {
                    currentOp.endWithException(exportError)
                } else {
                    transformer.exportOperationListener.onError(
                        androidx.media3.transformer.ExportResult.Builder().build(),
                        exportError,
                    )
                }
            }
            2 -> {
                (target as androidx.mediarouter.media.GlobalMediaRouter).updateDiscoveryRequest()
            }
            3 -> {
                (target as androidx.mediarouter.media.MediaRoute2Provider.GroupRouteController).mOptimisticVolume = -1
            }
            4 -> {
                (target as androidx.mediarouter.media.MediaRouter.PrepareTransferNotifier).finishTransfer()
            }
            5 -> {
                // The whole load-and-schedule pass runs inside the guard's critical section. The
                // block returns null because its result is not used.
                with(target as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) {
                    // Every active transport context is scheduled for one more attempt.
                    guard.runCriticalSection<Any?> { store.loadActiveContexts().forEach { scheduler.schedule(it, 1) }; null }
                }
            }
            6 -> {
                with(target as com.google.android.material.button.MaterialButton) {
                    // The shift is stored before the padding and size update and the redraw
                    // request, which run in that order.
                    opticalCenterShift = getOpticalCenterShift()
                    updatePaddingsAndSizeForWidthAnimation()
                    invalidate()
                }
            }
            7 -> {
                (target as com.google.android.material.carousel.CarouselLayoutManager).requestLayout()
            }
            8 -> {
                run {
                    with(target as com.google.android.material.sidesheet.SideSheetBehavior<*>) {
                        // Only a behavior in state 2 is changed, and it is set to 0. Any other
                        // state is left untouched.
                        if (state == 2) {
                            if (state != 0) {
                                state = 0
                            }
                        }
                    }
                }
            }
            9 -> {
                with(target as android.graphics.Bitmap?) {
                    // A null or already recycled bitmap yields null, so recycle() runs only on a
                    // live bitmap.
                    if (this?.isRecycled == false) this else null
                }?.recycle()
            }
            10 -> {
                (target as io.github.rosemoe.sora.widget.component.Magnifier).updateDisplay()
            }
            11 -> {
                (target as io.github.rosemoe.sora.widget.CodeEditor).requestLayoutIfNeeded()
            }
            12 -> {
                val processor = target as io.github.rosemoe.sora.widget.EditorStyleDelegate
                val searcher = processor.bracketsProvider
                val editor = processor.editorRef.get()

                // If either the bracket provider or the editor is missing, nothing runs and
                // foundPair keeps its previous value.
                if (searcher != null && editor != null) {
                    // Pairs are looked up only when nothing is selected and bracket-pair
                    // highlighting is on.
                    if (!editor.cursor.isSelected() && editor.highlightBracketPair) {
                        val text = editor.getText()
                        val leftPos = editor.cursor.leftSel
                        val index = leftPos.index

                        var result: io.github.rosemoe.sora.lang.brackets.PairedBracket? = null
                        // The character just before the cursor is tried first, then the one at the
                        // cursor. At index 5, position 4 is checked, then 5. At index 0 only
                        // position 0 is checked, and at the end of the text only the last
                        // character is checked.
                        if (index > 0) {
                            result = searcher.getPairedBracketAt(text, index - 1)
                        }
                        if (result == null && index < text.textLength) {
                            result = searcher.getPairedBracketAt(text, index)
                        }
                        // foundPair is assigned even when no pair was found, which replaces any
                        // earlier pair with null. The editor is then redrawn.
                        processor.foundPair = result
                        editor.invalidate()
                    }
                }
            }
            13 -> {
                (target as io.github.rosemoe.sora.widget.component.EditorAutoCompletion).setLoading(false)
            }
            14 -> {
                val window = target as EditorDiagnosticTooltipWindow
                val editor = window.editor
                val position = window.hoverPosition
                // A tooltip that is showing refreshes only while the pointer is not over it. A
                // hidden one refreshes whenever a hover position exists. Neither refreshes without
                // a position.
                if (window.window.isShowing) {
                    if (!window.popupHovered && position != null) {
                        window.updateDiagnostic(position)
                    }
                } else if (position != null) {
                    window.updateDiagnostic(position)
                }
            }
            else -> {
                (target as io.github.rosemoe.sora.widget.component.EditorTextActionWindow).displayWindow()
            }
        }
    }
}
