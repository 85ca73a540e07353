package com.brabelor.automation.listeners;

/**
 * Callback used to highlight one list row, identified by its item number.
 */
public interface HighlightListener {

  /**
   * Listener interface for service to highlight the Favourite Item.
   * 
   * @param iSelectedListItem
   *            List item number for which highlight is to be managed.
   */
  void highlightOnListItem(int iSelectedListItem);

}
