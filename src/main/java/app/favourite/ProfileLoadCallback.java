package app.favourite;

import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.TextInputEditText;
import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.dashboard.EditProfileActivity;

import app.model.SignUpResponse;
import app.model.UserData;
import app.network.ItemCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills the edit-profile form from the loaded user record, using only the first entry of data.
 */
public final class ProfileLoadCallback implements ItemCallback {
    public final EditProfileActivity activity;

    public void onItemAction(Object response, int value) {
        SignUpResponse data = (SignUpResponse)response;
        // The loader is hidden on every response, success or not.
        activity.setLoaderVisible(false);
        String customerDob;
        // Assumes a non-null data list has at least one entry.
        if (data.isSuccess() && data.getData() != null) {
            ((TextInputEditText)activity.findViewById(R.id.edtName)).setText((CharSequence)((UserData)data.getData().get(0)).getCustomerFullName().toString());
            ((TextInputEditText)activity.findViewById(R.id.edtMobile)).setText((CharSequence)((UserData)data.getData().get(0)).getCustomerPhone());
            ((TextInputEditText)activity.findViewById(R.id.edtEmail)).setText((CharSequence)((UserData)data.getData().get(0)).getCustomerEmail());
            customerDob = ((UserData)data.getData().get(0)).getCustomerDob();
            boolean isEmpty = true;
            // A null or empty birth date leaves the DOB field untouched.
            if (customerDob != null && customerDob.length() != 0) {
                isEmpty = false;
            }

            String birthdayString;
            if (!isEmpty) {
                TextInputEditText formatter = (TextInputEditText)activity.findViewById(R.id.edtDOB);
                birthdayString = ((UserData)data.getData().get(0)).getCustomerDob();
                // The pattern has no zone field. The +0000 made from a trailing Z is left
                // unparsed, so the time is read in the device zone. A yyyy-MM-ddTHH:mm:ssZ value
                // shows as dd/MM/yyyy.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                String screenName;
                try {
                    Date date = simpleDateFormat.parse(birthdayString.replaceAll("Z$", "+0000"));
                    System.out.println(date);
                    screenName = sdf.format(date);
                } catch (ParseException exception) {
                    exception.printStackTrace();
                    // An unparseable value clears the field instead of showing the raw text.
                    screenName = "";
                }

                formatter.setText((CharSequence)screenName);
            }

            f.d.a.q.d_2 options = new f.d.a.q.d_2();
            options.i(R.drawable.ic_user_avatar_profile);
            options.o(R.drawable.ic_user_avatar_profile);
            f.d.a.h_2<Drawable> builder = f.d.a.c.e(activity).m(((UserData)data.getData().get(0)).getCustomerImagePath());
            builder.a(options);
            builder.f((CircleImageView)activity.findViewById(R.id.imgUserImage));
            EditProfileActivity profileActivity = activity;
            String password = ((UserData)data.getData().get(0)).getCustomerPassword();
            profileActivity.existingImageUrl = password;
        }

    }

    public ProfileLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loader and shows the failure message.
     */
    public void onStatusChange(String message, int value, int value2) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }
}
