/*
 * Holds the shared constant values for the codec code, such as cipher and key settings, database
 * name and version, temp file names, log tags and message text. CodedDatabaseHelper and
 * CodecFileUtils read these constants directly.
 */
package com.brabelor.aescodec.constants;

public interface CodecConstants {
    String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    int OUTPUT_KEY_LENGTH = 256;
    String TAG_ENCRYPTION_FILE_UTILS = "CodecFileUtils";
    String TAG_ACTIVITY_CYCLE_OBSERVER = "LifeCycleObserver";
    String TEMP_DIR = "temp";
    /**
     * CodecFileUtils builds its temp file path as files-dir/temp/temp plus an extension, and
     * deletes any file already there, so each new temp file replaces the last one.
     */
    String TEMP_FILE_NAME = "temp";
    String FILE_EXT = ".mp3";
    String TEMP_TEXT = "temp.txt";
    String KEY_SPEC_ALGORITHM = "AES";
    String PROVIDER = "BC";
    String DATABASE_NAME = "CodedDatabaseHelper.db";
    /**
     * When this number rises, CodedDatabaseHelper's onUpgrade drops and recreates the table, which
     * discards the stored ids.
     */
    int DATABASE_VERSION = 1;
    String UNABLE_TO_CREATE_DB = "Unable to create encryption database";
    String SECRET_KEY = "SECRET_KEY";
    String APP_KILL = "App Kill";
    String ENCODE_SUCCESS_SINGLEPART = "Encode Success Single Part";
    String ENCODE_SUCCESS_MULTIPART = "Encode Success Multipart Part";
    String DECODE_SUCCESS_SINGLEPART = "Decode Success Single Part";
    String DECODE_SUCCESS_MULTIPART = "Decode Success Multipart Part";
    String ERROR_ENCODEING = "Error while encoding";
    String ERROR_DECODING = "Error while decoding";
    /**
     * The required size in MB and "MB" are appended straight after this text in a toast.
     */
    String MORE_SPACE_REQUIRED = "Free space not available required more";
    String VIDEO_MP4 = ".mp4";
    String AUDIO_MP3 = ".mp3";
    String FILE_NOT_EXIST_ON_PATH = "File not exist on path !";
    String DIR_NAME = "Audio";
}
