/*
 * Saves remote or already open streams as files under the app's folder on external storage, and
 * reports whether such a file already exists. The URL variant takes the file name from the URL,
 * opens the connection itself and writes the response body. The stream variant writes a stream the
 * caller supplies under a name the caller supplies. Both create the folder when it is missing,
 * copy through copyFile in 1 KB chunks and close the input stream afterwards. isFileExists derives
 * the name the same way as the URL download, so both agree on where a file lands.
 */
package com.brabelor.automation.helpers.network;

import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.brabelor.automation.utils.MyLog;
import com.brabelor.mvp.constants.AppConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadHelper {

    Context context;
    final String TAG = "DownloadHelper";
    String strDefaultFolder = "";


    public DownloadHelper(Context context) {
        this.context = context;
        // default folder for the app's files on external storage: /Android/data/<package>/files/
        String mCurrentPackage = context.getApplicationContext().getPackageName();
        strDefaultFolder = Environment.getExternalStorageDirectory() + "/Android/data/" + mCurrentPackage + "/files/";
    }

    public String getStrDefaultFolder() {
        return strDefaultFolder;
    }

    public boolean CopyXmlFileFromServer(String strURL) {
        boolean process = false;
        // The name is the last path segment without its extension; a segment without one is kept whole.
        int iExtension = strURL.lastIndexOf(".") > strURL.lastIndexOf("/") ? strURL.lastIndexOf(".") : strURL.length();
        String filename = strURL.substring(strURL.lastIndexOf("/") + 1, iExtension);
        MyLog.w(TAG, "writing file " + strURL + ":" + filename);

        try {

            URL url = new URL(strURL);

            URLConnection connection = url.openConnection();
            // This sets a process-wide system property, so it also affects other HTTP connections
            // the app makes afterwards.
            System.setProperty("http.keepAlive", "false");
            connection.connect();
            // A file missing on the server is not an SD card fault: nothing is written and no
            // toast is shown.
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                return false;
            }

            InputStream input = connection.getInputStream();


            File SDCardRoot = new File(strDefaultFolder);

            if (!SDCardRoot.exists()) {
                SDCardRoot.mkdirs();
            }

            File file = new File(SDCardRoot + "/" + filename);
            MyLog.d("DOWNOAD HELPER", "to " + file.getPath());
            if (file.exists()) {
                file.delete();
            }
            // The output file is created here. A failure to open it surfaces as
            // FileNotFoundException.
            OutputStream output = new FileOutputStream(file);

            // Both streams are closed even when the copy fails.
            try {
                copyFile(input, output);
                output.flush();
            } finally {
                input.close();
                output.close();
            }
            process = true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any FileNotFoundException is reported as an unavailable SD card, and the toast is
            // built from the stored context.
            Toast toast = Toast.makeText(context, AppConstants.SDCardNotAvailable, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // Other failures, such as a malformed URL or a network error, are only logged and
            // return false.
            e.printStackTrace();
        }
        return process;
    }

    // To process http file save response to file.
    public boolean CopyXmlFileFromServer(String fileName, InputStream input) {
        boolean process = false;
        MyLog.w("writing file", fileName + ":" + fileName);

        try {

            File SDCardRoot = new File(strDefaultFolder);

            if (!SDCardRoot.exists()) {
                SDCardRoot.mkdirs();
            }

            // fileName is used as given, including any extension, unlike the URL variant, which
            // strips it.
            File file = new File(SDCardRoot + "/" + fileName);
            MyLog.d("DOWNOAD HELPER", "to " + file.getPath());
            if (file.exists()) {
            }
            OutputStream output = new FileOutputStream(file);

            // Both streams are closed even when the copy fails.
            try {
                copyFile(input, output);
                output.flush();
            } finally {
                // The caller's input stream is closed here as well, so it is used up and cannot be
                // read again.
                input.close();
                output.close();
            }
            process = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return process;
    }

    private void copyFile(InputStream input, OutputStream output)
            throws IOException {
        // Each pass writes only the bytes actually read, so a short final read is not padded. A
        // read of -1 marks the end of the stream.
        byte[] buffer = new byte[1024];
        int read;

        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    public boolean isFileExists(String strURL) {
        try {
            int iExtension = strURL.lastIndexOf(".") > strURL.lastIndexOf("/") ? strURL.lastIndexOf(".") : strURL.length();
            String filename = strURL.substring(strURL.lastIndexOf("/") + 1, iExtension);
            File SDCardRoot = new File(strDefaultFolder);

            if (!SDCardRoot.exists()) {
                // Checking for a file also creates the folder if it is missing.
                SDCardRoot.mkdirs();
            }

            File file = new File(SDCardRoot + "/" + filename);

            // Only existence is tested, so any file already at that path counts, whatever its
            // content.
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public String convertStreamToString(InputStream is) {
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try {
            // Decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the stream passed in as is.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

}
