/*
 * Implements the `_rem` script operator, a floating-point remainder on the numeric forms of two
 * values. Invalid combinations yield NaN, while an infinite divisor or zero dividend return the
 * dividend as is.
 */
package com.huawei.hms.dtm.core.script.function.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.function.Equality;
import com.huawei.hms.dtm.core.script.value.DoubleValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

public class Remainder extends BaseFunction {
    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> params) throws ScriptException {
        if (params == null
                || params.size() != 2
                || params.get(0) == null
                || params.get(1) == null) {
            throw new ScriptException("_rem#params error");
        }
        // Both operands are converted with `toNumber`, so string or other values take part through
        // their numeric form.
        Double leftOperand = params.get(0).toNumber();
        Double rightOperand = params.get(1).toNumber();
        if (!isValidOperands(leftOperand, rightOperand)) {
            // For example, 5 `_rem` 0 and Infinity `_rem` 3 both give NaN.
            return new DoubleValue(Double.NaN);
        }
        // An infinite divisor or a zero dividend leaves the dividend unchanged
        if (rightOperand.isInfinite() || Equality.isEqual(leftOperand, 0.0)) {
            return new DoubleValue(leftOperand);
        }
        // Java's `%` keeps the dividend's sign: -7 `_rem` 3 gives -1.
        return new DoubleValue(leftOperand % rightOperand);
    }

    /**
     * Valid means neither side is NaN, the dividend is finite and the divisor is not zero.
     */
    private boolean isValidOperands(Double leftOperand, Double rightOperand) {
        return !leftOperand.isNaN()
                && !rightOperand.isNaN()
                && !leftOperand.isInfinite()
                && !Equality.isEqual(rightOperand, 0.0);
    }

    @Override
    public String getName() {
        return "_rem";
    }
}
