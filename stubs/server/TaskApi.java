// Stand-in for the app's own task server (which can't be had here): JSON posts whose body is the
// JSON of com.renterix.xb.base.BaseRequest with pars = Encoder(session key) of the request JSON;
// the reply is app.model.ResponseBody {retCode, body, retMsg}. Progress and rewards live in Store.
package stubs.server;

import app.config.keys.AppConstants;
import app.config.keys.Encoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Store.Task;
import stubs.server.Store.User;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

final class TaskApi {
    static final String LIST = "/v1/app/task/list";
    static final String CLICK = "/v1/app/task/click";
    static final String JIFEI = "/v1/app/task/jifei";
    static final String CLOSE = "/v1/app/task/close";
    static final String LOG = "/v1/app/content/fltaskUrlLog";

    /** The key of AppConfig.getSessionKey(). */
    private static final Encoder CODEC = Encoder.of(new String[]{AppConstants.XZ_BZ_APPKEY});

    private final Store s;

    TaskApi(Store s) {
        this.s = s;
    }

    String handle(String path, String body) {
        JsonObject envelope = Json.parse(body);
        JsonObject req = envelope == null ? null : Json.parse(CODEC.decode(str(envelope, "pars")));
        if (req == null) {
            return reply("fail", "请求无法解码");
        }
        String openid = str(req, "openid").isEmpty() ? str(envelope, "userID") : str(req, "openid");
        User u = s.users.get(openid);
        if (u == null) {
            return reply("fail", "用户不存在");
        }
        if (LIST.equals(path)) {
            return reply("ok", CODEC.encode(list(u).toString()));
        }
        if (CLOSE.equals(path) || LOG.equals(path)) {
            s.log.add(path + " " + req);
            return reply("ok", "");
        }
        Task t = null;
        for (Task each : s.seed.tasks) {
            if (String.valueOf(each.pid).equals(str(req, "taskid"))) {
                t = each;
            }
        }
        if (t == null) {
            return reply("fail", "任务不存在");
        }
        int turns = MainApi.turns(u, t);
        if (CLICK.equals(path)) {
            u.taskStarted.add(t.pid);
            return reply("ok", CODEC.encode(task(t, turns, true).toString()));
        }
        if (JIFEI.equals(path)) {
            if (!u.taskStarted.contains(t.pid)) {
                return reply("fail", "请先从任务列表开始任务");
            }
            if (turns >= t.successnum) {
                return reply("fail", "任务已经完成");
            }
            u.taskTurns.put(t.pid, ++turns);
            if (turns == t.successnum) {
                s.credit(u, t.reward);
                u.taskCoinsToday += t.reward;
            }
            s.log.add(path + " " + req);
            // a plain (not encoded) UserFuliTaskJFResponse
            return reply("ok", obj("successnum", String.valueOf(t.successnum), "turnindex", String.valueOf(turns),
                    "reward", String.valueOf(t.reward)).toString());
        }
        return reply("fail", "没有这个地址");
    }

    /** ResponseBody; when not ok, body holds the message the app shows. */
    private static String reply(String code, String body) {
        return obj("retCode", code, "body", body, "retMsg", "ok".equals(code) ? "" : body).toString();
    }

    private JsonObject list(User u) {
        u.listtime = String.valueOf(System.currentTimeMillis());
        JsonArray tasks = new JsonArray();
        int left = 0;
        for (Task t : s.seed.tasks) {
            int turns = MainApi.turns(u, t);
            tasks.add(task(t, turns, false));
            left += turns < t.successnum ? t.reward : 0;
        }
        JsonObject top = obj("listtime", u.listtime, "todayAcount", u.taskCoinsToday,
                "topDesc", "今日还可领" + left + "金币");
        return obj("top", top, "taskList", tasks);
    }

    /** A row of the task list, or (clicked) the UserFuliTaskClickUpResponse of a task. */
    private JsonObject task(Task t, int turns, boolean clicked) {
        String q = "?pid=" + t.pid;
        JsonObject o = obj("pid", t.pid, "name", t.name, "taskdesc", t.taskdesc, "reward", t.reward,
                "rewardtype", 1, "successnum", t.successnum, "turnindex", turns, "taskexcstatus",
                turns >= t.successnum ? 1 : 0, "clearcookie", t.clearcookie, "advurl", t.advurl,
                "exporturl", t.advurl, "waittimemin", t.waittimemin, "waittimemax", t.waittimemax,
                "tipmsg1", "停留" + t.waittimemax + "秒即可完成", "tipmsg2", "请不要离开任务页面",
                "interceptdomain", t.interceptdomain, "intercepttip", t.intercepttip, "replaceua", 0, "uavalue", "", "tasktype", 1,
                "billingtype", 1, "exporttype", 1, "listtype", "daily", "noarea", "", "showpercent", 100);
        if (clicked) {
            JsonArray steps = new JsonArray();
            for (java.util.Map<String, String> step : t.steps) {
                steps.add(Json.GSON.toJsonTree(step));
            }
            o.add("taskstep", steps);
            o.addProperty("jifeiurl", s.host + JIFEI + q);
            o.addProperty("closeurl", s.host + CLOSE + q);
            o.addProperty("advcompanyurl", "");
            o.addProperty("advcompanyrate", 0);
            o.addProperty("advcompanyurlmsg", "");
            o.addProperty("tasktotal", t.successnum);
            o.addProperty("status", 1);
        } else {
            o.addProperty("taskurl", s.host + CLICK + q);
        }
        return o;
    }
}
