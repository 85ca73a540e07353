package unnamed;

import com.google.analytics.containertag.proto.Debug.DebugEvents;
import com.google.analytics.containertag.proto.Debug.EventInfo;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.tagmanager.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * This class sends serialized DebugEvents protos to a server for debugging
 * purposes. EventInfo objects are collected into one DebugEvents object
 * before sending. Each send gets an event_number parameter with an
 * increasing value.
 */
class CtfeDebugInformationHandler implements DebugEventListener {

  // Package level so unit tests can access these constants
  @VisibleForTesting
  static final String debugPath = "/d?";
  /**
   * With a batch size of 1, every event is sent at once.
   */
  @VisibleForTesting
  static final int batchSize = 1;

  private PayloadSender sender;
  private CtfeEndpoint endpoint;
  private DebugEvents events;
  /**
   * Incremented on every attempt, including failed ones, so event numbers can skip.
   */
  private int eventCount;

  @VisibleForTesting
  CtfeDebugInformationHandler(PayloadSender sender, CtfeEndpoint endpoint) {
    this.endpoint = endpoint;
    this.sender = sender;
    this.events = new DebugEvents();
  }

  public CtfeDebugInformationHandler(CtfeEndpoint endpoint) {
    this(new PayloadSenderFactory().create(), endpoint);
  }

  @Override
  public synchronized void onEvent(EventInfo eventInfo) {
    events.event = EventArrayUtils.appendEventInfo(events.event, eventInfo);
    // On failure the events are kept and resent with the next event, so a batch keeps growing
    // until a send succeeds.
    if (events.event.length >= batchSize && sendEvents()) {
      events.clear();
    }
  }

  private byte[] serialize() throws IOException {
    return MessageNano.toByteArray(events);
  }

  /**
   * @return whether the send was successful.
   */
  private boolean sendEvents() {
    boolean success = false;
    try {
      // The url takes the current count, then the count increases, so numbering starts at 0.
      sender.send(endpoint.buildUrl(eventCount++), serialize());
      success = true;
    } catch (IOException e) {
      DebugLog.error(
          "CtfeDebugInformationHandler: Error sending information to server that handles debug "
          + "information: " + e.getMessage());
    }
    return success;
  }
}
