/*
 * Runs a POSPrinter control against a PrinterStandIn reached through a configured Ethernet entry.
 * It checks the exact bytes the device receives and the events the control fires. openClaimEnable
 * writes the configuration, then opens, claims and enables the printer before each test, and close
 * shuts the control and then the device. The tests cover asynchronous text output, bar codes, a
 * bitmap with a paper cut, page mode, status changes, health checks, direct I/O, and a release
 * followed by a new claim.
 */
package com.fenvilia.services.posprinter;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static printerstandin.PrinterStandIn.b;
import static printerstandin.PrinterStandIn.bytes;

import com.fenvilia.config.editor.BXLConfigLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinter;
import jpos.POSPrinterConst;
import jpos.events.DirectIOEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import printerstandin.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class POSPrinterServiceTest {

	private static final int WAIT = 5000;
	private static final String ESC = "\u001b|";

	// Covers the claim in openClaimEnable and the release in close too
	@Rule
	public final Timeout timeout = Timeout.seconds(30);

	private PrinterStandIn device;
	private POSPrinter printer;

	@Before
	public void openClaimEnable() throws Exception {
		device = new PrinterStandIn("SRP-350III", "PC437");
		BXLConfigLoader loader = new BXLConfigLoader(RuntimeEnvironment.getApplication());
		loader.newFile();
		loader.addEntry("receipt", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, BXLConfigLoader.PRODUCT_NAME_SRP_350III,
				BXLConfigLoader.DEVICE_BUS_ETHERNET, device.getAddress());
		loader.saveFile();
		printer = new POSPrinter();
		printer.open("receipt");
		printer.claim(WAIT);
		printer.setDeviceEnabled(true);
	}

	@After
	public void close() throws Exception {
		try {
			printer.close();
		} finally {
			// In finally, so the device closes even if closing the control throws.
			device.close();
		}
	}

	private void assertReceived(byte[] expected) throws InterruptedException {
		// A non-negative position means the bytes arrived within WAIT. The search starts at
		// position 0.
		assertTrue(device.awaitReceived(expected, 0, WAIT) >= 0);
	}

	@Test
	public void printsTextWithEscapeSequences() throws Exception {
		BlockingQueue<OutputCompleteEvent> completed = new LinkedBlockingQueue<>();
		printer.addOutputCompleteListener(completed::add);
		// In asynchronous mode, getOutputID read right after each printNormal gives that request's
		// ID.
		printer.setAsyncMode(true);
		printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, ESC + "cA" + ESC + "bCTotal" + ESC + "!bC\n");
		int first = printer.getOutputID();
		printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, ESC + "4C9.99" + ESC + "1C" + ESC + "fP");
		int second = printer.getOutputID();

		// The completion events must come in the order the two requests were made.
		assertEquals(first, completed.poll(WAIT, MILLISECONDS).getOutputID());
		assertEquals(second, completed.poll(WAIT, MILLISECONDS).getOutputID());
		// A single expected run covers both jobs. Each job starts with the same three-byte prefix,
		// and the second must follow the first with nothing in between.
		assertReceived(bytes(b(0x1B, 0x74, 0x00, 0x1B, 0x61, 0x01, 0x1B, 0x45, 0x01), "Total", b(0x1B, 0x45, 0x00), "\n",
				b(0x1B, 0x74, 0x00, 0x1D, 0x21, 0x11), "9.99", b(0x1D, 0x21, 0x00, 0x0A, 0x1D, 0x56, 0x01)));
	}

	@Test
	public void printsBarCodes() throws Exception {
		printer.printBarCode(POSPrinterConst.PTR_S_RECEIPT, "4006381333931", POSPrinterConst.PTR_BCS_EAN13, 60, 2,
				POSPrinterConst.PTR_BC_CENTER, POSPrinterConst.PTR_BC_TEXT_BELOW);
		printer.printBarCode(POSPrinterConst.PTR_S_RECEIPT, "HELLO", POSPrinterConst.PTR_BCS_QRCODE, 0, 5,
				POSPrinterConst.PTR_BC_LEFT, POSPrinterConst.PTR_BC_TEXT_NONE);
		// A refused symbology must reach the caller as a JposException with JPOS_E_ILLEGAL.
		try {
			printer.printBarCode(POSPrinterConst.PTR_S_RECEIPT, "12", POSPrinterConst.PTR_BCS_TF, 60, 2,
					POSPrinterConst.PTR_BC_LEFT, POSPrinterConst.PTR_BC_TEXT_NONE);
			fail("a symbology the printer lacks");
		} catch (JposException e) {
			assertEquals(JposConst.JPOS_E_ILLEGAL, e.getErrorCode());
		}

		// Height 60, width 2 and the data length 13 appear as single bytes. In the QR part the
		// width 5 appears as one byte, and 8, 0 is the five data bytes plus three.
		assertReceived(bytes(b(0x1D, 0x68, 60, 0x1D, 0x77, 2, 0x1D, 0x66, 0x00, 0x1B, 0x61, 0x01, 0x1D, 0x48, 0x02, 0x1D, 0x6B, 0x43, 13),
				"4006381333931",
				b(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 5, 0x1B, 0x61, 0x00, 0x1D, 0x28, 0x6B, 8, 0, 0x31, 0x50, 0x30),
				"HELLO", b(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30)));
	}

	@Test
	public void printsABitmapAndCutsThePaper() throws Exception {
		// 8 x 2 dots: the left half of the first row and the right half of the second are black
		BufferedImage image = new BufferedImage(8, 2, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 8; x++) {
			image.setRGB(x, 0, x < 4 ? 0x000000 : 0xFFFFFF);
			image.setRGB(x, 1, x < 4 ? 0xFFFFFF : 0x000000);
		}
		// Encoded as BMP in memory, since printMemoryBitmap is given the file's bytes with
		// PTR_BMT_BMP.
		ByteArrayOutputStream bmp = new ByteArrayOutputStream();
		ImageIO.write(image, "bmp", bmp);

		printer.printMemoryBitmap(POSPrinterConst.PTR_S_RECEIPT, bmp.toByteArray(), POSPrinterConst.PTR_BMT_BMP,
				POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT);
		printer.cutPaper(100);
		// Each dot is one bit, with black set. The first row's four black dots on the left give
		// 0xF0 and the second row's on the right give 0x0F, after 1, 0 and 2, 0 for one byte of
		// width and two rows. cutPaper(100) ends with 0x00, where the fP sequence ends with 0x01.
		assertReceived(bytes(b(0x1D, 0x76, 0x30, 0x00, 1, 0, 2, 0, 0xF0, 0x0F, 0x1D, 0x56, 0x00)));
	}

	@Test
	public void placesAPageThroughTheControl() throws Exception {
		printer.setPageModePrintArea("0,0,400,200");
		printer.setPageModePrintDirection(POSPrinterConst.PTR_PD_LEFT_TO_RIGHT);
		printer.pageModePrint(POSPrinterConst.PTR_PM_PAGE_MODE);
		printer.setPageModeHorizontalPosition(10);
		printer.setPageModeVerticalPosition(300);
		printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "Page");
		printer.pageModePrint(POSPrinterConst.PTR_PM_NORMAL);

		// The area's sizes reach the device low byte first: 400 = 0x0190 becomes 0x90, 0x01, and
		// 200 becomes 0xC8, 0x00.
		int area = device.awaitReceived(bytes(b(0x1B, 0x4C, 0x1B, 0x57, 0, 0, 0, 0, 0x90, 0x01, 0xC8, 0x00, 0x1B, 0x54, 0x00)), 0, WAIT);
		assertTrue(area >= 0);
		// Searching from the area's position checks the order. 10 becomes 10, 0, and 300 = 0x012C
		// becomes 0x2C, 0x01; 300 lies beyond the 200-dot height yet is expected unchanged.
		int position = device.awaitReceived(bytes(b(0x1B, 0x24, 10, 0, 0x1D, 0x24, 0x2C, 0x01)), area, WAIT);
		assertTrue(position > area);
		assertTrue(device.awaitReceived(bytes("Page"), position, WAIT) > position);
	}

	@Test
	public void reportsStatusAndPassesDirectIO() throws Exception {
		BlockingQueue<StatusUpdateEvent> status = new LinkedBlockingQueue<>();
		printer.addStatusUpdateListener(status::add);
		BlockingQueue<DirectIOEvent> replies = new LinkedBlockingQueue<>();
		printer.addDirectIOListener(replies::add);

		device.setCoverOpen(true);
		// Each change made on the device must produce one status event and also change the
		// matching property.
		assertEquals(POSPrinterConst.PTR_SUE_COVER_OPEN, status.poll(WAIT, MILLISECONDS).getStatus());
		assertTrue(printer.getCoverOpen());
		device.setPaperEmpty(true);
		assertEquals(POSPrinterConst.PTR_SUE_REC_EMPTY, status.poll(WAIT, MILLISECONDS).getStatus());
		assertTrue(printer.getRecEmpty());
		printer.checkHealth(JposConst.JPOS_CH_INTERNAL);
		// The internal check reports both conditions, still set at this point, one line each.
		assertEquals("Internal HCheck: Complete\nThe printer\u2019s cover is open.\nThe receipt is out of paper.\n",
				printer.getCheckHealthText());
		device.setCoverOpen(false);
		assertEquals(POSPrinterConst.PTR_SUE_COVER_OK, status.poll(WAIT, MILLISECONDS).getStatus());
		assertFalse(printer.getCoverOpen());

		printer.checkHealth(JposConst.JPOS_CH_EXTERNAL);
		assertReceived(bytes(b(0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02)));
		// Command 0 passes the bytes through unchanged. Command 1 also sends them and hands the
		// reply to DirectIO listeners as a byte array, here the text followed by a zero byte.
		printer.directIO(0, null, new byte[] {0x1B, 0x40});
		assertReceived(bytes(b(0x1B, 0x40)));
		printer.directIO(1, null, new byte[] {0x1D, 0x49, 0x41});
		assertArrayEquals(bytes("_V1.00", b(0)), (byte[]) replies.poll(WAIT, MILLISECONDS).getObject());
	}

	@Test
	public void releaseEndsTheLinkAndAClaimMakesItAgain() throws Exception {
		printer.release();
		assertTrue(device.awaitLink(1, false, WAIT));
		long end = System.currentTimeMillis() + WAIT;
		// Library threads may end a little after release, so they are polled every 20 ms for up to
		// WAIT before the count must be zero.
		while (libraryThreads() > 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(0, libraryThreads());

		printer.claim(WAIT);
		printer.setDeviceEnabled(true);
		assertTrue(device.awaitLink(2, true, WAIT));
		// The new link sends 0x1D, 0x61, 0x0F again. Searching from its position shows the printed
		// text comes after it.
		int handshake = device.awaitReceived(bytes(b(0x1D, 0x61, 0x0F)), 0, WAIT);
		printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "again");
		assertTrue(device.awaitReceived(bytes("again"), handshake, WAIT) > handshake);
	}

	/** Threads running the library's workers or its link reader */
	private static int libraryThreads() {
		int count = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.fenvilia.services.runnable.")
						|| frame.getClassName().startsWith("com.fenvilia.connectivity.")) {
					count++;
					// break counts a thread once, however many of its frames match.
					break;
				}
			}
		}
		return count;
	}
}
