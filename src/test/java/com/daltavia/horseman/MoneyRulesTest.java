package com.daltavia.horseman;

import com.daltavia.horseman.utils.DoubleArithUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DoubleArithUtil as the money rules use it: bail, completion tiers, withdrawals, amounts. */
public class MoneyRulesTest {

    @Test
    public void comparisonsHoldAtTheBoundaries() {
        // bail of exactly 300 takes orders, 299.99 does not
        assertTrue(DoubleArithUtil.isDadengyu(300.0, 300.0));
        assertFalse(DoubleArithUtil.isDadengyu(299.99, 300.0));
        // completion rate 8 of 10 reaches the 80 % tier, 0.1 + 0.7 (0.7999999999999999 in double) does not
        assertTrue(DoubleArithUtil.isDadengyu(8 / 10.0, 0.8));
        assertFalse(DoubleArithUtil.isDadengyu(0.1 + 0.7, 0.8));
        // a withdrawal of the whole balance is allowed, one cent more is refused; 0 is no amount
        assertFalse(DoubleArithUtil.isDayu(126.5, 126.5));
        assertTrue(DoubleArithUtil.isDayu(126.51, 126.5));
        assertFalse(DoubleArithUtil.isDayu(0.0, 0.0));
    }

    @Test
    public void arithmeticIsDecimal() {
        assertEquals(0.3, DoubleArithUtil.add(0.1, 0.2), 0);
        assertEquals(0.2, DoubleArithUtil.sub(0.3, 0.1), 0);
        assertEquals(3.3, DoubleArithUtil.mul(3.0, 1.1), 0);
        // the half-pay tier: 7 parcels at 1.5 halved
        assertEquals(5.25, DoubleArithUtil.mul(DoubleArithUtil.mul(7.0, 1.5), 0.5), 0);
        assertEquals(0.3333333333, DoubleArithUtil.div(1.0, 3.0), 0);
        assertEquals(3.0, DoubleArithUtil.div(2.5, 1.0, 0), 0);
    }
}
