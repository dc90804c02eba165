package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.engine.value.NumberValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of divide
 *
 */
public class Divide extends BaseFunction {
    /**
     * call when divide
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return ScriptValue
     * @throws ScriptException ScriptException
     */
    @Override
    public ScriptValue<?> call(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // At least a dividend and one divisor are needed. The context is not used.
        if (values == null || values.size() < 2 || values.get(0) == null) {
            throw new ScriptException("_div#wrong params");
        }
        Double ret = values.get(0).toDouble();

        // Division runs left to right, so 12, 3, 2 gives 12 / 3 / 2 = 2. A zero divisor gives
        // Infinity or NaN by double arithmetic, not an exception.
        for (int i = 1; i < values.size(); i++) {
            if (values.get(i) == null) {
                throw new ScriptException("_div#wrong params");
            }
            ret /= values.get(i).toDouble();
        }

        return new NumberValue(ret);
    }

    /**
     * get the name of divide
     *
     * @return name of _div
     */
    @Override
    public String getName() {
        return "_div";
    }
}
