/*
 * Stores the signed-in user's profile in one private SharedPreferences file, named by a string
 * resource. Writers take an int id that KEYS maps to the real key name. Each write logs the key
 * and value, then applies asynchronously. getInstance throws until the public instance field is
 * assigned, and the constructor does not assign it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelrerio.shopperzIndia.R;

import app.model.UserData;

public class PrefsManager {
    public static PrefsManager instance;
    public SharedPreferences prefs;
    /**
     * Points to the same SharedPreferences object as prefs.
     */
    public SharedPreferences preferences;

    /** Key names by id; the readers use these names as plain strings. 7 is never written. */
    private static final String[] KEYS = {null, "USERID", "USERNAME", "PROFILE", "EMAIL", "DOB",
            "MOBILE", null, "ISLOGIN", "UID", "VATNO", "OFFERS", "FIREBASETOKEN"};

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences(
                context.getString(R.string.PrefNameApp), Context.MODE_PRIVATE);
        preferences = prefs;
    }

    public static PrefsManager getInstance() {
        if (instance == null) throw new IllegalStateException("pref not null");
        return instance;
    }

    /**
     * stringKey is an int that KEYS turns into the stored key name.
     */
    public void putString(int stringKey, String value) {
        // An id outside 0 to 12 throws ArrayIndexOutOfBoundsException, and ids 0 and 7 map to a
        // null key.
        Log.d("tag", "Adding Prefs : " + KEYS[stringKey] + " > " + value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEYS[stringKey], value);
        editor.apply();
    }

    public void putBoolean(int stringKey, boolean value) {
        Log.d("tag", "Adding Prefs : " + KEYS[stringKey] + " > " + value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEYS[stringKey], value);
        editor.apply();
    }

    /**
     * Each field is written with its own apply, with ISLOGIN set true last. The master key is
     * stored as text, so 42 becomes "42", and a null string field removes its key.
     */
    public void saveUserProfile(UserData userData) {
        putString(2, userData.getCustomerFullName());
        putString(1, "" + userData.getCustomerMasterKey());
        putString(4, userData.getCustomerEmail());
        putString(3, userData.getCustomerImagePath());
        putString(6, userData.getCustomerPhone());
        putString(5, userData.getCustomerDob());
        putString(10, userData.getVatNo());
        putBoolean(11, userData.isOffers());
        putString(9, userData.getUid());
        putBoolean(8, true);
    }
}
