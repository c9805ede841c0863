package com.fenvilia.services.cashdrawer;

import com.fenvilia.services.CommonService;
import com.fenvilia.services.SharedLinkService;
import com.fenvilia.services.runnable.ReaderRunnable;

/**
 * Base service for a cash drawer on a printer's drawer kick-out connector.
 */
abstract public class CashDrawerBaseService extends SharedLinkService {

	@Override
	protected boolean hasDevice(CommonService printer) {
		return printer.getPrinter().getOpenDrawerData() != null;
	}

	@Override
	protected void attach(ReaderRunnable readerRunnable, boolean attach) {
		readerRunnable.setCashDrawerService(attach ? this : null);
	}
}
