package com.brabelor.code.activities.shayari.shayaripresenter;

import com.brabelor.automation.entities.network.Lyrics;
import com.brabelor.code.activities.shayari.adapter.ShayariListAdapter;
import com.brabelor.code.activities.shayari.shayariview.IShayariView;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

import static com.brabelor.code.activities.shayari.constants.ShayariConstants.LIST_NOT_AVAILABLE;

public class ShayariPresenter {

    private IShayariView mShayariView;
    private ArrayList<Lyrics> alShayariList;
    private BaseUtilities baseUtilities;

    public ShayariPresenter(IShayariView mShayariView) {
        this.mShayariView = mShayariView;
        baseUtilities = new BaseUtilities(mShayariView.getAppContext());
    }

    /**
     * Method is used to get list of shayari belongs to a category
     * @param strCategory : Category name
     * @param lyricsList : All lyrics list
     */
    public void getListOfShayariFromCategory(String strCategory, ArrayList<Lyrics> lyricsList) {
        alShayariList = new ArrayList<>();
        for (int i = 0; i <lyricsList.size() ; i++) {
            if(lyricsList.get(i).getStrCategory().equalsIgnoreCase(strCategory)){
                alShayariList.add(lyricsList.get(i));
            }
        }
        if(alShayariList.size()>0){
            mShayariView.showListOfShayari(alShayariList);
        }else{
            baseUtilities.showSnackBar(LIST_NOT_AVAILABLE);
            mShayariView.finishActivity();
        }
    }

    /**
     * Method is used to get list of shayari
     */
    public ArrayList<Lyrics> getListOfShayari(){
        return alShayariList;
    }

    /**
     * Method is used to display data at particular position
     * @param position : Shayari row position
     * @param holder : Shayari row holder
     */
    public void onBindShayariRowViewAtPosition(int position, ShayariListAdapter.ViewHolder holder) {
        Lyrics mLyrics =  alShayariList.get(position);
        holder.setShayariTitle(mLyrics.getTitle());
        holder.setShayariArtist(mLyrics.getStrArtist());
    }
}
