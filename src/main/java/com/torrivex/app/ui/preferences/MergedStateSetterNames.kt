// The other names under which the code builds the two merged state setters of this package.
@file:JvmName("MergedStateSetterNames")
@file:Suppress("FunctionName", "UNCHECKED_CAST")

package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

/**
 * Both LibraryInsights names, and the backticked one further down, build the same
 * LibraryInsightsStateSetter with classId passed through. The cast to MutableState<Any?> is
 * unchecked, so the state's real value type is not verified here.
 */
fun LibraryInsightsScreenLambda7(state: MutableState<*>, classId: Int) =
    LibraryInsightsStateSetter(state as MutableState<Any?>, classId)

fun LibraryInsightsLambda7(state: MutableState<*>, classId: Int) =
    LibraryInsightsStateSetter(state as MutableState<Any?>, classId)

/**
 * These four names all forward to CustomButtonScreenKtExternalSyntheticLambda8, with caseId passed
 * through unchanged.
 */
fun CustomButtonScreenKtLambda8(state: MutableState<*>, caseId: Int) =
    CustomButtonScreenKtExternalSyntheticLambda8(state as MutableState<Any?>, caseId)

fun CustomButtonScreenKtLambda(state: MutableState<*>, caseId: Int) =
    CustomButtonScreenKtExternalSyntheticLambda8(state as MutableState<Any?>, caseId)

fun CustomButtonScreenLambda8(state: MutableState<*>, caseId: Int) =
    CustomButtonScreenKtExternalSyntheticLambda8(state as MutableState<Any?>, caseId)

fun `CustomButtonScreenKt$$ExternalSyntheticLambda8`(state: MutableState<*>, caseId: Int) =
    CustomButtonScreenKtExternalSyntheticLambda8(state as MutableState<Any?>, caseId)

fun `LibraryInsightsScreen$$ExternalSyntheticLambda7`(state: MutableState<*>, classId: Int) =
    LibraryInsightsStateSetter(state as MutableState<Any?>, classId)

/**
 * Unlike the others, this name passes the star-projected state on without a cast, to
 * CustomButtonScreenLambda5.
 */
fun `CustomButtonScreen$$ExternalSyntheticLambda5`(state: MutableState<*>, classId: Int) =
    CustomButtonScreenLambda5(state, classId)
