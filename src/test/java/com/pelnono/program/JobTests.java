package com.pelnono.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.api.MyApi;
import com.pelnono.program.model.response.GetMultiRole;
import com.pelnono.program.model.response.login.LoginResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.circle.adapter.CircleAdapter;
import com.pelnono.program.util.SPUtils;
import com.pelnono.program.util.UIUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import server.StandInServer;

/** What the job tests share: a fresh server stand-in, a seed user's log-in, waiting for the main looper. */
public final class JobTests {

    public static final String PASSWORD = "123456";

    private JobTests() {
    }

    /** Starts the server stand-in in this JVM with its seed data only, and forgets the app's static toast. */
    public static void freshServer() {
        StandInServer.start();
        StandInServer.reset();
        ApiRetrofit.mInstance = null; // the API as the app makes it, without an earlier test's calls()
        resetToasts();
    }

    /**
     * From now on, the arguments of each call of this API method, which still goes to the server,
     * or with an answer gets it instead: Observable.error(new IOException()) for a lost network.
     */
    public static List<Object[]> calls(String method, Observable<?> answer) {
        ApiRetrofit api = ApiRetrofit.getInstance();
        MyApi server = api.mApi;
        List<Object[]> seen = new CopyOnWriteArrayList<>();
        api.mApi = (MyApi) Proxy.newProxyInstance(MyApi.class.getClassLoader(), new Class<?>[]{MyApi.class},
                (proxy, m, args) -> {
                    if (!m.getName().equals(method)) {
                        return m.invoke(server, args);
                    }
                    seen.add(args);
                    return answer != null ? answer : m.invoke(server, args);
                });
        return seen;
    }

    /**
     * SimplexToast keeps one Toast in a static field, made with null text, which Robolectric's toast
     * refuses; each test gets one of its own application, with empty text, and no pause before it.
     */
    public static void resetToasts() {
        try {
            java.lang.reflect.Field toast = com.pelnono.program.widget.SimplexToast.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, android.widget.Toast.makeText(org.robolectric.RuntimeEnvironment.getApplication(), "",
                    android.widget.Toast.LENGTH_SHORT));
            java.lang.reflect.Field next = com.pelnono.program.widget.SimplexToast.class.getDeclaredField("nextTimeMillis");
            next.setAccessible(true);
            next.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seed user of this phone in through the app's own API and AccountHelper, as LoginAtPresenter does. */
    public static LoginResponse.DataBean loginAs(String phone) {
        GetMultiRole roles = ApiRetrofit.getInstance().getMultiRole(phone).toBlocking().first();
        assertEquals(roles.getMsg(), 1, roles.getCode());
        String userId = String.valueOf(roles.getData().get(0).getGuid());
        LoginResponse response = ApiRetrofit.getInstance().login(phone, PASSWORD, "", 2, userId)
                .toBlocking().first();
        assertEquals(response.getMsg(), 1, response.getCode());
        if (!AccountHelper.login(response.getData())) {
            fail("account not saved");
        }
        SPUtils.getInstance(UIUtils.getContext()).putStringToken("user_token", response.getData().getToken());
        return response.getData();
    }

    /** Idles the main looper until the condition holds (results of AndroidSchedulers.mainThread arrive so). */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met within 30 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the roots of its first use in a static cache, and each Robolectric test has
     * other folders: a test that shares a file through it forgets the roots of the tests before.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what sends a verification code to the phone and reads the code where the stand-in
     * prints it in place of an SMS: its console line "SMS to <phone>: <code>".
     */
    public static String smsCode(String phone, Runnable send) {
        PrintStream console = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                seen.write(b);
            }
        }, true));
        Matcher sms = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher("");
        try {
            send.run();
            waitFor(() -> sms.reset(seen.toString()).find());
        } finally {
            System.setOut(console);
        }
        return sms.group(1);
    }

    /**
     * What the main thread throws uncaught (where a phone stops the app) while this runs, or in the
     * second after it; null if nothing.
     */
    public static Throwable uncaught(Runnable during) {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler phone = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            during.run();
            long later = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > later);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(phone);
        }
        return crash[0];
    }

    /** Clicks and idles, so that ButterKnife's debouncing lets the next click through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, also of the icon toasts whose text sits in their own view. */
    public static String toastText() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof ViewGroup) {
            TextView text = first(ShadowToast.getLatestToast().getView(), TextView.class, any -> true);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view of this type under root (root itself first) that meets the condition, or null. */
    public static <T extends View> T first(View root, Class<T> type, Predicate<? super T> condition) {
        if (type.isInstance(root) && condition.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type, condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view under root whose text is this, or null. */
    public static View withText(View root, String text) {
        return first(root, TextView.class, view -> text.contentEquals(view.getText()));
    }

    /** Lets a frame pass (RecyclerView lays its rows out then) and looks for the text under root. */
    public static boolean shows(View root, String text) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return withText(root, text) != null;
    }

    /** The item (the RecyclerView's child: a grid cell or a list row) that holds this text. */
    public static View cell(View root, String text) {
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view of a list row, the list laid out first (header and footer rows count). */
    public static View rowView(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A JSON array of the records that this makes of the numbers 1 to count. */
    public static String records(int count, IntFunction<String> record) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            out.append(i == 1 ? "" : ",").append(record.apply(i));
        }
        return out.append("]").toString();
    }

    /**
     * The list shown to its end, where the load-more row asks for the next page: the text of its
     * last row, that load-more row once the list has more than a page.
     */
    public static String lastRowText(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        View last = rowView(list, list.getAdapter().getItemCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    /** The view of the first fragment of this class under the manager (a pager's page, say). */
    public static View page(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            View v = type.isInstance(f) ? f.getView() : page(f.getChildFragmentManager(), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Hosts a fragment (a tab) the way FragmentHostActivity.show does. */
    public static FragmentHostActivity host(Class<? extends Fragment> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("title", "").putExtra("fragment", fragment.getName());
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    /** The posts the circle list of this hosted circle tab shows (-1 before it has them). */
    public static int posts(FragmentHostActivity circle) {
        Adapter a = ((ListView) circle.findViewById(R.id.listView)).getAdapter();
        if (a instanceof WrapperListAdapter) {
            a = ((WrapperListAdapter) a).getWrappedAdapter();
        }
        return a instanceof CircleAdapter ? a.getCount() : -1;
    }

    /** The screen that from (the application where null) started last, checked to be of this type, set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the text into the EditText with this id on the screen. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
