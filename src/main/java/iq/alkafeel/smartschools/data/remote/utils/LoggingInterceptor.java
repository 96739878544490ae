/*
 * OkHttp interceptor that logs each request's URL, connection and headers, the body of form posts,
 * and the response code with the elapsed time in milliseconds. It returns the response unchanged.
 */
package iq.alkafeel.smartschools.data.remote.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The timer starts before logging and body copying, so that work is counted in the
        // reported time.
        long t1 = System.nanoTime();
        Log.i("request ",String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if(request.body() != null) {
            // Only FormBody bodies are written out for logging; other body types, such as
            // multipart or JSON, are not logged.
            if (request.body() instanceof FormBody) {
                BufferedSink sink = Okio.buffer(Okio.sink(byteArrayOutputStream));
                request.body().writeTo(sink);
                // Reads what is still held in the sink's buffer; the sink is not flushed, so the
                // copy is taken from that buffer and the stream stays empty.
                String body = sink.buffer().readUtf8();
                Log.i("request ", "body for " + request.url() + " = " + body);
            }
        }

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();


        // Nanoseconds are divided by 1e6 to give milliseconds, so 2,500,000 ns prints as 2.5ms.
        Log.i("response :",
                String.format("Received response for %s in %.1fms%n %d", response.request().url(), (t2 - t1)/1e6d,
                                response.code()));
        return response;
    }
}
