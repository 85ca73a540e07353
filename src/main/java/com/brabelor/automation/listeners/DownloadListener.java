package com.brabelor.automation.listeners;

import com.brabelor.dm.Downloader;

/**
 * Interface between music detail screen and the download manager application.
 * Interface is responsible for communication between music detail screen and
 * the download manager App.
 * 
 */
public interface DownloadListener {

	/**
	 * Listener method called when download status changes.
	 * 
	 * @param iStatus
	 *            the new status, one among the statuses defined in
	 *            {@link com.brabelor.dm.Downloader }
	 * @param message
	 *            status message.
	 * @param strContentPath
	 *            content path of download item.
	 */
	void onDownloadStatusChanged(Downloader.DownloadStatus iStatus,
			String message, String strContentPath);

	/**
	 * Listener method called when download progress changes.
	 * 
	 * @param strContentUrl
	 *            : content url of content.
	 * @param iProgress
	 *            : Integer value stating the progress from the download.
	 */
	void onItemDownloadProgressChanged(String strContentUrl, int iProgress);

	/**
	 * Listener method called when download item successfully added to download
	 * list.
	 * 
	 * @param strMessage
	 *            message.
	 * @param iTransactionId
	 *            Integer value represented by the Transaction ID.
	 */
	void onDownloadAddedToList(String strMessage, int iTransactionId);

}
