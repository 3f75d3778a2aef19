/*
 * Declares the custom permission string for receiving messages.
 */
package com.pelnono.program;

/**
 * 全局的权限管理,Manifest管理
 */

public final class Manifest {

    public static final class permission {
        public static final String RECEIVE_MSG = "com.pelnono.program.permission.RECEIVE_MSG";

    }

}
