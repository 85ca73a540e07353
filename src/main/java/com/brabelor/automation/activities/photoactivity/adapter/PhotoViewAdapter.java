/*
 * Pages one zoomable image per downloaded wallpaper for a ViewPager. instantiateItem inflates the
 * page layout named in PhotoEntity and loads the file at the item's W link with Picasso. It then
 * adds the page to the container and returns that same view as the page key. Because of that,
 * isViewFromObject compares by identity and destroyItem removes that view. The page count is the
 * list size.
 */
package com.brabelor.automation.activities.photoactivity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.brabelor.automation.activities.photoactivity.entity.PhotoEntity;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.views.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<WallpapersCls> wallpapersDownloadedList;
    private PhotoEntity photoEntity;

    public PhotoViewAdapter(Context context,
                            ArrayList<WallpapersCls> wallpapersDownloadedList,
                            PhotoEntity photoEntity) {
        this.context = context;
        this.wallpapersDownloadedList = wallpapersDownloadedList;
        this.photoEntity = photoEntity;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null)
            itemView = inflater.inflate(photoEntity.iPhotoItemPagerLayout, container,
                    false);
        else
            itemView = null;

        assert itemView != null;
        // The image view id comes from the entity, like the page layout.
        TouchImageView imgPhoto = (TouchImageView) itemView
                .findViewById(photoEntity.iPhotoThumb);
        // Lets the user zoom up to four times the fitted size.
        imgPhoto.setMaxZoom(4f);
        // Here the W link holds a local file path, because PhotoPresenter copies the download path
        // into both links.
        String filePath = wallpapersDownloadedList.get(position)
                .getStrWLink();
        // Loads from a File rather than a URL, so pages show the stored downloads.
        Picasso.with(context).load(new File(filePath))
                .into(imgPhoto);
        // The page must be added to the container before returning, because destroyItem later
        // removes the same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return wallpapersDownloadedList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        container.removeView((View) object);
    }

}
