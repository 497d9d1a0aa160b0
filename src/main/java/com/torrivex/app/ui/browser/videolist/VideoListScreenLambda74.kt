/*
 * Sets the repository's isCancelled flag so that a running secure folder operation can notice it.
 */
package com.torrivex.app.ui.browser.videolist

import com.torrivex.app.database.repository.SecureFolderRepository

// Cancels the running secure folder operation.
public class VideoListScreenLambda74(
    private val repository: SecureFolderRepository,
    private val variant: Int,
) : Function0<Unit> {
    public override fun invoke(): Unit {
        // Every variant, including unknown ones, does the same set(true).
        when (variant) {
            0 -> repository.isCancelled.set(true)
            1 -> repository.isCancelled.set(true)
            2 -> repository.isCancelled.set(true)
            else -> repository.isCancelled.set(true)
        }
    }
}
