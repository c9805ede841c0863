/*
 * Sets up the SRP-350plusIII model with the same settings as the SRP-350III: a 512-dot width and a
 * page-mode area of 512,1662.
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  SRP_350plusIII<br>
 */
public class SRP_350plusIII extends POSPrinter {

	/**
	 * 생성자
	 * 
	 * @param posProperties POSPrinterProperties
	 */
	public SRP_350plusIII(POSPrinterProperties posProperties, String codePage) {
		super("SRP-350plusIII", posProperties, codePage);

		posProperties.setRecLineWidth(512);
		posProperties.setRecLineChars(posProperties.getRecLineWidth() / 12);
		// 512 / 9 = 56, so the list reads 42,56,56.
		posProperties.setRecLineCharsList(posProperties.getRecLineWidth() / 12 + "," + posProperties.getRecLineWidth() / 9 + "," + posProperties.getRecLineWidth() / 9);
		posProperties.setPageModeArea(posProperties.getRecLineWidth() + "," + 1662);
	}
}
