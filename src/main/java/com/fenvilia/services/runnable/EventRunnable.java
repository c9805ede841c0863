package com.fenvilia.services.runnable;

import com.fenvilia.services.CommonService;

import java.util.concurrent.BlockingQueue;

import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

/**
 * Delivers queued events to the control of the service that made them (the event's source), so
 * the printer and the devices sharing its link use one queue. DataEventEnabled is cleared before
 * a DataEvent is delivered, as UnifiedPOS asks.
 */
public class EventRunnable implements Runnable {
	private final BlockingQueue<JposEvent> eventQueue;

	public EventRunnable(final BlockingQueue<JposEvent> eventQueue) {
		this.eventQueue = eventQueue;
	}

	@Override
	public void run() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				final JposEvent event = eventQueue.take();
				final CommonService service = (CommonService) event.getSource();
				final EventCallbacks callbacks = service.getEventCallbacks();
				if (callbacks == null) {
					continue;
				}
				if (event instanceof DataEvent) {
					service.getProperties().setDataEventEnabled(false);
					callbacks.fireDataEvent((DataEvent) event);
				} else if (event instanceof StatusUpdateEvent) {
					callbacks.fireStatusUpdateEvent((StatusUpdateEvent) event);
				} else if (event instanceof OutputCompleteEvent) {
					callbacks.fireOutputCompleteEvent((OutputCompleteEvent) event);
				} else if (event instanceof DirectIOEvent) {
					callbacks.fireDirectIOEvent((DirectIOEvent) event);
				}
			}
		} catch (InterruptedException e) {
		}
	}
}
