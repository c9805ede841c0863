/*
 * Checks two builders against exact bytes: EscapeSequenceBuilder turning text with escape
 * sequences into printer bytes, and BarCodeBuilder turning bar code arguments into command bytes
 * or refusing them. A refusal must be an IllegalArgumentException whose message is asserted word
 * for word. Expected arrays are assembled with PrinterStandIn's b and bytes helpers.
 */
package com.fenvilia.printer.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static printerstandin.PrinterStandIn.b;
import static printerstandin.PrinterStandIn.bytes;

import java.nio.charset.Charset;

import org.junit.Test;

public class BuilderRulesTest {

	private static final String ESC = "\u001b|";

	@Test
	public void escapeSequencesBecomePrinterCommands() {
		String text = ESC + "N" + "A" + ESC + "bC" + "B" + ESC + "!bC" + ESC + "cA" + ESC + "3hC" + ESC + "5vC" + "C"
				+ ESC + "2lF" + ESC + "iC" + "D" + ESC + "fP";
		// The prefix passed as the builder's last argument leads the output, and N expands to
		// seven three-byte commands. The iC sequence gets no translation: its escape byte is kept
		// and "|iC" follows as plain text. 2lF gives two 0x0A bytes.
		byte[] expected = bytes(b(0x1B, 0x74, 0x00),
				b(0x1B, 0x45, 0x00, 0x1B, 0x2D, 0x00, 0x1D, 0x42, 0x00, 0x1D, 0x21, 0x00, 0x1B, 0x61, 0x00, 0x1B, 0x47, 0x00, 0x1B, 0x4D, 0x00),
				"A", b(0x1B, 0x45, 0x01), "B", b(0x1B, 0x45, 0x00), b(0x1B, 0x61, 0x01),
				b(0x1D, 0x21, 0x20), b(0x1D, 0x21, 0x24), "C", b(0x0A, 0x0A),
				b(0x1B), "|iC", "D", b(0x0A, 0x1D, 0x56, 0x01));
		assertArrayEquals(expected, EscapeSequenceBuilder.build(text, Charset.forName("IBM437"), "IBM437", new byte[] {0x1B, 0x74, 0x00}));

		// The charset and the prefix are null here. The expected bytes are é in UTF-8 with nothing
		// ahead of the bold command, so the name argument alone sets the encoding.
		assertArrayEquals(bytes(b(0x1B, 0x45, 0x01, 0xC3, 0xA9)),
				EscapeSequenceBuilder.build(ESC + "bC\u00e9", null, "UTF-8", null));
	}

	@Test
	public void barCodesFollowTheSymbologyRules() {
		// Height 50 and width 2 appear unchanged as single bytes, and the data length, 11, comes
		// just ahead of the data.
		assertArrayEquals(bytes(b(0x1D, 0x68, 50, 0x1D, 0x77, 2, 0x1D, 0x66, 0x00, 0x1B, 0x61, 0x01, 0x1D, 0x48, 0x02, 0x1D, 0x6B, 0x41, 11), "01234567890"),
				BarCodeBuilder.getBarCodeData("01234567890", 101, 50, 2, -2, -13));
		assertArrayEquals(bytes(b(0x1D, 0x68, 80, 0x1D, 0x77, 1, 0x1D, 0x66, 0x01, 0x1B, 0x61, 0x00, 0x1D, 0x48, 0x00, 0x1D, 0x6B, 0x45, 5), "AB-12"),
				BarCodeBuilder.getBarCodeData("AB-12", 108, 80, 1, -1, -11));
		// For symbology 204 a zero height passes, though 104 refuses it below. The width 4 appears
		// as one byte, and the length pair 8, 0 is the five data bytes plus three.
		assertArrayEquals(bytes(b(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 4, 0x1B, 0x61, 0x02,
						0x1D, 0x28, 0x6B, 8, 0, 0x31, 0x50, 0x30), "HELLO", b(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30)),
				BarCodeBuilder.getBarCodeData("HELLO", 204, 0, 4, -3, -11));

		rejected("Not all characters in data are supported by symbology", "0123456789A", 101, 50, 2, -1, -11);
		rejected("Not all characters in data are supported by symbology", "12345678901", 102, 50, 2, -1, -11);
		rejected("Not all characters in data are supported by symbology", "ab", 108, 50, 2, -1, -11);
		rejected("Symbology is not supported", "1234", 105, 50, 2, -1, -11);
		rejected("Height or width is zero or too big", "4006381333931", 104, 0, 2, -1, -11);
		rejected("Height or width is zero or too big", "4006381333931", 104, 50, 7, -1, -11);
		rejected("Alignment is invalid or too big", "4006381333931", 104, 50, 2, 5, -11);
		rejected("textPosition is invalid", "4006381333931", 104, 50, 2, -1, -10);
	}

	/**
	 * fail throws an AssertionError, which this catch does not take. A call that is not refused
	 * therefore fails the test with the expected message as its text.
	 */
	private static void rejected(String message, String data, int symbology, int height, int width, int alignment, int textPosition) {
		try {
			BarCodeBuilder.getBarCodeData(data, symbology, height, width, alignment, textPosition);
			fail(message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
