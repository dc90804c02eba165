/*
 * Script variable "appName" that returns the app's user-visible label. The label is read through
 * PackageManager for the package name of the scope's own context. A null scope or context raises a
 * script exception.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 应用名称解析函数
 * AppNameVariable为应用名称变量
 *
 */
public class AppNameVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        if (scope == null) {
            throw new ScriptException("appName#params error");
        }
        Context context = scope.getContext();
        if (context == null) {
            throw new ScriptException("appName#appContext null");
        }
        ApplicationInfo appInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags value 0 requests ApplicationInfo without extra optional data, since only the
            // label is read from it.
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // getApplicationLabel returns a CharSequence, so toString is needed to build the
            // string value.
            String appName = packageManager.getApplicationLabel(appInfo).toString();
            return new StringValue(appName);
        } catch (PackageManager.NameNotFoundException e) {
            return StringValue.EMPTY;
        }
    }

    @Override
    public String getName() {
        return "appName";
    }
}
