package com.torrivex.app.ui.player.controls

/**
 * Callback that does nothing.
 */
internal object NoOpCallback : () -> Unit {
        /**
         * A shared instance that can be passed wherever a () -> Unit is required and nothing
         * should happen.
         */
        override fun invoke() {
            // Intentionally empty.
        }
}
