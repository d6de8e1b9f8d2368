/*
 * Holds the OkHttp and Retrofit builders that Executor makes in create() and changes until each
 * request builds its client from them.
 */
package cn.mibenor.sdjiwei.request;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

class ExecutorBuilder {

    /**
     * Both stay null until the setters run.
     */
    private OkHttpClient.Builder okHttpClientBuilder;
    private Retrofit.Builder retrofitBuilder;

    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return okHttpClientBuilder;
    }

    public Retrofit.Builder getRetrofitBuilder() {
        return retrofitBuilder;
    }

    public void setOkHttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder) {
        this.okHttpClientBuilder = okHttpClientBuilder;
    }

    public void setRetrofitBuilder(Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }


}
