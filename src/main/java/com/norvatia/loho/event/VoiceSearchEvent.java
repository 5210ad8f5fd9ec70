/*
 * Carries a single keyword string in a public field, set by the constructor.
 */
package com.norvatia.loho.event;

public class VoiceSearchEvent {
   public String keyword;

   public VoiceSearchEvent(String keyword) {
      this.keyword = keyword;
   }
}
