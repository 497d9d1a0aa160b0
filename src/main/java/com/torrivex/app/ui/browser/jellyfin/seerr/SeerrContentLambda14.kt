/*
 * Zero-argument callback: ids 0 and 1 both open the model's connection dialog, and any other id
 * disconnects.
 */
package com.torrivex.app.ui.browser.jellyfin.seerr

internal class SeerrContentLambda14(
    private val model: SeerrViewModel,
    private val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> model.openConnectionDialog()
            1 -> model.openConnectionDialog()
            else -> model.disconnect()
        }
        return Unit
    }
}
