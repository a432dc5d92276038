/*
 * Shared helper for the Robolectric tests. start runs one BackendServer per JVM on a port the
 * system chooses and points both base-URL system properties at it; each call also resets per-test
 * state. Tests read or change the server's data through shop(). They seed customers, orders and
 * addresses through signIn, placeOrder and saveAddress, which call Shop.handle directly with no
 * HTTP. They then wait for the app with await. Both await and dropRepliesOfEarlierTests count the
 * calls running on the app's two Retrofit clients, which tells them whether a reply may still be
 * on its way to the main looper.
 */
package backend;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.model.UserData;
import app.network.ApiClient;
import app.network.PincodeRetrofitKt;
import app.util.PrefsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per test JVM on a free port and points the app at it. */
public final class TestBackend {
    /**
     * Static, so every test in the JVM shares this one server and its Shop.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * Starts the server on first use and points the app at it. Every call also gives the test a fresh
     * PrefsManager: App keeps the first one for the whole JVM, with the first test's preferences.
     */
    public static synchronized BackendServer start() {
        // Runs first, so no reply from an earlier test is applied once this test's setup begins.
        dropRepliesOfEarlierTests();
        PrefsManager.instance = new PrefsManager(RuntimeEnvironment.getApplication());
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; port() reports the one chosen.
                server = new BackendServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Set only on the first start; the URLs then point at the same server for the rest of
            // the JVM's life.
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/api/POS/");
            System.setProperty("pincode.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * Waits for the app's HTTP calls that an earlier test left running, then drops the replies they
     * posted to the main looper, so that none reaches this test's screens.
     */
    private static void dropRepliesOfEarlierTests() {
        // At most 500 rounds of 20 ms, about 10 s. After that the queue is reset even if calls are
        // still running.
        for (int i = 0; i < 500 && runningCalls() > 0; i++) {
            pause();
        }
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        // reset removes every message waiting on the paused main looper, including replies already
        // posted, so only this test's work runs there.
        queue.reset();
    }

    /** The app's HTTP calls now running; each posts its reply to the main looper before it ends. */
    private static int runningCalls() {
        try {
            // ApiClient's Retrofit is read from its static field retrofit through reflection. A
            // client whose Retrofit is still null adds nothing to the count.
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            int running = 0;
            for (Retrofit retrofit : new Retrofit[] {(Retrofit) field.get(null), PincodeRetrofitKt.getRetrofit()}) {
                if (retrofit != null) {
                    // The dispatcher counts calls now executing on that client; the cast relies on
                    // both clients being built with an OkHttpClient.
                    running += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
                }
            }
            return running;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the running server now holds. */
    public static Shop shop() {
        // Valid only after start; before that server is null and this throws NullPointerException.
        return server.shop;
    }

    /**
     * Counter that gives each sign-in its own phone number for the JVM's life: the first call uses
     * 7000000001, the second 7000000002.
     */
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
        // The first element of the reply's data array is parsed with Gson into the app's UserData
        // and saved as the profile.
        UserData user = new Gson().fromJson(reply.getAsJsonArray("data").get(0), UserData.class);
        PrefsManager.getInstance().saveUserProfile(user);
        // The newest entry in the server's customer list is the one this call added.
        return shop().customers.get(shop().customers.size() - 1);
    }

    /** Places a cash order of (sku, qty) pairs for the customer, with the fields DeliveryOptionActivity sends. */
    public static Shop.Order placeOrder(Shop.Customer c, int... skuQty) {
        // Order lines go into an XML string of Det elements under Head, one element per (sku, qty)
        // pair.
        String xml = "<Head>";
        double value = 0;
        // skuQty is read in pairs, so an odd length makes skuQty[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < skuQty.length; i += 2) {
            Shop.Sku s = shop().sku(skuQty[i]);
            // value sums rate times quantity. With the pair 101, 2 and a rate of 50 it is 100, and
            // NetAmount adds the fixed 30 delivery charge to give 130.
            value += s.rate * skuQty[i + 1];
            xml += "<Det SKUKey=\"" + s.sku + "\" Qty=\"" + skuQty[i + 1] + "\" Rate=\"" + s.rate
                    + "\" MRP=\"" + s.mrp + "\" Total=\"" + s.rate * skuQty[i + 1] + "\"/>";
        }
        // These ten pairs are the most Map.of accepts. Map.of also throws NullPointerException if
        // c.name is null.
        Map<String, String> f = Map.of("CustomerKey", "" + c.key, "CustomerName", c.name, "DeliveryAddress", "12 Park Street",
                "ShippingKey", "2", "OrderValue", "" + value, "DeilveryCharges", "30", "NetAmount", "" + (value + 30),
                "Mode", "ADD", "PaymentType", "CASH", "XML", xml + "</Head>");
        // The reply's data holds the new order's key, and shop().order looks up the stored order
        // by it.
        return shop().order(shop().handle("CustomerOrderSave", f).get("data").getAsInt());
    }

    /** Saves a new address of the customer as the address form does; the customer's first becomes the default. */
    public static void saveAddress(Shop.Customer c, String alias, String house, String flat, String landmark, String area,
            String city, String pin) {
        // The twelve pairs are more than Map.of takes, so they are listed flat and put into the
        // map two at a time. alias fills both AddressType and Alias.
        String[] kv = {"MODE", "ADD", "CustomerKey", "" + c.key, "AddressType", alias, "Alias", alias, "HouseNo", house,
                "ApartmentName", flat, "LandmarkName", landmark, "AreaDetails", area, "City", city, "PinCode", pin,
                "Latitude", "28.6", "Longitude", "77.2"};
        Map<String, String> f = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        shop().handle("POSAddressesEntrySAVE", f);
    }

    /**
     * Runs the main looper until the condition holds with no HTTP call running and no reply waiting
     * (every reply has been applied), for at most 10 s.
     */
    public static void await(BooleanSupplier condition) {
        // 500 rounds with a 20 ms pause between them bound the wait at about 10 s, plus the time
        // spent idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // All three must hold in the same pass: no HTTP call running, nothing due on the main
            // looper, and the caller's condition. Otherwise a reply still in flight could change
            // the screen after await returns.
            if (runningCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        // An AssertionError makes JUnit report a timeout as a test failure.
        throw new AssertionError("condition not met in time");
    }
}
