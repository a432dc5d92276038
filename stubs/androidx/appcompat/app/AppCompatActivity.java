// Stand-in for AndroidX AppCompat's AppCompatActivity: a FragmentActivity (framework Activity with a support
// FragmentManager); no action bar or theme handling.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
