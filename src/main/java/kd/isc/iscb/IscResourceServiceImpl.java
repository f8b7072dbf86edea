/*
 * Imports and exports integration resources as DTS text. Imports go through ImportDynamicObject or
 * ImportResourceUtil. When the request's user id reads as zero, the import runs under a new
 * request context built from the same account and tenant, and the original context is restored
 * afterwards. Exports load DynamicObjects by id and serialize them to a UTF-8 string through
 * ExportDynamicObject. importApiNotSupported accepts only the entity types in apiEntityNames and
 * tries to enable each successfully imported resource of those types, recording the outcome in its
 * response.
 */
package kd.isc.iscb;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.context.RequestContextCreator;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.isc.iscb.platform.core.connector.ConnectorUtil;
import kd.isc.iscb.platform.core.dts.ExportDynamicObject;
import kd.isc.iscb.platform.core.dts.ImportDynamicObject;
import kd.isc.iscb.platform.core.imp.ImportResourceUtil;
import kd.isc.iscb.platform.core.util.ContextUtil;
import kd.isc.iscb.service.IscResourceService;
import kd.isc.iscb.util.dt.D;
import kd.isc.iscb.util.except.IscBizException;
import kd.isc.iscb.util.misc.Json;
import kd.isc.iscb.util.misc.StringUtil;

public class IscResourceServiceImpl implements IscResourceService {
	/**
	 * The entity numbers importApiNotSupported accepts; the same list decides which imported
	 * responses it tries to enable.
	 */
	private static List<String> apiEntityNames = Arrays.asList("isc_apic_by_dc_trigger","isc_apic_by_meta_schema",
			"isc_apic_by_dc_schema","isc_apic_for_external_api", "isc_apic_script", "isc_apic_by_vc",
			"isc_apic_by_sf", "isc_apic_mservice", "isc_apic_webapi");

	@Override
	public void importResource(String dtsFileContent) {
		importResourceWithPattern(dtsFileContent, false);
	}

	@Override
	public void importResourceWithPattern(String dts, boolean preserveAndRefresh) {
		RequestContext current = RequestContext.get();
		// A user id that reads as 0 sends the import through executeWithContext; any other id
		// imports under the current context.
		if (D.l(current.getUserId()) == 0) {
			executeWithContext(dts, preserveAndRefresh);
		} else {
			ImportDynamicObject.innerImport(dts, preserveAndRefresh);
		}
	}
	private void executeWithContext(String dts, boolean preserveAndRefresh) {
		// 用当前账套和租户创建新的上下文执行导入，完成后恢复原上下文
		RequestContext current = RequestContext.get();
		RequestContext newRc = ContextUtil.createRequestContext(current.getAccountId(), current.getTenantId());
		try {
			// restoreForMQ installs newRc, and the finally puts back the saved context, so the
			// caller's context survives even if the import throws.
			RequestContextCreator.restoreForMQ(newRc);
			ImportDynamicObject.innerImport(dts, preserveAndRefresh);
		} finally {
			RequestContextCreator.restoreForMQ(current);
		}
	}

	@Override
	public String exportResource(String entityNumber, String id) {
		if (QueryServiceHelper.exists(entityNumber, id)) {
			DynamicObject object = BusinessDataServiceHelper.loadSingle(id, entityNumber);
			return dynamicObjectToDts(object);
		} else {
			throw new IscBizException(String.format(ResManager.loadKDString(
					"导出失败，原因：根据实体编码[%1$s]没有查询id为[%2$s]的集成资源",
					"IscResourceServiceImpl_1", "isc-api-msservice"), entityNumber, id));
		}
	}

	@Override
	public String exportResourceByMultiId(String entityNumber, List<String> idList) {
		// More than 100 ids is rejected before anything is loaded; exactly 100 passes.
		if (idList.size() > 100) {
			throw new IscBizException(ResManager.loadKDString("导出失败，导出的资源数量不能大于100", "IscResourceServiceImpl_2", "isc-api-msservice"));
		}
		DynamicObject[] objects = BusinessDataServiceHelper.load(idList.toArray(), EntityMetadataCache.getDataEntityType(entityNumber));
		return dynamicObjectToDts(objects);
	}

	private static String dynamicObjectToDts(DynamicObject... objects) {
		try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
			ExportDynamicObject.export(output, objects, true);
			// The export is written to memory and decoded as UTF-8. Any failure, including one
			// from export, is rethrown as IscBizException with the cascaded message and the cause.
			return output.toString("utf-8");
		} catch (Exception e) {
			throw new IscBizException(String.format(ResManager.loadKDString("导出失败，原因：%s", "IscResourceServiceImpl_0", "isc-api-msservice"), StringUtil.getCascadeMessage(e)), e);
		}
	}

	@Override
	public List<Map<String, Object>> importResourceWithResponse(String dtsFileContent) {
		return ImportResourceUtil.doImport(dtsFileContent);
	}

	/**
	 * 仅仅支持开放的api接口资源，导入后启用
	 * @param dtsFileContent dts文件内容
	 * @param identifier 实体编码，须为支持的API实体类型
	 * @return 每个资源的导入结果
	 */
	@Override
	public List<Map<String, Object>> importApiNotSupported(String dtsFileContent, String identifier) {
		if (!apiEntityNames.contains(identifier)) {
			throw new KDException(String.format(
					ResManager.loadKDString("微服务导入失败，通过本接口导入，只支持启用指定的API实体类型%s。",
							"IscResourceServiceImpl_3", "isc-api-msservice"), Json.toString(apiEntityNames, true)));
		}
		// 导入前后系列处理,目的是导入后启用
		try (TXHandle h = TX.notSupported()) {
			// Runs inside a TX.notSupported handle, which try-with-resources closes on return or
			// throw.
			List<Map<String, Object>> responses = ImportResourceUtil.doImport(dtsFileContent);
			for (Map<String, Object> response : responses) {
				String entity = D.s(response.get("entity"));
				// Only successful imports of an API entity type are touched, and an object that is
				// already enabled gets no enable key. An enable failure is caught per resource and
				// marked enable=0 with its message, and the loop goes on. For example, three
				// successful imports where the third fails to enable still give three responses,
				// with only the third carrying enableErrMsg.
				if ("success".equals(response.get("status")) && apiEntityNames.contains(entity)) {
					DynamicObject obj = BusinessDataServiceHelper.loadSingle(response.get("id"), entity);
					try {
						if (!obj.getBoolean("enable")) {
							ConnectorUtil.enable(obj);
							response.put("enable","1");
						}
					} catch (Throwable e) {
						response.put("enable","0");
						response.put("enableErrMsg",StringUtil.getCascadeMessage(e));
					}
				}
			}
			return responses;
		}
	}
}
