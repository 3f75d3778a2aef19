package com.pelnono.program.model.response.login;

import java.io.Serializable;

/**
 * The user's function menu. AccountHelper removes its stored copy at logout and keeps the function
 * URLs (OBJ.FunctionUrlBean) as a list in SPUtils.
 */
public class FunctionMenu implements Serializable {

    public static class OBJ implements Serializable {

        public static class FunctionUrlBean implements Serializable {
        }
    }
}
