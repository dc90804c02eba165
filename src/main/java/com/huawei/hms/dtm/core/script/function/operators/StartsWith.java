/*
 * Implements the `_sw` script operator, which returns true when the first argument's string form
 * begins with the second's.
 */
package com.huawei.hms.dtm.core.script.function.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

public class StartsWith extends BaseFunction {
    @Override
    public ScriptValue call(ExecutionScope scope, List arguments) throws ScriptException {
        return callStartsWith(scope, arguments);
    }

    public BooleanValue callStartsWith(ExecutionScope scope, List<ScriptValue<?>> parameters)
            throws ScriptException {
        // Exactly two non-null values are required; otherwise the call throws instead of answering
        // false.
        if (parameters == null
                || parameters.size() != 2
                || parameters.get(0) == null
                || parameters.get(1) == null) {
            throw new ScriptException("_sw#wrong params");
        }

        // Both sides are compared as `toString` output, so an empty second string always matches
        // and numbers compare in their rendered form.
        String str1 = parameters.get(0).toString();
        String str2 = parameters.get(1).toString();
        return BooleanValue.valueOf(str1.startsWith(str2));
    }

    @Override
    public String getName() {
        return "_sw";
    }
}
