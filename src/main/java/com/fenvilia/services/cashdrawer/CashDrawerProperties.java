package com.fenvilia.services.cashdrawer;

import com.fenvilia.services.CommonProperties;

/**
 * UnifiedPOS CashDrawer properties; DrawerOpened follows the printer's status frames.
 */
public class CashDrawerProperties extends CommonProperties {

	private volatile boolean drawerOpened;

	public boolean isDrawerOpened() {
		return drawerOpened;
	}

	public void setDrawerOpened(boolean drawerOpened) {
		this.drawerOpened = drawerOpened;
	}
}
