/*
 * Appends one element to an array of a debug proto type by allocating a copy one slot longer. Each
 * of the four methods has the same shape and leaves the input array unchanged.
 */
package unnamed;

import com.google.analytics.containertag.proto.Debug.EventInfo;
import com.google.analytics.containertag.proto.Debug.ResolvedFunctionCall;
import com.google.analytics.containertag.proto.Debug.ResolvedProperty;
import com.google.analytics.containertag.proto.Debug.ResolvedRule;

/**
 * Rudimentary utility methods for dynamically appending items to arrays
 */
class EventArrayUtils {
  /**
   * Private so that the class, which holds only static helpers, cannot be instantiated.
   */
  private EventArrayUtils() {

  }

  public static EventInfo[] appendEventInfo(EventInfo[] from, EventInfo additional) {
    // from must be non-null; a 2-element array, for example, yields a 3-element one with
    // additional at index 2. Each append copies the whole array, so n appends cost O(n²) copying.
    EventInfo[] newArray = new EventInfo[from.length + 1];
    System.arraycopy(from, 0, newArray, 0, from.length);
    newArray[from.length] = additional;
    return newArray;
  }

  public static ResolvedFunctionCall[] appendResolvedFunctionCall(ResolvedFunctionCall[] from,
      ResolvedFunctionCall additional) {
    ResolvedFunctionCall[] newArray = new ResolvedFunctionCall[from.length + 1];
    System.arraycopy(from, 0, newArray, 0, from.length);
    newArray[from.length] = additional;
    return newArray;
  }

  public static ResolvedProperty[] appendResolvedProperty(ResolvedProperty[] from,
      ResolvedProperty additional) {
    ResolvedProperty[] newArray = new ResolvedProperty[from.length + 1];
    System.arraycopy(from, 0, newArray, 0, from.length);
    newArray[from.length] = additional;
    return newArray;
  }

  public static ResolvedRule[] appendResolvedRule(ResolvedRule[] from, ResolvedRule additional) {
    ResolvedRule[] newArray = new ResolvedRule[from.length + 1];
    System.arraycopy(from, 0, newArray, 0, from.length);
    newArray[from.length] = additional;
    return newArray;
  }
}
