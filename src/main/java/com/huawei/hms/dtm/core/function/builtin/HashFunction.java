/*
 * Computes a message digest of the first script argument's string form and returns the digest
 * bytes, formatted by BitmapEncoder.toHexString, as a string value. The helpers read optional
 * arguments by position: the second picks the MessageDigest algorithm (default MD5) and the third
 * the text encoding passed to BitmapEncoder.toBytes (default utf-8). A null element at either
 * position also falls back to the default.
 */
package com.huawei.hms.dtm.core.function.builtin;

import com.huawei.hms.dtm.core.function.BaseFunction;
import com.huawei.hms.dtm.core.exception.ScriptException;
import com.huawei.hms.dtm.core.h.c.ScriptValue;
import com.huawei.hms.dtm.core.h.c.StringValue;
import com.huawei.hms.dtm.core.h.c.UndefinedValue;
import com.huawei.hms.dtm.core.scope.ExecutionScope;
import com.huawei.hms.dtm.core.util.BitmapEncoder;
import com.huawei.hms.dtm.core.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 提供对数据做MD5或者SHA算法的函数
 *
 */
public class HashFunction extends BaseFunction {

    @Override
    public ScriptValue<?> call(ExecutionScope scope, List<ScriptValue<?>> args) throws ScriptException {
        // A null list, an empty list or a null first argument raises a script exception instead of
        // hashing nothing.
        if (args == null || args.size() < 1 || args.get(0) == null) {
            throw new ScriptException("__hashcode#wrong params");
        }
        byte[] data = BitmapEncoder.toBytes(args.get(0).toString(), getEncoding(args), 0);
        try {
            MessageDigest md = MessageDigest.getInstance(getAlgorithm(args));
            md.update(data);
            return new StringValue(BitmapEncoder.toHexString(md.digest()));
        } catch (NoSuchAlgorithmException e) {
            Logger.warn("DTM-Execute", "__hashcode#NoSuchAlgorithmException occur");
            return UndefinedValue.INSTANCE;
        }
    }

    private String getEncoding(List<ScriptValue<?>> args) {
        if (args.size() > 2 && args.get(2) != null) {
            return args.get(2).toString();
        }
        return "utf-8";
    }

    private String getAlgorithm(List<ScriptValue<?>> args) {
        if (args.size() > 1 && args.get(1) != null) {
            return args.get(1).toString();
        }
        return "MD5";
    }

    @Override
    public String getName() {
        return "__hashcode";
    }

}
