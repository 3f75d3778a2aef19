/*
 * Does decimal arithmetic with BigDecimal, so results avoid binary floating-point error. add and
 * div take and return decimal strings at a fixed scale; mul takes and returns doubles.
 */
package com.pelnono.program.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的加减乘除运算（金额、积分换算）
 */
public class ArithmeticUtils {

    /**
     * 两个数字字符串相加，结果保留 scale 位小数
     */
    public static String add(String v1, String v2, int scale) {
        // A negative scale is rejected before parsing. Non-numeric strings make the BigDecimal
        // constructor throw NumberFormatException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 两个数相乘
     */
    public static double mul(double v1, double v2) {
        // Going through Double.toString uses the shortest decimal form of each double. For
        // example, mul(0.1, 3) multiplies 0.1 by 3.0 exactly and returns 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 两个数字字符串相除，结果保留 scale 位小数（四舍五入）
     */
    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // For example, div("10", "3", 2) gives "3.33" and div("2", "3", 2) gives "0.67". A zero
        // divisor throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }
}
