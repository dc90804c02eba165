package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of not equals
 *
 */
public class NotEquals extends BaseFunction {
    /**
     * call when not equals
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return ScriptValue
     * @throws ScriptException ScriptException
     */
    @Override
    public ScriptValue call(ExecutionScope context, List values) throws ScriptException {
        // The raw list is passed on unchecked, so its elements must be ScriptValue instances.
        return evaluate(context, values);
    }

    /**
     * evaluate not equals
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return BooleanValue
     * @throws ScriptException ScriptException
     */
    public BooleanValue evaluate(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // Both operands must be present. A missing operand throws instead of counting as unequal.
        if (values == null || values.size() != 2 || values.get(0) == null || values.get(1) == null) {
            throw new ScriptException(getName() + "#wrong params");
        }
        // The comparison is on text forms and is case sensitive, so "A" and "a" count as not equal
        // and the result is true.
        return BooleanValue.of(!values.get(0).toString().equals(values.get(1).toString()));
    }

    /**
     * get name of _neq
     *
     * @return name of _neq
     */
    @Override
    public String getName() {
        return "_neq";
    }
}
