package com.brabelor.automation.entities.network;

import com.google.gson.annotations.SerializedName;

/**
 * One language of the language document ("AppLanguages"): its name, as shown and saved, and the
 * title that the language item of the navigation list shows.
 */
public class Language {

    @SerializedName("Name")
    String strName;

    @SerializedName("LangTitle")
    String strLangTitle;

    public String getName() {
        return strName;
    }

    public String getLangTitle() {
        return strLangTitle;
    }
}
