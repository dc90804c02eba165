/*
 * Wraps an existing click listener so that every click first runs the original handler and then,
 * when the view's context is an Activity, logs an auto event through DynamicTagManager. The event
 * Bundle holds the activity class name, the view's resource name if it has an id, the xpath
 * strings that ViewTreeUtil.recordViewTag stored in the view's tags, the text of a TextView, a
 * timestamp and the click type.
 */
package com.huawei.hms.dtm.core.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.dtm.core.DynamicTagManager;
import com.huawei.hms.dtm.core.R;
import com.huawei.hms.dtm.core.util.Logger;

/**
 * OnClick listener of AutoTrace.
 */
class AutoTraceClickListener implements View.OnClickListener {
    /**
     * May be null, in which case clicks are only logged.
     */
    private View.OnClickListener wrappedListener;

    AutoTraceClickListener(View.OnClickListener onClickListener) {
        wrappedListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        if (wrappedListener != null) {
            // Runs before logging, so an exception thrown here stops the event from being logged.
            wrappedListener.onClick(view);
        }
        Context context = view.getContext();
        // Views whose context is not an Activity pass through unlogged.
        if (!(context instanceof Activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("$DTM_AT_TARGET", context.getClass().getName());
        int id = view.getId();
        // Views without an id carry no $DTM_AT_ID_NAME.
        if (View.NO_ID != id) {
            Resources resources = context.getResources();
            try {
                bundle.putString("$DTM_AT_ID_NAME", resources.getResourceName(id));
            } catch (Resources.NotFoundException e) {
                // A missing resource only drops the id name; the event is still logged.
                Logger.warn("DTM-AutoTrace", "resource not found:" + e.getMessage());
            }
        }
        // Views not yet tagged by the tree traversal have no xpath, so these keys are left out.
        Object xPath = view.getTag(R.id.view_tree_id);
        if (xPath instanceof String) {
            bundle.putString("$DTM_AT_XPATH", (String) xPath);
        }
        Object xPathList = view.getTag(R.id.view_tree_list_id);
        if (xPathList instanceof String) {
            bundle.putString("$DTM_AT_XPATH_LIST", (String) xPathList);
        }
        if (view instanceof TextView) {
            bundle.putString("$DTM_AT_CONTENT", ((TextView) view).getText().toString());
        }
        bundle.putLong("$DTM_AT_TIME", System.currentTimeMillis());
        bundle.putString("$DTM_AT_TYPE", "$DTM_AT_CLICK");
        Logger.debug("DTM-AutoTrace", bundle.toString());
        DynamicTagManager.getInstance().logAutoEvent("$DTM_AT_EVENT", bundle);
    }
}
