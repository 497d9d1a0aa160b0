package com.torrivex.app.ui.update

/**
 * Shared click handler: each [classId] runs [action] either only while [isBusy] is set
 * or only while it is not.
 */
internal class UpdateSheetLambda0(
    private val classId: Int,
    private val action: () -> Unit,
    private val isBusy: Boolean
) : () -> Unit {
  public override fun invoke() {
    // Ids 1 and 2 run the action only while isBusy is set; 0, 3 and any other id run it only while
    // it is clear.
    when (this.classId) {
      0 -> {
        if (!this.isBusy) this.action.invoke()
      }
      1 -> {
        if (this.isBusy) this.action.invoke()
      }
      2 -> {
        if (this.isBusy) this.action.invoke()
      }
      3 -> {
        if (!this.isBusy) this.action.invoke()
      }
      else -> {
        if (!this.isBusy) this.action.invoke()
      }
    }
  }
}
