/*
 * Builds printer command byte arrays for a barcode from a symbology code, a data string, size
 * values, an alignment and a text position. getBarCodeData is the entry point: codes below 201 are
 * first checked by validateData and then encoded by get1DBarCode, while codes 201–204 go to the
 * PDF417, MaxiCode, Data Matrix and QR builders. Every builder sizes a ByteBuffer up front from
 * the lengths of PrinterCommand and MobileCommand constants plus the data bytes. It then writes
 * the setting commands, the data and, for 2D codes, a print command, and returns the backing
 * array. The class keeps no state, and all its methods are static.
 */
package com.fenvilia.printer.builder;

import com.fenvilia.printer.MobileCommand;
import com.fenvilia.printer.PrinterCommand;

import java.nio.ByteBuffer;

public final class BarCodeBuilder {

	/**
	 * Throws IllegalArgumentException at the first broken rule and returns normally otherwise; its
	 * parameters come as width then height, the reverse of getBarCodeData's public order.
	 */
	private static void validateData(String data, int symbology, int width, int height, int alignment, int textPosition) throws IllegalArgumentException {

		// Data
		if (data == null || data.length() == 0) {
			throw new IllegalArgumentException("Not all characters in data are supported by symbology");
		}

		switch (symbology) {
		case 101: // UPC-A
			// UPC-A takes 11 or 12 digits.
			if ((data.length() < 11) || (data.length() > 12)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			// Each character must be an ASCII digit 0x30–0x39; e.g. "03600029145" (11 digits)
			// passes, "0360002914A" fails here.
			for (int i = 0; i < data.length(); i++) {
				if ((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// UPC-E takes the same 11 or 12 digits as UPC-A, and its first digit must be 0; e.g.
		// "123456789012" fails at index 0.
		case 102: // UPC-E
			if ((data.length() < 11) || (data.length() > 12)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((i == 0) && (data.charAt(i) != 0x30)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
				
				if ((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// EAN-8 accepts 7 or 8 digits and EAN-13 accepts 12 or 13, each with the same digit check
		// as UPC-A.
		case 103: // EAN-8
			if ((data.length() < 7) || (data.length() > 8)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		case 104: // EAN-13
			if ((data.length() < 12) || (data.length() > 13)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++)	{
				if ((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// ITF needs 1–255 digits in an even count: "1234" passes, "123" fails the modulo test.
		case 106: // ITF
			if ((data.length() < 1) || (data.length() > 255) || (data.length() % 2 != 0)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// The first character must be an uppercase letter, and every character must be a digit,
		// A–D or one of $ + - . / :, so the first can only be A–D; e.g. "A123B" passes, "E12"
		// fails on E.
		case 107: // Codabar
			if ((data.length() < 1) || (data.length() > 255)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((i == 0) && ((data.charAt(i) < 0x41) || (data.charAt(i) > 0x5A))) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}

				if ((((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) && 
						(data.charAt(i) != 0x24) && (data.charAt(i) != 0x2B) && 
						(data.charAt(i) != 0x2D) && (data.charAt(i) != 0x2E) && 
						(data.charAt(i) != 0x2F) && (data.charAt(i) != 0x3A) && 
						(data.charAt(i) != 0x41) && (data.charAt(i) != 0x42) && 
						(data.charAt(i) != 0x43) && (data.charAt(i) != 0x44))) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// Code 39 allows 1–255 characters drawn from space, $ % * + - . /, the digits and A–Z;
		// lowercase letters fail.
		case 108: // Code 39
			if ((data.length() < 1) || (data.length() > 255)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((((data.charAt(i) != 0x20) && 
						(data.charAt(i) != 0x24) && 
						(data.charAt(i) != 0x25) && 
						(data.charAt(i) != 0x2A) && 
						(data.charAt(i) != 0x2B) && 
						(data.charAt(i) != 0x2D) && 
						(data.charAt(i) != 0x2E) && 
						(data.charAt(i) != 0x2F)) && 
						((data.charAt(i) < 0x30) || (data.charAt(i) > 0x39)) && 
						((data.charAt(i) < 0x41) || (data.charAt(i) > 0x5A)))) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// Code 93 and Code 128 accept any 7-bit ASCII character up to 0x7F; Code 93 needs at least
		// 1 and Code 128 at least 2, both at most 255.
		case 109: // Code 93
			if ((data.length() < 1) || (data.length() > 255)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((data.charAt(i) < 0x00) || (data.charAt(i) > 0x7F)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		case 110: // Code 128
			if ((data.length() < 2) || (data.length() > 255)) {
				throw new IllegalArgumentException("Not all characters in data are supported by symbology");
			}
			for (int i = 0; i < data.length(); i++) {
				if ((data.charAt(i) < 0x00) || (data.charAt(i) > 0x7F)) {
					throw new IllegalArgumentException("Not all characters in data are supported by symbology");
				}
			}
			break;
		// The 2D cases check only size: PDF417 height 2–8 and width 2–3, Data Matrix width 2–3, QR
		// width 1–8, and MaxiCode nothing.
		case 201: // PDF417
			if ((height < 2) || (height > 8)) {
				throw new IllegalArgumentException("Height or width is zero or too big");
			}
			if ((width < 2) || (width > 3)) {
				throw new IllegalArgumentException("Height or width is zero or too big");
			}
			break;
		case 202: // MaxiCode
			break;
		case 203: // Data Matrix
			if ((width < 2) || (width > 3)) {
				throw new IllegalArgumentException("Height or width is zero or too big");
			}
			break;
		case 204: // QR Code
			if ((width < 1) || (width > 8)) {
				throw new IllegalArgumentException("Height or width is zero or too big");
			}
			break;
		// Any code not listed, such as 105 or 205, is rejected here.
		default:
			throw new IllegalArgumentException("Symbology is not supported");
		}

		// 1D symbologies only
		if (symbology < 201)
		{
			// Height
			if ((height < 1) || (height > 255)) {
				// For 1D codes, height must be 1–255 and width 1–6, since each is later written as
				// a single byte.
				throw new IllegalArgumentException("Height or width is zero or too big");
			}

			// Width
			if ((width < 1) || (width > 6)) {
				throw new IllegalArgumentException("Height or width is zero or too big");
			}
		}


		// Validate alignment
		switch (alignment)	{
		// Only -1, -2 and -3 are accepted; get1DBarCode maps them to left, center and right
		// alignment.
		case -1:
		case -2:
		case -3:
			break;
		default:
			throw new IllegalArgumentException("Alignment is invalid or too big");
		}

		// textPosition
		switch (textPosition) {
		// Only -11, -12 and -13 are accepted; get1DBarCode maps them to no HRI text, text above
		// the bars and text below them.
		case -11:
		case -12:
		case -13:
			break;
		default:
			throw new IllegalArgumentException("textPosition is invalid");
		}

		return;
	}

	/**
	 * Returns the full command bytes for one barcode. Codes below 201 are validated first, so bad
	 * input throws IllegalArgumentException. Codes 201–204 reach their builders as given, where
	 * null data makes data.getBytes() throw NullPointerException, and any other code of 201 or
	 * more returns null.
	 */
	public static byte[] getBarCodeData(String data, int symbology, int height, int width, int alignment, int textPosition) throws IllegalArgumentException {

		byte[] byteBuf = null;

		if (symbology < 201)
		{
			// Validate data
			validateData(data, symbology, width, height, alignment, textPosition);
			// get1DBarCode takes width before height, so the argument order is swapped relative to
			// this method's signature.
			byteBuf =  get1DBarCode(data, symbology, width, height, alignment, textPosition);
		}
		else
		{
			switch (symbology)
			{
			case 201:
				byteBuf =  getPDF417(data, height, width, alignment);
				break;
			case 202:
				byteBuf =  getMaxicode(data, alignment);
				break;
			case 203:
				byteBuf =  getDatamatrix(data, width, alignment);
				break;
			case 204:
				byteBuf =  getQRCode(data, width, alignment);
				break;
			default:
				break;
			}
		}

		return byteBuf;
	}

	/**
	 * Writes, in order, bar height, bar width, HRI font, alignment, HRI position, the symbology
	 * command, a one-byte data length and the data; no checks run here, so callers must validate
	 * first.
	 */
	private static byte[] get1DBarCode(String data, int symbology, int width, int height, int alignment, int textPosition) {

		byte[] byteBarcodeStringBuf = null;

		// data
		byteBarcodeStringBuf = data.getBytes();
		// Each chosen alignment, HRI position, font and symbology command is counted by the length
		// of the left-alignment, not-printed, font A and UPC-A constants. A longer command would
		// make put throw BufferOverflowException, and a shorter one would leave zero bytes at the
		// end of the array. The first two + 1 terms are the height and width bytes, and the last
		// is the length byte.
		int bufsize = PrinterCommand.SET_BAR_CODE_HEIGHT.length + 1 
				+ PrinterCommand.SET_BAR_CODE_WIDTH.length + 1 
				+ PrinterCommand.LEFT_ALIGNMENT.length 
				+ PrinterCommand.SELECT_HRI_CHARACTERS_PRINT_POSITION_NOT_PRINTED.length 
				+ PrinterCommand.SELECT_HRI_CHARACTER_FONT_A.length 
				+ PrinterCommand.PRINT_BAR_CODE_UPC_A.length + 1 
				+ byteBarcodeStringBuf.length ;

		ByteBuffer byteBuf = ByteBuffer.allocate(bufsize);

		byteBuf.put(PrinterCommand.SET_BAR_CODE_HEIGHT); 
		// Height was limited to 1–255, so the cast keeps it exact as an unsigned byte; e.g. 200 is
		// stored as 0xC8 (-56 in Java).
		byteBuf.put((byte)height); 
		
		byteBuf.put(PrinterCommand.SET_BAR_CODE_WIDTH);

		byteBuf.put((byte)width); 

		// Font
		if (width == 1) {
			// The narrowest bar width, 1, gets HRI font B; widths 2–6 get font A.
			byteBuf.put(PrinterCommand.SELECT_HRI_CHARACTER_FONT_B); 
		} else {
			byteBuf.put(PrinterCommand.SELECT_HRI_CHARACTER_FONT_A); 
		}
		
		// Alignment
		switch (alignment) {
		case -3:
			byteBuf.put(PrinterCommand.RIGHT_ALIGNMENT);
			break;
		case -2:
			byteBuf.put(PrinterCommand.CENTER_ALIGNMENT);
			break;
		case -1:
			byteBuf.put(PrinterCommand.LEFT_ALIGNMENT);
			break;
		default:
			break;
		}

		// HRI
		switch (textPosition) {
		case -13:
			byteBuf.put(PrinterCommand.SELECT_HRI_CHARACTERS_PRINT_POSITION_BELOW_BAR_CODE);
			break;
		case -12:
			byteBuf.put(PrinterCommand.SELECT_HRI_CHARACTERS_PRINT_POSITION_ABOVE_BAR_CODE);
			break;
		case -11:
			byteBuf.put(PrinterCommand.SELECT_HRI_CHARACTERS_PRINT_POSITION_NOT_PRINTED);
			break;
		default:
			break;
		}

		// Barcode command
		switch (symbology) {
		case 101:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_UPC_A);
			break;
		case 102:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_UPC_E);
			break;
		case 103:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_EAN8);
			break;
		case 104:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_EAN13);
			break;
		case 106:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_ITF);
			break;
		case 107:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_CODABAR);
			break;
		case 108:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_CODE39);
			break;
		case 109:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_CODE93);
			break;
		case 110:
			byteBuf.put(PrinterCommand.PRINT_BAR_CODE_CODE128);
			break;
		default :
			break;
		}

		// The length byte counts the bytes produced by getBytes(), which uses the platform default
		// charset, not the characters; (byte) keeps only the low 8 bits, so counts up to 255 are
		// exact.
		byteBuf.put((byte)byteBarcodeStringBuf.length);
		byteBuf.put(byteBarcodeStringBuf);

		// array() returns the whole backing array, so its length is always bufsize even if fewer
		// bytes were put.
		return byteBuf.array();
	}

	/**
	 * Emits module height and width, the alignment, then a store command with a two-byte length
	 * and the data, and finally the print command; no range checks run on this path.
	 */
	private static byte[] getPDF417(String data, int height, int width, int alignment) {

		byte[] byteBarcodeStringBuf = null;

		// data
		byteBarcodeStringBuf = data.getBytes();

		// The + 1 terms are the height and width bytes and the + 2 is the length pair. Alignment
		// is counted by LEFT_ALIGNMENT's length whatever value is passed, so an alignment outside
		// -1 to -3 leaves that many zero bytes at the array's end.
		int bufsize = PrinterCommand.PDF417_SET_MODULE_HEIGHT.length + 1 
				+ PrinterCommand.PDF417_SET_MODULE_WIDTH.length + 1 
				+ PrinterCommand.LEFT_ALIGNMENT.length 
				+ PrinterCommand.PDF417_STORE_DATA_IN_SYMBOL_STORAGE_AREA.length  + 2 
				+ PrinterCommand.PDF417_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION.length 
				+ byteBarcodeStringBuf.length 
				+ PrinterCommand.PDF417_PRINT_SYMBOL_DATA.length;

		ByteBuffer byteB = ByteBuffer.allocate(bufsize);
		// len is the data byte count plus 3, written low byte first; e.g. 300 data bytes give len
		// 303, sent as 47 then 1 (47 + 1 × 256 = 303).
		int len = byteBarcodeStringBuf.length + 3;

		byteB.put(PrinterCommand.PDF417_SET_MODULE_HEIGHT);
		byteB.put((byte)height);
		byteB.put(PrinterCommand.PDF417_SET_MODULE_WIDTH); 
		byteB.put((byte)width);

		switch (alignment) {
		case -3:
			byteB.put(PrinterCommand.RIGHT_ALIGNMENT);
			break;
		case -2:
			byteB.put(PrinterCommand.CENTER_ALIGNMENT);
			break;
		case -1:
			byteB.put(PrinterCommand.LEFT_ALIGNMENT);
			break;
		default:
			break;
		}

		byteB.put(PrinterCommand.PDF417_STORE_DATA_IN_SYMBOL_STORAGE_AREA); 
		byteB.put((byte)(len % 256));
		// The high byte is cast from len / 256, so lengths above 65535 lose their upper bits; data
		// of up to 65532 bytes encodes exactly.
		byteB.put((byte)(len / 256));
		byteB.put(PrinterCommand.PDF417_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION);
		byteB.put(byteBarcodeStringBuf);

		byteB.put(PrinterCommand.PDF417_PRINT_SYMBOL_DATA);

		return byteB.array();
	}

	/**
	 * Uses the same layout as PDF417 but with no size command: alignment, then the MobileCommand
	 * store command, the low/high length of the data bytes plus 3, the store function, the data
	 * and the print command.
	 */
	private static byte[] getMaxicode(String data, int alignment) {
		byte[] byteBuf = null;
		byte[] byteBarcodeStringBuf = null;
		// data
		byteBarcodeStringBuf = data.getBytes();
		int bufSize = PrinterCommand.LEFT_ALIGNMENT.length 
				+ MobileCommand.MAXICODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA.length + 2 
				+ MobileCommand.MAXICODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION.length 
				+ byteBarcodeStringBuf.length 
				+ MobileCommand.MAXICODE_PRINT_SYMBOL_DATA.length;

		ByteBuffer byteB = ByteBuffer.allocate(bufSize);
		int len = byteBarcodeStringBuf.length + 3;

		switch (alignment) {
		case -3:
			byteB.put(PrinterCommand.RIGHT_ALIGNMENT);
			break;
		case -2:
			byteB.put(PrinterCommand.CENTER_ALIGNMENT);
			break;
		case -1:
			byteB.put(PrinterCommand.LEFT_ALIGNMENT);
			break;
		default:
			break;
		}

		byteB.put(MobileCommand.MAXICODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA); 
		byteB.put((byte)(len % 256));
		byteB.put((byte)(len / 256));
		byteB.put(MobileCommand.MAXICODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION);
		byteB.put(byteBarcodeStringBuf);

		byteB.put(MobileCommand.MAXICODE_PRINT_SYMBOL_DATA);

		byteBuf = byteB.array();

		return byteBuf;
	}

	/**
	 * Uses the QR layout with MobileCommand constants: a code-size command followed by width as
	 * one byte, then alignment, the stored data with its two-byte length, and the print command.
	 */
	private static byte[] getDatamatrix(String data, int width, int alignment)
	{
		byte[] byteBuf = null;
		byte[] byteBarcodeStringBuf = null;

		// data
		byteBarcodeStringBuf = data.getBytes();

		int bufSize = MobileCommand.DATAMATRIX_SET_CODE_SIZE.length + 1 
				+ PrinterCommand.LEFT_ALIGNMENT.length 
				+ MobileCommand.DATAMATRIX_STORE_DATA_IN_SYMBOL_STORAGE_AREA.length + 2 
				+ MobileCommand.DATAMATRIX_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION.length 
				+ byteBarcodeStringBuf.length 
				+ MobileCommand.DATAMATRIX_PRINT_SYMBOL_DATA.length;

		ByteBuffer byteB = ByteBuffer.allocate(bufSize);
		int len = byteBarcodeStringBuf.length + 3;

		byteB.put(MobileCommand.DATAMATRIX_SET_CODE_SIZE);
		byteB.put((byte)width);

		switch (alignment) {
		case -3:
			byteB.put(PrinterCommand.RIGHT_ALIGNMENT);
			break;
		case -2:
			byteB.put(PrinterCommand.CENTER_ALIGNMENT);
			break;
		case -1:
			byteB.put(PrinterCommand.LEFT_ALIGNMENT);
			break;
		default:
			break;
		}

		byteB.put(MobileCommand.DATAMATRIX_STORE_DATA_IN_SYMBOL_STORAGE_AREA); 
		// Uses the same low-then-high length pair as PDF417; e.g. 10 data bytes give len 13, sent
		// as 13 then 0.
		byteB.put((byte)(len % 256));
		byteB.put((byte)(len / 256));
		byteB.put(MobileCommand.DATAMATRIX_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION);
		byteB.put(byteBarcodeStringBuf);

		byteB.put(MobileCommand.DATAMATRIX_PRINT_SYMBOL_DATA);

		byteBuf = byteB.array();

		return byteBuf;
	}

	/**
	 * Writes width as the one-byte module size, then the alignment, then stores the data with its
	 * two-byte length and prints it, sizing the buffer the same way as the other 2D builders.
	 */
	private static byte[] getQRCode(String data, int width, int alignment)
	{
		byte[] byteBuf = null;
		byte[] byteBarcodeStringBuf = null;

		// data
		byteBarcodeStringBuf = data.getBytes();

		int bufSize = PrinterCommand.QR_CODE_SET_MODULE_SIZE.length + 1 
				+ PrinterCommand.LEFT_ALIGNMENT.length 
				+ PrinterCommand.QR_CODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA.length + 2 
				+ PrinterCommand.QR_CODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION.length 
				+ byteBarcodeStringBuf.length 
				+ PrinterCommand.QR_CODE_PRINT_SYMBOL_DATA.length;

		ByteBuffer byteB = ByteBuffer.allocate(bufSize);
		// E.g. "HELLO" gives 5 bytes, so len 8 goes out as 8 then 0, followed by the store
		// function and exactly those 5 data bytes.
		int len = byteBarcodeStringBuf.length + 3;

		byteB.put(PrinterCommand.QR_CODE_SET_MODULE_SIZE);
		byteB.put((byte)width);

		switch (alignment) {
		case -3:
			byteB.put(PrinterCommand.RIGHT_ALIGNMENT);
			break;
		case -2:
			byteB.put(PrinterCommand.CENTER_ALIGNMENT);
			break;
		case -1:
			byteB.put(PrinterCommand.LEFT_ALIGNMENT);
			break;
		default:
			break;
		}

		byteB.put(PrinterCommand.QR_CODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA);
		byteB.put((byte)(len % 256));
		byteB.put((byte)(len / 256));
		byteB.put(PrinterCommand.QR_CODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION);
		byteB.put(byteBarcodeStringBuf);
		byteB.put(PrinterCommand.QR_CODE_PRINT_SYMBOL_DATA);

		byteBuf = byteB.array();

		return byteBuf;

	}

}
