/*
 * Builds the list of finished wallpaper downloads and hands it to the view. It walks the wallpaper
 * library in the DataContainer singleton and asks the DownloadManager for each item's status. For
 * each completed item with a known file path, it makes a new WallpapersCls whose two links both
 * hold that path. A non-empty list goes to setPhotoListAdapter; an empty one shows a snackbar
 * instead.
 */
package com.brabelor.automation.activities.photoactivity.photopresenter;

import com.brabelor.automation.activities.photoactivity.photoconstants.PhotoConstants;
import com.brabelor.automation.activities.photoactivity.photoview.PhotoView;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class PhotoPresenter {
    private PhotoView photoView;
    private BaseUtilities baseUtilities;
    private DataContainer dataContainer;

    public PhotoPresenter(PhotoView photoView) {
        this.photoView = photoView;
        // Needs the view's context at construction, so the view must have it ready before this
        // presenter is built.
        baseUtilities = new BaseUtilities(photoView.getAppContext());
        dataContainer = DataContainer.getInstance();
    }

    private ArrayList<WallpapersCls> getDownloadedWallpapersList(DownloadManager downloadManager) {
        ArrayList<WallpapersCls> wallpaperDownloadedList = new ArrayList<>();
        ArrayList<WallpapersCls> wallpaperList = dataContainer.getAlWallpaperLib();
        for (WallpapersCls wallpapers : wallpaperList) {

            // Only COMPLETE counts, so items still downloading or in any other state are left out.
            if (downloadManager.getStatus(wallpapers.getStrWLink()) == DownloadManager.Status.COMPLETE)
            {
                String filePath = downloadManager.getFilePath(wallpapers.getStrWLink());
                if (filePath != null)
                {
                    // A new object is built, so the library items keep their original links while
                    // the adapter gets a path it can load from disk.
                    WallpapersCls walls = new WallpapersCls();
                    walls.setStrTLink(filePath);
                    walls.setStrWLink(filePath);
                    wallpaperDownloadedList.add(walls);
                }
            }
        }
        return wallpaperDownloadedList;
    }

    public void setDownloadedWallpapers(DownloadManager downloadManager) {
        // Example: three library items with one complete download and a path give size 1 and the
        // pager is filled; zero matches give the snackbar.
        if(getDownloadedWallpapersList(downloadManager).size()>0)
        {
            photoView.setPhotoListAdapter(getDownloadedWallpapersList(downloadManager));
        }else {
            baseUtilities.showSnackBar(PhotoConstants.DOWNLOADED_WALLPAPERS_LIST_EMPTY);
        }

    }
}
