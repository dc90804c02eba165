/*
 * Script variable "appId" that returns the package name from the Android Context held by the
 * execution scope. Its arguments are ignored.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.content.Context;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 包名解析函数
 * AppIdVariable为包名变量
 *
 */
public class AppIdVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        // A null scope and a null context each raise a distinct script exception rather than
        // yielding an empty value.
        if (scope == null) {
            throw new ScriptException("appId#params error");
        }
        Context context = scope.getContext();
        if (context == null) {
            throw new ScriptException("appId#appContext null");
        }
        return new StringValue(context.getPackageName());
    }

    @Override
    public String getName() {
        return "appId";
    }
}
