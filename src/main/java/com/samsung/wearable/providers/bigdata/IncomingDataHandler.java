/*
 * Rebuilds messages from incoming packets. A packet whose first byte is 63 is one chunk of a large
 * message; chunks are collected in order and handed to the listener as one array when the last
 * chunk arrives, while any other packet is passed straight through. Each chunk is checked against
 * the version and chunk number of the transfer in progress, and any mismatch clears the state,
 * reports an error code to the listener and throws. A listener must be set before receivePacket is
 * called.
 */
package com.samsung.wearable.providers.bigdata;

import java.util.ArrayList;

public class IncomingDataHandler
{

	private int mDataLen = 0;
	private boolean readindBigData = false;
	private IncomingDataListener listener = null;
	private int mChunkNo = -1;
	private int mHeaderVersion = -1;
	private ArrayList<byte[]> mPackets = new ArrayList<byte[]>();

	
	/**
	 * receivePacket has already rejected packets shorter than 6 bytes, so payloadSize is never
	 * negative.
	 */
	private void addDataToList(byte[] data)
	{
		// strip the 6 byte header
		int payloadSize = data.length - 6;

		byte[] payload = new byte[payloadSize];
		System.arraycopy(data, 6, payload, 0, payloadSize);
		mPackets.add(payload);
		mDataLen += payloadSize;
	}

	
	/**
	 * Parse integer in little-endian mode.
	 */
	private int parseInt(byte[] data, int start)
	{
		int h3 = 0;


		// For example, bytes 2, 1, 0, 0 give 2 + 1*256 = 258.
		h3 = (data[start]&0xFF) + (data[1+start]&0xFF)*256 + (data[2+start]&0xFF)*256*256 + (data[3+start]&0xFF)*256*256*256;

		return h3;
	}

	
	private void resetData()
	{
		mHeaderVersion = -1;
		mChunkNo = -1;
		mDataLen = 0;
		mPackets.clear();
		readindBigData = false;
	}

	
	/**
	 * Notifies the listener and then throws, so nothing after the call in receivePacket runs.
	 */
	private void throwError(int errorCode) throws Exception
	{
		listener.onError(errorCode);
		throw new Exception(BigDataConstants.getErrorString(errorCode));
	}

	
	public void receivePacket(byte[] data) throws Exception
	{
		if(listener == null)
		{
			throw new Exception(BigDataConstants.getErrorString(10002));
		}

		// '?' (63) marks a big data packet
		if(data.length > 0 && data[0] == 63)
		{
			if(data.length < 6)
			{
				resetData();
				throw new Exception("Big data packet shorter than its header: " + data.length);
			}

			// Stops the running total in mDataLen from overflowing int once this payload is added.
			if(data.length - 6 > Integer.MAX_VALUE - this.mDataLen)
			{
				resetData();
				throw new Exception("Big data too large");
			}

			readindBigData = true;

			// We have to check the header type
			int c = data[1];
			// Java bytes are signed. For example, -6 becomes 250, which decodes to version 31 and
			// type 2.
			if(c < 0)
			{
				c += 256;
			}

			// Gives the bigdata/packet version number
			int feedByteType = c / 8;

			// this gives the packet type: first part/second part etc
			int feedType = c & 3;


			int feedChunkNo = parseInt(data, 2);
			// Type Start
			if(feedType == 0)
			{
				// A start chunk while a transfer is in progress is always an error. The code only
				// differs in which one it reports: a version mismatch or a restart partway
				// through.
				if(this.mHeaderVersion != -1)
				{
					if(this.mHeaderVersion != feedByteType)
					{
						resetData();
						throwError(BigDataConstants.HEADER_VERSION_MISMATCH);
					}
					else
					{
						resetData();
						throwError(BigDataConstants.START_CHUNK_FOUND_IN_MIDDLE_OF_TRANSFER);
					}
				}
				this.mHeaderVersion = feedByteType;

				if(feedChunkNo != 0)
				{
					resetData();
					throwError(BigDataConstants.INVALID_CHUNK_NUMBER_AT_START);
				}

				this.mChunkNo = feedChunkNo;

				//put to list

				addDataToList(data);
			}
			//part or last type
			else if(feedType == 1 || feedType == 2)
			{

				if(this.mHeaderVersion != feedByteType)
				{
					resetData();
					throwError(BigDataConstants.HEADER_VERSION_MISMATCH);
				}

				// Chunks must arrive one after another; for example, after chunk 0 only chunk 1 is
				// accepted.
				if(feedChunkNo != this.mChunkNo + 1)
				{
					resetData();
					throwError(BigDataConstants.CHUNK_SEQUENCE_ERROR);
				}
				// Save the ChunkNo
				this.mChunkNo = feedChunkNo;

				//put to list
				addDataToList(data);
			}

			if(feedType == 2)
			{

				// Payloads are joined in arrival order. The state is reset before the callback, so
				// the next packet starts a new transfer.
				byte[] outputData = new byte[this.mDataLen];

				int start = 0;
				for(byte[] packet:mPackets)
				{
					System.arraycopy(packet, 0, outputData, start, packet.length);
					start += packet.length;
				}

				resetData();
				listener.onDataAvailable(outputData);


			}

		}
		else
		{
			// A plain packet arriving during a chunked transfer aborts that transfer.
			if(readindBigData==true) {
				resetData();
				throwError(BigDataConstants.NORMAL_DATA_FOUND_IN_MIDDLE_OF_BIG_DATA_TRANSFER);
			} else {
				listener.onDataAvailable(data);
			}
		}
	}

	
	public void setIncomingDataListener(IncomingDataListener listener)
	{
		this.listener = listener;
	}

}
