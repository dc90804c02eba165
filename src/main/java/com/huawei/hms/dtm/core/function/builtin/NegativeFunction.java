/*
 * Negates one numeric script argument and returns the result as a new number value; anything other
 * than exactly one non-null argument raises a script exception.
 */
package com.huawei.hms.dtm.core.function.builtin;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.value.NumberValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 取负值函数
 *
 */
public class NegativeFunction extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        if (args == null || args.size() != 1 || args.get(0) == null) {
            throw new ScriptException("__getnegative#wrong  params");
        }
        // The cast expects a Double payload, so any other payload type throws ClassCastException.
        Double value = (Double) args.get(0).getValue();
        // Subtracting from 0 maps 2.5 to -2.5, and maps 0.0 to 0.0 rather than -0.0.
        return new NumberValue(0 - value);
    }

    @Override
    public String getName() {
        return "__getnegative";
    }
}
