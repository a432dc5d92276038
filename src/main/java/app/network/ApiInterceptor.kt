/*
 * Passes each request on to the rest of the OkHttp chain and returns the reply as it is.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one interceptor of both HTTP clients; requests pass through unchanged.
 */
object ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
