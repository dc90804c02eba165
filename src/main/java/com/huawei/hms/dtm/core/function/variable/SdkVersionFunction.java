/*
 * Returns the Android API level to scripts under the name sdkVersion, ignoring the scope and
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
 * 获取操作系统版本号 (如 '27')
 */
public class SdkVersionFunction extends BaseFunction {
    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        // SDK_INT is converted to text, so API level 27 comes back as the string "27", not as a
        // number.
        return new StringValue(String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public String getName() {
        return "sdkVersion";
    }
}
