package com.fenvilia.services.cashdrawer;

import com.fenvilia.services.CommonService;

/**
 * Base service for a cash drawer on a printer's drawer kick-out connector.
 */
abstract public class CashDrawerBaseService extends CommonService {
}
