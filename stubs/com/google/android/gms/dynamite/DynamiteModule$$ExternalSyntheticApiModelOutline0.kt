// Compat for R8 names: the API-29 calls R8 outlined into a class named after play-services'
// DynamiteModule (no jar holds this name), so older devices never load DelegateLastClassLoader.
package com.google.android.gms.dynamite

import dalvik.system.DelegateLastClassLoader

@Suppress("ClassName")
object `DynamiteModule$$ExternalSyntheticApiModelOutline0` {
    /** Loads the class the API-29 branch uses, before anything is built with it. */
    @JvmStatic
    fun m() {
        DelegateLastClassLoader::class.java
    }

    @JvmStatic
    fun m(parent: ClassLoader, path: String): ClassLoader = DelegateLastClassLoader(path, parent)
}
