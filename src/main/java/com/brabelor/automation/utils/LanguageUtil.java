package com.brabelor.automation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.listeners.IOnLanguageSelect;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.util.ArrayList;

/**
 * <p>
 * Class to set the language user need to set
 * </p>
 * 
 */
public class LanguageUtil {

	private static final String TAG = LanguageUtil.class.getSimpleName();
	/**
	 * This is a lazy singleton with no synchronization, so it should be called only from the main
	 * thread.
	 */
	private static LanguageUtil languageUtil;
	private Context context;
	private ArrayList<Language> appLanguages;
	private BasePreferences basePreferences;
	private DataContainer dataContainer;
	private IOnLanguageSelect iOnLanguageSelect;

	/**
	 * Method to get instance of LanguageUtil class.
	 * 
	 * @return instance of LanguageUtil class.
	 */
	public static LanguageUtil getInstance() {
		// initLanguageUtil must run before any other method, or context, dataContainer and
		// basePreferences stay null.
		if (languageUtil == null) {
			languageUtil = new LanguageUtil();
		}
		return languageUtil;
	}

	/**
	 * Method to initialize LanguageUtil instance.
	 * 
	 * @param context
	 *            {@link Context} reference.
	 */
	public void initLanguageUtil(Context context) {
		this.context = context;
		dataContainer = DataContainer.getInstance();
		basePreferences = new BasePreferences(context);
		if (dataContainer.getAlAppLanguages() != null) {
			appLanguages = dataContainer.getAlAppLanguages();
		}
	}

	/**
	 * This dialog is used to let user choose between the languages in which the
	 * app is available. User selected Language is saved in preferences.
	 */
	public void showLanguageSelectionDialog() {
		// The list is fetched again here because it may have been null when initLanguageUtil ran.
		if (appLanguages == null && dataContainer.getAlAppLanguages() != null)
			appLanguages = dataContainer.getAlAppLanguages();
		// One-element arrays let the anonymous listeners record and read values across callbacks.
		final int[] selectedLangNumber = new int[1];
		// The saved index is captured before the dialog opens, so onDismiss can tell whether the
		// choice changed.
		final int[] prevSaveLang = { getLanguageSavedIndex() };
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select Default Language");
		// The items are the languages' names. An index of -1 means no item is preselected.
		CharSequence[] languageNames = new CharSequence[appLanguages.size()];
		for (int i = 0; i < languageNames.length; i++)
			languageNames[i] = appLanguages.get(i).getName();
		builder.setSingleChoiceItems(
				languageNames,
				getLanguageSavedIndex(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int selected) {
						// The choice is saved before the dismiss, so getLanguageSavedIndex in
						// onDismiss already sees the new language.
						selectedLangNumber[0] = selected;
						saveSelectedLanguage(appLanguages.get(selected)
								.getName());
						dialog.dismiss();
						dialog.cancel();
						// When the same language is picked again, onLanguageSelected runs once
						// here and again in onDismiss.
						iOnLanguageSelect.onLanguageSelected();
					}
				});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				try {
					// Nothing happens on dismiss when no saved language matches the list, for
					// example before any choice is made.
					if (getLanguageSavedIndex() != -1) {
						if (prevSaveLang[0] == selectedLangNumber[0]) {
							// When the choice is unchanged, "No" lets the user stay in the app.
							showExitDialog("Please restart app apply language changed !", "No", context);
							iOnLanguageSelect.onLanguageSelected();
						} else {
							// The negative button gets an empty label here, so only the exit
							// button is shown.
							showExitDialog("Please restart app apply language changed !", "", context);
							Toast.makeText(context,
									"Language changed successfully !",
									Toast.LENGTH_SHORT).show();
							iOnLanguageSelect.onLanguageChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The dialog can only close through a selection.
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * This method will return the index of the language stored in the shared
	 * preferences. If no matching language is stored it will return -1.
	 * 
	 * @return The index of the language.
	 */
	public int getLanguageSavedIndex() {
		// With nothing saved the default is "", which matches no name, so the loop falls through
		// to -1.
		String savedLanguage = basePreferences.getSavedString(
				"SELECTED_LANGUAGE", "");
		int index = 0;
		// The match ignores case and returns the first matching position.
		for (Language language : appLanguages) {
			if (language.getName().equalsIgnoreCase(savedLanguage)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	 * Method to get language name of selected language.
	 * 
	 * @return saved language name, or null if none is saved.
	 */
	public String getLanguageSavedName() {
		// Unlike getLanguageSavedIndex, this returns null rather than "" when nothing is saved.
		return basePreferences.getSavedString("SELECTED_LANGUAGE",
				null);
	}

	/**
	 * Method used to store the selected language name.
	 * 
	 * @param selectedLangName
	 *            name of selected language from the list.
	 */
	private void saveSelectedLanguage(String selectedLangName) {
		basePreferences.saveString("SELECTED_LANGUAGE",
				selectedLangName);
	}

	public void showExitDialog(final String msg, String backMessage, final Context context) {
		ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_DeviceDefault);
		final AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
		// This needs the app label to be a string resource (labelRes).
		builder.setTitle(context.getString(context.getApplicationInfo().labelRes));
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("Yes. Exit", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The process is ended outright, so no lifecycle callbacks run afterwards.
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton(backMessage, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		builder.show();
	}

	/**
	 * This must be set before a language is picked, or onClick and onDismiss will throw.
	 */
	public void setOnLanguageSelection(IOnLanguageSelect iOnLanguageSelect) {
		this.iOnLanguageSelect = iOnLanguageSelect;
	}
}
