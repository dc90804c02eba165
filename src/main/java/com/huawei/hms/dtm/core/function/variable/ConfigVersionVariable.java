/*
 * Script variable "configVersion" that returns the scope's resource version as a string value.
 * call delegates to the public evaluate, which declares the narrower StringValue return type, so
 * evaluate can also be called directly for a typed result.
 */
package com.huawei.hms.dtm.core.function.variable;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 容器版本号解析函数
 *
 */
public class ConfigVersionVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        return evaluate(scope, args);
    }

    public StringValue evaluate(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        // A null scope raises a script exception through both entry points, since call always goes
        // through here.
        if (scope == null) {
            throw new ScriptException("configVersion#params error");
        }
        return new StringValue(scope.getResourceVersion());
    }

    @Override
    public String getName() {
        return "configVersion";
    }

}
