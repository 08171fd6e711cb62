/*
 * Joins byte arrays pushed by one thread into fixed-size reads on another. addbyteStream wraps
 * each array in a stream, queues it under the object's monitor and wakes a waiter. readByte drains
 * the current stream and, when it runs dry, blocks in getData for the next queued array, so one
 * read can span several arrays. The queue is first-in first-out, and bytes left over after a read
 * stay in the current stream for the next call.
 */
package com.samsung.wearable.providers.quickmessages;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedList;

public class QMBufferStream {

    private static final String TAG = "BufferStream";
    /**
     * Stream being drained. It survives between calls, since closing a ByteArrayInputStream has no
     * effect, and its unread bytes are read first next time.
     */
    private ByteArrayInputStream inputStream = null;
    private LinkedList<ByteArrayInputStream> bufferStreamQueue = null;
    private int dataLen;
    private static boolean exitFlag = false;

    /**
     * Used to read the specified number of byte array from buffer stream
     *
     * @param readDataLen specified number of byte to read
     * @return byte[]
     * @throws InterruptedException
     */
    public byte[] readByte(int readDataLen) throws InterruptedException {
        byte dataBuffer[] = new byte[readDataLen];
        int offset = 0;
        int read = 0;
        // Example: with arrays of 3 and 5 bytes queued, readByte(6) takes 3 bytes, gets -1 from
        // the emptied first stream and drops it. It then fetches the second stream, takes 3 more
        // and leaves 2 for the next call.
        while (true) {
            Thread.yield();
            if (null == inputStream) {
                inputStream = getData();
            }

            if (null == inputStream) {
                Log.i(TAG, "inputStream is null ");
                return null;
            }

            while (inputStream != null) {
                // readDataLen counts the bytes still needed, so each read asks only for the
                // remainder and fills from offset.
                read = inputStream.read(dataBuffer, offset, readDataLen);
                if (read != -1) {
                    offset += read;
                    readDataLen -= read;
                    if (readDataLen == 0) {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            Log.e(TAG, " IOException detail: " + ex.toString());
                        }
                        return dataBuffer;
                    }
                } else {
                    inputStream = null;
                    break;
                }
            }
        }
    }

    public byte[] readByte() throws InterruptedException {
        // Reads as many bytes as the last added array's length. After a 10-byte array, each call
        // reads 10 bytes.
        return readByte(dataLen);
    }

    public QMBufferStream() {
        bufferStreamQueue = new LinkedList<ByteArrayInputStream>();

    }

    /**
     * Used to get queued data from LinkedList
     *
     * @return ByteArrayInputStream from BufferedStream
     */
    private ByteArrayInputStream getData() throws InterruptedException {
        if (null != bufferStreamQueue) {
            while (true) {
                // Waiting in a loop under the monitor keeps a wakeup that finds nothing queued
                // from going on with an empty queue.
                synchronized (this) {
                    if (bufferStreamQueue.peek() != null) {
                        break;
                    }
                    wait();
                }

                if (exitFlag) {
                    Log.i(TAG, "exitflag true ");
                    while ((inputStream = bufferStreamQueue.peek()) != null) {
                        Log.i(TAG, "peek != null");
                        try {
                            inputStream.close();
                            inputStream = null;
                            bufferStreamQueue.poll();
                            Log.i(TAG, "inputStream not null");
                            return null;
                        } catch (IOException ex) {
                            Log.e(TAG, " IOException detail: " + ex.toString());
                        }
                    }
                }
            }

            synchronized (this) {
                return bufferStreamQueue.poll();
            }

        } else {
            Log.e(TAG, "bufferStreamQueue == null");
            return null;
        }
    }

    /**
     * used to add byte array to buffer stream
     *
     * @param receiveByte received data from device
     */
    public void addbyteStream(byte[] receiveByte) {

        synchronized (this) {
            if (null != bufferStreamQueue) {
                bufferStreamQueue.offer(new ByteArrayInputStream(receiveByte));
                dataLen = receiveByte.length;
                // Wakes one reader blocked in getData; one element was added, so one waiter is
                // enough.
                notify();
            } else {
                Log.e(TAG, "bufferStreamQueue == null");
            }
        }
    }
}
