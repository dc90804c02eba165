package com.huawei.hms.dtm.core.function.builtin;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.function.Equality;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.ArrayValue;
import com.huawei.hms.dtm.core.h.c.NumberValue;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.h.c.UndefinedValue;

import java.util.List;

/**
 * If the 1st parameter is an array,
 * it finds the index of the 2nd parameter (including undefined/null)
 * occurs in the 1st parameter array, on the basis of the 3rd parameter,
 * if it exists, it searches by the 3rd parameter index,
 * or it returns -1 if does not exist.
 */
public class IndexOfFunction extends BaseFunction {
    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        validateArgs(args);
        if (args.get(0) instanceof ArrayValue) {
            List<ScriptValue<?>> orignalValues = ((ArrayValue) args.get(0)).getValues();
            // Without a second argument, the search looks for undefined.
            ScriptValue<?> searchValue = args.size() < 2 ? UndefinedValue.INSTANCE : args.get(1);
            int index = -1;
            // The start index is clamped to [0, size], so subList never throws. A start equal to
            // size gives an empty list and the result is -1.
            int startIndex = resolveStartIndex(args, orignalValues.size());
            List<ScriptValue<?>> subListValues = orignalValues.subList(startIndex, orignalValues.size());
            for (ScriptValue<?> subListValue : subListValues) {
                // Null elements are skipped and never match, not even an undefined search value.
                if (subListValue != null && Equality.isEqual(subListValue, searchValue)) {
                    // The position is counted in the original array, so the start index is added back.
                    index = startIndex + subListValues.indexOf(subListValue);
                    break;
                }
            }
            return new NumberValue(index);
        } else {
            // Searching a string requires an explicit search value.
            if (args.size() < 2 || args.get(1) == null) {
                throw new ScriptException("__indexof#params error");
            }
            // This cast holds because validateArgs admits only StringValue or ArrayValue as the
            // first argument.
            String orignalValue = ((StringValue) args.get(0)).getValue();
            // The search value is compared by its toString text, so a number matches its printed
            // form.
            String searchValueString = args.get(1).toString();
            int fromIndex = resolveStartIndex(args, orignalValue.length());
            return new NumberValue(orignalValue.indexOf(searchValueString, fromIndex));
        }
    }

    private int resolveStartIndex(List<ScriptValue<?>> args, int orignalSize) {
        int startIndex;
        // The start index is read only when exactly three arguments are given. A null third
        // argument means 0.
        if (args.size() != 3 || args.get(2) == null) {
            startIndex = 0;
        } else {
            // A negative start becomes 0. For example, -3 gives 0.
            startIndex = Math.max(0, args.get(2).getNumber().intValue());
        }
        // A start past the end is capped. For example, 10 on a length of 4 gives 4.
        startIndex = startIndex > orignalSize ? orignalSize : startIndex;
        return startIndex;
    }

    private void validateArgs(List<ScriptValue<?>> args) {
        // One to three arguments are accepted. The first must be a string or an array.
        if (args == null || args.size() == 0 || args.size() > 3) {
            throw new ScriptException("__indexof#params error");
        }
        if (args.get(0) == null || !(args.get(0) instanceof StringValue) && !(args.get(0) instanceof ArrayValue)) {
            throw new ScriptException("__indexof#params error");
        }
    }

    @Override
    public String getName() {
        return "__indexof";
    }
}
