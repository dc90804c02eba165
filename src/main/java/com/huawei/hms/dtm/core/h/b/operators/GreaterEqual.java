package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.util.Logger;

import java.util.List;

/**
 * Function of greater equal
 *
 */
public class GreaterEqual extends BaseFunction {
    /**
     * call when greater equal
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
     * evaluate greater equal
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

        // These NaN guards are needed because Double.compare ranks NaN above every number. Without
        // them a non-numeric first operand would count as greater than or equal to anything.
        Double operand1 = values.get(0).toDouble();
        if (Double.isNaN(operand1)) {
            Logger.error("DTM-Execute", values.get(0).toString() + " can not to compare as a number.");
            return BooleanValue.of(false);
        }
        // The second operand is converted only after the first is numeric. A non-numeric operand
        // is logged and gives false, not an exception.
        Double operand2 = values.get(1).toDouble();
        if (Double.isNaN(operand2)) {
            Logger.error("DTM-Execute", values.get(1).toString() + " can not to compare as a number.");
            return BooleanValue.of(false);
        }

        // Double.compare orders -0.0 below 0.0, so _ge(-0.0, 0.0) is false.
        return BooleanValue.of(Double.compare(operand1, operand2) >= 0);
    }

    /**
     * get name of _ge
     *
     * @return name of _ge
     */
    @Override
    public String getName() {
        return "_ge";
    }
}
