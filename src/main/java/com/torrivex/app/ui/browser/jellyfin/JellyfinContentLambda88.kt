package com.torrivex.app.ui.browser.jellyfin

/**
 * The Jellyfin server chip's menu content (JellyfinContentLambda18 0: preferences, back stack, the
 * server state, the menu's open state and a second state). No file holds its items and nothing
 * constructs that chip yet, so each id refuses.
 */
class JellyfinContentLambda88(
    private val preferences: Any?,
    private val backStack: Any?,
    private val serverState: Any?,
    private val expandedState: Any?,
    private val otherState: Any?,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        throw IllegalArgumentException("no lambda $classId")
    }
}
