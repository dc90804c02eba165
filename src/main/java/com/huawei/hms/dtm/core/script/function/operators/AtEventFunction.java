/*
 * Implements the `_vp` script function, which checks for or marks an AT event through the
 * execution scope. `test` works as a condition: given two string arguments, it may write the
 * `dtm.eventName` variable and then strips bundle keys prefixed `$DTM_AT_`. `call` later reads
 * that same variable back.
 */
package com.huawei.hms.dtm.core.script.function.operators;

import android.os.Bundle;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.h.c.BooleanValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.Iterator;
import java.util.List;

public class AtEventFunction extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> parameters)
            throws ScriptException {
        if (scope == null) {
            throw new ScriptException("_vp#params error");
        }

        // A missing variable, or one holding a non-string value, is reported with the same error
        // as a null scope.
        ScriptValue<?> eventName = scope.getVariable("dtm.eventName");
        if (!(eventName instanceof StringValue)) {
            throw new ScriptException("_vp#params error");
        } else {
            // This is true only when the stored event name is exactly `$DTM_AT_EVENT`; any other
            // string gives false rather than an error.
            return BooleanValue.valueOf("$DTM_AT_EVENT".equals(((StringValue) eventName).getValue()));
        }
    }

    @Override
    public boolean test(ExecutionScope scope, List<ScriptValue<?>> arguments) {
        // A wrong argument count or a null scope returns false without touching the bundle.
        if (scope != null && arguments != null && arguments.size() == 2) {
            ScriptValue<?> firstArg = arguments.get(0);
            if (!(firstArg instanceof StringValue)) {
                return false;
            }
            ScriptValue<?> secondArg = arguments.get(1);
            if (!(secondArg instanceof StringValue)) {
                return false;
            }
            // The second argument becomes the event name when the first one marks an AT event
            if ("$DTM_AT_EVENT".equals(((StringValue) firstArg).getValue())) {
                // The variable is assigned before the bundle is cleared, so the new event name is
                // set even though the prefixed keys are then dropped.
                scope.assignVariable("dtm.eventName", secondArg);
                clearAtEventVariables(scope);
                return true;
            }

            // A non-matching first argument still clears the prefixed keys, so stale AT data does
            // not outlive a failed match.
            clearAtEventVariables(scope);
        }

        return false;
    }

    /**
     * Does nothing when the scope or its bundle is null.
     */
    private void clearAtEventVariables(ExecutionScope currScope) {
        Bundle bundle = null;
        if (currScope != null) {
            bundle = currScope.getBundle();
        }

        if (bundle != null) {
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Removal goes through the key-set iterator, which avoids a
                // concurrent-modification error during the loop; null keys are skipped.
                if (next != null && next.startsWith("$DTM_AT_")) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public boolean supportsCondition() {
        return true;
    }

    @Override
    public String getName() {
        return "_vp";
    }
}
