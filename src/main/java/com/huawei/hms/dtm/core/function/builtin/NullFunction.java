/*
 * Script function named "__null" that ignores its scope and arguments, even a null list, and
 * always returns the shared undefined value, so no input can make it fail.
 */
package com.huawei.hms.dtm.core.function.builtin;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.UndefinedValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 空值解析函数
 * 无论输入什么入参都返回空
 *
 */
public class NullFunction extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        return UndefinedValue.INSTANCE;
    }

    @Override
    public String getName() {
        return "__null";
    }

}
