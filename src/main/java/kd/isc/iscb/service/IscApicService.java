/*
 * Declares calls to an external or script API chosen by number, with positional or named arguments
 * and a source text, plus a call made on behalf of an app id.
 */
package kd.isc.iscb.service;

import java.util.Map;

public interface IscApicService {
	Object invokeExternalApi(String number, Object[] args, String source);

	Object invokeExternalApi2(String number, Map<String, Object> argsMap, String source);

	Object invokeScriptApi(String number, Object[] args, String source);

	Object invokeScriptApi2(String number, Map<String, Object> argsMap, String source);

	Object invokeBOSExternalService(String appId, String number, Map<String, Object> args);
}
