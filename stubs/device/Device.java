package stubs.device;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stubs.server.XbServer;

/**
 * Stand-in for the phone: runs the app's launcher activity under Robolectric, against the server
 * replacement on loopback, and takes a user's lines on standard input (see USAGE). It does the
 * phone's part only: it starts the activities and services that the app starts and ends those that
 * it finishes, draws the shown windows, shows toasts and downloads, plays the web view engine (Web)
 * with the page's side of it, and the WeChat app's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.Web.class, Device.Answer.class})
public class Device {

    private static final String USAGE = "? tap ID|\"TEXT\" [N] | type ID TEXT | pull ID down|up | link URL"
            + " | js METHOD [ARG|ARG...] | title TEXT | alert TEXT | confirm TEXT | choose | pick URI | download URL MIME"
            + " | back | allow | deny | launch | wechat CODE | show | quit";
    /** A tap's target: an id name, or a text in quotes; then which of the views that match. */
    private static final Pattern TARGET = Pattern.compile("(\".*\"|\\S+)(?: +(\\d+))?");

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Intent launcher;
    private int toastsShown;
    /** The screen of another app that the app started, over the app's screen until back. */
    private Intent outside;
    /** Whether the app started the other app's screen for a result, which it gets when that screen ends. */
    private boolean outsideForResult;
    /** The app's services that run, by class. */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int serviceStarts;
    private int downloadsShown;
    /** What the shown windows are drawn into. */
    private Bitmap frame;
    /** The web views' script thread: it has a message loop, as a web view's JavaBridge thread does. */
    private final HandlerThread bridge = new HandlerThread("JavaBridge");

    /**
     * The web view engine: a page load gives the client its start and finish, the page's script
     * objects are kept by name, and the javascript: calls that the app sends are kept for show.
     */
    @Implements(WebView.class)
    public static class Web extends ShadowWebView {
        @RealObject
        private WebView view;
        private final Map<String, Object> objects = new LinkedHashMap<>();
        private final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url.startsWith("javascript:")) {
                scripts.add(url);
                return;
            }
            super.loadUrl(url, headers);
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageStarted(view, url, null);
                }
            });
            main.post(() -> {
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(view, url);
                }
            });
        }

        /** Takes the place that the layout gives it, as a web view does. */
        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }

        @Override
        @Implementation
        protected void addJavascriptInterface(Object object, String name) {
            objects.put(name, object);
            super.addJavascriptInterface(object, name);
        }

        @ForType(View.class)
        interface ViewFrame {
            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }

        /** A link of the page followed: the client decides first, else the page loads. */
        void follow(String link) {
            String url = getUrl() == null ? link : java.net.URI.create(getUrl()).resolve(link).toString();
            WebViewClient client = getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(view, request(url))) {
                view.loadUrl(url);
            }
        }

        /** The engine's chrome client when the app gives none. */
        private WebChromeClient chrome() {
            return getWebChromeClient() == null ? new WebChromeClient() : getWebChromeClient();
        }

        /** The page's alert or confirm: the chrome client may show it; the page gets its answer. */
        void dialog(boolean confirm, String message) {
            JsResult result = new JsResult(answer -> System.out.println("page: " + (answer.getResult() ? "confirm" : "cancel")));
            if (!(confirm ? chrome().onJsConfirm(view, getUrl(), message, result)
                    : chrome().onJsAlert(view, getUrl(), message, result))) {
                System.out.println("(not taken by the app: the web view's own dialog)");
            }
        }

        /** The page's file input: the chrome client may pick files; the page gets them (null: none). */
        void choose() {
            ValueCallback<Uri[]> page = files -> System.out.println("page: file " + Arrays.toString(files));
            boolean taken = chrome().onShowFileChooser(view, page, new WebChromeClient.FileChooserParams() {
                public int getMode() {
                    return MODE_OPEN;
                }

                public String[] getAcceptTypes() {
                    return new String[] {""};
                }

                public boolean isCaptureEnabled() {
                    return false;
                }

                public CharSequence getTitle() {
                    return null;
                }

                public String getFilenameHint() {
                    return null;
                }

                public Intent createIntent() {
                    return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                }
            });
            if (!taken) {
                page.onReceiveValue(null);
            }
        }

        /** A download link of the page: the web view hands it to its download listener. */
        void download(String url, String mimeType) {
            if (getDownloadListener() == null) {
                System.out.println("(no download listener: the web view ignores it)");
            } else {
                getDownloadListener().onDownloadStart(url, view.getSettings().getUserAgentString(), "", mimeType, 0);
            }
        }

        private static WebResourceRequest request(String url) {
            return new WebResourceRequest() {
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return true;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return Collections.emptyMap();
                }
            };
        }
    }

    /** The answer to a page's alert or confirm: a cancel reaches the page as a confirm does. */
    @Implements(JsResult.class)
    public static class Answer extends ShadowJsResult {
        @RealObject
        private JsResult result;

        @Override
        @Implementation
        protected void cancel() {
            super.cancel();
            reflector(Cancel.class, result).cancel();
        }

        @ForType(JsResult.class)
        interface Cancel {
            @Direct
            void cancel();
        }
    }

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Device.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        XbServer server = XbServer.start(0);
        System.setProperty("xb.server", "127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        bridge.start();
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                command(line.trim().split(" ", 3));
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
        }
        bridge.quit();
        server.stop();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void command(String[] words) throws InterruptedException {
        if (outside != null && !words[0].matches("show|back|pick|launch|wechat")) {
            throw new IllegalStateException("another app is on the screen; back returns to the app");
        }
        String rest = words.length > 1 ? String.join(" ", words).substring(words[0].length() + 1) : "";
        switch (words[0]) {
            case "show":
                show();
                break;
            case "tap":
                Matcher target = TARGET.matcher(rest);
                if (!target.matches()) {
                    throw new IllegalArgumentException(USAGE);
                }
                tap(find(target.group(1), target.group(2) == null ? 1 : Integer.parseInt(target.group(2))));
                break;
            case "type":
                ((EditText) find(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "pull":
                pull(find(words[1], 1), "down".equals(words[2].trim()));
                break;
            case "link":
                page().follow(words[1]);
                break;
            case "title":
                Web page = page();
                page.chrome().onReceivedTitle(page.view, rest);
                break;
            case "alert":
            case "confirm":
                page().dialog(words[0].equals("confirm"), rest);
                break;
            case "choose":
                page().choose();
                break;
            case "download":
                page().download(words[1], words.length > 2 ? words[2] : "");
                break;
            case "pick":
                if (outside == null) {
                    throw new IllegalStateException("no other app's screen to pick in");
                }
                comeBack(Activity.RESULT_OK, new Intent().setData(Uri.parse(words[1])));
                break;
            case "js":
                js(words[1], words.length > 2 ? words[2].split("\\|", -1) : new String[0]);
                break;
            case "launch":
                outside = null;
                while (!stack.isEmpty()) {
                    close(stack.pop());
                }
                open(launcher);
                break;
            case "wechat":
                // WeChat starts the app's WXEntryActivity, whose handler the SDK hands WeChat's answer
                SendAuth.Resp answer = new SendAuth.Resp();
                answer.code = words[1];
                open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                        RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXEntryActivity"));
                ((IWXAPIEventHandler) top()).onResp(answer);
                break;
            case "back":
                View popup = popup();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (outside != null) {
                    comeBack(Activity.RESULT_CANCELED, null);
                } else if (popup != null) {
                    // the back key goes to the focused window; a focusable popup closes on it
                    popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "allow":
            case "deny":
                ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                boolean allow = words[0].equals("allow");
                if (allow) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                }
                java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            default:
                System.out.println(USAGE);
        }
    }

    /** The user leaves the other app: the app's screen comes back, with the result that it asked for. */
    private void comeBack(int resultCode, Intent data) {
        Intent left = outside;
        outside = null;
        stack.peek().restart();
        if (outsideForResult) {
            shadowOf(top()).receiveResult(left, resultCode, data);
        }
        stack.peek().resume();
    }

    /** The first web view of the screen, whose page the page's commands play. */
    private Web page() {
        List<Web> pages = web(top().getWindow().getDecorView(), null);
        if (pages.isEmpty()) {
            throw new IllegalStateException("no web view on the screen");
        }
        return pages.get(0);
    }

    /**
     * Runs what the app posted, the server's answers among it, draws the shown windows, and follows
     * the app's activity and service changes, for 2.5 s of the app's time: a user's pace, which is
     * no whole multiple of the app's 1 s and 3 s timers (a banner that turns each 3 s is not met
     * just as it turns at each of the user's steps).
     */
    private void settle() throws InterruptedException {
        Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        for (long end = SystemClock.uptimeMillis() + 2500; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(100, end - SystemClock.uptimeMillis())));
            draw();
            ShadowActivity.IntentForResult next = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult");
            if (next != null) {
                open(next.intent);
                outsideForResult = outside == next.intent && next.requestCode >= 0;
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(service);
            }
            for (java.util.Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
                ServiceController<? extends Service> service = it.next();
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                    it.remove();
                }
            }
            while (top() != null && top().isFinishing()) {
                close(stack.pop());
                if (top() != null) {
                    stack.peek().restart().resume();
                }
            }
            Thread.sleep(50);
        }
    }

    /** The app's service is created unless it runs, and given its start command. */
    private void startService(Intent intent) {
        Class<? extends Service> type = appClass(intent);
        if (type == null) {
            System.out.println("(service outside the app: " + describe(intent) + ")");
            return;
        }
        ServiceController<? extends Service> service = services.get(type);
        if (service == null) {
            service = Robolectric.buildService(type, intent).create();
            services.put(type, service);
        }
        service.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    /** Draws the shown windows (the screen's, a popup's, a dialog's) as a phone does each frame: scrolls and animations run on while drawn. */
    private void draw() {
        if (outside != null || top() == null) {
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View window : Arrays.asList(top().getWindow().getDecorView(), popup(),
                dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null)) {
            if (window == null || window.getWidth() <= 0 || window.getHeight() <= 0) {
                continue;
            }
            if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            }
            window.draw(new Canvas(frame));
        }
    }

    /** Ends the activity; the window manager takes its dialogs away with it. */
    private static void close(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (activity(dialog.getContext()) == controller.get() && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private static Activity activity(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The newest popup window (a panel window) shown over the screen's activity, or null. */
    private View popup() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL && activity(window.getContext()) == top()) {
                return window;
            }
        }
        return null;
    }

    /**
     * The view brought on screen (its scrolling parents scrolled), then a finger's touch at its
     * middle once the window stands still, as a user waits for a turning page before touching it.
     */
    private void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20 && moving(view.getRootView()); i++) {
            // the finger waits
        }
        Finger finger = new Finger(view);
        finger.touch(MotionEvent.ACTION_DOWN, 0);
        finger.touch(MotionEvent.ACTION_UP, 0);
    }

    /** Whether a scroll of the window moves over the next three frames (each drawn). */
    private boolean moving(View window) {
        List<Integer> before = scrolls(window, new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            draw();
        }
        return !before.equals(scrolls(window, new ArrayList<>()));
    }

    private static List<Integer> scrolls(View view, List<Integer> out) {
        out.add(view.getScrollX());
        out.add(view.getScrollY());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrolls(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A finger pulls the view down (or up), again while the list under it scrolls, until it follows. */
    private void pull(View view, boolean down) {
        boolean followed = false;
        for (int gesture = 0; gesture < 10 && !followed; gesture++) {
            Finger finger = new Finger(view);
            finger.touch(MotionEvent.ACTION_DOWN, 0);
            for (int i = 1; i <= 100 && !followed; i++) {
                finger.touch(MotionEvent.ACTION_MOVE, down ? 20 * i : -20 * i);
                followed = Math.abs(view.getScrollY()) >= 400;
            }
            finger.touch(MotionEvent.ACTION_UP, finger.dy);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    /** Touches reach the window that shows the view, at the view's middle. */
    private final class Finger {
        private final View root;
        private final float x;
        private final float y;
        private final long down = SystemClock.uptimeMillis();
        private long time;
        private float dy;

        Finger(View view) {
            root = view.getRootView();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            x = at[0] + view.getWidth() / 2f;
            y = at[1] + view.getHeight() / 2f;
        }

        void touch(int action, float dy) {
            this.dy = dy;
            MotionEvent event = MotionEvent.obtain(down, down + (time += 10), action, x, y + dy, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The page's script calls a method of a script object of the screen's web views. */
    private void js(String name, String[] args) throws InterruptedException {
        for (Web web : web(top().getWindow().getDecorView(), null)) {
            for (Object object : web.objects.values()) {
                for (Method method : object.getClass().getMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == args.length
                            && method.isAnnotationPresent(JavascriptInterface.class)) {
                        call(object, method, args);
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no script method " + name + " with " + args.length + " arguments");
    }

    /** Calls on the web view's script thread, as a page's script does, while the main thread runs. */
    private void call(Object object, Method method, String[] args) throws InterruptedException {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = method.getParameterTypes()[i];
            values[i] = type == int.class ? Integer.valueOf(args[i]) : type == long.class ? Long.valueOf(args[i])
                    : type == boolean.class ? Boolean.valueOf(args[i]) : type == double.class ? Double.valueOf(args[i])
                    : type == float.class ? Float.valueOf(args[i]) : args[i];
        }
        Object[] result = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        new Handler(bridge.getLooper()).post(() -> {
            try {
                result[0] = "= " + method.invoke(object, values);
            } catch (ReflectiveOperationException e) {
                result[0] = "! " + (e.getCause() == null ? e : e.getCause());
            } finally {
                done.countDown();
            }
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            done.await(50, TimeUnit.MILLISECONDS);
        }
        System.out.println(method.getReturnType() == void.class && !String.valueOf(result[0]).startsWith("!")
                ? "(called)" : result[0]);
    }

    /** The web views under the view, in screen order. */
    private static List<Web> web(View view, List<Web> out) {
        out = out == null ? new ArrayList<>() : out;
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof WebView) {
            out.add((Web) Shadow.extract(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                web(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void open(Intent intent) {
        Class<? extends Activity> type = appClass(intent);
        if (type == null) {
            System.out.println("(outside the app: " + describe(intent) + ")");
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // another app's screen: the app's screen is paused and stopped under it (allow and
                // deny answer the permission request)
                if (outside == null && top() != null) {
                    stack.peek().pause().stop();
                }
                outside = intent;
            }
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.pop());
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type) {
                    while (stack.peek() != c) {
                        close(stack.pop());
                    }
                    c.newIntent(intent);
                    return;
                }
            }
        }
        if (top() != null && outside == null) {
            stack.peek().pause().stop();
        }
        outside = null;
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** The app's class that the intent names, or null when it names another app's or none. */
    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> appClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends T>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent with its whole data URI and its extras (a chooser's intent with its own), as the other app reads them. */
    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(intent.toInsecureString());
        android.os.Bundle extras = intent.getExtras();
        for (String key : extras == null ? Collections.<String>emptySet() : extras.keySet()) {
            Object value = extras.get(key);
            out.append(' ').append(key).append('=').append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
        }
        return out.toString();
    }

    /** The nth shown view with the id name or the text in quotes (1: the first, as show lists them; a popup's first). */
    private View find(String idName, int nth) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        if (popup() != null) {
            find(popup(), idName, found);
        }
        find(root, idName, found);
        if (found.size() < nth || nth < 1) {
            throw new IllegalArgumentException("no view " + idName + " " + nth);
        }
        return found.get(nth - 1);
    }

    private void find(View view, String idName, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName.equals(idName(view)) || view instanceof TextView && idName.equals("\"" + ((TextView) view).getText() + "\"")) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text"));
        }
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        while (downloadsShown < downloads.getRequestCount()) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloadsShown++));
            System.out.println("download: " + request.getUri()
                    + (request.getDestination() == null ? "" : " as " + request.getDestination().getLastPathSegment()));
        }
        if (outside != null) {
            System.out.println("activity: (outside the app) " + describe(outside));
            System.out.println(".");
            return;
        }
        System.out.println("activity: " + (top() == null ? "(none)" : top().getClass().getName()));
        if (popup() != null) {
            System.out.println("popup:");
            print(popup(), "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (top() != null) {
            print(top().getWindow().getDecorView(), "");
        }
        System.out.println(".");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text == null || text.length() == 0 ? "" : " \"" + text + "\""));
        }
        if (view instanceof WebView) {
            Web web = Shadow.extract(view);
            System.out.println(indent + "  web " + view.getClass().getSimpleName() + ": " + ((WebView) view).getUrl());
            for (String script : web.scripts) {
                System.out.println(indent + "  js: " + script);
            }
            web.scripts.clear();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
