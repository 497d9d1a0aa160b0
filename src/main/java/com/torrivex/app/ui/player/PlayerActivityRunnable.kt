@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import androidx.core.view.ViewCompat
import io.github.rosemoe.sora.lang.completion.CompletionPublisher
import kotlin.math.max
import kotlin.math.min

/**
 * Runnable shared by two call sites.
 *
 * classId 0 — pushes the playback state (playing or paused) to the media session
 * any other id — flushes the pending candidates of a [CompletionPublisher] into its item list
 */
internal class PlayerActivityRunnable(private val target: Any, private val flag: Boolean, private val classId: Int) : Runnable {
    /** The player layout's runnables: [layoutId] 1 asks the root view to apply the insets again, any other refreshes the ambient player bounds. */
    constructor(activity: PlayerActivity, layoutId: Int) : this(activity, false, LAYOUT + layoutId)

    override fun run() {
        when (classId) {
            0 -> {
                (target as PlayerActivity).updateMediaSessionPlaybackState(flag)
            }
            LAYOUT + 1 -> ViewCompat.requestApplyInsets((target as PlayerActivity).binding.rootView)
            in LAYOUT until LAYOUT * 2 -> (target as PlayerActivity).updateVideoAmbientPlayerBounds()
            else -> {
                val publisher = target as CompletionPublisher
                val callback = publisher.callback
                val items = publisher.items
                val lock = publisher.lock
                val candidates = publisher.candidates
                // An invalid publisher only runs the callback; it takes no lock and leaves pending
                // candidates untouched.
                if (publisher.invalid) {
                    callback.run()
                    return
                }
                // A forced update waits for the lock, otherwise the update is skipped while it is held
                val locked = if (flag) {
                    lock.lock()
                    true
                } else {
                    lock.tryLock()
                }
                // If tryLock fails, nothing is merged and the callback is not run; candidates stay
                // queued.
                if (locked) {
                    try {
                        if (candidates.isEmpty()) {
                            callback.run()
                        } else {
                            val comparator = publisher.comparator
                            if (comparator != null) {
                                // Binary insertion keeps the item list sorted
                                while (candidates.isNotEmpty()) {
                                    // Candidates are taken from the head, so they are inserted in
                                    // arrival order.
                                    val item = candidates.removeAt(0)
                                    val size = items.size
                                    var low = 0
                                    var high = size
                                    // The range runs to size inclusive, so mid can equal size; the
                                    // range check below then ends the search at that slot.
                                    while (low <= high) {
                                        val mid = (low + high) / 2
                                        if (mid >= 0 && mid < size) {
                                            val compare = comparator.compare(items[mid], item)
                                            if (compare < 0) {
                                                low = mid + 1
                                                continue
                                            }
                                            if (compare > 0) {
                                                high = mid - 1
                                                continue
                                            }
                                        }
                                        // An equal item, or running off the end, puts the new item
                                        // at mid, ahead of any existing equal item.
                                        low = mid
                                        break
                                    }
                                    // Example: items [1, 3] and item 5 give mid 1 (3 < 5, low 2),
                                    // then mid 2 is out of range, so 5 goes at index 2.
                                    items.add(max(0, min(size, low)), item)
                                }
                            } else {
                                items.addAll(candidates)
                                candidates.clear()
                            }
                            callback.run()
                        }
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }
    }

    companion object {
        /** Ids of the player layout's runnables start here. */
        const val LAYOUT = 100
    }
}
