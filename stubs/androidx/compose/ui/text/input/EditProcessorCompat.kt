package androidx.compose.ui.text.input

/** R8 name of the processor's current value (EditProcessor.toTextFieldValue()). */
val EditProcessor.values: TextFieldValue get() = toTextFieldValue()
