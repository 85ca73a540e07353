package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the PayloadSender used in production: it POSTs the payload over HTTP.
 */
class PayloadSenderFactory {
    private static final int TIMEOUT_MILLIS = 20000;

    public PayloadSender create() {
        return new PayloadSender() {
            @Override
            public void send(String url, byte[] payload) throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setFixedLengthStreamingMode(payload.length);
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(payload);
                    } finally {
                        out.close();
                    }
                    // Anything but a 2xx answer counts as a failed send.
                    int code = connection.getResponseCode();
                    if (code < 200 || code > 299) {
                        throw new IOException("Bad response: " + code + " from " + url);
                    }
                } finally {
                    connection.disconnect();
                }
            }
        };
    }
}
