package com.fenvilia.services;

import com.fenvilia.BXLConst;
import com.fenvilia.connectivity.ConnectivityManager;
import com.fenvilia.printer.Printer;
import com.fenvilia.services.runnable.ReaderRunnable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceInstance;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * What every service of this library shares: the entry the JavaPOS loader found, the control's
 * event callbacks, the common UnifiedPOS properties, the queues between the caller, the link and
 * the worker threads, and the pool those threads run in (a new pool after each release).
 */
public abstract class CommonService implements BaseService, JposServiceInstance {

	protected int timeout;

	protected final BlockingQueue<byte[]> readQueue = new LinkedBlockingQueue<byte[]>();
	protected final BlockingQueue<JposEvent> eventQueue = new LinkedBlockingQueue<JposEvent>();
	protected final BlockingQueue<PrintJob> inputQueue = new LinkedBlockingQueue<PrintJob>();
	protected final BlockingQueue<PrintJob> printQueue = new LinkedBlockingQueue<PrintJob>();
	// Replies of the card readers on a printer's link, for the device that sent the command
	protected final BlockingQueue<byte[]> responseQueue = new LinkedBlockingQueue<byte[]>();
	protected ReaderRunnable readerRunnable;

	private JposEntry jposEntry;
	private EventCallbacks eventCallbacks;
	private String deviceBus;
	private String address;
	private Printer printer;
	private ThreadPoolExecutor threadPoolExecutor;

	public abstract CommonProperties getProperties();

	/**
	 * Checks during claim that the device on the link is the one the entry names.
	 */
	protected abstract boolean validateDevice();

	/**
	 * Builds the model's Printer once the device has told its name and code page. Only the
	 * printer service has a model of its own, so the others keep this as it is.
	 */
	protected void createPrinter(String deviceName, String codePage) {
	}

	protected void setPrinter(Printer printer) {
		this.printer = printer;
	}

	public Printer getPrinter() {
		return printer;
	}

	public void setJposEntry(JposEntry jposEntry) {
		this.jposEntry = jposEntry;
	}

	public JposEntry getJposEntry() {
		return jposEntry;
	}

	public String getProductName() {
		return (String) jposEntry.getPropertyValue(JposEntry.PRODUCT_NAME_PROP_NAME);
	}

	public String getDeviceBus() {
		return deviceBus;
	}

	public void setDeviceBus(String deviceBus) {
		this.deviceBus = deviceBus;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public EventCallbacks getEventCallbacks() {
		return eventCallbacks;
	}

	public synchronized ThreadPoolExecutor getThreadPoolExecutor() {
		if (threadPoolExecutor == null) {
			threadPoolExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		}
		return threadPoolExecutor;
	}

	/**
	 * Interrupts the worker threads and waits a moment for them to end.
	 */
	public synchronized void shutdownThreadPool() {
		if (threadPoolExecutor != null) {
			threadPoolExecutor.shutdownNow();
			try {
				threadPoolExecutor.awaitTermination(1, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			threadPoolExecutor = null;
		}
	}

	/**
	 * Sets PowerState and, when PowerNotify is enabled, queues the StatusUpdateEvent for it.
	 */
	public void setPowerState(int powerState) {
		getProperties().setPowerState(powerState);
		if (getProperties().getPowerNotify() == JposConst.JPOS_PN_ENABLED) {
			int status;
			switch (powerState) {
				case JposConst.JPOS_PS_ONLINE:
					status = JposConst.JPOS_SUE_POWER_ONLINE;
					break;
				case JposConst.JPOS_PS_OFF:
					status = JposConst.JPOS_SUE_POWER_OFF;
					break;
				case JposConst.JPOS_PS_OFFLINE:
					status = JposConst.JPOS_SUE_POWER_OFFLINE;
					break;
				default:
					status = JposConst.JPOS_SUE_POWER_OFF_OFFLINE;
					break;
			}
			eventQueue.offer(new StatusUpdateEvent(this, status));
		}
	}

	protected void checkEnabled() throws JposException {
		if (!getDeviceEnabled()) {
			throw new JposException(JposConst.JPOS_E_DISABLED, BXLConst.ERROR_DEVICE_NOT_ENABLED);
		}
	}

	protected static JposException notSupported() {
		return new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_METHOD_NOT_SUPPORTED);
	}

	//---------------------------------------------- BaseService

	@Override
	public void open(String logicalName, EventCallbacks eventCallbacks) throws JposException {
		this.eventCallbacks = eventCallbacks;
		getProperties().setState(JposConst.JPOS_S_IDLE);
	}

	@Override
	public void close() throws JposException {
		if (getClaimed()) {
			release();
		} else if (ConnectivityManager.getInstance().getService() == this) {
			// A link made without a claim, such as a Wi-Fi Direct group that never formed
			ConnectivityManager.getInstance().disconnect();
		}
		eventCallbacks = null;
		getProperties().setState(JposConst.JPOS_S_CLOSED);
	}

	@Override
	public void deleteInstance() throws JposException {
		if (getProperties().getState() != JposConst.JPOS_S_CLOSED) {
			close();
		}
	}

	@Override
	public boolean getClaimed() {
		return getProperties().isClaimed();
	}

	@Override
	public boolean getDeviceEnabled() {
		return getProperties().isDeviceEnabled();
	}

	@Override
	public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
		if (!getClaimed()) {
			throw new JposException(JposConst.JPOS_E_NOTCLAIMED, BXLConst.ERROR_NOT_HAVE_EXCLUSIVE_ACCESS);
		}
		getProperties().setDeviceEnabled(deviceEnabled);
	}

	@Override
	public boolean getFreezeEvents() {
		return getProperties().isFreezeEvents();
	}

	@Override
	public void setFreezeEvents(boolean freezeEvents) {
		getProperties().setFreezeEvents(freezeEvents);
	}

	@Override
	public String getCheckHealthText() {
		return getProperties().getCheckHealthText();
	}

	@Override
	public String getDeviceServiceDescription() {
		return getProperties().getDeviceServiceDescription();
	}

	@Override
	public int getDeviceServiceVersion() {
		return BXLConst.DEVICE_SERVICE_VERSION;
	}

	@Override
	public String getPhysicalDeviceDescription() {
		return getProperties().getPhysicalDeviceDescription();
	}

	@Override
	public String getPhysicalDeviceName() {
		return getProperties().getPhysicalDeviceName();
	}

	@Override
	public int getState() {
		return getProperties().getState();
	}

	//---------------------------------------------- Power, statistics and firmware, alike for every service

	public int getCapPowerReporting() {
		return JposConst.JPOS_PR_STANDARD;
	}

	public int getPowerNotify() {
		return getProperties().getPowerNotify();
	}

	public void setPowerNotify(int powerNotify) {
		getProperties().setPowerNotify(powerNotify);
	}

	public int getPowerState() {
		return getProperties().getPowerState();
	}

	public boolean getCapStatisticsReporting() {
		return false;
	}

	public boolean getCapUpdateStatistics() {
		return false;
	}

	public boolean getCapCompareFirmwareVersion() {
		return false;
	}

	public boolean getCapUpdateFirmware() {
		return false;
	}

	public void resetStatistics(String statisticsBuffer) throws JposException {
		throw notSupported();
	}

	public void retrieveStatistics(String[] statisticsBuffer) throws JposException {
		throw notSupported();
	}

	public void updateStatistics(String statisticsBuffer) throws JposException {
		throw notSupported();
	}

	public void compareFirmwareVersion(String firmwareFileName, int[] result) throws JposException {
		throw notSupported();
	}

	public void updateFirmware(String firmwareFileName) throws JposException {
		throw notSupported();
	}
}
