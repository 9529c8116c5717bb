package com.garberen.s9edge.mp3music.musicplayer;

public class TimeHelper{


    public int scale(int pct, int range) {
        int value = (int) ((range/1000) * ((double)pct/100d)) * 1000;
        return value;
    }


}
