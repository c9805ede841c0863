/*
 * Lets a POSPrinter subclass switch its text encoding at run time: getNormalData keeps the
 * inherited encoding while encodingType is 0, and for types 1, 2 or 4 builds bytes with
 * EscapeSequenceBuilder.build in UTF-8, UTF-16BE or UTF-32BE.
 */
package com.fenvilia.printer;

import com.fenvilia.printer.builder.EscapeSequenceBuilder;
import com.fenvilia.services.posprinter.POSPrinterProperties;

public abstract class UnicodePOSPrinter extends POSPrinter {

	private static final String TAG = UnicodePOSPrinter.class.getSimpleName();
	
	// 0: disabled, 1: UTF-8, 2: UTF-16BE, 4: UTF-32BE
	private int encodingType = 0;

	public UnicodePOSPrinter(String model, POSPrinterProperties prop, String path) {
		super(model, prop, path);
	}
	
	@Override
	public byte[] getNormalData(String str) {
		byte[] byteBuf = null;
		switch (encodingType) {
		case 0:
			byteBuf = super.getNormalData(str);
			break;
		case 1:
			byteBuf = EscapeSequenceBuilder.build(str, null, "UTF-8", null);
			break;
		case 2:
			byteBuf = EscapeSequenceBuilder.build(str, null, "UTF-16BE", null);
			break;
		case 4:
			byteBuf = EscapeSequenceBuilder.build(str, null, "UTF-32BE", null);
			break;
		// Any other type, such as 3, leaves byteBuf null, so null is returned.
		default:
			break;
		}
		return byteBuf;
	}
	
	public void setEncodingType(int type) {
		encodingType = type;
	}

	public int getEncodingType() {
		return encodingType;
	}

}
