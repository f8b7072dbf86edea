// Stand-in for the engine's DTS import: a JSON array of records into the store.
package kd.isc.iscb.platform.core.dts;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import com.fasterxml.jackson.core.*;
import com.fasterxml.jackson.databind.*;

import kd.bos.context.*;
import kd.bos.dataentity.entity.*;
import kd.bos.servicehelper.*;
import kd.isc.iscb.util.except.*;

public class ImportDynamicObject {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static void innerImport(String dts, boolean preserveAndRefresh) {
		for (DynamicObject record : parse(dts)) {
			importRecord(record, preserveAndRefresh);
		}
	}

	public static void importSchemas(List<String> numbers, String entity) throws IOException {
		for (String number : numbers) {
			innerImport(Files.readString(Path.of(System.getProperty("isc.dts.dir", "."), entity, number + ".dts")), false);
		}
	}

	public static DynamicObject[] parse(String dts) {
		try {
			return MAPPER.readValue(dts, DynamicObject[].class);
		} catch (JsonProcessingException e) {
			throw new IscBizException(e.getOriginalMessage(), e);
		}
	}

	public static DynamicObject importRecord(DynamicObject record, boolean preserveAndRefresh) {
		String entity = (String) record.get("entity");
		if (entity == null) {
			throw new IscBizException("DTS record without entity: " + record);
		}
		record.put("modifier", RequestContext.get().getUserId());
		if (preserveAndRefresh && QueryServiceHelper.exists(entity, record.get("id"))) {
			DynamicObject stored = BusinessDataServiceHelper.loadSingle(record.get("id"), entity);
			stored.putAll(record);
			record = stored;
		}
		return BusinessDataServiceHelper.save(record);
	}
}
