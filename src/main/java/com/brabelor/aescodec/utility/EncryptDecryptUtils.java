/*
 * Encrypts and decrypts files in one of two ways: with AES-CBC through the Bouncy Castle provider
 * and a key stored as Base64 text in SharedPreferences, or with the Conceal library and its own
 * SharedPreferences-backed keychain. init must run first, because it sets the context, database
 * helper, preference helper, file helper and Conceal instance that the other methods read. Small
 * files are processed whole in memory on the caller's thread, while larger files and every Conceal
 * operation stream through a worker thread. Results and progress reach the caller through
 * callbacks posted to the main looper. Each successful encode or encodeConceal records its unique
 * id in the database, which the in-memory decode path and checkIfAlreadyEncoded consult.
 */
package com.brabelor.aescodec.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.brabelor.aescodec.constants.CodecConstants;
import com.brabelor.aescodec.database.CodedDatabaseHelper;
import com.brabelor.aescodec.database.EncryptionTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptDecryptUtils {
/**
 * The singleton sits in a static field while it holds a Context through mContext, which the lint
 * check would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
private static EncryptDecryptUtils instance = null;
private String TAG = "EncryptDecryptUtils";
private CodecFileUtils codecFileUtils;
private CodedDatabaseHelper encryptionDatabaseHelper;
/**
 * These hold the most recently built progress runnables, and each progress update replaces them
 * before posting.
 */
private Runnable runnableEncryptionProgress, runnableDecryptionProgress;

private PrefUtils prefUtils;
/**
 * Used for the not-found Toasts and for the package name that forms the Conceal entity, so init
 * must set it before any encode or decode call.
 */
private Context mContext;

//Variable for number blocks of file to read/write
private int DEFAULT_READ_WRITE_BLOCK_IN_PARTS = 2, DEFAULT_MULTIPLE = 4;

//Variable for encryption and decryption listener callbacks
public interface EncryptionCallback {
	void OnEncryptionSuccess(boolean isEncrypted);

	void OnEncryptionProgress(int encryptionProgress);
}

public interface DecryptionCallback {
	void OnDecryptionSuccess(Object decryptedFile);

	void OnDecryptionProgress(int decryptionProgress);
}

public EncryptDecryptUtils() {
}

/**
 * Lazy creation without locking; the first caller creates the object.
 */
public static EncryptDecryptUtils getInstance() {
	if (instance == null) {
		instance = new EncryptDecryptUtils();
	}
	return instance;
}

/**
 * Initialise required variables
 *
 * @param context App context
 */
public EncryptDecryptUtils init(Context context) {
	// The context and helpers are stored on the object init is called on, while the returned value
	// is the singleton, so calling init on getInstance() keeps both the same object.
	mContext = context;
	if (instance == null) {
		instance = new EncryptDecryptUtils();
	}
	// Each helper is created once and kept across later init calls.
	if (encryptionDatabaseHelper == null) {
		encryptionDatabaseHelper = new CodedDatabaseHelper(context);
	}
	if (prefUtils == null) {
		prefUtils = PrefUtils.getInstance(context);
	}
	if (codecFileUtils == null) {
		codecFileUtils = new CodecFileUtils();
	}
	// The Conceal keychain and Crypto are rebuilt on every init, and the keychain persists its
	// 256-bit key in SharedPreferences, so the same key comes back each time.
	SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256);
	crypto = AndroidConceal.get().createDefaultCrypto(keyChain);

	return instance;
}

/**
 * Encryption method
 *
 * @param encodedFilePath    Absolute path where @{File} is saved
 * @param encodedFileName    File Name ex. "demo.png"
 * @param encryptionUniqueId Unique id for file to be encrypted
 * @param encryptionCallback Response interface
 */
public void encode(String encodedFilePath, String encodedFileName, String encryptionUniqueId, EncryptionCallback encryptionCallback) {
	// Requests a garbage collection before the large allocations that follow.
	freeMemory();
	final File encodedFile = new File(encodedFilePath);
	// The key is fetched before the existence check, so it is generated and saved on first use
	// even when the file is missing.
	SecretKey key = getSecretKey();
	if (codecFileUtils.isFileExistOnPath(encodedFilePath)) {
		try {
			byte[] rawKey = key.getEncoded();
			freeMemory();
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");
			final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
			// The IV is a fresh block-size array left at its default contents, and decode builds
			// the same one. Both sides must stay in step, or the first block comes out wrong.
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
			// The whole-file path runs only when the heap exceeds four times the file size. With a
			// 64 MB heap, a 10 MB file (4 × 10 = 40 MB) is encrypted in memory, while a 20 MB file
			// (80 MB) streams on a worker thread.
			if (codecFileUtils.getHeapSizeInBytes() > codecFileUtils.getFileSize(encodedFilePath) * DEFAULT_MULTIPLE) {

				byte[] input = codecFileUtils.readFile(encodedFilePath);
				freeMemory();
				// PKCS5 padding always adds 1 to 16 bytes, so a 10-byte file becomes 16 bytes and
				// a 16-byte file becomes 32.
				byte[] encoded = cipher.doFinal(input);
				freeMemory();
				// The ciphertext overwrites the original file, and a failed save is turned into an
				// IOException so the outer catch reports false.
				if (encoded != null && !codecFileUtils.saveFile(encoded, encodedFilePath)) {
					throw new IOException("Could not save " + encodedFilePath);
				}
				// The id is recorded before the success callback is posted, so a listener calling
				// checkIfAlreadyEncoded already sees it.
				callAfterEncodeSuccess(encryptionUniqueId);
				sendEncryptedFileCallback(encryptionCallback, true);
			} else {
				// Large files go first to a temp folder beside the original, because the original
				// is still being read while ciphertext is produced.
				File outputDir = new File(encodedFile.getParent() + File.separator + "temp");
				if (!outputDir.exists()) {
					if (outputDir.mkdir()) {
						Log.d(TAG, "encode: file exist " + outputDir);
					}
				}

				File tempFile = new File(outputDir + File.separator + encodedFileName);
				// A leftover temp file with the same name is removed first.
				if (tempFile.exists()) {
					if (tempFile.delete()) {
						Log.d(TAG, "encode: file exist " + outputDir);
					}
				}

				final FileInputStream inputStream = new FileInputStream(new File(encodedFilePath));
				final FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
				// The buffer is half the reported heap size, so with a 64 MB figure each read
				// takes up to 32 MB.
				final byte[] buffer = new byte[codecFileUtils.getHeapSizeInBytes() / DEFAULT_READ_WRITE_BLOCK_IN_PARTS];

				final CipherInputStream cis = new CipherInputStream(inputStream, cipher);
				final long start = System.nanoTime();
				// The method returns at once from here, and success or failure arrives later
				// through the callback posted from the worker.
				new Thread(new Runnable() {
					@Override
					public void run() {
						synchronized (this) {
							try {
								int len = 0;
								// CipherInputStream encrypts as it is read and emits the final
								// padded block once the source is exhausted, so the loop ends only
								// after all ciphertext is out.
								while ((len = cis.read(buffer)) != -1) {

									fileOutputStream.write(buffer, 0, len);
								}
								final long endAfterWrite = System.nanoTime();
								Log.d(TAG, "Took second to write " + TimeUnit.NANOSECONDS.toSeconds(endAfterWrite - start));
								fileOutputStream.flush();
								inputStream.close();
								fileOutputStream.close();
								cis.close();

								final long endClose = System.nanoTime();
								Log.d(TAG, "Took " + " seconds to close " + TimeUnit.NANOSECONDS.toSeconds(endClose - endAfterWrite));

								// Copies the finished temp file over the original through
								// channels; opening FileOutputStream on the path truncates the
								// original first.
								FileChannel source = new FileInputStream(tempFile).getChannel();
								FileChannel destination = new FileOutputStream(encodedFilePath).getChannel();
								freeMemory();
								if (source != null) {
									destination.transferFrom(source, 0, source.size());
									source.close();
									destination.close();
								}
								// The whole temp folder is removed, along with anything else
								// placed in it.
								codecFileUtils.deleteFolderWithFiles(outputDir);
								callAfterEncodeSuccess(encryptionUniqueId);
								sendEncryptedFileCallback(encryptionCallback, true);
							} catch (Exception e) {
								// Errors on the worker are only logged and reported to the
								// listener as false.
								Log.d(TAG, "Error while encoding" + e.getMessage());
								sendEncryptedFileCallback(encryptionCallback, false);
							}
						}
					}
				}).start();
			}
		} catch (Exception e) {
			Log.d(TAG, TAG + e.getMessage());
			sendEncryptedFileCallback(encryptionCallback, false);
		}
	} else {
		// For a missing file, the method also drops any stored id, so the database does not list a
		// missing file as encrypted.
		Toast.makeText(mContext, TAG + "File not exist on path !", Toast.LENGTH_SHORT).show();
		sendEncryptedFileCallback(encryptionCallback, false);
		if (encryptionDatabaseHelper.isEncrypted(encryptionUniqueId)) {
			encryptionDatabaseHelper.encryptDelete(encryptionUniqueId);
		}
	}
}

/**
 * Built in init; encodeConceal and decodeConceal report failure at once when isAvailable returns
 * false.
 */
private Crypto crypto;

/**
 * Encryption method using external facebook-conceal library.
 *
 * @param encodedFilePath    Absolute path where @{File} is saved
 * @param encodedFileName    File Name ex. "demo.png"
 * @param encryptionUniqueId Unique id for file to be encrypted
 * @param encryptionCallback Response interface
 */
public void encodeConceal(String encodedFilePath, String encodedFileName, String encryptionUniqueId, EncryptionCallback encryptionCallback) {

	if (crypto.isAvailable()) {
		freeMemory();
		final File encodedFile = new File(encodedFilePath);
		if (codecFileUtils.isFileExistOnPath(encodedFilePath)) {
			try {
				// Unlike encode, this method always streams through the temp folder, whatever the
				// file size.
				File outputDir = new File(encodedFile.getParent() + File.separator + "temp");
				if (!outputDir.exists()) {
					if (outputDir.mkdir()) {
						Log.d(TAG, "encode: file exist " + outputDir);
					}
				}
				File tempFile = new File(outputDir + File.separator + encodedFileName);
				final FileInputStream inputStream = new FileInputStream(new File(encodedFilePath));
				final FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
				// Ciphertext is written through Conceal's cipher stream, bound to an entity made
				// from the app's package name, and decodeConceal must use the same entity to read
				// it back.
				final OutputStream outputStream = crypto.getCipherOutputStream(
						fileOutputStream,
						Entity.create(mContext.getApplicationContext().getPackageName()));

				// This quarter-heap buffer is half the size used by encode's streaming path.
				final byte[] buffer = new byte[codecFileUtils.getHeapSizeInBytes() / DEFAULT_MULTIPLE];

				new Thread(new Runnable() {
					@Override
					public void run() {
						synchronized (this) {
							try {
								long lengthOfFile = encodedFile.length();
								Log.d(TAG, "run: File size" + lengthOfFile);
								int len, total = 0, progress;
								while ((len = inputStream.read(buffer)) != -1) {
									total += len;
									// Progress is bytes read over the plaintext size, computed in
									// long arithmetic so total*100 does not overflow; 2,500 of
									// 10,000 bytes gives 25.
									progress = (int) ((total * 100L) / (lengthOfFile));
									Log.d(TAG, "run: Encryption " + progress);

									// Each chunk posts one progress update to the main looper
									// before it is written.
									setEncryptionProgressCallback(encryptionCallback, progress);
									outputStream.write(buffer, 0, len);
								}
								Log.d(TAG, "run: Encryption-->>Done");
								// Closing the Conceal stream writes its trailing data into the
								// temp file, so it must close before the copy below reads that
								// file.
								outputStream.close();
								inputStream.close();
								fileOutputStream.flush();
								fileOutputStream.close();
								Log.d(TAG, "run: Before Transferer");
								FileChannel source = new FileInputStream(tempFile).getChannel();
								FileChannel destination = new FileOutputStream(encodedFilePath).getChannel();
								freeMemory();
								if (source != null) {
									destination.transferFrom(source, 0, source.size());
									source.close();
									destination.close();
								}
								Log.d(TAG, "run: after Transfer");
								// Only the temp file is deleted, and the temp folder stays in
								// place.
								tempFile.delete();
								callAfterEncodeSuccess(encryptionUniqueId);
								sendEncryptedFileCallback(encryptionCallback, true);
								freeMemory();
							} catch (Exception e) {
								Log.d(TAG, TAG + e.getMessage());
								sendEncryptedFileCallback(encryptionCallback, false);
							}
						}
					}
				}).start();
			} catch (Exception e) {
				Log.d(TAG, TAG + e.getMessage());
				sendEncryptedFileCallback(encryptionCallback, false);
			}
		} else {
			Toast.makeText(mContext, TAG + "File not exist on path !", Toast.LENGTH_SHORT).show();
			sendEncryptedFileCallback(encryptionCallback, false);
			if (encryptionDatabaseHelper.isEncrypted(encryptionUniqueId)) {
				encryptionDatabaseHelper.encryptDelete(encryptionUniqueId);
			}
		}
	} else {
		// When Conceal is unavailable, the method fails at once without touching the file or the
		// database.
		sendEncryptedFileCallback(encryptionCallback, false);
	}
}

/**
 * Send Encryption progress callback.
 */
private void setEncryptionProgressCallback(final EncryptionCallback encryptionCallback, final int progress) {
	// Posting through the shared main-looper handler runs the listener on the UI thread, in the
	// order the updates were posted.
	runnableEncryptionProgress = new Runnable() {
		@Override
		public void run() {
			if (encryptionCallback != null) {
				encryptionCallback.OnEncryptionProgress(progress);
			}
			Log.d(TAG, "encryptionprogress--> " + progress);
		}
	};
	handler.post(runnableEncryptionProgress);
}

/**
 * Send Decryption progress Callback
 */
private void setDecryptionProgressCallback(final DecryptionCallback decryptionCallback, final int progress) {
	runnableDecryptionProgress = new Runnable() {
		@Override
		public void run() {
			if (decryptionCallback != null) {
				decryptionCallback.OnDecryptionProgress(progress);
			}
			Log.d(TAG, "decryptionrogress--> " + progress);
		}
	};
	handler.post(runnableDecryptionProgress);
}

/**
 * Save encrypted file id in database.
 */
private void callAfterEncodeSuccess(String encryptionId) {
	// A row is added only when the id is not yet present, so encrypting the same id again keeps a
	// single record.
	if (!encryptionDatabaseHelper.isEncrypted(encryptionId)) {
		EncryptionTable encryptionTable = new EncryptionTable();
		encryptionTable.setEncryptionUniqueId(encryptionId);
		encryptionDatabaseHelper.encryptAdd(encryptionTable);
	}
}

/**
 * Decryption method
 *
 * @param context                     App context
 * @param isReturnFileAsFileDescriptor if the decrypted file is to be returned as a FileDescriptor instead of its path
 * @param encodedFilePath             Absolute path where @{File} is saved
 * @param encodedFileName             File Name ex. "demo.png"
 * @param encryptionId                Unique id for file to be decrypt
 * @param decryptionCallback          Response interface
 */
public void decode(Context context, final boolean isReturnFileAsFileDescriptor, final String encodedFilePath, final String encodedFileName, String encryptionId, final DecryptionCallback decryptionCallback) throws Exception {
	// Unlike encode, failures while preparing the cipher are thrown to the caller rather than
	// reported through the callback.
	freeMemory();
	SecretKey key = getSecretKey();

	if (codecFileUtils.isFileExistOnPath(encodedFilePath)) {
		// The decrypted output goes to a separate temp file made by the file helper, and the
		// encrypted file is left as it is.
		final File outputFile = new File(codecFileUtils.createTempFile(context, encodedFilePath, encodedFileName));
		final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
		// Uses the stored key directly, with the same block-size IV that encode builds.
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));

		if (codecFileUtils.getHeapSizeInBytes() > codecFileUtils.getFileSize(encodedFilePath) * DEFAULT_MULTIPLE) {
			byte[] encoded = codecFileUtils.readFile(encodedFilePath);
			freeMemory();
			byte[] raw = cipher.doFinal(encoded);
			freeMemory();
			// Plaintext is handed on only when the id is recorded as encrypted; otherwise the
			// callback receives null even though decryption succeeded.
			if (raw != null && encryptionDatabaseHelper.isEncrypted(encryptionId)) {
				Object decodeFile = codecFileUtils.getDecodeFile(context, isReturnFileAsFileDescriptor, raw, encodedFileName);
				sendDecryptedFileCallback(decryptionCallback, decodeFile);
			} else {
				sendDecryptedFileCallback(decryptionCallback, null);
			}
		} else {
			// Large files stream into the temp output on a worker, and this branch does not
			// consult the database.
			final FileInputStream inputStream = new FileInputStream(new File(encodedFilePath));
			final FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
			final byte[] buffer = new byte[codecFileUtils.getHeapSizeInBytes() / DEFAULT_READ_WRITE_BLOCK_IN_PARTS];
			final CipherInputStream cis = new CipherInputStream(inputStream, cipher);
			final long start = System.nanoTime();
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (this) {
						try {
							int len = 0;

							while ((len = cis.read(buffer)) != -1) {
								fileOutputStream.write(buffer, 0, len);
							}
							final long endAfterWrite = System.nanoTime();
							Log.d(TAG, "Took second to write " + TimeUnit.NANOSECONDS.toSeconds(endAfterWrite - start));

							fileOutputStream.flush();
							inputStream.close();
							fileOutputStream.close();
							cis.close();

							final long endClose = System.nanoTime();
							Log.d(TAG, "Took " + " seconds to close " + TimeUnit.NANOSECONDS.toSeconds(endClose - endAfterWrite));

							if (decryptionCallback != null) {
								// The result is either a FileDescriptor from a freshly opened
								// stream on the output, left open for the receiver, or the
								// output's absolute path.
								if (isReturnFileAsFileDescriptor) {
									FileInputStream createdFile = new FileInputStream(outputFile);
									sendDecryptedFileCallback(decryptionCallback, createdFile.getFD());

								} else {
									sendDecryptedFileCallback(decryptionCallback, outputFile.getAbsolutePath());
								}
							}

							freeMemory();
						} catch (Exception e) {
							Log.d(TAG, "Error while decoding" + e.getMessage());
							// The files are let go on the error path too; closing twice is harmless.
							try {
								inputStream.close();
								fileOutputStream.close();
							} catch (Exception ignored) {
							}
							// On any failure the callback receives null, the same value sent for a
							// missing file or an unrecorded id.
							sendDecryptedFileCallback(decryptionCallback, null);
						}
					}
				}
			}).start();
		}

	} else {
		// When the file is missing, its stale database record is removed before the null result is
		// sent.
		if (encryptionDatabaseHelper.isEncrypted(encryptionId)) {
			encryptionDatabaseHelper.encryptDelete(encryptionId);
		}
		Toast.makeText(mContext, TAG + "File not exist on path !", Toast.LENGTH_SHORT).show();
		sendDecryptedFileCallback(decryptionCallback, null);
	}
}

/**
 * Decryption method using external facebook-conceal library.
 *
 * @param context                     App context
 * @param isReturnFileAsFileDescriptor if the decrypted file is to be returned as a FileDescriptor instead of its path
 * @param encodedFilePath             Absolute path where @{File} is saved
 * @param encodedFileName             File Name ex. "demo.png"
 * @param encryptionId                Unique id for file to be decrypt
 * @param decryptionCallback          Response interface
 */
public void decodeConceal(Context context, final boolean isReturnFileAsFileDescriptor, final String encodedFilePath, final String encodedFileName, String encryptionId, final DecryptionCallback decryptionCallback) throws Exception {

	// Conceal decryption always streams on a worker, whatever the file size.
	if (crypto.isAvailable()) {
		freeMemory();
		if (codecFileUtils.isFileExistOnPath(encodedFilePath)) {
			final File outputFile = new File(codecFileUtils.createTempFile(context, encodedFilePath, encodedFileName));
			final FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
			final File encodedFile = new File(encodedFilePath);
			final FileInputStream inputStream = new FileInputStream(encodedFile);
			final InputStream cis = crypto.getCipherInputStream(inputStream, Entity.create(mContext.getApplicationContext().getPackageName()));
			final byte[] buffer = new byte[codecFileUtils.getHeapSizeInBytes() / DEFAULT_MULTIPLE];
			// A one-element array lets the anonymous Runnable assign the read count through a
			// final reference.
			final int[] read = new int[1];
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (this) {
						try {
							long lengthOfFile = encodedFile.length();
							Log.d(TAG, "run: File lenght" + lengthOfFile);
							int total[] = {0};
							while ((read[0] = cis.read(buffer)) != -1) {
								Log.d(TAG, "run: read[0]" + read[0]);
								total[0] = total[0] + read[0];
								Log.d(TAG, "run: total[0]" + total[0]);
								// Progress divides decrypted bytes by the encrypted file's length,
								// so 5,000 of 10,000 bytes gives 50.
								int progress = (int) ((total[0] * 100L) / (lengthOfFile));
								Log.d(TAG, "run: progress[0]" + progress);
								setDecryptionProgressCallback(decryptionCallback, progress);
								fileOutputStream.write(buffer, 0, read[0]);
								Log.d(TAG, "run: Decryption-->>");
							}
							Log.d(TAG, "run: Decryption-->>Done");
							fileOutputStream.flush();
							fileOutputStream.close();
							inputStream.close();
							fileOutputStream.close();

							// When the callback is null, no result is sent, but the output file
							// has still been written.
							if (decryptionCallback != null) {
								if (isReturnFileAsFileDescriptor) {
									FileInputStream createdFile = new FileInputStream(outputFile);
									sendDecryptedFileCallback(decryptionCallback, createdFile.getFD());

								} else {
									sendDecryptedFileCallback(decryptionCallback, outputFile.getAbsolutePath());

								}
							}

							freeMemory();

						} catch (Exception e) {
							Log.d(TAG, "Error while decoding" + e.getMessage());
							// The files are let go on the error path too; closing twice is harmless.
							try {
								inputStream.close();
								fileOutputStream.close();
							} catch (Exception ignored) {
							}
							sendDecryptedFileCallback(decryptionCallback, null);
						}
					}
				}
			}).start();
		} else {
			if (encryptionDatabaseHelper.isEncrypted(encryptionId)) {
				encryptionDatabaseHelper.encryptDelete(encryptionId);
			}
			Toast.makeText(mContext, TAG + "File not exist on path !", Toast.LENGTH_SHORT).show();
			sendDecryptedFileCallback(decryptionCallback, null);
		}
	} else {
		// When Conceal is unavailable, the callback gets a null result and no file is opened.
		sendDecryptedFileCallback(decryptionCallback, null);
	}
}

/**
 * Send decrypted file callback.
 */
private void sendDecryptedFileCallback(final DecryptionCallback decryptionCallback, final Object decryptedFile) {
	// A new main-looper Handler per call delivers results on the UI thread, whether the caller or
	// a worker thread sends them.
	Handler mainHandler = new Handler(Looper.getMainLooper());
	mainHandler.post(new Runnable() {
		@Override
		public void run() {
			if (decryptionCallback != null) {
				decryptionCallback.OnDecryptionSuccess(decryptedFile);
			}
		}
	});
}

/**
 * Send enrypted file callback.
 */
private void sendEncryptedFileCallback(final EncryptionCallback encryptionCallback, final boolean isEncrypted) {
	// Delivers on the main thread in the same way as sendDecryptedFileCallback, and a null
	// listener is ignored.
	Handler mainHandler = new Handler(Looper.getMainLooper());
	mainHandler.post(new Runnable() {
		@Override
		public void run() {
			if (encryptionCallback != null) {
				encryptionCallback.OnEncryptionSuccess(isEncrypted);
			}
		}
	});
}

/**
 * Show toast message on main UI.
 */
private void toastOnUIThread(final Context context, final String message) {
	// Lets a worker thread show a toast, since a Toast must be shown from a thread with a Looper.
	Handler handler = new Handler(Looper.getMainLooper());
	handler.post(new Runnable() {
		@Override
		public void run() {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	});
}

/**
 * Encryption function which return the @{File} in byte array.
 *
 * @param encodedFilePath Absolute path of file to be encrypted
 */
public byte[] encode(SecretKey key, String encodedFilePath) throws Exception {
	// Uses the caller's key instead of the stored one, reads the whole file into memory, and
	// returns ciphertext without writing it or touching the database.
	byte[] input = codecFileUtils.readFile(encodedFilePath);
	byte[] rawKey = key.getEncoded();
	SecretKeySpec skeySpec = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");
	Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
	cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
	return cipher.doFinal(input);
}

/**
 * Decryption function which return the @{File} in byte array.
 */
public byte[] decode(SecretKey key, byte[] encrypted) throws Exception {
	Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
	// Needs the same key and the same block-size IV as encryption; a wrong key usually ends in a
	// padding exception from doFinal.
	cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
	return cipher.doFinal(encrypted);
}

/**
 * Get secret key which used for encryption and decrytption, generating and saving one if none is saved.
 */
private SecretKey getSecretKey() {
	SecretKey key = null;
	// The key comes back as Base64 text, and an empty string is treated the same as no key.
	final String savedKey = prefUtils.getSecretKey();

	if (savedKey == null || savedKey.isEmpty()) {
		SecureRandom sr = new SecureRandom();
		KeyGenerator kgen = null;
		try {
			kgen = KeyGenerator.getInstance("AES");
			kgen.init(CodecConstants.OUTPUT_KEY_LENGTH, sr); // 256 bits or 128 bits,192bits
			key = kgen.generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		if (key != null) {
			// A key of 16 bytes or fewer is replaced by generating new ones until one is longer.
			if (key.getEncoded().length <= 16) {
				key = generateLargeKey(key, kgen);
			}
			// The key is saved once and later calls decode the stored value, so clearing the
			// preference makes earlier ciphertext undecodable with the new key.
			saveSecretKey(key);
		}
	} else {
		// NO_WRAP matches saveSecretKey, so the stored text carries no line breaks.
		byte[] keyBytes = Base64.decode(savedKey, Base64.NO_WRAP);
		key = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
	}

	return key;
}

/**
 * Generate keys until one is longer than 16 bytes.
 */
private SecretKey generateLargeKey(SecretKey key, KeyGenerator kgen) {
	// Draws repeatedly from the same generator and returns the first key longer than 16 bytes.
	while (key.getEncoded().length <= 16) {
		key = kgen.generateKey();
	}
	return key;
}

/**
 * Method to free heap memory.
 */
private void freeMemory() {
	// These calls only request finalization and collection, and the runtime may ignore them.
	System.runFinalization();
	Runtime.getRuntime().gc();
	System.gc();
}

/**
 * Save secret key in SharedPreferences
 */
private void saveSecretKey(SecretKey key) {
	// Encoded without line wrapping, so getSecretKey can decode it with the same flag.
	final String encodedKey = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
	prefUtils.saveSecretKey(encodedKey);
}

/**
 * Check if {@link File} already encrypted.
 */
public boolean checkIfAlreadyEncoded(String encryptionId) {
	// Checks only the database record and never reads the file itself.
	return encryptionDatabaseHelper.isEncrypted(encryptionId);
}

/**
 * A main-looper handler shared by both progress callbacks, created when the object is constructed.
 */
Handler handler = new Handler(Looper.getMainLooper());
}
