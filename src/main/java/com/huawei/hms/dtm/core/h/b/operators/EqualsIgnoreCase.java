package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of equals ignore case
 *
 */
public class EqualsIgnoreCase extends BaseFunction {
    /**
     * call when equals ignore case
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
     * evaluate equals ignore case
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return BooleanValue
     * @throws ScriptException ScriptException
     */
    public BooleanValue evaluate(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // Both operands must be present. A missing operand throws instead of comparing as unequal.
        if (values == null || values.size() != 2 || values.get(0) == null || values.get(1) == null) {
            throw new ScriptException(getName() + "#wrong params");
        }
        // Case is folded character by character without a locale, so "ABC" matches "abc". Any
        // other difference in text form, such as whitespace, still makes the operands unequal.
        return BooleanValue.of(values.get(0).toString().equalsIgnoreCase(values.get(1).toString()));
    }

    /**
     * get the name of equals ignore case
     *
     * @return name of _ieq
     */
    @Override
    public String getName() {
        return "_ieq";
    }
}
