/*
 * OkHttp interceptor that rebuilds each request from its own URL, logs part of that URL to the
 * crash log, and passes the request on. A helper can also append text to a request body.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import iq.alkafeel.smartschools.utils.log.CrashUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;

public class DefaultsDataInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();


        HttpUrl.Builder urlBuilder = original.url().newBuilder();


        Request request = original.newBuilder()
                .url(urlBuilder.build())
                .build();
        // Only URLs longer than 23 characters are logged, and only the part after the first 23;
        // shorter URLs leave no log entry.
        if(request.url().toString().length() > 23)
            CrashUtils.crashlyticsLog(request.url().toString().substring(23));

        return chain.proceed(request);
    }

    /**
     * Copies the existing body into a buffer and appends text, then rebuilds a body with the
     * original content type and sends it as POST; the request must have a non-null body.
     */
    public Request interceptRequest(Request request, String text) throws IOException
    {
        BufferedSink sink = new Buffer();
        request.body().writeTo(sink);
        sink.writeString(text, Charset.defaultCharset());
        String body = sink.buffer().readUtf8();
        RequestBody requestBody = RequestBody.create(request.body().contentType(), body);

        return request.newBuilder().post(requestBody).build();
    }
}
