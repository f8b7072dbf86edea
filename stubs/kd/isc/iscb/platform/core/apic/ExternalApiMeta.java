// Stand-in for the engine's external API record.
package kd.isc.iscb.platform.core.apic;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;

public class ExternalApiMeta extends DynamicObject {
	private ExternalApiMeta(DynamicObject record) {
		super(record);
	}

	public static ExternalApiMeta getByNumber(String number) {
		DynamicObject record = BusinessDataServiceHelper.findByNumber("isc_apic_for_external_api", number);
		return record == null ? null : new ExternalApiMeta(record);
	}
}
