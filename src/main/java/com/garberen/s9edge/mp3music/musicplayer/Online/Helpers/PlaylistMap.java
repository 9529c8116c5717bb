/*
 * Holds a fixed map from region keys, from "india" through "usa-uk" and "others", to playlist ID
 * strings. All entries are put once in the package-private constructor, and YoutubeUtils exposes
 * one instance as playlistIds.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Helpers;

import java.util.HashMap;

final class PlaylistMap extends HashMap<String, String> {

    PlaylistMap() {
        put("india", "PLFgquLnL59alF0GjxEs0V_XFCe7LM3ReH");
        put("spain", "PLFgquLnL59anUbTCum31nHshzm-3pAMP-");
        put("brazil", "PLFgquLnL59amgHJoypBNANk_038__LaXM");
        put("russia", "PLFgquLnL59an-oQxF1-GKCJ-0eWXYkOoH");
        put("indonesia", "PLFgquLnL59alQ4PrI-9tZyl0Z8Bqp-RE7");
        put("usa-uk", "PLFgquLnL59amEA53mO3KiIJRSNAzO-PRZ");
        put("others", "PLFgquLnL59alcyTM2lkWJU34KtfPXQDaX");
    }
}
