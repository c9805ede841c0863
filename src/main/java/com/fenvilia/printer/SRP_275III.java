package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;

/**
 *  SRP_275III<br>
 */
public class SRP_275III extends ImpactDotPrinter {

	/**
	 * 생성자
	 * 
	 * @param posProperties POSPrinterProperties
	 */
	public SRP_275III(POSPrinterProperties posProperties, String codePage) {
		super("SRP-275III", posProperties, codePage);

	    // 400 / 12 = 33 and 400 / 9 = 44. The list has only two entries, and no page-mode area is
	    // set for this model.
	    posProperties.setRecLineWidth(400);   //Print area width from left margin
	    posProperties.setRecLineChars(posProperties.getRecLineWidth() / 12);
	    posProperties.setRecLineCharsList(posProperties.getRecLineWidth() / 12 + "," + posProperties.getRecLineWidth() / 9);
	    posProperties.setCapRecColor(3);   // two-color capability flags
	}

	/**
	 * 커팅(Cut) 명령어 가져오는 메소드
	 * 
	 * @return 커팅(Cut) 명령어
	 */
	@Override
	public byte[] getCutPaperData(int percentage) {
		byte[] cutPaperData = null;
		// 90 selects a partial cut and 100 a full cut. Any other percentage returns null.
		switch (percentage) {
		case 90:
			cutPaperData = SELECT_CUT_MODE_CUT_PAPER_EXECUTE_PARTIAL_CUT;
			break;
		case 100:
			cutPaperData = SELECT_CUT_MODE_CUT_PAPER_EXECUTE_FULL_CUT;
			break;
		}
		return cutPaperData;
	}

}
