/*
 * Encodes and decodes Base64 with a small flag set of its own, mapped onto android.util.Base64
 * flags on SDK level FROYO and above and routed to com.google.tagmanager.Base64 below that.
 * getSdkVersion is the single point where the SDK level is read, and encode and decode branch on
 * it the same way.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.util.VisibleForTesting;

class Base64Utils {
  /** Default values for encode/decode methods. */
  public static final int DEFAULT = 0;

  /**
   * Encoder flag bit to omit the padding '=' characters at the end
   * of the output (if any).
   */
  public static final int NO_PADDING = 1;

  /**
   * Flag bit to use the URL and filename safe alphabet.
   */
  public static final int URL_SAFE = 2;

  public static String encode(byte[] input, int flags) {
    boolean equalsSign = (flags & NO_PADDING) == 0;
    boolean urlSafe = (flags & URL_SAFE) != 0;

    if (getSdkVersion() >= Build.VERSION_CODES.FROYO) {
      // NO_WRAP is always set, so the output has no line breaks; for example flags 3 (NO_PADDING |
      // URL_SAFE) become NO_WRAP | NO_PADDING | URL_SAFE.
      int apiFlags = Base64.NO_WRAP;
      if ((flags & NO_PADDING) != 0) {
        apiFlags |= Base64.NO_PADDING;
      }
      if ((flags & URL_SAFE) != 0) {
        apiFlags |= Base64.URL_SAFE;
      }
      return Base64.encodeToString(input, apiFlags);
    } else if (urlSafe) {
      return com.google.tagmanager.Base64.b(input, equalsSign);
    } else {
      return com.google.tagmanager.Base64.a(input, equalsSign);
    }
  }

  public static byte[] decode(String input, int flags) {
    boolean urlSafe = (flags & URL_SAFE) != 0;

    if (getSdkVersion() >= Build.VERSION_CODES.FROYO) {
      int apiFlags = Base64.NO_WRAP;
      if ((flags & NO_PADDING) != 0) {
        apiFlags |= Base64.NO_PADDING;
      }
      if ((flags & URL_SAFE) != 0) {
        apiFlags |= Base64.URL_SAFE;
      }
      return Base64.decode(input, apiFlags);
    } else if (urlSafe) {
      return com.google.tagmanager.Base64.b(input);
    } else {
      return com.google.tagmanager.Base64.a(input);
    }
  }

  @VisibleForTesting
  static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }
}
