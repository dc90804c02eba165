/*
 * Returns the Android release string to scripts under the name osVersion, ignoring the scope and
 * arguments.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.os.Build;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.script.value.Value;

import java.util.List;

/**
 * 获取操作系统版本（如 '8.1.0'）
 */
public class OsVersionFunction extends BaseFunction {
    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        // RELEASE is the user-visible version text, for example "8.1.0", not the numeric API
        // level.
        return new StringValue(Build.VERSION.RELEASE);
    }

    @Override
    public String getName() {
        return "osVersion";
    }
}
