package com.fenvilia.services.smartcardrw;

import com.fenvilia.services.CommonService;

/**
 * Base service for the smart-card reader built into a printer.
 */
abstract public class SmartCardRWBaseService extends CommonService {
}
