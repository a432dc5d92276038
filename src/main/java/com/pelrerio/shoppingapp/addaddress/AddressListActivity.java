/*
 * Shows the user's saved addresses and handles what is done to them: choosing one, editing,
 * deleting, adding one through the place picker, and making one the default. On creation it starts
 * the address fetch through ApiClient.fetchItemList with the stored USERID and
 * AddressListCallback. Separately, it tries to get the device's last location, checking the
 * location settings first when GPS is off and then asking for the fine-location permission.
 * onResume fetches the list again only while FeatureFlags.reloadAddresses is true, and clears the
 * flag first. The "from" intent extra decides whether choosing an address makes it the default on
 * the server or returns it to the caller as the activity result.
 */
package com.pelrerio.shoppingapp.addaddress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import app.permission.PermissionListener;
import app.permission.PermissionRequest;
import com.pelrerio.shopperzIndia.R;

import app.base.BaseActivity;
import app.address.listeners.AddressListCallback;
import app.address.listeners.DeleteConfirmListener;
import app.address.listeners.DismissDialogListener;
import app.address.listeners.LocationListener;
import app.address.listeners.OpenPlacePickerListener;
import app.address.listeners.SetDefaultAddressCallback;
import app.address.adapter.AddressAdapter;
import app.address.listener.AddressActionListener;
import app.address.model.Address;
import app.network.ApiClient;
import app.placepicker.FeatureFlags;
import app.placepicker.PlaceInfo;
import app.util.DialogUtils;
import app.util.LocationFailureListener;
import app.util.LocationHelper;
import app.util.LocationSuccessListener;
import app.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public final class AddressListActivity extends BaseActivity
        implements View.OnClickListener, AddressActionListener {
    /**
     * Value of the "from" extra for which choosing an address sets it as the default on the server
     * instead of returning it. It is also the fallback when the extra is absent.
     */
    public static final int defaultFrom = 0;
    public int fromScreen;
    public AddressAdapter adapter;
    /**
     * The device's last known position (0.0 until set), which the place picker for a new address
     * opens at.
     */
    public double latitude;
    public double longitude;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addresslist_activity);

        TextView title = (TextView) findViewById(R.id.txtHeader);
        title.setText("Addresses");
        ((ImageView) findViewById(R.id.imgCart)).setVisibility(View.GONE);


        // Read only once, so a missing "from" extra gives the default-address path for the whole
        // life of the activity.
        fromScreen = getIntent().getIntExtra("from", defaultFrom);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<Address> data = new ArrayList<>();
        adapter = new AddressAdapter(this, data, this);
        recyclerView.setAdapter(adapter);

        LocationHelper locationHelper = new LocationHelper(this);
        // The callback ignores its boolean argument and always goes on to fetch the location.
        LocationHelper.SettingsCallback settingsCallback = new LocationHelper.SettingsCallback() {
            @Override
            public void onSettingsResult(boolean isLocationEnabled) {
                fetchCurrentLocation();
            }
        };

        // With the GPS provider already on, the settings check is skipped and the callback is run
        // directly.
        if (locationHelper.locationManager.isProviderEnabled("gps")) {
            settingsCallback.onSettingsResult(true);
        } else {
            // GPS is off: check the location settings and let the failure listener ask the user to turn it on
            Task<LocationSettingsResponse> task = locationHelper.settingsClient
                    .checkLocationSettings(locationHelper.locationSettingsRequest);
            // Both listeners are scoped to the helper's context cast to Activity, so that context
            // must be an Activity or the cast throws.
            task.addOnSuccessListener((Activity) locationHelper.context,
                    new LocationSuccessListener(settingsCallback));
            task.addOnFailureListener((Activity) locationHelper.context,
                    new LocationFailureListener(locationHelper));
        }

        // Without a network the list is not requested here. onResume requests it only when the
        // reload flag is set.
        if (DialogUtils.isNetworkAvailable(this)) {
            // With no stored USERID, the empty default is passed to the request unchanged.
            String userId = PrefsManager.getInstance().preferences.getString("USERID", "");
            // The loader is shown before the request. Nothing here hides it, so that is left to
            // the callback.
            setLoaderVisible(true);
            ApiClient.fetchItemList(userId, 0,
                    new AddressListCallback(this));
        } else {
            showWarningToast(getResources().getString(R.string.no_internet));
        }

        ((Button) findViewById(R.id.btnAddNewAddress)).setOnClickListener(
                new OpenPlacePickerListener(this));

        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the fetch, so one setting yields exactly one reload. Unlike
        // onCreate, no network check is made here.
        if (FeatureFlags.reloadAddresses) {
            FeatureFlags.reloadAddresses = false;
            String userId = PrefsManager.getInstance().preferences.getString("USERID", "");
            setLoaderVisible(true);
            ApiClient.fetchItemList(userId, 0,
                    new AddressListCallback(this));
        }
    }

    @Override
    public final void onAddressSelected(Address data, int position) {
        if (fromScreen == defaultFrom) {
            // The local object is marked default before the server has answered the update.
            data.setDefaultAddress(true);
            String areaDetails = data.getAreaDetails();
            String houseNo = data.getHouseNo();
            String apartmentName = data.getApartmentName();
            String landmarkName = data.getLandmarkName();
            String city = data.getCity();
            String postalCode = data.getPinCode();
            String addressType = data.getAddressType();
            String addressAlias = data.getAlias();
            double latitude = data.getLatitude();
            double longitude = data.getLongitude();
            // Always true, because this path exists to make the chosen address the default.
            boolean isDefaultAddress = true;
            // The numeric customer key is sent as text, for example 42 becomes "42".
            String customerId = String.valueOf(data.getCustomerKey());
            int addressId = data.getAddressKey();
            String state = data.getState();
            setLoaderVisible(true);
            // Resends every field of the existing address with its addressId and the "UPDATE"
            // operation, changing only the default flag. The callback gets the row position and
            // the address parts it may need to refresh that row.
            ApiClient.submitLocationForm(areaDetails, houseNo, apartmentName, landmarkName, city,
                    postalCode, addressType,
                    addressAlias, latitude,
                    longitude,
                    isDefaultAddress,
                    customerId, addressId,
                    "UPDATE", state, new SetDefaultAddressCallback(this,
                            houseNo,
                            apartmentName,
                            landmarkName,
                            areaDetails, city,
                            postalCode,
                            position));
        } else {
            // Any other "from" value returns the chosen Address to the caller under "data" with
            // RESULT_OK and closes the list. This needs Address to be Parcelable or Serializable
            // for putExtra.
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onAddressDeleted(Address data) {
        // The confirmation is offered only when online. The deletion itself is left to
        // DeleteConfirmListener once the user taps "Yes".
        if (DialogUtils.isNetworkAvailable(this)) {
            try {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                String title = getResources().getString(R.string.app_name);
                mBuilder.setTitle(title);
                mBuilder.setMessage("Are you sure want to delete this address ?");
                mBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this,data));
                // "No" uses one shared DismissDialogListener instance.
                mBuilder.setNegativeButton("No", DismissDialogListener.INSTANCE);
                AlertDialog dialog = mBuilder.create();
                dialog.show();
            } catch (Exception e) {
                // A failure while building or showing the dialog is only printed, so no
                // confirmation appears and nothing is deleted.
                e.printStackTrace();
            }
        } else {
            showWarningToast(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public final void onAddressEdited(Address data) {
        // Copies the address into a PlaceInfo and hands it to AddAddressActivity.
        PlaceInfo place = new PlaceInfo();
        place.address = data.getCity();
        place.phoneNumber = data.getPinCode();
        place.placeName = data.getAreaDetails();
        place.latitude = data.getLatitude();
        place.longitude = data.getLongitude();
        // The other fields are carried under the PlaceInfo
        // names shown.
        place.addressKey = data.getAddressKey();
        place.postalCode = data.getAlias();
        place.locality = data.getHouseNo();
        place.state = data.getApartmentName();
        place.country = data.getLandmarkName();
        // Started without asking for a result, so edits show up here only through the onResume
        // reload when the flag is set.
        startActivity(new Intent(this, AddAddressActivity.class).putExtra("data",
                place));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: result of the "turn on location" resolution dialog
        if (requestCode == 1001) {
            // Only RESULT_OK goes on to fetch the location. Any other result shows a hint and does
            // not ask again.
            if (resultCode == Activity.RESULT_OK) {
                fetchCurrentLocation();
            } else {
                Snackbar.make(findViewById(R.id.mainLayout),
                        "Please on location from settings to fetch us your accurate location",
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks the fine-location permission first, then asks the fused provider for the last known
     * location. LocationListener receives the result, which can be a null Location when the
     * provider has none.
     */
    public final void fetchCurrentLocation() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Task<Location> task = LocationServices
                        .getFusedLocationProviderClient(AddressListActivity.this).getLastLocation();
                task.addOnSuccessListener(new LocationListener(AddressListActivity.this));
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                //nothing to do
            }
        };
        PermissionRequest.create(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    @Override
    public final void onAddressRowClicked(Address data) {
        // Returns the row's address whatever fromScreen is, unlike onAddressSelected, which may
        // set it as the default instead.
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only imgBack is registered with this listener in onCreate. Clicks on any other id are
        // ignored.
        if (id == R.id.imgBack) {
            finish();
        }
    }
}
