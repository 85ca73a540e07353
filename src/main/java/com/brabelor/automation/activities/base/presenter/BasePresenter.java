/*
 * Connects the base activity view to the shared EntityContainer. It hands the stored BaseEntity to
 * the view, or finishes the activity when none exists, and builds the fragment to show from a
 * requested class. Each presenter owns one InterstitialAd created with the same view, and
 * showInterstitialAd only forwards to its setupAdMob.
 */
package com.brabelor.automation.activities.base.presenter;

import android.os.Bundle;

import com.brabelor.automation.activities.base.view.BaseActivityView;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.fragments.aboutus.fragment.FragmentAboutUs;
import com.brabelor.automation.fragments.downloaded.fragment.FragmentDownloaded;
import com.brabelor.automation.fragments.favourite.fragment.FragmentFavourite;
import com.brabelor.automation.fragments.pager.fragment.SongListPagerFragment;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.fragments.video.fragment.FragmentVideoList;
import com.brabelor.automation.fragments.wallpaper.fragment.FragmentWallpaper;
import com.brabelor.automation.views.InterstitialAd;

public class BasePresenter {

    private BaseActivityView baseActivityView;
    private EntityContainer entityContainer;
    private InterstitialAd interstitialAd;
    /**
     * Public, static and mutable, so every presenter shares this one value.
     */
    public static int iNotificationID = 888;

    /**
     * The container is fetched once here and reused by getBaseEntity.
     */
    public BasePresenter(BaseActivityView baseActivityView) {
        entityContainer = EntityContainer.getInstance();
        this.baseActivityView = baseActivityView;
        interstitialAd = new InterstitialAd(baseActivityView);
    }

    /**
     * Despite its name this returns nothing; the result reaches the view through callbacks. A
     * missing entity ends the activity instead of leaving the view to run without its resource
     * ids.
     */
    public void getBaseEntity() {
        if(entityContainer.getBaseEntity()!=null)
        {
            baseActivityView.setBaseEntity(entityContainer.getBaseEntity());
        }
        else {
            baseActivityView.finishActivity();
        }

    }

    public void showInterstitialAd() {
        interstitialAd.setupAdMob();
    }

    /**
     * The class is matched by identity with ==, so a subclass of a listed fragment falls through
     * to finishActivity. A new fragment is created on every call. FragmentAboutUs and
     * FragmentFavourite are built without the bundle, and the others receive it as arguments. For
     * example, passing FragmentVideoList.class replaces the current fragment with a new
     * FragmentVideoList that carries the bundle under the given name.
     */
    public void settingCurrentFragment(Class<?> fragmentClass, String fragmentName, Bundle bundle) {
        if (fragmentClass == FragmentSongsList.class) {
            FragmentSongsList fragmentSongsList=new FragmentSongsList();
            fragmentSongsList.setArguments(bundle);
            baseActivityView.replaceFragment(fragmentSongsList, fragmentName);
        } else if (fragmentClass == SongListPagerFragment.class) {
            SongListPagerFragment songListPagerFragment=new SongListPagerFragment();
            songListPagerFragment.setArguments(bundle);
            baseActivityView.replaceFragment(songListPagerFragment, fragmentName);
        } else if (fragmentClass == FragmentVideoList.class) {
            FragmentVideoList fragmentVideoList=new FragmentVideoList();
            fragmentVideoList.setArguments(bundle);
            baseActivityView.replaceFragment(fragmentVideoList, fragmentName);
        } else if (fragmentClass == FragmentWallpaper.class) {
            FragmentWallpaper fragmentWallpaper=new FragmentWallpaper();
            fragmentWallpaper.setArguments(bundle);
            baseActivityView.replaceFragment(fragmentWallpaper, fragmentName);
        }else if (fragmentClass == FragmentAboutUs.class) {
            baseActivityView.replaceFragment(new FragmentAboutUs(), fragmentName);
        }else if (fragmentClass == FragmentFavourite.class) {
            baseActivityView.replaceFragment(new FragmentFavourite(), fragmentName);
        } else if (fragmentClass == FragmentDownloaded.class) {
            FragmentDownloaded fragmentDownloaded=new FragmentDownloaded();
            fragmentDownloaded.setArguments(bundle);
            baseActivityView.replaceFragment(fragmentDownloaded, fragmentName);
        } else {
            baseActivityView.finishActivity();
        }
    }
}
