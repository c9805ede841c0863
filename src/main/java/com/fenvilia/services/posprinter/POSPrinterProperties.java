/*
 * Holds the changeable state of a receipt-station POSPrinter as plain fields, each with one getter
 * and one setter, on top of CommonProperties. Field initializers supply the starting values, and
 * nothing here checks a value, so range rules are kept by callers: the service's setCharacterSet,
 * for instance, checks its code-page list before it stores anything. The service reads and writes
 * this single instance and passes it to the model printer it creates, so both of them see the same
 * values.
 */
package com.fenvilia.services.posprinter;

import com.fenvilia.services.CommonProperties;

import jpos.POSPrinterConst;

/**
 * The UnifiedPOS POSPrinter properties of the receipt station that change: set by the model (line
 * width, characters, page area, colour), by the application, or by the printer's status.
 * Initial values are those UnifiedPOS gives before the device is claimed.
 */
public class POSPrinterProperties extends CommonProperties {

	/**
	 * False by default, which selects synchronous output until the application turns it on.
	 */
	private boolean asyncMode;
	private boolean flagWhenIdle;
	/**
	 * Starts true, so character mapping is on until the application turns it off.
	 */
	private boolean mapCharacterSet = true;
	/**
	 * Starts at 437, the first entry of the service's CHARACTER_SET_LIST, so the default also
	 * passes that list's check in setCharacterSet.
	 */
	private int characterSet = 437;
	/**
	 * The service exposes this value read-only to the application; only the setter here can change
	 * it.
	 */
	private int outputID;
	/**
	 * Cover and paper flags all start false and change only through their setters.
	 */
	private boolean coverOpen;
	private boolean recEmpty;
	private boolean recNearEnd;
	private int mapMode = POSPrinterConst.PTR_MM_DOTS;
	private int rotateSpecial = POSPrinterConst.PTR_RP_NORMAL;
	/**
	 * The service reports two-colour capability whenever this differs from PTR_COLOR_PRIMARY, so
	 * changing it also changes getCapRec2Color.
	 */
	private int capRecColor = POSPrinterConst.PTR_COLOR_PRIMARY;
	private int recCurrentCartridge = POSPrinterConst.PTR_COLOR_PRIMARY;
	private int cartridgeNotify = POSPrinterConst.PTR_CN_DISABLED;
	private boolean recLetterQuality;
	/**
	 * Line characters, height and width start at 0, and the list starts empty, until something
	 * sets them.
	 */
	private int recLineChars;
	private String recLineCharsList = "";
	private int recLineHeight;
	/**
	 * Line spacing starts at 30 rather than 0.
	 */
	private int recLineSpacing = 30;
	private int recLineWidth;
	/**
	 * The page-mode area starts empty, while the print area starts as four comma-separated zeros.
	 */
	private String pageModeArea = "";
	private String pageModePrintArea = "0,0,0,0";
	private int pageModePrintDirection = POSPrinterConst.PTR_PD_LEFT_TO_RIGHT;
	private int pageModeHorizontalPosition;
	private int pageModeVerticalPosition;

	/**
	 * Plain accessors with no checks: a setter stores whatever it is given, including null for the
	 * String fields.
	 */
	public boolean isAsyncMode() { return asyncMode; }
	public void setAsyncMode(boolean asyncMode) { this.asyncMode = asyncMode; }
	public boolean isFlagWhenIdle() { return flagWhenIdle; }
	public void setFlagWhenIdle(boolean flagWhenIdle) { this.flagWhenIdle = flagWhenIdle; }
	public boolean isMapCharacterSet() { return mapCharacterSet; }
	public void setMapCharacterSet(boolean mapCharacterSet) { this.mapCharacterSet = mapCharacterSet; }
	public int getCharacterSet() { return characterSet; }
	public void setCharacterSet(int characterSet) { this.characterSet = characterSet; }
	public int getOutputID() { return outputID; }
	public void setOutputID(int outputID) { this.outputID = outputID; }
	public boolean isCoverOpen() { return coverOpen; }
	public void setCoverOpen(boolean coverOpen) { this.coverOpen = coverOpen; }
	public boolean isRecEmpty() { return recEmpty; }
	public void setRecEmpty(boolean recEmpty) { this.recEmpty = recEmpty; }
	public boolean isRecNearEnd() { return recNearEnd; }
	public void setRecNearEnd(boolean recNearEnd) { this.recNearEnd = recNearEnd; }
	public int getMapMode() { return mapMode; }
	public void setMapMode(int mapMode) { this.mapMode = mapMode; }
	public int getRotateSpecial() { return rotateSpecial; }
	public void setRotateSpecial(int rotateSpecial) { this.rotateSpecial = rotateSpecial; }
	public int getCapRecColor() { return capRecColor; }
	public void setCapRecColor(int capRecColor) { this.capRecColor = capRecColor; }
	public int getRecCurrentCartridge() { return recCurrentCartridge; }
	public void setRecCurrentCartridge(int recCurrentCartridge) { this.recCurrentCartridge = recCurrentCartridge; }
	public int getCartridgeNotify() { return cartridgeNotify; }
	public void setCartridgeNotify(int cartridgeNotify) { this.cartridgeNotify = cartridgeNotify; }
	public boolean isRecLetterQuality() { return recLetterQuality; }
	public void setRecLetterQuality(boolean recLetterQuality) { this.recLetterQuality = recLetterQuality; }
	public int getRecLineChars() { return recLineChars; }
	public void setRecLineChars(int recLineChars) { this.recLineChars = recLineChars; }
	public String getRecLineCharsList() { return recLineCharsList; }
	public void setRecLineCharsList(String recLineCharsList) { this.recLineCharsList = recLineCharsList; }
	public int getRecLineHeight() { return recLineHeight; }
	public void setRecLineHeight(int recLineHeight) { this.recLineHeight = recLineHeight; }
	public int getRecLineSpacing() { return recLineSpacing; }
	public void setRecLineSpacing(int recLineSpacing) { this.recLineSpacing = recLineSpacing; }
	public int getRecLineWidth() { return recLineWidth; }
	public void setRecLineWidth(int recLineWidth) { this.recLineWidth = recLineWidth; }
	public String getPageModeArea() { return pageModeArea; }
	public void setPageModeArea(String pageModeArea) { this.pageModeArea = pageModeArea; }
	public String getPageModePrintArea() { return pageModePrintArea; }
	public void setPageModePrintArea(String pageModePrintArea) { this.pageModePrintArea = pageModePrintArea; }
	public int getPageModePrintDirection() { return pageModePrintDirection; }
	public void setPageModePrintDirection(int pageModePrintDirection) { this.pageModePrintDirection = pageModePrintDirection; }
	public int getPageModeHorizontalPosition() { return pageModeHorizontalPosition; }
	public void setPageModeHorizontalPosition(int pageModeHorizontalPosition) { this.pageModeHorizontalPosition = pageModeHorizontalPosition; }
	public int getPageModeVerticalPosition() { return pageModeVerticalPosition; }
	public void setPageModeVerticalPosition(int pageModeVerticalPosition) { this.pageModeVerticalPosition = pageModeVerticalPosition; }
}
