/*
 * Script variable "deviceIp" that scans the device's network interfaces and returns the first
 * non-loopback IPv4 address found, in text form. Interfaces and their addresses are visited in the
 * order the platform enumerates them, so on a device with several active networks, that order
 * decides which address is returned.
 */
package com.huawei.hms.dtm.core.function.variable;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * 设备ip解析函数
 * DeviceIpVariable为设备IP地址变量
 *
 */
public class DeviceIpVariable extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return new StringValue(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to enumerate the interfaces and finding no matching address both produce
            // an empty string value.
            return StringValue.EMPTY;
        }
        return new StringValue("");
    }

    @Override
    public String getName() {
        return "deviceIp";
    }
}
