/*
 * Claims, checks and releases a POS printer over the link held by the ConnectivityManager
 * singleton, and sends printer commands through shared queues. claim connects and then calls
 * validateDevice, which asks the printer for its model and code page IDs over readQueue before it
 * builds the printer object. It then starts input, print, reader and event runnables on the thread
 * pool, all built over the same queues. inputData puts PrintJobs on inputQueue, and synchronous
 * callers block in await until countDown frees their latch in first-in, first-out order. release
 * drains the queues, disables status back, disconnects and shuts down the pool, in that order.
 */
package com.fenvilia.services.posprinter;

import com.fenvilia.connectivity.ConnectivityManager;
import com.fenvilia.printer.MobileCommand;
import com.fenvilia.printer.POSCommand;
import com.fenvilia.printer.Printer;
import com.fenvilia.printer.PrinterCommand;
import com.fenvilia.printer.UnicodePOSPrinter;
import com.fenvilia.services.CommonService;
import com.fenvilia.services.PrintJob;
import com.fenvilia.services.runnable.EventRunnable;
import com.fenvilia.services.runnable.InputRunnable;
import com.fenvilia.services.runnable.PrintRunnable;
import com.fenvilia.services.runnable.ReaderRunnable;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jpos.JposConst;
import jpos.JposException;

/**
 * Base service for POS printers. It builds on
 * {@link com.fenvilia.services.CommonService CommonService} and provides a collection of
 * basic printer functionality.
 */
abstract public class POSPrinterBaseService  extends CommonService {
	
	private static final String TAG = POSPrinterBaseService.class.getSimpleName();
	
	//---------------------------------------------- Private Properties 
	private int directIOCommand;
	
	//---------------------------------------------- Public Properties 
	protected int transactionControl; 
	
	//---------------------------------------------- Methods
	@Override
	public void claim(int timeout) throws JposException {
		
		// A second claim is refused before anything connects, so an existing link is never
		// replaced.
		if (getClaimed()) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "This device is already claimed");
		}

		// Stored before connecting because the connect call and the reads in validateDevice use it
		// as their wait limit; zero or less makes takeRead wait with no limit.
		this.timeout = timeout;
		
		//Get property values from the JPOS entry
		String deviceBus = (String) getJposEntry().getPropertyValue("deviceBus");
		String address = (String) getJposEntry().getPropertyValue("address");
		// A missing or empty "secure" entry counts as false; otherwise Boolean.valueOf enables it
		// only for "true", in any letter case.
		String secureString = (String) getJposEntry().getPropertyValue("secure");
		if(secureString == null || secureString.length() == 0) {
			secureString = Boolean.toString(false);
		}
		boolean secure = Boolean.valueOf(secureString);
		
		//Set device bus and address property		
		setDeviceBus(deviceBus);
		setAddress(address);		
		
		try {
			ConnectivityManager.getInstance().connect(this, readQueue, eventQueue, getDeviceBus(), getAddress(), secure, this.timeout);
			
			//Check validate device
			if(ConnectivityManager.getInstance().getConnectionType() 	!= ConnectivityManager.ConnectionType.WIFI_DIRECT) {
				if(validateDevice() == false) {
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "This device cannot be claimed for exclusive access.");
				}
				
				//Execute 4 runnables
				getThreadPoolExecutor().execute(new InputRunnable(inputQueue, printQueue));
				getThreadPoolExecutor().execute(new PrintRunnable(this, printQueue, eventQueue, ConnectivityManager.getInstance()));
				readerRunnable = new ReaderRunnable(this, readQueue, eventQueue);
				getThreadPoolExecutor().execute(readerRunnable);
				getThreadPoolExecutor().execute(new EventRunnable(eventQueue));
				
				//Enable the response of automatic status back
				inputData(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED, false, false);

				getProperties().setClaimed(true);
				getProperties().setPowerState(JposConst.JPOS_PS_ONLINE);
			}		
		} catch(Exception e) {
			// A failed claim leaves no link behind; a link another service holds stays.
			if(ConnectivityManager.getInstance().getService() == this) {
				ConnectivityManager.getInstance().disconnect();
			}
			// A TimeoutException from connecting is reported as another holder keeping the device;
			// every other failure keeps its own message.
			if(e instanceof TimeoutException) {
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "Another application has exclusive access to the device, and did not relinquish control before timeout milliseconds expired.");
			} else {
				throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());	
			}
		}
	}

	/**
	 * Allowed only while enabled; both levels rebuild the health text from cached properties, and
	 * the external level also queues the printer's self-test data for printing.
	 */
	@Override
	public void checkHealth(int level) throws JposException {
		if(getDeviceEnabled() == false) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The device is not enabled.");
		}
		
		switch (level) {
			case JposConst.JPOS_CH_INTERNAL:
				executeCheckHealth(level);
				break;
			case JposConst.JPOS_CH_EXTERNAL:
				executeCheckHealth(level);
				byte[] command = getPrinter().getSelfTestData();
				inputData(command, false, false);
				break;
			default:
				throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified health check level is not supported by the UnifiedPOS Service.");
		}
	}

	@Override
	public void release() throws JposException{
		if (getClaimed() == false) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The application does not have exclusive access to the device.");
		}
		setDeviceEnabled(false);

		// Wait until all queues are empty
		while (true) {
			// Spins without sleeping until all four queues are empty at the same moment, so
			// everything already queued is handled before shutdown.
			if (inputQueue.isEmpty() && printQueue.isEmpty() && eventQueue.isEmpty() && readQueue.isEmpty()) {
				break;
			}
		}

		// Disable the response of automatic status back
		PrintJob printJob = new PrintJob(-1, PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);
		try {
			// Put straight on printQueue, skipping inputQueue; id -1 marks it as carrying no
			// output ID.
			printQueue.put(printJob);
		} catch (InterruptedException e) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
		}
	
		// Spins until the print runnable has taken the job off printQueue, or the thread is
		// interrupted.
		while (true) {
			if (Thread.currentThread().isInterrupted()) {
				break;
			} else {
				if (printQueue.contains(printJob) == false) {
					break;
				}
			}
		}
		
		if(getProperties().getPowerState() != JposConst.JPOS_PS_OFF_OFFLINE){
			setPowerState(JposConst.JPOS_PS_OFF_OFFLINE);
		}
	
		// The link is closed before the pool shuts down, and claimed is cleared only at the very
		// end.
		ConnectivityManager.getInstance().disconnect();	
		
		//Thread Pool Executor shutdown
		shutdownThreadPool();
		
		getProperties().setClaimed(false);
	}

	@Override
	public void directIO(int command, int[] data, Object object)	throws JposException {
		if(getDeviceEnabled() == false) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The device is not enabled.");
		}
		
		// Command 0 sends raw bytes; 1 also sends raw bytes but records the command; 2 asks for
		// battery status; 3 writes memory switch 5.
		switch(command) {
			case 0:
				if(object == null || !(object instanceof byte[]) || ((byte[]) object).length == 0) {
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");
				}
				
				byte[] commands = (byte[]) object;
				inputData(commands, false, false);
				break;
			case 1:
				if(object == null || !(object instanceof byte[]) || ((byte[]) object).length == 0) {
					throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");
				}
				
				setDirectIOCommand(command);	
				inputData((byte[]) object, false, false);
				break;
			case 2:
				setDirectIOCommand(command);
				inputData(MobileCommand.BATTERY_STATUS, false, false);
				break;
			case 3:
				// Only values 0 to 90 are accepted; 90 in binary has seven digits, so the
				// eight-digit field below always fits.
				if(data == null || data.length < 1 || data[0] < 0 || data[0] > 90) {
		            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");		            
				}
				
				setDirectIOCommand(command);
				String memorySwitchData = Integer.toBinaryString(data[0]);
				byte[] memorySwitchDataBytes = memorySwitchData.getBytes();
				
				// The 9 bytes are one switch-number byte plus eight ASCII digit characters.
				int dataBufferLength =  MobileCommand.MEMORY_SWITCH_START_SETTING.length + 
										MobileCommand.MEMORY_SWITCH_CHANGE.length + 
										9 + 
										MobileCommand.MEMORY_SWITCH_TERMINATE_SETTING.length;
				ByteBuffer dataBuffer = ByteBuffer.allocate(dataBufferLength);
				
				// Memory Switch Start Setting
				dataBuffer.put(MobileCommand.MEMORY_SWITCH_START_SETTING);
				
				// Memory Switch Change
				dataBuffer.put(MobileCommand.MEMORY_SWITCH_CHANGE);
				// Write memory switch 5
				dataBuffer.put((byte)5);
				
				int standardBits = 8;
				
				// Pad the binary digits with leading '0' digits up to 8 positions
				for(int i = memorySwitchDataBytes.length; i < standardBits; i++) {
					dataBuffer.put((byte)'0');
				}
								
				dataBuffer.put(memorySwitchDataBytes);
				
				// Memory Switch Terminate Setting
				dataBuffer.put(MobileCommand.MEMORY_SWITCH_TERMINATE_SETTING);
								
		        inputData(dataBuffer.array(), false, false);  	
		        
		        break;
		        
		    default:
		    	throw new JposException(JposConst.JPOS_E_ILLEGAL, "Command is invalid");
		}
	}

	/**
	 * Get the transaction mode.
	 * 
	 * @return Returns the transactionControl.
	 */
	public int getTransactionControl() {
		return transactionControl;
	}
	
	/**
	 * Set the transaction mode.
	 *
	 * @param transactionControl The transactionControl to set.
	 */
	protected void setTransactionControl(int transactionControl) {
		this.transactionControl = transactionControl;
	}
	
	/**
	 * Runs the same validation, runnable start and claim steps as claim, for the Wi-Fi Direct case
	 * that claim skips.
	 */
	public void executeRunnbles() throws JposException {
		boolean validated = validateDevice();
		
		if(validated == false) throw new JposException(JposConst.JPOS_E_ILLEGAL, "This device cannot be claimed for exclusive access.");
		
		//Execute 4 runnables
		getThreadPoolExecutor().execute(new InputRunnable(inputQueue, printQueue));
		getThreadPoolExecutor().execute(new PrintRunnable(this, printQueue, eventQueue, ConnectivityManager.getInstance()));
		readerRunnable = new ReaderRunnable(this, readQueue, eventQueue);
		getThreadPoolExecutor().execute(readerRunnable);
		getThreadPoolExecutor().execute(new EventRunnable(eventQueue));
		
		//Enable the response of automatic status back
		inputData(PrinterCommand.AUTOMATIC_STATUS_BACK_ENABLED, false, false);
		
		getProperties().setClaimed(true);
		getProperties().setPowerState(JposConst.JPOS_PS_ONLINE);
	}

	@Override
	protected boolean validateDevice() {
		boolean valid = true;
		String printerModel;
		
		/* Get printer model id */
		try {
			// Waits 100 ms before the first request; an interruption just ends the pause early.
			Thread.sleep(100);
		} catch (InterruptedException e) {

		}
		// Status back is turned off first so that status packets are less likely to mix with the
		// ID replies.
		ConnectivityManager.getInstance().write(PrinterCommand.AUTOMATIC_STATUS_BACK_DISABLED);
		ConnectivityManager.getInstance().write(PrinterCommand.TRANSMIT_PRINTER_ID_PRINTER_MODEL);

		// Holds up to 17 bytes; a longer reply makes put throw BufferOverflowException, which this
		// method does not catch.
		final int _MODEL_ID_LEN = 0x11;
		ByteBuffer modelIdBuffer = ByteBuffer.allocate(_MODEL_ID_LEN);
		try {
			// A reply counts as complete once it holds more than two bytes, starts with 0x5F and
			// ends with a zero byte. Each read waits up to the claim timeout.
			while (!(modelIdBuffer.position() > 2 
					&& modelIdBuffer.get(0) == 0x5F 
					&& modelIdBuffer.get(modelIdBuffer.position() - 1) == 0)) {
				// Read printer model id, skipping automatic status back packets
				byte[] read = takeRead();
				// A null from takeRead means the claim timeout ran out, and the device is then
				// treated as invalid.
				if (read == null) {
					return false;
				}
				// A four-byte packet whose bits match this status-back pattern, with 0x0F as its
				// last byte, is dropped and reading goes on.
				if (		  read.length == 4 
						&& (read[0] & 0x01) == 0x00
						&& (read[0] & 0x02) == 0x00 
						&& (read[0] & 0x10) == 0x10 
						&& (read[0] & 0x80) == 0x00 
						&& (read[1] & 0x01) == 0x00 
						&& (read[1] & 0x02) == 0x00 
						&& (read[1] & 0x80) == 0x00 
						&& (read[2] & 0x10) == 0x00 
						&& (read[2] & 0x20) == 0x00 
						&& (read[2] & 0x40) == 0x00 
						&& (read[2] & 0x80) == 0x00 
						&& (read[3] == 0x0F)) {
					continue;
				} else {
					modelIdBuffer.put(read);
				}
			}
		} catch (InterruptedException e) {
			return false;
		}
		printerModel = new String(modelIdBuffer.array(), 0, modelIdBuffer.position());

		/* Get code page id */
		modelIdBuffer.clear();
		ConnectivityManager.getInstance().write(PrinterCommand.TRANSMIT_PRINTER_ID_CODE_PAGE);
		try {
			while (!(modelIdBuffer.position() > 2 
					&& modelIdBuffer.get(0) == 0x5F 
					&& modelIdBuffer.get(modelIdBuffer.position() - 1) == 0)) {
				// Read code page id
				byte[] read = readQueue.take();
				modelIdBuffer.put(read);
			}
		} catch (InterruptedException e) {
			return false;
		}
		String codePage = new String(modelIdBuffer.array(), 0, modelIdBuffer.position());

		// The device is valid only if the model reply contains the product name as a substring.
		if (printerModel.indexOf(getProductName()) >= 0) {
			String deviceName = ConnectivityManager.getInstance().getDeviceName();
			// Falls back to the product name when the link reports no device name.
			if(deviceName == null) deviceName = getProductName();
			createPrinter(deviceName, codePage);
		
			Printer printer = getPrinter();			
			if(printer instanceof UnicodePOSPrinter) {
				UnicodePOSPrinter uniPrinter = (UnicodePOSPrinter)printer;			
				// For Unicode printers, the first byte of the next read is taken as the encoding
				// type; an interruption leaves the encoding unset.
				ConnectivityManager.getInstance().write(POSCommand.TRANSMIT_PRINTER_ID_ENCODING_TYPE);
				
				try {
					byte[] read = readQueue.take();
					byte encoding = read[0];
					uniPrinter.setEncodingType(encoding);
				} catch (InterruptedException e) {
				
				}
			}
		} else {
			valid = false;
		}
		
		return valid;
	}
	
	/**
	 * Waits with no limit when timeout is zero or negative; otherwise it returns null once timeout
	 * milliseconds pass.
	 */
	private byte[] takeRead() throws InterruptedException {
		if (timeout <= 0) {
			return readQueue.take();
		}
		return readQueue.poll(timeout, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Example: internal level with only the cover open gives "Internal HCheck: Complete\nThe
	 * printer’s cover is open.\n"; any other level adds no header line.
	 */
	private void executeCheckHealth(int level) {
		POSPrinterProperties properties = (POSPrinterProperties) getProperties();
		StringBuffer stringBuffer = new StringBuffer();
		
		if(properties.isCoverOpen()) {
			stringBuffer.append("The printer\u2019s cover is open.\n");
		}
		if(properties.isRecEmpty()) {
			stringBuffer.append("The receipt is out of paper.\n");
		}
		if(properties.isRecNearEnd()) {
			stringBuffer.append("The receipt paper is low.\n");
		}
		
		if(level == JposConst.JPOS_CH_INTERNAL) {
			stringBuffer.insert(0, "Internal HCheck: Complete\n");
		} else if(level == JposConst.JPOS_CH_EXTERNAL) {
			stringBuffer.insert(0, "External HCheck: Complete\n");
		}
		
		getProperties().setCheckHealthText(stringBuffer.toString());
	}
	
	/**
	 * When requestId is true, the stored output ID goes up by one and the job carries the new
	 * value; for example, 4 becomes 5 for both. Otherwise the job carries -1.
	 */
	protected void inputData(byte[] bytes, boolean requestId, boolean await) throws JposException {
		int outputID = -1;
				
		if(bytes == null) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "The specified method is not supported by the UnifiedPOS Service.");
		} 
		
		try {		
			if(requestId) {
				outputID = ((POSPrinterProperties)getProperties()).getOutputID();
				((POSPrinterProperties)getProperties()).setOutputID(++outputID);
			}
			inputQueue.put(new PrintJob(outputID, bytes, await));
		} catch (InterruptedException e) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
		}		
		
		// Only blocks in synchronous mode; see await.
		if(await == true) {
			await();
		}
	}
	
	/**
	 * Each waiting caller queues its own latch, so countDown frees waiters in the order they
	 * arrived; an interruption returns without waiting.
	 */
	private void await() {
		POSPrinterProperties properties = (POSPrinterProperties) getProperties();
		
		if(properties.isAsyncMode() == false) {
			CountDownLatch countDownLatch = new CountDownLatch(1);
			try {
				latchQueue.put(countDownLatch);
				countDownLatch.await();
			} catch (InterruptedException e) {
		
			}
		}	
	}
	
	/**
	 * Takes the oldest latch and frees its waiter; in synchronous mode it blocks until some caller
	 * is waiting, and it does nothing in asynchronous mode.
	 */
	public void countDown() {
		POSPrinterProperties properties = (POSPrinterProperties) getProperties();
		
		if(properties.isAsyncMode() == false) {
			try {
				CountDownLatch countDownLatch = latchQueue.take();
				countDownLatch.countDown();
			} catch (InterruptedException e) {

			}
		}
	}
	
	public void setDirectIOCommand(int command) {
		directIOCommand = command;
	}
	
	public int  getDirectIOCommand() {
		return directIOCommand;
	}
	
	//---------------------------------------------- Private Properties 
	
	private final LinkedBlockingQueue<CountDownLatch> latchQueue = new LinkedBlockingQueue<CountDownLatch>();
}
