package com.torrivex.app.ui.preferences

import android.content.res.Resources

/** The settings search's text lookup: a string resource's text, empty for none (the only form, id 0, is used). */
@Suppress("UNUSED_PARAMETER")
class SettingsSearchScreenTextLambda(private val resources: Resources, classId: Int) : (Int?) -> String {
    override fun invoke(resId: Int?): String = if (resId == null) "" else resources.getString(resId)
}
