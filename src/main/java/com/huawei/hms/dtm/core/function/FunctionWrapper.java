/*
 * Decorates another Function so that each LazyValue argument is resolved through LazyResolver
 * before the delegate's call or test runs, while name and condition support pass straight through.
 * The test method yields false when the delegate lacks condition support or resolution throws a
 * ScriptException, whereas call lets that exception propagate to the caller.
 */
package com.huawei.hms.dtm.core.function;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.LazyValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper of function to provide common abilities of all function, such as lazy resolve etc.
 */
public class FunctionWrapper extends BaseFunction {
    private final Function delegate;

    /**
     * Construct with delegate function.
     *
     * @param delegate delegate function
     */
    public FunctionWrapper(Function delegate) {
        this.delegate = delegate;
    }

    /**
     * Get delegate.
     *
     * @return delegate
     */
    public Function getDelegate() {
        return delegate;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public boolean supportsCondition() {
        return delegate.supportsCondition();
    }

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        return delegate.call(scope, resolveArgs(scope, args));
    }

    @Override
    public boolean test(ExecutionScope scope, List<ScriptValue<?>> args) {
        try {
            // Condition support is checked first, so arguments are never resolved for a delegate
            // that cannot test.
            return delegate.supportsCondition() ? delegate.test(scope, resolveArgs(scope, args)) : false;
        } catch (ScriptException e) {
            return false;
        }
    }

    /**
     * Builds a new list in the original order and leaves the caller's list untouched; non-lazy
     * values are kept as the same objects, and an empty input gives an empty list.
     */
    private static List<ScriptValue<?>> resolveArgs(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        List<ScriptValue<?>> resolvedArgs = new ArrayList<>();
        for (ScriptValue<?> arg : args) {
            resolvedArgs.add(arg instanceof LazyValue
                    ? LazyResolver.resolve(scope, (LazyValue) arg)
                    : arg);
        }
        return resolvedArgs;
    }
}
