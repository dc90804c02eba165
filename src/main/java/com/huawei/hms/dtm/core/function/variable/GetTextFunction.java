/*
 * Reads the current text of one view in a running activity, exposed to scripts as getText. call
 * takes two non-empty string arguments, an activity name and a view tag. It finds the activity
 * through ActivityStack, then asks ActivityLocator for the view with that tag using
 * R.id.view_tree_id. Bad arguments and a missing activity raise ScriptException, while a view that
 * is not a TextView yields an empty string.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.dtm.core.R;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.script.value.Value;
import com.huawei.hms.dtm.core.util.ActivityLocator;
import com.huawei.hms.dtm.core.util.ActivityStack;
import com.huawei.hms.dtm.core.util.Logger;

import java.util.List;

/**
 * 页面上指定元素的文本获取函数，返回指定控件的文本
 */
public class GetTextFunction extends BaseFunction {
    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) throws ScriptException {
        // A null scope or list, or any argument count other than two, is rejected before either
        // argument is read.
        if (executionScope == null || list == null || list.size() != 2) {
            throw new ScriptException("getText#params error");
        }
        Value<?> actObj = list.get(0);
        if (!(actObj instanceof StringValue)) {
            throw new ScriptException("getText#1st param isn't String");
        }
        String activityToGet = ((StringValue) actObj).getValue();
        if (TextUtils.isEmpty(activityToGet)) {
            throw new ScriptException("getText#target is Empty");
        }
        Value<?> tagObj = list.get(1);
        if (!(tagObj instanceof StringValue)) {
            throw new ScriptException("getText#1st param isn't String");
        }
        String viewTagToGet = ((StringValue) tagObj).getValue();
        if (TextUtils.isEmpty(viewTagToGet)) {
            throw new ScriptException("getText#target is Empty");
        }
        // The activity is matched by the name string in the first argument, and no live match is
        // an error rather than an empty result.
        Activity activity = ActivityStack.getInstance().findActivityByName(activityToGet);
        if (activity == null) {
            throw new ScriptException("getText#activity is null");
        }
        View target = ActivityLocator.findViewByTag(activity, viewTagToGet, R.id.view_tree_id);
        // A missing view also lands in the else branch, because null is not an instance of
        // TextView, so it returns an empty string instead of throwing.
        if (target instanceof TextView) {
            return new StringValue(((TextView) target).getText().toString());
        } else {
            Logger.debug("DTM-Execute", "getText#view isn't TextView");
            return new StringValue("");
        }
    }

    @Override
    public String getName() {
        return "getText";
    }
}
