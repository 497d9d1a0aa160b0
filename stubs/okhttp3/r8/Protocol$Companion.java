// Compat for R8 names: R8 merged the companions of the Seerr enums into okhttp3's Protocol.Companion
// (classId 2: MediaStatus, 3: MediaType). Java callers import this class in place of okhttp3's.
package okhttp3.r8;

import com.torrivex.app.domain.seerr.MediaType;

public final class Protocol$Companion {
   public final int classId;

   public Protocol$Companion(int classId) {
      this.classId = classId;
   }

   /** The media type a Seerr `mediaType` string names ("movie" or "tv", any case). */
   public MediaType fromApiString(String value) {
      for (MediaType type : MediaType.values()) {
         if (type.value.equalsIgnoreCase(value)) return type;
      }
      throw new IllegalArgumentException("Unknown media type: " + value);
   }
}
