/*
 * Passes each request through unchanged. When the status is outside 200 to 299, it reports the
 * request URL, connection and headers, the response headers, the elapsed time and the code to
 * ErrorReporter. The response is returned either way, so the caller still receives it.
 */
package me.draviza.latergramme.network.services.interceptors;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import reporting.ErrorReporter;

public class FileDownloaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);

        int code = response.code();
        if(code < 200 || code >= 300) {
            String reportMessage = String.format(Locale.getDefault(), "Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers());

            long t2 = System.nanoTime();
            // Dividing the nanosecond difference by 1e6 gives milliseconds, so 1,500,000 ns prints
            // as 1.5ms. t2 is taken after the request message is formatted, so that work is
            // counted too.
            String responseMessage = String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers());

            String message = reportMessage+"\n"+ responseMessage + "\nResponse code: "+code;
            ErrorReporter.report(new RuntimeException("Unexpected error: "+ response), message);
        }

        return response;
    }
}
