/*
 * Ties the smart-card service to a printer that can drive a reader and to the shared reader loop.
 */
package com.fenvilia.services.smartcardrw;

import com.fenvilia.services.CommonService;
import com.fenvilia.services.SharedLinkService;
import com.fenvilia.services.runnable.ReaderRunnable;

/**
 * Base service for the smart-card reader built into a printer.
 */
abstract public class SmartCardRWBaseService extends SharedLinkService {

	@Override
	protected boolean hasDevice(CommonService printer) {
		// A printer model without a status command returns null here, so it has no reader.
		return printer.getPrinter().getSCStatusData() != null;
	}

	@Override
	protected void attach(ReaderRunnable readerRunnable, boolean attach) {
		// Detaching hands the reader null instead of this service.
		readerRunnable.setSmartCardRWService(attach ? this : null, getResponseQueue());
	}
}
