package com.pelnono.program.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilRulesTest {

    @Test
    public void isMobileAcceptsElevenDigitMobileNumbersOnly() {
        assertTrue(RegularUtils.isMobile("13800138000"));
        assertTrue(RegularUtils.isMobile("19912345678"));
        assertFalse(RegularUtils.isMobile(null));
        assertFalse(RegularUtils.isMobile(""));
        assertFalse(RegularUtils.isMobile("1380013800"));    // 10 位
        assertFalse(RegularUtils.isMobile("138001380000"));  // 12 位
        assertFalse(RegularUtils.isMobile("12800138000"));   // 第二位不是 3-9
        assertFalse(RegularUtils.isMobile("23800138000"));
        assertFalse(RegularUtils.isMobile("1380013800a"));
        assertFalse(RegularUtils.isMobile(" 13800138000"));
    }

    @Test
    public void md5OfKnownStrings() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5Util.stringToMD5("hello"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.stringToMD5(""));
    }
}
