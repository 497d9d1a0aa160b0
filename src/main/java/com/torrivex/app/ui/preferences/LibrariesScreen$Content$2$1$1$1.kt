package com.torrivex.app.ui.preferences

import kotlin.jvm.internal.PropertyReference1Impl

/** The libraries list's row key: the library's name (`OpenSourceLibrary::name`, the key the licence list uses). */
class `LibrariesScreen$Content$2$1$1$1` private constructor() : PropertyReference1Impl(OpenSourceLibrary::class, "name", "getName()Ljava/lang/String;") {
    override fun get(receiver: Any?): Any? = (receiver as OpenSourceLibrary).name

    companion object {
        @JvmField val INSTANCE = `LibrariesScreen$Content$2$1$1$1`()
    }
}
