package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  ImpactDotPrinter<br>
 *  Impact dot-matrix receipt printers; they take the POS printers' commands and set their own cut.
 */
public abstract class ImpactDotPrinter extends POSPrinter {

	public ImpactDotPrinter(String deviceName, POSPrinterProperties posProperties, String codePage) {
		super(deviceName, posProperties, codePage);
	}
}
