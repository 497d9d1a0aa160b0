// Stand-in for FSAF's FileManager (the library is not served here): the Koin singleton the code
// builds from the application context and hands to the subtitle and clip screens.
package com.github.k1rakishou.fsaf

import android.content.Context

class FileManager(val appContext: Context)
