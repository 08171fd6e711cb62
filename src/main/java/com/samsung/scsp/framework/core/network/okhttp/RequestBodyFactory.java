/*
 * Turns request content into OkHttp request bodies. A String becomes an in-memory body. A File or
 * FileInputStream becomes a streamed body that starts at the request's range offset. Anything else
 * becomes a shared empty body. Files are opened here and closed after writing, while streams
 * passed in by the caller are left open.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.network.HttpRequest;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class RequestBodyFactory {
    /**
     * Each read copies at most 32 KiB into the sink.
     */
    private static final int BUFFER_SIZE = 32 * 1024;

    private static final Logger logger = Logger.get("RequestBodyFactory");

    /**
     * One shared empty body with no media type, returned for null or unsupported content.
     */
    private static final RequestBody EMPTY_BODY =
            RequestBody.create("", null);

    private static RequestBody fromFileInputStream(final HttpRequest httpRequest, final String contentType,
            final FileInputStream fis, final boolean autoClose)
            throws IOException {
        // The size of the whole file, taken before skipping. For size 5000 and range 1000,
        // contentLength is 4000 when getLength() is not positive, and progress counts from 1000 up
        // to 5000.
        final long length = fis.getChannel().size();
        fis.skip(httpRequest.getRange());
        return new RequestBody() {
            // Starts at the range offset, so progress reports positions within the whole file.
            long written = httpRequest.getRange();

            @Override
            public long contentLength() {
                long _length = httpRequest.getLength();
                // A positive getLength() takes priority. Otherwise the body runs from the range
                // offset to the end of the file.
                return _length > 0 ? _length : length - httpRequest.getRange();
            }

            @Override
            public MediaType contentType() {
                return MediaType.get(contentType);
            }

            // Streams the file from the requested range, reporting progress against the whole file size.
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long bytesRead;
                long remaining = contentLength();
                final Source source = Okio.source(fis);
                try {
                    // Stops when remaining reaches 0 or at end of file. For remaining 40000, it
                    // reads 32768 and then 7232.
                    while (remaining > 0 && (bytesRead = source.read(sink.getBuffer(), Math.min(BUFFER_SIZE, remaining))) != -1) {

                        sink.flush();

                        remaining -= bytesRead;
                        // Progress is reported only when there is a listener and the file is not
                        // empty, so onProgress never gets a zero total.
                        if (httpRequest.getProgressListener() != null && length > 0) {
                            written += bytesRead;
                            httpRequest.getProgressListener().onProgress(written, length);
                        }
                    }
                } finally {
                    // Only streams opened here from a File are closed. A caller's FileInputStream
                    // stays open.
                    if (autoClose) fis.close();
                }
            }
        };
    }

    public static RequestBody get(final HttpRequest httpRequest, final Object content, final String contentType) throws IOException {
        if (content instanceof String) {
            logger.d(() -> "String: " + content);
            return RequestBody.create(
                    (String) content, MediaType.get(contentType)
            );
        } else if (content instanceof File) {
            logger.d(() -> "File: " + ((File) content).getAbsolutePath());
            return fromFileInputStream(httpRequest, contentType, new FileInputStream((File) content), true);
        } else if (content instanceof FileInputStream) {
            // Logs the stream's size, falling back to 0 if reading it fails.
            logger.d(() -> "FileInputStream: " + FaultBarrier.get(() -> ((FileInputStream) content).getChannel().size(), 0).obj);
            return fromFileInputStream(httpRequest, contentType, (FileInputStream) content, false);
        }
        logger.d(() -> "EMPTY_BODY: content is null? " + (content == null));
        return EMPTY_BODY;
    }
}
