package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import com.bp.mobile.bpme.interceptors.CountryHeaderInterceptor
import com.bp.mobile.bpme.interceptors.JwtAuthInterceptor
import com.bp.mobile.bpme.interceptors.ResponseErrorInterceptor
import com.google.gson.GsonBuilder
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior
import java.util.concurrent.TimeUnit

abstract class BaseApiService<T> {

    private val gsonBuilder: GsonBuilder by lazy {
        GsonBuilder().apply {
            setLenient()
            serializeNulls()
        }
    }

    private var cachedService: T? = null

    /**
     * Declared before retrofit because building the client reads this pinner. Initializers run in
     * order, so moving it lower would pass null.
     */
    private val certificatePinner: CertificatePinner =
        CertificatePinner.Builder()
            .add(
                getPinnedHost(),
                "sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w="
            )
            .build()

    /**
     * Built during construction, which calls getBaseUrl, getPinnedHost and createAppInterceptor
     * before subclass properties are set. Overrides must not rely on subclass state.
     */
    private val retrofit: Retrofit = createRetrofitBuilder().build()

    init {
        createMockRetrofit(retrofit)
    }

    /**
     * @return A client built from [createHttpClientBuilder].
     */
    private fun createHttpClient(): OkHttpClient {
        return createHttpClientBuilder().build()
    }

    /**
     * @return A builder with the certificate pinner, the read timeout, the app interceptor and the global interceptors.
     */
    private fun createHttpClientBuilder(): OkHttpClient.Builder {

        // Interceptors run in the order added: app interceptor, then country header, then error
        // handling.
        return OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .readTimeout(60_000, TimeUnit.MILLISECONDS)
            .addInterceptor(createAppInterceptor())
            .addInterceptor(CountryHeaderInterceptor())
            .addInterceptor(ResponseErrorInterceptor())
    }

    /**
     * Only the first call creates the service. Later calls return that instance, whatever cls is.
     */
    protected fun createService(cls: Class<T>): T {
        if (cachedService == null) {
            cachedService = retrofit.create(cls)
        }
        return cachedService!!
    }


    /**
     * Custom application specific interceptor can be added here.
     * Each interceptor added here will be added in the http client builder.
     */
    protected open fun createAppInterceptor(): Interceptor {
        // The context is read when the client is built, so MainAPI must be ready before any API
        // object is first touched.
        return JwtAuthInterceptor(
            MainAPI.getInstance().paymentSource.context
        )
    }

    protected fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder().run {
            addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // Adapt the response to an RxJava observable.
            addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())) // Convert the response to Gson objects.
            baseUrl(ServerUrls.resolve(getBaseUrl()))
            client(createHttpClient())
            this //Return the builder
        }
    }

    /**
     * Create a [MockRetrofit] instance from a [Retrofit] instance.
     * @param retrofit the retrofit instance.
     * @return the mock retrofit instance.
     */
    private fun createMockRetrofit(retrofit: Retrofit): MockRetrofit {
        val networkBehavior = NetworkBehavior.create()
        with(networkBehavior) {
            setDelay(40000L, TimeUnit.MILLISECONDS)
            setFailurePercent(0)
        }
        return MockRetrofit.Builder(retrofit).apply {
            this.networkBehavior(networkBehavior)
        }.build()
    }

    protected open fun getBaseUrl(): String = "https://api-gateway.example/"

    protected open fun getPinnedHost() = "api-gateway.example"

    companion object
}
