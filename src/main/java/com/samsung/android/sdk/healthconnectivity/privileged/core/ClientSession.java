/*
 * Links a client to a peer over a pair of file descriptors taken from a Parcel, using a framed,
 * compressed, Base64 byte protocol. Unparcelling starts a TransferThread on a single-thread
 * executor. That thread owns a Looper whose MessageHandler both sends outgoing frames and delivers
 * incoming payloads to the registered listeners. Once the handler handles message 102, a ReadTask
 * on the handler's own executor reads frames from the input stream and posts each decoded payload
 * back through the same queue. onDestroy stops the reader, quits the looper, closes both streams
 * and shuts both executors down, and it runs only once however many paths reach it.
 */
package com.samsung.android.sdk.healthconnectivity.privileged.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import app.connectivity.Capability.CapabilityListener;
import app.connectivity.Capability.RequestResult;
import app.connectivity.ConnectivityDevice.RequestListener;
import app.connectivity.HealthConnectivityMessage.MessageListener;
import app.connectivity.SessionRegistry.SessionListener;
import app.healthconnect.CodecUtil;

public class ClientSession implements Parcelable {
    /**
     * Descriptors come from the Parcel in this order: read side, then write side. The streams
     * below are built from them lazily by getReadStream and getWriteStream and then reused.
     */
    public ParcelFileDescriptor mReadSide;
    public ParcelFileDescriptor mWriteSide;
    public OutputStream mWriteStream;
    public InputStream mReadStream;

    /**
     * Listeners are set by callers and read on the handler thread. When one is null, its events
     * are logged and dropped.
     */
    public CapabilityListener mCapabilityListener = null;
    public RequestListener mDeviceListener = null;
    public SessionListener mSessionListener = null;
    public MessageListener mMessageListener = null;

    public TransferThread mTransferThread = null;

    public String mClientId;
    public int mPeerId;
    public String mSessionId;

    /**
     * Keeps -1 when reading the Parcel throws before this int is reached.
     */
    public int mServerMajorVersion = -1;

    public String mLogPrefix;

    /**
     * mReadStopped ends the ReadTask loop at its next check. mInitComplete and
     * mNotiSessionListener together make onConnected fire at most once, whether from message 102
     * or from notifyConnectedIfReady.
     */
    public boolean mReadStopped = false;
    public boolean mInitComplete = false;
    public boolean mNotiSessionListener = false;

    /**
     * Runs TransferThread.run, so the Looper and MessageHandler live on this executor's single
     * thread.
     */
    public ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because onDestroy can be reached from the handler thread, the read task thread or
     * an outside caller.
     */
    public volatile boolean mIsOnDestroyCalled = false;

    /**
     * The read order here must match writeToParcel exactly. An exception part way through is only
     * logged, and the thread is still started with whatever fields were read.
     */
    public ClientSession(Parcel in) {
        try {
            mReadSide = in.readFileDescriptor();
            mWriteSide = in.readFileDescriptor();
            mClientId = in.readString();
            mPeerId = in.readInt();
            mServerMajorVersion = in.readInt();
            // The session ID is never written to the Parcel, so every unparcelled copy gets a
            // fresh ID.
            mSessionId = CodecUtil.generateToken();
            mLogPrefix = "[CID : " + CodecUtil.lastChar(mClientId) + ", SID : " + mSessionId + "] ClientSession(" + mPeerId + ") >> ";
            Log.i("[HealthConnectivity]", mLogPrefix + "readFromParcel(), [HealthConnectivity] server version : " + mServerMajorVersion + ", client version : 148");
        } catch (Exception e) {
            Log.e("[HealthConnectivity]", mLogPrefix + "Exception : " + e.toString());
            e.printStackTrace();
        }

        // The transfer thread runs its looper on the session's single-thread executor.
        mTransferThread = new TransferThread(this);
        mExecutor.execute(mTransferThread);

        // If the thread has not yet built its handler, enqueueMessage keeps this init message in
        // pendingMessages and run() replays it as soon as the handler exists. Either way it is
        // handled before anything posted later.
        Message msg = new Message();
        msg.what = 102;
        TransferThread.postMessage(mTransferThread, msg);
    }

    /**
     * Outgoing path: data travels as msg.obj, and handleMessage casts it to byte[] for the send
     * cases (105, 203, 401–404). Synchronized on the session, so concurrent callers enqueue one at
     * a time.
     */
    public synchronized void dispatchMessage(final int what, final byte[] data) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = data;
        TransferThread.postMessage(mTransferThread, msg);
    }

    public void setCapabilityListener(CapabilityListener listener) {
        Log.i("[HealthConnectivity]", mLogPrefix + "setCapabilityListener()");
        mCapabilityListener = listener;
    }

    public void setDeviceListener(RequestListener listener) {
        Log.i("[HealthConnectivity]", mLogPrefix + "setDeviceListener()");
        mDeviceListener = listener;
    }

    public void setSessionListener(SessionListener listener) {
        Log.i("[HealthConnectivity]", mLogPrefix + "setSessionListener()");
        mSessionListener = listener;
    }

    public void setMessageListener(MessageListener listener) {
        Log.i("[HealthConnectivity]", mLogPrefix + "setMessageListener()");
        mMessageListener = listener;
    }

    /**
     * Tells the session listener the session ID before tearing down. Teardown happens even when no
     * listener is set.
     */
    public static void sessionDisconnect(final ClientSession th) {
        Log.i("[HealthConnectivity]", th.mLogPrefix + "sessionDisconnect() client session, session ID : " + th.mSessionId);
        SessionListener listener = th.mSessionListener;
        if (listener != null) {
            listener.onDisConnected(th.mSessionId);
        } else {
            Log.e("[HealthConnectivity]", th.mLogPrefix + "sessionDisconnect(), session listener is null, session ID : " + th.mSessionId);
        }
        th.onDestroy();
    }

    /**
     * For a session listener that is registered after init has finished: it fires onConnected only
     * if init is done and no earlier notification has been sent.
     */
    public void notifyConnectedIfReady() {
        if (mInitComplete && !mNotiSessionListener && mSessionListener != null) {
            mNotiSessionListener = true;
            mSessionListener.onConnected(mSessionId);
            Log.i("[HealthConnectivity]", mLogPrefix + "mNotiSessionListener is false, mSessionListener.onConnected()");
        }
    }

    public int getServerVersion() {
        return mServerMajorVersion;
    }

    /**
     * Unparcelling goes through the constructor, so each created instance immediately starts its
     * own transfer thread.
     */
    public static final Creator<ClientSession> CREATOR = new Creator<ClientSession>() {
        @Override
        public ClientSession createFromParcel(Parcel in) {
            return new ClientSession(in);
        }

        @Override
        public ClientSession[] newArray(int size) {
            return new ClientSession[size];
        }
    };

    /**
     * Idempotent: a second call only logs and returns. Order matters. The stop flag goes up first
     * so the reader loop exits, then the looper quits and its handler's streams close, then the
     * session executor is interrupted, and last the raw streams are closed. Each step sits in its
     * own try, so one failure does not skip the rest.
     */
    public void onDestroy() {
        if (mIsOnDestroyCalled) {
            Log.i("[HealthConnectivity]", mLogPrefix + "onDestroy() client session, session ID : " + mSessionId + " >>> destroyed");
            return;
        }
        Log.i("[HealthConnectivity]", mLogPrefix + "onDestroy() client session, session ID : " + mSessionId);

        mIsOnDestroyCalled = true;
        mReadStopped = true;

        try {
            if (mTransferThread != null) {
                TransferThread.destroyLooper(mTransferThread);
            }
            // shutdownNow interrupts the thread running the looper and accepts no further tasks.
            mExecutor.shutdownNow();
        } catch (Exception e) {
            Log.e("[HealthConnectivity]", mLogPrefix + "onDestroy() exception 1, " + e.toString());
        }

        try {
            // These are the same stream objects that MessageHandler wrapped. They may already be
            // closed by destroyLooper, and closing again is tolerated by the catch.
            if (mReadStream != null) {
                mReadStream.close();
            }
        } catch (Exception e) {
            Log.e("[HealthConnectivity]", mLogPrefix + "onDestroy() exception 2, " + e.toString());
        }

        try {
            if (mWriteStream != null) {
                mWriteStream.close();
            }
        } catch (Exception e) {
            Log.e("[HealthConnectivity]", mLogPrefix + "onDestroy() exception 3, " + e.toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes descriptors, client ID, peer ID and server version in the order the constructor reads
     * them back. mSessionId and mLogPrefix are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeFileDescriptor(mReadSide.getFileDescriptor());
            dest.writeFileDescriptor(mWriteSide.getFileDescriptor());
            dest.writeString(mClientId);
            dest.writeInt(mPeerId);
            dest.writeInt(mServerMajorVersion);
            Log.i("[HealthConnectivity]", mLogPrefix + "writeToParcel");
        } catch (Exception e) {
            Log.e("[HealthConnectivity]", mLogPrefix + "Exception : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Hosts the Looper for one session. Messages from dispatchMessage, the constructor and
     * ReadTask all pass through enqueueMessage into its handler.
     */
    public static final class TransferThread extends Thread {

        public final ClientSession session;
        public MessageHandler handler;
        public volatile Looper looper = null;

        // Messages posted before the handler exists are queued here.
        public List<Message> pendingMessages = new ArrayList<>();
        /**
         * Static, so one monitor is shared by every TransferThread of every session. It guards
         * handler and pendingMessages.
         */
        public static final Object lock = new Object();

        public TransferThread(final ClientSession session) {
            super("[HealthConnectivity]" + session.mLogPrefix + " Client TransferThread");
            this.session = session;
        }

        /**
         * Runs on the session executor. Creating the handler and draining pendingMessages happen
         * under lock, so a concurrent enqueueMessage either lands in the pending list before the
         * drain or goes straight to the new handler.
         */
        @Override
        public final void run() {
            Log.i("[HealthConnectivity]", session.mLogPrefix + "[THREAD | RUN]");
            // prepare must come before myLooper and before the handler is built on it, because
            // Looper.myLooper returns null on a thread with no prepared Looper.
            Looper.prepare();
            looper = Looper.myLooper();

            synchronized (lock) {
                if (handler == null) {
                    try {
                        handler = new MessageHandler(session, looper);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        // Handler construction throws when either descriptor is missing. Shutting
                        // the executor down interrupts this very thread.
                        getExecutor(session).shutdownNow();
                    }

                    // Replays queued messages in the order they were added, then empties the list
                    // so they are not sent twice.
                    if (handler != null && !pendingMessages.isEmpty()) {
                        for (Message msg : pendingMessages) {
                            enqueueMessage(msg);
                        }
                        pendingMessages.clear();
                    }
                }
            }
            // Blocks until destroyLooper quits this Looper. Only then does the stop log run.
            Looper.loop();
            Log.i("[HealthConnectivity]", session.mLogPrefix + "[THREAD | STOP]");
        }

        /**
         * Static entry point used by the session and by ReadTask to reach the instance enqueue.
         */
        public static void postMessage(final TransferThread thread, final Message msg) {
            thread.enqueueMessage(msg);
        }

        /**
         * The looper field is cleared after quitting so a repeat call skips the quit. The handler
         * is set to null under lock, so later enqueueMessage calls fall back to pendingMessages
         * and never reach a quit Looper.
         */
        public static void destroyLooper(final TransferThread thread) {
            try {
                if (thread.looper != null) {
                    thread.looper.quit();
                    thread.looper = null;
                }
            } catch (Exception e) {
                Log.e("[HealthConnectivity]", thread.session.mLogPrefix + "destroyLooper() exception 1 : " + e.toString());
            }

            if (thread.handler != null) {
                try {
                    if (thread.handler.output != null) {
                        thread.handler.output.close();
                    }
                } catch (Exception e) {
                    Log.e("[HealthConnectivity]", thread.session.mLogPrefix + "destroyLooper() exception 2 : " + e.toString());
                }

                try {
                    if (thread.handler.input != null) {
                        thread.handler.input.close();
                    }
                } catch (Exception e) {
                    Log.e("[HealthConnectivity]", thread.session.mLogPrefix + "destroyLooper() exception 3 : " + e.toString());
                }

                try {
                    thread.handler.workExecutor.shutdownNow();
                } catch (Exception e) {
                    Log.e("[HealthConnectivity]", thread.session.mLogPrefix + "destroyLooper() exception 4 : " + e.toString());
                }
                synchronized (lock) {
                    thread.handler = null;
                }
            }
        }

        public static MessageHandler getHandler(final TransferThread th) {
            return th.handler;
        }

        /**
         * Before the handler exists, or after destroyLooper has cleared it, messages are buffered
         * instead of sent.
         */
        public final void enqueueMessage(final Message msg) {
            synchronized (lock) {
                if (handler == null) {
                    pendingMessages.add(msg);
                } else {
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Executes on the TransferThread Looper. It writes frames for outgoing message codes, forwards
     * incoming payloads to listeners, and owns the executor that runs ReadTask.
     */
    public static final class MessageHandler extends Handler {
        /**
         * handleMessage reloads the strong clientSession field from this reference on each message
         * and stops if the session has been collected.
         */
        public final WeakReference<ClientSession> session;
        public ClientSession clientSession;
        public DataInputStream input;
        public DataOutputStream output;

        /**
         * Runs ReadTask, so blocking reads never occur on the Looper thread.
         */
        public ExecutorService workExecutor = Executors.newSingleThreadExecutor();

        /**
         * Fetching the streams here creates them on the session if needed. Any failure, including
         * a null session or a missing descriptor, comes out as IllegalStateException, which
         * TransferThread.run catches.
         */
        public MessageHandler(final ClientSession session, final Looper looper) {
            super(looper);
            try {
                this.session = new WeakReference<>(session);
                this.clientSession = this.session.get();
                if (this.clientSession != null) {
                    if (getReadStream(this.clientSession) == null || getWriteStream(this.clientSession) == null) {
                        throw new IllegalStateException("input/output stream is null.");
                    }
                    this.input = new DataInputStream(getReadStream(this.clientSession));
                    this.output = new DataOutputStream(getWriteStream(this.clientSession));
                } else {
                    throw new IllegalStateException("exception create client session. client session is null.");
                }
            } catch (Exception e) {
                Log.e("[HealthConnectivity]", ((this.clientSession != null ? this.clientSession.mLogPrefix : null)) + e.toString());
                throw new IllegalStateException("exception create client session.");
            }
        }

        public static ClientSession getClientSession(final MessageHandler parent) {
            return parent.clientSession;
        }

        /**
         * Used by ReadTask to echo a marker through the handler, sharing its lock with sendData.
         */
        public static void writeFinishData(final MessageHandler handler, final String data) {
            handler.sendFinishData(data);
        }

        // Frame: start marker, command, size, chunk count, Base64 payload in 65535-byte chunks, finish marker.
        public final synchronized void sendData(final int command, final byte[] data) {
            // The payload is passed through CodecUtil.compress and then Base64 without line
            // breaks, so dataSize counts encoded bytes, not the caller's bytes.
            byte[] sendData = Base64.encode(CodecUtil.compress(data), Base64.NO_WRAP);
            int dataSize = sendData.length;
            // Example: 140000 encoded bytes gives 140000 / 65535 = 2, plus 1, so 3 chunks of
            // 65535, 65535 and 8930 bytes. 100 bytes gives 1 chunk of 100.
            int chunkSize = (dataSize / 65535) + 1;
            Log.i("[HealthConnectivity]", getLogPrefix(clientSession) + "[HANDLE | SEND DATA] command : " + command + ", data size : " + dataSize + ", chunk size : " + chunkSize + "(synchronized)");

            try {
                // The header fields are written with writeUTF, each with a two-byte length prefix,
                // and ReadTask reads them back with readUTF in the same order. The chunks
                // themselves are raw bytes with no prefix.
                output.writeUTF("[SAMSUNG_HEALTH_WEARABLE] SEND DATA START");
                output.writeUTF(String.valueOf(command));
                output.writeUTF(String.valueOf(dataSize));
                output.writeUTF(String.valueOf(chunkSize));

                int currentPos = 0;
                // Every chunk but the last advances currentPos by 65535. The last writes whatever
                // remains, so the total written always equals dataSize.
                for (int i = 0; i < chunkSize; i++) {
                    if (i == chunkSize - 1) {
                        output.write(sendData, currentPos, dataSize - currentPos);
                    } else {
                        output.write(sendData, currentPos, 65535);
                        currentPos = currentPos + 65535;
                    }
                }
                output.writeUTF("[SAMSUNG_HEALTH_WEARABLE] SEND DATA FINISH");
                output.flush();
                Log.i("[HealthConnectivity]", getLogPrefix(clientSession) + "[HANDLE | SEND DATA] complete, command : " + command);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("[HealthConnectivity]", getLogPrefix(clientSession) + "[HANDLE | ERROR] sendData exception : " + e.toString());
                // Any write failure closes the output and tears down the whole session instead of
                // leaving a half-written frame on the stream.
                try {
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                clientSession.onDestroy();
            }
        }

        /**
         * Writes a single writeUTF string with no frame header. It is synchronized on the handler
         * together with sendData, so it never interleaves with a frame in progress.
         */
        public final synchronized void sendFinishData(String data) {
            Log.i("[HealthConnectivity]", getLogPrefix(clientSession) + "sendFinishData()");
            try {
                output.writeUTF(data);
                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("[HealthConnectivity]", getLogPrefix(clientSession) + "sendFinishData(), exception : " + e.toString());
                try {
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                clientSession.onDestroy();
            }
        }

        /**
         * Inner class, so parent always points at the handler that created it. It loops until the
         * stop flag is set, a close or timeout marker arrives, or an exception is thrown.
         */
        public final class ReadTask implements Runnable {
            public MessageHandler parent;

            public ReadTask() {
                parent = MessageHandler.this;
            }

            @Override
            public final void run() {
                try {
                    Thread.currentThread().setName(getLogPrefix(getClientSession(parent)));
                    // The flag is checked only between frames. A readUTF already blocked waits
                    // until data arrives or the stream fails.
                    while (!isReadStopped(getClientSession(parent))) {
                        String receiveString = parent.input.readUTF();
                        Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "receive data : " + receiveString);
                        // Any string other than the three markers is logged and skipped, and the
                        // loop waits for the next one.
                        if ("[SAMSUNG_HEALTH_WEARABLE] SEND DATA START".equals(receiveString)) {
                            int command = Integer.parseInt(parent.input.readUTF());
                            int dataSize = Integer.parseInt(parent.input.readUTF());
                            int chunkSize = Integer.parseInt(parent.input.readUTF());
                            Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "receive data command : " + command + ", data size : " + dataSize + ", chunk size : " + chunkSize);
                            // Rejected before the buffer is sized, because a negative size would
                            // make the array allocation below throw.
                            if (dataSize < 0) {
                                throw new IOException("invalid data size : " + dataSize);
                            }
                            int remainedSize = dataSize;
                            // Capped at 65535, so a 140000-byte frame reads into a 65535-byte
                            // buffer three times. A dataSize of zero skips the loop and yields an
                            // empty array.
                            byte[] chunkBuffer = new byte[Math.min(dataSize, 65535)];
                            ByteArrayOutputStream received = new ByteArrayOutputStream(chunkBuffer.length);
                            while (remainedSize > 0) {
                                // A single read can return fewer bytes than asked, so the loop
                                // keeps going until remainedSize reaches zero. End of stream
                                // returns -1 and stops the loop early.
                                int readCount = parent.input.read(chunkBuffer, 0, Math.min(chunkBuffer.length, remainedSize));
                                remainedSize -= readCount;
                                Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "readCount= " + readCount + ", remainedSize=" + remainedSize);
                                if (readCount == -1) {
                                    break;
                                }
                                received.write(chunkBuffer, 0, readCount);
                            }
                            byte[] writeBuffer = received.toByteArray();
                            // Reverses the sender's steps: Base64 decode, then
                            // CodecUtil.decompress to a String. The chunk count from the header is
                            // not used. The finish marker is read after the payload and only
                            // logged.
                            String result = CodecUtil.decompress(Base64.decode(writeBuffer, Base64.NO_WRAP));
                            Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "receive result data size : " + result.length());
                            String finish = parent.input.readUTF();
                            Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "receive data finish : " + finish);

                            Message msg = new Message();
                            msg.what = command;
                            msg.obj = result;
                            // Incoming payloads reach the Looper thread as String objects. This is
                            // why the receive cases in handleMessage cast msg.obj to String.
                            TransferThread.postMessage(getTransferThread(getClientSession(parent)), msg);
                        } else if ("[SAMSUNG_HEALTH_WEARABLE] TIME_OUT".equals(receiveString)) {
                            Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "TIME_OUT, SESSION_CLOSED");
                            // On timeout the marker is echoed back to the peer, then the session
                            // listener is told and the session is destroyed.
                            writeFinishData(TransferThread.getHandler(getTransferThread(getClientSession(parent))), "[SAMSUNG_HEALTH_WEARABLE] TIME_OUT");
                            sessionDisconnect(getClientSession(parent));
                            break;
                        } else if ("[SAMSUNG_HEALTH_WEARABLE] SESSION CLOSED".equals(receiveString)) {
                            Log.i("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "SESSION_CLOSED");
                            // The peer's close marker only ends the loop. The input is closed in
                            // finally, but no disconnect callback runs on this path.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "ReadTask exception : " + e.toString());
                    // A read or parse failure destroys the whole session, which sets mReadStopped
                    // and closes the streams.
                    getClientSession(parent).onDestroy();
                } finally {
                    // Runs on every exit path, so the read side is closed even after a normal
                    // marker break.
                    try {
                        if (parent.input != null) {
                            parent.input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Log.w("[HealthConnectivity]", getLogPrefix(getClientSession(parent)) + "run stop");
            }
        }

        /**
         * Null text or a missing message listener drops the message. Otherwise the text is parsed
         * as JSON and re-serialized, and the listener gets those UTF-8 bytes with their length.
         * Text that is not valid JSON is logged and never delivered.
         */
        public final void handleWearableMessage(final String text) {
            if (text == null) {
                Log.e("[HealthConnectivity]", getLogPrefix(clientSession) + "receivedWearableMessage is null.");
                return;
            }

            if (getMessageListener(clientSession) == null) {
                Log.e("[HealthConnectivity]", getLogPrefix(clientSession) + "message listener is null.");
                return;
            }

            try {
                byte[] sendMessage = new JSONObject(text).toString().getBytes(StandardCharsets.UTF_8);
                getMessageListener(clientSession).onReceived(sendMessage, sendMessage.length);
                Log.i("[HealthConnectivity]", getLogPrefix(clientSession) + "receivedWearableMessage(), onResult");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("[HealthConnectivity]", getLogPrefix(clientSession) + "receivedWearableMessage(), JSONException.");
            }
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Refreshes the strong reference from the weak one for every message, so a collected
            // session is detected before any field is touched.
            this.clientSession = this.session.get();
            if (this.clientSession == null) {
                Log.e("[HealthConnectivity]", "[HANDLE | ERROR] mClientSession is null");
                return;
            }
            Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | START], msg.what : " + msg.what);

            switch (msg.what) {
                // Init: starts the reader first so replies can be received, then notifies the
                // session listener and marks the connect as sent, marks init done, and last sends
                // a 102 frame carrying the bytes of the literal empty_data.
                case 102:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | INIT] client session init complete.");
                    workExecutor.execute(new ReadTask());

                    // When no listener is set yet, mNotiSessionListener stays false, so
                    // notifyConnectedIfReady can still fire onConnected later.
                    if (getSessionListener(this.clientSession) != null) {
                        markConnectNotified(this.clientSession);
                        getSessionListener(this.clientSession).onConnected(sessionIdOf(this.clientSession));
                    } else {
                        Log.w("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | INIT] mClientSession.mSessionListener is null.");
                    }
                    markInitDone(this.clientSession);
                    sendData(msg.what, "empty_data".getBytes());
                    break;
                case 103:
                    Log.w("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | FINISH] session was closed.");
                    // Sends the close marker to the peer before the local listener is told and the
                    // session is destroyed.
                    sendFinishData("[SAMSUNG_HEALTH_WEARABLE] SESSION CLOSED");
                    sessionDisconnect(this.clientSession);
                    break;
                case 105:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | UPDATE_TIMER]");
                    // Outgoing case: msg.obj must be the byte[] handed to dispatchMessage, or the
                    // cast throws on the Looper thread.
                    sendData(msg.what, (byte[]) msg.obj);
                    break;
                case 201:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | CAPABILITY] request received shealth capability");
                    // Receive case: msg.obj is the decoded String posted by ReadTask, and it is
                    // handed to the listener as bytes in the platform default charset.
                    String requestResult = (String) msg.obj;
                    if (getCapabilityListener(this.clientSession) != null) {
                        byte[] requestBytes = requestResult.getBytes();
                        getCapabilityListener(this.clientSession).onReceived(requestBytes, requestBytes.length);
                    } else {
                        Log.e("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | ERROR] capability listener is null");
                    }
                    break;
                case 202:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | CAPABILITY] response received shealth capability");
                    String responseResult = (String) msg.obj;
                    if (getCapabilityListener(this.clientSession) != null) {
                        byte[] responseBytes = responseResult.getBytes();
                        // Always reports the SUCCESS ordinal, since any frame that reaches here
                        // was decoded without error.
                        getCapabilityListener(this.clientSession).onResponsed(RequestResult.SUCCESS.ordinal(), responseBytes, responseBytes.length);
                    } else {
                        Log.e("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | ERROR] capability listener is null");
                    }
                    break;
                case 203:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | CAPABILITY] client request.");
                    sendData(msg.what, (byte[]) msg.obj);
                    break;
                case 301:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | DEVICE] request from samsung health");
                    if (getDeviceListener(this.clientSession) != null) {
                        getDeviceListener(this.clientSession).onRequested();
                    } else {
                        Log.w("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] device listener is null.");
                    }
                    break;
                case 401:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] request client");
                    sendData(msg.what, (byte[]) msg.obj);
                    break;
                case 402:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] request only client");
                    sendData(msg.what, (byte[]) msg.obj);
                    break;
                case 403:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] response client");
                    sendData(msg.what, (byte[]) msg.obj);
                    break;
                case 404:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] error client");
                    sendData(msg.what, (byte[]) msg.obj);
                    break;
                case 451:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] request server");
                    // Cases 451 to 454 differ only in their log text. All four forward the decoded
                    // String through handleWearableMessage.
                    handleWearableMessage((String) msg.obj);
                    break;
                case 452:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] request only server");
                    handleWearableMessage((String) msg.obj);
                    break;
                case 453:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] response server");
                    handleWearableMessage((String) msg.obj);
                    break;
                case 454:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | MESSAGE] error server");
                    handleWearableMessage((String) msg.obj);
                    break;
                // Unknown codes are logged and ignored. The session stays open.
                default:
                    Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | ERROR] not support message : " + msg.what);
            }
            Log.i("[HealthConnectivity]", getLogPrefix(this.clientSession) + "[HANDLE | FINISH], msg.what : " + msg.what);
        }
    }

    public static String getLogPrefix(final ClientSession th) {
        return th.mLogPrefix;
    }

    /**
     * Lazily wraps the descriptor once and caches the result, so later callers, including
     * onDestroy, get the same stream object. It returns null with a log when the descriptor was
     * never read.
     */
    public static InputStream getReadStream(final ClientSession th) {
        if (th.mReadSide == null) {
            Log.e("[HealthConnectivity]", th.mLogPrefix + "mReadSide is null");
            return null;
        }

        if (th.mReadStream != null) {
            return th.mReadStream;
        }

        th.mReadStream = new ParcelFileDescriptor.AutoCloseInputStream(th.mReadSide);
        return th.mReadStream;
    }

    /**
     * Works like getReadStream for the write side. An AutoCloseOutputStream also closes its
     * descriptor when the stream is closed.
     */
    public static OutputStream getWriteStream(final ClientSession th) {
        if (th.mWriteSide == null) {
            Log.e("[HealthConnectivity]", th.mLogPrefix + "mWriteSide is null");
            return null;
        }

        if (th.mWriteStream != null) {
            return th.mWriteStream;
        }

        th.mWriteStream = new ParcelFileDescriptor.AutoCloseOutputStream(th.mWriteSide);
        return th.mWriteStream;
    }

    public static SessionListener getSessionListener(final ClientSession th) {
        return th.mSessionListener;
    }

    /**
     * Both marker helpers assign true and return the assigned value, which callers ignore.
     */
    public static boolean markConnectNotified(final ClientSession th) {
        return th.mNotiSessionListener = true;
    }

    public static String sessionIdOf(final ClientSession th) {
        return th.mSessionId;
    }

    public static boolean markInitDone(final ClientSession th) {
        return th.mInitComplete = true;
    }

    public static CapabilityListener getCapabilityListener(final ClientSession th) {
        return th.mCapabilityListener;
    }

    public static RequestListener getDeviceListener(final ClientSession th) {
        return th.mDeviceListener;
    }

    public static MessageListener getMessageListener(final ClientSession th) {
        return th.mMessageListener;
    }

    /**
     * Read by ReadTask before each frame. onDestroy is the only code that sets the flag.
     */
    public static boolean isReadStopped(final ClientSession th) {
        return th.mReadStopped;
    }

    public static TransferThread getTransferThread(final ClientSession th) {
        return th.mTransferThread;
    }

    public static ExecutorService getExecutor(final ClientSession th) {
        return th.mExecutor;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getSessionId() {
        return this.mSessionId;
    }
}
