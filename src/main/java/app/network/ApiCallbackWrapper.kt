/*
 * Adapts Retrofit's Callback to ItemCallback. It picks the branch from the reply and posts it to
 * the main thread, passing requestCode along unchanged.
 */
package app.network

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a Retrofit reply to an ItemCallback on the main looper: a 2xx reply with a body goes to
 * onItemAction, anything else to onStatusChange with a message that is never null.
 */
class ApiCallbackWrapper<T> @JvmOverloads constructor(
    private val callback: ItemCallback<in T>,
    private val requestCode: Int = 0
) : Callback<T> {

    /**
     * Bound to the main looper whichever thread builds the wrapper, so both callbacks run on the
     * UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        mainHandler.post {
            // A 2xx reply with no body, such as a 204, goes to onStatusChange with its status
            // code. An empty reason phrase becomes the fallback text.
            if (response.isSuccessful && body != null) callback.onItemAction(body, requestCode)
            else callback.onStatusChange(response.message().ifEmpty { "Something went wrong" }, response.code(), requestCode)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Code -1 marks that no HTTP reply arrived.
        mainHandler.post { callback.onStatusChange(t.message ?: "Something went wrong", -1, requestCode) }
    }
}

typealias RetrofitCallbackWrapper<T> = ApiCallbackWrapper<T>

fun <T> Call<T>.task(callback: ItemCallback<in T>) = enqueue(ApiCallbackWrapper(callback, 0))
