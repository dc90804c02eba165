package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of ends with
 *
 */
public class EndsWith extends BaseFunction {
    /**
     * call when ends with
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
     * evaluate ends with
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return BooleanValue
     * @throws ScriptException ScriptException
     */
    public BooleanValue evaluate(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // Exactly two non-null operands are needed: the text to test, then the suffix.
        if (values == null || values.size() != 2 || values.get(0) == null || values.get(1) == null) {
            throw new ScriptException(getName() + "#wrong params");
        }
        // The match works on text forms and is case sensitive. An empty suffix always matches.
        return BooleanValue.of(values.get(0).toString().endsWith(values.get(1).toString()));
    }

    /**
     * get name of _ew
     *
     * @return name of _ew
     */
    @Override
    public String getName() {
        return "_ew";
    }
}
