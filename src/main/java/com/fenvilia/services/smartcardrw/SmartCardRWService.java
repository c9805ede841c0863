/*
 * Maps SmartCardRW calls onto reader commands that the claimed printer's model builds; each one
 * goes through exchange, and command strips the frame from the answer. The calls that send a
 * command first check that the device is enabled, and the slot and mode properties change only
 * after the reader answers without error.
 */
package com.fenvilia.services.smartcardrw;

import com.fenvilia.BXLConst;
import com.fenvilia.printer.Printer;
import com.fenvilia.printer.SPP_R210;
import com.fenvilia.util.BXLUtility;

import java.nio.charset.StandardCharsets;

import jpos.JposConst;
import jpos.JposException;
import jpos.SmartCardRWConst;
import jpos.services.SmartCardRWService114;

/**
 * The SmartCardRW service an entry's serviceClass names: the smart-card reader of the claimed
 * printer, in APDU mode. Data strings carry one byte per character (ISO-8859-1). writeData
 * SC_STORE_DATA keeps a command APDU that readData SC_EXECUTE_AND_READ_DATA sends; writeData
 * SC_EXECUTE_DATA sends one at once and readData SC_READ_DATA returns its reply. A reply is the
 * card's response APDU, taken out of the reader's frame (0x02 0x80, length, reply, 0xFF).
 */
public class SmartCardRWService extends SmartCardRWBaseService implements SmartCardRWService114 {

	private final SmartCardRWProperties properties = new SmartCardRWProperties();
	/**
	 * Command APDU kept by SC_STORE_DATA; replaced by the next store and cleared only by
	 * clearOutput.
	 */
	private byte[] stored;
	/**
	 * Answer to the last SC_EXECUTE_DATA, returned by SC_READ_DATA until clearInput or
	 * clearInputProperties.
	 */
	private byte[] reply;

	@Override
	public SmartCardRWProperties getProperties() {
		return properties;
	}

	@Override
	protected boolean validateDevice() {
		boolean valid = super.validateDevice();
		// Only a device the base check accepts is looked at; for an SPP_R210 this service's
		// properties are handed to the printer model.
		Printer printer = valid ? getPrinterService().getPrinter() : null;
		if (printer instanceof SPP_R210) {
			((SPP_R210) printer).addSmartCardRW(properties);
		}
		return valid;
	}

	private byte[] command(byte[] command) throws JposException {
		byte[] frame = exchange(command);
		// Drops the three header bytes and the trailing byte, so 02 80 03 A B C FF gives A B C; a
		// frame under 4 bytes makes copyOfRange throw IllegalArgumentException.
		return BXLUtility.copyOfRange(frame, 3, frame.length - 1);
	}

	private Printer printer() {
		return getPrinterService().getPrinter();
	}

	@Override
	public void writeData(int action, int count, String data) throws JposException {
		checkEnabled();
		// count caps the characters taken: "ABCDE" with count 3 gives ABC, a count past the end
		// takes the whole string, and a negative count makes substring throw.
		byte[] apdu = data.substring(0, Math.min(count, data.length())).getBytes(StandardCharsets.ISO_8859_1);
		switch (action) {
			case SmartCardRWConst.SC_STORE_DATA:
				stored = apdu;
				break;
			case SmartCardRWConst.SC_EXECUTE_DATA:
				// Sends the APDU wrapped by the printer model at once and keeps the card's answer
				// for SC_READ_DATA.
				reply = command(printer().getSCReadData(apdu));
				break;
			default:
				throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_SCR_NOT_VALID_ACTION);
		}
		// Reached only for the two accepted actions, so an illegal action or a failed exchange
		// leaves OutputID unchanged.
		properties.setOutputID(properties.getOutputID() + 1);
	}

	@Override
	public void readData(int action, int[] count, String[] data) throws JposException {
		checkEnabled();
		byte[] read;
		switch (action) {
			case SmartCardRWConst.SC_READ_DATA:
				read = reply;
				break;
			case SmartCardRWConst.SC_EXECUTE_AND_READ_DATA:
				// stored is not cleared, so each call resends the same APDU; with nothing stored,
				// read stays null and the check below throws.
				read = stored == null ? null : command(printer().getSCReadData(stored));
				break;
			default:
				throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_SCR_NOT_VALID_ACTION);
		}
		if (read == null) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_SCR_NOT_VALID_ACTION);
		}
		// Both results go in slot 0, so the caller's arrays need at least one element.
		count[0] = read.length;
		data[0] = new String(read, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Powers the card up; the reader answers with the card's ATR.
	 */
	@Override
	public void beginInsertion(int timeout) throws JposException {
		checkEnabled();
		// The answer is dropped; only a failing exchange reaches the caller.
		command(printer().getSCPowerUpData());
	}

	@Override
	public void endInsertion() throws JposException {
		checkEnabled();
	}

	@Override
	public void beginRemoval(int timeout) throws JposException {
		checkEnabled();
		command(printer().getSCPowerDownData());
	}

	@Override
	public void endRemoval() throws JposException {
		checkEnabled();
	}

	/**
	 * 1 when the reader reports a card in the slot.
	 */
	@Override
	public int getSCPresentSensor() throws JposException {
		checkEnabled();
		byte[] status = command(printer().getSCStatusData());
		// An empty answer or a first byte of 0 gives 0; any other first byte gives 1.
		return status.length > 0 && status[0] != 0 ? 1 : 0;
	}

	@Override
	public void setSCSlot(int slot) throws JposException {
		checkEnabled();
		command(printer().getSCSlotsData(slot));
		// Set only after command returns, so a failed exchange keeps the old slot.
		properties.setSCSlot(slot);
	}

	@Override
	public void setIsoEmvMode(int mode) throws JposException {
		checkEnabled();
		command(printer().getSCIsoEmvModeData(mode));
		properties.setIsoEmvMode(mode);
	}

	@Override
	public void setInterfaceMode(int mode) throws JposException {
		if (mode != SmartCardRWConst.SC_MODE_APDU) {
			throw notSupported();
		}
	}

	@Override
	public void clearInput() {
		// After clearing, SC_READ_DATA throws until the next SC_EXECUTE_DATA.
		reply = null;
	}

	@Override
	public void clearInputProperties() {
		reply = null;
	}

	@Override
	public void clearOutput() {
		// After clearing, SC_EXECUTE_AND_READ_DATA throws until a new SC_STORE_DATA.
		stored = null;
	}

	@Override public boolean getCapCardErrorDetection() { return false; }
	@Override public int getCapInterfaceMode() { return SmartCardRWConst.SC_CMODE_APDU; }
	@Override public int getCapIsoEmvMode() { return SmartCardRWConst.SC_CMODE_ISO | SmartCardRWConst.SC_CMODE_EMV; }
	@Override public int getCapSCPresentSensor() { return BXLConst.SMART_CARD_SLOT1; }
	@Override public int getCapSCSlots() { return BXLConst.SMART_CARD_SLOT1 | BXLConst.SMART_CARD_SLOT2 | BXLConst.SMART_CARD_SLOT3; }
	@Override public int getCapTransmissionProtocol() { return SmartCardRWConst.SC_CTRANS_PROTOCOL_T0 | SmartCardRWConst.SC_CTRANS_PROTOCOL_T1; }
	@Override public int getDataCount() { return 0; }
	@Override public boolean getDataEventEnabled() { return properties.isDataEventEnabled(); }
	@Override public void setDataEventEnabled(boolean enabled) { properties.setDataEventEnabled(enabled); }
	@Override public int getInterfaceMode() { return SmartCardRWConst.SC_MODE_APDU; }
	@Override public int getIsoEmvMode() { return properties.getIsoEmvMode(); }
	@Override public int getOutputID() { return properties.getOutputID(); }
	@Override public int getSCSlot() { return properties.getSCSlot(); }
	@Override public boolean getTransactionInProgress() { return false; }
	@Override public int getTransmissionProtocol() { return SmartCardRWConst.SC_TRANS_PROTOCOL_T1; }
}
