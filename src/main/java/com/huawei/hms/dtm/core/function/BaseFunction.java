/*
 * Abstract base for script functions that registers itself in a name-keyed map and, by default,
 * reports no condition support.
 */
package com.huawei.hms.dtm.core.function;

import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.ScriptValue;

import java.util.List;
import java.util.Map;

/**
 * Base function for function implementation.
 */
public abstract class BaseFunction implements Function {
    public void register(Map<String, Function> functionMap) {
        // Registering a second function with the same name replaces the earlier entry, since
        // Map.put overwrites.
        functionMap.put(getName(), this);
    }

    @Override
    public boolean supportsCondition() {
        return false;
    }

    @Override
    public boolean test(ExecutionScope scope, List<ScriptValue<?>> args) {
        return false;
    }
}
