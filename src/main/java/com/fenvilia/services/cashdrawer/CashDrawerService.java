package com.fenvilia.services.cashdrawer;

import jpos.JposException;
import jpos.services.CashDrawerService114;

/**
 * The CashDrawer service an entry's serviceClass names: the drawer on the claimed printer's
 * kick-out connector. openDrawer sends the printer's pulse; DrawerOpened and the drawer's
 * StatusUpdateEvents follow the drawer bit of the printer's status frames.
 */
public class CashDrawerService extends CashDrawerBaseService implements CashDrawerService114 {

	private final CashDrawerProperties properties = new CashDrawerProperties();

	@Override
	public CashDrawerProperties getProperties() {
		return properties;
	}

	@Override
	public boolean getCapStatus() {
		return true;
	}

	@Override
	public boolean getCapStatusMultiDrawerDetect() {
		return false;
	}

	@Override
	public boolean getDrawerOpened() {
		return properties.isDrawerOpened();
	}

	@Override
	public void openDrawer() throws JposException {
		checkEnabled();
		send(getPrinterService().getPrinter().getOpenDrawerData());
	}

	/**
	 * Returns once the drawer is closed. The drawer has no beeper, so the beep arguments are not
	 * used.
	 */
	@Override
	public void waitForDrawerClose(int beepTimeout, int beepFrequency, int beepDuration, int beepDelay) throws JposException {
		checkEnabled();
		try {
			while (properties.isDrawerOpened()) {
				Thread.sleep(50);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
