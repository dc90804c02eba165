/*
 * Gives scripts the country of the default JVM locale under the name locale, ignoring the scope
 * and arguments.
 */
package com.huawei.hms.dtm.core.function.variable;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.script.value.Value;

import java.util.List;
import java.util.Locale;

/**
 * 当前Android系统的国家地区
 */
public class LocaleFunction extends BaseFunction {
    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        // Only the country code is returned, such as "CN", and it can be empty when the default
        // locale has no country.
        return new StringValue(Locale.getDefault().getCountry());
    }

    @Override
    public String getName() {
        return "locale";
    }
}
