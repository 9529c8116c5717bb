/*
 * Contract for returning a section title string for a given list position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public interface SectionTitleProvider {

    String getSectionName(int position);
}
