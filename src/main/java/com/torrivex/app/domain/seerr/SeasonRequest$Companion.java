/*
 * Returns the single shared serializer for SeasonRequest through the companion.
 */
package com.torrivex.app.domain.seerr;

import kotlinx.serialization.KSerializer;

public final class SeasonRequest$Companion {
   public final KSerializer serializer() {
      return SeasonRequest$$serializer.INSTANCE;
   }
}
