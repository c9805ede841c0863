/*
 * Turns text that contains ESC '|' escape sequences into printer command bytes. build scans the
 * text with one regex that joins every sequence pattern, hands each matched sequence to
 * getPrinterCommand, and puts the returned command in place of the sequence while keeping the text
 * around it. getPrinterCommand tests the sequence against each pattern in turn and returns a
 * command string built from POSCommand and PrinterCommand constants, or null to leave the sequence
 * as typed. Character width and height live in static fields, so size sequences combine with
 * earlier ones, including ones from earlier build calls.
 */
package com.fenvilia.printer.builder;

import com.fenvilia.printer.POSCommand;
import com.fenvilia.printer.PrinterCommand;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, and build is the only public method.
 */
public final class EscapeSequenceBuilder {
	private static final String TAG = EscapeSequenceBuilder.class.getSimpleName();

	/**
	 * Optional marker right after ESC '|' that turns a toggle such as bold, underline, reverse
	 * video or strike-through off; getPrinterCommand looks for it at index 2.
	 */
	private static final String DISABLED = "!";

	/* Quantifiers:
	 * {n}  n matches...
	 * ?    0 or 1 matches... (Greedy quantifier)
	 * *    0 or more matches... (Greedy quantifier)
	 * +    1 or more matches... (Greedy quantifier)
	 */
	private static final String ZERO_OR_ONE = "?";
	/**
	 * Patterns using ZERO_OR_MORE digits also match with no digits at all, e.g. ESC '|' 'P' for
	 * PAPER_CUT.
	 */
	private static final String ZERO_OR_MORE = "*";
	/**
	 * Used where at least one digit is required, so ESC '|' 'E' alone does not match
	 * PASS_THROUGH_EMBEDDED_DATA.
	 */
	private static final String ONE_OR_MORE = "+";

	/* Character Classes:
	 * .            Any character (The period matches anything).
	 * [abc]        A character in the list
	 * [^abc]       Any character not in the list
	 * [a-z]        Any character within the specified range
	 * \d           A digit [0-9]
	 * \s           A white space character [ \t\n\x0B\f\r]
	 * \w           A word character [a-zA-Z_0-9]
	 * [a|b|cd]     A character in the list (\| or [\|] is vertical bar character)
	 */
	private static final String VERTICAL_BAR = "\\|";
	/**
	 * Each command pattern starts with ESC, which is the 0x1B character plus a regex-escaped
	 * vertical bar, so a sequence reads ESC, '|', options, then a letter code; index 2 is
	 * therefore the first option character.
	 */
	private static final String ANY_DIGIT_CHARACTER = "[0-9]";

	/* Escape sequence prefix */
	private static final String ESC = new StringBuilder().append(new String(new byte[]{0x1B})).append(VERTICAL_BAR).toString();

	/* Patterns for utility commands */
	private static final String PAPER_CUT = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("P").toString();
	/**
	 * Differs from PAPER_CUT only in the 'f' before the final 'P'; PAPER_CUT needs 'P' right after
	 * the digits, so "ESC|fP" fails it and falls to this alternative.
	 */
	private static final String FEED_PAPER_CUT = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("fP").toString();
	private static final String FEED_PAPER_CUT_STAMP = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("sP").toString();
	private static final String FIRE_STAMP = new StringBuilder().append(ESC).append("sL").toString();

	/* Patterns for image commands */
	private static final String PRINT_BITMAP = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("B").toString();
	private static final String PRINT_TOP_LOGO = new StringBuilder().append(ESC).append("tL").toString();
	private static final String PRINT_BOTTOM_LOGO = new StringBuilder().append(ESC).append("bL").toString();

	/* Patterns for paper handling commands */
	private static final String FEED_LINES = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("lF").toString();
	private static final String FEED_UNITS = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("uF").toString();
	private static final String FEED_REVERSE = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("rF").toString();

	/* Patterns for barcode commands */
	private static final String PASS_THROUGH_EMBEDDED_DATA = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ONE_OR_MORE).append("E").toString();
	private static final String PRINT_IN_LINE_BARCODE = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ONE_OR_MORE).append("R").toString();
	/**
	 * The escaped asterisk matches a literal '*' after the bar, and at least one digit must follow
	 * it before "dL".
	 */
	private static final String PRINT_IN_LINE_RULED_LINE = new StringBuilder().append(ESC).append("\\*").append(ANY_DIGIT_CHARACTER).append(ONE_OR_MORE).append("dL").toString();

	/* Patterns for font commands */
	private static final String FONT_TYPEFACE_SELECTION = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ONE_OR_MORE).append("fT").toString();
	private static final String BOLD = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append("bC").toString();
	/**
	 * Allows an optional '!' and then at most one digit, e.g. "ESC|!uC" or "ESC|2uC"; the digit is
	 * not read when the command is built.
	 */
	private static final String UNDERLINE = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_ONE).append("uC").toString();
	private static final String ITALIC = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append("iC").toString();
	private static final String ALTERNATE_COLOR = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("rC").toString();
	private static final String REVERSE_VIDEO = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append("rvC").toString();
	private static final String SHADING = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("sC").toString();
	/**
	 * These four take no digits; the digit is part of the fixed code, so "ESC|2C" never reaches
	 * the scale patterns.
	 */
	private static final String SINGLE_HIGH_WIDE = new StringBuilder().append(ESC).append("1C").toString();
	private static final String DOUBLE_WIDE = new StringBuilder().append(ESC).append("2C").toString();
	private static final String DOUBLE_HIGH = new StringBuilder().append(ESC).append("3C").toString();
	private static final String DOUBLE_HIGH_WIDE = new StringBuilder().append(ESC).append("4C").toString();
	/**
	 * Exactly one digit, read at index 2 to pick the width step; "ESC|12hC" does not match.
	 */
	private static final String SCALE_HORIZONTALLY = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append("hC").toString();
	private static final String SCALE_VERTICALLY = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append("vC").toString();
	private static final String RGB_COLOR = new StringBuilder().append(ESC).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("fC").toString();
	private static final String SUB_SCRIPT = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append("tbC").toString();
	private static final String SUPER_SCRIPT = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append("tpC").toString();

	/* Patterns for page formatting commands */
	private static final String CENTER = new StringBuilder().append(ESC).append("cA").toString();
	private static final String RIGHT_JUSTIFY = new StringBuilder().append(ESC).append("rA").toString();
	private static final String LEFT_JUSTIFY = new StringBuilder().append(ESC).append("lA").toString();

	/* Patterns for strike-through, font and reset commands */
	private static final String STRIKE_THROUGH = new StringBuilder().append(ESC).append(DISABLED).append(ZERO_OR_ONE).append(ANY_DIGIT_CHARACTER).append(ZERO_OR_MORE).append("stC").toString();
	private static final String FONT_A = new StringBuilder().append(ESC).append("aM").toString();
	private static final String FONT_B = new StringBuilder().append(ESC).append("bM").toString();
	private static final String FONT_C = new StringBuilder().append(ESC).append("cM").toString();
	private static final String NORMAL = new StringBuilder().append(ESC).append("N").toString();

	/* Defines pattern */
	private static final String PATTERN = new StringBuilder().append("(").append(PAPER_CUT).
			append(")|(").append(FEED_PAPER_CUT).
			append(")|(").append(FEED_PAPER_CUT_STAMP).
			append(")|(").append(FIRE_STAMP).
			append(")|(").append(PRINT_BITMAP).
			append(")|(").append(PRINT_TOP_LOGO).
			append(")|(").append(PRINT_BOTTOM_LOGO).
			append(")|(").append(FEED_LINES).
			append(")|(").append(FEED_UNITS).
			append(")|(").append(FEED_REVERSE).
			append(")|(").append(PASS_THROUGH_EMBEDDED_DATA).
			append(")|(").append(PRINT_IN_LINE_BARCODE).
			append(")|(").append(PRINT_IN_LINE_RULED_LINE).
			append(")|(").append(FONT_TYPEFACE_SELECTION).
			append(")|(").append(BOLD).
			append(")|(").append(UNDERLINE).
			append(")|(").append(ITALIC).
			append(")|(").append(ALTERNATE_COLOR).
			append(")|(").append(REVERSE_VIDEO).
			append(")|(").append(SHADING).
			append(")|(").append(SINGLE_HIGH_WIDE).
			append(")|(").append(DOUBLE_WIDE).
			append(")|(").append(DOUBLE_HIGH).
			append(")|(").append(DOUBLE_HIGH_WIDE).
			append(")|(").append(SCALE_HORIZONTALLY).
			append(")|(").append(SCALE_VERTICALLY).
			append(")|(").append(RGB_COLOR).
			append(")|(").append(SUB_SCRIPT).
			append(")|(").append(SUPER_SCRIPT).
			append(")|(").append(CENTER).
			append(")|(").append(RIGHT_JUSTIFY).
			append(")|(").append(LEFT_JUSTIFY).
			append(")|(").append(STRIKE_THROUGH).
			append(")|(").append(FONT_A).
			append(")|(").append(FONT_B).
			append(")|(").append(FONT_C).
			append(")|(").append(NORMAL).
			append(")").toString();

	/**
	 * Width step kept in the high nibble (0x00 to 0x70) of the size byte; being static, it
	 * persists across getPrinterCommand and build calls until a size or NORMAL sequence changes
	 * it.
	 */
	private static int characterWidth = 0;
	/**
	 * Height step kept in the low nibble (0x00 to 0x07); the size byte sent is characterWidth +
	 * characterHeight, and since the nibbles never overlap the sum equals their bitwise OR.
	 */
	private static int characterHeight = 0;

	/**
	 * If charset is null, the result joins globalCommand's raw bytes, each plain text stretch
	 * encoded with charsetName (or the platform default when that name is unsupported) and each
	 * command's platform-default bytes; otherwise everything, globalCommand included, is assembled
	 * as one String and encoded with charset. A null globalCommand puts nothing in front.
	 */
	public static byte[] build(String text, Charset charset, String charsetName, byte[] globalCommand) {
		// The combined pattern is an alternation of every sequence pattern, each in its own group;
		// at a given position the first alternative that matches wins, and find scans left to
		// right without overlaps.
		Pattern p = Pattern.compile(PATTERN);
		Matcher m = p.matcher(text);

		// Buffer to create a replacement involving reference to captured group.
		StringBuffer sbuff = new StringBuffer();
		// Decoded with the platform default charset; this String copy is used only on the charset
		// path.
		if (globalCommand != null) {
			sbuff.append(new String(globalCommand));
		}

		// Byte chunks for the null charset path, with their total length tracked so the final
		// ByteBuffer can be sized exactly.
		LinkedList<byte[]> byteArrayList = new LinkedList<byte[]>();
		int byteArrayLength = 0;
		if (globalCommand != null) {
			byteArrayList.add(globalCommand);
			byteArrayLength += globalCommand.length;
		}

		// Position at which text resolved previous printer command ends
		int previousEndPosition = 0;

		// Example: for "A" + ESC + "|bC" + "B", one match spans indexes 1 to 5; the loop stores
		// "A", then the bold-on command, and previousEndPosition becomes 5 for the tail step.
		while (m.find()) {
			// Position at which current printer command begins.
			int start = m.start();

			// Position at which current printer command ends and text begins
			// afterwards.
			int end = m.end();

			// Get resolved printer command.
			String printerCommand = getPrinterCommand(text.substring(start, end));
			// A null command means no mapping: neither output changes and previousEndPosition
			// stays put, so the sequence's raw characters are carried into the next plain text
			// stretch or the tail. quoteReplacement keeps '$' and '\' inside command characters
			// from being read as group references.
			if (printerCommand != null) {
				// Replace advances the current Matcher position by the number
				// of characters converted.
				m.appendReplacement(sbuff, Matcher.quoteReplacement(printerCommand));

				// 1)Bytes from previously converted printer command end position
				// to current printer command start position. (Unconverted text)
				String unconvertedText = text.substring(previousEndPosition, start);
				byte[] unconvertedTextBytes = null;
				try {
					// Encoding by name can throw UnsupportedEncodingException; the catch falls
					// back to the platform default, and the finally block stores whichever array
					// was produced.
					unconvertedTextBytes = unconvertedText.getBytes(charsetName);
				} catch (UnsupportedEncodingException e) {
					unconvertedTextBytes = unconvertedText.getBytes();
				} finally {
					byteArrayList.add(unconvertedTextBytes);
					byteArrayLength += unconvertedTextBytes.length;
				}
				// 2)Bytes of current converted printer command. (Converted text)
				byte[] resolvedTextBytes = printerCommand.getBytes();
				byteArrayList.add(resolvedTextBytes);
				byteArrayLength += resolvedTextBytes.length;

				// Update new start point.
				previousEndPosition = end;
			}
		}

		// Text after the last converted printer command.
		if (previousEndPosition < text.length()) {
			// This equals what appendTail would add, because the Matcher's append position is
			// previousEndPosition after the last replacement, or 0 when none happened, in which
			// case the whole text is appended; empty text adds nothing.
			sbuff.append(text.substring(previousEndPosition, text.length()));
			byte[] unconvertedTextAfterLastPrinterCommand = null;
			try {
				unconvertedTextAfterLastPrinterCommand = text.substring(previousEndPosition, text.length()).getBytes(charsetName);
			} catch (UnsupportedEncodingException e) {
				unconvertedTextAfterLastPrinterCommand = text.substring(previousEndPosition, text.length()).getBytes();
			} finally {
				byteArrayList.add(unconvertedTextAfterLastPrinterCommand);
				byteArrayLength += unconvertedTextAfterLastPrinterCommand.length;
			}
		}

		// Both outputs were built in the same pass; charset only chooses which one is returned.
		if (charset == null) {
			// Combines converted printer command and unconverted text.
			ByteBuffer byteBuffer = ByteBuffer.allocate(byteArrayLength);
			Iterator<byte[]> i = byteArrayList.iterator();
			while (i.hasNext()) {
				byte[] element = i.next();
				byteBuffer.put(element);
			}
			// The buffer is exactly full here, so the backing array is the joined bytes with no
			// trailing zeros.
			return byteBuffer.array();
		}

		// Command characters are re-encoded with charset here, so any command byte above 0x7F
		// depends on how the platform default decoded it and how charset encodes it.
		return sbuff.toString().getBytes(charset);
	}

	/**
	 * Returns null when no pattern matches or the matching branch sets nothing. Each test uses
	 * Pattern.matches, which needs the whole sequence to match, and the chain follows the order of
	 * the combined pattern. Size branches read and update the static width and height fields.
	 */
	private static String getPrinterCommand(String escapeSequence) {
		String cmd = null;
		if (Pattern.matches(PAPER_CUT, escapeSequence)) {
			// Any leading digits PAPER_CUT allows are not read; every form gives the same cut
			// command.
			cmd = new String(POSCommand.SELECT_CUT_MODE_CUT_PAPER_EXECUTE_PARTIAL_CUT);

		} else if (Pattern.matches(FEED_PAPER_CUT, escapeSequence)) {
			// One line feed, then the same cut command as PAPER_CUT.
			cmd = new StringBuilder().append(new String(PrinterCommand.PRINT_LINE_FEED))
							.append(new String(POSCommand.SELECT_CUT_MODE_CUT_PAPER_EXECUTE_PARTIAL_CUT)).toString();

		} else if (Pattern.matches(FEED_PAPER_CUT_STAMP, escapeSequence)) {
		} else if (Pattern.matches(FIRE_STAMP, escapeSequence)) {
		} else if (Pattern.matches(PRINT_BITMAP, escapeSequence)) {
		} else if (Pattern.matches(PRINT_TOP_LOGO, escapeSequence)) {
		} else if (Pattern.matches(PRINT_BOTTOM_LOGO, escapeSequence)) {
		} else if (Pattern.matches(FEED_LINES, escapeSequence)) {
			// Default count, kept when parsing fails.
			int numberOfLines = 1;
			// substring(2, length - 2) drops ESC '|' and the trailing "lF": "ESC|3lF" gives "3"
			// and three line feeds. "ESC|lF" leaves an empty string, and a count too large for int
			// also fails to parse; both keep 1. "ESC|0lF" gives an empty command, which still
			// replaces the sequence.
			try {
				// Digits between the prefix and the trailing "lF".
				numberOfLines = Integer.parseInt(escapeSequence.substring(2, escapeSequence.length() - 2));
			} catch (NumberFormatException e) {
			}

			cmd = "";
			for (int i = 0; i < numberOfLines; i++) {
				cmd += new String(PrinterCommand.PRINT_LINE_FEED);
			}
		} else if (Pattern.matches(FEED_UNITS, escapeSequence)) {
		} else if (Pattern.matches(FEED_REVERSE, escapeSequence)) {
		} else if (Pattern.matches(PASS_THROUGH_EMBEDDED_DATA, escapeSequence)) {
		} else if (Pattern.matches(PRINT_IN_LINE_BARCODE, escapeSequence)) {
		} else if (Pattern.matches(PRINT_IN_LINE_RULED_LINE, escapeSequence)) {
		} else if (Pattern.matches(FONT_TYPEFACE_SELECTION, escapeSequence)) {
		} else if (Pattern.matches(BOLD, escapeSequence)) {
			// Index 2 is the first character after ESC '|': the '!' in "ESC|!bC" selects off,
			// while the 'b' in "ESC|bC" selects on.
			if (escapeSequence.charAt(2) == '!') {
				cmd = new String(PrinterCommand.TURN_EMPHASIZED_MODE_OFF);
			} else {
				cmd = new String(PrinterCommand.TURN_EMPHASIZED_MODE_ON);
			}
		} else if (Pattern.matches(UNDERLINE, escapeSequence)) {
			// Any digit is ignored; "ESC|1uC" and "ESC|2uC" give the same on command.
			if (escapeSequence.charAt(2) == '!') {
				cmd = new String(PrinterCommand.TURN_UNDERLINE_MODE_OFF);
			} else {
				// Underline in 2-dot-thick mode.
				cmd = new String(PrinterCommand.TURN_UNDERLINE_MODE_ON_2DOT_THICK);
			}
		} else if (Pattern.matches(ITALIC, escapeSequence)) {
		} else if (Pattern.matches(ALTERNATE_COLOR, escapeSequence)) {
		} else if (Pattern.matches(REVERSE_VIDEO, escapeSequence)) {
			// Same '!' test at index 2 as bold.
			if (escapeSequence.charAt(2) == '!') {
				cmd = new String(PrinterCommand.TURN_REVERSE_PRINT_MODE_OFF);
			} else {
				cmd = new String(PrinterCommand.TURN_REVERSE_PRINT_MODE_ON);
			}
		} else if (Pattern.matches(SHADING, escapeSequence)) {
		} else if (Pattern.matches(SINGLE_HIGH_WIDE, escapeSequence)) {
			// Resets both nibbles, so the size byte sent is 0x00.
			characterWidth = 0;
			characterHeight = 0;
			cmd = new StringBuilder().append(new String(PrinterCommand.SELECT_CHARACTER_SIZE))
		                           .append((char) (characterWidth + characterHeight)).toString();
		} else if (Pattern.matches(DOUBLE_WIDE, escapeSequence)) {
			// Only width changes and an earlier height is kept, e.g. after "ESC|3C" this sends
			// 0x11.
			characterWidth = 0x10;
			cmd = new StringBuilder().append(new String(PrinterCommand.SELECT_CHARACTER_SIZE))
					.append((char) (characterWidth + characterHeight)).toString();
		} else if (Pattern.matches(DOUBLE_HIGH, escapeSequence)) {
			// Only height changes; after "ESC|2C" this also sends 0x11.
			characterHeight = 0x01;
			cmd = new StringBuilder().append(new String(PrinterCommand.SELECT_CHARACTER_SIZE))
					.append((char) (characterWidth + characterHeight)).toString();
		} else if (Pattern.matches(DOUBLE_HIGH_WIDE, escapeSequence)) {
			// Both nibbles set, giving size byte 0x11.
			characterWidth = 0x10;
			characterHeight = 0x01;
			cmd = new StringBuilder().append(new String(PrinterCommand.SELECT_CHARACTER_SIZE))
					.append((char) (characterWidth + characterHeight)).toString();
		} else if (Pattern.matches(SCALE_HORIZONTALLY, escapeSequence)) {
			// The digit at index 2 picks the width step: '1' to '8' map to 0x00 through 0x70 in
			// steps of 0x10, and '0' or '9' fall to 0x00. Example: "ESC|4hC" with height 0x02
			// sends 0x32.
			switch (escapeSequence.charAt(2)) {
				case '1':
					characterWidth = 0x00;
					break;

				case '2':
					characterWidth = 0x10;
					break;

				case '3':
					characterWidth = 0x20;
					break;

				case '4':
					characterWidth = 0x30;
					break;

				case '5':
					characterWidth = 0x40;
					break;

				case '6':
					characterWidth = 0x50;
					break;

				case '7':
					characterWidth = 0x60;
					break;

				case '8':
					characterWidth = 0x70;
					break;

				default:
					characterWidth = 0x00;
					break;
			}
			// The sum is at most 0x77, so in ASCII-compatible charsets the char encodes to one
			// byte.
			cmd = new StringBuilder().append(new String(PrinterCommand.SELECT_CHARACTER_SIZE))
					.append((char) (characterWidth + characterHeight)).toString();
		} else if (Pattern.matches(SCALE_VERTICALLY, escapeSequence)) {
			// '1' to '8' map to height 0x00 through 0x07, other digits to 0x00. Example: "ESC|5vC"
			// after "ESC|4hC" sends 0x30 + 0x04 = 0x34.
			switch (escapeSequence.charAt(2)) {
				case '1':
					characterHeight = 0x00;
					break;

				case '2':
					characterHeight = 0x01;
					break;

				case '3':
					characterHeight = 0x02;
					break;

				case '4':
					characterHeight = 0x03;
					break;

				case '5':
					characterHeight = 0x04;
					break;

				case '6':
					characterHeight = 0x05;
					break;

				case '7':
					characterHeight = 0x06;
					break;

				case '8':
					characterHeight = 0x07;
					break;

				default:
					characterHeight = 0x00;
					break;
			}
			cmd = new StringBuilder().append(new String(PrinterCommand.SELECT_CHARACTER_SIZE))
					.append((char) (characterWidth + characterHeight)).toString();
		} else if (Pattern.matches(RGB_COLOR, escapeSequence)) {
		} else if (Pattern.matches(SUB_SCRIPT, escapeSequence)) {
		} else if (Pattern.matches(SUPER_SCRIPT, escapeSequence)) {
		} else if (Pattern.matches(CENTER, escapeSequence)) {
			// Alignment sequences take no options and map one to one to PrinterCommand constants.
			cmd = new String(PrinterCommand.CENTER_ALIGNMENT);
		} else if (Pattern.matches(RIGHT_JUSTIFY, escapeSequence)) {
			cmd = new String(PrinterCommand.RIGHT_ALIGNMENT);
		} else if (Pattern.matches(LEFT_JUSTIFY, escapeSequence)) {
			cmd = new String(PrinterCommand.LEFT_ALIGNMENT);
		} else if (Pattern.matches(STRIKE_THROUGH, escapeSequence)) {
			// Same '!' test at index 2; the optional digits are not read.
			if (escapeSequence.charAt(2) == '!') {
				cmd = new String(PrinterCommand.TURN_DOUBLE_STRIKE_MODE_OFF);
			} else {
				cmd = new String(PrinterCommand.TURN_DOUBLE_STRIKE_MODE_ON);
			}
		} else if (Pattern.matches(NORMAL, escapeSequence)) {
			// Clearing the stored size makes later size sequences start from 0x00.
			characterWidth = 0;
			characterHeight = 0;

			// Capacity is the sum of the parts put below plus 1 for the size argument byte, so the
			// buffer ends exactly full.
			int capacity = 0;
			capacity += PrinterCommand.TURN_EMPHASIZED_MODE_OFF.length;
			capacity += PrinterCommand.TURN_UNDERLINE_MODE_OFF.length;
			capacity += PrinterCommand.TURN_REVERSE_PRINT_MODE_OFF.length;
			capacity += PrinterCommand.SELECT_CHARACTER_SIZE.length + 1;
			capacity += PrinterCommand.LEFT_ALIGNMENT.length;
			capacity += PrinterCommand.TURN_DOUBLE_STRIKE_MODE_OFF.length;
			capacity += PrinterCommand.SELECT_CHARACTER_FONT_A.length;
			ByteBuffer normalBuf = ByteBuffer.allocate(capacity);
			// Reset order: emphasis, underline, reverse print, size 0x00, left alignment,
			// double-strike, then font A.
			normalBuf.put(PrinterCommand.TURN_EMPHASIZED_MODE_OFF);
			normalBuf.put(PrinterCommand.TURN_UNDERLINE_MODE_OFF);
			normalBuf.put(PrinterCommand.TURN_REVERSE_PRINT_MODE_OFF);
			normalBuf.put(PrinterCommand.SELECT_CHARACTER_SIZE);
			normalBuf.put((byte)0x00);
			normalBuf.put(PrinterCommand.LEFT_ALIGNMENT);
			normalBuf.put(PrinterCommand.TURN_DOUBLE_STRIKE_MODE_OFF);
			normalBuf.put(PrinterCommand.SELECT_CHARACTER_FONT_A);
			// Decoded with the platform default like the other commands; build's null charset path
			// encodes it back with that same default.
			cmd = new String(normalBuf.array());

		} else if (Pattern.matches(FONT_A, escapeSequence)) {
			cmd = new String(PrinterCommand.SELECT_CHARACTER_FONT_A);
		} else if (Pattern.matches(FONT_B, escapeSequence)) {
			cmd = new String(PrinterCommand.SELECT_CHARACTER_FONT_B);
		} else if (Pattern.matches(FONT_C, escapeSequence)) {
			cmd = new String(PrinterCommand.SELECT_CHARACTER_FONT_C);
		}
		return cmd;
	}
}
