/*
 * Serves the receipt station as a UnifiedPOS 1.14 POSPrinter. createPrinter picks a model printer
 * from the product name and stores it, and each print method then checks that the device is
 * enabled and, where it takes a station, that the station is the receipt. It asks that model for
 * escape bytes and hands them to print(). print() either appends the bytes to the transaction
 * buffer or passes them to the base class's inputData; printImmediate is the one exception and
 * writes straight to the connection. Property getters and setters mostly delegate to the shared
 * POSPrinterProperties, capabilities are fixed answers, and journal and slip members return empty
 * defaults or throw.
 */
package com.fenvilia.services.posprinter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvilia.BXLConst;
import com.fenvilia.connectivity.ConnectivityManager;
import com.fenvilia.printer.Printer;
import com.fenvilia.printer.SPP_R200II;
import com.fenvilia.printer.SPP_R210;
import com.fenvilia.printer.SPP_R300;
import com.fenvilia.printer.SPP_R310;
import com.fenvilia.printer.SPP_R400;
import com.fenvilia.printer.SRP_275III;
import com.fenvilia.printer.SRP_350III;
import com.fenvilia.printer.SRP_350plusIII;
import com.fenvilia.printer.SRP_352III;
import com.fenvilia.printer.SRP_352plusIII;
import com.fenvilia.printer.SRP_380;
import com.fenvilia.printer.SRP_F313;
import com.fenvilia.printer.STP_103III;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.services.POSPrinterService114;

/**
 * The POSPrinter service an entry's serviceClass names: the receipt station of the model the
 * entry's productName gives, as a UnifiedPOS 1.14 service. Journal and slip stations are absent.
 * Output goes through the queues of POSPrinterBaseService; in synchronous mode a print call
 * returns once its bytes are sent, in asynchronous mode at once, with an OutputCompleteEvent
 * later. Between transactionPrint(PTR_TP_TRANSACTION) and (PTR_TP_NORMAL) output is collected
 * and sent as one job.
 */
public class POSPrinterService extends POSPrinterBaseService implements POSPrinterService114 {

	/**
	 * setCharacterSet splits this string on commas and compares the entries as strings, so adding
	 * a code page here lets setCharacterSet accept it and getCharacterSetList report it.
	 */
	private static final String CHARACTER_SET_LIST = "437,737,775,850,852,855,857,858,860,862,863,864,865,866,928,"
			+ "1250,1251,1252,1253,1254,1255,1256,1257,1258,2312,5601,6605,7065,7565,7572,8374,8411,8414,8416,8418,8442";
	// Brightness for printBitmap and printMemoryBitmap, which take none
	private static final int BITMAP_BRIGHTNESS = 50;

	/**
	 * The same instance goes to every model printer constructor in createPrinter, so the service
	 * and the model share its values.
	 */
	private final POSPrinterProperties properties = new POSPrinterProperties();
	/**
	 * Collects bytes while transaction control is PTR_TP_TRANSACTION. It is emptied when a
	 * transaction starts, when one ends and in clearOutput.
	 */
	private final ByteArrayOutputStream transaction = new ByteArrayOutputStream();

	@Override
	public POSPrinterProperties getProperties() {
		return properties;
	}

	/**
	 * Product names without a model class of their own print as the model they follow.
	 */
	@Override
	protected void createPrinter(String deviceName, String codePage) {
		// The product name is matched by string equality, and a name that matches no branch,
		// including an unknown one, gets SRP_350III. Only the SPP_R200II branch also receives
		// deviceName.
		String productName = getProductName();
		Printer printer;
		if (productName.equals(BXLConst.SPP_R200II) || productName.equals(BXLConst.SPP_R200III))
			printer = new SPP_R200II(deviceName, properties, codePage);
		else if (productName.equals(BXLConst.SPP_R210))
			printer = new SPP_R210(properties, codePage);
		else if (productName.equals(BXLConst.SPP_R300))
			printer = new SPP_R300(properties, codePage);
		else if (productName.equals(BXLConst.SPP_R310))
			printer = new SPP_R310(properties, codePage);
		else if (productName.equals(BXLConst.SPP_R400))
			printer = new SPP_R400(properties, codePage);
		else if (productName.equals(BXLConst.SRP_350PLUSIII))
			printer = new SRP_350plusIII(properties, codePage);
		else if (productName.equals(BXLConst.SRP_352III))
			printer = new SRP_352III(properties, codePage);
		else if (productName.equals(BXLConst.SRP_352PLUSIII))
			printer = new SRP_352plusIII(properties, codePage);
		else if (productName.equals(BXLConst.SRP_F310II) || productName.equals(BXLConst.SRP_F312II) || productName.equals(BXLConst.SRP_F313))
			printer = new SRP_F313(properties, codePage);
		else if (productName.equals(BXLConst.STP_103III))
			printer = new STP_103III(properties, codePage);
		else if (productName.equals(BXLConst.SRP_275III))
			printer = new SRP_275III(properties, codePage);
		else if (productName.equals(BXLConst.SRP_380) || productName.equals(BXLConst.SRP_382))
			printer = new SRP_380(properties, codePage);
		else
			printer = new SRP_350III(properties, codePage);
		// getPrinter returns what is stored here, and every print method calls it.
		setPrinter(printer);
	}

	//---------------------------------------------- Checks and output

	private void checkReceipt(int station) throws JposException {
		// Enabled state is checked first, so a disabled device reports that error before a bad
		// station is seen.
		checkEnabled();
		// Any station value other than the receipt, including combined stations, is rejected with
		// JPOS_E_ILLEGAL.
		if (station != POSPrinterConst.PTR_S_RECEIPT) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
	}

	/**
	 * Returns the exception rather than throwing it, so that callers write "throw absentStation()"
	 * and the compiler sees the method end. It raises the same error that checkReceipt gives for a
	 * wrong station.
	 */
	private static JposException absentStation() {
		return new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
	}

	private void print(byte[] data) throws JposException {
		// Only non-null data is buffered during a transaction; null goes to inputData in either
		// mode.
		if (data != null && getTransactionControl() == POSPrinterConst.PTR_TP_TRANSACTION) {
			transaction.write(data, 0, data.length);
		} else {
			// Outside a transaction the bytes enter the base class's queue, which handles
			// synchronous or asynchronous delivery.
			inputData(data, true, true);
		}
	}

	//---------------------------------------------- Methods

	@Override
	public void printNormal(int station, String data) throws JposException {
		checkReceipt(station);
		// The model printer turns the text into bytes, and print() then sends them or buffers
		// them.
		print(getPrinter().getNormalData(data));
	}

	@Override
	public void printImmediate(int station, String data) throws JposException {
		checkReceipt(station);
		// Skips print(), so the bytes are neither buffered in a transaction nor placed in the
		// input queue, and go straight to the connection.
		ConnectivityManager.getInstance().write(getPrinter().getNormalData(data));
	}

	@Override
	public void printTwoNormal(int stations, String data1, String data2) throws JposException {
		// Two stations at once would need journal or slip, so after the enabled check this always
		// fails.
		checkEnabled();
		throw absentStation();
	}

	@Override
	public void printBarCode(int station, String data, int symbology, int height, int width, int alignment, int textPosition) throws JposException {
		checkReceipt(station);
		// Model builders report bad arguments as IllegalArgumentException. The catch turns that
		// into JPOS_E_ILLEGAL with the same message, so the application only ever sees
		// JposException.
		try {
			print(getPrinter().getBarCodeData(data, symbology, height, width, alignment, textPosition));
		} catch (IllegalArgumentException e) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
		}
	}

	@Override
	public void printBitmap(int station, String fileName, int width, int alignment) throws JposException {
		checkReceipt(station);
		try {
			// The API gives no brightness, so the fixed BITMAP_BRIGHTNESS of 50 is used.
			print(getPrinter().getBitmapData(fileName, width, alignment, BITMAP_BRIGHTNESS));
		} catch (IllegalArgumentException e) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
		}
	}

	@Override
	public void printMemoryBitmap(int station, byte[] data, int type, int width, int alignment) throws JposException {
		checkReceipt(station);
		// decodeByteArray returns null when the bytes are not a decodable image, and that case is
		// reported as an illegal parameter before any printing.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
		try {
			print(getPrinter().getBitmapData(bitmap, width, alignment, BITMAP_BRIGHTNESS));
		} catch (IllegalArgumentException e) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
		}
	}

	@Override
	public void cutPaper(int percentage) throws JposException {
		// cutPaper takes no station, so only the enabled state is checked, and the percentage goes
		// to the model unchanged.
		checkEnabled();
		// It goes through print(), so a cut requested during a transaction lands in the buffer in
		// order with the other output.
		print(getPrinter().getCutPaperData(percentage));
	}

	@Override
	public void markFeed(int type) throws JposException {
		checkEnabled();
		print(getPrinter().getMarkFeedData(type));
	}

	@Override
	public void pageModePrint(int control) throws JposException {
		checkEnabled();
		// Page-mode control bytes also pass through print(), so they stay in order with buffered
		// transaction output.
		print(getPrinter().getPageModePrintData(control));
	}

	@Override
	public void clearPrintArea() throws JposException {
		checkEnabled();
		print(getPrinter().getClearPrintAreaData());
	}

	@Override
	public void transactionPrint(int station, int control) throws JposException {
		checkReceipt(station);
		// Starting a transaction throws away any bytes left from an earlier one that never ended.
		if (control == POSPrinterConst.PTR_TP_TRANSACTION) {
			transaction.reset();
			setTransactionControl(control);
		} else if (control == POSPrinterConst.PTR_TP_NORMAL) {
			// Control must go back to normal before print() runs; otherwise print() would write
			// the collected bytes back into the buffer instead of sending them. Example: start,
			// printNormal("A"), printNormal("B"), end sends A's and B's bytes to inputData as one
			// array.
			setTransactionControl(control);
			if (transaction.size() > 0) {
				print(transaction.toByteArray());
			}
			// Emptied after sending so the next transaction starts clean.
			transaction.reset();
		} else {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
	}

	@Override
	public void rotatePrint(int station, int rotation) throws JposException {
		checkReceipt(station);
		// Only normal rotation is accepted, which matches the "0"-only rotation lists below; any
		// other value raises the base class's not-supported error.
		if (rotation != POSPrinterConst.PTR_RP_NORMAL) {
			throw notSupported();
		}
	}

	@Override
	public void validateData(int station, String data) throws JposException {
		checkReceipt(station);
		// Text counts as valid when the model can build bytes for it (a non-null result). Nothing
		// is printed.
		if (getPrinter().getNormalData(data) == null) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
	}

	@Override
	public void clearOutput() throws JposException {
		// No enabled check is made here. The call empties the base class's queue, throws away the
		// transaction bytes and leaves transaction mode, so later output is sent at once.
		inputQueue.clear();
		transaction.reset();
		setTransactionControl(POSPrinterConst.PTR_TP_NORMAL);
	}

	// Logos, stored bitmaps, rules and slips: the escape sequences that print them are not built
	@Override
	public void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment) throws JposException { throw notSupported(); }
	@Override
	public void setLogo(int location, String data) throws JposException { throw notSupported(); }
	@Override
	public void drawRuledLine(int station, String positionList, int lineDirection, int lineWidth, int lineStyle, int lineColor) throws JposException { throw notSupported(); }
	/**
	 * Insertion, removal and print-side calls belong to the slip station, so they all fail without
	 * an enabled check.
	 */
	@Override
	public void beginInsertion(int timeout) throws JposException { throw absentStation(); }
	@Override
	public void beginRemoval(int timeout) throws JposException { throw absentStation(); }
	@Override
	public void endInsertion() throws JposException { throw absentStation(); }
	@Override
	public void endRemoval() throws JposException { throw absentStation(); }
	@Override
	public void changePrintSide(int side) throws JposException { throw absentStation(); }

	//---------------------------------------------- Receipt station and common properties

	@Override public boolean getAsyncMode() { return properties.isAsyncMode(); }
	@Override public void setAsyncMode(boolean asyncMode) { properties.setAsyncMode(asyncMode); }
	@Override public int getCharacterSet() { return properties.getCharacterSet(); }
	@Override public String getCharacterSetList() { return CHARACTER_SET_LIST; }
	@Override public boolean getCoverOpen() { return properties.isCoverOpen(); }
	/**
	 * No error state is kept, so the error level, station and string always report none.
	 */
	@Override public int getErrorLevel() { return POSPrinterConst.PTR_EL_NONE; }
	@Override public int getErrorStation() { return 0; }
	@Override public String getErrorString() { return ""; }
	@Override public boolean getFlagWhenIdle() { return properties.isFlagWhenIdle(); }
	@Override public void setFlagWhenIdle(boolean flagWhenIdle) { properties.setFlagWhenIdle(flagWhenIdle); }
	@Override public String getFontTypefaceList() { return ""; }
	@Override public int getMapMode() { return properties.getMapMode(); }
	@Override public void setMapMode(int mapMode) { properties.setMapMode(mapMode); }
	@Override public boolean getMapCharacterSet() { return properties.isMapCharacterSet(); }
	@Override public void setMapCharacterSet(boolean mapCharacterSet) { properties.setMapCharacterSet(mapCharacterSet); }
	@Override public int getOutputID() { return properties.getOutputID(); }
	@Override public int getRotateSpecial() { return properties.getRotateSpecial(); }
	@Override public void setRotateSpecial(int rotateSpecial) { properties.setRotateSpecial(rotateSpecial); }
	@Override public int getCartridgeNotify() { return properties.getCartridgeNotify(); }
	@Override public void setCartridgeNotify(int cartridgeNotify) { properties.setCartridgeNotify(cartridgeNotify); }
	@Override public String getRecBarCodeRotationList() { return "0"; }
	@Override public String getRecBitmapRotationList() { return "0"; }
	@Override public boolean getRecEmpty() { return properties.isRecEmpty(); }
	@Override public boolean getRecNearEnd() { return properties.isRecNearEnd(); }
	@Override public boolean getRecLetterQuality() { return properties.isRecLetterQuality(); }
	@Override public void setRecLetterQuality(boolean recLetterQuality) { properties.setRecLetterQuality(recLetterQuality); }
	@Override public int getRecLineChars() { return properties.getRecLineChars(); }
	@Override public void setRecLineChars(int recLineChars) { properties.setRecLineChars(recLineChars); }
	@Override public String getRecLineCharsList() { return properties.getRecLineCharsList(); }
	@Override public int getRecLineHeight() { return properties.getRecLineHeight(); }
	@Override public void setRecLineHeight(int recLineHeight) { properties.setRecLineHeight(recLineHeight); }
	@Override public int getRecLineSpacing() { return properties.getRecLineSpacing(); }
	@Override public void setRecLineSpacing(int recLineSpacing) { properties.setRecLineSpacing(recLineSpacing); }
	@Override public int getRecLineWidth() { return properties.getRecLineWidth(); }
	/**
	 * No sideways printing or lines-to-cut figure is kept for the receipt, so these report 0.
	 */
	@Override public int getRecLinesToPaperCut() { return 0; }
	@Override public int getRecSidewaysMaxChars() { return 0; }
	@Override public int getRecSidewaysMaxLines() { return 0; }
	@Override public int getRecCartridgeState() { return POSPrinterConst.PTR_CART_OK; }
	@Override public int getRecCurrentCartridge() { return properties.getRecCurrentCartridge(); }
	@Override public void setRecCurrentCartridge(int cartridge) { properties.setRecCurrentCartridge(cartridge); }
	@Override public String getPageModeArea() { return properties.getPageModeArea(); }
	/**
	 * Page mode is described as supporting bitmaps and bar codes.
	 */
	@Override public int getPageModeDescriptor() { return POSPrinterConst.PTR_PM_BITMAP | POSPrinterConst.PTR_PM_BARCODE; }
	@Override public int getPageModeHorizontalPosition() { return properties.getPageModeHorizontalPosition(); }
	@Override public void setPageModeHorizontalPosition(int position) { properties.setPageModeHorizontalPosition(position); }
	@Override public int getPageModeVerticalPosition() { return properties.getPageModeVerticalPosition(); }
	@Override public void setPageModeVerticalPosition(int position) { properties.setPageModeVerticalPosition(position); }
	@Override public String getPageModePrintArea() { return properties.getPageModePrintArea(); }
	@Override public void setPageModePrintArea(String area) { properties.setPageModePrintArea(area); }
	@Override public int getPageModePrintDirection() { return properties.getPageModePrintDirection(); }
	@Override public void setPageModePrintDirection(int direction) { properties.setPageModePrintDirection(direction); }
	/**
	 * The receipt is the only page-mode station. setPageModeStation accepts only that value and
	 * stores nothing.
	 */
	@Override public int getPageModeStation() { return POSPrinterConst.PTR_S_RECEIPT; }
	@Override public int getSlpPrintSide() { return POSPrinterConst.PTR_PS_UNKNOWN; }

	@Override
	public void setCharacterSet(int characterSet) throws JposException {
		// The list is split again on every call. Example: 1252 becomes "1252", which is in the
		// list and is stored; 1200 matches no entry and throws JPOS_E_ILLEGAL, leaving the old
		// value in place.
		if (!Arrays.asList(CHARACTER_SET_LIST.split(",")).contains(String.valueOf(characterSet))) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
		properties.setCharacterSet(characterSet);
	}

	@Override
	public void setPageModeStation(int station) throws JposException {
		// Journal and slip are absent, so any non-receipt station fails the same way.
		if (station != POSPrinterConst.PTR_S_RECEIPT) {
			throw absentStation();
		}
	}

	//---------------------------------------------- Capabilities

	@Override public int getCapCharacterSet() { return POSPrinterConst.PTR_CCS_ASCII; }
	/**
	 * Fixed capability answers that do not ask the model printer.
	 */
	@Override public boolean getCapCoverSensor() { return true; }
	@Override public boolean getCapTransaction() { return true; }
	@Override public boolean getCapMapCharacterSet() { return true; }
	@Override public boolean getCapRecPresent() { return true; }
	@Override public boolean getCapRecBarCode() { return true; }
	@Override public boolean getCapRecBitmap() { return true; }
	@Override public boolean getCapRecBold() { return true; }
	@Override public boolean getCapRecDhigh() { return true; }
	@Override public boolean getCapRecDwide() { return true; }
	@Override public boolean getCapRecDwideDhigh() { return true; }
	@Override public boolean getCapRecUnderline() { return true; }
	@Override public boolean getCapRecEmptySensor() { return true; }
	@Override public boolean getCapRecNearEndSensor() { return true; }
	@Override public boolean getCapRecPageMode() { return true; }
	/**
	 * Before createPrinter there is no model to ask, so this reports true. After that, the cutter
	 * counts as present when the model returns non-null bytes for a full (100) cut; a model that
	 * returns null makes this false.
	 */
	@Override public boolean getCapRecPapercut() { return getPrinter() == null || getPrinter().getCutPaperData(100) != null; }
	@Override public int getCapRecColor() { return properties.getCapRecColor(); }
	/**
	 * Derived from the stored colour capability: any value other than PTR_COLOR_PRIMARY counts as
	 * two colours.
	 */
	@Override public boolean getCapRec2Color() { return properties.getCapRecColor() != POSPrinterConst.PTR_COLOR_PRIMARY; }
	@Override public boolean getCapRecItalic() { return false; }
	@Override public boolean getCapRecLeft90() { return false; }
	@Override public boolean getCapRecRight90() { return false; }
	@Override public boolean getCapRecRotate180() { return false; }
	@Override public boolean getCapRecStamp() { return false; }
	@Override public int getCapRecCartridgeSensor() { return 0; }
	@Override public int getCapRecMarkFeed() { return 0; }
	@Override public int getCapRecRuledLine() { return 0; }
	@Override public boolean getCapConcurrentJrnRec() { return false; }
	@Override public boolean getCapConcurrentJrnSlp() { return false; }
	@Override public boolean getCapConcurrentRecSlp() { return false; }
	@Override public boolean getCapConcurrentPageMode() { return false; }

	//---------------------------------------------- Journal and slip: not present

	@Override public boolean getCapJrnPresent() { return false; }
	@Override public boolean getCapJrn2Color() { return false; }
	@Override public boolean getCapJrnBold() { return false; }
	@Override public boolean getCapJrnDhigh() { return false; }
	@Override public boolean getCapJrnDwide() { return false; }
	@Override public boolean getCapJrnDwideDhigh() { return false; }
	@Override public boolean getCapJrnEmptySensor() { return false; }
	@Override public boolean getCapJrnItalic() { return false; }
	@Override public boolean getCapJrnNearEndSensor() { return false; }
	@Override public boolean getCapJrnUnderline() { return false; }
	@Override public int getCapJrnCartridgeSensor() { return 0; }
	@Override public int getCapJrnColor() { return 0; }
	@Override public boolean getCapSlpPresent() { return false; }
	@Override public boolean getCapSlp2Color() { return false; }
	@Override public boolean getCapSlpBarCode() { return false; }
	@Override public boolean getCapSlpBitmap() { return false; }
	@Override public boolean getCapSlpBold() { return false; }
	@Override public boolean getCapSlpDhigh() { return false; }
	@Override public boolean getCapSlpDwide() { return false; }
	@Override public boolean getCapSlpDwideDhigh() { return false; }
	@Override public boolean getCapSlpEmptySensor() { return false; }
	@Override public boolean getCapSlpFullslip() { return false; }
	@Override public boolean getCapSlpItalic() { return false; }
	@Override public boolean getCapSlpLeft90() { return false; }
	@Override public boolean getCapSlpNearEndSensor() { return false; }
	@Override public boolean getCapSlpRight90() { return false; }
	@Override public boolean getCapSlpRotate180() { return false; }
	@Override public boolean getCapSlpUnderline() { return false; }
	@Override public boolean getCapSlpBothSidesPrint() { return false; }
	@Override public int getCapSlpCartridgeSensor() { return 0; }
	@Override public int getCapSlpColor() { return 0; }
	@Override public boolean getCapSlpPageMode() { return false; }
	@Override public int getCapSlpRuledLine() { return 0; }
	/**
	 * Journal and slip status and metrics return fixed empty defaults, with cartridge state
	 * reported as unknown.
	 */
	@Override public boolean getJrnEmpty() { return false; }
	@Override public boolean getJrnNearEnd() { return false; }
	@Override public boolean getJrnLetterQuality() { return false; }
	@Override public int getJrnLineChars() { return 0; }
	@Override public String getJrnLineCharsList() { return ""; }
	@Override public int getJrnLineHeight() { return 0; }
	@Override public int getJrnLineSpacing() { return 0; }
	@Override public int getJrnLineWidth() { return 0; }
	@Override public int getJrnCartridgeState() { return POSPrinterConst.PTR_CART_UNKNOWN; }
	@Override public int getJrnCurrentCartridge() { return 0; }
	@Override public boolean getSlpEmpty() { return false; }
	@Override public boolean getSlpNearEnd() { return false; }
	@Override public boolean getSlpLetterQuality() { return false; }
	@Override public int getSlpLineChars() { return 0; }
	@Override public String getSlpLineCharsList() { return ""; }
	@Override public int getSlpLineHeight() { return 0; }
	@Override public int getSlpLineSpacing() { return 0; }
	@Override public int getSlpLineWidth() { return 0; }
	@Override public int getSlpLinesNearEndToEnd() { return 0; }
	@Override public int getSlpMaxLines() { return 0; }
	@Override public int getSlpSidewaysMaxChars() { return 0; }
	@Override public int getSlpSidewaysMaxLines() { return 0; }
	@Override public String getSlpBarCodeRotationList() { return ""; }
	@Override public String getSlpBitmapRotationList() { return ""; }
	@Override public int getSlpCartridgeState() { return POSPrinterConst.PTR_CART_UNKNOWN; }
	@Override public int getSlpCurrentCartridge() { return 0; }
	/**
	 * Every journal and slip setter throws the absent-station error without changing any state.
	 */
	@Override public void setJrnLetterQuality(boolean jrnLetterQuality) throws JposException { throw absentStation(); }
	@Override public void setJrnLineChars(int jrnLineChars) throws JposException { throw absentStation(); }
	@Override public void setJrnLineHeight(int jrnLineHeight) throws JposException { throw absentStation(); }
	@Override public void setJrnLineSpacing(int jrnLineSpacing) throws JposException { throw absentStation(); }
	@Override public void setJrnCurrentCartridge(int cartridge) throws JposException { throw absentStation(); }
	@Override public void setSlpLetterQuality(boolean slpLetterQuality) throws JposException { throw absentStation(); }
	@Override public void setSlpLineChars(int slpLineChars) throws JposException { throw absentStation(); }
	@Override public void setSlpLineHeight(int slpLineHeight) throws JposException { throw absentStation(); }
	@Override public void setSlpLineSpacing(int slpLineSpacing) throws JposException { throw absentStation(); }
	@Override public void setSlpCurrentCartridge(int cartridge) throws JposException { throw absentStation(); }
}
