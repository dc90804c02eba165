/*
 * Looks up a user profile entry in the execution scope, keyed by the string form of its single
 * argument, and wraps the entry as a string value. Anything other than exactly one non-null
 * argument raises a script exception.
 */
package com.huawei.hms.dtm.core.function.builtin;

import android.text.TextUtils;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.h.c.UndefinedValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 取得自定义用户数据的函数
 *
 */
public class UserProfileFunction extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        if (args == null || args.size() != 1 || args.get(0) == null) {
            throw new ScriptException("__getup#wrong params");
        }

        String profile = scope.getUserProfile(args.get(0).toString());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key and an empty stored
        // value both give undefined rather than an empty string.
        if (TextUtils.isEmpty(profile)) {
            return UndefinedValue.INSTANCE;
        }
        return new StringValue(profile);
    }

    @Override
    public String getName() {
        return "__getup";
    }

}
