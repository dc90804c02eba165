package com.huawei.hms.dtm.core.function;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.ScriptValue;

import java.util.List;

/**
 * Function is special executable but can be used in complex expression with condition or arguments with
 * multiple arguments.
 */
public interface Function {

    /**
     * Whether this function supports conditions.
     */
    boolean supportsCondition();

    /**
     * Test this function with specified values.
     *
     * @param scope current scope
     * @param args  arguments
     * @return true if this function matches conditions
     */
    boolean test(ExecutionScope scope, List<ScriptValue<?>> args);

    /**
     * Call this function, and there is a return value.
     *
     * @param scope current scope
     * @param args  argument list
     * @return return value from this call
     * @throws ScriptException on exception
     */
    ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException;

    /**
     * Get function name;
     *
     * @return function name
     */
    String getName();
}
