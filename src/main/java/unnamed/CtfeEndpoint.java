/*
 * Holds the base address of the debug server, which can be replaced at runtime, and builds
 * per-event debug URLs from it.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.tagmanager.PreviewManager;

public class CtfeEndpoint {
  @VisibleForTesting
  static final String debugPath = "/d?";
  static final String eventNumberParam = "&event_number=";
  private static final String DEFAULT_ENDPOINT = "https://www.googletagmanager.com";
  private String endpoint;

  public CtfeEndpoint() {
    this.endpoint = DEFAULT_ENDPOINT;
  }

  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
    DebugLog.info("The Ctfe server endpoint was changed to: " + endpoint);
  }

  public String getEndpoint() {
    return endpoint;
  }

  String buildUrl(int eventNumber) {
    // The URL is the endpoint, then "/d?", then the PreviewManager value, then "&event_number="
    // and the number, so eventNumber 3 ends it with "&event_number=3".
    return endpoint + debugPath + PreviewManager.a().e()
        + eventNumberParam + eventNumber;
  }
}
