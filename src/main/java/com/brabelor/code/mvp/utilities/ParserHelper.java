package com.brabelor.code.mvp.utilities;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.splash.interfaces.CallApi;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

public class ParserHelper {

	private Context context;
	private DownloadHelper downloadHelper;
	private EncryptionJson encryptionHelper;
    private BaseUtilities baseUtilities;
	public ParserHelper(Context context) {
		this.context = context;
		downloadHelper = new DownloadHelper(context);
         baseUtilities = new BaseUtilities(context);
        try {
			encryptionHelper = new EncryptionJson(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses GSON to parse the encrypted language JSON file in the default folder and returns an {@link AudioContainer}
	 * 
	 * @return {@link AudioContainer} object, empty if the file does not exist
	 * @throws Exception
	 *             If reading or decrypting fails
	 */
	public AudioContainer parseLanguageOffline() throws Exception {
		AudioContainer audioContainer = new AudioContainer();

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		String strLanguageJsonName = context.getResources().getString(R.string.language_json_name_in_assets);

		File file = new File(downloadHelper.getStrDefaultFolder() + strLanguageJsonName);
		if (file.exists()) {
			InputStream is = new FileInputStream(file);
			String strJson = convertStreamToString(is);
			audioContainer = gson.fromJson(encryptionHelper.decryptString(strJson), AudioContainer.class);
		}

		return audioContainer;
	}

	 // parse content offline
	private AudioContainer parseContentOffline(String articleJsonName) throws Exception {
		AudioContainer audioContainer = new AudioContainer();

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		File file = new File(downloadHelper.getStrDefaultFolder() + articleJsonName);
		if (file.exists()) {
			InputStream is = new FileInputStream(file);
			String strJson = convertStreamToString(is);
			audioContainer = gson.fromJson(encryptionHelper.decryptString(strJson), AudioContainer.class);
		} else {
			MyLog.e("parseContentOffline : ", "File Not Found");
		}

		return audioContainer;
	}

	// parse version offline
	private AudioContainer parseVersionOffline(String articleJsonName) throws Exception {
		AudioContainer audioContainer = new AudioContainer();

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		File file = new File(downloadHelper.getStrDefaultFolder() + articleJsonName);
		if (file.exists()) {
			InputStream is = new FileInputStream(file);
			String strJson = convertStreamToString(is);
			audioContainer = gson.fromJson(encryptionHelper.decryptString(strJson), AudioContainer.class);
		} else {
			MyLog.e("parseContentOffline : ", "File Not Found");
		}

		return audioContainer;
	}

 // parse articles offline
	public AudioContainer parseOffLineArticleJson(String articleUrl, String articleJsonName) {
		AudioContainer container = null;
		try {
			File file = new File(downloadHelper.getStrDefaultFolder() + articleJsonName);
			if (file.exists()) {
				container = parseContentOffline(articleJsonName);
			} else {
				boolean isSDPresent = Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);

				if (isSDPresent) {
					if (copyFileFromAssets(articleJsonName)) {
						container = parseContentOffline(articleJsonName);
					} else {
						container = parseArticles(articleUrl, articleJsonName);
					}
				} else {

					if (copyFileFromAssetsToInternalStorage(articleJsonName)) {

						container = parseArticleFromInternalMemory(articleJsonName);
					} else {
						container = parseArticles(articleUrl, articleJsonName);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;
	}

	 // parse version offline
	public AudioContainer parseOfflineVersionJson(String articleUrl, String articleJsonName) {
		AudioContainer container = null;
		try {
			File file = new File(downloadHelper.getStrDefaultFolder() + articleJsonName);
			if (file.exists()) {
				container = parseVersionOffline(articleJsonName);
			} else {
				boolean isSDPresent = Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);

				if (isSDPresent) {
					if (copyFileFromAssets(articleJsonName)) {
						container = parseVersionOffline(articleJsonName);
					} else {
						container = parseVersion(articleUrl, articleJsonName);
					}
				} else {

					if (copyFileFromAssetsToInternalStorage(articleJsonName)) {

						container = parseVersionFromInternalMemory(articleJsonName);
					} else {
						container = parseVersion(articleUrl, articleJsonName);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;
	}

	private String convertStreamToString(InputStream is) {
		BufferedReader rd = null;

		StringBuilder sb = new StringBuilder();
		String line;
		try {
			rd = new BufferedReader(new InputStreamReader(is));

			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	private InputStream getStreamFromString(String in){
		ByteArrayInputStream inputStream = null;
		try {
			inputStream = new ByteArrayInputStream(in.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		
		return inputStream;
	
		
	}

	
	/**
	 * Writes the content of the given {@link InputStream} to a file in the default download folder, replacing any existing file
	 * 
	 * @param fileName
	 *            Name of the file to write
	 * @param in
	 *            InputStream to copy the content from
	 */
	private void CopyXmlFileFromServer(String fileName, InputStream in) {

		MyLog.w("writing file", fileName + ":" + fileName);
		try {

			File defaultFolder = new File(new DownloadHelper(context).getStrDefaultFolder());
			if (!defaultFolder.exists()) {
				defaultFolder.mkdirs();
			}
			File outFile = new File(new DownloadHelper(context).getStrDefaultFolder() + "/" + fileName);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			if (outFile.exists())
				outFile.delete();

			OutputStream out = new FileOutputStream(outFile);
			// Both streams are closed even when the copy fails.
			try {
				copyFile(in, out);
				out.flush();
			} finally {
				in.close();
				out.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * Parses the JSON found at {url}.
	 * </p>
	 * <p>
	 * When the network is available the response is downloaded, saved encrypted in the default folder and parsed. Otherwise the
	 * saved file is parsed if it exists.
	 * </p>
	 * 
	 * @param url
	 *            a valid URL.
	 * @param articleJsonName
	 *            file name of the JSON where it gets saved.
	 * @return An {@link AudioContainer} of the parsed JSON, empty if nothing could be parsed.
	 * @throws Exception
	 *             If reading the saved file fails
	 */
	public AudioContainer parseArticles(String url, String articleJsonName) throws Exception {
		AudioContainer audioContainer = new AudioContainer();

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		if (baseUtilities.isOnline()) {

			try {
				URL articleUrl = new URL(url);

				URLConnection con = articleUrl.openConnection();
				System.setProperty("http.keepAlive", "false");
				con.connect();

				InputStream in = con.getInputStream();
				String strJson = convertStreamToString(in);

				// encrypt and copy in download folder
				InputStream encryptStream = getStreamFromString(encryptionHelper
						.encryptString(strJson));

				CopyXmlFileFromServer(articleJsonName, encryptStream);

				audioContainer = gson.fromJson(strJson, AudioContainer.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			File file = new File(downloadHelper.getStrDefaultFolder() + articleJsonName);
			if (file.exists()) {
				InputStream is = new FileInputStream(file);
				String strJson = convertStreamToString(is);
				audioContainer = gson.fromJson(encryptionHelper.decryptString(strJson), AudioContainer.class);
			} else {
				MyLog.e("parseArticles : ", "File Not Found");
			}
		}

		return audioContainer;
	}

	// parse article from internal memory
	private AudioContainer parseArticleFromInternalMemory(String articleJsonName) throws Exception {
		AudioContainer audioContainer = new AudioContainer();

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		File file = new File(context.getFilesDir() + File.separator + articleJsonName);
		if (file.exists()) {
			InputStream is = new FileInputStream(file);
			String strJson = convertStreamToString(is);
			try {
				strJson = encryptionHelper.decryptString(strJson);
			} catch (Exception e) {
				e.printStackTrace();
			}
			audioContainer = gson.fromJson(strJson, AudioContainer.class);
		} else {
			MyLog.e("parseContentOffline : ", "File Not Found");
		}

		return audioContainer;
	}

	// parse version from internal memory
	private AudioContainer parseVersionFromInternalMemory(String articleJsonName) throws Exception {
		AudioContainer audioContainer = new AudioContainer();

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		File file = new File(context.getFilesDir() + File.separator + articleJsonName);
		if (file.exists()) {
			InputStream is = new FileInputStream(file);
			String strJson = convertStreamToString(is);
			try {
				strJson = encryptionHelper.decryptString(strJson);
			} catch (Exception e) {
				e.printStackTrace();
			}
			audioContainer = gson.fromJson(strJson, AudioContainer.class);
		} else {
			MyLog.e("parseContentOffline : ", "File Not Found");
		}

		return audioContainer;
	}

	// parse version
	public AudioContainer parseVersion(String url, String articleJsonName) throws Exception {
		AudioContainer audioContainer = null;

		// set format for date
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("M/d/yy hh:mm a");

		Gson gson = builder.create();

		if (baseUtilities.isOnline()) {

			try {
				URL articleUrl = new URL(url);

				URLConnection con = articleUrl.openConnection();
				System.setProperty("http.keepAlive", "false");
				con.connect();

				InputStream in = con.getInputStream();
				String strJson = convertStreamToString(in);

				audioContainer = gson.fromJson(strJson, AudioContainer.class);

				// encrypt and copy in download folder
				InputStream encryptStream = getStreamFromString(encryptionHelper
						.encryptString(strJson));

				CopyXmlFileFromServer(articleJsonName, encryptStream);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return audioContainer;
	}

	/**
	 * Copies a file from assets, encrypted, into the default download folder
	 * 
	 * @param fileName
	 *            Name of file in assets folder
	 * @return If copy was successful return true else false
	 */
	private boolean copyFileFromAssets(String fileName) {
		MyLog.d("ParserCls", "started copying file from assets");

		AssetManager assetManager = context.getAssets();
		String strFullFilePath = downloadHelper.getStrDefaultFolder() + fileName;

		// make path and folders
		File defaultFolder = new File(downloadHelper.getStrDefaultFolder() + "/");
		if (!defaultFolder.exists()) {
			defaultFolder.mkdirs();
		}

		try {
			File outFile = new File(strFullFilePath);
			InputStream in = assetManager.open(fileName);
			String strJson = convertStreamToString(in);

			// encrypt and copy in download folder
			InputStream encryptStream = in;
			try {
				encryptStream = getStreamFromString(encryptionHelper
						.encryptString(strJson));
			} catch (Exception e) {
				e.printStackTrace();
			}

			OutputStream out = new FileOutputStream(outFile);
			// Both streams are closed even when the copy fails.
			try {
				copyFile(encryptStream, out);
				out.flush();
			} finally {
				encryptStream.close();
				out.close();
			}

			MyLog.d("ParserCls", "success copying file from assets");
			return true;
		} catch (IOException e) {
			MyLog.d("ParserCls", "failure copying file from assets");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Helper Method for {@link #copyFileFromAssets(String)}
	 * 
	 * @param in
	 *            {@link InputStream}
	 * @param out
	 *            {@link OutputStream}
	 * @throws IOException
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Copies a file from assets, encrypted, into internal memory; used when SD-Card is not present
	 * 
	 * @param articleJsonName
	 *            Name of file in assets folder
	 * @return If copy was successful return true else false
	 */
	private boolean copyFileFromAssetsToInternalStorage(String articleJsonName) {

		MyLog.d("TAG", "copyFileFromAssetsToInternalStorage started copying file from assets");
		BufferedWriter bufferedWriter = null;

		try {

			// The asset is opened first, so a missing one leaves no empty file behind.
			String text = convertStreamToString(context.getAssets().open(articleJsonName));
			bufferedWriter = new BufferedWriter(new FileWriter(new File(context.getFilesDir() + File.separator + articleJsonName)));
			try {
				text = encryptionHelper.encryptString(text);
			} catch (Exception e) {
				e.printStackTrace();
			}
			bufferedWriter.write(text);
			bufferedWriter.close();

			FileOutputStream fos = context.openFileOutput(articleJsonName, Context.MODE_PRIVATE);
			fos.write(text.getBytes());
			fos.close();

			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage finished copying file from assets");
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
			return false;
		}
	}

	public void encryptAndSaveJSON(String articleJsonName, String decryptText) {
		try {
			InputStream encryptStream = getStreamFromString(encryptionHelper.encryptString(decryptText));
			CopyFileToSDCard(articleJsonName, encryptStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void CopyFileToSDCard(String fileName, InputStream in) {

		MyLog.w("writing file", fileName + ":" + fileName);
		try {

			File defaultFolder = new File(new DownloadHelper(context).getStrDefaultFolder());
			if (!defaultFolder.exists()) {
				defaultFolder.mkdirs();
			}
			File outFile = new File(new DownloadHelper(context).getStrDefaultFolder() + "/" + fileName);
			MyLog.d("DOWNOAD HELPER", "to " + outFile.getPath());
			if (outFile.exists())
				outFile.delete();

			OutputStream out = new FileOutputStream(outFile);
			// Both streams are closed even when the copy fails.
			try {
				copyFile(in, out);
				out.flush();
			} finally {
				in.close();
				out.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the language JSON from the default folder, or copies it from assets first; if that fails the content API is called
	 * 
	 * @return {@link AudioContainer} object, or null if the API was called or parsing failed
	 */
	public AudioContainer parseOfflineLanguageJson(String languageUrl, String languageJsonName, int updateServer, CallApi callApi) {
		AudioContainer container = null;

		try {
			File file = new File(downloadHelper.getStrDefaultFolder() + languageJsonName);
			if (file.exists()) {
				container = parseContentOffline(languageJsonName);
			} else {

				boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

				if (isSDPresent) {

					if (copyFileFromAssets(languageJsonName)) {
						container = parseContentOffline(languageJsonName);
					} else {

						callApi.callContentApi(languageUrl, updateServer);
					}

				} else {

					if (copyFileFromAssetsToInternalStorage(languageJsonName)) {

						container = parseArticleFromInternalMemory(languageJsonName);
					} else {

						callApi.callContentApi(languageUrl, updateServer);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;

	}

	// parse content offline
	public AudioContainer parseOfflineContentJson(String contentUrl, String contentJsonName, int updateServer, boolean needToRefresh, CallApi callApi) {
		AudioContainer container = null;
		try {
			File file = new File(downloadHelper.getStrDefaultFolder() + contentJsonName);
			if (file.exists()) {
				container = parseContentOffline(contentJsonName);
			} else {
				boolean isSDPresent = Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);

				if (isSDPresent) {
					if (copyFileFromAssets(contentJsonName)) {
						container = parseContentOffline(contentJsonName);
					} else {
						callApi.callContentApi(contentUrl, updateServer, needToRefresh);
					}
				} else {

					if (copyFileFromAssetsToInternalStorage(contentJsonName)) {

						container = parseArticleFromInternalMemory(contentJsonName);
					} else {

						callApi.callContentApi(contentUrl, updateServer, needToRefresh);	
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;

	}

	public AudioContainer parseOfflineVersion(String versionUrl, String versionJsonName, int updateServer, CallApi callApi) {
		AudioContainer container = null;
		try {
			File file = new File(downloadHelper.getStrDefaultFolder() + versionJsonName);
			if (file.exists()) {
				container = parseVersionOffline(versionJsonName);
			} else {
				boolean isSDPresent = Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);

				if (isSDPresent) {
					if (copyFileFromAssets(versionJsonName)) {
						container = parseVersionOffline(versionJsonName);
					} else {
						callApi.callVersionApi(versionUrl, updateServer);
					}
				} else {

					if (copyFileFromAssetsToInternalStorage(versionJsonName)) {

						container = parseVersionFromInternalMemory(versionJsonName);
					} else {

						callApi.callVersionApi(versionUrl, updateServer);	
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return container;
	}

}
