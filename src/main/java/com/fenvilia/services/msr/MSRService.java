/*
 * Serves the card reader on a claimed printer over the shared link: checked settings go into
 * MSRProperties, and a change of read mode is a command queued behind the printer's jobs whose
 * reply the reader thread hands back through exchange. Enabling, and setting TracksToRead while
 * enabled, must get the reader's acknowledgement before the new state is stored, so a refused or
 * unanswered command leaves the old state in place. The other members pass properties through,
 * report fixed values, refuse with notSupported, or do nothing.
 */
package com.fenvilia.services.msr;

import com.fenvilia.BXLConst;
import com.fenvilia.printer.MobileCommand;

import java.util.Arrays;

import jpos.JposConst;
import jpos.JposException;
import jpos.MSRConst;
import jpos.services.MSRService114;

/**
 * The MSR service an entry's serviceClass names: the card reader of the claimed printer. Each
 * swipe of the tracks asked for (TracksToRead) comes as a DataEvent, its tracks in Track1Data to
 * Track3Data; with DataEncryptionAlgorithm MSR_DE_3DEA_DUKPT the reader sends them 3DES-encrypted
 * and they are also kept as Track1EncryptedData to Track3EncryptedData. The tracks are not parsed
 * into account fields, and the reader does not write cards. Enabling the device, and setting
 * TracksToRead while enabled, selects the reader's auto-trigger read mode for those tracks, so it
 * frames every swipe for them, a track the card lacks left empty.
 */
public class MSRService extends MSRBaseService implements MSRService114 {

	/**
	 * One zero-length array returned for every empty track and cleared property; it has no
	 * elements, so sharing it among callers exposes nothing they could change.
	 */
	private static final byte[] NONE = new byte[0];

	private final MSRProperties properties = new MSRProperties();

	@Override
	public MSRProperties getProperties() {
		return properties;
	}

	@Override
	public void setTracksToRead(int tracksToRead) throws JposException {
		// With the JavaPOS track bits (track 1 = 1, track 2 = 2, track 3 = 4) the range 1..7
		// allows one to three tracks, minus 5, which is tracks 1 and 3 without 2; track 4 (8) lies
		// above the range.
		if (tracksToRead < MSRConst.MSR_TR_1 || tracksToRead > MSRConst.MSR_TR_1_2_3 || tracksToRead == MSRConst.MSR_TR_1_3) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
		// While enabled the reader is switched first, so if it refuses or times out the exception
		// leaves TracksToRead at its old value; while disabled only the property changes and
		// enabling sends it later.
		if (getDeviceEnabled()) {
			selectReadMode(tracksToRead);
		}
		properties.setTracksToRead(tracksToRead);
	}

	@Override
	public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
		// The read mode is set before DeviceEnabled, so a failed exchange leaves the device
		// disabled; when unclaimed nothing is sent and the superclass throws JPOS_E_NOTCLAIMED.
		// Disabling sends no command.
		if (deviceEnabled && getClaimed()) {
			selectReadMode(properties.getTracksToRead());
		}
		super.setDeviceEnabled(deviceEnabled);
	}

	/**
	 * The reader acknowledges the read mode with the tracks it reads.
	 */
	private void selectReadMode(int tracksToRead) throws JposException {
		// Copies the auto read-mode command with one more byte for the tracks: for tracks 1 and 2
		// (value 3) the last byte is 0x03.
		byte[] command = Arrays.copyOf(MobileCommand.MSR_SELECT_READ_MODE_AUTO, MobileCommand.MSR_SELECT_READ_MODE_AUTO.length + 1);
		command[command.length - 1] = (byte) tracksToRead;
		// exchange clears the reply queue, sends, and waits up to three seconds; byte 2 of the
		// reply must be 0x40 plus the tracks, 0x43 for tracks 1 and 2, or JPOS_E_FAILURE is
		// thrown.
		if (exchange(command)[2] != 0x40 + tracksToRead) {
			throw new JposException(JposConst.JPOS_E_FAILURE, BXLConst.ERROR_MSR_NOT_AUTO);
		}
	}

	@Override
	public void setDataEncryptionAlgorithm(int algorithm) throws JposException {
		// Accepted when it shares a bit with the capability mask of MSR_DE_NONE and
		// MSR_DE_3DEA_DUKPT; 0 shares none and is refused. No command goes to the reader here.
		if ((algorithm & getCapDataEncryption()) == 0) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, BXLConst.ERROR_INVALID_PARAMETER);
		}
		properties.setDataEncryptionAlgorithm(algorithm);
	}

	@Override
	public void clearInput() {
	}

	@Override
	public void clearInputProperties() {
		// Empties the plain and encrypted tracks and zeroes their lengths together so the arrays
		// and lengths never disagree.
		properties.setTrack1Data(NONE);
		properties.setTrack2Data(NONE);
		properties.setTrack3Data(NONE);
		properties.setTrack1EncryptedData(NONE);
		properties.setTrack2EncryptedData(NONE);
		properties.setTrack3EncryptedData(NONE);
		properties.setTrack1EncryptedDataLength(0);
		properties.setTrack2EncryptedDataLength(0);
		properties.setTrack3EncryptedDataLength(0);
	}

	@Override public int getTracksToRead() { return properties.getTracksToRead(); }
	@Override public int getDataEncryptionAlgorithm() { return properties.getDataEncryptionAlgorithm(); }
	@Override public byte[] getTrack1Data() { return properties.getTrack1Data(); }
	@Override public byte[] getTrack2Data() { return properties.getTrack2Data(); }
	@Override public byte[] getTrack3Data() { return properties.getTrack3Data(); }
	/**
	 * Only tracks 1 to 3 are read, so track 4 is always empty and its length 0.
	 */
	@Override public byte[] getTrack4Data() { return NONE; }
	@Override public byte[] getTrack1EncryptedData() { return properties.getTrack1EncryptedData(); }
	@Override public byte[] getTrack2EncryptedData() { return properties.getTrack2EncryptedData(); }
	@Override public byte[] getTrack3EncryptedData() { return properties.getTrack3EncryptedData(); }
	@Override public byte[] getTrack4EncryptedData() { return NONE; }
	@Override public int getTrack1EncryptedDataLength() { return properties.getTrack1EncryptedDataLength(); }
	@Override public int getTrack2EncryptedDataLength() { return properties.getTrack2EncryptedDataLength(); }
	@Override public int getTrack3EncryptedDataLength() { return properties.getTrack3EncryptedDataLength(); }
	@Override public int getTrack4EncryptedDataLength() { return 0; }
	@Override public boolean getDataEventEnabled() { return properties.isDataEventEnabled(); }
	@Override public void setDataEventEnabled(boolean enabled) { properties.setDataEventEnabled(enabled); }
	@Override public int getDataCount() { return 0; }
	@Override public boolean getAutoDisable() { return properties.isAutoDisable(); }
	@Override public void setAutoDisable(boolean autoDisable) { properties.setAutoDisable(autoDisable); }
	@Override public boolean getDecodeData() { return properties.isDecodeData(); }
	@Override public void setDecodeData(boolean decodeData) { properties.setDecodeData(decodeData); }
	@Override public boolean getParseDecodeData() { return properties.isParseDecodeData(); }
	@Override public void setParseDecodeData(boolean parseDecodeData) { properties.setParseDecodeData(parseDecodeData); }
	@Override public int getErrorReportingType() { return properties.getErrorReportingType(); }
	@Override public void setErrorReportingType(int type) { properties.setErrorReportingType(type); }

	/**
	 * Only the ISO card format is reported as supported; both JIS capabilities are false.
	 */
	@Override public boolean getCapISO() { return true; }
	@Override public boolean getCapJISOne() { return false; }
	@Override public boolean getCapJISTwo() { return false; }
	@Override public boolean getCapTransmitSentinels() { return false; }
	@Override public boolean getTransmitSentinels() { return false; }
	/**
	 * Sentinels are never sent, so any value, even false, is refused.
	 */
	@Override public void setTransmitSentinels(boolean transmitSentinels) throws JposException { throw notSupported(); }
	/**
	 * The two bits setDataEncryptionAlgorithm tests against.
	 */
	@Override public int getCapDataEncryption() { return MSRConst.MSR_DE_NONE | MSRConst.MSR_DE_3DEA_DUKPT; }
	@Override public int getCapDeviceAuthentication() { return MSRConst.MSR_DA_NOT_SUPPORTED; }
	@Override public boolean getCapTrackDataMasking() { return false; }
	@Override public String getCapCardAuthentication() { return ""; }
	@Override public int getCapWritableTracks() { return MSRConst.MSR_TR_NONE; }
	/**
	 * Every card is reported as a bank card, the only type in the list; the write type is the same
	 * and cannot be changed.
	 */
	@Override public String getCardType() { return MSRConst.MSR_CT_BANK; }
	@Override public String getCardTypeList() { return MSRConst.MSR_CT_BANK; }
	@Override public String getCardPropertyList() { return ""; }

	// Not parsed: the account fields stay empty
	@Override public String getAccountNumber() { return ""; }
	@Override public String getExpirationDate() { return ""; }
	@Override public String getFirstName() { return ""; }
	@Override public String getMiddleInitial() { return ""; }
	@Override public String getServiceCode() { return ""; }
	@Override public String getSuffix() { return ""; }
	@Override public String getSurname() { return ""; }
	@Override public String getTitle() { return ""; }
	@Override public byte[] getTrack1DiscretionaryData() { return NONE; }
	@Override public byte[] getTrack2DiscretionaryData() { return NONE; }

	// No card writing, card or device authentication
	@Override public int getEncodingMaxLength() { return 0; }
	@Override public int getTracksToWrite() { return MSRConst.MSR_TR_NONE; }
	/**
	 * Writing is refused at every entry point, matching CapWritableTracks of none.
	 */
	@Override public void setTracksToWrite(int tracksToWrite) throws JposException { throw notSupported(); }
	@Override public void writeTracks(byte[][] data, int timeout) throws JposException { throw notSupported(); }
	@Override public String getWriteCardType() { return MSRConst.MSR_CT_BANK; }
	@Override public void setWriteCardType(String cardType) throws JposException { throw notSupported(); }
	@Override public byte[] getAdditionalSecurityInformation() { return NONE; }
	@Override public byte[] getCardAuthenticationData() { return NONE; }
	@Override public int getCardAuthenticationDataLength() { return 0; }
	@Override public boolean getDeviceAuthenticated() { return false; }
	@Override public int getDeviceAuthenticationProtocol() { return MSRConst.MSR_AP_NONE; }
	/**
	 * The authentication calls all refuse, in line with CapDeviceAuthentication reporting no
	 * support.
	 */
	@Override public void authenticateDevice(byte[] response) throws JposException { throw notSupported(); }
	@Override public void deauthenticateDevice(byte[] response) throws JposException { throw notSupported(); }
	@Override public void retrieveCardProperty(String name, String[] value) throws JposException { throw notSupported(); }
	@Override public void retrieveDeviceAuthenticationData(byte[] challenge) throws JposException { throw notSupported(); }
	@Override public void retrieveDeviceAuthenticationData(byte[][] challenge) throws JposException { throw notSupported(); }
	@Override public void updateKey(String key, String keyName) throws JposException { throw notSupported(); }
}
