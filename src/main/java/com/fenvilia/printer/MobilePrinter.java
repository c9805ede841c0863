package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;
import com.fenvilia.services.smartcardrw.SmartCardRWProperties;

/**
 *  MobilePrinter<br>
 *  Portable printers: tear bar instead of a cutter, no drawer port, battery and optional card
 *  readers. Models with a smart-card reader override the SC commands.
 */
public abstract class MobilePrinter extends Printer implements MobileCommand {

	/** Properties of the smart-card reader, on models that have one. */
	protected SmartCardRWProperties smartCardRWProperties;

	public MobilePrinter(String deviceName, POSPrinterProperties posProperties, String codePage) {
		super(deviceName, posProperties, codePage);
	}

	/**
	 * No cutter, mark sensor or drawer port: null, which the service reports as not supported.
	 */
	@Override
	public byte[] getCutPaperData(int percentage) {
		return null;
	}

	@Override
	public byte[] getPatternData() {
		return EXECUTE_TEST_PRINT_ROLLING_PATTERN_PRINTING;
	}

	@Override
	public byte[] getMarkFeedData(int feedUnitInMm) {
		return null;
	}

	@Override
	public byte[] getOpenDrawerData() {
		return null;
	}

	@Override
	public byte[] getSCReadData(byte[] data) {
		return null;
	}

	@Override
	public byte[] getSCSlotsData(int slot) {
		return null;
	}

	@Override
	public byte[] getSCPowerUpData() {
		return null;
	}

	@Override
	public byte[] getSCPowerDownData() {
		return null;
	}

	@Override
	public byte[] getSCStatusData() {
		return null;
	}

	@Override
	public byte[] getSCIsoEmvModeData(int value) {
		return null;
	}
}
