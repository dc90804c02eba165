/*
 * Script variable "configId" that wraps the execution scope's configuration ID in a string value.
 * Arguments are ignored, and a null scope is rejected with a script exception.
 */
package com.huawei.hms.dtm.core.function.variable;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 容器ID解析函数
 *
 */
public class ConfigIdVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        if (scope == null) {
            throw new ScriptException("configId#params error");
        }
        return new StringValue(scope.getConfigurationID());
    }

    @Override
    public String getName() {
        return "configId";
    }
}
