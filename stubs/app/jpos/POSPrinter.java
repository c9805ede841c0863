/*
 * Each printer method goes through call(), which requires the control to be open and passes the
 * request to the 1.14 service that setDeviceService stored. POSPrinterCallbacks delivers the
 * events that service fires to copies of the listener lists added here.
 */
package jpos;

import java.util.Vector;

import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;
import jpos.services.POSPrinterService114;

/**
 * Stand-in for the JavaPOS POSPrinter device control of org.javapos:javapos 1.14.4, whose own
 * jpos.POSPrinter the build leaves out (pom: the jar is unpacked without jpos/POSPrinter*.class).
 * It adds the printer vendor's nested BitmapOptions, which the served control lacks. Written from
 * the UnifiedPOS control rules: open, claim, release, close, enable, checkHealth and directIO come
 * from BaseJposControl; the POSPrinter members applications call here pass to the 1.14 service,
 * fail with JPOS_E_CLOSED before open, and wrap anything but a JposException in JPOS_E_FAILURE.
 * Events from the service reach the listeners added here.
 */
public class POSPrinter extends BaseJposControl implements JposConst {

	/** Options for images the service decodes itself (printer vendor's addition). */
	public static class BitmapOptions {
		/** 0 (darkest) .. 100 (lightest) */
		public int brightness = 50;
	}

	private interface Call<T> {
		T on(POSPrinterService114 service) throws JposException;
	}

	protected POSPrinterService114 service114;
	protected final Vector<OutputCompleteListener> outputCompleteListeners = new Vector<>();
	protected final Vector<StatusUpdateListener> statusUpdateListeners = new Vector<>();
	protected final Vector<DirectIOListener> directIOListeners = new Vector<>();

	public POSPrinter() {
		deviceControlDescription = "JavaPOS POSPrinter Device Control";
		deviceControlVersion = deviceVersion114;
	}

	/**
	 * This accepts only a service of version 1.14 or later that implements POSPrinterService114,
	 * and throws JPOS_E_NOSERVICE for any older service. The JavaPOS POSPrinter instead binds
	 * older service versions through their earlier service interfaces.
	 */
	@Override
	protected void setDeviceService(BaseService service, int version) throws JposException {
		if (service == null) {
			service114 = null;
		} else if (version >= deviceVersion114 && service instanceof POSPrinterService114) {
			service114 = (POSPrinterService114) service;
		} else {
			throw new JposException(JPOS_E_NOSERVICE, "Service does not implement POSPrinterService114");
		}
	}

	private <T> T call(Call<T> call) throws JposException {
		if (!bOpen) {
			throw new JposException(JPOS_E_CLOSED, "Control not opened");
		}
		try {
			return call.on(service114);
		} catch (JposException e) {
			throw e;
		} catch (Exception e) {
			throw new JposException(JPOS_E_FAILURE, "Unhandled exception from Device Service", e);
		}
	}

	public void setAsyncMode(boolean asyncMode) throws JposException {
		call(s -> { s.setAsyncMode(asyncMode); return null; });
	}

	public boolean getCoverOpen() throws JposException {
		return call(s -> s.getCoverOpen());
	}

	public boolean getRecEmpty() throws JposException {
		return call(s -> s.getRecEmpty());
	}

	public int getOutputID() throws JposException {
		return call(s -> s.getOutputID());
	}

	public void printNormal(int station, String data) throws JposException {
		call(s -> { s.printNormal(station, data); return null; });
	}

	public void printBarCode(int station, String data, int symbology, int height, int width, int alignment, int textPosition) throws JposException {
		call(s -> { s.printBarCode(station, data, symbology, height, width, alignment, textPosition); return null; });
	}

	public void printImmediate(int station, String data) throws JposException {
		call(s -> { s.printImmediate(station, data); return null; });
	}

	public void printBitmap(int station, String fileName, int width, int alignment) throws JposException {
		call(s -> { s.printBitmap(station, fileName, width, alignment); return null; });
	}

	public void printMemoryBitmap(int station, byte[] data, int type, int width, int alignment) throws JposException {
		call(s -> { s.printMemoryBitmap(station, data, type, width, alignment); return null; });
	}

	public void cutPaper(int percentage) throws JposException {
		call(s -> { s.cutPaper(percentage); return null; });
	}

	public void markFeed(int type) throws JposException {
		call(s -> { s.markFeed(type); return null; });
	}

	public void transactionPrint(int station, int control) throws JposException {
		call(s -> { s.transactionPrint(station, control); return null; });
	}

	public void rotatePrint(int station, int rotation) throws JposException {
		call(s -> { s.rotatePrint(station, rotation); return null; });
	}

	public void pageModePrint(int control) throws JposException {
		call(s -> { s.pageModePrint(control); return null; });
	}

	public void clearPrintArea() throws JposException {
		call(s -> { s.clearPrintArea(); return null; });
	}

	public String getPageModePrintArea() throws JposException {
		return call(s -> s.getPageModePrintArea());
	}

	public void setPageModePrintArea(String area) throws JposException {
		call(s -> { s.setPageModePrintArea(area); return null; });
	}

	public int getPageModePrintDirection() throws JposException {
		return call(s -> s.getPageModePrintDirection());
	}

	public void setPageModePrintDirection(int direction) throws JposException {
		call(s -> { s.setPageModePrintDirection(direction); return null; });
	}

	public int getPageModeHorizontalPosition() throws JposException {
		return call(s -> s.getPageModeHorizontalPosition());
	}

	public void setPageModeHorizontalPosition(int position) throws JposException {
		call(s -> { s.setPageModeHorizontalPosition(position); return null; });
	}

	public int getPageModeVerticalPosition() throws JposException {
		return call(s -> s.getPageModeVerticalPosition());
	}

	public void setPageModeVerticalPosition(int position) throws JposException {
		call(s -> { s.setPageModeVerticalPosition(position); return null; });
	}

	public void addOutputCompleteListener(OutputCompleteListener l) {
		outputCompleteListeners.add(l);
	}

	public void addStatusUpdateListener(StatusUpdateListener l) {
		statusUpdateListeners.add(l);
	}

	public void addDirectIOListener(DirectIOListener l) {
		directIOListeners.add(l);
	}

	@Override
	protected EventCallbacks createEventCallbacks() {
		return new POSPrinterCallbacks();
	}

	protected class POSPrinterCallbacks implements EventCallbacks {
		@Override
		public BaseControl getEventSource() {
			return POSPrinter.this;
		}

		@Override
		public void fireDataEvent(DataEvent e) {
			// A printer has no input.
		}

		@Override
		public void fireDirectIOEvent(DirectIOEvent e) {
			for (DirectIOListener l : new Vector<>(directIOListeners)) {
				l.directIOOccurred(e);
			}
		}

		/**
		 * This drops error events, and there is no addErrorListener. The JavaPOS POSPrinter
		 * instead hands error events to the ErrorListeners added to it.
		 */
		@Override
		public void fireErrorEvent(ErrorEvent e) {
			// The service reports no errors by event.
		}

		@Override
		public void fireOutputCompleteEvent(OutputCompleteEvent e) {
			for (OutputCompleteListener l : new Vector<>(outputCompleteListeners)) {
				l.outputCompleteOccurred(e);
			}
		}

		@Override
		public void fireStatusUpdateEvent(StatusUpdateEvent e) {
			for (StatusUpdateListener l : new Vector<>(statusUpdateListeners)) {
				l.statusUpdateOccurred(e);
			}
		}
	}
}
