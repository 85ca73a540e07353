/*
 * Two string constants shared by the pager code as implicit static final interface fields.
 */
package com.brabelor.automation.fragments.pager.constants;

public interface IPagerConstants {
    String PAGE_SELECTED = "Page Selected";
    String RESTART_APP = ".RESTART_APP";
}
