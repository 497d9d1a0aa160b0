/*
 * Holds a source URL together with a title that may be null.
 */
package com.torrivex.app.repository.ai

data class AiSource(val url: String, val title: String?)
