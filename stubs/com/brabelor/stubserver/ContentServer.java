// Stand-in for the app maker's servers: serves the files of one folder (the version, content and
// language documents, thumbnails, audio, video, wallpapers, lyrics, campaign pages) over HTTP with
// Content-Length, text as UTF-8, each request on its own thread; and answers the push-token
// registration (/api/Wine/SetTokenUserData, any query) with 200, keeping each one it receives.
package com.brabelor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class ContentServer {

    public static final int DEFAULT_PORT = 8089;
    /** The port of the token URL that SplashActivity sends to. */
    public static final int TOKEN_PORT = 82;
    static final String TOKEN_PATH = "/api/Wine/SetTokenUserData";

    private final File folder;
    private final int port;
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public ContentServer(File folder, int port) {
        this.folder = folder;
        this.port = port;
    }

    /** Starts answering on localhost's port (0: any free port, see getPort). */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The port it answers on. */
    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** The request URIs (path and query) of the token registrations received, oldest first. */
    public List<String> getRegistrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(TOKEN_PATH)) {
                registrations.add(exchange.getRequestURI().toString());
                send(exchange, HttpURLConnection.HTTP_OK, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            File file = new File(folder, path);
            if (!isInFolder(file) || !file.isFile()) {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "Not found".getBytes("UTF-8"));
                return;
            }
            send(exchange, HttpURLConnection.HTTP_OK, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } finally {
            exchange.close();
        }
    }

    private boolean isInFolder(File file) throws IOException {
        return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A length sends Content-Length; -1 sends Content-Length: 0 and no body.
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html; charset=utf-8";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /**
     * args: folder [port]. Serves the folder on the port (default 8089) and answers the token
     * path on port 82 as well, until stopped.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: ContentServer folder [port]");
            System.exit(2);
        }
        File folder = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        ContentServer server = new ContentServer(folder, port);
        server.start();
        System.out.println("Serving " + folder.getAbsolutePath() + " on http://localhost:" + server.getPort() + "/");
        if (port != TOKEN_PORT) {
            try {
                new ContentServer(folder, TOKEN_PORT).start();
                System.out.println("Token registrations on http://localhost:" + TOKEN_PORT + TOKEN_PATH);
            } catch (IOException e) {
                // Ports below 1024 need root (or CAP_NET_BIND_SERVICE).
                System.err.println("Token path not served on port " + TOKEN_PORT + ": " + e);
            }
        }
    }
}
