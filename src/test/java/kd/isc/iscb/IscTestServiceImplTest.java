/*
 * Checks the assorted calls of the test service: city name trimming, the account id of the current
 * context, targetHandle's added fields, text formatting, running operations on demo bills together
 * with their pushes and refusals, and importing a schema file from a folder named by a system
 * property.
 */
package kd.isc.iscb;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.sql.*;
import java.util.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import kd.bos.servicehelper.*;
import kd.isc.iscb.util.except.*;

class IscTestServiceImplTest {
	private final IscTestServiceImpl service = new IscTestServiceImpl();

	@Test
	void getCityName() {
		// A trailing 市 is dropped, while a name without it is returned as is.
		assertEquals("上海", service.getCityName("上海市"));
		assertEquals("北京", service.getCityName("北京"));
	}

	@Test
	void getCurrentAccountId() {
		// Records.as sets the account to acc1, so that is the id expected.
		Records.as("7");
		assertEquals("acc1", service.getCurrentAccountId());
	}

	@Test
	void targetHandle() {
		// A mutable copy is passed in; the result keeps the input entry a = 1 and adds an id and a
		// type.
		assertEquals(Map.of("id", "IDFORDEMOTEST", "type", "NOP", "a", 1), service.targetHandle(new HashMap<>(Map.of("a", 1))));
	}

	@Test
	void getDate() {
		Timestamp time = new Timestamp(0);
		// The expected text is the fixed prefix, then the timestamp's toString, then the arguments
		// joined with commas, 1 and b giving "1,b".
		assertEquals("getDate成功了，时间：" + time + "参数：1,b", service.getDate(time, new Object[] {1, "b"}));
	}

	@Test
	void getArgs() {
		assertEquals("a,b", service.getArgs(new String[] {"a", "b"}));
	}

	@Test
	void executeOperation() {
		// Only audit is bound for isc_demo_op, so only that operation should be pushed.
		Records.load("[{'entity':'isc_event_binding','data_entity':'isc_demo_op','operation':'audit'},{'entity':'isc_demo_op','id':1},{'entity':'isc_demo_op','id':2}]");
		service.executeOperation("isc_demo_op", 1, "audit");
		// Deleting bill 2 removes it from the store; since delete is unbound, it adds no push.
		service.executeOperation("isc_demo_op", 2, "delete");
		assertEquals("audit", Records.field("isc_demo_op", 1, "operation"));
		assertFalse(QueryServiceHelper.exists("isc_demo_op", 2));
		assertEquals(List.of("audit:[1]"), Records.pushes("isc_demo_op"));
		// Both a non-demo entity and a null entity are refused, and the message ends with the
		// entity as printed, "null" for null.
		for (String entity : new String[] {"bd_customer", null}) {
			assertEquals("只能操作集成云demo单据，无法识别" + entity, assertThrows(IscBizException.class, () -> service.executeOperation(entity, 1, "save")).getMessage());
		}
		assertEquals("单据id不能为空", assertThrows(IscBizException.class, () -> service.executeOperation("isc_demo_op", null, "save")).getMessage());
	}

	@Test
	void importSchema(@TempDir Path dir) throws Exception {
		// The file must sit at <dir>/isc_service_flow/<number>.dts, and the isc.dts.dir property
		// points the import at that dir.
		Files.writeString(Files.createDirectory(dir.resolve("isc_service_flow")).resolve("f1.dts"), Records.dts("[{'entity':'isc_flow','id':1}]"));
		System.setProperty("isc.dts.dir", dir.toString());
		Records.as("7");
		service.importSchema("f1");
		assertTrue(QueryServiceHelper.exists("isc_flow", 1));
		// No f2.dts exists, so that import must throw.
		assertThrows(Exception.class, () -> service.importSchema("f2"));
	}
}
