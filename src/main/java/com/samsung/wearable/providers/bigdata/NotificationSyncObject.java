/*
 * Holds one pending sync confirmation: the caller's sequence id, the message id assigned when it
 * was queued, and the SAP send id from the latest successful send. BigDataSender matches entries
 * by either id and broadcasts the sequence id when the outcome is known. Ids left at their default
 * of 0 match nothing, because the matching requires nonzero ids.
 */
package com.samsung.wearable.providers.bigdata;

class NotificationSyncObject
{
    private int sequenceId;
    private int assignedMsgId;
    private int sapSendId;
    private int result;

    public NotificationSyncObject(int sequenceId)
    {
        this.sequenceId = sequenceId;
    }

    /**
     * Returns the locally assigned message id, not the SAP send id.
     */
    public int getMsgId() 
    {
        return assignedMsgId;
    }

    public int getResult()
    {
        return result;
    }

    /**
     * Holds 0 until a send succeeds. After that it holds the id from the latest successful send
     * for this message.
     */
    public int getSapSendId()
    {
        return sapSendId;
    }

    public int getSequenceId()
    {
        return sequenceId;
    }

    public void setMsgId(int assignedMsgId)
    {
        this.assignedMsgId = assignedMsgId;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public void setSapSendId(int sapSendId)
    {
        this.sapSendId = sapSendId;
    }

    public void setSequenceId(int sequenceId)
    {
        this.sequenceId = sequenceId;
    }


    @Override
    public String toString() {
        return "NotificationSyncObject{" +
                "sequenceId=" + sequenceId +
                ", assignedMsgId=" + assignedMsgId +
                ", sapSendId=" + sapSendId +
                ", result=" + result +
                '}';
    }
}
