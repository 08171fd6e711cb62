/*
 * Opens an RFCOMM connection to a Bluetooth device on a new background thread and, once a socket
 * exists, passes it to the base class read loop on a pooled thread. Each connect call first closes
 * the current session and interrupts any earlier connecting thread, so only the newest attempt
 * keeps its reference in the shared thread field. Failures on the connecting thread end in
 * close(false) instead of reaching the caller.
 */
package spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import util.LogUtil;
import util.ThreadPool;

public class SppClient extends SppBase {
    public final String TAG2 = "SPPBTClient";
    public boolean debugLog = true;
    /**
     * Connecting thread of the latest attempt; a failing thread clears it only if it is still the
     * one stored, so a stale thread cannot wipe a newer attempt's reference.
     */
    public Thread thread = null;

    public SppClient(UiListener uiListener, ActionCallback cb) {
        super(uiListener, cb);
    }

    /**
     * Returns at once; the socket is created and handed off asynchronously, so the caller does not
     * learn the outcome from this call.
     */
    public void connect(BluetoothDevice device) {
        Log.i(TAG2, ", sppjar, connect, will: close()  1 start");
        close(true);
        if (this.debugLog) {
            LogUtil.debug(TAG2, "------------ connect, start connect! dev = " + device + ", --------------");
        }
        if (this.debugLog) {
            Log.d(TAG2, "connect1111");
        }
        // Interrupts any earlier attempt's pause and drops its reference, so that attempt later
        // sees itself as superseded.
        if (this.thread != null) {
            if (this.debugLog) {
                Log.d(TAG2, "connect2222");
            }
            this.thread.interrupt();
            this.thread = null;
        }
        if (this.thread == null) {
            this.thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        SppClient.this.notifyUI(10, device.getAddress());
                        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SppBase.SPP_UUID);
                        if (socket == null) {
                            Log.d(TAG2, "connect1 socket=null");
                        }
                        // If no socket was created, waits through up to three 500 ms pauses, about
                        // 1.5 s, before giving up with close(false).
                        for (int i = 0; i < 3; i++) {
                            if (socket != null) {
                                break;
                            }
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                // Only the current attempt clears the field, so an interrupted
                                // stale thread leaves a newer attempt's reference untouched.
                                if (SppClient.this.thread == Thread.currentThread()) {
                                    Thread.currentThread().interrupt();
                                    SppClient.this.thread = null;
                                }
                            }
                        }
                        if (socket == null) {
                            Log.d(TAG2, "connect2 socket=null");
                            SppClient.this.close(false);
                            return;
                        }
                        // Runs the read loop on the shared pool so this connecting thread can
                        // finish; the socket is passed on to that loop.
                        ThreadPool.executor.execute(new Runnable() {
                            public void run() {
                                SppClient.this.runReadLoop(socket);
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG2, "e.connect= " + e.getMessage());
                        if (SppClient.this.thread == Thread.currentThread()) {
                            Thread.currentThread().interrupt();
                            SppClient.this.thread = null;
                        }
                        Log.d(TAG2, ", sppjar, connect, will: close() 2  catch");
                        SppClient.this.close(false);
                    }
                }
            });
            this.thread.start();
        }
    }
}
