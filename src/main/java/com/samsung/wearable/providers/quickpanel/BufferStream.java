/*
 * Queues incoming byte chunks and lets a reader pull a fixed number of bytes from them, blocking
 * until data arrives. addbyteStream appends each chunk under the object's monitor and wakes
 * waiting readers with notifyAll. getData waits on the same monitor until the queue has a chunk
 * and then removes it. readByte copies from the current chunk, fetching the next one through
 * getData whenever the current one runs out, until the requested count is filled. dataLen holds
 * the length of the most recently added chunk, which the no-argument readByte uses as its size.
 */
package com.samsung.wearable.providers.quickpanel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedList;

public class BufferStream
{
    private static final String TAG = "BufferStream";
    
    /**
     * Chunk being read; it stays set across calls, so a later readByte continues where the last
     * one stopped.
     */
    private ByteArrayInputStream inputStream = null;
    /**
     * Static, so it is shared by every BufferStream; getData checks it after each wait.
     */
    private static boolean exitFlag = false;
    private LinkedList<ByteArrayInputStream> bufferStreamQueue = null;
    /**
     * Overwritten on each add, so it reflects only the latest chunk and not the total queued.
     */
    private int dataLen;

    /**
     * The result can span chunks: with size 10 and queued chunks of 6 and 8 bytes, the first read
     * returns 6 (offset 6, size 4), the next returns -1, getData supplies the second chunk and 4
     * more bytes fill the array. Closing a ByteArrayInputStream has no effect, so the field still
     * points at that chunk and the next call reads its remaining 4 bytes.
     */
    public byte[] readByte(int size) throws InterruptedException
    {
        byte[] readData = new byte[size];
        int offset = 0;

        while (true)
        {
            Thread.yield();
            if (inputStream == null)
            {
                inputStream = getData();
            }            

            if (inputStream != null)
            {
                while (inputStream != null)
                {
                    // Passing the remaining size as the length keeps the read inside readData.
                    int len = inputStream.read(readData, offset, size);
                    if (len != -1)
                    {
                        offset = offset + len;
                        size = size - len;
                        if (size == 0)
                        {
                            try
                            {
                                inputStream.close();
                            } 
                            catch (IOException e)
                            {
                                QPLog.e(TAG, e.getMessage());
                            }
                            return readData;
                        }
                    } 
                    else
                    {
                        // The chunk is used up; clearing the field makes the outer loop fetch the
                        // next chunk.
                        inputStream = null;
                        break;
                    }
                }
            }
            else
            {
                // Reached when getData returned null, so the caller gets null instead of a partly
                // filled array.
                QPLog.d(TAG, "readByte()", "inputStream is null ");
                return null;
            }
        }

    }

    public byte[] readByte() throws InterruptedException
    {
        // Reads as many bytes as the last queued chunk holds, e.g. 12 bytes for a 12-byte chunk.
        return readByte(dataLen);
    }
    
    public BufferStream()
    {
        bufferStreamQueue = new LinkedList<ByteArrayInputStream>();
    }
    
    /**
     * Blocks the caller until a chunk is queued; returns null when there is no queue or on the
     * exit path.
     */
    private ByteArrayInputStream getData() throws InterruptedException
    {
        if (bufferStreamQueue != null)
        {
            while (true)
            {
                synchronized (this)
                {
                    if (bufferStreamQueue.peek() != null)
                    {
                        break;
                    }                    
                    // wait releases the monitor so addbyteStream can enter; the loop checks peek
                    // again after each wake-up.
                    wait();
                }
                // When set, the head chunk is closed and removed, and the reader gets null.
                if (exitFlag)
                {
                    QPLog.d(TAG, "getData()", "exitflag true ");
                    while ((inputStream = bufferStreamQueue.peek()) != null)
                    {
                        QPLog.d(TAG, "getData()", "peek != null");
                        try
                        {
                            inputStream.close();
                            inputStream = null;
                            bufferStreamQueue.poll();
                            QPLog.d(TAG, "getData()", "inputStream not null");
                            return null;
                        } 
                        catch (IOException e)
                        {
                            QPLog.e(TAG, e.getMessage());
                        }
                    }
                }
            }
            synchronized (this)
            {
                // Polling under the lock keeps the removal consistent with concurrent offers in
                // addbyteStream.
                return bufferStreamQueue.poll();
            }
        } 
        else
        {
            QPLog.e(TAG, "bufferStreamQueue == null");
            return null;
        }
    }

    /**
     * Appends one chunk and wakes every thread blocked in getData.
     */
    public void addbyteStream(byte[] receiveByte)
    {
        synchronized (this)
        {
            if(bufferStreamQueue != null){
                bufferStreamQueue.offer(new ByteArrayInputStream(receiveByte));
                dataLen = receiveByte.length;
                notifyAll();
            }
            else{
                QPLog.e(TAG, "bufferStreamQueue == null");
            }
        }
    }
}
