package com.brabelor.aescodec.utility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brabelor.aescodec.constants.CodecConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for the codec: read and write byte arrays, and manage one temp file under
 * filesDir/temp.
 */
public class CodecFileUtils {
    private String TAG = CodecConstants.TAG_ENCRYPTION_FILE_UTILS;

    /**
     * @return true once every byte is written; the stream is closed either way
     */
    public boolean saveFile(byte[] bytes, String path) {
        try {
            File outputFile = new File(path);
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            try {
                bufferedOutputStream.write(bytes);
                bufferedOutputStream.flush();
            } finally {
                outputStream.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public byte[] readFile(String path) {

        byte[] byteArray = null;
        File fl = new File(path);

        // The cast to int wraps for files of 2 GB or more and gives a wrong length.
        int len = (int) fl.length();

        // Compares against the current heap size, not free memory; if the file is smaller it is
        // read into one array of that exact length.
        if (getHeapSizeInBytes() > len) {
            byteArray = new byte[len];

            try {
                BufferedInputStream bin = new BufferedInputStream(new FileInputStream(fl));

                try {
                    // One read call may return fewer bytes than len, so reading goes on until the
                    // array is full.
                    int i = 0, read;
                    while (i < len && (read = bin.read(byteArray, i, len - i)) != -1) {
                        i += read;
                    }
                    Log.d(TAG, "readFile: " + i);
                } catch (IOException e) {
                    e.printStackTrace();
                    byteArray = null;
                } finally {
                    bin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                byteArray = null;
            }
        } else {
            try {
                // Used for larger files; it still builds the whole content in memory.
                byteArray = readAndClose(new BufferedInputStream(new FileInputStream(new File(path))));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return byteArray;

    }

    private byte[] readAndClose(InputStream originalInput) throws IOException {
        int read;
        int lastRead = 0;

        // A quarter of the current heap, for example 64 MB of heap gives a 16 MB buffer. The
        // ByteArrayOutputStream then copies it again when growing and in toByteArray.
        byte[] buffer = new byte[getHeapSizeInBytes() / 4];
        ByteArrayOutputStream output;
        try {
            output = new ByteArrayOutputStream(buffer.length);
            // Loops until read returns -1; a read of 0 writes nothing and keeps going.
            while (lastRead != -1) {
                read = originalInput.read(buffer);
                if (read > 0) {
                    output.write(buffer, 0, read);
                }
                lastRead = read;
            }
        } finally {
            originalInput.close();
        }
        return output.toByteArray();
    }

    private File createTempFile(Context context, byte[] fileContent, String fileExtension) throws IOException {
        File tempFileDirectory = new File(context.getFilesDir().getPath() + File.separator + CodecConstants.TEMP_DIR);
        if (!tempFileDirectory.exists()) {
            boolean mkdir = tempFileDirectory.mkdir();
            Log.d(TAG, "createTempFile: " + mkdir);
        }

        // The name is always temp plus the extension, so each call replaces the file from the last
        // one with the same extension.
        File file = new File(tempFileDirectory + File.separator + CodecConstants.TEMP_FILE_NAME + fileExtension);
        if (file.exists()) {
            boolean delete = file.delete();
            Log.d(TAG, "createTempFile: " + delete);
        }
        // Opening the stream creates an empty file before the space check; if space is short, the
        // file is left empty and null is returned.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            if (getFreeSizeInMB(context) >= getFileSize(fileContent)) {
                fos.write(fileContent);
            } else {
                Toast.makeText(context, CodecConstants.MORE_SPACE_REQUIRED + getFileSize(fileContent) + "MB", Toast.LENGTH_SHORT)
                        .show();
                return null;
            }
        } finally {
            fos.close();
        }
        return file;
    }

    /**
     * Create temporary file from source file
     *
     * @param context    application context
     * @param sourcePath source path of source file
     * @param fileExtension file extension
     * @return file path
     */
    public String createTempFile(Context context, String sourcePath, String fileExtension) {
        // Unlike the byte-array version, this only returns a path and writes nothing; it returns
        // null when free space is smaller than the source file.
        File tempFileDirectory = new File(context.getFilesDir().getPath() + File.separator + CodecConstants.TEMP_DIR);
        String path = null;
        if (!tempFileDirectory.exists()) {
            boolean mkdir = tempFileDirectory.mkdir();
            Log.d(TAG, "createTempFile: " + mkdir);
        }

        File file = new File(tempFileDirectory + File.separator + CodecConstants.TEMP_FILE_NAME + fileExtension);
        if (file.exists()) {
            boolean delete = file.delete();
            Log.d(TAG, "createTempFile: " + delete);
        }
        // Both sides are in MB, for example 3,145,728 bytes gives 3.0.
        if (getFreeSizeInMB(context) >= getFileSize(new File(sourcePath))) {
            path = file.getAbsolutePath();
        } else {
            Toast.makeText(context, CodecConstants.MORE_SPACE_REQUIRED + getFileSize(new File(sourcePath)) + "MB", Toast.LENGTH_SHORT)
                    .show();
        }
        return path;
    }

    /**
     * To delete folder and the files directly inside it
     *
     * @param file
     */
    public void deleteFolderWithFiles(File file) {
        if (file.isDirectory()) {
            // listFiles returns null if the directory cannot be read, which throws here.
            // Subfolders are not removed, so a folder that still holds one will not be deleted
            // either.
            for (File child : file.listFiles()) {
                boolean delete = child.delete();
                Log.d(TAG, "deleteFolderWithFiles: " + delete);
            }
        }
        boolean delete = file.delete();
        Log.d(TAG, "deleteFolderWithFiles: " + delete);
    }

    public void deleteTempFolder(Context context) {
        File tempFileDirectory = new File(context.getFilesDir().getPath() + File.separator + CodecConstants.TEMP_DIR);
        if (tempFileDirectory.exists()) {
            // Removes only the files inside temp and leaves the folder itself.
            for (File child : tempFileDirectory.listFiles()) {
                boolean delete = child.delete();
                Log.d(TAG, "deleteTempFolder: " + delete);

            }
        }
    }

    /**
     * Returns decrypted file descriptor or path as per user
     *
     * @param context            app context
     * @param isFileDescriptor   set true of file descriptor need and false for path
     * @param fileContent        decrypted content array
     * @param fileExtension      file extension
     * @param <T>                type of return value
     * @return file descriptor/ path
     * @throws IOException if file I/O will fail
     */
    public <T> T getDecodeFile(Context context,
                                      boolean isFileDescriptor,
                                      byte[] fileContent,
                                      String fileExtension)
            throws IOException {
        //create temp file
        File file = createTempFile(context, fileContent, fileExtension);
        // Without the space to write it, there is no decoded file to hand on.
        if (file == null) {
            return null;
        }

        // Only a descriptor needs a stream, which is kept open so the descriptor stays valid; the
        // caller picks T, and a mismatch throws ClassCastException at the caller.
        if (isFileDescriptor) {
             FileInputStream tempFileInputStream = new FileInputStream(file);
             return (T) tempFileInputStream.getFD();
        } else {
            return (T) file.getAbsolutePath();
        }
    }

    /**
     * Get free space in MB
     *
     * @param context
     * @return free space
     */
    private double getFreeSizeInMB(Context context) {
        // Bytes divided by 1,048,576, for example 524,288,000 bytes gives 500.0 MB.
        return context.getFilesDir().getFreeSpace() / (1024d * 1024);
    }

    /**
     * Get free space in Byte
     *
     * @param context
     * @return free space
     */
    private long getFreeSizeInBytes(Context context) {
        return context.getFilesDir().getFreeSpace();
    }

    /**
     * Get Size of file in MB
     *
     * @param fileContent
     * @return file size
     */
    private double getFileSize(byte[] fileContent) {
        return fileContent.length / (1024d * 1024);
    }

    /**
     * Get Size of file in MB
     *
     * @param fl
     * @return file size
     */
    private double getFileSize(File fl) {
        return fl.length() / (1024d * 1024);
    }

    /**
     * Get size of file path
     *
     * @param path path of file
     * @return size
     */
    public long getFileSize(String path) {
        return new File(path).length();
    }

    /**
     * check whether file exist on given path or not
     *
     * @param path path of file
     * @return true or false
     */
    public boolean isFileExistOnPath(String path) {
        return new File(path).exists();
    }

    public long getHeapSizeInMB() {
        // Despite the method name, this returns the current heap in bytes, not MB and not the
        // maximum heap.
        long totalMemory = Runtime.getRuntime().totalMemory();
        Log.d(CodecConstants.TAG_ENCRYPTION_FILE_UTILS, "totalMemory: " + totalMemory / (1024d * 1024));
        Log.d(CodecConstants.TAG_ENCRYPTION_FILE_UTILS, "maxMemory: " + Runtime.getRuntime().maxMemory() / (1024d * 1024));
        Log.d(CodecConstants.TAG_ENCRYPTION_FILE_UTILS, "freeMemory: " + Runtime.getRuntime().freeMemory() / (1024d * 1024));
        return totalMemory;
    }

    public int getHeapSizeInBytes() {
        // Current heap size, which can grow up to maxMemory; a value above Integer.MAX_VALUE would
        // wrap when cast.
        return (int) Runtime.getRuntime().totalMemory();
    }
}
