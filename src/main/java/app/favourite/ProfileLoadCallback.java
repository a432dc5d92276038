/*
 * Network callback that fills the edit-profile form from the loaded user record: name, mobile,
 * email, date of birth and avatar image. It also keeps the record's password on the activity. The
 * loader is hidden on both a result and a status change, and a status change also shows its
 * message as a warning. Only the first entry of the response data is read. A non-success response
 * or null data leaves the form as it was.
 */
package app.favourite;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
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

public final class ProfileLoadCallback implements ItemCallback {
    public final EditProfileActivity activity;

    public void onItemAction(Object response, int value) {
        SignUpResponse data = (SignUpResponse)response;
        activity.setLoaderVisible(false);
        String customerDob;
        if (data.isSuccess() && data.getData() != null) {
            ((TextInputEditText)activity.findViewById(R.id.edtName)).setText((CharSequence)((UserData)data.getData().get(0)).getCustomerFullName().toString());
            ((TextInputEditText)activity.findViewById(R.id.edtMobile)).setText((CharSequence)((UserData)data.getData().get(0)).getCustomerPhone());
            ((TextInputEditText)activity.findViewById(R.id.edtEmail)).setText((CharSequence)((UserData)data.getData().get(0)).getCustomerEmail());
            customerDob = ((UserData)data.getData().get(0)).getCustomerDob();
            boolean isEmpty = true;
            // A null or empty date of birth skips the date field entirely, leaving whatever text
            // it already had.
            if (customerDob != null && customerDob.length() != 0) {
                isEmpty = false;
            }

            String birthdayString;
            if (!isEmpty) {
                TextInputEditText dobField = (TextInputEditText)activity.findViewById(R.id.edtDOB);
                birthdayString = ((UserData)data.getData().get(0)).getCustomerDob();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                String shownDate;
                try {
                    // SimpleDateFormat.parse(String) reads from the start and ignores trailing
                    // text, so the zone suffix after the seconds is never used. Only the day,
                    // month and year are reordered into dd/MM/yyyy, and the time part is dropped.
                    // Both formats use the device's default zone, so the day shown is the one
                    // sent. A value that fails to parse blanks the field.
                    Date date = simpleDateFormat.parse(birthdayString.replaceAll("Z$", "+0000"));
                    System.out.println(date);
                    shownDate = sdf.format(date);
                } catch (ParseException exception) {
                    exception.printStackTrace();
                    shownDate = "";
                }

                dobField.setText(shownDate);
            }

            RequestOptions options = new RequestOptions();
            // Glide shows this default avatar while loading and when the image path fails to load
            // or is null.
            options.error(R.drawable.ic_user_avatar_profile);
            options.placeholder(R.drawable.ic_user_avatar_profile);
            RequestBuilder<Drawable> builder = Glide.with(activity).load(((UserData)data.getData().get(0)).getCustomerImagePath());
            builder.apply(options);
            builder.into((CircleImageView)activity.findViewById(R.id.imgUserImage));
            // The password goes into the activity's customerPassword field and is not shown in any
            // form field.
            activity.customerPassword = ((UserData)data.getData().get(0)).getCustomerPassword();
        }

    }

    public ProfileLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    public void onStatusChange(String message, int value, int value2) {
        activity.setLoaderVisible(false);
        activity.showWarningToast(message);
    }
}
