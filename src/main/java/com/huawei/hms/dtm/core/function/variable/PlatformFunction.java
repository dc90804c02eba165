/*
 * Reports the platform to scripts under the name platform, and the answer is fixed.
 */
package com.huawei.hms.dtm.core.function.variable;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.script.value.Value;

import java.util.List;

/**
 * 判断当前运行的app类型（此处均为app，应返回Android）
 */
public class PlatformFunction extends BaseFunction {
    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        // The constant "Android" is returned on every call, whatever the scope or arguments, even
        // null ones.
        return new StringValue("Android");
    }

    @Override
    public String getName() {
        return "platform";
    }
}
