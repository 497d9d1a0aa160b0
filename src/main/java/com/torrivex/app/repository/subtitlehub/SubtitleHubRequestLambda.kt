/*
 * Packs three callbacks into one Function1, chosen by variant. Variants 0 and 1 turn a
 * Request.Builder into a POST that sends the search query as a form field. Any other variant
 * checks the first value of a pair, as a title, against the query.
 */
package com.torrivex.app.repository.subtitlehub

import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest
import okhttp3.FormBody
import okhttp3.Request

internal class SubtitleHubRequestLambda(
    private val request: OnlineSubtitleSearchRequest,
    private val variant: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Variants 0 and 1 differ only in the form field name, "qs" or "q".
        when (variant) {
            0 -> {
                p1 as Request.Builder
                p1.method(
                    method = "POST",
                    body = FormBody.Builder(charset = null).apply {
                        add(name = "qs", value = request.query)
                    }.build()
                )
            }

            1 -> {
                p1 as Request.Builder
                p1.method(
                    method = "POST",
                    body = FormBody.Builder(charset = null).apply {
                        add(name = "q", value = request.query)
                    }.build()
                )
            }

            else -> {
                // Only the pair's first element is read, so its second element can have any type.
                p1 as Pair<String, *>
                val title = p1.component1()
                return SubtitleHubSearchMatcher.matchesQueryTitle(
                    request.query,
                    title,
                )
            }
        }
        // The builder variants return Unit. OkHttp's method() changes the builder in place, so its
        // return value is not needed.
        return Unit
    }
}
