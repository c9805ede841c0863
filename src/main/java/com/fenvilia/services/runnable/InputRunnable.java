package com.fenvilia.services.runnable;

import com.fenvilia.services.PrintJob;

import java.util.concurrent.BlockingQueue;

/**
 * Passes jobs from the callers' queue to the print queue, in the order they were made.
 */
public class InputRunnable implements Runnable {
	private final BlockingQueue<PrintJob> inputQueue;
	private final BlockingQueue<PrintJob> printQueue;

	public InputRunnable(final BlockingQueue<PrintJob> inputQueue, final BlockingQueue<PrintJob> printQueue) {
		this.inputQueue = inputQueue;
		this.printQueue = printQueue;
	}

	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				printQueue.put(inputQueue.take());
			}
		} catch (InterruptedException e) {
		}
	}
}
