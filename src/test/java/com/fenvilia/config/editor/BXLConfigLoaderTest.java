/*
 * Checks a full BXLConfigLoader round trip under Robolectric. Entries are added, a duplicate name
 * is refused, one entry is modified, one is removed, and saveFile writes jpos.xml into the app's
 * files directory. A fresh loader and the JposServiceLoader registry must then both see what was
 * saved. Clearing all entries and saving again must empty both.
 */
package com.fenvilia.config.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;

import jpos.config.JposEntry;
import jpos.loader.JposServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BXLConfigLoaderTest {

	@Test
	public void entriesAreManagedThroughTheSavedFile() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		BXLConfigLoader loader = new BXLConfigLoader(context);
		loader.newFile();
		loader.addEntry("printer", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, BXLConfigLoader.PRODUCT_NAME_SRP_352III,
				BXLConfigLoader.DEVICE_BUS_ETHERNET, "127.0.0.1:9100");
		// This overload takes a secure flag, set true here and turned to false by modifyEntry
		// below.
		loader.addEntry("drawer", BXLConfigLoader.DEVICE_CATEGORY_CASH_DRAWER, BXLConfigLoader.PRODUCT_NAME_CASH_DRAWER,
				BXLConfigLoader.DEVICE_BUS_BLUETOOTH, "00:11:22:33:44:55", true);
		loader.addEntry("msr", BXLConfigLoader.DEVICE_CATEGORY_MSR, BXLConfigLoader.PRODUCT_NAME_MSR,
				BXLConfigLoader.DEVICE_BUS_USB, "usb0");
		loader.addEntry("scr", BXLConfigLoader.DEVICE_CATEGORY_SMART_CARD_RW, BXLConfigLoader.PRODUCT_NAME_SMART_CARD_RW,
				BXLConfigLoader.DEVICE_BUS_WIFI, "127.0.0.1");
		// Adding a logical name that is already present must throw IllegalArgumentException; fail
		// is reached only if it does not.
		try {
			loader.addEntry("msr", BXLConfigLoader.DEVICE_CATEGORY_MSR, BXLConfigLoader.PRODUCT_NAME_MSR,
					BXLConfigLoader.DEVICE_BUS_WIFI_DIRECT, "x");
			fail("a second entry of one name");
		} catch (IllegalArgumentException expected) {
		}
		// Both calls report through their result whether the name existed, so a second removal of
		// scr finds nothing and gives false.
		assertTrue(loader.modifyEntry("drawer", BXLConfigLoader.DEVICE_BUS_BLUETOOTH, "66:77:88:99:AA:BB", false));
		assertTrue(loader.removeEntry("scr"));
		assertFalse(loader.removeEntry("scr"));
		loader.saveFile();

		assertTrue(new File(context.getFilesDir(), "jpos.xml").isFile());
		// The registry is read straight after saveFile, so saving must also update what the
		// JposServiceLoader manager holds.
		JposEntry loaded = JposServiceLoader.getManager().getEntryRegistry().getJposEntry("printer");
		assertEquals("com.fenvilia.loader.ServiceInstanceFactory", loaded.getPropertyValue("serviceInstanceFactoryClass"));

		BXLConfigLoader reopened = new BXLConfigLoader(context);
		reopened.openFile();
		// Three entries remain (printer, drawer, msr): scr was removed and the second msr was
		// refused.
		assertEquals(3, reopened.getEntries().size());
		assertEquals(BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, reopened.getDeviceCategory("printer"));
		assertEquals("SRP-352III", reopened.getProductName("printer"));
		assertEquals(BXLConfigLoader.DEVICE_BUS_ETHERNET, reopened.getDeviceBus("printer"));
		assertEquals("127.0.0.1:9100", reopened.getAddress("printer"));
		assertEquals(BXLConfigLoader.DEVICE_CATEGORY_CASH_DRAWER, reopened.getDeviceCategory("drawer"));
		assertEquals("66:77:88:99:AA:BB", reopened.getAddress("drawer"));
		assertEquals("false", entry(reopened, "drawer").getPropertyValue("secure"));
		assertEquals(BXLConfigLoader.DEVICE_CATEGORY_MSR, reopened.getDeviceCategory("msr"));
		assertEquals(BXLConfigLoader.DEVICE_BUS_USB, reopened.getDeviceBus("msr"));
		// A name that is not in the file gives -1 for the category and null for the address.
		assertEquals(-1, reopened.getDeviceCategory("scr"));
		assertNull(reopened.getAddress("scr"));

		reopened.removeAllEntries();
		reopened.saveFile();
		BXLConfigLoader emptied = new BXLConfigLoader(context);
		emptied.openFile();
		assertTrue(emptied.getEntries().isEmpty());
		// Once the emptied file is saved, the registry no longer knows printer either.
		assertNull(JposServiceLoader.getManager().getEntryRegistry().getJposEntry("printer"));
	}

	/**
	 * Finds an entry by logical name in the loader's list, or returns null when none matches. It
	 * is used to read the raw secure property, which is stored as the string false.
	 */
	private static JposEntry entry(BXLConfigLoader loader, String logicalName) throws Exception {
		for (JposEntry entry : loader.getEntries()) {
			if (entry.getLogicalName().equals(logicalName)) {
				return entry;
			}
		}
		return null;
	}
}
