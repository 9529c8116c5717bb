/*
 * Declares an empty package-private class with no members.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class Placeholder {
}
