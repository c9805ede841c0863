/*
 * Runs the loop that takes jobs from the print queue, writes their bytes through the
 * ConnectivityManager and, after each write, queues events on the shared event queue and releases
 * a waiting caller through the printer service. It blocks on take while the queue is empty and
 * ends when its thread is interrupted.
 */
package com.fenvilia.services.runnable;

import com.fenvilia.connectivity.ConnectivityManager;
import com.fenvilia.services.PrintJob;
import com.fenvilia.services.posprinter.POSPrinterBaseService;
import com.fenvilia.services.posprinter.POSPrinterProperties;

import java.util.concurrent.BlockingQueue;

import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;

/**
 * Sends each job over the link. A job with an output ID reports an OutputCompleteEvent in
 * asynchronous mode; a job whose caller waits releases it once sent.
 */
public class PrintRunnable implements Runnable {
	private final POSPrinterBaseService posPrinterService;
	private final BlockingQueue<PrintJob> printQueue;
	private final BlockingQueue<JposEvent> eventQueue;
	private final ConnectivityManager connectivityManager;

	public PrintRunnable(final POSPrinterBaseService posPrinterService,
						final BlockingQueue<PrintJob> printQueue,
						final BlockingQueue<JposEvent> eventQueue,
						final ConnectivityManager connectivityManager) {
		this.posPrinterService = posPrinterService;
		this.printQueue = printQueue;
		this.eventQueue = eventQueue;
		this.connectivityManager = connectivityManager;
	}

	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				final PrintJob printJob = printQueue.take();
				connectivityManager.write(printJob.getData());

				// A negative output ID or synchronous mode skips the event, and it is queued only
				// after write returns.
				if (printJob.getOutputID() >= 0 && ((POSPrinterProperties) posPrinterService.getProperties()).isAsyncMode()) {
					eventQueue.put(new OutputCompleteEvent(posPrinterService, printJob.getOutputID()));
				}
				// Released after the write, so a waiting caller resumes only once its data has
				// been sent.
				if (printJob.isAwait()) {
					posPrinterService.countDown();
				}
			}
		} catch (InterruptedException e) {
		}
	}
}
