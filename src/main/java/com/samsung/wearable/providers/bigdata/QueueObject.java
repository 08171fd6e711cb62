package com.samsung.wearable.providers.bigdata;

/**
 * Holds a message id, its bytes and a try count, all set once in the constructor; the byte array
 * is kept by reference.
 */
class QueueObject {
    private int tryCount;
    private int msgId;
    private byte[] msg;

    public byte[] getMsg() {
        return msg;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getTryCount() {
        return tryCount;
    }

    public QueueObject(int msgId, byte[] msg, int tryCount) {
        this.msgId = msgId;
        this.msg = msg;
        this.tryCount = tryCount;
    }
}
