package com.fenvilia.services.msr;

import com.fenvilia.services.CommonService;

/**
 * Base service for the magnetic stripe reader built into a printer.
 */
abstract public class MSRBaseService extends CommonService {
}
