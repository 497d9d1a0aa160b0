/*
 * The five Navidrome music tabs, each carrying its title text, in the declaration order that
 * ordinal() and values() follow.
 */
package com.torrivex.app.domain.navidrome;

public enum NavidromeMusicTab {
   HOME("Home"),
   TRACKS("Tracks"),
   ALBUMS("Albums"),
   ARTISTS("Artists"),
   PLAYLISTS("Playlists");

   public final String title;

   private NavidromeMusicTab(String title) {
      this.title = title;
   }
}
