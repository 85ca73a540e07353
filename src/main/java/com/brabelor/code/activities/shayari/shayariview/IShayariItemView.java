package com.brabelor.code.activities.shayari.shayariview;

public interface IShayariItemView {

    void setShayariTitle(String strTitle);
    void setShayariArtist(String strArtist);
}
