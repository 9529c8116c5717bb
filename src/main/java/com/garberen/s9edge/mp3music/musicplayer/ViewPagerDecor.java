/*
 * Empty marker interface that declares no methods.
 */
package com.garberen.s9edge.mp3music.musicplayer;

interface ViewPagerDecor {
}
