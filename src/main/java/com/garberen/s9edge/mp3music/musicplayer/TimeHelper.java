/*
 * Scales a range by a percentage, rounded down to whole thousands: scale(50, 125500) gives 62000.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public class TimeHelper{


    public int scale(int pct, int range) {
        return (int) ((range/1000) * ((double)pct/100d)) * 1000;
    }


}
