package com.fenvilia.printer;

/**
 * Commands of the stationary POS printers (cutter, drawer kick-out, encoding query).
 */
public interface POSCommand {
	// GS V m: select cut mode and cut paper
	byte[] SELECT_CUT_MODE_CUT_PAPER_EXECUTE_FULL_CUT = {0x1D, 0x56, 0x00};
	byte[] SELECT_CUT_MODE_CUT_PAPER_EXECUTE_PARTIAL_CUT = {0x1D, 0x56, 0x01};

	// ESC p m t1 t2: pulse on drawer kick-out connector pin 2, 50 ms on and 500 ms off
	byte[] GENERATE_PULSE_DRAWER_KICK_OUT_CONNECTOR_PIN2 = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

	// GS I n (printer's own n): text encoding in use; the reply is one byte, 0 (code page),
	// 1 (UTF-8), 2 (UTF-16BE) or 4 (UTF-32BE)
	byte[] TRANSMIT_PRINTER_ID_ENCODING_TYPE = {0x1D, 0x49, 0x71};
}
