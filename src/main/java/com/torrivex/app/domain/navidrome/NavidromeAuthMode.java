/*
 * Two ways a Navidrome login can be made: with credentials or with a token.
 */
package com.torrivex.app.domain.navidrome;

public enum NavidromeAuthMode {
   CREDENTIALS,
   TOKEN
}
