/*
 * Holds the reader state that the service's setters and writeData update, starting at slot 1 and
 * ISO mode.
 */
package com.fenvilia.services.smartcardrw;

import com.fenvilia.BXLConst;
import com.fenvilia.services.CommonProperties;

import jpos.SmartCardRWConst;

/**
 * UnifiedPOS SmartCardRW properties: the slot and mode selected and the output count.
 */
public class SmartCardRWProperties extends CommonProperties {

	private int scSlot = BXLConst.SMART_CARD_SLOT1;
	private int isoEmvMode = SmartCardRWConst.SC_MODE_ISO;
	/**
	 * Starts at 0; SmartCardRWService.writeData adds one after each accepted action.
	 */
	private int outputID;

	public int getSCSlot() { return scSlot; }
	public void setSCSlot(int scSlot) { this.scSlot = scSlot; }
	public int getIsoEmvMode() { return isoEmvMode; }
	public void setIsoEmvMode(int isoEmvMode) { this.isoEmvMode = isoEmvMode; }
	public int getOutputID() { return outputID; }
	public void setOutputID(int outputID) { this.outputID = outputID; }
}
