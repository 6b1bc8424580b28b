package com.obdavik.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RestClient {
    /**
     * Retrofit requires this to end with "/". Changes made after the first client access are
     * ignored because the instance is cached.
     */
    var BASE_URL: String = "https://admin-server.example/application_api/"
    var BASE_URL_PATH: String = "https://admin-server.example/"
    var apiRestInterfaces: IRestInterfaces? = null

    // Function to get the Client Object.
    @JvmStatic
    val client: IRestInterfaces?
        get() {
            // Initializing the Logging Interceptor (it is not attached to the client)
            val logging = HttpLoggingInterceptor()

            logging.setLevel(HttpLoggingInterceptor.Level.BODY)

            // Read and connect timeouts are 1000 seconds each, about 16.7 minutes.
            val httpClient = OkHttpClient.Builder().readTimeout(1000, TimeUnit.SECONDS)
                .connectTimeout(1000, TimeUnit.SECONDS)

            // The Retrofit Builder Object, created once and reused
            if (apiRestInterfaces == null) apiRestInterfaces = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()
                .create(IRestInterfaces::class.java)

            // Returns the same cached instance on every call after the first.
            return apiRestInterfaces
        }
}
