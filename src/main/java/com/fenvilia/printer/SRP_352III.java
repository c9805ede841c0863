/*
 * Sets SRP-352III receipt properties after the POSPrinter constructor returns: width 576 gives
 * 576/12 = 48 line characters, list "48,64,64", page area "576,1662".
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

public class SRP_352III extends POSPrinter {

	public SRP_352III(POSPrinterProperties prop, String path) {
		super("SRP-352III", prop, path);
		prop.setRecLineWidth(576);
		prop.setRecLineChars(prop.getRecLineWidth() / 12);
		prop.setRecLineCharsList(prop.getRecLineWidth() / 12 + "," + prop.getRecLineWidth() / 9 + "," + prop.getRecLineWidth() / 9);
		prop.setPageModeArea(prop.getRecLineWidth() + ",1662");
	}

}
