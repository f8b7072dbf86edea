/*
 * Imports and exports resources as DTS text through the resource service. It checks who is stamped
 * as modifier, that the caller's context is restored, merging with preserveAndRefresh, the export
 * round trip and its limit of 100 ids, per-item import responses, and that importApiNotSupported
 * enables web APIs.
 */
package kd.isc.iscb;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;

import kd.bos.context.*;
import kd.bos.exception.*;
import kd.bos.servicehelper.*;
import kd.isc.iscb.util.except.*;

class IscResourceServiceImplTest {
	private final IscResourceServiceImpl service = new IscResourceServiceImpl();

	@Test
	void importAsAdministratorOnlyForUserZero() {
		// The import runs as user 0; the record gets modifier "1", whereas a load as user 7 stamps
		// "7".
		Records.as("0");
		RequestContext caller = RequestContext.get();
		service.importResource(Records.dts("[{'entity':'isc_res','id':'r1'}]"));
		assertEquals("1", Records.field("isc_res", "r1", "modifier"));
		// The import must put back the very same context object the caller had.
		assertSame(caller, RequestContext.get());
		Records.load("[{'entity':'isc_res','id':'r2'}]");
		assertEquals("7", Records.field("isc_res", "r2", "modifier"));
	}

	@Test
	void preserveAndRefreshKeepsMissingFields() {
		Records.load("[{'entity':'isc_res','id':'p1','a':1,'b':2}]");
		// With preserveAndRefresh true, field a is updated to 3, while b, which is absent from the
		// import, keeps its value 2.
		service.importResourceWithPattern(Records.dts("[{'entity':'isc_res','id':'p1','a':3}]"), true);
		assertEquals(List.of(3, 2), List.of(Records.field("isc_res", "p1", "a"), Records.field("isc_res", "p1", "b")));
	}

	@Test
	void exportResourceRoundTrips() {
		Records.load("[{'entity':'isc_res','id':'x1','list':[1]}]");
		String dts = service.exportResource("isc_res", "x1");
		// Removing the record directly from the store makes the import below recreate it from the
		// exported text.
		BusinessDataServiceHelper.records("isc_res").remove("x1");
		service.importResource(dts);
		// Exporting again must give exactly the same text, nested list included.
		assertEquals(dts, service.exportResource("isc_res", "x1"));
		assertEquals("导出失败，原因：根据实体编码[isc_res]没有查询id为[no]的集成资源", assertThrows(IscBizException.class, () -> service.exportResource("isc_res", "no")).getMessage());
	}

	@Test
	void exportResourceByMultiIdTakesAtMost100() {
		Records.load("[{'entity':'isc_res','id':'m1'}]");
		// 100 ids, even repeats of one id, are accepted; adding a 101st makes the export throw.
		List<String> ids = new ArrayList<>(Collections.nCopies(100, "m1"));
		assertTrue(service.exportResourceByMultiId("isc_res", ids).contains("m1"));
		ids.add("m1");
		assertThrows(IscBizException.class, () -> service.exportResourceByMultiId("isc_res", ids));
	}

	@Test
	void importResourceWithResponse() {
		// The first item has no entity and fails with a message, while the second still imports;
		// one response is returned per item, in order.
		var responses = service.importResourceWithResponse(Records.dts("[{'id':'bad'},{'entity':'isc_res','id':'ok'}]"));
		assertEquals("failed", responses.get(0).get("status"));
		assertNotNull(responses.get(0).get("message"));
		assertEquals(Map.of("entity", "isc_res", "id", "ok", "status", "success"), responses.get(1));
	}

	@Test
	void importApiNotSupportedEnablesApis() {
		// An identifier other than isc_apic_webapi is refused with a KDException whose message
		// names isc_apic_webapi.
		assertTrue(assertThrows(KDException.class, () -> service.importApiNotSupported("[]", "isc_res")).getMessage().contains("isc_apic_webapi"));
		// a1 arrives without enable and a2 arrives already enabled.
		var responses = service.importApiNotSupported(Records.dts("[{'entity':'isc_apic_webapi','id':'a1'},{'entity':'isc_apic_webapi','id':'a2','enable':true}]"), "isc_apic_webapi");
		// a1 gets enabled, and its response reports enable as "1".
		assertEquals("1", responses.get(0).get("enable"));
		assertEquals(true, Records.field("isc_apic_webapi", "a1", "enable"));
		// a2 needed no change, so its response has no enable key.
		assertFalse(responses.get(1).containsKey("enable"));
	}
}
