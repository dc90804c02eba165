package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of not ignore case regex
 *
 */
public class NotIgnoreCaseRegex extends BaseFunction {
    /**
     * The first flag is the same as in IgnoreCaseRegex and the second is the same as in NotRegex.
     * getName() returns a literal, so it already gives "_nire" when this field initializer runs.
     */
    private RegexCondition condition = new RegexCondition(true, true, getName());

    /**
     * call when not ignore case regex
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
     * evaluate not ignore case regex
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
     * get name of _nire
     *
     * @return name of _nire
     */
    @Override
    public String getName() {
        return "_nire";
    }
}
