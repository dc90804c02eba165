/*
 * Wraps a Double script value, rendering it as plain or exponent text and treating it as a number
 * and a truth value.
 */
package com.huawei.hms.dtm.core.script.value;

import com.huawei.hms.dtm.core.safe.SafeString;

import java.math.BigDecimal;

public class DoubleValue extends TypedValue<Double> {
    public DoubleValue(Double value) {
        super(value);
    }

    // Plain notation for exponents from -6 to 20, exponent notation otherwise
    @Override
    public String toString() {
        String numStr = String.valueOf(getValue());
        if (numStr.contains("E")) {
            // The exponent is the text after the 'E' of Java's rendering, which uses that notation
            // from 1e7 upward and below 1e-3.
            String express = SafeString.substring(numStr, numStr.indexOf("E") + 1);
            try {
                int power = Integer.parseInt(express);
                // For example, 1.0E7 becomes "10000000", while 1.0E21 becomes "1.0e+21".
                if (power > 0) {
                    if (power < 21) {
                        numStr = new BigDecimal(numStr).toPlainString();
                    } else {
                        numStr = numStr.replace("E", "e+");
                    }
                } else {
                    // For example, 1.5E-5 becomes "0.000015", while 1.0E-7 becomes "1.0e-7"; NaN
                    // and Infinity reach neither branch and pass through unchanged.
                    if (power > -7) {
                        numStr = new BigDecimal(numStr).toPlainString();
                    } else {
                        numStr = numStr.replace("E", "e");
                    }
                }
            } catch (NumberFormatException e) {
                return numStr;
            }
        } else if (numStr.endsWith(".0")) {
            // Negative zero prints as "0"; other whole values lose ".0", so "3.0" becomes "3".
            if (numStr.equals("-0.0")) {
                numStr = "0";
            } else {
                numStr = SafeString.substring(numStr, 0, numStr.indexOf("."));
            }
        }
        return numStr;
    }

    @Override
    public Double toNumber() {
        return getValue();
    }

    @Override
    public boolean isTruthy() {
        // `Double.equals` tells 0.0 and -0.0 apart, so both zeros are checked; null, NaN and
        // either zero are falsy.
        return getValue() != null
                && !Double.isNaN(getValue())
                && !getValue().equals(0.0)
                && !getValue().equals(-0.0);
    }
}
