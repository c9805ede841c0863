/*
 * Wraps a JposEntryManager so callers can edit the JavaPOS service entries of a configuration:
 * open, create and save the file, and list, add, remove and change entries keyed by logical name.
 * Each lookup walks the manager's current entry list and turns a stored string property such as
 * deviceCategory or deviceBus into one of the int constants declared here. It returns -1 or null
 * when no entry qualifies. Adding an entry hands validation and property building to the
 * PropertiesEditor singleton, fills in any required properties still absent, and only then stores
 * the entry in the manager.
 */
package com.fenvilia.config.editor;

import android.content.Context;

import com.fenvilia.config.simple.editor.JposEntryManager;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import jpos.JavaPOSContext;
import jpos.config.JposEntry;
import jpos.config.simple.SimpleEntry;
import jpos.util.JposEntryUtility;

public class BXLConfigLoader
{
	//--------------------------------------------------------------------------
	public static final int DEVICE_CATEGORY_CASH_DRAWER	 = 0;
	/**
	 * Category codes are what getDeviceCategory returns and what addEntry accepts;
	 * PropertiesEditor maps each code to a deviceCategory string and a service class, and rejects
	 * any other int.
	 */
	public static final int DEVICE_CATEGORY_MSR			 = 1;
	public static final int DEVICE_CATEGORY_POS_PRINTER  = 2;
	public static final int DEVICE_CATEGORY_SMART_CARD_RW= 3;
	
	/**
	 * Each product name is stored as the productName property and picks a description in
	 * PropertiesEditor, but addEntry accepts any non-null string here, not only these constants.
	 */
	public static final String PRODUCT_NAME_SPP_R200II   = "SPP-R200II";
	public static final String PRODUCT_NAME_SPP_R200III  = "SPP-R200III";
	public static final String PRODUCT_NAME_SPP_R210     = "SPP-R210";
	public static final String PRODUCT_NAME_SPP_R300     = "SPP-R300";
	public static final String PRODUCT_NAME_SPP_R310     = "SPP-R310";
	public static final String PRODUCT_NAME_SPP_R400     = "SPP-R400";
	
	public static final String PRODUCT_NAME_SRP_350III		= "SRP-350III";
	public static final String PRODUCT_NAME_SRP_352III		= "SRP-352III";
	public static final String PRODUCT_NAME_SRP_350PLUSIII  = "SRP-350plusIII";
	public static final String PRODUCT_NAME_SRP_352PLUSIII  = "SRP-352plusIII";
	
	public static final String PRODUCT_NAME_SRP_F310II	 = "SRP-F310II";
	public static final String PRODUCT_NAME_SRP_F312II	 = "SRP-F312II";
    public static final String PRODUCT_NAME_SRP_F313     = "SRP-F313";

	public static final String PRODUCT_NAME_STP_103III   = "STP-103III";

	public static final String PRODUCT_NAME_SRP_275III	 = "SRP-275III";
	
	public static final String PRODUCT_NAME_SRP_380       = "SRP-380";
	public static final String PRODUCT_NAME_SRP_382       = "SRP-382";
	
	/**
	 * These three strings equal the deviceCategory values PropertiesEditor writes, which is why
	 * getDeviceCategory compares against them.
	 */
	public static final String PRODUCT_NAME_CASH_DRAWER   = "CashDrawer";
	public static final String PRODUCT_NAME_MSR           = "MSR";
	public static final String PRODUCT_NAME_SMART_CARD_RW = "SmartCardRW";

    /**
     * Bus codes map to and from the deviceBus strings in both classes, for example 3 to "Wi-Fi"
     * and back; getDeviceBus returns -1 rather than any of these when nothing matches.
     */
    public static final int DEVICE_BUS_BLUETOOTH 	= 0;
    public static final int DEVICE_BUS_ETHERNET 	= 1;
	public static final int DEVICE_BUS_USB 		    = 2;
	public static final int DEVICE_BUS_WIFI		    = 3;
	public static final int DEVICE_BUS_WIFI_DIRECT  = 4;
	//--------------------------------------------------------------------------
	private static final String TAG = BXLConfigLoader.class.getSimpleName();
	//--------------------------------------------------------------------------
	private final JposEntryManager jposEntryManager = new JposEntryManager();
	//--------------------------------------------------------------------------
	public BXLConfigLoader(Context context)
    {
        // The context goes to the JavaPOSContext singleton and is not kept in a field of this
        // loader.
        JavaPOSContext.getInstance().setContext(context);
    }
	//--------------------------------------------------------------------------
	/*
	 * 설정 파일을 연다.
	 */
	public void openFile() throws Exception
	{
		// Every lookup and edit below reads the manager's in-memory list, so they see only what
		// this or newFile has loaded.
		jposEntryManager.openFile();
	}
	//--------------------------------------------------------------------------
	/*
	 * 새 파일을 생성한다.
	 */
	public void newFile()
	{
		jposEntryManager.newFile();
	}
	//--------------------------------------------------------------------------
	/*
	 * 파일을 저장한다. 
	 */
	public void saveFile() throws Exception
	{
		// addEntry, removeEntry and modifyEntry change only the manager's in-memory list; this
		// call is how the file is written.
		jposEntryManager.saveFile();
	}
	//--------------------------------------------------------------------------
	/*
	 * logicalName을 갖는 service instance의 device category를 검색하여 반환
	 */
	public int getDeviceCategory(String logicalName)
	{
		// Only entries whose logical name matches exactly are checked; if a matching entry's
		// category string is none of the four known ones, the scan goes on and ends in -1.
		for (Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements(); )
		{
			JposEntry entry = (JposEntry) en.nextElement();
			if (entry.getLogicalName().equals(logicalName))
			{
				// The printer branch compares against the literal "POSPrinter" because no
				// product-name constant holds it; an entry added with category 2 therefore reads
				// back as 2.
				String deviceCategoryName = (String) entry.getPropertyValue("deviceCategory");
				if (deviceCategoryName.equals(PRODUCT_NAME_CASH_DRAWER))
					return DEVICE_CATEGORY_CASH_DRAWER;
				else if (deviceCategoryName.equals(PRODUCT_NAME_MSR))
					return DEVICE_CATEGORY_MSR;
				else if (deviceCategoryName.equals("POSPrinter"))
					return DEVICE_CATEGORY_POS_PRINTER;
				else if (deviceCategoryName.equals(PRODUCT_NAME_SMART_CARD_RW))
					return DEVICE_CATEGORY_SMART_CARD_RW;
			}
		}
		return -1;
	}
	public String getProductName(String logicalName)
	{
		// Stays null when no entry has this logical name; with duplicate names only the first
		// match is read.
		String productName = null;
		for (Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements(); )
		{
			JposEntry entry = (JposEntry) en.nextElement();
			if (entry.getLogicalName().equals(logicalName))
			{
				productName = (String) entry.getPropertyValue("productName");
				break;
			}
		}
		return productName;
	}
	//--------------------------------------------------------------------------
	public int getDeviceBus(String logicalName)
	{
		for(Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements();)
		{
			JposEntry entry = (JposEntry) en.nextElement();
			if(entry.getLogicalName().equals(logicalName))
			{
				String deviceBusName = (String) entry.getPropertyValue("deviceBus");
                // The strings match those written by getDeviceBusString, so "Wi-Fi Direct" yields
                // 4; an unrecognised string lets the scan continue and can end in -1.
                if(deviceBusName.equals("Bluetooth"))
                    return DEVICE_BUS_BLUETOOTH;
                else if(deviceBusName.equals("Ethernet"))
                    return DEVICE_BUS_ETHERNET;
                else if(deviceBusName.equals("USB"))
                    return DEVICE_BUS_USB;
				else if(deviceBusName.equals("Wi-Fi"))
					return DEVICE_BUS_WIFI;
				else if(deviceBusName.equals("Wi-Fi Direct"))
					return DEVICE_BUS_WIFI_DIRECT;
			}
		}
		return -1;
	}
	//--------------------------------------------------------------------------
	public String getAddress(String logicalName)
	{
		// Stays null when no entry has this logical name; the first match ends the scan.
		String address = null;
		for (Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements(); )
		{
			JposEntry entry = (JposEntry) en.nextElement();
			if (entry.getLogicalName().equals(logicalName))
			{
				address = (String) entry.getPropertyValue("address");
				break;
			}
		}
		return address;
	}
	//--------------------------------------------------------------------------
	/*
	 * 현재 등록된 service instance 리스트를 반환한다.
	 */
	public List<JposEntry> getEntries() throws Exception
	{
		// The returned LinkedList is a new container, so adding or removing items in it leaves the
		// manager unchanged, but it holds the same JposEntry objects, so changing their properties
		// changes the loaded configuration.
		Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries();
		List<JposEntry> list = new LinkedList<JposEntry>();
		while(en.hasMoreElements())
			list.add((JposEntry) en.nextElement());
		return list;
	}
	//--------------------------------------------------------------------------
	/*
	 * 새로운 service instance를 추가한다.
	 */
	public void addEntry(String logicalName, int deviceCategory, String productName, int deviceBus, String address)
			throws IllegalArgumentException { addEntry(logicalName, deviceCategory, productName, deviceBus, address, false); }
	//--------------------------------------------------------------------------
	public void addEntry(String logicalName, int deviceCategory, String productName, int deviceBus, String address, boolean secure)
			throws IllegalArgumentException
	{
		// Verification runs first so an empty or duplicate name throws before an entry is built;
		// any IllegalArgumentException from the property steps, for an unknown category, a null
		// product name or an unknown bus, also leaves the manager without the new entry.
		PropertiesEditor propertiesEditor = PropertiesEditor.getInstance();
		propertiesEditor.verifyLogicalName(jposEntryManager, logicalName);
		// The populator comes from getJposRegPopulator and is null when the service loader's
		// populator is not composite.
		JposEntry entry = new SimpleEntry(logicalName, propertiesEditor.getJposRegPopulator());
		propertiesEditor.setStandardProperties(entry, deviceCategory, productName);
		propertiesEditor.setBusProperties(entry, deviceBus, address, secure);
		// Runs after the explicit properties are set so it only adds required ones still missing.
		JposEntryUtility.addMissingRequiredProps(entry);
		jposEntryManager.addJposEntry(entry);
	}
	
	/*
	 * 지정한 service instance를 삭제한다.
	 */
	public boolean removeEntry(String logicalName)
	{
		// Removes only the first entry with a matching name and leaves the loop at once, returning
		// true; false means no entry matched.
		boolean result = false;
		for(Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements();)
		{
			JposEntry entry = (JposEntry) en.nextElement();
			if(entry.getLogicalName().equals(logicalName))
			{
				jposEntryManager.removeJposEntry(entry);
				result = true;
				break;
			}
		}
		return result;
	}
	//--------------------------------------------------------------------------
	/*
	 * 등록된 모든 service instance를 삭제한다.
	 */
	public void removeAllEntries()
	{
		// Each entry the enumeration yields is passed to removeJposEntry; with an empty list
		// nothing happens.
		for(Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements();)
		{
			JposEntry entry = (JposEntry) en.nextElement();
			jposEntryManager.removeJposEntry(entry);
		}
	}
	//--------------------------------------------------------------------------
	/*
	 * 지정된 service instance의 특정 property 설정값을 변경한다.
	 */
	public boolean modifyEntry(String logicalName, int deviceBus, String address)
	{ return modifyEntry(logicalName, deviceBus, address, false, false); }
	//--------------------------------------------------------------------------
	public boolean modifyEntry(String logicalName, int deviceBus, String address, boolean secure)
	{ return modifyEntry(logicalName, deviceBus, address, true, secure); }
	//--------------------------------------------------------------------------
	public boolean modifyEntry(String logicalName, int deviceBus, String address, boolean setSecure, boolean secure)
	{
		// The three-argument overload passes setSecure false so secure is left untouched, and the
		// four-argument one passes true. An unknown bus code leaves deviceBus unchanged, yet the
		// address is still overwritten and true returned: modifyEntry("p", 9, "a") on an existing
		// "p" changes only its address.
		boolean result = false;
		for(Enumeration<?> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements();)
		{
			JposEntry entry = (JposEntry) en.nextElement();
			if(entry.getLogicalName().equals(logicalName))
			{
				result = true;
                switch(deviceBus)
				{
					case DEVICE_BUS_BLUETOOTH:
						entry.modifyPropertyValue("deviceBus", "Bluetooth");
						break;
					case DEVICE_BUS_ETHERNET:
						entry.modifyPropertyValue("deviceBus", "Ethernet");
						break;
					case DEVICE_BUS_USB:
						entry.modifyPropertyValue("deviceBus", "USB");
						break;
					case DEVICE_BUS_WIFI:
						entry.modifyPropertyValue("deviceBus", "Wi-Fi");
						break;
					case DEVICE_BUS_WIFI_DIRECT:
						entry.modifyPropertyValue("deviceBus", "Wi-Fi Direct");
						break;
					default:
						break;
				}
				entry.modifyPropertyValue("address", address);
				// Unlike setBusProperties, which adds secure only for Bluetooth, this writes
				// secure for any bus once setSecure is true.
				if(setSecure)
					entry.modifyPropertyValue("secure", Boolean.toString(secure));
				break;
			}
		}
		return result;
	}
	//--------------------------------------------------------------------------
}
