package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.function.LazyResolver;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of or
 *
 */
public class Or extends BaseFunction {
    /**
     * call when or
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return ScriptValue
     * @throws ScriptException ScriptException
     */
    @Override
    public ScriptValue<?> call(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // The context is required for lazy resolution. An empty list throws instead of giving
        // false.
        if (values == null || context == null || values.size() < 1) {
            throw new ScriptException("_or#params error");
        }
        // Evaluation stops at the first true operand and leaves later ones unresolved. Null
        // operands are skipped, so a list of only nulls gives false.
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) != null && LazyResolver.resolve(context, values.get(i)).toBoolean()) {
                return BooleanValue.of(true);
            }
        }
        return BooleanValue.of(false);
    }

    /**
     * get the name of or
     *
     * @return name of _or
     */
    @Override
    public String getName() {
        return "_or";
    }
}
