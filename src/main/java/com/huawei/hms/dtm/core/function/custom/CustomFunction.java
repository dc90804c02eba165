/*
 * Runs a user-defined script function. Each call declares the parameter names in a child scope,
 * binding each name to the argument at the same position, and then resolves the stored body values
 * one at a time in list order. The first result that is a ReturnValue reporting isReturn ends the
 * call and yields its payload. If none does, the call returns the null value.
 */
package com.huawei.hms.dtm.core.function.custom;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.function.LazyResolver;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.LazyValue;
import com.huawei.hms.dtm.core.value.NullValue;
import com.huawei.hms.dtm.core.value.ReturnValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 自定义函数
 *
 */
public class CustomFunction extends BaseFunction {
    private String name;
    private List<String> params;
    private List<LazyValue> functions;

    public CustomFunction(String name, List<String> params, List<LazyValue> functions) {
        this.name = name;
        this.params = params;
        this.functions = functions;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        // Extra arguments are accepted and ignored. For example, params [a, b] with three args
        // binds a and b and drops the third, while one arg raises the exception.
        if (args.size() < params.size()) {
            throw new ScriptException("Input params less than function params");
        }

        // Parameters are declared on the scope returned by createChild, not on the caller's scope
        // directly.
        ExecutionScope sub = scope.createChild();
        for (int i = 0; i < params.size(); i++) {
            sub.declareVariable(params.get(i), args.get(i));
        }

        for (LazyValue func: functions) {
            ScriptValue<?> value = LazyResolver.resolve(sub, func);
            // A ReturnValue whose isReturn is false does not stop the loop, so the remaining body
            // values still run.
            if (value instanceof ReturnValue) {
                ReturnValue val= (ReturnValue) value;
                if (val.isReturn()) {
                    return val.getReturnValue();
                }
            }
        }

        return NullValue.INSTANCE;
    }
}
