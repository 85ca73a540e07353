package com.brabelor.mvp.view;

import android.content.Context;

/**
 * The view side shared by every screen: the screen's own context (the activity, which callers
 * cast it to) and a way to close it.
 */
public interface BaseView {

    Context getAppContext();

    void finishActivity();
}
