package app.network

import retrofit2.Retrofit

/** The postcode service's own Retrofit instance, built on first use by PincodeLookupTask. */
var retrofit: Retrofit? = null
