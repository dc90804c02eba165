package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.util.Logger;

import java.util.List;

/**
 * Function of less equal
 *
 */
public class LessEqual extends BaseFunction {
    /**
     * call when less equal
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
     * evaluate less equal
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return BooleanValue
     * @throws ScriptException ScriptException
     */
    public BooleanValue evaluate(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        if (values == null || values.size() != 2 || values.get(0) == null || values.get(1) == null) {
            throw new ScriptException(getName() + "#wrong params");
        }

        // Double.compare ranks NaN above every number, so without these guards 5 <= NaN would be
        // true. A non-numeric operand is logged and gives false instead.
        Double operand1 = values.get(0).toDouble();
        if (Double.isNaN(operand1)) {
            Logger.error("DTM-Execute", values.get(0).toString() + " can not to compare as a number.");
            return BooleanValue.of(false);
        }
        // The second operand is converted only after the first is numeric.
        Double operand2 = values.get(1).toDouble();
        if (Double.isNaN(operand2)) {
            Logger.error("DTM-Execute", values.get(1).toString() + " can not to compare as a number.");
            return BooleanValue.of(false);
        }

        // Double.compare orders -0.0 below 0.0, so _le(0.0, -0.0) is false while _le(-0.0, 0.0) is
        // true.
        return BooleanValue.of(Double.compare(operand1, operand2) <= 0);
    }

    /**
     * get name of _le
     *
     * @return name of _le
     */
    @Override
    public String getName() {
        return "_le";
    }
}
