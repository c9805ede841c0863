/*
 * Sets up a model whose device name comes from the caller and whose receipt width is fixed at 384
 * dots.
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  SPP_R200II<br>
 */
public class SPP_R200II extends MobilePrinter {

	/**
	 * 생성자
	 * 
	 * @param deviceName				디바이스 이름
	 * @param posProperties				POSPrinterProperties
	 */
	public SPP_R200II(String deviceName, POSPrinterProperties posProperties, String codePage) {
		super(deviceName, posProperties, codePage);

		// Paper width: 384 dots
		posProperties.setRecLineWidth(384);
		// Read back after the width is set, so 384 / 12 gives 32 characters per line.
		posProperties.setRecLineChars(posProperties.getRecLineWidth() / 12);
		posProperties.setRecLineCharsList(posProperties.getRecLineWidth() / 12 + "," + posProperties.getRecLineWidth() / 9 + "," + posProperties.getRecLineWidth() / 9);
		posProperties.setPageModeArea(posProperties.getRecLineWidth() + "," + 2400);
	}
}
