// Stand-in for the engine's script API record.
package kd.isc.iscb.platform.core.apic;

import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;

public class ScriptApiMeta extends DynamicObject {
	private ScriptApiMeta(DynamicObject record) {
		super(record);
	}

	public static ScriptApiMeta getByNumber(String number) {
		DynamicObject record = BusinessDataServiceHelper.findByNumber("isc_apic_script", number);
		return record == null ? null : new ScriptApiMeta(record);
	}
}
