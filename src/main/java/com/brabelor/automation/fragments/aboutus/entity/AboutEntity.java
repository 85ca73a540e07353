/*
 * Data holder for the About screen: layout and view resource ids, the HTML about text, and the two
 * logo URLs.
 */
package com.brabelor.automation.fragments.aboutus.entity;

public class AboutEntity {
    public int iAboutUsLayout;
    public int iIVClient;
    public int iIVBrabelor;
    public int iTVAboutUs;
    public int iTVFeedback;
    public String strAboutUs;
    public String strClientUrl;
    public String strBrabelorUrl;
}
