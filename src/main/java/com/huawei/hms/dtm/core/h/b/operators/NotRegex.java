package com.huawei.hms.dtm.core.h.b.operators;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * Function of not regex
 *
 */
public class NotRegex extends BaseFunction {
    /**
     * Both flags differ from IgnoreCaseRegex, and the second one is the same as in
     * NotIgnoreCaseRegex. getName() returns a literal, so "_nre" is already available here.
     */
    private RegexCondition condition = new RegexCondition(false, true, getName());

    /**
     * call when not regex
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
     * evaluate not regex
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
     * get name of _nre
     *
     * @return name of _nre
     */
    @Override
    public String getName() {
        return "_nre";
    }
}
