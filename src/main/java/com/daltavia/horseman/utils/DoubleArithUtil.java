/*
 * Does double arithmetic and comparison by turning each Double into a BigDecimal through its
 * decimal string, working in BigDecimal, and converting sums, differences, products and quotients
 * back to double. Going through toString uses the short decimal form of the double, not its exact
 * binary value, so add(0.1, 0.2) gives 0.3 rather than 0.30000000000000004. The methods share only
 * the default division scale. A null argument fails on toString, and NaN or Infinity fail in the
 * BigDecimal constructor with NumberFormatException.
 */
package com.daltavia.horseman.utils;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算,这个工具类提供精 确的浮点数运算,包括加减乘除和四舍五入.确定加减乘除结果精确性.
 */

public class DoubleArithUtil {

    /**
     * 默认除法运算精度
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     *
     * @param value1
     *            被加数
     * @param value2
     *            加数
     */
    public static double add(Double value1, Double value2) {
        // The string constructor is needed here: new BigDecimal(0.1) would keep the long binary
        // expansion of 0.1, while "0.1" is exactly one tenth.
        BigDecimal b1 = new BigDecimal(value1.toString());
        BigDecimal b2 = new BigDecimal(value2.toString());
        // The exact sum is rounded to the nearest double, so results that have no exact binary
        // form are still approximate.
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     */
    public static double sub(Double value1, Double value2) {
        BigDecimal b1 = new BigDecimal(value1.toString());
        BigDecimal b2 = new BigDecimal(value2.toString());
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     */
    public static double mul(Double value1, Double value2) {
        BigDecimal b1 = new BigDecimal(value1.toString());
        BigDecimal b2 = new BigDecimal(value2.toString());
        // The product is exact in BigDecimal, and rounding happens only in doubleValue.
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     *
     */
    public static double div(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // Quotients are cut to 10 decimal places, with half up rounding; for example 1/3 gives
        // 0.3333333333. A zero divisor throws ArithmeticException.
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。 当发生除不尽的情况时，由scale参数 指定精度，以后的数字四舍五入。
     *
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(Double v1, Double v2, int scale) {
        // Zero is allowed and rounds to a whole number; for example div(7.0, 2.0, 0) gives 3.5,
        // which rounds half up to 4.0.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 比较两个double值是否相等
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isEqual(Double value1, Double value2) {
        BigDecimal b1 = new BigDecimal(value1.toString());
        BigDecimal b2 = new BigDecimal(value2.toString());
        // compareTo ignores scale and sign of zero, so isEqual(0.0, -0.0) is true even though
        // Double.equals would say false.
        return b1.compareTo(b2) == 0;
    }

    /**
     * value1 大于 value2
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isDayu(Double value1, Double value2) {
        BigDecimal b1 = new BigDecimal(value1.toString());
        BigDecimal b2 = new BigDecimal(value2.toString());
        // Strictly greater; equal values give false.
        return b1.compareTo(b2) > 0;
    }

    /**
     * value1 大于等于 value2
     *
     * @param value1
     * @param value2
     * @return
     */
    public static boolean isDadengyu(Double value1, Double value2) {
        BigDecimal b1 = new BigDecimal(value1.toString());
        BigDecimal b2 = new BigDecimal(value2.toString());
        // Greater or equal; equal values give true.
        return b1.compareTo(b2) >= 0;
    }
}
