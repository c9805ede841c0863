/*
 * Sets up the SPP-R310 model with the same 576-dot width, deriving characters per line, the
 * character list and the page-mode area from it.
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  SPP_R310<br>
 */
public class SPP_R310 extends MobilePrinter {

	/**
	 * 생성자
	 *
	 * @param posProperties				POSPrinterProperties
	 */
	public SPP_R310(POSPrinterProperties posProperties, String codePage) {
		super("SPP-R310", posProperties, codePage);
	
		posProperties.setRecLineWidth(576);
		posProperties.setRecLineChars(posProperties.getRecLineWidth() / 12);
		// 576 / 9 = 64, so the list reads 72,64,64.
		posProperties.setRecLineCharsList(posProperties.getRecLineWidth() / 12 + "," + posProperties.getRecLineWidth() / 9 + "," + posProperties.getRecLineWidth() / 9);
		posProperties.setPageModeArea(posProperties.getRecLineWidth() + "," + 2400);
	}

}
