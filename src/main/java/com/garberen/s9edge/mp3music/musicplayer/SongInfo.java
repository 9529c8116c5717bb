/*
 * Data holder for one song record as written and read by SongDbHelper: a name, a full name, six
 * integer values and an id. The empty constructor leaves strings null and ints zero for the
 * setters to fill, and the full constructor sets every field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public class SongInfo {
    private String name;
    private String fullName;
    /**
     * The integer fields are package-visible, so classes in this package can also read and write
     * them directly.
     */
    int one;
    int two;
    int three;
    int four;
    int five;
    int six;
    /**
     * id has a getter but no setter, so it is set only through the full constructor or direct
     * field access.
     */
    int id;

    public SongInfo() {
    }

    /**
     * fullName comes after six here, matching the table's column order rather than the field
     * declaration order.
     */
    public SongInfo(String name,
                    int one,
                    int two,
                    int three,
                    int four,
                    int five,
                    int six,
                    String fullName,
                    int id) {

        this.name = name;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
        this.six = six;

        this.fullName = fullName;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    public int getSix() {
        return six;
    }

    public void setSix(int six) {
        this.six = six;
    }
}
