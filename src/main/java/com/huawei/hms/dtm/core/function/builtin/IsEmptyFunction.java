package com.huawei.hms.dtm.core.function.builtin;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;

import java.util.List;

/**
 * If the 1st parameter is []/{}/null/undefined/'', the function returns true.
 * If '!' is the 2nd parameter, and the 1st parameter is []/{}/null/undefined/'',
 * it returns false.
 * Or it returns true.
 */
public class IsEmptyFunction extends BaseFunction {
    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        if (args == null || args.size() < 1 || args.size() > 2) {
            throw new ScriptException("__empty#params error");
        }
        // Truthiness comes from toBoolean, and a null argument counts as falsy.
        boolean value = args.get(0) != null && args.get(0).toBoolean();
        if (args.size() == 1) {
            // With one argument, the result is true when the value is falsy.
            return BooleanValue.of(!value);
        } else {
            // The second argument must render as "!". A null renders as "null" and throws. The
            // result is then inverted: true when the value is truthy.
            if (!"!".equals(String.valueOf(args.get(1)))) {
                throw new ScriptException("__empty#params error");
            }
            return BooleanValue.of(value);
        }
    }

    @Override
    public String getName() {
        return "__empty";
    }
}
