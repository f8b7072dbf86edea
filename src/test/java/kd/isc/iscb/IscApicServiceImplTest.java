/*
 * Runs API scripts loaded as records and checks the results, the error messages for unknown
 * numbers and a missing app id, the refusal of a disabled API, and that no connection pool remains
 * after a failing script. It also covers web API calls with and without headers, path variables
 * and a real data source.
 */
package kd.isc.iscb;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;

import kd.isc.iscb.platform.core.sf.res.*;
import kd.isc.iscb.util.except.*;

class IscApicServiceImplTest {
	private final IscApicServiceImpl apic = new IscApicServiceImpl();
	/**
	 * A positional argument of 2: script e1 computes 2 + "x" = "2x", and s1 computes 2 * 2 + "x" =
	 * "4x".
	 */
	private final Object[] args = {2};
	/**
	 * A named argument a = 3: e2 gives "3x", and s2 gives 3 * 2 + "x" = "6x".
	 */
	private final Map<String, Object> named = Map.of("a", 3);

	@BeforeAll
	static void load() {
		// Loaded once for the whole class. Each script sees args and source as variables, and "+"
		// with a string operand concatenates. Script off has no enable field, div fails when it
		// runs, and w1 returns its four inputs as an array.
		Records.load("[{'entity':'isc_apic_for_external_api','number':'e1','enable':true,'script':'args[0] + source'},"
				+ "{'entity':'isc_apic_for_external_api','number':'e2','enable':true,'script':'args.a + source'},"
				+ "{'entity':'isc_apic_script','number':'s1','enable':true,'script':'args[0] * 2 + source'},"
				+ "{'entity':'isc_apic_script','number':'s2','enable':true,'script':'args.a * 2 + source'},"
				+ "{'entity':'isc_apic_script','number':'off','script':'1'},{'entity':'isc_apic_script','number':'div','enable':true,'script':'1 / 0'},"
				+ "{'entity':'isc_apic_webapi','number':'w1','enable':true,'script':'[body, headers, pathVariables, realDataSource]'}]");
	}

	/**
	 * Requires the call to throw IscBizException and returns its message so that callers can
	 * compare the exact text.
	 */
	private static String failure(Runnable call) {
		return assertThrows(IscBizException.class, call::run).getMessage();
	}

	@Test
	void invokeExternalApi() {
		assertEquals("2x", apic.invokeExternalApi("e1", args, "x"));
		assertEquals("3x", apic.invokeExternalApi2("e2", named, "x"));
		assertEquals("没有找到编码为【no】的外部系统API对象。", failure(() -> apic.invokeExternalApi2("no", named, "x")));
	}

	@Test
	void invokeScriptApi() {
		assertEquals("4x", apic.invokeScriptApi("s1", args, "x"));
		assertEquals("6x", apic.invokeScriptApi2("s2", named, "x"));
		assertEquals("没有找到编码为【no】的自定义API对象。", failure(() -> apic.invokeScriptApi("no", args, "x")));
	}

	@Test
	void invokeBOSExternalService() {
		// The app id is used as the source, so s2 with a = 3 gives 3 * 2 + "app" = "6app".
		assertEquals("6app", apic.invokeBOSExternalService("app", "s2", named));
		// A null app id is refused with a fixed message before any API is looked up.
		assertEquals("调用者appId不能为空", failure(() -> apic.invokeBOSExternalService(null, "s2", named)));
	}

	@Test
	void disabledApiIsRefused() {
		// Because off has no enable field, the call must be refused with IscBizException.
		failure(() -> apic.invokeScriptApi("off", args, "x"));
	}

	@Test
	void poolIsDisposedWhenScriptThrows() {
		// Division by zero makes the call throw, and the next line requires that no connection
		// pool is left afterwards.
		assertThrows(RuntimeException.class, () -> apic.invokeScriptApi("div", args, "x"));
		assertFalse(DataSourceResource.hasConnectionPool());
	}

	@Test
	void webApi() {
		IscWebApiServiceImpl web = new IscWebApiServiceImpl();
		Map<String, Object> body = Map.of("k", 1), headers = Map.of("h", 2), path = Map.of("p", 3);
		// Without headers, path variables or a data source, those three come back null, and the
		// batch body reaches the script as the list itself.
		assertArrayEquals(new Object[] {List.of(body), null, null, null}, (Object[]) web.invokeBatch("w1", List.of(body)));
		// All four inputs must reach the script unchanged and in this order.
		assertArrayEquals(new Object[] {body, headers, path, "ds"}, (Object[]) web.invokeWithRealDataSource("w1", body, headers, path, "ds"));
		failure(() -> web.invoke("no", body));
	}
}
