package com.fenvilia.loader;

import com.fenvilia.services.CommonService;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * Named in every entry BXLConfigLoader writes: the JavaPOS loader calls it to create the entry's
 * serviceClass, which then keeps the entry for its bus, address and product name.
 */
public class ServiceInstanceFactory implements JposServiceInstanceFactory {

	@Override
	public JposServiceInstance createInstance(String logicalName, JposEntry entry) throws JposException {
		String serviceClass = (String) entry.getPropertyValue(JposEntry.SERVICE_CLASS_PROP_NAME);
		try {
			CommonService service = (CommonService) Class.forName(serviceClass).newInstance();
			service.setJposEntry(entry);
			return service;
		} catch (Exception e) {
			throw new JposException(JposConst.JPOS_E_NOSERVICE, "Could not create " + serviceClass + " for " + logicalName, e);
		}
	}
}
