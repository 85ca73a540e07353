/*
 * Keeps the app's content lists (audio, more-apps entries, wallpapers, videos, categories,
 * subcategories, lyrics, home items and languages) in one lazily created shared instance. Each
 * getter returns the stored list itself, so changes a caller makes to it are seen by every other
 * user of the container. Each setter swaps in a new list reference.
 */
package com.brabelor.automation.basecontainer;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.entities.network.Lyrics;
import com.brabelor.automation.entities.network.MoreAppsCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.entities.network.WallpapersCls;

import java.util.ArrayList;

public class DataContainer {
    /**
     * Created by the first getInstance call; nothing in this class ever clears it.
     */
    private static DataContainer dataContainer = null;
    /**
     * Every list starts empty rather than null, so getters return a usable list until a setter
     * stores null.
     */
    private ArrayList<AudioCls> alAudioLib = new ArrayList<>();
    private ArrayList<MoreAppsCls> alMoreAppsLib = new ArrayList<>();
    private ArrayList<WallpapersCls> alWallpaperLib = new ArrayList<>();
    private ArrayList<VideoCls> alVideoLib = new ArrayList<>();
    /**
     * Categories and subcategories share the CategoryModelClass type but are kept in separate
     * lists.
     */
    private ArrayList<CategoryModelClass> alCategories = new ArrayList<>();
    private ArrayList<CategoryModelClass> alSubCategories = new ArrayList<>();
    private ArrayList<Lyrics> alLyrics = new ArrayList<>();
    private ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();
    private ArrayList<Language> alAppLanguages = new ArrayList<>();



    /**
     * Assigns the static field on the first call; every later call returns that same object.
     */
    public static DataContainer getInstance() {
        if (dataContainer == null) {
            dataContainer = new DataContainer();
        }
        return dataContainer;
    }

    public ArrayList<AudioCls> getAlAudioLib() {
        return alAudioLib;
    }

    /**
     * Replaces the reference rather than copying elements, so later changes to the passed list
     * show up here too.
     */
    public void setAlAudioLib(ArrayList<AudioCls> alAudioLib) {
        this.alAudioLib = alAudioLib;
    }

    public ArrayList<MoreAppsCls> getAlMoreAppsLib() {
        return alMoreAppsLib;
    }

    /**
     * The same replace-by-reference rule holds for every setter below.
     */
    public void setAlMoreAppsLib(ArrayList<MoreAppsCls> alMoreAppsLib) {
        this.alMoreAppsLib = alMoreAppsLib;
    }

    public ArrayList<WallpapersCls> getAlWallpaperLib() {
        return alWallpaperLib;
    }

    public void setAlWallpaperLib(ArrayList<WallpapersCls> alWallpaperLib) {
        this.alWallpaperLib = alWallpaperLib;
    }

    public ArrayList<VideoCls> getAlVideoLib() {
        return alVideoLib;
    }

    public void setAlVideoLib(ArrayList<VideoCls> alVideoLib) {
        this.alVideoLib = alVideoLib;
    }

    public ArrayList<CategoryModelClass> getAlCategories() {
        return alCategories;
    }

    public void setAlCategories(ArrayList<CategoryModelClass> alCategories) {
        this.alCategories = alCategories;
    }

    public ArrayList<CategoryModelClass> getAlSubCategories() {
        return alSubCategories;
    }

    public void setAlSubCategories(ArrayList<CategoryModelClass> alSubCategories) {
        this.alSubCategories = alSubCategories;
    }

    public ArrayList<Lyrics> getAlLyrics() {
        return alLyrics;
    }

    public void setAlLyrics(ArrayList<Lyrics> alLyrics) {
        this.alLyrics = alLyrics;
    }

    public ArrayList<HomeItemCls> getAlHomeItems() {
        return alHomeItems;
    }

    public void setAlHomeItems(ArrayList<HomeItemCls> alHomeItems) {
        this.alHomeItems = alHomeItems;
    }

    public ArrayList<Language> getAlAppLanguages() {
        return alAppLanguages;
    }

    public void setAlAppLanguages(ArrayList<Language> alAppLanguages) {
        this.alAppLanguages = alAppLanguages;
    }
}
