/*
 * OkHttp interceptor that logs each request's headers, host and port at error level, then passes
 * the request on unchanged.
 */
package cn.mibenor.sdjiwei.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseHttpInterceptor implements Interceptor {

    private String TAG = "BaseHttpInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        //获取host
        String host = request.url().host();
        //获取端口号
        int port = request.url().port();
        Log.e(TAG, "headers.." + headers.toString());
        Log.e(TAG, "host.." + host);
        Log.e(TAG, "port.." + port);

        // chain.request() is the same request read above, so the response is exactly what the rest
        // of the chain returns.
        return chain.proceed(chain.request());
    }
}
