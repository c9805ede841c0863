/*
 * Checks that a cash drawer, a magnetic stripe reader and a smart card reader work when each is
 * set up at the same address as a receipt printer backed by a PrinterStandIn. openOnPrinter writes
 * a fresh configuration holding both entries, then opens, claims and enables the printer before
 * the device. Each test drives the device and watches the bytes PrinterStandIn receives and the
 * events the control fires. close shuts the controls in reverse order and the PrinterStandIn last.
 */
package com.fenvilia.services;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static printerstandin.PrinterStandIn.bytes;

import com.fenvilia.config.editor.BXLConfigLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jpos.BaseJposControl;
import jpos.CashDrawer;
import jpos.CashDrawerConst;
import jpos.MSR;
import jpos.MSRConst;
import jpos.POSPrinter;
import jpos.SmartCardRW;
import jpos.SmartCardRWConst;
import jpos.events.DataEvent;
import jpos.events.StatusUpdateEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import printerstandin.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class SharedLinkDevicesTest {

	private static final int WAIT = 5000;

	@Rule
	public final Timeout timeout = Timeout.seconds(30);

	private PrinterStandIn device;
	private final List<BaseJposControl> opened = new ArrayList<>();

	/** Writes the printer's entry and the device's, then opens, claims and enables both. */
	private <T extends BaseJposControl> T openOnPrinter(String model, int category, String productName, T control) throws Exception {
		device = new PrinterStandIn(model, "PC437");
		BXLConfigLoader loader = new BXLConfigLoader(RuntimeEnvironment.getApplication());
		loader.newFile();
		loader.addEntry("receipt", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, model, BXLConfigLoader.DEVICE_BUS_WIFI, device.getAddress());
		// Both entries use the one address of the same PrinterStandIn.
		loader.addEntry("device", category, productName, BXLConfigLoader.DEVICE_BUS_WIFI, device.getAddress());
		loader.saveFile();
		POSPrinter printer = new POSPrinter();
		for (BaseJposControl c : new BaseJposControl[] {printer, control}) {
			c.open(c == printer ? "receipt" : "device");
			// Added before claim, so a control whose claim or enable throws is still closed
			// afterwards.
			opened.add(c);
			c.claim(WAIT);
			c.setDeviceEnabled(true);
		}
		return control;
	}

	@After
	public void close() throws Exception {
		// Reversed so the device closes before the printer it was opened on.
		Collections.reverse(opened);
		try {
			for (BaseJposControl control : opened) {
				control.close();
			}
		} finally {
			// In finally, so the PrinterStandIn closes even when a control's close throws.
			device.close();
		}
	}

	@Test
	public void cashDrawerOpensAndReportsItsState() throws Exception {
		CashDrawer drawer = openOnPrinter("SRP-350III", BXLConfigLoader.DEVICE_CATEGORY_CASH_DRAWER,
				BXLConfigLoader.PRODUCT_NAME_CASH_DRAWER, new CashDrawer());
		BlockingQueue<StatusUpdateEvent> status = new LinkedBlockingQueue<>();
		drawer.addStatusUpdateListener(status::add);

		drawer.openDrawer();
		// awaitReceived gives a non-negative position once these bytes have arrived within WAIT.
		assertTrue(device.awaitReceived(new byte[] {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA}, 0, WAIT) >= 0);
		assertEquals(CashDrawerConst.CASH_SUE_DRAWEROPEN, status.poll(WAIT, MILLISECONDS).getStatus());
		assertTrue(drawer.getDrawerOpened());
		// Closing the drawer from the device side must reach the control as a status event and
		// also change getDrawerOpened.
		device.setDrawerOpen(false);
		assertEquals(CashDrawerConst.CASH_SUE_DRAWERCLOSED, status.poll(WAIT, MILLISECONDS).getStatus());
		assertFalse(drawer.getDrawerOpened());
	}

	@Test
	public void cardReaderDeliversTheTracksAskedFor() throws Exception {
		MSR msr = openOnPrinter("SPP-R210", BXLConfigLoader.DEVICE_CATEGORY_MSR, BXLConfigLoader.PRODUCT_NAME_MSR, new MSR());
		BlockingQueue<DataEvent> swipes = new LinkedBlockingQueue<>();
		msr.addDataListener(swipes::add);
		String track1 = "B4111111111111111^DOE/JOHN^2512101";
		String track2 = "4111111111111111=2512101";
		String track3 = "011234567890123456789=1234";

		// TracksToRead is at first MSR_TR_1_2_3: a card lacking tracks 1 and 3 comes with them empty
		msr.setDataEventEnabled(true);
		// The reader strips a status frame only ahead of data: swipe once the claim's is sent
		assertTrue(device.awaitReceived(new byte[] {0x1D, 0x61, 0x0F}, 0, WAIT) >= 0);
		device.swipe(null, track2, null);
		// The status packs each track's length into its own byte, track 1 lowest. Track 2 has 24
		// characters, so the status is 24 << 8 = 6144.
		assertEquals(track2.length() << 8, swipes.poll(WAIT, MILLISECONDS).getStatus());
		assertEquals(0, msr.getTrack1Data().length);
		assertArrayEquals(bytes(track2), msr.getTrack2Data());
		assertEquals(0, msr.getTrack3Data().length);

		// and the next swipe comes whole
		msr.setTracksToRead(MSRConst.MSR_TR_1_2);
		// JavaPOS clears DataEventEnabled as a data event is delivered, so it is set again before
		// each swipe.
		msr.setDataEventEnabled(true);
		device.swipe(track1, track2, null);
		// Shift binds tighter than |. With the 34-character track 1 and the 24-character track 2
		// this is 34 | (24 << 8) = 6178.
		assertEquals(track1.length() | track2.length() << 8, swipes.poll(WAIT, MILLISECONDS).getStatus());
		assertArrayEquals(bytes(track1), msr.getTrack1Data());
		assertArrayEquals(bytes(track2), msr.getTrack2Data());
		assertEquals(0, msr.getTrack3Data().length);

		msr.setDataEncryptionAlgorithm(MSRConst.MSR_DE_3DEA_DUKPT);
		msr.setTracksToRead(MSRConst.MSR_TR_2_3);
		msr.setDataEventEnabled(true);
		device.swipeEncrypted(null, track2, track3);
		swipes.poll(WAIT, MILLISECONDS).getStatus();
		assertEquals(0, msr.getTrack1Data().length);
		assertArrayEquals(bytes(track2), msr.getTrack2Data());
		assertArrayEquals(bytes(track3), msr.getTrack3Data());
		// The encrypted track 2 must equal PrinterStandIn's own encryption of the plain bytes,
		// while the plain tracks are still delivered.
		assertArrayEquals(PrinterStandIn.encrypt(bytes(track2)), msr.getTrack2EncryptedData());
	}

	@Test
	public void smartCardReaderExchangesAnApdu() throws Exception {
		SmartCardRW scr = openOnPrinter("SPP-R210", BXLConfigLoader.DEVICE_CATEGORY_SMART_CARD_RW,
				BXLConfigLoader.PRODUCT_NAME_SMART_CARD_RW, new SmartCardRW());
		scr.beginInsertion(WAIT);
		scr.endInsertion();

		String getChallenge = latin1(0x00, 0x84, 0x00, 0x00, 0x04);
		// Under the JavaPOS rules SC_STORE_DATA stores the command. The readData with
		// SC_EXECUTE_AND_READ_DATA then sends it and fills count and data from the reply.
		scr.writeData(SmartCardRWConst.SC_STORE_DATA, getChallenge.length(), getChallenge);
		int[] count = new int[1];
		String[] data = new String[1];
		scr.readData(SmartCardRWConst.SC_EXECUTE_AND_READ_DATA, count, data);
		// The 5 ahead of the command bytes is the command's length.
		assertTrue(device.awaitReceived(new byte[] {0x1F, 0x53, 0x41, 5, 0x00, (byte) 0x84, 0x00, 0x00, 0x04}, 0, WAIT) >= 0);
		assertEquals(latin1(0x11, 0x22, 0x33, 0x44, 0x90, 0x00), data[0]);
		assertEquals(6, count[0]);
	}

	/**
	 * Maps each value to the char with the same code, so values 0 to 255 stand for bytes without
	 * going through any character encoding.
	 */
	private static String latin1(int... bytes) {
		StringBuilder text = new StringBuilder();
		for (int b : bytes) {
			text.append((char) b);
		}
		return text.toString();
	}
}
