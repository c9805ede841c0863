package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  POSPrinter<br>
 *  Stationary receipt printers: auto cutter and drawer kick-out connector, no card readers.
 */
public abstract class POSPrinter extends Printer implements POSCommand {

	public POSPrinter(String deviceName, POSPrinterProperties posProperties, String codePage) {
		super(deviceName, posProperties, codePage);
	}

	/**
	 * 100 (a full cut) selects the full cut; any smaller percentage a partial cut.
	 */
	@Override
	public byte[] getCutPaperData(int percentage) {
		return percentage >= 100 ? SELECT_CUT_MODE_CUT_PAPER_EXECUTE_FULL_CUT : SELECT_CUT_MODE_CUT_PAPER_EXECUTE_PARTIAL_CUT;
	}

	@Override
	public byte[] getPatternData() {
		return EXECUTE_TEST_PRINT_ROLLING_PATTERN_PRINTING;
	}

	/**
	 * These printers have no mark sensor: null, which the service reports as not supported. The
	 * same holds for the smart-card commands below.
	 */
	@Override
	public byte[] getMarkFeedData(int feedUnitInMm) {
		return null;
	}

	@Override
	public byte[] getOpenDrawerData() {
		return GENERATE_PULSE_DRAWER_KICK_OUT_CONNECTOR_PIN2;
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
