/*
 * Checks form input against fixed patterns for a mobile number and a password; null input never
 * matches.
 */
package com.pelnono.program.util;

import java.util.regex.Pattern;

/**
 * 表单输入的格式校验
 */
public class RegularUtils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：6-16 位字母或数字 */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPwd(String pwd) {
        // For example, five characters, or any symbol or space, fails.
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
