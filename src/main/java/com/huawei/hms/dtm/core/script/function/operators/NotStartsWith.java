/*
 * Implements the `_nsw` script operator, which returns true when the first argument's string form
 * does not begin with the second's.
 */
package com.huawei.hms.dtm.core.script.function.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

public class NotStartsWith extends BaseFunction {

    @Override
    public ScriptValue call(ExecutionScope scope, List arguments) throws ScriptException {
        return callNotStartsWith(scope, arguments);
    }

    public BooleanValue callNotStartsWith(ExecutionScope scope, List<ScriptValue<?>> parameters)
            throws ScriptException {
        // Exactly two non-null values are required; anything else throws rather than returning
        // false.
        if (parameters == null
                || parameters.size() != 2
                || parameters.get(0) == null
                || parameters.get(1) == null) {
            throw new ScriptException("_nsw#wrong params");
        }

        // Comparison uses each value's `toString`, so a double 5.0 renders as "5" and "50" is
        // treated as starting with it; an empty second string always yields false.
        String str1 = parameters.get(0).toString();
        String str2 = parameters.get(1).toString();
        return BooleanValue.valueOf(!str1.startsWith(str2));
    }

    @Override
    public String getName() {
        return "_nsw";
    }
}
