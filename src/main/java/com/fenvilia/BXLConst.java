/*
 * Holds shared constants for a UnifiedPOS service layer covering POSPrinter, CashDrawer, MSR and
 * SmartCardRW devices. It has no methods or state, and every field is an implicitly public static
 * final compile-time constant. The strings cover debug switches, service class names, format
 * templates, product, bus and code page names, and error texts. The ints cover encoded versions,
 * smart card ids and slot bits, code sets, line widths and font cell sizes.
 */
package com.fenvilia;

/**
 * Other classes inline these values when compiled, so a changed value reaches only classes
 * recompiled against this interface. Because DEBUG, DEBUG_READ_DATA and SAVE_BINARY are constant
 * false, javac drops any if block guarded by them.
 */
public interface BXLConst {
	// To console log debug information.
	final static boolean DEBUG = false;

	// To console log data that was read.
	final static boolean DEBUG_READ_DATA = false;

	// Save binary to file
	final static boolean SAVE_BINARY = false;

	// For JavaPOS 1.14
	final static String JPOS_VERSION = "1.14";

	// Service instance factory name
	final static String SERVICE_INSTANCE_FACTORY_CLASS = "com.fenvilia.loader.ServiceInstanceFactory";

	// Service class
	final static String SERVICE_CLASS_POS_PRINTER = "com.fenvilia.services.posprinter.POSPrinterService";
	/**
	 * Class names are kept as plain text, so the compiler does not catch a service class that is
	 * renamed or moved; each must match its class exactly.
	 */
	final static String SERVICE_CLASS_CASH_DRAWER = "com.fenvilia.services.cashdrawer.CashDrawerService";
	final static String SERVICE_CLASS_MSR = "com.fenvilia.services.msr.MSRService";
	final static String SERVICE_CLASS_SMART_CARD_RW = "com.fenvilia.services.smartcardrw.SmartCardRWService";

	// Service description
	final static String DEVICE_SERVICE_DESCRIPTION = "%s Printer UnifiedPOS Compatible Service Driver, (c) 2014 BIXOLON";
	/**
	 * Format templates for String.format: the two descriptions take one %s, and the two
	 * physical-device templates below take two, filled in order; too few arguments throws
	 * MissingFormatArgumentException.
	 */
	final static String DEVICE_CONTROL_DESCRYPTION = "%s UnifiedPOS compatible Control, (C) 2014 BIXOLON";
	final static String PHYSICAL_DEVICE_NAME = "BIXOLON %s Printer, %s";
	final static String PHYSICAL_DEVICE_DESCRYPTION = "BIXOLON %s Printer, %s Version";

	/**
	 * As the names show, versions are encoded as major * 1,000,000 + minor * 1,000 + build:
	 * DEVICE_VERSION114 is 1,000,000 + 14,000 + 0 = 1014000. Integer compares therefore order
	 * minors numerically, so 1.2 (1002000) sorts below 1.10 (1010000), although it is listed later
	 * here.
	 */
	final static int DEVICE_VERSION110 = 1010000;
	final static int DEVICE_VERSION111 = 1011000;
	final static int DEVICE_VERSION112 = 1012000;
	final static int DEVICE_VERSION113 = 1013000;
	final static int DEVICE_VERSION114 = 1014000;
	final static int DEVICE_VERSION12 = 1002000;
	final static int DEVICE_VERSION13 = 1003000;
	final static int DEVICE_VERSION14 = 1004000;
	final static int DEVICE_VERSION15 = 1005000;
	final static int DEVICE_VERSION16 = 1006000;
	final static int DEVICE_VERSION17 = 1007000;
	final static int DEVICE_VERSION18 = 1008000;
	final static int DEVICE_VERSION19 = 1009000;

	/**
	 * Same encoding with a non-zero build: 1014110 is major 1, minor 14, build 110, in line with
	 * JPOS_VERSION "1.14".
	 */
	final static int DEVICE_SERVICE_VERSION = 1014110;

	// Logical name
	final static String POS_PRINTER = "POSPrinter";
	final static String CASH_DRAWER = "CashDrawer";
	final static String MSR = "MSR";
	final static String SMART_CARD_RW = "SmartCardRW";

	// Product name
	final static String SRP_275III = "SRP-275III";
	/**
	 * Some product names mix case, as in "SRP-350plusIII", so an equals match must keep the
	 * lowercase "plus".
	 */
	final static String SRP_350III = "SRP-350III";
	final static String SRP_350PLUSIII = "SRP-350plusIII";
	final static String STP_103III = "STP-103III";
	final static String SRP_352III = "SRP-352III";
	final static String SRP_352PLUSIII = "SRP-352plusIII";
	final static String SRP_F310II = "SRP-F310II";
	final static String SRP_F312II = "SRP-F312II";
	final static String SRP_F313 = "SRP-F313";
	final static String SRP_380 = "SRP-380";
	final static String SRP_382 = "SRP-382";

	final static String SPP_R200II = "SPP-R200II";
	final static String SPP_R200III = "SPP-R200III";
	final static String SPP_R300 = "SPP-R300";
	final static String SPP_R310 = "SPP-R310";
	final static String SPP_R400 = "SPP-R400";
	final static String SPP_R210 = "SPP-R210";

	// Vendor Information
	final static String VENDOR_NAME = "BIXOLON";
	final static String VENDOR_URL = "http://www.bixolon.com";

	// Device bus name
	final static String DEVICE_BUS_USB = "USB";
	/**
	 * DEVICE_BUS_WIFI is a prefix of DEVICE_BUS_WIFI_DIRECT, so a startsWith or contains test on
	 * "Wi-Fi" matches both buses; use equals to tell them apart.
	 */
	final static String DEVICE_BUS_WIFI = "Wi-Fi";
	final static String DEVICE_BUS_WIFI_DIRECT = "Wi-Fi Direct";
	final static String DEVICE_BUS_BLUETOOTH = "Bluetooth";
	final static String DEVICE_BUS_ETHERNET = "Ethernet";

	// Error message
	final static String ERROR_COMMAND_INVALID = "Command is invalid";
	final static String ERROR_TEXT_NULL_OR_LENGTH_ZERO = "Specified text is null or length is zero";
	final static String ERROR_MSR_NOT_AUTO = "MSR setting value is not read mode AUTO trigger";
	/**
	 * Both literals join at compile time, and the trailing space keeps "device," and "and" apart.
	 */
	final static String ERROR_CLAIM_TIMEOUT = "Another application has exclusive access to the device, " +
			"and did not relinquish control before timeout milliseconds expired.";
	final static String ERROR_NOT_HAVE_EXCLUSIVE_ACCESS = "The application does not have exclusive access to the device.";
	final static String ERROR_DEVICE_NOT_ENABLED = "The device is not enabled.";
	final static String ERROR_METHOD_NOT_SUPPORTED = "The specified method is not supported by the UnifiedPOS Service.";
	final static String ERROR_HEALTH_CHECK_LEVEL_NOT_SUPPORTED = "The specified health check level is not supported by the UnifiedPOS Service.";
	final static String ERROR_INVALID_PARAMETER = "Invalid parameter";
	final static String ERROR_FILE_NOT_EXIST_OR_DIRECTORY = "File does not exist or File is a directory.";
	final static String ERROR_INVALID_LOGICCAL_NAME = "Invalid logical name.";
	final static String ERROR_INVALID_DEVICE_CATEGORY = "Invalid device category.";
	final static String ERROR_INVALID_DEVICE_BUS = "Invalid device bus.";
	final static String ERROR_INVALID_PRODUCT_NAME = "Invalid product name.";
	final static String ERROR_CANNOT_BE_CLAIMED = "This device cannot be claimed for exclusive access.";
	// ********************** only support POS Printer **********************
	final static String ERROR_BAR_CODE_SYMBOLOGY = "Symbology is not supported";
	final static String ERROR_BAR_CODE_HEIGHT_WIDTH = "Height or width is zero or too big";
	final static String ERROR_BAR_CODE_DATA = "Not all characters in data are supported by symbology";
	final static String ERROR_BAR_CODE_TEXT_POSITION = "textPosition is invalid";
	/**
	 * This text is identical to ERROR_BITMAP_ALIGNMENT, so the message alone does not show whether
	 * a bar code or a bitmap check failed.
	 */
	final static String ERROR_BAR_CODE_ALIGNMENT = "Alignment is invalid or too big";
	final static String ERROR_BITMAP_WIDTH = "width parameter is invalid or too big";
	final static String ERROR_BITMAP_ALIGNMENT = "Alignment is invalid or too big";
	final static String ERROR_BITMAP_FILE_NAME = "fileName was not found";
	// ********************** only support SmartCard RW **********************
	final static String ERROR_SCR_NOT_VALID_ACTION = "The action is not valid for the type of smart card present in the SCR/W.";
	final static String ERROR_SCR_NOT_VALID_COUNT = "The count value is not valid for the smart card present in the SCR/W.";
	final static String ERROR_SCR_BUFFER_NOT_ENOUGH = "Buffer not large enough";

	// Port number
	final static int DEFAULT_PORT = 9100;
	/**
	 * The delimiter is a String, and a lone colon has no special meaning as a regular expression,
	 * so it can go straight to String.split.
	 */
	final static String PORT_DELIMITER = ":";
	final static int DEFAULT_LINE_SPACING = 30;

	// Const of smart card
	final static int SC_SMART_CARD = 0x30;
	final static int SC_SAM1 = 0x31;
	final static int SC_SAM2 = 0x32;

	// Const of smart card slot
	final static int SMART_CARD_SLOT1 = 0x80000000;
	/**
	 * Each slot is a single bit, so slots combine with | and are tested with &. SMART_CARD_SLOT1
	 * is the sign bit (equal to Integer.MIN_VALUE), so test it with (mask & SMART_CARD_SLOT1) !=
	 * 0, not with > 0.
	 */
	final static int SMART_CARD_SLOT2 = 0x40000000;
	final static int SMART_CARD_SLOT3 = 0x20000000;

	// Const of property name
	final static String ADDRESS_PROP_NAME = "address";
	final static String SECURE_PROP_NAME = "secure";

	// Device health message
	final static String EXTERNAL_CHECK_HEALTH_COMPLETE = "External HCheck: Complete";
	final static String INTERNAL_CHECK_HEALTH_COMPLETE = "Internal HCheck: Complete";

	// Alignment
	final static int ALIGNMENT_LEFT = 0;
	/**
	 * Alignments run 0 to 2 with no gaps, so a value is one of them exactly when it lies in
	 * 0..ALIGNMENT_RIGHT.
	 */
	final static int ALIGNMENT_CENTER = 1;
	final static int ALIGNMENT_RIGHT = 2;

	// Code page name
	final static String CODE_PAGE_KATAKANA = "KATAKANA";
	/**
	 * Each CODE_PAGE_* name pairs with the CS_* constant of the same suffix below; no two names
	 * and no two code sets repeat.
	 */
	final static String CODE_PAGE_KS5601 = "KS5601";
	final static String CODE_PAGE_THAI16 = "THAI16";
	final static String CODE_PAGE_THAI14 = "THAI14";
	final static String CODE_PAGE_THAI11 = "THAI11";
	final static String CODE_PAGE_THAI18 = "THAI18";
	final static String CODE_PAGE_THAI42 = "THAI42";
	final static String CODE_PAGE_FARSI = "FARSI";
	final static String CODE_PAGE_KHMER_CAMBODIA = "KHMER";
	final static String CODE_PAGE_GB2312 = "GB2312";
	final static String CODE_PAGE_BIG5 = "BIG5";
	final static String CODE_PAGE_SHIFT_JIS = "SHIFT-JIS";
	/**
	 * Here the digits in the name equal the code set ("PC437" pairs with 437), but not for every
	 * pair: "BIG5" pairs with 6605 and "KATAKANA" has no digits. Map names to code sets through
	 * the paired constants, not by parsing the name.
	 */
	final static String CODE_PAGE_437_USA_STANDARD_EUROPE = "PC437";
	final static String CODE_PAGE_737_GREEK = "PC737";
	final static String CODE_PAGE_775_BALTIC = "PC775";
	final static String CODE_PAGE_850_MULTILINGUAL = "PC850";
	final static String CODE_PAGE_852_LATIN2 = "PC852";
	final static String CODE_PAGE_855_CYRILLIC = "PC855";
	final static String CODE_PAGE_857_TURKISH = "PC857";
	final static String CODE_PAGE_858_EURO = "PC858";
	final static String CODE_PAGE_860_PORTUGUESE = "PC860";
	final static String CODE_PAGE_862_HEBREW_DOS_CODE = "PC862";
	final static String CODE_PAGE_863_CANADIAN_FRENCH = "PC863";
	final static String CODE_PAGE_864_ARABIC = "PC864";
	final static String CODE_PAGE_865_NORDIC = "PC865";
	final static String CODE_PAGE_866_CYRILLIC2 = "PC866";
	/**
	 * The "WPC" names contain "PC", so contains("PC") matches both families, while
	 * startsWith("PC") matches only the PC ones.
	 */
	final static String CODE_PAGE_1252_LATIN1 = "WPC1252";
	final static String CODE_PAGE_1251_CYRILLIC = "WPC1251";
	final static String CODE_PAGE_1250_CZECH = "WPC1250";
	final static String CODE_PAGE_1253_GREEK = "WPC1253";
	final static String CODE_PAGE_1254_TURKISH = "WPC1254";
	final static String CODE_PAGE_1255_HEBREW_NEW_CODE = "WPC1255";
	final static String CODE_PAGE_1256_ARABIC = "WPC1256";
	final static String CODE_PAGE_1257_BALTIC = "WPC1257";
	final static String CODE_PAGE_1258_VIETNAM = "WPC1258";
	final static String CODE_PAGE_928_GREEK = "PC928";

	// Code set
	final static int CS_KATAKANA = 7565;
	final static int CS_KS5601 = 5601;
	/**
	 * The THAI code sets are 84 followed by the number in the name: THAI16 is 8416 and THAI42 is
	 * 8442.
	 */
	final static int CS_THAI16 = 8416;
	final static int CS_THAI14 = 8414;
	final static int CS_THAI11 = 8411;
	final static int CS_THAI18 = 8418;
	final static int CS_THAI42 = 8442;
	final static int CS_FARSI = 7065;
	final static int CS_KHMER_CAMBODIA = 7572;
	final static int CS_GB2312 = 2312;
	final static int CS_BIG5 = 6605;
	final static int CS_SHIFT_JIS = 8374;
	final static int CS_437_USA_STANDARD_EUROPE = 437;
	final static int CS_737_GREEK = 737;
	final static int CS_775_BALTIC = 775;
	final static int CS_850_MULTILINGUAL = 850;
	final static int CS_852_LATIN2 = 852;
	final static int CS_855_CYRILLIC = 855;
	final static int CS_857_TURKISH = 857;
	final static int CS_858_EURO = 858;
	final static int CS_860_PORTUGUESE = 860;
	final static int CS_862_HEBREW_DOS_CODE = 862;
	final static int CS_863_CANADIAN_FRENCH = 863;
	final static int CS_864_ARABIC = 864;
	final static int CS_865_NORDIC = 865;
	final static int CS_866_CYRILLIC2 = 866;
	final static int CS_1252_LATIN1 = 1252;
	final static int CS_1251_CYRILLIC = 1251;
	final static int CS_1250_CZECH = 1250;
	final static int CS_1253_GREEK = 1253;
	final static int CS_1254_TURKISH = 1254;
	final static int CS_1255_HEBREW_NEW_CODE = 1255;
	final static int CS_1256_ARABIC = 1256;
	final static int CS_1257_BALTIC = 1257;
	final static int CS_1258_VIETNAM = 1258;
	final static int CS_928_GREEK = 928;

	// The width of the line
	final static int LINE_WIDTH_2INCH = 384;
	/**
	 * Read in the same unit as the font cell widths below, integer division gives characters per
	 * line. For example 576 / 12 = 48 Font A or 576 / 9 = 64 Font B characters, while 604 / 12 =
	 * 50.33 truncates to 50.
	 */
	final static int LINE_WIDTH_3INCH_80DPI = 400;
	final static int LINE_WIDTH_3INCH_180DPI = 512;
	final static int LINE_WIDTH_3INCH_203DPI = 576;
	final static int LINE_WIDTH_3INCH_203DPI_604DOT = 604;
	final static int LINE_WIDTH_4INCH = 832;

	// Font A
	final static int FONT_A_WIDTH = 12;
	final static int FONT_A_HEIGHT = 24;
	// Font B
	final static int FONT_B_WIDTH = 9;
	final static int FONT_B_HEIGHT = 17;
	// Font C
	final static int FONT_C_WIDTH = 9;
	/**
	 * Font C has Font B's width of 9 and Font A's height of 24. Picking a font by width alone
	 * cannot tell B from C, and by height alone cannot tell A from C.
	 */
	final static int FONT_C_HEIGHT = 24;
}
