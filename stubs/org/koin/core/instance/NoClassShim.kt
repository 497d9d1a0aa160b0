// Compat for R8 names: the name Kotlin callers import (as NoClass) for r8/NoClass.kt, Compose UI's
// painterResource that R8 merged into Koin's NoClass.
@file:JvmName("NoClassShimFile")

package org.koin.core.instance

typealias NoClassShim = org.koin.core.instance.r8.NoClass
