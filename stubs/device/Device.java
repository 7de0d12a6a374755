package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.XbServer;

/**
 * Stand-in for the phone: runs the app's launcher activity under Robolectric, against the server
 * replacement on loopback, and takes a user's lines on standard input: tap ID, type ID TEXT, back,
 * allow, deny (a pending permission request), show, quit. It does the host's part only: it starts
 * the activities that the app starts and ends those that it finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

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
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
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
        server.stop();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "show":
                show();
                break;
            case "tap":
                find(words[1]).performClick();
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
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
                System.out.println("? tap ID | type ID TEXT | back | allow | deny | show | quit");
        }
    }

    /** Runs what the app posted, the server's answers among it, and follows its activity changes. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
            while (top() != null && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (top() != null) {
                    stack.peek().restart().start().resume();
                }
            }
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type) {
                    while (stack.peek() != c) {
                        stack.pop().pause().stop().destroy();
                    }
                    c.newIntent(intent);
                    return;
                }
            }
        }
        if (top() != null) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private View find(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top().getWindow().getDecorView();
        View view = find(root, idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    private View find(View view, String idName) {
        if (idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        System.out.println("activity: " + (top() == null ? "(none)" : top().getClass().getName()));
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
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
