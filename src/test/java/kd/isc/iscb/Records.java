/*
 * Test helpers on the shared record store. They set the current user with account acc1 and tenant
 * t1, turn single-quoted JSON into double-quoted DTS text, and import records as user 7. They also
 * read one field of a record and list the pushes of one entity as "operation:ids".
 */
package kd.isc.iscb;

import java.util.*;
import java.util.stream.*;

import kd.bos.context.*;
import kd.bos.servicehelper.*;

final class Records {
	static void as(String userId) {
		RequestContextCreator.restoreForMQ(new RequestContext(userId, "acc1", "t1"));
	}

	static String dts(String text) {
		// Every single quote is replaced, so test data cannot contain an apostrophe inside a
		// value.
		return text.replace('\'', '"');
	}

	static void load(String text) {
		// Loading always runs as user 7, which is why loaded records carry modifier "7".
		as("7");
		new IscResourceServiceImpl().importResource(dts(text));
	}

	static Object field(String entity, Object id, String name) {
		return BusinessDataServiceHelper.loadSingle(id, entity).get(name);
	}

	static List<String> pushes(String entity) {
		// The ids are printed with List.toString, so ids 1 and 2 with save give "save:[1, 2]".
		return BusinessDataServiceHelper.records("isc_data_push").values().stream().filter(p -> entity.equals(p.get("data_entity")))
				.map(p -> p.get("operation") + ":" + p.get("ids")).collect(Collectors.toList());
	}
}
