package com.torrivex.app.ui.browser.filesystem

/** No-op action. Object = single instance, no allocation. */
internal object NoOpAction : () -> Unit {

    /**
     * Used as the long-click handler on video cards, so a long press does nothing.
     */
    override fun invoke() {}
}
