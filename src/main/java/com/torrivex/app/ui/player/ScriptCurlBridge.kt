package com.torrivex.app.ui.player

import java.util.concurrent.atomic.AtomicInteger

/** HTTP requests that player scripts have started and that have not completed yet. */
class ScriptCurlBridge {
    @JvmField
    val pendingRequestCount = AtomicInteger(0)
}
