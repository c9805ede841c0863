/*
 * Configures the SPP-R210 model at 384 dots wide and supplies its smart card reader commands.
 * addSmartCardRW stores the given properties in an inherited field and fills their descriptions
 * from this printer's device name and code page. The other methods return inherited constant
 * commands, except getSCReadData, which frames the caller's APDU in a new buffer.
 */
package com.fenvilia.printer;

import com.fenvilia.services.posprinter.POSPrinterProperties;
import com.fenvilia.services.smartcardrw.SmartCardRWProperties;

import java.nio.ByteBuffer;

/**
 * SPP_R210 <br>
 */
public class SPP_R210 extends MobilePrinter {

    /**
     * 생성자
     *
     * @param posProperties POSPrinterProperties
     */
    public SPP_R210(POSPrinterProperties posProperties, String codePage) {
        super("SPP-R210", posProperties, codePage);

        // Paper width: 384 dots
        posProperties.setRecLineWidth(384);
        posProperties.setRecLineChars(posProperties.getRecLineWidth() / 12);
        // Integer division: 384 / 12 = 32 and 384 / 9 = 42 with the fraction dropped, so the list
        // reads 32,42,42.
        posProperties.setRecLineCharsList(posProperties.getRecLineWidth() / 12 + "," + posProperties.getRecLineWidth() / 9 + "," + posProperties.getRecLineWidth() / 9);
        posProperties.setPageModeArea(posProperties.getRecLineWidth() + "," + 2400);
    }

    public void addSmartCardRW(SmartCardRWProperties properties) {
        this.smartCardRWProperties = properties;
        this.smartCardRWProperties.setDeviceControlDescription(String.format("%s UnifiedPOS compatible Control, (C) 2014 ACME", "SmartCardRW"));
        this.smartCardRWProperties.setDeviceServiceDescription(String.format("%s Printer UnifiedPOS Compatible Service Driver, (c) 2014 ACME", deviceName));
        this.smartCardRWProperties.setPhysicalDeviceDescription(String.format("ACME %s Printer, %s Version", deviceName, codePage));
        this.smartCardRWProperties.setPhysicalDeviceName(String.format("ACME %s Printer, %s", deviceName, codePage));
    }

    @Override
    public byte[] getSCReadData(byte[] data) {
        // One extra byte holds the length; for example, a 5-byte APDU yields the exchange prefix,
        // then 0x05, then the 5 bytes.
        int size = SCR_EXCHANGE_APDU.length + 1 + data.length;
        ByteBuffer buf = ByteBuffer.allocate(size);

        buf.put(SCR_EXCHANGE_APDU);
        buf.put((byte) data.length);
        buf.put(data);

        return buf.array();
    }

    @Override
    public byte[] getSCSlotsData(int value) {
        // Bits are tested highest first, so a value with both 0x80000000 and 0x40000000 set
        // selects the smart card; with none of the three bits set, null is returned.
        if ((value & 0x80000000) == 0x80000000) {
            return SCR_SELECT_SMART_CARD;

        } else if ((value & 0x40000000) == 0x40000000) {
            return SCR_SELECT_SAM1;

        } else if ((value & 0x20000000) == 0x20000000) {
            return SCR_SELECT_SAM2;
        }

        return null;
    }

    @Override
    public byte[] getSCPowerUpData() {
        return SCR_POWER_UP;
    }

    @Override
    public byte[] getSCPowerDownData() {
        return SCR_POWER_DOWN;
    }

    @Override
    public byte[] getSCStatusData() {
        return SCR_CARD_STATUS;
    }

    @Override
    public byte[] getSCIsoEmvModeData(int value) {
        // Any value other than 1 or 2 falls through to null.
        switch (value) {
            case 1: // ISO
                return SCR_SET_TPDU_MODE;

            case 2: // EMV
                return SCR_SET_APDU_MODE;
        }

        return null;
    }
}
