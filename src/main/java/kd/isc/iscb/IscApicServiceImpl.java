/*
 * Looks up an API definition by its number and runs it through IscApicUtil. The definition is
 * either an external-system API (ExternalApiMeta) or a script API (ScriptApiMeta), and the
 * arguments come either by position as an array or by name as a map. Each invoke method throws
 * IscBizException when no definition has that number. It then opens a data-source connection pool
 * for the call and disposes of it in a finally block, so the pool is released whether the call
 * returns or throws. invokeBOSExternalService is a by-name script-API call that uses the caller's
 * appId as the source.
 */
package kd.isc.iscb;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.isc.iscb.platform.core.apic.ExternalApiMeta;
import kd.isc.iscb.platform.core.apic.IscApicUtil;
import kd.isc.iscb.platform.core.apic.ScriptApiMeta;
import kd.isc.iscb.platform.core.sf.res.DataSourceResource;
import kd.isc.iscb.service.IscApicService;
import kd.isc.iscb.util.except.IscBizException;

public class IscApicServiceImpl implements IscApicService {
    @Override
    public Object invokeExternalApi(String number, Object[] args, String source) {
        ExternalApiMeta schema = ExternalApiMeta.getByNumber(number);
        // The lookup comes before the pool is created, so an unknown number fails without opening
        // a pool that would need disposing.
        if (schema == null) {
            throw new IscBizException(String.format(
                    ResManager.loadKDString("没有找到编码为【%s】的外部系统API对象。", "IscApicServiceImpl_3",
                            "isc-api-msservice"), number));
        }
        // Creation sits outside the try, so if creating the pool throws, the dispose in the
        // finally is not reached.
        DataSourceResource.createConnectionPool();
        try {
            return IscApicUtil.invoke(schema, args, source);
        } finally {
            DataSourceResource.disposeConnectionPool();
        }
    }

    @Override
    public Object invokeExternalApi2(String number, Map<String, Object> argsMap, String source) {
        ExternalApiMeta schema = ExternalApiMeta.getByNumber(number);
        if (schema == null) {
            throw new IscBizException(String.format(
                    ResManager.loadKDString("没有找到编码为【%s】的外部系统API对象。", "IscApicServiceImpl_3",
                            "isc-api-msservice"), number));
        }
        DataSourceResource.createConnectionPool();
        try {
            return IscApicUtil.invoke(schema, argsMap, source);
        } finally {
            DataSourceResource.disposeConnectionPool();
        }
    }

    @Override
    public Object invokeScriptApi(String number, Object[] args, String source) {
        ScriptApiMeta schema = ScriptApiMeta.getByNumber(number);
        if (schema == null) {
            throw new IscBizException(String.format(
                    ResManager.loadKDString("没有找到编码为【%s】的自定义API对象。", "IscApicServiceImpl_1", "isc-api-msservice"), number));
        }
        DataSourceResource.createConnectionPool();
        try {
            return IscApicUtil.invoke(schema, args, source);
        } finally {
            DataSourceResource.disposeConnectionPool();
        }
    }

    @Override
    public Object invokeScriptApi2(String number, Map<String, Object> argsMap, String source) {
        ScriptApiMeta schema = ScriptApiMeta.getByNumber(number);
        if (schema == null) {
            throw new IscBizException(String.format(
                    ResManager.loadKDString("没有找到编码为【%s】的自定义API对象。", "IscApicServiceImpl_1", "isc-api-msservice"), number));
        }
        DataSourceResource.createConnectionPool();
        try {
            return IscApicUtil.invoke(schema, argsMap, source);
        } finally {
            DataSourceResource.disposeConnectionPool();
        }
    }

    @Override
    public Object invokeBOSExternalService(String appId, String number, Map<String, Object> args) {

        // appId is checked here because it becomes the source argument of invokeScriptApi2; number
        // and args get no check at this level.
        if (appId == null) {
            throw new IscBizException(
                    ResManager.loadKDString("调用者appId不能为空", "IscApicServiceImpl_2", "isc-api-msservice"));
        }
        return invokeScriptApi2(number, args, appId);
    }
}
