/*
 * Moves data from the shared EntityContainer to the view. initSongsListFragmentPagerEntity hands
 * the view the pager entity, or finishes it when none is stored. sortPagerSongsList either splits
 * a song list into two tab lists by tab name and pushes both to the view, or pushes the whole list
 * as the first list only.
 */
package com.brabelor.automation.fragments.pager.presenter;

import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.pager.view.FragmentSongsListPagerView;

import java.util.ArrayList;
import java.util.Arrays;

public class SongsListPagerPresenter {
    /**
     * The singleton is fetched when the presenter is built, and every call reads the entity
     * through it.
     */
    private EntityContainer entityContainer = EntityContainer.getInstance();
    private FragmentSongsListPagerView fragmentSongsListPagerView;

    public SongsListPagerPresenter(FragmentSongsListPagerView fragmentSongsListPagerView) {
        this.fragmentSongsListPagerView = fragmentSongsListPagerView;
    }

    /**
     * Passes on the pager entity; if it is null the activity is finished instead.
     */
    public void initSongsListFragmentPagerEntity() {
        if (entityContainer.getSongsListPagerEntity() != null) {
            fragmentSongsListPagerView.getSongsListEntity(entityContainer.getSongsListPagerEntity());
        } else {
            fragmentSongsListPagerView.finishActivity();
        }
    }

    /**
     * englishHindi equal to 1 selects splitting; any other value passes songsList through
     * unchanged, and the second list is never set.
     */
    public void sortPagerSongsList (int englishHindi, String englishHindiText,ArrayList<AudioCls> songsList) {
        ArrayList<AudioCls> englishList = new ArrayList<>();
        ArrayList<AudioCls> hindiList = new ArrayList<>();
        if (englishHindi == 1) {

            // The text is split on commas without trimming. "English,Hindi" gives [English,
            // Hindi], but "English, Hindi" gives " Hindi", which no tab name equal to "Hindi"
            // would match. At least two names are needed when some song fails the first match.
            ArrayList<String> tabNames = new ArrayList<>(Arrays.asList(englishHindiText.split(",")));

            for (int i =0;i<songsList.size();i++) {
                // Matching ignores case, so a song whose tab is "english" goes to the first list.
                // A song matching neither name is dropped from both lists.
                if (songsList.get(i).getStrTabName().equalsIgnoreCase(tabNames.get(0))){
                    englishList.add(songsList.get(i));
                }else if (songsList.get(i).getStrTabName().equalsIgnoreCase(tabNames.get(1))){
                    hindiList.add(songsList.get(i));
                }
            }

            fragmentSongsListPagerView.setEnglishPagerList(englishList);
            fragmentSongsListPagerView.setHindiPagerList(hindiList);
        }else {
            fragmentSongsListPagerView.setEnglishPagerList(songsList);
        }
    }
}
