package com.samsung.wearable.providers.common;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Queue of byte chunks fed by addbyteStream and drained by readByte. Readers block on this
 * object's monitor until data arrives.
 */
public class BufferStream {
  private static final String TAG = "BufferStream";
  private ByteArrayInputStream inputStream = null;
  private LinkedList<ByteArrayInputStream> bufferStreamQueue = null;
  private int dataLen;
  private static boolean exitFlag = false;


   /*byte[]
    * <pre>
    *  if  ByteArrayInputStream fully read complete
    *  return a byte[]
    *  else
    *  return a null
    *  </pre>
    */
  public byte[] readByte(int size) throws InterruptedException{
    // Fills exactly size bytes, reading across several queued chunks if needed, and returns null
    // when getData yields nothing. ByteArrayInputStream.close() has no effect, so leftover bytes
    // of the current chunk are read by the next call.
    int read;
    byte[] data = new byte[size];
    int count = 0;

    while(true) {
      Thread.yield();
      if (inputStream == null) {
        inputStream = getData();
      }
      if (inputStream == null) {
        Log.d(TAG, "inputStream is null ");
        return null;
      }
      while (inputStream != null) {
        read = inputStream.read(data, count, size);
        if (read != -1) {
          count += read;
          size -= read;
          if (size == 0) {
            try {
              inputStream.close();
            } catch (IOException e) {
              Log.e(TAG, e.getMessage());
            }
            return data;
          }
        } else {
          inputStream = null;
          break;
        }
      }
    }
  }
  //Return byte[]
  public byte[] readByte() throws InterruptedException{
    // Reads as many bytes as the last added chunk holds. After adding 10 bytes, each call reads 10.
    return readByte(dataLen);
  }

  public BufferStream(){
    bufferStreamQueue = new LinkedList<ByteArrayInputStream>();
  }

  private ByteArrayInputStream getData() throws InterruptedException {
    if(bufferStreamQueue != null) {
      synchronized (BufferStream.this) {
        while(bufferStreamQueue.peek() == null) {
          BufferStream.this.wait();
          // If woken with exitFlag set and a chunk queued, that chunk is closed and dropped and
          // null is returned. With the queue still empty it keeps waiting.
          if(exitFlag){
            Log.d(TAG, "exitflag true ");
            while((inputStream = bufferStreamQueue.peek()) != null){
              Log.d(TAG, "peek != null");
              try {
                inputStream.close();
                inputStream = null;
                bufferStreamQueue.poll();
                Log.d(TAG, "inputStream not null");
                return null;
              } catch (IOException e) {
                Log.e(TAG, e.getMessage());
              }
            }

          }
        }
        return bufferStreamQueue.poll();
      }
    }
    else{
      Log.e(TAG, "bufferStreamQueue == null");
    }
    return null;
  }

  /*byte[]
   * <pre>
   * add byte stream
   *  param data
   * </pre>
   */
  public void addbyteStream(byte[] data) {
    synchronized (BufferStream.this) {
      if(bufferStreamQueue != null) {
        bufferStreamQueue.offer(new ByteArrayInputStream(data));
        // Overwrites dataLen with this chunk's length, which readByte() then uses.
        dataLen = data.length ; //Set Default Size for No Length in Packet
        // Wakes any reader blocked in getData.
        BufferStream.this.notifyAll();
      }
      else{
        Log.e(TAG, "bufferStreamQueue == null");
      }
    }
  }

}
