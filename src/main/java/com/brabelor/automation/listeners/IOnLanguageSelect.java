/*
 * Callbacks signalling that a language was picked or changed.
 */
package com.brabelor.automation.listeners;

public interface IOnLanguageSelect {

  public void onLanguageChanged();

  public void onLanguageSelected();

}
