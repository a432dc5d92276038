package backend;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Starts the backend stand-in once per test JVM on a free port and points the app at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = new BackendServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/api/POS/");
            System.setProperty("pincode.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** What the running server now holds. */
    public static Shop shop() {
        return start().shop;
    }
}
