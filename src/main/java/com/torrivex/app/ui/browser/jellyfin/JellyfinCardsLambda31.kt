package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem

// Click callback that hands the item to the action; the last variant allows a missing action.
class JellyfinCardsLambda31(
   val action: ((JellyfinItem) -> Unit)?,
   val item: JellyfinItem,
   val id: Int,
) : () -> Any {

   /**
    * Variants 0 to 3 require a non-null action and throw NullPointerException without one; the
    * last variant does nothing when it is null.
    */
   override fun invoke(): Any {
      when (id) {
         0 -> {
            action!!.invoke(item)
            return Unit
         }
         1 -> {
            action!!.invoke(item)
            return Unit
         }
         2 -> {
            action!!.invoke(item)
            return Unit
         }
         3 -> {
            action!!.invoke(item)
            return Unit
         }
         else -> {
            if (action != null) {
               action.invoke(item)
            }
            return Unit
         }
      }
   }
}
