package com.fenvilia.printer.builder;

import java.nio.charset.Charset;

/**
 * Maps the CharacterSet numbers (BXLConst.CS_*) to the Java charset that encodes text for that
 * code page. A page the platform cannot encode falls back to its default charset.
 */
public final class CharsetBuilder {

	private CharsetBuilder() {
	}

	public static Charset getCharset(int characterSet) {
		String name;
		switch (characterSet) {
			case 437: case 775: case 850: case 852: case 855: case 857: case 860: case 862:
			case 863: case 864: case 865: case 866:
				name = "IBM" + characterSet;
				break;
			case 737:
				name = "x-IBM737";
				break;
			case 858:
				name = "IBM00858";
				break;
			case 928:
				name = "ISO-8859-7";
				break;
			case 1250: case 1251: case 1252: case 1253: case 1254: case 1255: case 1256: case 1257: case 1258:
				name = "windows-" + characterSet;
				break;
			case 7065:	// FARSI
				name = "x-IBM1098";
				break;
			case 7565:	// KATAKANA
				name = "JIS_X0201";
				break;
			case 8411: case 8414: case 8416: case 8418: case 8442:	// THAI
				name = "TIS-620";
				break;
			case 5601:	// KS5601
				name = "EUC-KR";
				break;
			case 6605:
				name = "Big5";
				break;
			case 2312:
				name = "GB2312";
				break;
			case 8374:
				name = "Shift_JIS";
				break;
			default:
				name = null;
				break;
		}
		return name != null && Charset.isSupported(name) ? Charset.forName(name) : Charset.defaultCharset();
	}
}
