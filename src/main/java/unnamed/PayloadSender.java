package unnamed;

import java.io.IOException;

/**
 * Sends a payload to a url.
 */
interface PayloadSender {
    /**
     * @throws IOException when the payload could not be delivered
     */
    void send(String url, byte[] payload) throws IOException;
}
