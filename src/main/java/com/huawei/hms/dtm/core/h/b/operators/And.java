package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.function.LazyResolver;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of and
 *
 */
public class And extends BaseFunction {
    /**
     * call when and
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return ScriptValue
     * @throws ScriptException ScriptException
     */
    @Override
    public ScriptValue<?> call(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // The context is required because operands are resolved lazily through it. An empty list
        // throws instead of being treated as true.
        if (values == null || context == null || values.size() < 1) {
            throw new ScriptException("_and#params error");
        }
        // Evaluation stops at the first false operand, so later operands are never resolved. A
        // null operand counts as false.
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) {
                return BooleanValue.of(false);
            }

            if (!LazyResolver.resolve(context, values.get(i)).toBoolean()) {
                return BooleanValue.of(false);
            }
        }
        return BooleanValue.of(true);
    }

    /**
     * get the name of and
     *
     * @return name of _and
     */
    @Override
    public String getName() {
        return "_and";
    }
}
