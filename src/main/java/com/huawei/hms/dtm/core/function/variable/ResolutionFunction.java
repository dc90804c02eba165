/*
 * Reports the default display size to scripts as width x height in pixels, under the name
 * resolution, reading it through the context's WindowManager.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.script.value.Value;

import java.util.List;

/**
 * 分辨率信息，包含手机当前分辨率
 */
public final class ResolutionFunction extends BaseFunction {
    /**
     * Reused across calls and filled in place by getMetrics. Until one fill succeeds, its width
     * and height are 0.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    @Override
    public Value<?> call(ExecutionScope executionScope, List<Value<?>> list) {
        if (executionScope == null) {
            throw new ScriptException("resolution#params error");
        }
        Context appContext = executionScope.getContext();
        if (appContext == null) {
            throw new ScriptException("resolution#appContext null");
        }
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, the metrics from the last successful call are reused,
        // or "0x0" if there was none.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // Width comes first, so a display of 1080 by 2340 pixels gives "1080x2340".
        return new StringValue(metrics.widthPixels + "x" + metrics.heightPixels);
    }

    @Override
    public String getName() {
        return "resolution";
    }
}
