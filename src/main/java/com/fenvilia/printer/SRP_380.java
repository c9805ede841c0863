/*
 * Sets SRP-380 properties after the UnicodePOSPrinter constructor returns; integer division makes
 * width 512 give 42 line characters, list "42,56,56", page area "512,1662".
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

public class SRP_380 extends UnicodePOSPrinter {

	public SRP_380(POSPrinterProperties prop, String path) {
		super("SRP-380", prop, path);
		prop.setRecLineWidth(512);
		prop.setRecLineChars(prop.getRecLineWidth() / 12);
		prop.setRecLineCharsList(prop.getRecLineWidth() / 12 + "," + prop.getRecLineWidth() / 9 + "," + prop.getRecLineWidth() / 9);
		prop.setPageModeArea(prop.getRecLineWidth() + ",1662");
	}

}
