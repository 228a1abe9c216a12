/*
 * Only favorite can be changed through the class's methods. The id and the three names have no
 * setters or constructor arguments, so they keep their defaults (0 and null) unless something
 * fills private fields directly.
 */
package com.cyrolor.data.model.bean;

/**
 * One of the names of Allah in three languages, and whether the user marked it as a favourite.
 */
public class MuslimAllahInfo {
    private int id;
    private String arabicName;
    private String englishName;
    private String indonesianName;
    private boolean favorite;

    public int getId() {
        return id;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getIndonesianName() {
        return indonesianName;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
