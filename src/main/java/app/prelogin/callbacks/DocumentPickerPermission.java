package app.prelogin.callbacks;

import android.content.Intent;

import com.pelrerio.shoppingapp.prelogin.FullSignupOption;

import java.util.List;

public final class DocumentPickerPermission implements f.f.a.b {
    public final FullSignupOption signupOption;

    public DocumentPickerPermission(FullSignupOption signupOption) {
        this.signupOption = signupOption;
    }

    @Override
    public void b(List<String> deniedPermissions) {
        // Nothing to do when the permissions are denied
    }

    /**
     * Runs once storage permissions are granted and opens the system picker limited to images.
     */
    @Override
    public void a() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("image/*");
        // The result returns to signupOption with request code 3000.
        this.signupOption.startActivityForResult(intent, 3000);
    }
}
