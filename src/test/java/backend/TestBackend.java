package backend;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.model.UserData;
import app.util.PrefsManager;

import static org.robolectric.Shadows.shadowOf;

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

    private static final AtomicInteger phones = new AtomicInteger();

    /**
     * Registers a new customer (PIN 1234) on the server and stores its profile the way a login does,
     * through PrefsManager.saveUserProfile. Returns the server's record.
     */
    public static Shop.Customer signIn() {
        Map<String, String> fields = new HashMap<>();
        fields.put("CustomerMasterKey", "0");
        fields.put("CustomerFullName", "Test Customer");
        fields.put("CustomerPhone", String.valueOf(7000000000L + phones.incrementAndGet()));
        fields.put("CustomerEmail", "test@example.com");
        fields.put("CustomerPassword", "1234");
        JsonObject reply = shop().handle("Pos_CustomerEntrySAVE", fields);
        UserData user = new Gson().fromJson(reply.getAsJsonArray("data").get(0), UserData.class);
        PrefsManager.getInstance().saveUserProfile(user);
        return shop().customers.get(shop().customers.size() - 1);
    }

    /** Runs the main looper until the condition holds (a reply has been applied), for at most 10 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
