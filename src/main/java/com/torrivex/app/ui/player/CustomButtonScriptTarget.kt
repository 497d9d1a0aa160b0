/*
 * Bundles a script language and file name with two property names, one for a loaded flag and one
 * for a version.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.ui.preferences.CustomButtonScriptLanguage

data class CustomButtonScriptTarget(
    val language: CustomButtonScriptLanguage,
    val fileName: String,
    val loadedFlagProperty: String,
    val versionProperty: String,
)
