/*
 * Exercises the login calls of ApiRetrofit against the local server that StandInServer runs,
 * blocking on each RxJava observable to read its first emission. One test asks which roles the
 * seeded phone number has and logs in as that role, then checks the token, user, organization and
 * overtime fields. The other sends a wrong password and expects a refusal with a message and no
 * data.
 */
package com.pelnono.program.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnono.program.model.response.GetMultiRole;
import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.model.response.login.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiLoginTest {

    private static final String PHONE = "13800000003";

    @Before
    public void startServer() {
        // The server is started and then reset before every test, so each test begins from the
        // same server state whatever earlier tests called.
        StandInServer.start();
        StandInServer.reset();
    }

    /**
     * Logs in with the shared phone number, an empty third argument and 2 as the fourth; userId
     * picks the role to log in as. toBlocking().first() waits for the first response, so each test
     * runs synchronously.
     */
    private LoginResponse login(String password, String userId) {
        return ApiRetrofit.getInstance().login(PHONE, password, "", 2, userId)
                .toBlocking().first();
    }

    @Test
    public void seedUserLogsInWithTheRoleItPicked() {
        GetMultiRole roles = ApiRetrofit.getInstance().getMultiRole(PHONE).toBlocking().first();
        assertEquals(1, roles.getCode());
        assertEquals(1, roles.getData().size());
        assertEquals(3, roles.getData().get(0).getOrganType());
        // The guid of the only role becomes the user id for login and must come back as the
        // logged-in user's guid.
        String userId = roles.getData().get(0).getGuid();

        LoginResponse response = login("123456", userId);

        assertEquals(1, response.getCode());
        LoginResponse.DataBean data = response.getData();
        assertNotNull(data.getToken());
        assertFalse(data.getToken().isEmpty());
        User user = data.getUserInfo();
        assertEquals(userId, String.valueOf(user.getGuid()));
        assertEquals(PHONE, user.getAccount());
        assertEquals("王管理", user.getName());
        assertEquals(3, user.getOrganType());
        assertEquals(3, user.getPostType());
        assertTrue(user.isAdmin());
        assertEquals("星河大厦管理处", data.getOrganInfo().getOrganName());
        assertEquals(3, data.getOrganInfo().getOrganType());
        assertEquals(24, data.getTaskOverTime().getOverTime());
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() {
        // No role is picked here, so the expected refusal rests on the password alone.
        LoginResponse response = login("654321", null);

        assertEquals(0, response.getCode());
        assertEquals("账号或密码错误", response.getMsg());
        assertNull(response.getData());
    }
}
