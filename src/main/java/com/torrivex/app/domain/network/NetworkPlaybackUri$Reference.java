/*
 * Value pair naming a path on one network connection, identified by connectionId, with equality
 * and hashing over both parts.
 */
package com.torrivex.app.domain.network;

public final class NetworkPlaybackUri$Reference {
   public final String path;
   public final long connectionId;

   public NetworkPlaybackUri$Reference(long connectionId, String path) {
      this.connectionId = connectionId;
      this.path = path;
   }

   public boolean equals(Object obj) {
      if (this != obj) {
         if (!(obj instanceof NetworkPlaybackUri$Reference)) {
            return false;
         }

         NetworkPlaybackUri$Reference other = (NetworkPlaybackUri$Reference)obj;
         if (this.connectionId != other.connectionId) {
            return false;
         }

         // path must not be null, because equals, hashCode and this comparison call its methods
         // directly.
         if (!this.path.equals(other.path)) {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      // The hash is the path hash plus the connectionId hash times 31, so ids 1 and 2 with the
      // same path differ by 31 in hash.
      return this.path.hashCode() + Long.hashCode(this.connectionId) * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Reference(connectionId=");
      builder.append(this.connectionId);
      builder.append(", path=");
      builder.append(this.path);
      builder.append(")");
      return builder.toString();
   }
}
