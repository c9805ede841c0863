package com.fenvilia.printer;

import android.graphics.Bitmap;

import com.fenvilia.printer.builder.BarCodeBuilder;
import com.fenvilia.printer.builder.BitmapBuilder;
import com.fenvilia.printer.builder.CharsetBuilder;
import com.fenvilia.printer.builder.CxImageFactory;
import com.fenvilia.printer.builder.EscapeSequenceBuilder;
import com.fenvilia.services.posprinter.POSPrinterProperties;
import com.fenvilia.util.BXLUtility;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 *  Printer<br>
 */
public abstract class Printer implements PrinterCommand {

	/** 로그 */
	private static final String TAG = Printer.class.getSimpleName();

	/** 디바이스 이름 */
	protected final String deviceName;
	/** POSPrinterProperties */
	protected final POSPrinterProperties properties;
	/** 프린터의 Attribute (WPC1252, Symbol 등) */
	protected final String codePage;

	/** 페이지 모드 여부 */
	private boolean isPageMode;

	/**
	 * 생성자 - 동시에 UnifiedPOS 의 Property값들을 세팅한다.
	 * 
	 * @param deviceName
	 *            디바이스 이름
	 * @param posProperties
	 */
	public Printer(String deviceName, POSPrinterProperties posProperties, String codePage) {
		// Subclasses set RecLineWidth only after this constructor returns. Any use of
		// getRecLineWidth here would see the earlier value, not the model's width.
		this.deviceName = deviceName;
		this.properties = posProperties;
		this.codePage = codePage;
		properties.setDeviceControlDescription(String.format("%s UnifiedPOS compatible Control, (C) 2014 ACME", "POSPrinter"));
		properties.setDeviceServiceDescription(String.format("%s Printer UnifiedPOS Compatible Service Driver, (c) 2014 ACME", deviceName));
		properties.setPhysicalDeviceDescription(String.format("ACME %s Printer, %s Version", deviceName, this.codePage));
		properties.setPhysicalDeviceName(deviceName);

		// Every model gets a receipt line height of 24. Subclass constructors later set the width
		// but never the height.
		properties.setRecLineHeight(24);
		
		// 코드페이지로 식별
		if (codePage.indexOf("PC437") >= 0) {
			properties.setCharacterSet(437);
		} else if (codePage.indexOf("PC737") >= 0) {
			properties.setCharacterSet(737);
		} else if (codePage.indexOf("PC775") >= 0) {
			properties.setCharacterSet(775);
		} else if (codePage.indexOf("PC850") >= 0) {
			properties.setCharacterSet(850);
		} else if (codePage.indexOf("PC852") >= 0) {
			properties.setCharacterSet(852);
		} else if (codePage.indexOf("PC855") >= 0) {
			properties.setCharacterSet(855);
		} else if (codePage.indexOf("PC857") >= 0) {
			properties.setCharacterSet(857);
		} else if (codePage.indexOf("PC858") >= 0) {
			properties.setCharacterSet(858);
		} else if (codePage.indexOf("PC860") >= 0) {
			properties.setCharacterSet(860);
		} else if (codePage.indexOf("PC862") >= 0) {
			properties.setCharacterSet(862);
		} else if (codePage.indexOf("PC863") >= 0) {
			properties.setCharacterSet(863);
		} else if (codePage.indexOf("PC864") >= 0) {
			properties.setCharacterSet(864);
		} else if (codePage.indexOf("PC865") >= 0) {
			properties.setCharacterSet(865);
		} else if (codePage.indexOf("PC866") >= 0) {
			properties.setCharacterSet(866);
		} else if (codePage.indexOf("PC928") >= 0) {
			properties.setCharacterSet(928);
		} else if (codePage.indexOf("WPC1250") >= 0) {
			properties.setCharacterSet(1250);
		} else if (codePage.indexOf("WPC1251") >= 0) {
			properties.setCharacterSet(1251);
		} else if (codePage.indexOf("WPC1252") >= 0) {
			properties.setCharacterSet(1252);
		} else if (codePage.indexOf("WPC1253") >= 0) {
			properties.setCharacterSet(1253);
		} else if (codePage.indexOf("WPC1254") >= 0) {
			properties.setCharacterSet(1254);
		} else if (codePage.indexOf("WPC1255") >= 0) {
			properties.setCharacterSet(1255);
		} else if (codePage.indexOf("WPC1256") >= 0) {
			properties.setCharacterSet(1256);
		} else if (codePage.indexOf("WPC1257") >= 0) {
			properties.setCharacterSet(1257);
		} else if (codePage.indexOf("WPC1258") >= 0) {
			properties.setCharacterSet(1258);
		} else if (codePage.indexOf("FARSI") >= 0) {
			properties.setCharacterSet(7065);
		} else if (codePage.indexOf("KATAKANA") >= 0) {
			properties.setCharacterSet(7565);
		} else if (codePage.indexOf("KHMER") >= 0) {
			properties.setCharacterSet(7572);
		} else if (codePage.indexOf("THAI11") >= 0) {
			properties.setCharacterSet(8411);
		} else if (codePage.indexOf("THAI14") >= 0) {
			properties.setCharacterSet(8414);
		} else if (codePage.indexOf("THAI16") >= 0) {
			properties.setCharacterSet(8416);
		} else if (codePage.indexOf("THAI18") >= 0) {
			properties.setCharacterSet(8418);
		} else if (codePage.indexOf("THAI42") >= 0) {
			properties.setCharacterSet(8442);
		} else if (codePage.indexOf("KS5601") >= 0) {
			// getCharacterSetData has no case for 5601, 6605, 2312 or 8374. For these sets it
			// returns null, and getNormalData passes that null straight to
			// EscapeSequenceBuilder.build.
			properties.setCharacterSet(5601);
		} else if (codePage.indexOf("BIG5") >= 0) {
			properties.setCharacterSet(6605);
		} else if (codePage.indexOf("GB2312") >= 0) {
			properties.setCharacterSet(2312);
		} else if (codePage.indexOf("SHIFT-JIS") >= 0) {
			properties.setCharacterSet(8374);
		}
	}

	/**
	 * 프린터의 Alignment 명령어 가져오는 메소드
	 * 
	 * @return Alignment 명령어
	 */
	public byte[] getAlignmentData (int alignment) {
		byte[] alignmentData = null;
		// Only 0 (left), 1 (center) and 2 (right) map to a command. Any other value returns null.
		switch (alignment) {
		case 0:
			alignmentData = LEFT_ALIGNMENT;
			break;
		case 1:
			alignmentData = CENTER_ALIGNMENT;
			break;
		case 2:
			alignmentData = RIGHT_ALIGNMENT;
			break;
		}
		return alignmentData;
	}

	/**
	 * 자가 진단 명령어 가져오는 메소드
	 * 
	 * @return 자가 진단 명령어
	 */
	public byte[] getSelfTestData() {
		return EXECUTE_TEST_PRINT_PRINTER_STATUS_PRINTING;
	}

	/**
	 * 라인 피드(Line Feed) 명령어 가져오는 메소드
	 * 
	 * @return 라인 피드(Line Feed) 명령어
	 */
	public byte[] getLineFeedData () {
		return PRINT_LINE_FEED;
	}

	/**
	 * 코드 페이지를 이용하는 프린터의 프린트 캐릭터셋 명령어를 가져오는 메소드<br/>
	 * 코드 페이지를 이용하지 않는 프린터는 override 해서 구현하면 된다.<br/>
	 * 
	 * @return 프린트 캐릭터셋 명령어
	 */
	public byte[] getCharacterSetData (int characterSet) {
		byte[] characterSetData = null;
		// Keys are the numbers the constructor stores in CharacterSet. Any unlisted number,
		// including 0, returns null.
		switch (characterSet) {
		case 437:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_USA;
			break;
		case 737:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_737_GREEK;
			break;
		case 775:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_775_BALTIC;
			break;
		case 850:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_850_MULTILINGUAL;
			break;
		case 852:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_852_LATIN2;
			break;
		case 855:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_855_CYRILLIC;
			break;
		case 857:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_857_TURKISH;
			break;
		case 858:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_858_EURO;
			break;
		case 860:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_860_PORTUGUESE;
			break;
		case 862:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_862_HEBREW_DOS_CODE;
			break;
		case 863:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_863_CANADIAN_FRENCH;
			break;
		case 864:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_864_ARABIC;
			break;
		case 865:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_865_NORDIC;
			break;
		case 866:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_866_CYRILLIC2;
			break;
		case 928:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_928_GREEK;
			break;
		case 1250:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1250_CZECH;
			break;
		case 1251:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1251_CYRILLIC;
			break;
		case 1252:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1252_LATIN1;
			break;
		case 1253:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1253_GREEK;
			break;
		case 1254:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1254_TURKISH;
			break;
		case 1255:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1255_HEBREW_NEW_CODE;
			break;
		case 1256:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1256_ARABIC;
			break;
		case 1257:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1257_BALTIC;
			break;
		case 1258:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_1258_VIETNAM;
			break;
		case 7065:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_FARSI;
			break;
		case 7565:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_KATAKANA;
			break;
		case 7572:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_KHMER_CAMBODIA;
			break;
		case 8411:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_THAI11;
			break;
		case 8414:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_THAI14;
			break;
		case 8416:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_THAI16;
			break;
		case 8418:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_THAI18;
			break;
		case 8442:
			characterSetData = SELECT_CHARACTER_CODE_TABLE_THAI42;
			break;
		
		}
		return characterSetData;
	}

	/**
	 * PrinterCommand 를 사용하여 바코드(예제 PRINT BARCODE)를 만들어 ByteArray 로 반환한다.
	 * {@link BarCodeBuilder} 의 getBarCodeData를 호출한 후 오프셋 값을 추가한 명령어를 반환한다.<br>
	 *
	 * @param data			바코드 데이터 (길이는 0 보다 커야한다.)
	 * @param symbology		심볼로지 (@see PosPrinterConst)
	 * @param height		바코드 높이
	 * @param width			바코드 너비
	 * @param alignment		바코드 정렬
	 * @param textPosition	HRI 위치 (@see PosPrinterConst)
	 * @throws IllegalArgumentException	인자가 잘못되어 형 변환 실패
	 * @return 바코드 명령어
	 */
	public byte[] getBarCodeData (String data, int symbology, int height, int width, int alignment, int textPosition) throws IllegalArgumentException {
		// In page mode the returned bytes start with the absolute horizontal and vertical position
		// commands, followed by the barcode.
		byte[] barcode = BarCodeBuilder.getBarCodeData(data, symbology, height, width, alignment, textPosition);			// 바코드 명령어 데이터를  생성
		// 현재 페이지 모드인지 여부에 따라 PrintDataPosition 를 setting 해준다.
		return insertPageModePositionData(barcode);
	}


	/**
	 * PrinterCommand 를 사용하여 이미지 데이터(예제 PRINT NV IMAGE 명령어)를 만들어 ByteArray 로 반환한다.
	 * {@link BitmapBuilder} 의 getBitmapData 를 호출한 후 오프셋 값을 추가한 명령어를 반환한다.<br>
	 *
	 * @param filename	Bitmap 이 저장된 파일 이름
	 * @param width		Bitmap 의 width 크기
	 * @param alignment	Bitmap 의 alignment
	 * @param brightness Bitmap 의 brightness
	 * @throws IllegalArgumentException	인자가 잘못되어 형 변환 실패
	 * @return Print Image 명령어
	 */
	public byte[] getBitmapData (String filename, int width, int alignment, int brightness) throws IllegalArgumentException {
		// The builder gets the inverse of the page-mode flag and the current RecLineWidth. In page
		// mode the position prefix is then added in front.
		byte[] bitmap = BitmapBuilder.getBitmapData(filename, width, alignment, properties.getRecLineWidth(), !isPageMode, brightness);		// 비트맵 명령어 데이터를  생성
		// 현재 페이지 모드인지 여부에 따라 PrintDataPosition 를 setting 해준다.
		return insertPageModePositionData(bitmap);
	}


	/**
	 * PrinterCommand 를 사용하여 이미지 데이터(예제 PRINT NV IMAGE 명령어)를 만들어 ByteArray 로 반환한다.
	 * {@link BitmapBuilder} 의 getBitmapData 를 호출한 후 오프셋 값을 추가한 명령어를 반환한다.<br>
	 *
	 * @param bitmap Bitmap 의 비트맵 객체
	 * @param width		Bitmap 의 width 크기
	 * @param alignment	Bitmap 의 alignment
	 * @param brightness Bitmap 의 brightness
	 * @return Print Image 명령어
	 */
	public byte[] getBitmapData (Bitmap bitmap, int width, int alignment, int brightness) {
		byte[] bit = BitmapBuilder.getBitmapData(bitmap, width, alignment, properties.getRecLineWidth(), !isPageMode, brightness);		// 비트맵 명령어 데이터를  생성
		// 현재 페이지 모드인지 여부에 따라 PrintDataPosition 를 setting 해준다.
		return insertPageModePositionData(bit);
	}

    /**
     * {@link CxImageFactory} 를 사용하여 이미지 파일을 인쇄 명령어로 만들어 ByteArray 로 반환한다.
     *
     * @param filename	이미지가 저장된 파일 이름
     * @param width		이미지의 width 크기 (0 보다 크고 RecLineWidth 이하)
     * @param alignment	이미지의 alignment
     * @param options	BitmapOptions
     * @return Print Image 명령어
     */
	public byte[] getBitmapData(String filename, int width, int alignment, jpos.POSPrinter.BitmapOptions options) throws IllegalArgumentException, ClassNotFoundException {
        // Width must be 1 to RecLineWidth inclusive, for example 1..384 on a 384-dot model. Unlike
        // the other overloads, this path never adds the page-mode position prefix.
        if(width <= 0 || width > properties.getRecLineWidth()) {
            throw new IllegalArgumentException("width parameter is invalid or too big");
        }

        return CxImageFactory.decode(filename, width, alignment, options);
    }

	/**
	 * PrinterCommand 를 사용하여 페이퍼 컷(Paper Cut) 명령어를 만들어 ByteArray 로 반환한다.<br>
	 * 고유한 명령어셋이 구성된 프린터의 경우 추가 구현이 필요함<br>
	 *
	 * @param percentage 적용할 명령의 값 (100: 전체 컷, 90: 부분 컷)
	 * @return 컷(Cut) 명령어
	 */
	public abstract byte[] getCutPaperData(int percentage);

	/**
	 * PrinterCommand 를 사용하여 패턴(예제 PRINT PATTERN) 명령어를 만들어 ByteArray 로 반환한다.<br>
	 * 고유한 명령어셋이 구성된 프린터의 경우 추가 구현이 필요함<br>
	 *
	 * @return 패턴(Pattern) 명령어
	 */
	public abstract byte[] getPatternData();

	/**
	 * PrinterCommand 를 사용하여 mark feed 명령어를 만들어 ByteArray 로 반환한다.<br>
	 * 고유한 명령어셋이 구성된 프린터의 경우 추가 구현이 필요함<br>
	 *
	 * @param feedUnitInMm
	 * @return mark feed 명령어
	 */
	public abstract byte[] getMarkFeedData(int feedUnitInMm);


	/**
	 * PrinterCommand 를 사용하여 Open Drawer 명령어를 만들어 ByteArray 로 반환한다.<br>
	 * 고유한 명령어셋이 구성된 프린터의 경우 추가 구현이 필요함<br>
	 *
	 * @return Drawer 명령어
	 */
	public abstract byte[] getOpenDrawerData();

	/**
	 * PrinterCommand 를 사용하여 영수증(일반 명령어)를 만들어 ByteArray 로 반환한다.<br>
	 * {@link EscapeSequenceBuilder} 의 build 를 호출하여 받은 명령어에 페이지 모드 위치 값을 추가한 명령어를 반환한다.<br>
	 *
	 * @param data	데이터
	 * @return 인쇄 명령어
	 */
	public byte[] getNormalData (String data) {
		// ========= 일반 명령어 생성 부분 ============
		// EscapeSequenceBuilder.build()를 호출하여 일반 명령어 생성
		Charset charset = CharsetBuilder.getCharset(properties.getCharacterSet());
		byte[] normalData = EscapeSequenceBuilder.build(data, charset, charset.name(), getCharacterSetData(properties.getCharacterSet()));

		// 현재 페이지 모드인지 여부에 따라 PrintDataPosition 를 setting 해준다.
		return insertPageModePositionData(normalData);
	}

	/**
	 * 데이터 앞에 페이지 모드의 위치 명령어(예제 SET PRINT POSITION 명령어)를 추가하는 메소드
	 * 
	 * @param normalData  일반 데이터
	 * @return 페이지 모드의 위치를 추가한 일반 데이터
	 */
	private byte[] insertPageModePositionData (byte[] normalData) {

		// isPageMode is only changed by getPageModePrintData: action 1 sets it, and actions 3 and
		// 4 clear it. Outside page mode the input array is returned as is.
		if(isPageMode){
			// The two "+ 2" terms reserve the little-endian low and high byte that follow each
			// position command.
			int sumLength = normalData.length + PAGE_MODE_SET_ABSOLUTE_PRINT_POSITION.length + 2
					+ PAGE_MODE_SET_ABSOLUTE_VERTICAL_PRINT_POSITION.length + 2;
			ByteBuffer mainBuffer = ByteBuffer.allocate(sumLength);

			// 첫번째 데이터 (Set Absolute Print Position) 만들기
			mainBuffer.put(PAGE_MODE_SET_ABSOLUTE_PRINT_POSITION);
			// Position 500 is sent as 244 (500 % 256) then 1 (500 / 256). Values must stay in
			// 0..65535, because the byte cast drops any higher bits.
			mainBuffer.put((byte) (properties.getPageModeHorizontalPosition() % 256));
			mainBuffer.put((byte) (properties.getPageModeHorizontalPosition() / 256));
			// 두번째 데이터 (Set Absolute Vertical Print Position) 만들기
			mainBuffer.put(PAGE_MODE_SET_ABSOLUTE_VERTICAL_PRINT_POSITION);
			mainBuffer.put((byte) (properties.getPageModeVerticalPosition() % 256));
			mainBuffer.put((byte) (properties.getPageModeVerticalPosition() / 256));

			// The data goes after both position commands, so the printer positions first and then
			// prints. The result is a new array; the input array is not changed.
			mainBuffer.put(normalData);
			normalData = mainBuffer.array();
		}

		return normalData;
	}


	  /**
     * 페이지 모드 인쇄 데이터 취소 명령어를 가져오는 메소드
     *
     * @return 페이지 모드 인쇄 데이터 취소 명령어
     */
	 public byte[] getClearPrintAreaData() {
			return PAGE_MODE_CANCEL_PRINT_DATA;
	 }

	 /**
	  * 페이지 모드 인쇄 데이터을 가져오는 메소드
	  *
	  * @param action 페이지 모드 기능 (1: 페이지 모드 시작, 3: Form Feed, 4: 인쇄 영역 취소)
	  * @return 페이지 모드 인쇄 데이터
	  */
    public byte[] getPageModePrintData(int action) {
		byte[] pageModeData = null;
		switch (action) {
			case 1:
				// The flag is set before the command is built. From here on, every text, barcode
				// and bitmap command gets a position prefix.
				isPageMode = true;
				// The 8 bytes hold four 16-bit print-area values. The direction slot is sized by
				// the left-to-right constant, so the other three direction commands must be no
				// longer.
				int sumLength = SELECT_PAGE_MODE.length + PAGE_MODE_SET_PRINT_AREA.length + 8 + PAGE_MODE_SELECT_PRINT_DIRECTION_LEFT_TO_RIGHT.length;
				ByteBuffer mainBuffer = ByteBuffer.allocate(sumLength);
				/** Select Page Mode */
				mainBuffer.put(SELECT_PAGE_MODE);
				/** Set Print Area in Page Mode */
				mainBuffer.put(PAGE_MODE_SET_PRINT_AREA);
				// PageModePrintArea must be comma-separated integers with no spaces, and at most
				// four of them. Integer.valueOf throws NumberFormatException on anything else.
				// Each value is written low byte first.
				for (String value : properties.getPageModePrintArea().split(",")) {
					int li = Integer.valueOf(value);
					mainBuffer.put((byte) (li % 256));
					mainBuffer.put((byte) (li / 256));
				}
				/** Select Print Direction in Page Mode */
				switch (properties.getPageModePrintDirection()) {
					// Only directions 1 to 4 emit a command. For any other value the direction is
					// skipped, and the buffer ends up shorter than sumLength.
					case 1:
						mainBuffer.put(PAGE_MODE_SELECT_PRINT_DIRECTION_LEFT_TO_RIGHT);
						break;
					case 2:
						mainBuffer.put(PAGE_MODE_SELECT_PRINT_DIRECTION_BOTTOM_TO_TOP);
						break;
					case 3:
						mainBuffer.put(PAGE_MODE_SELECT_PRINT_DIRECTION_RIGHT_TO_LEFT);
						break;
					case 4:
						mainBuffer.put(PAGE_MODE_SELECT_PRINT_DIRECTION_TOP_TO_BOTTM);
						break;
				}
				// This trims the unused tail when fewer bytes were written than reserved, such as
				// a skipped direction or fewer area values. Without it, trailing zero bytes would
				// be sent.
				if (mainBuffer.position() < sumLength) {
					pageModeData = BXLUtility.copyOfRange(mainBuffer.array(), 0,
							mainBuffer.position());
				} else {
					pageModeData = mainBuffer.array();
				}
				break;
			// Both leaving actions clear page mode. Any later data is then sent without the
			// position prefix.
			case 3:/** Form Feed */
				isPageMode = false;
				pageModeData = FORM_FEED;
				break;
			case 4:/** Clear Print Area */
				isPageMode = false;
				pageModeData = PAGE_MODE_CANCEL_PRINT_DATA;
				break;

		}
        // Actions other than 1, 3 and 4 return null and leave the page-mode state unchanged.
        return pageModeData;
    }

	/**
	 * PrinterCommand 를 사용하여 Smart 카드 명령어를 만들어 ByteArray 로 반환한다.<br>
	 * 고유한 명령어셋이 구성된 프린터의 경우 추가 구현이 필요함<br>
	 *
	 * @param data	커맨드
	 * @return	Smart 카드 명령어
	 */
	public abstract byte[] getSCReadData(byte []data);

	/**
	 * PrinterCommand 를 사용하여 슬롯 선택 명령어를 만들어 ByteArray 로 반환한다.<br>
	 * 고유한 명령어셋이 구성된 프린터의 경우 추가 구현이 필요함<br>
	 *
	 * @param slot	커맨드
	 * @return	슬롯 선택 명령어
	 */
	public abstract byte[] getSCSlotsData(int slot);

	/**
	 * 파워 업 명령어
	 *
	 * @return	파워 업 명령어
	 */
	public abstract byte[] getSCPowerUpData();

	/**
	 * 파워 다운 명령어
	 *
	 * @return	파워 다운 명령어
	 */
	public abstract byte[] getSCPowerDownData();

	/**
	 * Smart 카드 상태
	 *
	 * @return Smart 카드 상태
	 */
	public abstract byte[] getSCStatusData();

	/**
	 * ISO 명령어
	 *
	 * @param value	커맨드
	 * @return	ISO 명령어
	 */
	public abstract byte[] getSCIsoEmvModeData(int value);
}
