/*
 * Runs a reader loop that takes raw byte chunks from a queue of device reads, strips leading
 * 4-byte automatic status blocks, and gathers the rest in one 1024-byte buffer until a complete
 * response is recognised. Each status block is compared with the printer properties and, when a
 * drawer service is set, the cash drawer properties; each flag change updates them and queues a
 * StatusUpdateEvent. Buffered bytes go first to a direct I/O command pending on the printer
 * service. With none pending, they are tried as an MSR response or swipe and then as a smart card
 * response. A recognised frame becomes a JposEvent or a copy on the response queue and the buffer
 * is cleared, while an unrecognised one stays buffered so later chunks can complete it.
 */
package com.fenvilia.services.runnable;

import com.fenvilia.printer.MobileCommand;
import com.fenvilia.printer.builder.TripleDes;
import com.fenvilia.services.cashdrawer.CashDrawerBaseService;
import com.fenvilia.services.cashdrawer.CashDrawerProperties;
import com.fenvilia.services.msr.MSRBaseService;
import com.fenvilia.services.msr.MSRProperties;
import com.fenvilia.services.posprinter.POSPrinterBaseService;
import com.fenvilia.services.posprinter.POSPrinterProperties;
import com.fenvilia.services.smartcardrw.SmartCardRWBaseService;
import com.fenvilia.util.BXLUtility;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;

import jpos.CashDrawerConst;
import jpos.JposConst;
import jpos.POSPrinterConst;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;

/**
 * Only the printer service and the two queues are set at construction; the cash drawer, MSR and
 * smart card services start null, and a null one makes its part of status handling or dispatch
 * skip.
 */
public class ReaderRunnable implements Runnable {
	private final POSPrinterBaseService posPrinterService;
	private CashDrawerBaseService cashDrawerService;
	private MSRBaseService msrService;
	private SmartCardRWBaseService smartCardRWService;
	/**
	 * run blocks on take here, and frames may span several chunks because bytes accumulate in the
	 * buffer between takes.
	 */
	private final BlockingQueue<byte[]> readQueue;
	/**
	 * Receives every StatusUpdateEvent, DirectIOEvent and DataEvent created here; put blocks while
	 * a bounded queue is full, and an interrupt during that wait ends run.
	 */
	private final BlockingQueue<JposEvent> eventQueue;
	/**
	 * One field serves both MSR and smart card responses, so whichever of the two setters runs
	 * later replaces the queue for both.
	 */
	private BlockingQueue<byte[]> responseQueue;
	/**
	 * Sequence number for DirectIOEvents, starting at 0 and incremented once per event from either
	 * direct I/O case.
	 */
	private int directIOEventNumber;
	
	/**
	 * Limit on bytes held across chunks while a frame is incomplete; a chunk that would pass it
	 * clears everything buffered.
	 */
	private final static int BUFFER_CAPACITY = 1024;
	
	@SuppressWarnings("unused")
	private static final String TAG = ReaderRunnable.class.getSimpleName();
	
	public ReaderRunnable(final POSPrinterBaseService posPrinterService,
												final BlockingQueue<byte[]> readQueue,
												final BlockingQueue<JposEvent> eventQueue)
	{
		this.posPrinterService = posPrinterService;
		this.readQueue = readQueue;
		this.eventQueue = eventQueue;
	}

	public synchronized void setCashDrawerService(final CashDrawerBaseService cashDrawerService) {
		this.cashDrawerService = cashDrawerService;
	}
	public synchronized void setMSRService(final MSRBaseService msrService, final BlockingQueue<byte[]> responseQueue) {
		this.msrService = msrService;
		this.responseQueue = responseQueue;
	}
	public synchronized void setSmartCardRWService(final SmartCardRWBaseService smartCardRWService, final BlockingQueue<byte[]> responseQueue) {
		this.smartCardRWService = smartCardRWService;
		this.responseQueue = responseQueue;
	}
	
	@Override
	public void run() {
		try {
			// Allocated once and kept across iterations, so the bytes of an unrecognised frame
			// wait here for the next chunk; each dispatch path clears it only after consuming a
			// frame.
			final ByteBuffer buffer = ByteBuffer.allocate(BUFFER_CAPACITY);
			// The loop also ends when take or any put throws InterruptedException, which is caught
			// outside the loop.
			while (!Thread.currentThread().isInterrupted()) {
				// Take data
				byte[] readData = readQueue.take();
				
				try {
					// Remove status data repeatedly
					while (isAutomaticStatusBack(readData)) {
						// Drops the 4 bytes just checked, since isAutomaticStatusBack has already
						// applied them; a chunk of exactly 4 status bytes becomes empty and then
						// fails the length test. If the copy throws, stripping stops with readData
						// as it was.
						readData = BXLUtility.copyOfRange(readData, 4, readData.length);
					}
					
				} catch (IllegalArgumentException e) {
				} catch (ArrayIndexOutOfBoundsException e) {
				}
				
				// A chunk that held only status blocks is neither buffered nor dispatched, so
				// pending bytes wait untouched.
				if (readData.length > 0) {
					try {
						buffer.put(readData);
						
						// Dispatch sees the whole accumulated buffer, not just this chunk, with
						// position marking its end; the dispatch methods read by absolute index
						// and array(), so only clear moves the position.
						dispatch(buffer);
						
					} catch (BufferOverflowException | IndexOutOfBoundsException e) {
						// ByteBuffer.put(byte[]) moves no bytes when the array does not fit, so
						// the pending bytes and this read are both dropped and accumulation starts
						// again from empty. A frame too short for a track parser's ranges is
						// dropped the same way instead of ending the reader.
						buffer.clear();
					}
				}
			}
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * Returns true only when the first four bytes match the automatic status pattern: fixed bits
	 * in bytes 0 to 2 and byte 3 equal to 0x0F. Each flag is then compared with its stored
	 * property and only a change updates it and queues one event, so repeated identical blocks
	 * queue nothing. For example 0x30 0x00 0x0C 0x0F with all flags false sets cover open and
	 * receipt empty, each with state JPOS_S_ERROR, and queues two events.
	 */
	private boolean isAutomaticStatusBack(final byte[] readData) throws InterruptedException {
		boolean result = true;
		
		if (readData.length >= 4 &&
			(readData[0] & 0x01) == 0x00 &&
			(readData[0] & 0x02) == 0x00 &&
			(readData[0] & 0x10) == 0x10 &&
			(readData[0] & 0x80) == 0x00 &&
			(readData[1] & 0x01) == 0x00 &&
			(readData[1] & 0x02) == 0x00 &&
			(readData[1] & 0x80) == 0x00 &&
			(readData[2] & 0x10) == 0x00 &&
			(readData[2] & 0x20) == 0x00 &&
			(readData[2] & 0x40) == 0x00 &&
			(readData[2] & 0x80) == 0x00 &&
			readData[3] == 0x0F)
		{
			final POSPrinterProperties posPrinterProperties = (POSPrinterProperties) posPrinterService.getProperties();
			
			// Cover status
			if (!posPrinterProperties.isCoverOpen() &&
					(readData[0] & 0x20) == 0x20) // Cover open flag bit
				{
				posPrinterProperties.setCoverOpen(true);
				// State follows the last flag changed in this block, in the order cover, receipt
				// empty, near end; each clear sets JPOS_S_IDLE whatever the other flags hold.
				posPrinterProperties.setState(JposConst.JPOS_S_ERROR);
				eventQueue.put(new StatusUpdateEvent(posPrinterService, POSPrinterConst.PTR_SUE_COVER_OPEN));
			
			} else {
				if (posPrinterProperties.isCoverOpen() &&
					(readData[0] & 0x20) != 0x20)
					{
					posPrinterProperties.setCoverOpen(false);
					posPrinterProperties.setState(JposConst.JPOS_S_IDLE);
					eventQueue.put(new StatusUpdateEvent(posPrinterService, POSPrinterConst.PTR_SUE_COVER_OK));
				}
			}
			
			// Receipt empty status
			if (!posPrinterProperties.isRecEmpty() &&
				(readData[2] & 0x0C) == 0x0C) // 0b1100
				{
				// Reached only when both bits of 0x0C are set; one bit alone counts as not empty
				// and clears a stored empty flag in the branch below.
				posPrinterProperties.setRecEmpty(true);
				posPrinterProperties.setState(JposConst.JPOS_S_ERROR);
				eventQueue.put(new StatusUpdateEvent(posPrinterService, POSPrinterConst.PTR_SUE_REC_EMPTY));
				
			} else {
				if (posPrinterProperties.isRecEmpty() &&
					(readData[2] & 0x0C) != 0x0C)
					{
					posPrinterProperties.setRecEmpty(false);
					posPrinterProperties.setState(JposConst.JPOS_S_IDLE);
					eventQueue.put(new StatusUpdateEvent(posPrinterService, POSPrinterConst.PTR_SUE_REC_PAPEROK));
				}
			}
			
			// Receipt near end status
			if (!posPrinterProperties.isRecNearEnd() &&
				(readData[2] & 0x03) == 0x03) // 0b0011
				{
				posPrinterProperties.setRecNearEnd(true);
				posPrinterProperties.setState(JposConst.JPOS_S_ERROR);
				eventQueue.put(new StatusUpdateEvent(posPrinterService, POSPrinterConst.PTR_SUE_REC_NEAREMPTY));
				
			} else {
				if (posPrinterProperties.isRecNearEnd() &&
					(readData[2] & 0x03) != 0x03)
					{
					posPrinterProperties.setRecNearEnd(false);
					posPrinterProperties.setState(JposConst.JPOS_S_IDLE);
					// Clearing near end queues PTR_SUE_REC_PAPEROK, the same code as clearing
					// receipt empty.
					eventQueue.put(new StatusUpdateEvent(posPrinterService, POSPrinterConst.PTR_SUE_REC_PAPEROK));
				}
			}
			
			// Cash Drawer Opened
			if (cashDrawerService != null) {
				final CashDrawerProperties cashDrawerProperties = (CashDrawerProperties) cashDrawerService.getProperties();
				// A change of the drawer flag queues the drawer's StatusUpdateEvent.
				if (!cashDrawerProperties.isDrawerOpened() &&
					(readData[0] & 0x04) == 0x04) // Bit 2
					{
					// Drawer changes queue events with the drawer service as source and leave the
					// printer state unchanged.
					cashDrawerProperties.setDrawerOpened(true);
					eventQueue.put(new StatusUpdateEvent(cashDrawerService, CashDrawerConst.CASH_SUE_DRAWEROPEN));
					
				} else {
					if (cashDrawerProperties.isDrawerOpened() &&
						(readData[0] & 0x04) != 0x04)
						{
						cashDrawerProperties.setDrawerOpened(false);
						eventQueue.put(new StatusUpdateEvent(cashDrawerService, CashDrawerConst.CASH_SUE_DRAWERCLOSED));
					}
				}
			}
			
		} else {
			// Anything else, including a chunk under 4 bytes, stops the stripping loop with no
			// property changed.
			result = false;
		}

		return result;
	}
	
	/**
	 * Routes the buffered bytes by the printer service's pending direct I/O command: 1 passes them
	 * raw, 2 waits for a battery status response, 3 waits for the memory switch response, and zero
	 * or less sends them to the MSR and smart card checks.
	 */
	private void dispatch(final ByteBuffer buffer) throws InterruptedException {
		final int directIOCommand = posPrinterService.getDirectIOCommand();
		
		if (directIOCommand > 0) {
			// The command is reset before the switch, so only the first dispatch after it is set
			// sees it, even when that chunk is not a complete response; later bytes go to the MSR
			// and smart card paths with whatever is still buffered. An incomplete battery status
			// response sets the command again so its remaining bytes come back here.
			posPrinterService.setDirectIOCommand(0);
			
			switch (directIOCommand) {
				// Whatever is buffered, complete or not, becomes the event data, with event status
				// 0.
				case 1:
					// Pass the raw response through
					final DirectIOEvent directIOEvent = new DirectIOEvent(posPrinterService,
																	directIOEventNumber++,
																	0,
																	BXLUtility.copyOfRange(buffer.array(), 0, buffer.position()));
					eventQueue.put(directIOEvent);
					buffer.clear();
					break;
				
				case 2:
					// Battery status
					if (BXLUtility.equals(buffer.array(), MobileCommand.BATTERY_STATUS_RESPONSE_HEADER, MobileCommand.BATTERY_STATUS_RESPONSE_HEADER.length)) {
						// The response counts as complete when its last buffered byte is 0x00;
						// byte 2 becomes the event status, widened from a signed byte so values
						// above 0x7F arrive negative.
						if (buffer.get(buffer.position() - 1) == (byte) 0x00) {
							final int data = buffer.get(2);
							
							final DirectIOEvent event = new DirectIOEvent(posPrinterService,
									directIOEventNumber++,
									data,
									null);
							eventQueue.put(event);
							buffer.clear();
						} else {
							posPrinterService.setDirectIOCommand(directIOCommand);
						}
					}
					// Without a header match nothing is re-armed, so the unmatched bytes stay
					// buffered and later chunks take the MSR and smart card path.
					break;

				case 3:
					// Memory switch start setting
					if (BXLUtility.equals(BXLUtility.copyOfRange(buffer.array(), 0, buffer.position()),
										MobileCommand.MEMORY_SWITCH_START_SETTING_RESPONSE)) {
						// Only an exact whole-buffer match is consumed, and it queues no event;
						// any other bytes stay buffered.
						buffer.clear();
					}
					break;
					
				default:
					break;
			}		
		
		} else {
			// MSR runs first and may clear the buffer, in which case the smart card check sees
			// position 0 and does nothing.
			dispatchForMSR(buffer);
			dispatchForSmartCardRW(buffer);
		}
	}
	
	/**
	 * Accepts a frame of at least 5 bytes starting 0x02 0x80 and ending 0xFF; a shorter or
	 * unterminated frame stays buffered for more chunks.
	 */
	private void dispatchForSmartCardRW(final ByteBuffer buffer) throws InterruptedException {
		if (smartCardRWService != null &&
				buffer.position() >= 5 &&
				buffer.get(0) == (byte) 2 &&
				(buffer.get(1) & 0xFF) == 0x80 &&
				(buffer.get(buffer.position() - 1) & 0xFF) == 0xFF)
		{
			responseQueue.put(BXLUtility.copyOfRange(buffer.array(), 0, buffer.position()));
			buffer.clear();
		}
	}
	
	/**
	 * Handles two MSR shapes: an exact 4-byte response, queued raw on responseQueue, and swipe
	 * track data, parsed by tracksToRead into MSR properties. A swipe that does not yet parse
	 * gives null and stays buffered; a parsed one clears the buffer and may queue one DataEvent.
	 */
	private void dispatchForMSR(final ByteBuffer buffer) throws InterruptedException {
		if (msrService == null) {
			return;
		}
				
		if (buffer.position() == 4 &&
				buffer.get(0) == (byte) 0x37 &&
				(buffer.get(1) & 0xFF) == 0x80 &&
				buffer.get(2) >= 0x41 &&
				buffer.get(2) <= 0x48 &&
				buffer.get(3) == (byte) 0x00) // 0x41 = 0b0100_0001, 0x48 = 0b0100_1000
		{
			// Parsing below still runs after this clear, on an empty copy of the buffer.
			responseQueue.put(BXLUtility.copyOfRange(buffer.array(), 0, buffer.position()));
			buffer.clear();
		}
		
		final MSRProperties msrProperties = (MSRProperties) msrService.getProperties();
		
		byte[][] trackData;
		
		// Triple DES encrypted track data
		if (msrProperties.getDataEncryptionAlgorithm() == 2) {
			// Algorithm 2 switches to sentinel search over the whole buffer; any other value uses
			// the fixed-frame parser.
			trackData = getEncryptedTrackData(msrProperties.getTracksToRead(),
					BXLUtility.copyOfRange(buffer.array(), 0, buffer.position()));
			if (trackData != null) {
				buffer.clear();

				// Encrypted bytes and lengths are kept as read; each non-empty track is also
				// decrypted into the plain track data, while an empty track is stored as the same
				// empty array.
				msrProperties.setTrack1EncryptedDataLength(trackData[0].length);
				msrProperties.setTrack2EncryptedDataLength(trackData[1].length);
				msrProperties.setTrack3EncryptedDataLength(trackData[2].length);
				msrProperties.setTrack1EncryptedData(trackData[0]);
				msrProperties.setTrack2EncryptedData(trackData[1]);
				msrProperties.setTrack3EncryptedData(trackData[2]);
				if (trackData[0].length > 0) {
					msrProperties.setTrack1Data(TripleDes.decrypt(trackData[0]));
				} else {
					msrProperties.setTrack1Data(trackData[0]);
				}
				if (trackData[1].length > 0) {
					msrProperties.setTrack2Data(TripleDes.decrypt(trackData[1]));
				} else {
					msrProperties.setTrack2Data(trackData[1]);
				}
				if (trackData[2].length > 0) {
					msrProperties.setTrack3Data(TripleDes.decrypt(trackData[2]));
				} else {
					msrProperties.setTrack3Data(trackData[2]);
				}
			}
		} else {
			trackData = getTrackData(msrProperties.getTracksToRead(),
										BXLUtility.copyOfRange(buffer.array(), 0, buffer.position()));
			// Plain mode sets only the plain track data; the encrypted properties keep whatever
			// they held.
			if (trackData != null) {
				buffer.clear();

				msrProperties.setTrack1Data(trackData[0]);
				msrProperties.setTrack2Data(trackData[1]);
				msrProperties.setTrack3Data(trackData[2]);
			}
		}

		if (msrProperties.isDataEventEnabled() && trackData != null) {
			// Packs the three track lengths little-endian into one int: track 1 in the low byte,
			// then tracks 2 and 3, top byte 0. Lengths 10, 37 and 0 give 0x0000250A, 9482. Each
			// cast keeps only a length's low 8 bits, and in encrypted mode these are the encrypted
			// lengths.
			final ByteBuffer dataLengthBuffer = ByteBuffer.allocate(4);
			dataLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
			dataLengthBuffer.put((byte) trackData[0].length);
			dataLengthBuffer.put((byte) trackData[1].length);
			dataLengthBuffer.put((byte) trackData[2].length);
			dataLengthBuffer.put((byte) 0);
			
			if (msrProperties.isDeviceEnabled() && msrProperties.isDataEventEnabled()) {
				// The event also needs the device enabled; the track properties are stored either
				// way.
				eventQueue.put(new DataEvent(msrService, dataLengthBuffer.getInt(0)));
			}
		}
	}
	
	/**
	 * Parses a plain swipe for the tracks tracksToRead selects: 1, 2 and 4 for single tracks, 3, 6
	 * and 7 for combinations, any other value giving null. The data must begin with that
	 * selection's header and end with the end marker; tracks lie between them, split at FS bytes,
	 * and unselected tracks come back empty. Null means the frame is not recognised yet.
	 */
	private byte[][] getTrackData(final int tracksToRead, final byte[] data) {
		byte[][] result;
		
		switch (tracksToRead) {
		case 1:
			if (BXLUtility.equals(MobileCommand.MSR_NORMAL_TRACK_1_HEADER,
					BXLUtility.copyOfRange(data, 0, MobileCommand.MSR_NORMAL_TRACK_1_HEADER.length)) &&
					
					BXLUtility.equals(MobileCommand.MSR_NORMAL_END,
					BXLUtility.copyOfRange(data, data.length - MobileCommand.MSR_NORMAL_END.length, data.length)))
			{
				result = new byte[3][];
				
				// Payload length is total minus header minus end marker: 30 bytes with a 3-byte
				// header and 2-byte end marker give 25 bytes copied from index 3.
				result[0] = new byte[data.length - MobileCommand.MSR_NORMAL_TRACK_1_HEADER.length - MobileCommand.MSR_NORMAL_END.length];
				System.arraycopy(data, MobileCommand.MSR_NORMAL_TRACK_1_HEADER.length, result[0], 0, result[0].length);
				result[1] = new byte[0];
				result[2] = new byte[0];
			
			} else {
				result = null;
			}
			break;
			
		case 2:
			if (BXLUtility.equals(MobileCommand.MSR_NORMAL_TRACK_2_HEADER,
					BXLUtility.copyOfRange(data, 0, MobileCommand.MSR_NORMAL_TRACK_2_HEADER.length)) &&
					
					BXLUtility.equals(MobileCommand.MSR_NORMAL_END,
					BXLUtility.copyOfRange(data, data.length - MobileCommand.MSR_NORMAL_END.length, data.length)))
				{
				result = new byte[3][];
				result[0] = new byte[0];
				result[1] = new byte[data.length - MobileCommand.MSR_NORMAL_TRACK_2_HEADER.length - MobileCommand.MSR_NORMAL_END.length];
				System.arraycopy(data, MobileCommand.MSR_NORMAL_TRACK_2_HEADER.length, result[1], 0, result[1].length);
				result[2] = new byte[0];
			
			} else {
				result = null;
			}
			break;
			
		case 3:
			if (BXLUtility.equals(MobileCommand.MSR_NORMAL_TRACK_1_2_HEADER,
					BXLUtility.copyOfRange(data, 0, MobileCommand.MSR_NORMAL_TRACK_1_2_HEADER.length)) &&
					
					BXLUtility.equals(MobileCommand.MSR_NORMAL_END,
					BXLUtility.copyOfRange(data, data.length - MobileCommand.MSR_NORMAL_END.length, data.length)))
				{
				// Tracks are separated by FS (0x1C)
				final int separatorIndex = BXLUtility.linearSearch(data,
						MobileCommand.MSR_NORMAL_TRACK_1_2_HEADER.length,
						data.length - MobileCommand.MSR_NORMAL_END.length,
						(byte) 28);
				// Without an FS between header and end marker the frame does not parse and stays
				// buffered.
				if (separatorIndex >= 0) {
					result = new byte[3][0];
					
					// For 20 bytes, a 3-byte header, 2-byte end marker and FS at index 10, track 1
					// is the 7 bytes at indices 3 to 9 and track 2 is 20 - 2 - 10 - 1 = 7 bytes
					// from index 11.
					result[0] = new byte[separatorIndex - MobileCommand.MSR_NORMAL_TRACK_1_2_HEADER.length];
					System.arraycopy(data, MobileCommand.MSR_NORMAL_TRACK_1_2_HEADER.length, result[0], 0, result[0].length);
					
					result[1] = new byte[data.length - MobileCommand.MSR_NORMAL_END.length - separatorIndex - 1];
					System.arraycopy(data, separatorIndex + 1, result[1], 0, result[1].length);
					
					result[2] = new byte[0];
				
				} else {
					result = null;
				}
				
			} else {
				result = null;
			}
			break;
			
		case 4:
			if (BXLUtility.equals(MobileCommand.MSR_NORMAL_TRACK_3_HEADER,
					BXLUtility.copyOfRange(data, 0, MobileCommand.MSR_NORMAL_TRACK_3_HEADER.length)) &&
					
					BXLUtility.equals(MobileCommand.MSR_NORMAL_END,
					BXLUtility.copyOfRange(data, data.length - MobileCommand.MSR_NORMAL_END.length, data.length)))
				{
				result = new byte[][] {
						new byte[0],
						new byte[0],
						new byte[data.length - MobileCommand.MSR_NORMAL_TRACK_3_HEADER.length - MobileCommand.MSR_NORMAL_END.length]
				};
				System.arraycopy(data, MobileCommand.MSR_NORMAL_TRACK_3_HEADER.length, result[2], 0, result[2].length);
			
			} else {
				result = null;
			}
			break;
			
		case 6:
			if (BXLUtility.equals(MobileCommand.MSR_NORMAL_TRACK_2_3_HEADER,
					BXLUtility.copyOfRange(data, 0, MobileCommand.MSR_NORMAL_TRACK_2_3_HEADER.length)) &&
					
					BXLUtility.equals(MobileCommand.MSR_NORMAL_END,
					BXLUtility.copyOfRange(data, data.length - MobileCommand.MSR_NORMAL_END.length, data.length)))
				{
				// Same split as for tracks 1 and 2, with the two halves stored as tracks 2 and 3.
				final int separatorIndex = BXLUtility.linearSearch(data,
						MobileCommand.MSR_NORMAL_TRACK_2_3_HEADER.length,
						data.length - MobileCommand.MSR_NORMAL_END.length,
						(byte) 28);
				if (separatorIndex >= 0) {
					result = new byte[3][0];
					result[0] = new byte[0];
					
					result[1] = new byte[separatorIndex - MobileCommand.MSR_NORMAL_TRACK_2_3_HEADER.length];
					System.arraycopy(data, MobileCommand.MSR_NORMAL_TRACK_2_3_HEADER.length, result[1], 0, result[1].length);
					
					result[2] = new byte[data.length - MobileCommand.MSR_NORMAL_END.length - separatorIndex - 1];
					System.arraycopy(data, separatorIndex + 1, result[2], 0, result[2].length);
				
				} else {
					result = null;
				}
				
			} else {
				result = null;
			}
			break;
			
		case 7:
			if (BXLUtility.equals(MobileCommand.MSR_NORMAL_TRACK_1_2_3_HEADER,
					BXLUtility.copyOfRange(data, 0, MobileCommand.MSR_NORMAL_TRACK_1_2_3_HEADER.length)) &&
					
					BXLUtility.equals(MobileCommand.MSR_NORMAL_END,
					BXLUtility.copyOfRange(data, data.length - MobileCommand.MSR_NORMAL_END.length, data.length)))
				{
				final int separatorIndex1 = BXLUtility.linearSearch(data,
						MobileCommand.MSR_NORMAL_TRACK_1_2_3_HEADER.length,
						data.length - MobileCommand.MSR_NORMAL_END.length,
						(byte) 28);
				if (separatorIndex1 >= 0) {
					result = new byte[3][0];
					
					result[0] = new byte[separatorIndex1 - MobileCommand.MSR_NORMAL_TRACK_1_2_3_HEADER.length];
					System.arraycopy(data, MobileCommand.MSR_NORMAL_TRACK_1_2_3_HEADER.length, result[0], 0, result[0].length);
					
					// The second FS is searched from just after the first, so track 2 lies between
					// the two and any further FS stays inside track 3.
					final int separatorIndex2 = BXLUtility.linearSearch(data,
																		separatorIndex1 + 1,
																		data.length - MobileCommand.MSR_NORMAL_END.length,
																		(byte) 28);
					if (separatorIndex2 >= 0) {
						result[1] = new byte[separatorIndex2 - separatorIndex1 - 1];
						System.arraycopy(data, separatorIndex1 + 1, result[1], 0, result[1].length);
						
						result[2] = new byte[data.length - MobileCommand.MSR_NORMAL_END.length - separatorIndex2 - 1];
						System.arraycopy(data, separatorIndex2 + 1, result[2], 0, result[2].length);
					
					} else {
						result = null;
					}
				
				} else {
					result = null;
				}
				
			} else {
				result = null;
			}
			break;
			
		default:
			result = null;
		}
		
		return result;
	}

	/**
	 * Finds encrypted tracks by multi-byte sentinels anywhere in the buffer. tracksToRead picks
	 * the first track and how many consecutive tracks to look for, each searched from the end of
	 * the last one found. A missing header leaves that track empty and the next search starts from
	 * the same point, a header without footer stops the search, and null means no track was read.
	 */
	private byte[][] getEncryptedTrackData(final int tracksToRead, final byte[] buffer) {
		final int itemCount;
		int currentTrack;
		
		switch (tracksToRead) {
		case 1:
			itemCount = 1;
			currentTrack = 0;
			break;
			
		case 2:
			itemCount = 1;
			currentTrack = 1;
			break;
			
		case 3:
			itemCount = 2;
			currentTrack = 0;
			break;
			
		case 4:
			itemCount = 1;
			currentTrack = 2;
			break;
			
		// Searches tracks 2 and 3 in that order.
		case 6:
			itemCount = 2;
			currentTrack = 1;
			break;
			
		case 7:
			itemCount = 3;
			currentTrack = 0;
			break;
	
		default:
			return null;
		}
		
		final byte[][] result = new byte[3][];
		for (int i = 0; i < result.length; i++) {
			result[i] = new byte[0];
		}
		
		int startIndex = 0;
		boolean readTrack = false;
		for (int i = 0; i < itemCount; i++) {
			byte[] sentinelHeader = null;
			byte[] sentinelFooter = null;
			
			switch (currentTrack) {
			case 0:
				sentinelHeader = MobileCommand.MSR_MULTI_BYTE_SENTINEL_TRACK1_HEADER;
				sentinelFooter = MobileCommand.MSR_MULTI_BYTE_SENTINEL_TRACK1_FOOTER;
				break;
				
			case 1:
				sentinelHeader = MobileCommand.MSR_MULTI_BYTE_SENTINEL_TRACK2_HEADER;
				sentinelFooter = MobileCommand.MSR_MULTI_BYTE_SENTINEL_TRACK2_FOOTER;
				break;
				
			case 2:
				sentinelHeader = MobileCommand.MSR_MULTI_BYTE_SENTINEL_TRACK3_HEADER;
				sentinelFooter = MobileCommand.MSR_MULTI_BYTE_SENTINEL_TRACK3_FOOTER;
				break;
				
			default:
				break;
			}
			
			// Incremented before the search, so the slot filled below is currentTrack - 1.
			currentTrack++;
			
			// Compare header
			final int headerIndex = BXLUtility.linearSearch(buffer, startIndex, buffer.length, sentinelHeader);
			
			if (headerIndex >= 0) {
				// Compare footer
				final int footerIndex = BXLUtility.linearSearch(buffer,
																headerIndex + sentinelHeader.length,
																buffer.length,
																sentinelFooter);
				if (footerIndex >= 0) {
					result[currentTrack - 1] = BXLUtility.copyOfRange(buffer, headerIndex + sentinelHeader.length, footerIndex);
					readTrack = true;
					// The next track's header must come after this footer.
					startIndex = footerIndex + sentinelFooter.length;
				
				} else {
					// Error
					break;
				}
			}
		}
		
		// Tracks found before a missing footer are still returned; only a buffer with none gives
		// null, which leaves it buffered.
		return readTrack ? result : null;
	}
}
