package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of ignore case regex
 *
 */
public class IgnoreCaseRegex extends BaseFunction {
    /**
     * getName() returns a literal, so calling it from this field initializer already gives "_ire".
     * These flags differ from NotIgnoreCaseRegex only in the second one and from NotRegex in both.
     */
    private RegexCondition condition = new RegexCondition(true, false, getName());

    /**
     * call when ignore case regex
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return ScriptValue
     * @throws ScriptException ScriptException
     */
    @Override
    public ScriptValue call(ExecutionScope context, List values) throws ScriptException {
        return this.evaluate(context, values);
    }

    /**
     * evaluate ignore case regex
     *
     * @param context ExecutionScope
     * @param values List of ScriptValue
     * @return BooleanValue
     * @throws ScriptException ScriptException
     */
    public BooleanValue evaluate(ExecutionScope context, List<ScriptValue<?>> values) throws ScriptException {
        // The shared condition does the argument checks and the matching.
        return condition.evaluate(context, values);
    }

    /**
     * get name of _ire
     *
     * @return name of _ire
     */
    @Override
    public String getName() {
        return "_ire";
    }
}
