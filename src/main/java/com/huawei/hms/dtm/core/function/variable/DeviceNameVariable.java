/*
 * Script variable "deviceName" built from the Build manufacturer and model strings, without
 * repeating a brand prefix the model already carries.
 */
package com.huawei.hms.dtm.core.function.variable;

import android.os.Build;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.util.List;

/**
 * 设备名称解析函数
 * DeviceNameVariable为设备名称变量
 *
 */
public class DeviceNameVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceName;
        // The check is case-sensitive: manufacturer "Maker" with model "Maker X1" gives "Maker
        // X1", with model "X1" gives "Maker X1", but "maker" with "Maker X1" gives "maker Maker
        // X1".
        if (model.startsWith(manufacturer) || Build.MANUFACTURER.equals("unknown")) {
            deviceName = model;
        } else {
            deviceName = manufacturer + " " + model;
        }
        return new StringValue(deviceName);
    }

    @Override
    public String getName() {
        return "deviceName";
    }
}
