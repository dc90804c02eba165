/*
 * Script variable "buildId" that returns android.os.Build.ID as a string value. It ignores both
 * its scope and its arguments, so it works even when the scope is null.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.os.Build;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 修订版本解析函数
 *
 */
public class BuildIdVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        return new StringValue(Build.ID);
    }

    @Override
    public String getName() {
        return "buildId";
    }

}
