// Stand-in for sardine-android (not served here): only the shared DOM builder factory the code
// uses to build WebDAV property elements.
package com.thegrizzlylabs.sardineandroid.util

import javax.xml.parsers.DocumentBuilderFactory

object SardineUtil {
    @JvmField
    val factory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
}
