package com.fenvilia.printer.builder;

import com.fenvilia.printer.PrinterCommand;

import java.nio.ByteBuffer;

import jpos.POSPrinterConst;

/**
 * Decodes an image file in any format the platform reads (PNG, JPEG, GIF, BMP, WebP) into a
 * justification command (ESC a, from PTR_BM_LEFT/CENTER/RIGHT) and a raster bit image width dots
 * wide, darkened or lightened by the options' brightness.
 */
public final class CxImageFactory {

	private CxImageFactory() {
	}

	public static byte[] decode(String fileName, int width, int alignment, jpos.POSPrinter.BitmapOptions options) throws IllegalArgumentException {
		byte[] image = BitmapBuilder.getBitmapData(fileName, width, POSPrinterConst.PTR_BM_LEFT, width, true, options.brightness);
		byte[] justification;
		switch (alignment) {
			case POSPrinterConst.PTR_BM_CENTER:
				justification = PrinterCommand.CENTER_ALIGNMENT;
				break;
			case POSPrinterConst.PTR_BM_RIGHT:
				justification = PrinterCommand.RIGHT_ALIGNMENT;
				break;
			default:
				justification = PrinterCommand.LEFT_ALIGNMENT;
				break;
		}
		return ByteBuffer.allocate(justification.length + image.length).put(justification).put(image).array();
	}
}
