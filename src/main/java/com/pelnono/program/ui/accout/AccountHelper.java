/*
 * Process-wide store for the logged-in user, organization and task timeout. Each is cached in
 * memory and persisted through SharedPreferencesHelper. The getters fall back from memory to
 * storage and then to a new empty object, so they never return null. login fills these caches with
 * retries, and logout clears them, then polls storage until the user is gone before running the
 * caller's callback. init must run before the update methods, which read the instance without a
 * null check.
 */
package com.pelnono.program.ui.accout;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import com.pelnono.program.model.response.login.FunctionMenu;
import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.model.response.login.Organization;
import com.pelnono.program.model.response.login.TaskOverTime;
import com.pelnono.program.model.response.login.User;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.TLog;
import com.pelnono.program.util.UIUtils;

import java.util.List;

import net.oschina.common.helper.SharedPreferencesHelper;

public class AccountHelper {
    private static final String TAG = AccountHelper.class.getSimpleName();
    /**
     * Singleton instance, created by the first init call.
     */
    private static AccountHelper instances;
    private Application application;
    private User user;
    private Organization organization;
    private TaskOverTime taskOverTime;

    private AccountHelper(Application application) {
        this.application = application;
    }

    /**
     * App 用户信息初始化
     *
     * @param application 全局实例
     */
    public static void init(Application application) {
        // The first call creates the helper. Later calls keep the existing application and reload
        // the user from storage.
        if (instances == null) {
            instances = new AccountHelper(application);
        } else {
            instances.user = SharedPreferencesHelper.loadFormSource(instances.application, User.class);
        }
    }

    /**
     * 是否登录
     *
     * @return 登录状态
     */
    public static boolean isLogin() {
        // A user counts as logged in only when the cached user's guid is positive.
        return getUserId() > 0;
    }

    /**
     * 获取用户 ID
     *
     * @return 用户 ID
     */
    public static long getUserId() {
        return getUser().getGuid();
    }

    public static String getUserName() {
        return getUser().getName();
    }

    public static long getOrganizationId() {
        return getOrganization().getGuid();
    }

    /**
     * 获取用户时间超时实体；注意：非空
     *
     * @return 实体
     */
    public static synchronized TaskOverTime getTaskOverTime() {
        // Without init, a fresh object is returned and nothing is cached.
        if (instances == null) {
            TLog.error("AccountHelper instances is null, you need call init() method.");
            return new TaskOverTime();
        }
        if (instances.taskOverTime == null) {
            instances.taskOverTime = SharedPreferencesHelper.loadFormSource(instances.application, TaskOverTime.class);
        }
        if (instances.taskOverTime == null) {
            instances.taskOverTime = new TaskOverTime();
        }
        return instances.taskOverTime;
    }

    /**
     * 更新用户时间超时缓存
     *
     * @param taskOverTime 实体
     */
    public static boolean updateTaskOverTimeCache(TaskOverTime taskOverTime) {
        if (taskOverTime == null) {
            return false;
        }
        AccountHelper helper = instances;
        helper.taskOverTime = taskOverTime;
        return SharedPreferencesHelper.save(helper.application, taskOverTime);
    }

    /**
     * 获取用户实体；注意：非空
     *
     * @return 实体
     */
    public static synchronized User getUser() {
        if (instances == null) {
            TLog.error("AccountHelper instances is null, you need call init() method.");
            return new User();
        }
        if (instances.user == null) {
            instances.user = SharedPreferencesHelper.loadFormSource(instances.application, User.class);
        }
        if (instances.user == null) {
            instances.user = new User();
        }
        return instances.user;
    }

    /**
     * 更新用户缓存
     *
     * @param user 实体
     */
    public static boolean updateUserCache(User user) {
        if (user == null) {
            return false;
        }
        AccountHelper helper = instances;
        helper.user = user;
        return SharedPreferencesHelper.save(helper.application, user);
    }

    /**
     * The user, organization and timeout are reset in memory and their stored copies are removed.
     */
    private static void clearUserCache() {
        instances.user = null;
        instances.organization = null;
        instances.taskOverTime = null;
        SharedPreferencesHelper.remove(instances.application, User.class);
        SharedPreferencesHelper.remove(instances.application, Organization.class);
        SharedPreferencesHelper.remove(instances.application, TaskOverTime.class);
        SharedPreferencesHelper.remove(instances.application, FunctionMenu.class);
    }

    /**
     * 获取组织实体；注意：非空
     *
     * @return 实体
     */
    public static synchronized Organization getOrganization() {
        if (instances == null) {
            TLog.error("AccountHelper instances is null, you need call init() method.");
            return new Organization();
        }
        if (instances.organization == null) {
            instances.organization = SharedPreferencesHelper.loadFormSource(instances.application, Organization.class);
        }
        if (instances.organization == null) {
            instances.organization = new Organization();
        }
        return instances.organization;
    }

    /**
     * 更新组织缓存
     *
     * @param organization 实体
     */
    public static boolean updateOrganizationCache(Organization organization) {
        if (organization == null) {
            return false;
        }
        AccountHelper helper = instances;
        helper.organization = organization;
        return SharedPreferencesHelper.save(helper.application, organization);
    }

    /**
     * 得到token
     */
    public static String getToken() {
        // This key is shared with login, setToken and the push service; an empty string means no
        // token.
        return SPUtils.getInstance(UIUtils.getContext()).getString("user_token", "");
    }

    public static void setToken(String token) {
        SPUtils.getInstance(UIUtils.getContext()).putString("user_token", token);
    }

    /**
     * Kept under the "FunctionUrls" key through SPUtils rather than SharedPreferencesHelper.
     */
    public static List<FunctionMenu.OBJ.FunctionUrlBean> getFunctionUrls() {
        return SPUtils.getInstance(UIUtils.getContext()).getDataList("FunctionUrls");
    }

    public static void setFunctionUrls(List<FunctionMenu.OBJ.FunctionUrlBean> datas) {
        SPUtils.getInstance(UIUtils.getContext()).setDataList("FunctionUrls", datas);
    }

    /**
     * 是否登录成功
     *
     * @return 返回最后更新状态
     */
    public static boolean login(LoginResponse.DataBean res) {
        // The token and account name are written before the user and organization caches.
        SPUtils.getInstance(UIUtils.getContext()).putString("user_token", res.getToken());
        SPUtils.getInstance(UIUtils.getContext()).putString("save_account", res.getUserInfo().getAccount());
        User user = res.getUserInfo();
        Organization organization = res.getOrganInfo();
        TaskOverTime taskOverTime = res.getTaskOverTime();
        // The timeout save result does not count towards the value returned.
        if (taskOverTime != null) {
            // 保存用户时间超时
            updateTaskOverTimeCache(taskOverTime);
        }
        boolean isUserSuccess = false;
        int user_try = 10;
        // Retries the user save with a 100 ms pause. With user_try at 10, up to 11 attempts and 10
        // sleeps run, about one second at worst. The sleeps block the calling thread.
        while (!(isUserSuccess = updateUserCache(user)) && user_try-- > 0) {
            SystemClock.sleep(100);
        }
        // With no organization in the response, that part counts as already successful.
        boolean isOrganizationSuccess = true;
        if (res.getOrganInfo() != null) {
            // 保存组织
            isOrganizationSuccess = false;
            int organization_try = 10;
            // Same bounded retry as for the user: up to 11 attempts with 100 ms pauses.
            while (!(isOrganizationSuccess = updateOrganizationCache(organization))
                    && organization_try-- > 0) {
                SystemClock.sleep(100);
            }
        }
        return isUserSuccess && isOrganizationSuccess;
    }

    /**
     * 登出逻辑
     *
     * @param view     该 View 用于延迟轮询用户缓存是否已清除
     * @param runnable 回调
     */
    public static void logout(final View view, final Runnable runnable) {
        // The caches are cleared synchronously. The stored user is then checked every 200 ms on
        // the view's handler until it reads as absent or has a non-positive guid.
        clearUserCache();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops any pending copy of this runnable before it possibly posts itself again.
                view.removeCallbacks(this);
                // 获取用户实体，轮询判断是否已经销毁
                User user = SharedPreferencesHelper.load(instances.application, User.class);
                if (user == null || user.getGuid() <= 0) {
                    // Runs on the view's thread once storage shows no valid user, and then the
                    // callback fires.
                    clearAndPostBroadcast(instances.application);
                    // 触发回调
                    runnable.run();
                } else {
                    view.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * 解决登出之后的额外操作
     *
     * @param application AccountHelper 保存的上下文信息
     */
    private static void clearAndPostBroadcast(Application application) {
    }

}
