/*
 * Blocking byte queue between a producer and a reader. addbyteStream wraps each chunk in a stream,
 * queues it and wakes one waiting thread. readByte takes chunks from the queue through getData,
 * waiting while the queue is empty, until the requested number of bytes is filled. A request can
 * span chunks, and bytes left in a chunk after a read stay there for the next call. dataLen holds
 * the length of the most recently added chunk.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.setting.FullSettingLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedList;

public class BufferStream {

    private static final String TAG = "BufferStream";

    private ByteArrayInputStream inputStream = null;
    private LinkedList<ByteArrayInputStream> bufferStreamQueue = null;
    /**
     * Static, so its value is shared by every instance.
     */
    private static boolean exitFlag = false;
    private int dataLen;
    public byte[] readByte(int len) throws InterruptedException {
        byte[] ret  = new byte[len];


        int readbyte = 0;
        int startbyte = 0;
        do {
            Thread.yield();
            if (inputStream == null)
                inputStream = getData();
            if (inputStream == null) {
                FullSettingLog.d(TAG, "inputStream is null ");
                return null;
            }
            do {
                if (inputStream == null)
                    break;
                // ByteArrayInputStream returns at most what is left, so a short read is added to
                // startbyte and the loop asks for the rest.
                readbyte = inputStream.read(ret, startbyte, len);
                if (readbyte == -1) {
                    // An exhausted chunk is dropped, and the outer loop fetches the next one and
                    // keeps filling ret at startbyte. Example: len 6 with chunks of 4 and 10 bytes
                    // reads 4 bytes, then 2 from the second chunk.
                    inputStream =  null;
                    break;
                }
                startbyte += readbyte;
                len -= readbyte;
                if ( len == 0)
                {
                    try {
                        // Closing a ByteArrayInputStream has no effect and the reference is kept,
                        // so in that example the remaining 8 bytes of the second chunk are read
                        // first by the next call.
                        inputStream.close();
                    } catch (IOException e) {
                        FullSettingLog.e(TAG, e.getMessage());
                    }
                    return ret;
                }

            } while (true);

        } while (inputStream == null);

        return null;
    }
    public byte[] readByte() throws InterruptedException {
        // Reads the newest chunk's length. For example, after adding 10 bytes, each call reads 10.
        return readByte(dataLen);
    }
    public BufferStream() {
        bufferStreamQueue = new LinkedList<ByteArrayInputStream>();
    }


    private ByteArrayInputStream getData() throws InterruptedException {
        if (bufferStreamQueue != null) {

            do {
                synchronized (this) {
                    // Checked under the same lock that addbyteStream uses, and checked again after
                    // each wake-up.
                    if (bufferStreamQueue.peek() == null) {
                        wait();
                    } else
                        break;
                }
                // When exitFlag is set after a wake-up, the head chunk is closed and removed and
                // null is returned, which readByte passes on.
                if (exitFlag) {
                    FullSettingLog.d(TAG, "exitflag true ");
                    while ((inputStream = bufferStreamQueue.peek()) != null) {
                        FullSettingLog.d(TAG, "peek != null");
                        try {
                            inputStream.close();
                            inputStream = null;
                            bufferStreamQueue.poll();
                            FullSettingLog.d(TAG, "inputStream not null");
                            return null;
                        } catch (IOException e) {
                            FullSettingLog.d(TAG, e.getMessage());
                        }
                    }
                }

            } while (true);
            synchronized (this) {
                return bufferStreamQueue.poll();
            }
        } else {
            FullSettingLog.e(TAG, "bufferStreamQueue == null");
            return null;
        }
    }
    public void addbyteStream(byte[] tmpdata) {

        synchronized (this) {
            if (bufferStreamQueue != null) {
                bufferStreamQueue.offer(new ByteArrayInputStream(tmpdata));
                dataLen = tmpdata.length;
                notify();
            } else {
                FullSettingLog.e(TAG, "bufferStreamQueue == null");
            }
        }
    }
}
