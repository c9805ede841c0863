package com.fenvilia.printer;

/**
 * ESC/POS commands every model understands. Members of one family (alignments, HRI fonts, HRI
 * positions, barcode types, print directions) are all the same length, because the builders size
 * their buffers with one member of each family. Commands that go through EscapeSequenceBuilder
 * hold only bytes below 0x80.
 */
public interface PrinterCommand {
	// LF: print and feed one line
	byte[] PRINT_LINE_FEED = {0x0A};
	// FF: in page mode, print the page and return to standard mode
	byte[] FORM_FEED = {0x0C};

	// ESC a n: justification
	byte[] LEFT_ALIGNMENT = {0x1B, 0x61, 0x00};
	byte[] CENTER_ALIGNMENT = {0x1B, 0x61, 0x01};
	byte[] RIGHT_ALIGNMENT = {0x1B, 0x61, 0x02};

	// GS ( A pL pH n m: execute test print, m = 2 prints the printer status
	byte[] EXECUTE_TEST_PRINT_PRINTER_STATUS_PRINTING = {0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02};
	// m = 3 prints the rolling pattern
	byte[] EXECUTE_TEST_PRINT_ROLLING_PATTERN_PRINTING = {0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x03};

	// GS a n: automatic status back for drawer, online, error and paper sensor (n = 0x0F), or off
	byte[] AUTOMATIC_STATUS_BACK_ENABLED = {0x1D, 0x61, 0x0F};
	byte[] AUTOMATIC_STATUS_BACK_DISABLED = {0x1D, 0x61, 0x00};

	// GS I n: transmit printer ID; the reply is 0x5F, the text, then NUL
	byte[] TRANSMIT_PRINTER_ID_PRINTER_MODEL = {0x1D, 0x49, 0x43};
	byte[] TRANSMIT_PRINTER_ID_CODE_PAGE = {0x1D, 0x49, 0x45};

	// ESC E n: emphasized mode
	byte[] TURN_EMPHASIZED_MODE_ON = {0x1B, 0x45, 0x01};
	byte[] TURN_EMPHASIZED_MODE_OFF = {0x1B, 0x45, 0x00};
	// ESC - n: underline mode
	byte[] TURN_UNDERLINE_MODE_OFF = {0x1B, 0x2D, 0x00};
	byte[] TURN_UNDERLINE_MODE_ON_2DOT_THICK = {0x1B, 0x2D, 0x02};
	// GS B n: white/black reverse printing
	byte[] TURN_REVERSE_PRINT_MODE_ON = {0x1D, 0x42, 0x01};
	byte[] TURN_REVERSE_PRINT_MODE_OFF = {0x1D, 0x42, 0x00};
	// ESC G n: double-strike mode
	byte[] TURN_DOUBLE_STRIKE_MODE_ON = {0x1B, 0x47, 0x01};
	byte[] TURN_DOUBLE_STRIKE_MODE_OFF = {0x1B, 0x47, 0x00};
	// GS ! n: character size, width in the high nibble and height in the low one (n follows)
	byte[] SELECT_CHARACTER_SIZE = {0x1D, 0x21};
	// ESC M n: character font
	byte[] SELECT_CHARACTER_FONT_A = {0x1B, 0x4D, 0x00};
	byte[] SELECT_CHARACTER_FONT_B = {0x1B, 0x4D, 0x01};
	byte[] SELECT_CHARACTER_FONT_C = {0x1B, 0x4D, 0x02};

	// ESC t n: character code table (pages with no standard number use the printer's own table)
	byte[] SELECT_CHARACTER_CODE_TABLE_USA = {0x1B, 0x74, 0};
	byte[] SELECT_CHARACTER_CODE_TABLE_KATAKANA = {0x1B, 0x74, 1};
	byte[] SELECT_CHARACTER_CODE_TABLE_850_MULTILINGUAL = {0x1B, 0x74, 2};
	byte[] SELECT_CHARACTER_CODE_TABLE_860_PORTUGUESE = {0x1B, 0x74, 3};
	byte[] SELECT_CHARACTER_CODE_TABLE_863_CANADIAN_FRENCH = {0x1B, 0x74, 4};
	byte[] SELECT_CHARACTER_CODE_TABLE_865_NORDIC = {0x1B, 0x74, 5};
	byte[] SELECT_CHARACTER_CODE_TABLE_857_TURKISH = {0x1B, 0x74, 13};
	byte[] SELECT_CHARACTER_CODE_TABLE_737_GREEK = {0x1B, 0x74, 14};
	byte[] SELECT_CHARACTER_CODE_TABLE_928_GREEK = {0x1B, 0x74, 15};
	byte[] SELECT_CHARACTER_CODE_TABLE_1252_LATIN1 = {0x1B, 0x74, 16};
	byte[] SELECT_CHARACTER_CODE_TABLE_866_CYRILLIC2 = {0x1B, 0x74, 17};
	byte[] SELECT_CHARACTER_CODE_TABLE_852_LATIN2 = {0x1B, 0x74, 18};
	byte[] SELECT_CHARACTER_CODE_TABLE_858_EURO = {0x1B, 0x74, 19};
	byte[] SELECT_CHARACTER_CODE_TABLE_THAI42 = {0x1B, 0x74, 20};
	byte[] SELECT_CHARACTER_CODE_TABLE_THAI11 = {0x1B, 0x74, 21};
	byte[] SELECT_CHARACTER_CODE_TABLE_THAI14 = {0x1B, 0x74, 23};
	byte[] SELECT_CHARACTER_CODE_TABLE_THAI16 = {0x1B, 0x74, 24};
	byte[] SELECT_CHARACTER_CODE_TABLE_THAI18 = {0x1B, 0x74, 26};
	byte[] SELECT_CHARACTER_CODE_TABLE_775_BALTIC = {0x1B, 0x74, 33};
	byte[] SELECT_CHARACTER_CODE_TABLE_855_CYRILLIC = {0x1B, 0x74, 34};
	byte[] SELECT_CHARACTER_CODE_TABLE_862_HEBREW_DOS_CODE = {0x1B, 0x74, 36};
	byte[] SELECT_CHARACTER_CODE_TABLE_864_ARABIC = {0x1B, 0x74, 37};
	byte[] SELECT_CHARACTER_CODE_TABLE_FARSI = {0x1B, 0x74, 41};
	byte[] SELECT_CHARACTER_CODE_TABLE_1250_CZECH = {0x1B, 0x74, 45};
	byte[] SELECT_CHARACTER_CODE_TABLE_1251_CYRILLIC = {0x1B, 0x74, 46};
	byte[] SELECT_CHARACTER_CODE_TABLE_1253_GREEK = {0x1B, 0x74, 47};
	byte[] SELECT_CHARACTER_CODE_TABLE_1254_TURKISH = {0x1B, 0x74, 48};
	byte[] SELECT_CHARACTER_CODE_TABLE_1255_HEBREW_NEW_CODE = {0x1B, 0x74, 49};
	byte[] SELECT_CHARACTER_CODE_TABLE_1256_ARABIC = {0x1B, 0x74, 50};
	byte[] SELECT_CHARACTER_CODE_TABLE_1257_BALTIC = {0x1B, 0x74, 51};
	byte[] SELECT_CHARACTER_CODE_TABLE_1258_VIETNAM = {0x1B, 0x74, 52};
	byte[] SELECT_CHARACTER_CODE_TABLE_KHMER_CAMBODIA = {0x1B, 0x74, 99};

	// ESC L: page mode; ESC W: print area (8 bytes follow); ESC T n: print direction
	byte[] SELECT_PAGE_MODE = {0x1B, 0x4C};
	byte[] PAGE_MODE_SET_PRINT_AREA = {0x1B, 0x57};
	byte[] PAGE_MODE_SELECT_PRINT_DIRECTION_LEFT_TO_RIGHT = {0x1B, 0x54, 0x00};
	byte[] PAGE_MODE_SELECT_PRINT_DIRECTION_BOTTOM_TO_TOP = {0x1B, 0x54, 0x01};
	byte[] PAGE_MODE_SELECT_PRINT_DIRECTION_RIGHT_TO_LEFT = {0x1B, 0x54, 0x02};
	byte[] PAGE_MODE_SELECT_PRINT_DIRECTION_TOP_TO_BOTTM = {0x1B, 0x54, 0x03};
	// ESC $ and GS $: absolute horizontal and vertical position (nL nH follow)
	byte[] PAGE_MODE_SET_ABSOLUTE_PRINT_POSITION = {0x1B, 0x24};
	byte[] PAGE_MODE_SET_ABSOLUTE_VERTICAL_PRINT_POSITION = {0x1D, 0x24};
	// CAN: cancel print data in page mode
	byte[] PAGE_MODE_CANCEL_PRINT_DATA = {0x18};

	// GS v 0 m xL xH yL yH d1...dk: print raster bit image, m = 0 (normal size)
	byte[] PRINT_RASTER_BIT_IMAGE = {0x1D, 0x76, 0x30, 0x00};

	// GS h n, GS w n: bar code height and module width (n follows)
	byte[] SET_BAR_CODE_HEIGHT = {0x1D, 0x68};
	byte[] SET_BAR_CODE_WIDTH = {0x1D, 0x77};
	// GS f n: HRI font; GS H n: HRI position
	byte[] SELECT_HRI_CHARACTER_FONT_A = {0x1D, 0x66, 0x00};
	byte[] SELECT_HRI_CHARACTER_FONT_B = {0x1D, 0x66, 0x01};
	byte[] SELECT_HRI_CHARACTERS_PRINT_POSITION_NOT_PRINTED = {0x1D, 0x48, 0x00};
	byte[] SELECT_HRI_CHARACTERS_PRINT_POSITION_ABOVE_BAR_CODE = {0x1D, 0x48, 0x01};
	byte[] SELECT_HRI_CHARACTERS_PRINT_POSITION_BELOW_BAR_CODE = {0x1D, 0x48, 0x02};
	// GS k m n d1...dn: print bar code, second form with a length byte
	byte[] PRINT_BAR_CODE_UPC_A = {0x1D, 0x6B, 0x41};
	byte[] PRINT_BAR_CODE_UPC_E = {0x1D, 0x6B, 0x42};
	byte[] PRINT_BAR_CODE_EAN13 = {0x1D, 0x6B, 0x43};
	byte[] PRINT_BAR_CODE_EAN8 = {0x1D, 0x6B, 0x44};
	byte[] PRINT_BAR_CODE_CODE39 = {0x1D, 0x6B, 0x45};
	byte[] PRINT_BAR_CODE_ITF = {0x1D, 0x6B, 0x46};
	byte[] PRINT_BAR_CODE_CODABAR = {0x1D, 0x6B, 0x47};
	byte[] PRINT_BAR_CODE_CODE93 = {0x1D, 0x6B, 0x48};
	byte[] PRINT_BAR_CODE_CODE128 = {0x1D, 0x6B, 0x49};

	// GS ( k pL pH cn fn ...: 2D symbols, cn 0x30 = PDF417, 0x31 = QR Code. STORE is followed by
	// pL pH (data length + 3), then FUNCTION (cn, fn 0x50, m) and the data.
	byte[] PDF417_SET_MODULE_WIDTH = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x43};
	byte[] PDF417_SET_MODULE_HEIGHT = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x44};
	byte[] PDF417_STORE_DATA_IN_SYMBOL_STORAGE_AREA = {0x1D, 0x28, 0x6B};
	byte[] PDF417_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION = {0x30, 0x50, 0x30};
	byte[] PDF417_PRINT_SYMBOL_DATA = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x30, 0x51, 0x30};
	byte[] QR_CODE_SET_MODULE_SIZE = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43};
	byte[] QR_CODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA = {0x1D, 0x28, 0x6B};
	byte[] QR_CODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION = {0x31, 0x50, 0x30};
	byte[] QR_CODE_PRINT_SYMBOL_DATA = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
}
