/*
 * A plain holder for a panel's title and enabled flag; they default to null and false until set.
 */
package com.garberen.s9edge.mp3music.musicplayer.panelstate;

public class PanelSettings {
    private boolean enabled;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
