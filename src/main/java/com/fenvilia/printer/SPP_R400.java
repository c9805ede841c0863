/*
 * Sets up the SPP-R400 model with an 832-dot receipt width, reading it back to derive the
 * remaining line and page-mode settings.
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  SPP_R400<br>
 */
public class SPP_R400 extends MobilePrinter {

	/**
	 * 생성자
	 *
	 * @param posProperties				POSPrinterProperties
	 */
	public SPP_R400(POSPrinterProperties posProperties, String codePage) {
		super("SPP-R400", posProperties, codePage);

		posProperties.setRecLineWidth(832);
		posProperties.setRecLineChars(posProperties.getRecLineWidth() / 12);
		// 832 / 12 = 69 and 832 / 9 = 92, with fractions dropped.
		posProperties.setRecLineCharsList(posProperties.getRecLineWidth() / 12 + "," + posProperties.getRecLineWidth() / 9 + "," + posProperties.getRecLineWidth() / 9);
		posProperties.setPageModeArea(posProperties.getRecLineWidth() + "," + 2400);
	}

}
