/*
 * Script variable "event" that returns the current event name, held in the scope variable
 * "dtm.eventName". When the scope reports no such variable, the result is the empty string value.
 * A null scope raises a script exception.
 */
package com.huawei.hms.dtm.core.function.variable;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 获取当前事件名称
 *
 */
public class EventVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        if (scope == null) {
            throw new ScriptException("event#params error");
        }

        if (scope.hasVariable("dtm.eventName")) {
            return scope.getVariable("dtm.eventName");
        }
        return StringValue.EMPTY;
    }

    @Override
    public String getName() {
        return "event";
    }
}
