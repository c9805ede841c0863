package com.fenvilia.services.msr;

import com.fenvilia.printer.MobilePrinter;
import com.fenvilia.services.CommonService;
import com.fenvilia.services.SharedLinkService;
import com.fenvilia.services.runnable.ReaderRunnable;

/**
 * Base service for the magnetic stripe reader built into a mobile printer.
 */
abstract public class MSRBaseService extends SharedLinkService {

	@Override
	protected boolean hasDevice(CommonService printer) {
		return printer.getPrinter() instanceof MobilePrinter;
	}

	@Override
	protected void attach(ReaderRunnable readerRunnable, boolean attach) {
		readerRunnable.setMSRService(attach ? this : null, getResponseQueue());
	}
}
