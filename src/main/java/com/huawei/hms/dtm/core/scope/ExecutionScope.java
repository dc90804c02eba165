package com.huawei.hms.dtm.core.scope;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.dtm.core.engine.EngineHost;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.UndefinedValue;
import com.huawei.hms.dtm.core.util.EventValidator;
import com.huawei.hms.dtm.core.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A scope forms a chain through parent. Context, bundle and variable lookups walk from this scope
 * out to the root, and the nearest match wins. Engine host calls go to a delegate that the whole
 * chain shares.
 */
public class ExecutionScope implements EngineHost {
    /**
     * Parent scope, which is null in global scope.
     */
    private ExecutionScope parent;

    /**
     * The environment for executing script, such as the core executor.
     */
    private EngineHost delegate;
    private Context context;
    private Bundle bundle;

    /**
     * Variables
     */
    private Map<String, ScriptValue<?>> variables;

    /**
     * Construct a scope and specify engine host.
     *
     * @param delegate delegate for executing script
     */
    public ExecutionScope(EngineHost delegate) { this.delegate = delegate; }

    private ExecutionScope(ExecutionScope parent) {
        // A child reuses its parent's delegate, so a host call from any nested scope reaches the
        // same engine host.
        this.delegate = parent.delegate;
        this.parent = parent;
        this.variables = null; // initialized lazily in declareVariable
    }

    @Override
    public Executor getCoreExecutor() {
        return delegate.getCoreExecutor();
    }

    @Override
    public String getConfigurationID() {
        return delegate.getConfigurationID();
    }

    @Override
    public String getResourceVersion() {
        return delegate.getResourceVersion();
    }

    @Override
    public boolean isReportToHwAnalytics() {
        return delegate.isReportToHwAnalytics();
    }

    @Override
    public String getUserProfile(String key) {
        return delegate.getUserProfile(key);
    }

    @Override
    public void onEventExecuted(String eventName, Bundle bundle) {
        // An invalid name aborts the event before the delegate sees it.
        if (EventValidator.isInvalidEventName(eventName)) {
            throw new ScriptException("eventName is invalid.");
        }
        // A bundle that fails the check is replaced rather than rejected, so the event is still
        // reported, but without parameters.
        if (!EventValidator.isValidBundle(bundle)) {
            Logger.warn("DTM-Execute", "event bundle check failed, use an empty bundle.");
            bundle = new Bundle();
        }
        delegate.onEventExecuted(eventName, bundle);
    }

    /**
     * Get current context.
     *
     * @return current context
     */
    public Context getContext() {
        // A context set on this scope shadows the outer ones without changing them. A null here
        // falls through to the parent, and the result is null only if no scope in the chain has
        // one.
        ExecutionScope scope = this;
        while (scope != null) {
            Context context = scope.context;
            if (context != null) return context;
            scope = scope.parent;
        }
        return null;
    }

    /**
     * Set current context.
     *
     * @param context context to set
     * @return current scope for chain calls
     */
    public ExecutionScope setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Set current bundle.
     *
     * @param bundle bundle to set
     * @return current scope for chain calls
     */
    public ExecutionScope setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Get current bundle.
     *
     * @return current bundle
     */
    public Bundle getBundle() {
        // Resolved the same way as getContext: the nearest non-null bundle wins.
        ExecutionScope scope = this;
        while (scope != null) {
            Bundle bundle = scope.bundle;
            if (bundle != null) return bundle;
            scope = scope.parent;
        }
        return null;
    }


    ///////////////////////////////////
    //        variable functions     //
    ///////////////////////////////////

    /**
     * Create a new execution scope.
     *
     * @return a new execution scope
     */
    public final ExecutionScope createChild() {
        return new ExecutionScope(this);
    }

    /**
     * Judge whether variable exists.
     *
     * @param variableName variable name to search
     * @return exists or not
     */
    public final boolean hasVariable(String variableName) {
        ExecutionScope scope = this;
        // A do-while loop is used because this scope is never null. Scopes with no declared
        // variables have a null map.
        do {
            if (scope.variables != null && scope.variables.containsKey(variableName)) {
                return true;
            }
            scope = scope.parent;
        } while (scope != null);
        return false;
    }

    /**
     * Define a variable in current scope.
     *
     * @param variableName name of new variable, if the variable is exist, will replace old vale
     * @param data         value of variable
     * @return current scope, support chain calls.
     */
    public final ExecutionScope declareVariable(String variableName, ScriptValue<?> data) {
        // The map is created on the first declaration. Writing only to this scope shadows any
        // outer variable with the same name.
        if (variables == null) {
            variables = new HashMap<>();
        }
        variables.put(variableName, data);
        return this;
    }

    /**
     * Get value of variable. If variable doesn't exist, will return undefined.
     *
     * @param variableName name of variable
     * @return value of variable
     */
    public final ScriptValue<?> getVariable(String variableName) {
        ExecutionScope scope = this;
        do {
            // containsKey is used instead of a null check, so a variable declared with a null
            // value returns null and stops the search.
            if (scope.variables != null && scope.variables.containsKey(variableName)) {
                return scope.variables.get(variableName);
            }
            scope = scope.parent;
        } while (scope != null);
        // A missing variable gives undefined, never null.
        return UndefinedValue.INSTANCE;
    }

    /**
     * Assign a variable. If exists, replaced the variable value, if not exists, do nothing.
     *
     * @param variableName name of new variable
     * @param data         value to assign
     */
    public final void assignVariable(String variableName, ScriptValue<?> data) {
        ExecutionScope scope = this;
        do {
            // The value is written to the nearest scope that declares the name. If no scope
            // declares it, the assignment is dropped and nothing is created.
            if (scope.variables != null && scope.variables.containsKey(variableName)) {
                scope.variables.put(variableName, data);
                return;
            }
            scope = scope.parent;
        } while (scope != null);
    }
}
