package com.fenvilia.services;

/**
 * Bytes to send to the printer as one job. outputID is -1 for jobs that report no completion;
 * await marks a job whose caller waits (in synchronous mode) until it has been sent.
 */
public class PrintJob {

	private final int outputID;
	private final byte[] data;
	private final boolean await;

	public PrintJob(int outputID, byte[] data) {
		this(outputID, data, false);
	}

	public PrintJob(int outputID, byte[] data, boolean await) {
		this.outputID = outputID;
		this.data = data;
		this.await = await;
	}

	public int getOutputID() {
		return outputID;
	}

	public byte[] getData() {
		return data;
	}

	public boolean isAwait() {
		return await;
	}
}
