package com.brabelor.code.activities.shayari.shayariview;

import android.view.View;

import com.brabelor.automation.entities.network.Lyrics;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

public interface IShayariView extends BaseView {

    void showListOfShayari(ArrayList<Lyrics> shayariList);
    void onShayariItemClick(View view, int position);
}
