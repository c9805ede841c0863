/*
 * Sets SRP-F313 properties after the POSPrinter constructor returns: width 604 gives 604/12 = 50
 * line characters (remainder dropped), list "50,67,67", page area "604,1662".
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

public class SRP_F313 extends POSPrinter {

	public SRP_F313(POSPrinterProperties prop, String path) {
		super("SRP-F313", prop, path);
		prop.setRecLineWidth(604);
		prop.setRecLineChars(prop.getRecLineWidth() / 12);
		prop.setRecLineCharsList(prop.getRecLineWidth() / 12 + "," + prop.getRecLineWidth() / 9 + "," + prop.getRecLineWidth() / 9);
		prop.setPageModeArea(prop.getRecLineWidth() + ",1662");
	}

}
