/*
 * Sets STP-103III properties after the POSPrinter constructor returns: width 384 gives 32 line
 * characters, list "32,42,42" (384/9 rounds down), page area "384,1662".
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

public class STP_103III extends POSPrinter {

	public STP_103III(POSPrinterProperties prop, String path) {
		super("STP-103III", prop, path);
		prop.setRecLineWidth(384);
		prop.setRecLineChars(prop.getRecLineWidth() / 12);
		prop.setRecLineCharsList(prop.getRecLineWidth() / 12 + "," + prop.getRecLineWidth() / 9 + "," + prop.getRecLineWidth() / 9);
		prop.setPageModeArea(prop.getRecLineWidth() + ",1662");
	}

}
