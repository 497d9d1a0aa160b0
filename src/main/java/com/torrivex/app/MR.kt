package com.torrivex.app

import dev.icerock.moko.resources.StringResource

/**
 * The moko-resources object that moko's Gradle plugin generates for the app, written out: each
 * entry wraps the Android string of the same name in res/values/strings.xml.
 */
object MR {
    object strings {
        val downloads: StringResource = StringResource(R.string.downloads)
        val downloads_empty: StringResource = StringResource(R.string.downloads_empty)
        val downloads_remove_and_delete: StringResource = StringResource(R.string.downloads_remove_and_delete)
        val downloads_remove_confirm_message: StringResource = StringResource(R.string.downloads_remove_confirm_message)
        val downloads_remove_confirm_title: StringResource = StringResource(R.string.downloads_remove_confirm_title)
        val downloads_remove_only: StringResource = StringResource(R.string.downloads_remove_only)
    }
}
