package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of contains
 *
 */
public class Contains extends BaseFunction {
    /**
     * call when contains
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
     * evaluate contains
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return BooleanValue
     * @throws ScriptException ScriptException
     */
    public BooleanValue evaluate(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // Exactly two operands are needed: the text to search in, then the text to look for.
        if (values == null || values.size() != 2) {
            throw new ScriptException(getName() + "#wrong params size");
        }
        if (values.get(0) == null || values.get(1) == null) {
            throw new ScriptException(getName() + "#params null");
        }
        // Only the text forms are compared, so numbers match by their string form. An empty second
        // operand always matches.
        return BooleanValue.of(values.get(0).toString().contains(values.get(1).toString()));
    }

    /**
     * get the name of contains
     *
     * @return name of _cn
     */
    @Override
    public String getName() {
        return "_cn";
    }
}
