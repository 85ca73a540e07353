/*
 * Holds the layout and view ids the caller tune dialog inflates and finds its widgets by.
 */
package com.brabelor.automation.fragments.callertune.entity;

public class CallertuneEntity {

    public int iCallertuneTitle;
    public int iCallertuneLayout;
    public int iCallertuneBtnActivate;
    public int iCallertuneSpinner;
}
