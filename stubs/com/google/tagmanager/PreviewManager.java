// Stand-in for com.google.tagmanager.PreviewManager (Google Tag Manager's preview mode): a()
// gives the shared instance, e() the preview query for debug urls, empty since no container is
// being previewed.
package com.google.tagmanager;

public class PreviewManager {
    private static final PreviewManager instance = new PreviewManager();

    public static PreviewManager a() {
        return instance;
    }

    public String e() {
        return "";
    }
}
