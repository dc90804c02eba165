/*
 * Script function __isarray that returns a boolean value telling whether its single argument is an
 * ArrayValue.
 */
package com.huawei.hms.dtm.core.function.builtin;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.ArrayValue;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;

import java.util.List;

/**
 * Judge the first parameter is array or not.
 */
public class IsArrayFunction extends BaseFunction {
    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        // Exactly one argument is required; a null list or any other count raises ScriptException,
        // while a null element yields false.
        if (args == null || args.size() != 1) {
            throw new ScriptException("__isarray#params error");
        }
        return BooleanValue.of(args.get(0) instanceof ArrayValue);
    }

    @Override
    public String getName() {
        return "__isarray";
    }
}
