package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.common.Preconditions;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.engine.value.NumberValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of multiply
 *
 */
public class Multiply extends BaseFunction {
    /**
     * call when multiply
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return ScriptValue
     * @throws ScriptException ScriptException
     */
    @Override
    public ScriptValue<?> call(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // At least two factors are needed. The context is not used.
        if (values == null || values.size() < 2 || values.get(0) == null) {
            throw new ScriptException("_mul#wrong params");
        }

        Double ret = values.get(0).toDouble();

        // Multiplication runs left to right, so 2, 3, 4 gives 24. Results follow double
        // arithmetic, so an overflow gives Infinity instead of an exception.
        for (int i = 1; i < values.size(); i++) {
            if (values.get(i) == null) {
                throw new ScriptException("_mul#wrong params");
            }
            Preconditions.checkArgument(values.get(i) != null, getClass().getSimpleName());
            ret *= values.get(i).toDouble();
        }

        return new NumberValue(ret);
    }

    /**
     * get the name of multiply
     *
     * @return name of _mul
     */
    @Override
    public String getName() {
        return "_mul";
    }
}
