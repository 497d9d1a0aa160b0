package com.torrivex.app.domain.browser

/** One breadcrumb of a file-system path: its folder [name] and the [fullPath] up to it. */
data class PathComponent(val name: String, val fullPath: String)
