/*
 * Builds the properties of a new JavaPOS entry for BXLConfigLoader through a package-private
 * singleton that holds no other state. addEntry calls it in a fixed order: verifyLogicalName,
 * getJposRegPopulator for the entry's constructor, setStandardProperties, then setBusProperties.
 * The int category and bus codes from BXLConfigLoader become the strings stored in the entry. An
 * unknown category or bus code, or a null product name, raises IllegalArgumentException. Product
 * names are otherwise free-form and only choose a description.
 */
package com.fenvilia.config.editor;

import com.fenvilia.config.simple.editor.JposEntryManager;

import java.util.Enumeration;
import java.util.Iterator;

import jpos.config.CompositeRegPopulator;
import jpos.config.JposEntry;
import jpos.config.JposRegPopulator;
import jpos.config.simple.xml.XercesRegPopulator;
import jpos.loader.JposServiceLoader;

public final class PropertiesEditor
{
	//--------------------------------------------------------------------------
	private static final PropertiesEditor instance = new PropertiesEditor();
	//--------------------------------------------------------------------------
	static PropertiesEditor getInstance()
	{
		return instance;
	}
	//--------------------------------------------------------------------------
	private PropertiesEditor()
	{

	}
	//--------------------------------------------------------------------------
	/*
	 * composite populator가 아니면 null을 반환한다.
	 */
	JposRegPopulator getJposRegPopulator()
	{
		// The service loader's populator is used only when composite; a non-composite one makes
		// this method return null.
		JposRegPopulator regPopulator = JposServiceLoader.getManager().getRegPopulator();
		JposRegPopulator populator = null;
		if (regPopulator.isComposite())
		{
			Iterator<?> i = ((CompositeRegPopulator) regPopulator).getPopulators();
			// The first child is taken before the loop so a single-child composite still yields
			// it; the loop then advances until a XercesRegPopulator is found or the children run
			// out, so with none of that type the last child is returned.
			populator = (JposRegPopulator) i.next();
			// XML populator를 찾을 때까지 진행
			while (i.hasNext() && !(populator instanceof XercesRegPopulator))
				populator = (JposRegPopulator) i.next();
		}
		return populator;
	}
	//--------------------------------------------------------------------------
	/*
	 * 이미 등록된 service instance인 경우 IllegalArgumentException 발생
	 */
	void verifyLogicalName(JposEntryManager jposEntryManager, String logicalName) throws IllegalArgumentException
	{
		// Null or empty names fail before the scan; a name equal, case-sensitively, to an existing
		// entry's fails with the same message, so callers cannot tell the two cases apart from it.
		if (logicalName == null || logicalName.length() == 0)
			throw new IllegalArgumentException("Invalid logical name.");

		for (Enumeration<JposEntry> en = jposEntryManager.getJposEntryList().getEntries(); en.hasMoreElements();)
		{
			JposEntry entry = en.nextElement();
			if (entry.getLogicalName().equals(logicalName))
				throw new IllegalArgumentException("Invalid logical name.");
		}
	}
	/**
	 * 장치 속성 분류
	 * -----------------------------------------------------------------------------------
	 * [생성 속성]
	 *   - serviceClass						: 생성 클래스명
	 *   - serviceInstanceFactoryClass  	: "com.fenvilia.loader.ServiceInstanceFactory"
	 * [범용 속성]
	 *   - deviceCategory					: 장치 category명
	 *   - jposVersion						: JPOS Version
	 *   - vendorName						: Vendor Name
	 *   - vendorURL						: Vendor URL
	 *   - productName						: 장치명
	 *   - productURL						: 장치 제품의 URL
	 *   - productDescription				: 장치 제품의 설명
	 * [Bus 속성]
	 * (1) Bluetooth
	 *   - deviceBus     : "Bluetooth"
	 *   - address       : Bluetooth address
     *   - secure        : true, false
	 * (2) USB
	 *   - deviceBus     : "USB"
	 *   - address       : USB address
	 */
	void setStandardProperties(JposEntry entry, int deviceCategory, String productName) throws IllegalArgumentException
	{
		// The order matters for failure: an invalid category throws in setCreationProperties
		// before any property is added, while a null product name throws only after the creation
		// and generic properties are already on the entry, which addEntry then never stores.
		setCreationProperties(entry, deviceCategory);       // Creation	 속성 등록
		setJavaPOSProperties(entry, deviceCategory);	    // Generic	 속성 등록
		setVendorProperties(entry);						    // Generic	 속성 등록
		setProductProperties(entry, productName);           // Generic	 속성 등록
	}
	//--------------------------------------------------------------------------
	void setBusProperties(JposEntry entry, int deviceBus, String address, boolean secure) throws IllegalArgumentException
	{
        // The bus name is resolved before anything is added, so an unknown code throws with the
        // entry's bus properties untouched.
        final String name = getDeviceBusString(deviceBus);
		if(name == null)
			throw new IllegalArgumentException("Invalid device bus.");
        entry.addProperty("deviceBus", name);
		// Only a Bluetooth bus gets a secure property; for the other buses the secure argument is
		// ignored.
		if(name.equals("Bluetooth"))
        	entry.addProperty("secure", Boolean.toString(secure));
		// The address is stored as given, with no format check for any bus.
		entry.addProperty("address", address);
	}
	//--------------------------------------------------------------------------
	/*
	 * Creation 속성을 지정한다.
	 * device category의 경우, 관련된 상수는 BXLConfigLoader 클래스를 참조할것.
	 */
	private void setCreationProperties(JposEntry entry, int deviceCategory) throws IllegalArgumentException
	{
		// The default case throws before any property is written; serviceInstanceFactoryClass is
		// then set to the same value for all four categories.
		switch (deviceCategory)
		{
			case BXLConfigLoader.DEVICE_CATEGORY_CASH_DRAWER:	entry.addProperty("serviceClass", "com.fenvilia.services.cashdrawer.CashDrawerService");		break;
			case BXLConfigLoader.DEVICE_CATEGORY_MSR:			entry.addProperty("serviceClass", "com.fenvilia.services.msr.MSRService");					break;
			case BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER:	entry.addProperty("serviceClass", "com.fenvilia.services.posprinter.POSPrinterService");		break;
			case BXLConfigLoader.DEVICE_CATEGORY_SMART_CARD_RW:	entry.addProperty("serviceClass", "com.fenvilia.services.smartcardrw.SmartCardRWService");	break;
			default:
				throw new IllegalArgumentException("Invalid device category.");
		}
		entry.addProperty("serviceInstanceFactoryClass", "com.fenvilia.loader.ServiceInstanceFactory");
	}
	//--------------------------------------------------------------------------
	private void setJavaPOSProperties(JposEntry entry, int deviceCategory) throws IllegalArgumentException
	{
		// These are the same four strings getDeviceCategory reads back; jposVersion is set to one
		// fixed value for every category.
		switch (deviceCategory)
		{
			case BXLConfigLoader.DEVICE_CATEGORY_CASH_DRAWER:	entry.addProperty("deviceCategory", "CashDrawer");		break;
			case BXLConfigLoader.DEVICE_CATEGORY_MSR:			entry.addProperty("deviceCategory", "MSR");				break;
			case BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER:	entry.addProperty("deviceCategory", "POSPrinter");		break;
			case BXLConfigLoader.DEVICE_CATEGORY_SMART_CARD_RW:	entry.addProperty("deviceCategory", "SmartCardRW");		break;
			default:
				throw new IllegalArgumentException("Invalid device category.");
		}
		entry.addProperty("jposVersion", "1.14");
	}
	//--------------------------------------------------------------------------
	/*
	 * Vendor 정보를 지정한다.
	 */
	private void setVendorProperties(JposEntry entry)
	{
		// Fixed values, identical for every entry and independent of the arguments.
		entry.addProperty("vendorName", "EXAMPLEVENDOR");
		entry.addProperty("vendorURL", "http://vendor.example");
	}
	//--------------------------------------------------------------------------
	/*
	 * 제품 정보를 지정한다.
	 */
	private void setProductProperties(JposEntry entry, String productName) throws IllegalArgumentException
	{
		// Only null is rejected; any other string, including an empty one, is stored, with the
		// same fixed product URL for all products.
		if (productName != null)
		{
			entry.addProperty("productName", productName);
			entry.addProperty("productURL", "http://vendor.example");
			entry.addProperty("productDescription", getProductDescription(productName));
		}
		else
		{
			throw new IllegalArgumentException("Invalid product name.");
		}
	}
	//--------------------------------------------------------------------------
	private String getProductDescription(String productName)
	{
		// Several names share one description, and any name without a branch, the empty string
		// included, falls through to the generic text, so the result is never null.
		String description = null;
		if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SPP_R210))
			description = "Slim yet Rugged 2 inch Thermal Mobile Portable Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SPP_R200II) || productName.equals(BXLConfigLoader.PRODUCT_NAME_SPP_R200III))
			description = "Compact yet Rugged 2 inch Thermal Mobile Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SPP_R300) || productName.equals(BXLConfigLoader.PRODUCT_NAME_SPP_R310))
			description = "Handy yet Rugged 3 inch Thermal Mobile Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SPP_R400))
			description = "Robust and Powerful 4 inch Thermal Mobile Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_350III))
			description = "More Flexibility 3 inch Thermal POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_352III))
			description = "More Flexibility 3 inch Thermal POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_350PLUSIII))
			description = "Seamless Mobility 3 inch Thermal POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_352PLUSIII))
			description = "Seamless Mobility 3 inch Thermal POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_F310II))
			description = "First Real Waterproof 3 inch Thermal POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_F312II))
			description = "First Real Waterproof 3 inch Thermal POS Printer";
        else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_F313))
            description = "First Real Waterproof 3 inch Thermal POS Printer";
        else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_STP_103III))
			description = "2 inch Thermal POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SRP_275III))
			description = "Drop-in 3 inch Impact Dot POS Printer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_CASH_DRAWER))
			description = "Cost-effective and Durable Cash Drawer";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_MSR))
			description = "Optional integrated card reader (MSR)";
		else if (productName.equals(BXLConfigLoader.PRODUCT_NAME_SMART_CARD_RW))
			description = "Optional integrated card reader (SCR)";
		else
			description = "POS Printers Products";
		return description;
	}
	/*
	 * deviceBus 값에 해당하는 이름을 반환한다. 알 수 없는 값이면 null.
	 */
	private String getDeviceBusString(int deviceBus)
    {
		// Returns null for any code outside 0 to 4; setBusProperties turns that null into an
		// IllegalArgumentException, and getDeviceBus maps these strings back to the same codes.
		String name = null;
        switch(deviceBus)
		{
			case BXLConfigLoader.DEVICE_BUS_BLUETOOTH:
				name = "Bluetooth";
				break;
			case BXLConfigLoader.DEVICE_BUS_ETHERNET:
                name = "Ethernet";
				break;
            case BXLConfigLoader.DEVICE_BUS_USB:
				name = "USB";
				break;
			case BXLConfigLoader.DEVICE_BUS_WIFI:
				name = "Wi-Fi";
				break;
			case BXLConfigLoader.DEVICE_BUS_WIFI_DIRECT:
				name = "Wi-Fi Direct";
				break;
			default:
				break;
		}
        return name;
    }
    //--------------------------------------------------------------------------
}
