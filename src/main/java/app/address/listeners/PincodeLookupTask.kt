/*
 * Runnable that looks up the typed PIN code and hands the reply to PostCodeCallback for the
 * address screen. run first checks connectivity, then records the trimmed input on the activity,
 * shows its loader, builds the shared retrofit instance if it is still null, and enqueues
 * getPincodeDetails.
 */
package app.address.listeners

import android.text.Editable
import app.network.ApiInterceptor
import app.network.ApiService
import app.network.RetrofitCallbackWrapper
import app.network.retrofit
import app.util.DialogUtils
import com.google.gson.Gson
import com.pelrerio.shopperzIndia.R
import com.pelrerio.shoppingapp.addaddress.AddAddressActivity
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PincodeLookupTask(
    private val activity: AddAddressActivity,
    private val text: Editable
) : Runnable {

    override fun run() {
        if (!DialogUtils.isNetworkAvailable(activity)) {
            activity.showWarningToast(activity.resources.getString(R.string.no_internet))
            return
        }

        val pincode = text.toString().trim()
        // Stored before the request goes out, so lastInput holds the input this request was made
        // with.
        activity.lastInput = pincode
        activity.setLoaderVisible(true)

        val callback = PostCodeCallback(activity)

        // The shared Retrofit instance for the PIN code API is built on first use
        if (retrofit == null) {
            val client: OkHttpClient.Builder = OkHttpClient.Builder()
            // Every call made through this client passes through ApiInterceptor.
            client.interceptors().add(ApiInterceptor)
            // The base URL can be overridden with the system property pincode.base.url; without it
            // the default host is used.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("pincode.base.url", "https://api.postalpincode.in/"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(client.build())
                .build()
        }

        // retrofit is non-null here because the block above assigns it when it was null.
        val apiService = retrofit!!.create(ApiService::class.java)
        val call = apiService.getPincodeDetails(pincode)
        // Retrofit runs enqueued calls asynchronously, so run returns before the reply reaches
        // PostCodeCallback.
        call.enqueue(RetrofitCallbackWrapper(callback, 0))
    }
}
