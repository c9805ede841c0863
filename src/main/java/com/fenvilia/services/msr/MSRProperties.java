/*
 * Keeps the MSR service's state on top of the common properties: which tracks the reader frames,
 * the encryption chosen, the reporting options, and the last swipe's tracks, plain and encrypted,
 * with the encrypted lengths. The fields are plain storage; MSRService checks values before
 * setting them and resets the track fields in clearInputProperties.
 */
package com.fenvilia.services.msr;

import com.fenvilia.services.CommonProperties;

import jpos.MSRConst;

/**
 * UnifiedPOS MSR properties: the tracks to read, the encryption in use, how data is reported
 * and the last swipe's tracks, plain and encrypted.
 */
public class MSRProperties extends CommonProperties {

	/**
	 * All three tracks by default; MSRService sends this value in the read-mode command when the
	 * device is enabled before TracksToRead was ever set.
	 */
	private int tracksToRead = MSRConst.MSR_TR_1_2_3;
	/**
	 * No encryption by default; MSRService accepts only values that share a bit with MSR_DE_NONE
	 * or MSR_DE_3DEA_DUKPT.
	 */
	private int dataEncryptionAlgorithm = MSRConst.MSR_DE_NONE;
	/**
	 * Track arrays start at length zero, not null, so a read before any swipe gives an empty
	 * track.
	 */
	private byte[] track1Data = new byte[0];
	private byte[] track2Data = new byte[0];
	private byte[] track3Data = new byte[0];
	private byte[] track1EncryptedData = new byte[0];
	private byte[] track2EncryptedData = new byte[0];
	private byte[] track3EncryptedData = new byte[0];
	/**
	 * Lengths are kept apart from the arrays and are not derived from them; setting one does not
	 * change the other, so both must be set together, as clearInputProperties does.
	 */
	private int track1EncryptedDataLength;
	private int track2EncryptedDataLength;
	private int track3EncryptedDataLength;
	private boolean autoDisable;
	/**
	 * Decoding is on by default, while automatic disabling and parsing are off.
	 */
	private boolean decodeData = true;
	private boolean parseDecodeData;
	private int errorReportingType = MSRConst.MSR_ERT_CARD;

	public boolean isAutoDisable() { return autoDisable; }
	public void setAutoDisable(boolean autoDisable) { this.autoDisable = autoDisable; }
	public boolean isDecodeData() { return decodeData; }
	public void setDecodeData(boolean decodeData) { this.decodeData = decodeData; }
	public boolean isParseDecodeData() { return parseDecodeData; }
	public void setParseDecodeData(boolean parseDecodeData) { this.parseDecodeData = parseDecodeData; }
	public int getErrorReportingType() { return errorReportingType; }
	public void setErrorReportingType(int errorReportingType) { this.errorReportingType = errorReportingType; }
	public int getTracksToRead() { return tracksToRead; }
	public void setTracksToRead(int tracksToRead) { this.tracksToRead = tracksToRead; }
	public int getDataEncryptionAlgorithm() { return dataEncryptionAlgorithm; }
	public void setDataEncryptionAlgorithm(int dataEncryptionAlgorithm) { this.dataEncryptionAlgorithm = dataEncryptionAlgorithm; }
	/**
	 * Setters keep the array given, not a copy, so the caller and this object share it.
	 */
	public byte[] getTrack1Data() { return track1Data; }
	public void setTrack1Data(byte[] track1Data) { this.track1Data = track1Data; }
	public byte[] getTrack2Data() { return track2Data; }
	public void setTrack2Data(byte[] track2Data) { this.track2Data = track2Data; }
	public byte[] getTrack3Data() { return track3Data; }
	public void setTrack3Data(byte[] track3Data) { this.track3Data = track3Data; }
	public byte[] getTrack1EncryptedData() { return track1EncryptedData; }
	public void setTrack1EncryptedData(byte[] track1EncryptedData) { this.track1EncryptedData = track1EncryptedData; }
	public byte[] getTrack2EncryptedData() { return track2EncryptedData; }
	public void setTrack2EncryptedData(byte[] track2EncryptedData) { this.track2EncryptedData = track2EncryptedData; }
	public byte[] getTrack3EncryptedData() { return track3EncryptedData; }
	public void setTrack3EncryptedData(byte[] track3EncryptedData) { this.track3EncryptedData = track3EncryptedData; }
	public int getTrack1EncryptedDataLength() { return track1EncryptedDataLength; }
	public void setTrack1EncryptedDataLength(int length) { this.track1EncryptedDataLength = length; }
	public int getTrack2EncryptedDataLength() { return track2EncryptedDataLength; }
	public void setTrack2EncryptedDataLength(int length) { this.track2EncryptedDataLength = length; }
	public int getTrack3EncryptedDataLength() { return track3EncryptedDataLength; }
	public void setTrack3EncryptedDataLength(int length) { this.track3EncryptedDataLength = length; }
}
