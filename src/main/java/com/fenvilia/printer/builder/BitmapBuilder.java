package com.fenvilia.printer.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.fenvilia.printer.PrinterCommand;

import java.nio.ByteBuffer;

import jpos.POSPrinterConst;

/**
 * Turns an image into a raster bit image command (GS v 0): scaled to width dots, one bit per dot,
 * a dot printed where the pixel is darker than the brightness (0..100) allows.
 */
public final class BitmapBuilder {

	private BitmapBuilder() {
	}

	public static byte[] getBitmapData(String fileName, int width, int alignment, int recLineWidth, boolean notPageMode, int brightness) throws IllegalArgumentException {
		Bitmap bitmap = fileName == null ? null : BitmapFactory.decodeFile(fileName);
		if (bitmap == null) {
			throw new IllegalArgumentException("fileName was not found");
		}
		return getBitmapData(bitmap, width, alignment, recLineWidth, notPageMode, brightness);
	}

	/**
	 * width is in dots (or PTR_BM_ASIS), alignment PTR_BM_LEFT/CENTER/RIGHT or a dot offset. In
	 * standard mode the offset becomes white dots in front of each row; in page mode the position
	 * command that Printer puts in front places the image, so no margin is added.
	 */
	public static byte[] getBitmapData(Bitmap bitmap, int width, int alignment, int recLineWidth, boolean notPageMode, int brightness) throws IllegalArgumentException {
		if (width == POSPrinterConst.PTR_BM_ASIS) {
			width = bitmap.getWidth();
		}
		if (width <= 0 || width > recLineWidth) {
			throw new IllegalArgumentException("width parameter is invalid or too big");
		}
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		Bitmap image = (width == bitmap.getWidth()) ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);

		int left;
		switch (alignment) {
			case POSPrinterConst.PTR_BM_LEFT:
				left = 0;
				break;
			case POSPrinterConst.PTR_BM_CENTER:
				left = (recLineWidth - width) / 2;
				break;
			case POSPrinterConst.PTR_BM_RIGHT:
				left = recLineWidth - width;
				break;
			default:
				left = alignment;
				break;
		}
		if (left < 0 || left + width > recLineWidth) {
			throw new IllegalArgumentException("Alignment is invalid or too big");
		}
		if (!notPageMode) {
			left = 0;
		}

		int bytesPerRow = (left + width + 7) / 8;
		int threshold = (100 - Math.max(0, Math.min(100, brightness))) * 255 / 100;
		ByteBuffer buffer = ByteBuffer.allocate(PrinterCommand.PRINT_RASTER_BIT_IMAGE.length + 4 + bytesPerRow * height);
		buffer.put(PrinterCommand.PRINT_RASTER_BIT_IMAGE);
		buffer.put((byte) (bytesPerRow % 256));
		buffer.put((byte) (bytesPerRow / 256));
		buffer.put((byte) (height % 256));
		buffer.put((byte) (height / 256));
		int start = buffer.position();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = image.getPixel(x, y);
				int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
				if (Color.alpha(pixel) >= 128 && luminance < threshold) {
					int index = start + y * bytesPerRow + (left + x) / 8;
					buffer.put(index, (byte) (buffer.get(index) | (0x80 >> ((left + x) % 8))));
				}
			}
		}
		return buffer.array();
	}
}
