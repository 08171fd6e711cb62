/*
 * Sends HTTP requests described by HttpRequest objects through OkHttp, and can cancel calls that
 * are still in flight. Each verb method first reads the closing flag under CLOSING_LOCK. It then
 * passes execute a setter that chooses the HTTP method and body. execute checks network permission
 * and builds the request with its headers. It records the call in callQueue, runs it synchronously
 * and sends the response to the stream listener, to a recursive redirect or to the error listener.
 * The close variants cancel matching queued calls on a background thread while holding the same
 * lock. Failures are reported through httpRequest.error and thrown as ScspException.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.DefaultErrorListener;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.framework.core.network.ResponseUtil;
import com.samsung.scsp.framework.core.util.ScspCorePreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpNetworkImpl implements Network {
    private final Logger logger = Logger.get("OkHttpClientImpl");
    private final ErrorListener errorListener = new DefaultErrorListener();

    private final OkHttpClient okHttpClient;
    /**
     * Holds the calls that are currently running. It is a concurrent queue so the close thread can
     * iterate it while execute adds and removes entries.
     */
    private final Queue<Call> callQueue;
    /**
     * Shared by the close sweep and the closing-flag check in every verb method, so the two never
     * run at the same time.
     */
    private final Object CLOSING_LOCK;
    private boolean isClosing;
    /**
     * Tested against each URL before it is requested. Because execute recurses on redirects,
     * redirect targets are tested too.
     */
    private final Predicate<String> networkPermission;

    @Override
    public void close() {
        close(c -> true);
    }

    @Override
    public void close(int cid) {
        // Matches a call by its hashCode. This is the same id execute passes to
        // NetworkStatusListener.onStarted, so a listener's id can cancel its own call.
        close(c -> c.hashCode() == cid);
    }

    private void close(Predicate<Call> predicate) {
        // Cancellation runs on a separate thread named CLOSE_NETWORK, so close returns before any
        // call is cancelled.
        new Thread(() -> {
            synchronized (CLOSING_LOCK) {
                isClosing = true;
                logger.i("close request by user.");
                for (Call call : callQueue) {
                    logger.i("finding connection to close." + call.hashCode());
                    if (predicate.test(call)) {
                        FaultBarrier.run(call::cancel);
                        logger.i("Connection is closed by user.");
                    }
                }
                isClosing = false;
            }
        }, "CLOSE_NETWORK").start();
    }

    /**
     * The shared client uses 60-second timeouts. createCall compares each request's timeout
     * against this same 60_000 value.
     */
    public OkHttpNetworkImpl(final Predicate<String> networkPermission) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60_000L, TimeUnit.MILLISECONDS)
                .readTimeout(60_000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60_000L, TimeUnit.MILLISECONDS)
                .build();
        callQueue = new ConcurrentLinkedQueue<>();
        CLOSING_LOCK = new Object();
        isClosing = false;
        this.networkPermission = networkPermission;
    }

    /**
     * For example, a request with getTimeOut() of 30000 gets a derived client with 30-second
     * timeouts. OkHttp's newBuilder keeps the shared client's connection pool and dispatcher.
     */
    private Call createCall(final HttpRequest httpRequest, final Request okHttpRequest) {
        final int timeout = httpRequest.getTimeOut();
        // A request with its own timeout gets a derived client; otherwise the shared one is used.
        if (timeout != 60_000) {
            final OkHttpClient client =
                    okHttpClient.newBuilder()
                            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                            .readTimeout(timeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                            .build();
            return client.newCall(okHttpRequest);
        }
        return okHttpClient.newCall(okHttpRequest);
    }

    /**
     * Lets each verb set the method and body on the builder. An IOException thrown here, such as a
     * failure to open a file body, becomes ScspException 60000000 in execute.
     */
    public interface RequestSetter {
        void setup(final Request.Builder builder) throws IOException;
    }

    private void execute(final HttpRequest httpRequest, final RequestSetter requestSetter, StreamListener streamListener)
            throws ScspException {
        // This check sits outside the try block, so a denied URL throws 80300002 without calling
        // begin, end or error on the request.
        if (!networkPermission.test(httpRequest.getUrl())) {
            throw new ScspException(80300002, "Network is not allowed.");
        }
        // Tags socket traffic from this thread with the thread id, so TrafficStats can attribute
        // it.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        // begin is called once for each execute. It is paired with either end after success or
        // error in the catch blocks.
        FaultBarrier.run(httpRequest::begin);

        // Headers go into a HashMap, so a repeated key keeps only its last value and the order
        // they are sent in is not preserved.
        final Map<String, String> headers = new HashMap<>();
        for (int i = 0; i < httpRequest.getHeaderCount(); ++i) {
            headers.put(httpRequest.getHeaderKey(i), httpRequest.getHeaderValue(i));
        }
        printHeader(httpRequest, headers);

        logger.i(String.format("[%s][%s][%s][%s]", httpRequest.getName(), httpRequest.hashCode(), httpRequest.getUrl(), ScspCorePreferences.get().registrationId.get()));

        final Holder<Call> holderCall = new Holder<>();
        final Holder<Response> holderResponse = new Holder<>();
        try {
            final Request.Builder okHttpRequestBuilder = new Request.Builder().url(httpRequest.getUrl());
            for (final Map.Entry<String, String> header : headers.entrySet()) {
                okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
            }

            // The setter runs after the headers are added and only sets the method and body.
            requestSetter.setup(okHttpRequestBuilder);

            final Call call = createCall(httpRequest, okHttpRequestBuilder.build());

            // Stored in a holder so the finally block can remove it from the queue and report it,
            // even when the call fails.
            holderCall.hold(call);

            // Queued before execute() blocks, so close can find and cancel the call while it is
            // waiting on the network.
            callQueue.add(call);

            logger.i("call is added.");

            final NetworkStatusListener networkStatusListener = httpRequest.getNetworkStatusListener();
            if (networkStatusListener != null) {
                networkStatusListener.onStarted(call.hashCode());
            }

            // Blocks until the response headers arrive. A cancel from close makes this throw, and
            // the catch below turns that into error 60000000.
            final Response okhttpResponse = call.execute();
            holderResponse.hold(okhttpResponse);
            logger.d(() -> "protocol: " + okhttpResponse.protocol());
            final int responseCode = okhttpResponse.code();
            // A case-insensitive map, so a lookup of "content-type" matches "Content-Type". The
            // extra HTTP_STATUS entry carries the status code as a string, for example "200".
            final Map<String, List<String>> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            responseHeaders.putAll(okhttpResponse.headers().names().stream().filter(Objects::nonNull)
                    .collect(Collectors.toMap(k -> k, k -> okhttpResponse.headers(k))));
            responseHeaders.put("HTTP_STATUS", Collections.singletonList(Integer.toString(responseCode)));
            logger.d(() -> String.format("header : %s", okhttpResponse.headers()));
            // If ResponseUtil.responsible() accepts the code, the body goes to the stream
            // listener. The listener must read it here, because finally closes the response.
            if (ResponseUtil.responsible().test(responseCode)) {
                final String contentEncoding = okhttpResponse
                        .header("Content-Encoding");

                final ResponseBody body = okhttpResponse.body();
                if (body != null) {
                    InputStream inputStream = body.byteStream();

                    // The encoding is lowercased and trimmed before comparing, so "GZIP " also
                    // gets the body wrapped in GZIPInputStream. Any other or missing encoding
                    // passes the raw stream.
                    if (streamListener != null) {
                        streamListener.onStream(httpRequest, responseHeaders,
                                !TextUtils.isEmpty(contentEncoding)
                                        && "gzip".equals(
                                        contentEncoding.toLowerCase(Locale.getDefault()).trim()
                                ) ? new GZIPInputStream(
                                        inputStream
                                ) : inputStream
                        );
                    }
                }
            } else if (ResponseUtil.redirected().test(responseCode)) {
                final String location = okhttpResponse.header("Location");
                logger.i("[" + httpRequest.getName() + "][" + httpRequest.hashCode() + "][redirected]");
                logger.d(() -> "[" + httpRequest.getName() + "][" + httpRequest.hashCode() + "][" + location + "][redirected]");
                // The request's URL is replaced and execute recurses. The new URL is
                // permission-checked again, begin runs again and a new call is queued. This
                // response is closed only after the recursive call returns.
                httpRequest.setUrl(location);
                execute(httpRequest, requestSetter, streamListener);
            } else {
                InputStream in = null;
                final ResponseBody body = okhttpResponse.body();
                if (body != null)
                    in = body.byteStream();

                // Neither success nor redirect: the headers, status and raw body stream (null if
                // there is no body) go to the error listener.
                errorListener.onError(httpRequest, responseHeaders, responseCode, in);
            }

            // Reached only when no exception was thrown, including any thrown by the stream or
            // error listener.
            FaultBarrier.run(httpRequest::end);
        } catch (ScspException e) {
            FaultBarrier.run(() -> httpRequest.error(e.rcode));
            // An ScspException keeps its own rcode, whether it came from a listener, a permission
            // check or a nested redirect.
            throw e;
        } catch (Throwable th) {
            // Any other failure, including an I/O error, a cancellation or a runtime exception, is
            // reported and thrown as 60000000 with the cause attached.
            FaultBarrier.run(() -> httpRequest.error(60000000));
            throw new ScspException(60000000,
                    "IOException occurred during network use.", th);
        } finally {
            // Closes the response and its body stream after the listener has finished with it.
            FaultBarrier.run(() -> holderResponse.get().close(), true);
            FaultBarrier.run(() -> {
                // Removing the call keeps the queue limited to live calls. Listeners get onClosed
                // with the same id they received in onStarted.
                callQueue.remove(holderCall.get());
                logger.i("call is removed.");

                final NetworkStatusListener networkStatusListener = httpRequest.getNetworkStatusListener();
                if (networkStatusListener != null) {
                    networkStatusListener.onClosed(holderCall.get().hashCode());
                }
            });
        }
    }

    /**
     * Builds the header dump inside the supplier passed to logger.d. For {A=1, B=2} it gives
     * "[name][hash][ header - A:1,B:2 ]", with the trailing comma cut off. An empty map prints
     * "NONE".
     */
    private void printHeader(HttpRequest httpRequest, Map<String, String> headers) {
        logger.d(() -> {
            final StringBuilder sb = new StringBuilder();
            for (String key : headers.keySet()) {
                sb.append(key).append(':').append(headers.get(key)).append(',');
            }
            if (sb.length() > 0) {
                return "[" + httpRequest.getName() + "][" + httpRequest.hashCode() + "][ header - " +
                        sb.substring(0, sb.length() - 1) + " ]";
            }
            return "[" + httpRequest.getName() + "][" + httpRequest.hashCode() + "][ header - NONE]";
        });
    }

    @Override
    public void delete(final HttpRequest httpRequest, StreamListener streamListener) throws ScspException {
        // Every verb reads isClosing under CLOSING_LOCK, so it waits for any running close sweep
        // before it continues.
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(80000000, "Network is closed, should open() first.");
            }
        }
        execute(httpRequest, Request.Builder::delete, streamListener);
    }

    @Override
    public void get(final HttpRequest httpRequest, StreamListener streamListener)
            throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(80000000, "Network is closed, should open() first.");
            }
        }
        execute(httpRequest, Request.Builder::get, streamListener);
    }

    @Override
    public void head(final HttpRequest httpRequest, StreamListener streamListener)
            throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(80000000, "Network is closed, should open() first.");
            }
        }
        execute(httpRequest, Request.Builder::head, streamListener);
    }

    @Override
    public void patch(final HttpRequest httpRequest, StreamListener streamListener) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(80000000, "Network is closed, should open() first.");
            }
        }
        // PATCH and PUT send only part 0, using its content and content type.
        execute(httpRequest,
                b -> b.patch(
                        RequestBodyFactory.get(httpRequest,
                                httpRequest.getContent(0),
                                httpRequest.getContentType(0))),
                streamListener);
    }

    @Override
    public void post(final HttpRequest httpRequest, StreamListener streamListener)
            throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(80000000, "Network is closed, should open() first.");
            }
        }
        execute(httpRequest,
                b -> {
                    // More than one part becomes a multipart/form-data body. A part with non-null
                    // headers gets them attached, and other parts carry only their body. With one
                    // part or none, part 0 is sent directly.
                    if (httpRequest.getPartCount() > 1) {
                        final MultipartBody.Builder mpBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (int idx = 0; idx < httpRequest.getPartCount(); ++idx) {
                            final Map<String, String> partHeaders = httpRequest.getPartHeaders(idx);
                            final RequestBody rb = RequestBodyFactory.get(httpRequest, httpRequest.getContent(idx),
                                    httpRequest.getContentType(idx));
                            if (partHeaders != null) {
                                final Headers.Builder headersBuilder = new Headers.Builder();
                                partHeaders.forEach(headersBuilder::add);
                                mpBuilder.addPart(
                                        MultipartBody.Part.create(headersBuilder.build(), rb));
                            } else {
                                mpBuilder.addPart(MultipartBody.Part.create(rb));
                            }
                        }
                        b.post(mpBuilder.build());
                    } else {
                        b.post(RequestBodyFactory.get(httpRequest, httpRequest.getContent(0), httpRequest.getContentType(0)));
                    }
                },
                streamListener);
    }

    @Override
    public void put(final HttpRequest httpRequest, StreamListener streamListener) throws ScspException {
        synchronized (CLOSING_LOCK) {
            if (isClosing) {
                throw new ScspException(80000000, "Network is closed, should open() first.");
            }
        }
        execute(httpRequest,
                b -> b.put(
                        RequestBodyFactory.get(httpRequest,
                                httpRequest.getContent(0),
                                httpRequest.getContentType(0))),
                streamListener);
    }
}
