/*
 * Reads the list index stored in the fragment's arguments under "POSITION" and looks up that home
 * item in the shared DataContainer singleton. It then hands the item's wallpapers to the view, or
 * shows a snackbar when the list is empty.
 */
package com.brabelor.automation.fragments.wallpaper.presenter;

import android.os.Bundle;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.wallpaper.fragment.FragmentWallpaper;
import com.brabelor.automation.fragments.wallpaper.view.IFragmentWallpaperView;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class FragmentWallpaperPresenter {

    private IFragmentWallpaperView wallpaperView;
    private BaseUtilities utilities;

    public FragmentWallpaperPresenter(IFragmentWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
        utilities = new BaseUtilities(wallpaperView.getAppContext());
    }
    public void getWallPaperList() {
        // The view must be a FragmentWallpaper, or this cast throws ClassCastException. If there
        // are no arguments, the key is missing or the position is -1, the view is left untouched.
        Bundle bundle = ((FragmentWallpaper) wallpaperView).getArguments();
        if (bundle != null) {
            if (bundle.containsKey("POSITION")) {
                int position = bundle.getInt("POSITION");
                if (position != -1) {
                    // The position is used directly as an index into the home items, so it must
                    // fall inside that list.
                    ArrayList<WallpapersCls> alWallpaper = DataContainer.getInstance().getAlHomeItems().get(position).getAlWallpaper();
                    if (alWallpaper.size() > 0) {
                        wallpaperView.setWallpaperList(alWallpaper);
                    } else {
                        utilities.showSnackBar("Wallpaper list not available");
                    }
                }
            }
        }
    }
}
