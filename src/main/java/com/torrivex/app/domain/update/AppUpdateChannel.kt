package com.torrivex.app.domain.update

/** Which release line the update check follows. */
enum class AppUpdateChannel {
    STABLE,
    NIGHTLY,
}
