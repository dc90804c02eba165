/*
 * Gives scripts the language of the default JVM locale under the name language, ignoring the scope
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
 * 当前Android系统的语言
 */
public class LanguageFunction extends BaseFunction {
    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        // getLanguage returns only the language code, for example "zh" for a Chinese default
        // locale, without any country part.
        return new StringValue(Locale.getDefault().getLanguage());
    }

    @Override
    public String getName() {
        return "language";
    }
}
