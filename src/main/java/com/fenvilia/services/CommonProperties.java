/*
 * Holds one device's common UnifiedPOS state as plain fields with getters and setters that store
 * what they are given, with no checks or events; CommonService reads and writes it through
 * getProperties(), and each service keeps one instance of its own subclass.
 */
package com.fenvilia.services;

import jpos.JposConst;

/**
 * The UnifiedPOS properties every device category has, kept by its service.
 */
public class CommonProperties {

	private boolean claimed;
	private boolean deviceEnabled;
	private boolean dataEventEnabled;
	private boolean freezeEvents;
	/**
	 * Starts closed; CommonService.open moves it to idle and close moves it back to closed, and
	 * deleteInstance calls close only while the state is not closed.
	 */
	private int state = JposConst.JPOS_S_CLOSED;
	/**
	 * Unknown until a claim sets it online through CommonService.setPowerState.
	 */
	private int powerState = JposConst.JPOS_PS_UNKNOWN;
	/**
	 * Disabled by default, so power changes queue no StatusUpdateEvent until the caller enables
	 * notification.
	 */
	private int powerNotify = JposConst.JPOS_PN_DISABLED;
	/**
	 * The text fields start empty rather than null, so their getters return a string before
	 * anything is set.
	 */
	private String checkHealthText = "";
	private String deviceControlDescription = "";
	private String deviceServiceDescription = "";
	private String physicalDeviceDescription = "";
	private String physicalDeviceName = "";

	public boolean isClaimed() {
		return claimed;
	}

	public void setClaimed(boolean claimed) {
		this.claimed = claimed;
	}

	public boolean isDeviceEnabled() {
		return deviceEnabled;
	}

	public void setDeviceEnabled(boolean deviceEnabled) {
		this.deviceEnabled = deviceEnabled;
	}

	public boolean isDataEventEnabled() {
		return dataEventEnabled;
	}

	public void setDataEventEnabled(boolean dataEventEnabled) {
		this.dataEventEnabled = dataEventEnabled;
	}

	public boolean isFreezeEvents() {
		return freezeEvents;
	}

	public void setFreezeEvents(boolean freezeEvents) {
		this.freezeEvents = freezeEvents;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPowerState() {
		return powerState;
	}

	/**
	 * Raises no event; CommonService.setPowerState calls this and then queues the
	 * StatusUpdateEvent itself.
	 */
	public void setPowerState(int powerState) {
		this.powerState = powerState;
	}

	public int getPowerNotify() {
		return powerNotify;
	}

	public void setPowerNotify(int powerNotify) {
		this.powerNotify = powerNotify;
	}

	public String getCheckHealthText() {
		return checkHealthText;
	}

	public void setCheckHealthText(String checkHealthText) {
		this.checkHealthText = checkHealthText;
	}

	public void setDeviceControlDescription(String deviceControlDescription) {
		this.deviceControlDescription = deviceControlDescription;
	}

	public String getDeviceServiceDescription() {
		return deviceServiceDescription;
	}

	public void setDeviceServiceDescription(String deviceServiceDescription) {
		this.deviceServiceDescription = deviceServiceDescription;
	}

	public String getPhysicalDeviceDescription() {
		return physicalDeviceDescription;
	}

	public void setPhysicalDeviceDescription(String physicalDeviceDescription) {
		this.physicalDeviceDescription = physicalDeviceDescription;
	}

	public String getPhysicalDeviceName() {
		return physicalDeviceName;
	}

	public void setPhysicalDeviceName(String physicalDeviceName) {
		this.physicalDeviceName = physicalDeviceName;
	}
}
