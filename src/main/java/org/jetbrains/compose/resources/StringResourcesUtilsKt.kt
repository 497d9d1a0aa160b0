/*
 * Defines a cache object and a regex that matches positional placeholders such as %1$s, capturing
 * the digits.
 */
package org.jetbrains.compose.resources

import java.util.regex.Pattern

import org.jsoup.parser.TokenData

internal val stringItemsCache = TokenData(7)

private val argsSubstitutionPattern = Pattern.compile("%(\\d+)\\$[ds]")
