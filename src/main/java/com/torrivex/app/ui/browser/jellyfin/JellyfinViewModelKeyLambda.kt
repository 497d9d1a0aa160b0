package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.seerr.JellyseerrRequest

/** Merged key selector; 14: a Seerr request's id (the requests list). */
class `JellyfinViewModel$$ExternalSyntheticLambda0`(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (classId) {
        14 -> (item as JellyseerrRequest).id
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
