package com.torrivex.app.domain.network

/** The `mpvrx-network://<connectionId>/<path>` form of a file on a share; `create` and `parse` live in merged/sequences. */
object NetworkPlaybackUri {
    typealias Reference = `NetworkPlaybackUri$Reference`
}
