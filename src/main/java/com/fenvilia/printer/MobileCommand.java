package com.fenvilia.printer;

/**
 * Commands and reply frames of the mobile printers: battery, memory switches, 2D symbols beyond
 * PDF417 and QR, the card reader (MSR) and the smart-card reader (SCR). Names differ from those
 * of PrinterCommand and POSCommand so models that see all of them use them unqualified.
 */
public interface MobileCommand {
	// GS I n (printer's own n): battery level; the reply is BATTERY_STATUS_RESPONSE_HEADER, the
	// level byte, then NUL
	byte[] BATTERY_STATUS = {0x1D, 0x49, 0x62};
	byte[] BATTERY_STATUS_RESPONSE_HEADER = {0x5F, 0x42};

	// GS ( E pL pH fn ...: user setting mode. Start ("IN"), change memory switch (the switch
	// number and eight '0'/'1'/'2' digits follow), end ("OUT"), and the printer's reply to start.
	byte[] MEMORY_SWITCH_START_SETTING = {0x1D, 0x28, 0x45, 0x03, 0x00, 0x01, 0x49, 0x4E};
	byte[] MEMORY_SWITCH_CHANGE = {0x1D, 0x28, 0x45, 0x0A, 0x00, 0x03};
	byte[] MEMORY_SWITCH_TERMINATE_SETTING = {0x1D, 0x28, 0x45, 0x04, 0x00, 0x02, 0x4F, 0x55, 0x54};
	byte[] MEMORY_SWITCH_START_SETTING_RESPONSE = {0x37, 0x20, 0x00};

	// GS ( k: cn 0x32 = MaxiCode, 0x36 = Data Matrix, used like PDF417 and QR in PrinterCommand
	byte[] MAXICODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA = {0x1D, 0x28, 0x6B};
	byte[] MAXICODE_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION = {0x32, 0x50, 0x30};
	byte[] MAXICODE_PRINT_SYMBOL_DATA = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x32, 0x51, 0x30};
	byte[] DATAMATRIX_SET_CODE_SIZE = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x36, 0x43};
	byte[] DATAMATRIX_STORE_DATA_IN_SYMBOL_STORAGE_AREA = {0x1D, 0x28, 0x6B};
	byte[] DATAMATRIX_STORE_DATA_IN_SYMBOL_STORAGE_AREA_FUNCTION = {0x36, 0x50, 0x30};
	byte[] DATAMATRIX_PRINT_SYMBOL_DATA = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x36, 0x51, 0x30};

	// Card swipe frames sent by the reader: STX 'M' and the tracks read as a MSR_TR_* digit, the
	// tracks separated by FS, then ETX CR
	byte[] MSR_NORMAL_TRACK_1_HEADER = {0x02, 0x4D, 0x31};
	byte[] MSR_NORMAL_TRACK_2_HEADER = {0x02, 0x4D, 0x32};
	byte[] MSR_NORMAL_TRACK_1_2_HEADER = {0x02, 0x4D, 0x33};
	byte[] MSR_NORMAL_TRACK_3_HEADER = {0x02, 0x4D, 0x34};
	byte[] MSR_NORMAL_TRACK_2_3_HEADER = {0x02, 0x4D, 0x36};
	byte[] MSR_NORMAL_TRACK_1_2_3_HEADER = {0x02, 0x4D, 0x37};
	byte[] MSR_NORMAL_END = {0x03, 0x0D};
	// US 'M' 'm' n: the reader's read mode, auto trigger (each swipe sent as read) for the tracks n
	// (a MSR_TR_* value); each swipe then comes framed for tracks n, a track the card lacks left
	// empty. The reader acknowledges with 0x37 0x80, 0x40 + n, 0x00.
	byte[] MSR_SELECT_READ_MODE_AUTO = {0x1F, 0x4D, 0x6D};
	// Encrypted tracks: each track's 3DES cipher text between ESC '[' n and ESC ']' n
	byte[] MSR_MULTI_BYTE_SENTINEL_TRACK1_HEADER = {0x1B, 0x5B, 0x31};
	byte[] MSR_MULTI_BYTE_SENTINEL_TRACK1_FOOTER = {0x1B, 0x5D, 0x31};
	byte[] MSR_MULTI_BYTE_SENTINEL_TRACK2_HEADER = {0x1B, 0x5B, 0x32};
	byte[] MSR_MULTI_BYTE_SENTINEL_TRACK2_FOOTER = {0x1B, 0x5D, 0x32};
	byte[] MSR_MULTI_BYTE_SENTINEL_TRACK3_HEADER = {0x1B, 0x5B, 0x33};
	byte[] MSR_MULTI_BYTE_SENTINEL_TRACK3_FOOTER = {0x1B, 0x5D, 0x33};

	// US 'S' ...: smart-card reader. EXCHANGE_APDU is followed by a length byte and the APDU; the
	// reader answers every command with 0x02 0x80, a length byte, the reply and 0xFF.
	byte[] SCR_SELECT_SMART_CARD = {0x1F, 0x53, 0x73, 0x30};
	byte[] SCR_SELECT_SAM1 = {0x1F, 0x53, 0x73, 0x31};
	byte[] SCR_SELECT_SAM2 = {0x1F, 0x53, 0x73, 0x32};
	byte[] SCR_POWER_UP = {0x1F, 0x53, 0x55};
	byte[] SCR_POWER_DOWN = {0x1F, 0x53, 0x44};
	byte[] SCR_CARD_STATUS = {0x1F, 0x53, 0x3F};
	byte[] SCR_SET_TPDU_MODE = {0x1F, 0x53, 0x6D, 0x30};
	byte[] SCR_SET_APDU_MODE = {0x1F, 0x53, 0x6D, 0x31};
	byte[] SCR_EXCHANGE_APDU = {0x1F, 0x53, 0x41};
}
