// Compat for R8 names: the project's code imports the layout opt-in marker from the foundation
// package; the typealias compiles to no class.
@file:Suppress("OPT_IN_MARKER_CAN_ONLY_BE_USED_AS_ANNOTATION_OR_ARGUMENT_IN_OPT_IN")

package androidx.compose.foundation

typealias ExperimentalLayoutApi = androidx.compose.foundation.layout.ExperimentalLayoutApi
