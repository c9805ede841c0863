package com.fenvilia.services;

import com.fenvilia.BXLConst;
import com.fenvilia.connectivity.ConnectivityManager;
import com.fenvilia.services.posprinter.POSPrinterBaseService;
import com.fenvilia.services.runnable.ReaderRunnable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jpos.JposConst;
import jpos.JposException;

/**
 * Base of the devices that sit on a printer (cash drawer, card reader, smart-card reader). They
 * have no link of their own: they claim by joining the claimed printer service that holds
 * ConnectivityManager's link, and from then on its reader thread hands them their status bits
 * and frames while their commands go over the same link.
 */
public abstract class SharedLinkService extends CommonService {

	// How long a reader has to answer a command
	private static final int REPLY_TIMEOUT = 3000;

	private POSPrinterBaseService printerService;

	/**
	 * Registers this service with the printer's reader thread (attach) or takes it off again.
	 */
	protected abstract void attach(ReaderRunnable readerRunnable, boolean attach);

	protected POSPrinterBaseService getPrinterService() {
		return printerService;
	}

	protected BlockingQueue<byte[]> getResponseQueue() {
		return printerService.responseQueue;
	}

	/**
	 * The printer on the link must be claimed, and its model must have this device.
	 */
	@Override
	protected boolean validateDevice() {
		CommonService linked = ConnectivityManager.getInstance().getService();
		if (linked instanceof POSPrinterBaseService && linked.getClaimed() && hasDevice(linked)) {
			printerService = (POSPrinterBaseService) linked;
			return true;
		}
		return false;
	}

	/**
	 * Whether the printer service's model has this device.
	 */
	protected abstract boolean hasDevice(CommonService printer);

	@Override
	public void claim(int timeout) throws JposException {
		if (getClaimed()) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "This device is already claimed");
		}
		if (!validateDevice()) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_CANNOT_BE_CLAIMED);
		}
		this.timeout = timeout;
		attach(printerService.readerRunnable, true);
		getProperties().setClaimed(true);
		setPowerState(JposConst.JPOS_PS_ONLINE);
	}

	@Override
	public void release() throws JposException {
		if (!getClaimed()) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_NOT_HAVE_EXCLUSIVE_ACCESS);
		}
		setDeviceEnabled(false);
		attach(printerService.readerRunnable, false);
		getProperties().setClaimed(false);
		printerService = null;
	}

	@Override
	public void checkHealth(int level) throws JposException {
		checkEnabled();
		if (level == JposConst.JPOS_CH_INTERNAL) {
			getProperties().setCheckHealthText(BXLConst.INTERNAL_CHECK_HEALTH_COMPLETE);
		} else if (level == JposConst.JPOS_CH_EXTERNAL) {
			getProperties().setCheckHealthText(BXLConst.EXTERNAL_CHECK_HEALTH_COMPLETE);
		} else {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_HEALTH_CHECK_LEVEL_NOT_SUPPORTED);
		}
	}

	@Override
	public void directIO(int command, int[] data, Object object) throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_COMMAND_INVALID);
	}

	/**
	 * Sends a command over the printer's link behind the printer's queued jobs, so it keeps their
	 * order (after the status-back enable of the printer's claim, whose status frame the reader can
	 * only strip ahead of a reply); null is a command the model lacks.
	 */
	protected void send(byte[] command) throws JposException {
		if (command == null) {
			throw notSupported();
		}
		printerService.inputQueue.offer(new PrintJob(-1, command));
	}

	/**
	 * Sends a command and returns the reader's reply frame.
	 */
	protected byte[] exchange(byte[] command) throws JposException {
		printerService.responseQueue.clear();
		send(command);
		try {
			byte[] reply = printerService.responseQueue.poll(REPLY_TIMEOUT, TimeUnit.MILLISECONDS);
			if (reply == null) {
				throw new JposException(JposConst.JPOS_E_TIMEOUT, "The reader did not answer");
			}
			return reply;
		} catch (InterruptedException e) {
			throw new JposException(JposConst.JPOS_E_FAILURE, e.getMessage());
		}
	}
}
