package com.brabelor.code.activities.splash.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The "UpdateMessage" block of the version document.
 */
public class UpdateMessage {

	@SerializedName("title")
	private String strTitle;

	@SerializedName("message")
	private String strMessage;

	public String getStrTitle() {
		return strTitle;
	}

	public String getStrMessage() {
		return strMessage;
	}
}
