package com.fenvilia.services.smartcardrw;

import com.fenvilia.services.CommonProperties;

/**
 * UnifiedPOS SmartCardRW properties.
 */
public class SmartCardRWProperties extends CommonProperties {
}
