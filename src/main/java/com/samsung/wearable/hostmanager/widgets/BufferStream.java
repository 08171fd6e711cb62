/*
 * Queues incoming byte chunks and lets a reader pull fixed-length byte arrays that may span
 * several chunks. addbyteStream appends a chunk and wakes a waiting reader. readByte blocks in
 * getData until a chunk is queued, then copies from the current chunk and moves on to the next
 * when it runs out. The current chunk is kept between reads, so bytes left over from one call are
 * returned first by the next.
 */
package com.samsung.wearable.hostmanager.widgets;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedList;

public class BufferStream {

    private static final String TAG = "BufferStream";
    private LinkedList<ByteArrayInputStream> bufferStreamQueue = null;
    private ByteArrayInputStream inputStream = null;
    /**
     * Length of the most recently added chunk, which the no-argument readByte uses as its read
     * size.
     */
    private int dataLen = 0;
    /**
     * Static, so one flag is shared by every instance.
     */
    private static boolean exitFlag = false;

    public BufferStream() {
        bufferStreamQueue = new LinkedList<ByteArrayInputStream>();
    }

    /**
     * Gets byte array input stream from the queue
     * @throws InterruptedException
     */
    private ByteArrayInputStream getData() throws InterruptedException {

        if(bufferStreamQueue != null) {
            // The peek is rechecked after every wakeup, so the loop exits only once a chunk is
            // queued. Only the peek, the wait and the poll are done under the lock.
            while (true) {
                synchronized (this) {
                    if (bufferStreamQueue.peek() == null) {
                        wait();
                    } else
                        break;
                }

                // Reached only after a wait returns. The head chunk is closed and removed, and
                // null is returned, which makes readByte return null.
                if (exitFlag == true) {
                    WidgetsLog.d(TAG, "exitflag true ");
                    while ((inputStream = bufferStreamQueue.peek()) != null) {
                        WidgetsLog.d(TAG, "peek != null");
                        try {
                            inputStream.close();
                            inputStream = null;
                            bufferStreamQueue.poll();
                            WidgetsLog.d(TAG, "inputStream not null");
                            return null;
                        } catch (IOException e) {
                            WidgetsLog.e(TAG, e.getMessage());
                        }
                    }
                }
            }
            synchronized (this) {
                return bufferStreamQueue.poll();
            }
        }
        else
            WidgetsLog.e(TAG, "bufferStreamQueue == null");
        return null;
    }

    /**
     * adds byte array into the queue
     */
    public void addbyteStream(byte[] receiveByte) {
        synchronized (this) {
            if(bufferStreamQueue != null) {
                bufferStreamQueue.offer(new ByteArrayInputStream(receiveByte));
                dataLen = receiveByte.length;
                notify();
            } else
                WidgetsLog.e(TAG, "bufferStreamQueue == null");
        }
    }

    /**
     * Reads the byte from byte array input stream.
     * @param byteLen specified byte length
     * @throws InterruptedException
     */
    public byte[] readByte(int byteLen) throws InterruptedException {
        int offset = 0;
        int avail = 0;
        int len = byteLen;
        byte[] buf = new byte[byteLen];
        // Worked example with queued chunks of 6 and 4 bytes and byteLen 8. The first chunk yields
        // 6, and its next read returns -1, so inputStream is cleared. getData then supplies the
        // second chunk, and 2 more bytes fill the buffer. The 2 unread bytes stay in inputStream
        // for the next call.
        while (true) {
            Thread.yield();
            if (inputStream == null) {
                inputStream = getData();
            }
            if (inputStream == null) {
                WidgetsLog.d(TAG, "inputStream is null ");
                break;
            } else {
                while (inputStream != null) {
                    avail = inputStream.read(buf, offset, len);
                    if (avail != -1) {
                        offset += avail;
                        len -= avail;
                        if (len == 0) {
                            try {
                                // Closing a ByteArrayInputStream has no effect, and inputStream is
                                // not cleared, so the next call goes on reading the rest of this
                                // chunk.
                                inputStream.close();
                            } catch (IOException e) {
                                WidgetsLog.e(TAG, e.getMessage());
                            }
                            return buf;
                        }
                    } else {
                        inputStream = null;
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the byte from byte array input stream.
     * @throws InterruptedException
     */
    public byte[] readByte() throws InterruptedException {
        // Reads as many bytes as the last chunk holds, e.g. 10 of 10.
        return readByte(dataLen);
    }
}
