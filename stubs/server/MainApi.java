// Stand-in for the app's own server (which can't be had here): the form API at
// /beizhuan/minfo/call.action. Each opttype's reply is computed from the Store and the request
// (jdata = the JSON of com.renterix.xb.base.BaseRequest), shaped as the bean its caller parses.
package stubs.server;

import app.config.keys.Encoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Store.Article;
import stubs.server.Store.Channel;
import stubs.server.Store.Comment;
import stubs.server.Store.User;

import static stubs.server.Json.num;
import static stubs.server.Json.obj;
import static stubs.server.Json.str;

/**
 * Each reply is a JSON object with ret, err_code and return_msg, plus datas on success. Every
 * change a call makes (favourites, comments, likes, red packets, search counts, ad events) is
 * written straight into the Store passed in, so later calls see it.
 */
final class MainApi {

    /** A reply whose ret is not "ok". */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final Store s;

    MainApi(Store s) {
        this.s = s;
    }

    /** The reply to one post of the fields opttype and jdata. */
    String handle(String opttype, String jdata) {
        try {
            // A missing jdata, JSON that is not an object and text that does not parse all give
            // null here, so they share the missing-jdata reply.
            JsonObject req = Json.parse(jdata);
            if (req == null) {
                throw new Fail("缺少参数 jdata");
            }
            JsonElement p = req.get("pars");
            // A missing or non-object pars becomes an empty object, so later lookups give "" and
            // need() reports the key by name.
            JsonObject pars = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            // The caller is the request's userID, or pars.openid when userID is empty or absent.
            String uid = str(req, "userID").isEmpty() ? str(pars, "openid") : str(req, "userID");
            User me = s.users.get(uid);
            boolean signIn = "LOGIN_MB".equals(opttype) || "LOGIN_WX".equals(opttype) || "PRIVACY_AGT".equals(opttype);
            // An unknown non-empty id fails every opttype except the three sign-in ones, which run
            // before the client holds a known id. An empty id skips this check; operations that
            // need an account then reject a missing user through need(User).
            if (!uid.isEmpty() && me == null && !signIn) {
                throw new Fail("用户不存在");
            }
            // String.valueOf turns a null opttype into the text "null", so the switch gets a
            // string and falls through to the unknown-opttype reply.
            return reply(String.valueOf(opttype), pars, me).toString();
        } catch (Fail e) {
            return obj("ret", "fail", "err_code", "1", "return_msg", e.getMessage()).toString();
        }
    }

    private JsonObject reply(String opttype, JsonObject pars, User me) {
        switch (opttype) {
            case "PRIVACY_AGT":
                return ok("", s.seed.privacyDialog);
            case "LOGIN_MB": {
                // mobile is checked before the lookup. pwd is only checked once a user is found,
                // so an unknown number with no pwd still gets the wrong-phone-or-password reply.
                // Passwords match ignoring case.
                User u = s.userByPhone(need(pars, "mobile"));
                if (u == null || !u.pwd.equalsIgnoreCase(need(pars, "pwd"))) {
                    throw new Fail("手机号或密码错误");
                }
                return ok("", login(u));
            }
            case "LOGIN_WX": {
                // No WeChat service to exchange the code with: the code stands for the WeChat
                // account. An account already signed in on this device (oldopenid) signs in again.
                String code = need(pars, "wxcode");
                User u = s.users.get(str(pars, "oldopenid"));
                return ok("", login(u != null ? u : s.wxUser(code)));
            }
            case "APP_INIT":
                return ok("", appInit(me));
            case "ART_TYPE": {
                // Only the exact value "video" in pars.video picks the video types; any other
                // value or none picks the article channels.
                JsonObject r = ok("", types("video".equals(str(pars, "video")) ? s.seed.videoTypes : s.seed.channels));
                r.addProperty("displayindex", 0);
                return r;
            }
            case "ART_TYPE_TOP": {
                JsonArray ranks = types(s.seed.ranks);
                // ranks was built from s.seed.ranks in the same order, so index i pairs each JSON
                // row with its seed rank. The rank's child ids are looked up among the article
                // channels.
                for (int i = 0; i < ranks.size(); i++) {
                    List<Channel> children = new ArrayList<>();
                    for (String id : s.seed.ranks.get(i).children) {
                        children.add(s.channel(s.seed.channels, id));
                    }
                    ranks.get(i).getAsJsonObject().add("children", types(children));
                }
                JsonObject r = ok("", ranks);
                r.addProperty("displayindex", 0);
                return r;
            }
            case "ART_LIST":
                return feed(s.seed.channels, need(pars, "art_type"), pars, me);
            case "VIDEO_LIST":
                return feed(s.seed.videoTypes, need(pars, "video_type"), pars, me);
            case "ART_SEARCHTEXT":
                return search(pars, me);
            case "HOT_WORD": {
                List<String> words = new ArrayList<>(s.seed.hotWords);
                // Most-searched words come first. Collections.sort is stable, so words with equal
                // counts keep their seed order.
                Collections.sort(words, (a, b) -> count(b) - count(a));
                JsonArray list = new JsonArray();
                for (String w : words) {
                    list.add(obj("hot_word", w, "count", count(w)));
                }
                return ok("", obj("hotword", list));
            }
            case "INF_ME":
                return ok("", mine(need(me)));
            case "INF_SHARE_ST": {
                User u = need(me);
                String type = need(pars, "shareType");
                // Asking for an invite link is enough to set invited, which APP_INIT reports as
                // guide.fxst 1.
                u.invited = true;
                String url = s.host + "/page/invite.html?code=" + u.usercode + "&type=" + type;
                return ok("", obj("url", url, "wxurl", url, "title", u.name + "邀请你一起读资讯",
                        "text", "读资讯领红包，邀请码 " + u.usercode, "pic", s.pic(0)));
            }
            case "INF_SHARE_AP":
                return shareApp(pars);
            case "STORE_LIST": {
                User u = need(me);
                List<Article> list = new ArrayList<>();
                for (Integer id : u.collected) {
                    // Inserting at the front reverses the set's iteration order. For example, ids
                    // met as 3, 8, 5 are listed 5, 8, 3.
                    list.add(0, s.article(String.valueOf(id)));
                }
                // Clients count pages from 1 and page() from 0, hence the -1. A missing page falls
                // back to 1, which gives the first slice.
                return ok("", rows(page(list, num(pars, "page", 1) - 1, pars), u));
            }
            case "zqArticleStore": {
                User u = need(me);
                Article a = article(need(pars, "articleid"));
                // A toggle: add is false when the article was already collected, and the else
                // branch removes it instead.
                boolean added = u.collected.add(a.id);
                if (!added) {
                    u.collected.remove(a.id);
                }
                // WebDetailActivity tells the two outcomes apart by this text
                return ok(added ? "收藏成功" : "取消收藏", null);
            }
            case "INF_ART_COMMENTS": {
                Article a = article(need(pars, "article_id"));
                // collection is "1" only when a signed-in caller has the article collected; guests
                // always get "0".
                return ok("", obj("collection", me != null && me.collected.contains(a.id) ? "1" : "0",
                        "coments", String.valueOf(s.comments(a.id).size()), "sharetitle", a.title,
                        "commentLinkUrl", s.seed.artUrl.replace("{id}", String.valueOf(a.id)) + "#comments"));
            }
            case "zqCommentOneAll": {
                Article a = article(need(pars, "articleid"));
                List<Comment> all = s.comments(a.id);
                return ok("", obj("total", all.size(), "commentOnesArr",
                        comments(page(all, num(pars, "page", 1) - 1, pars), me)));
            }
            case "zqCommentTwoAll": {
                Comment top = comment(need(pars, "topid"));
                return ok("", obj("total", top.replies.size(), "commentTwosArr",
                        comments(page(top.replies, num(pars, "page", 1) - 1, pars), me)));
            }
            case "addZqCommentOne": {
                User u = need(me);
                Article a = article(need(pars, "articleid"));
                // A null parent makes a top-level comment. Replies go through addZqCommentTwo,
                // which passes the top comment and its article.
                Comment c = s.addComment(a.id, null, u.openid, need(pars, "content"));
                return ok("", obj("commentOne", comment(c, u)));
            }
            case "addZqCommentTwo": {
                User u = need(me);
                Comment top = comment(need(pars, "topid"));
                Comment c = s.addComment(top.article, top, u.openid, need(pars, "content"));
                return ok("", obj("commentTwo", comment(c, u)));
            }
            case "zqCommentPraise": {
                User u = need(me);
                Comment c = comment(need(pars, "commentid"));
                // an empty return_msg is a new like; any text is shown to the user
                return ok(c.ups.add(u.openid) ? "" : "您已经点过赞了", null);
            }
            case "OPEN_RED_PACKET": {
                User u = need(me);
                String type = need(pars, "type");
                // Amounts are in cents. An unknown type fails before anything changes. Each type
                // can be opened once per user, and the amount is credited before profit reports it
                // in yuan.
                Integer cents = s.seed.redPackets.get(type);
                if (cents == null) {
                    throw new Fail("没有这种红包: " + type);
                }
                if (!u.redPackets.add(type)) {
                    throw new Fail("红包已经领过了");
                }
                s.credit(u, cents);
                return ok("", obj("profit", Store.yuan(cents)));
            }
            case "HDHB_BILL": {
                User u = need(me);
                String seqno = str(pars, "seqno");
                // The claim key is hdId and seqno joined by "/". seqno may be empty, so an hdId
                // sent without one can be claimed only once.
                if (!u.hudongBills.add(need(pars, "hdId") + "/" + seqno)) {
                    throw new Fail("本次奖励已经领过了");
                }
                s.credit(u, s.seed.hudongReward);
                s.log.add("HDHB_BILL " + u.openid + " " + str(pars, "visitedUrls"));
                return ok("", obj("seqno", seqno, "msg", "获得" + s.seed.hudongReward + "金币"));
            }
            case "AD_TOTAL":
                // Counts every AD_TOTAL call since the Store was made, across all users.
                s.adEvents++;
                s.log.add("AD_TOTAL " + pars);
                return ok("", obj("total", s.adEvents));
            default:
                throw new Fail("未知的 opttype: " + opttype);
        }
    }

    private int count(String word) {
        Integer n = s.searches.get(word);
        return n == null ? 0 : n;
    }

    /**
     * Json.obj leaves out null values, so a null datas (as zqArticleStore passes) gives a reply
     * with no datas key.
     */
    private static JsonObject ok(String msg, Object datas) {
        return obj("ret", "ok", "err_code", "0", "return_msg", msg, "datas", datas);
    }

    /**
     * A value that is missing, null or only whitespace fails with the key's name. Any other value
     * is returned untrimmed.
     */
    private static String need(JsonObject pars, String key) {
        String v = str(pars, key);
        if (v.trim().isEmpty()) {
            throw new Fail("缺少参数 " + key);
        }
        return v;
    }

    private static User need(User me) {
        if (me == null) {
            throw new Fail("请先登录");
        }
        return me;
    }

    private Article article(String id) {
        Article a = s.article(id);
        if (a == null) {
            throw new Fail("文章不存在");
        }
        return a;
    }

    private Comment comment(String cid) {
        Comment c = null;
        try {
            // A non-numeric id gets the same comment-not-found reply as an unknown number.
            c = s.commentsById.get(Integer.parseInt(cid.trim()));
        } catch (NumberFormatException ignored) {
            // not a comment id
        }
        if (c == null) {
            throw new Fail("评论不存在");
        }
        return c;
    }

    private JsonObject login(User u) {
        return obj("openid", u.openid, "username", u.name, "usercode", u.usercode, "umengShareId", u.usercode);
    }

    private static JsonArray types(List<Channel> list) {
        JsonArray out = new JsonArray();
        for (Channel c : list) {
            out.add(obj("art_typeid", c.id, "art_typename", c.name));
        }
        return out;
    }

    /** One page: pages count from 0 here, the page size is the request's pagesize (10 if none). */
    private static <T> List<T> page(List<T> list, int page, JsonObject pars) {
        // pagesize is clamped to 1..50; missing or non-numeric gives 10. For example, page 2 with
        // size 10 gives items 20 to 29, and a page past the end gives an empty list.
        int size = Math.max(1, Math.min(50, num(pars, "pagesize", 10)));
        int from = Math.max(0, page) * size;
        // subList is a view backed by the list passed in, not a copy.
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonArray rows(List<Article> list, User me) {
        JsonArray out = new JsonArray();
        for (Article a : list) {
            out.add(s.row(a, me));
        }
        return out;
    }

    /**
     * Unparseable or empty text gives 0, which feed and search treat as no bound.
     */
    private static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A list page: "down" gives the newest (after the last_time the client was last given, as its
     * before_hour), "up" the older ones after start_id.
     */
    private JsonObject feed(List<Channel> types, String type, JsonObject pars, User me) {
        if (s.channel(types, type) == null) {
            throw new Fail("没有这个分类: " + type);
        }
        // Same clamp as page(): 1 to 50 items, 10 by default.
        int size = Math.max(1, Math.min(50, num(pars, "pagesize", 10)));
        long start = parseLong(str(pars, "start_id"));
        long since = parseLong(str(pars, "before_hour"));
        boolean up = "up".equals(str(pars, "touch_action"));
        List<Article> out = new ArrayList<>();
        for (Article a : s.inChannel(types, type)) {
            // Takes the first size articles, in inChannel's order, that pass the bound. An up pull
            // keeps ids below start_id; a down pull keeps times after before_hour. A bound of 0 or
            // less lets everything through.
            if (out.size() < size && (up ? start <= 0 || a.id < start : since <= 0 || a.time > since)) {
                out.add(a);
            }
        }
        long nextStart = start;
        long last = since;
        if (!out.isEmpty()) {
            // The cursor moves to the last item's id on an up pull, or when no start_id was sent.
            // A down pull with a start_id keeps it, so pulling for newer items leaves the
            // older-page position alone.
            if (up || start <= 0) {
                nextStart = out.get(out.size() - 1).id;
            }
            // last_time never goes backwards. For example, before_hour 500 and a first item with
            // time 700 give 700. Nothing found keeps 500.
            last = Math.max(since, out.get(0).time);
        }
        JsonObject r = ok("", rows(out, me));
        r.add("next", obj("start_id", String.valueOf(nextStart), "last_time", String.valueOf(last),
                "page", String.valueOf(num(pars, "page", 1) + 1)));
        return r;
    }

    /** Titles holding the text (sent URL-encoded twice), newest first, after start_id or by page. */
    private JsonObject search(JsonObject pars, User me) {
        String text = need(pars, "searchText");
        try {
            // The text is decoded twice to undo the client's double encoding; for example "%2541"
            // becomes "%41" and then "A". A malformed escape throws, which becomes the
            // cannot-decode reply.
            text = URLDecoder.decode(URLDecoder.decode(text, "UTF-8"), "UTF-8").trim();
        } catch (Exception e) {
            throw new Fail("搜索内容无法解码");
        }
        if (text.isEmpty()) {
            throw new Fail("缺少参数 searchText");
        }
        // The search counts toward hot words before matching, so searches that find nothing are
        // still counted.
        s.searches.put(text, count(text) + 1);
        long start = parseLong(str(pars, "start_id"));
        List<Article> found = new ArrayList<>();
        for (Article a : s.articles) {
            // Matching is a case-insensitive substring test on the title, using the default
            // locale's lower case.
            if (a.title.toLowerCase().contains(text.toLowerCase()) && (start <= 0 || a.id < start)) {
                found.add(a);
            }
        }
        // With a start_id the first page of older matches is returned; otherwise the client's page
        // number picks the slice.
        List<Article> out = page(found, start > 0 ? 0 : num(pars, "page", 1) - 1, pars);
        JsonObject r = ok("", rows(out, me));
        // With nothing found, start_id stays as sent, so the client's cursor does not move.
        r.add("next", obj("start_id", String.valueOf(out.isEmpty() ? start : out.get(out.size() - 1).id),
                "last_time", "0", "page", String.valueOf(num(pars, "page", 1) + 1)));
        return r;
    }

    private JsonArray comments(List<Comment> list, User me) {
        JsonArray out = new JsonArray();
        for (Comment c : list) {
            out.add(comment(c, me));
        }
        return out;
    }

    private JsonObject comment(Comment c, User me) {
        User author = s.users.get(c.user);
        // A comment whose author is not in users gets an empty uname. isCommentUp is 1 only when
        // the signed-in caller has liked it.
        return obj("cid", c.cid, "uname", author == null ? "" : author.name, "upic", s.pic(0),
                "content", c.content, "intime", c.intime, "allup", c.ups.size(),
                "allcomment", c.replies.size(), "isCommentUp", me != null && c.ups.contains(me.openid) ? 1 : 0,
                "isProfit", 0, "profitStr", "", "profitStrnew", "");
    }

    private static JsonObject text(String value, String color) {
        return obj("value", value, "color", color);
    }

    /** INF_ME's datas: the user's account and the "mine" page's menus. */
    private JsonObject mine(User u) {
        int left = 0;
        for (Store.Task t : s.seed.tasks) {
            // left adds up the rewards of tasks the user has finished fewer than successnum times;
            // it drives the menu text and its red dot.
            if (turns(u, t) < t.successnum) {
                left += t.reward;
            }
        }
        JsonArray share = new JsonArray();
        // The first two shareType codes are the ones shareApp checks to choose wxurl over url.
        String[][] targets = {{"weixin", "微信"}, {"weixintmline", "朋友圈"}, {"qq", "QQ"}, {"qrcode", "二维码"}};
        for (String[] t : targets) {
            share.add(obj("picUrl", s.pic(0), "title", t[1], "linkUrl", "", "shareType", t[0]));
        }
        JsonArray banner = new JsonArray();
        banner.add(obj("picUrl", s.pic(0), "linkUrl", "", "opttype", "share"));
        banner.add(obj("picUrl", s.pic(0), "linkUrl", s.host + "/page/tasks.html", "opttype", "url"));
        JsonArray bottom = new JsonArray();
        bottom.add(obj("title", text("我的收藏", "#333333"), "content", text(u.collected.size() + "篇", "#999999"),
                "redDotSign", "0", "picUrl", s.pic(0), "linkUrl", "", "opentype", "store"));
        bottom.add(obj("title", text("福利任务", "#333333"), "content", text("还可领" + left + "金币", "#EC472D"),
                "redDotSign", left > 0 ? "1" : "0", "picUrl", s.pic(0), "linkUrl", s.host + "/page/tasks.html",
                "opentype", "url"));
        bottom.add(obj("title", text("常见问题", "#333333"), "content", text("", "#999999"), "redDotSign", "0",
                "picUrl", s.pic(0), "linkUrl", s.host + "/page/help.html", "opentype", "url"));
        JsonObject invt = obj("picUrl", s.pic(0), "linkUrl", s.host + "/page/invite.html?code=" + u.usercode,
                "title", text("邀请好友", "#333333"), "titleTip", text("领红包", "#EC472D"),
                "content", text("邀请码 " + u.usercode, "#999999"));
        JsonObject account = obj("income", Store.yuan(u.income), "account", Store.yuan(u.balance),
                "todayAccount", Store.yuan(u.today));
        return obj("userInfo", obj("headurl", s.pic(0), "usercode", u.usercode, "nickname", u.name,
                "userLinkUrl", s.host + "/page/user.html?code=" + u.usercode, "account", account),
                "menu", obj("invt", invt, "share", share, "banner", banner, "bottom", bottom));
    }

    /**
     * How many times the user has done the task, keyed by pid; 0 if never.
     */
    static int turns(User u, Store.Task t) {
        Integer n = u.taskTurns.get(t.pid);
        return n == null ? 0 : n;
    }

    /** APP_INIT's datas (BottomMenuResponseEntity; its field floatX has the key "float"). */
    private JsonObject appInit(User u) {
        String tasks = s.host + "/page/tasks.html";
        JsonArray menu = new JsonArray();
        String[] tabs = {"首页", "视频", "任务", "我的"};
        for (String t : tabs) {
            menu.add(obj("btitle", t, "bpic", s.pic(0), "nonebpic", s.pic(0),
                    "url", "任务".equals(t) ? tasks : "", "isnone", "0"));
        }
        boolean taskDone = false;
        for (Store.Task t : s.seed.tasks) {
            // True once a signed-in user has done any task at least once. For guests it stays
            // false.
            taskDone |= u != null && turns(u, t) > 0;
        }
        // Guests get -1 for every flag; a signed-in user gets 1 or 0 for the new-user packet, the
        // invite share and the share-article packet.
        JsonObject guide = u == null ? obj("xrhb", -1, "fxst", -1, "fxwz", -1)
                : obj("xrhb", u.redPackets.contains("xrhb") ? 1 : 0, "fxst", u.invited ? 1 : 0,
                "fxwz", u.redPackets.contains("fxwz") ? 1 : 0);
        // The seed popup is sent only to signed-in users who have not done any task yet. Guests
        // get an empty array.
        return obj("guide", guide, "menu", menu, "sign", 0,
                "float", obj("picUrl", s.pic(0), "linkUrl", tasks, "display", "1"),
                "rbFloat", obj("picUrl", "", "linkUrl", "", "display", "0"), "popup", u == null || taskDone ? new JsonArray() : s.seed.popup,
                "version", obj("version", s.seed.appVersion, "force", "0", "newapkpath", "", "message", "", "downtype", 0),
                "bottom", obj("title", "任务", "linkUrl", tasks, "npicUrl", s.pic(0), "bpicUrl", s.pic(0)),
                "ctrl", s.seed.ctrl);
    }

    /**
     * INF_SHARE_AP: pars.data is Encoder("") of Base64(Base64(SharePkgRequest JSON)); datas is
     * Encoder("") of the SharePkgResponse JSON: the seed's share package (empty ones where the seed
     * has none, and the app then shares shareContext as text), and what the caller shares: the link
     * (wxurl for the WeChat targets, url for the others), or for a picture share the URL of a picture
     * served for that link.
     */
    private JsonObject shareApp(JsonObject pars) {
        JsonObject req;
        try {
            Base64.Decoder b64 = Base64.getDecoder();
            // The steps run in order: Encoder decode, then Base64 twice, then JSON parse. Bad
            // Base64 throws IllegalArgumentException, which is caught and ends in the
            // cannot-decode reply.
            String inner = Encoder.of(new String[]{""}).decode(need(pars, "data"));
            req = Json.parse(new String(b64.decode(b64.decode(inner)), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            req = null;
        }
        if (req == null) {
            throw new Fail("分享参数无法解码");
        }
        String target = str(req, "shareTarget");
        String link = "weixin".equals(target) || "weixintmline".equals(target) ? str(req, "wxurl") : str(req, "url");
        // A link with an /art/<digits>.html path names an article. The share type is "video" only
        // when that article is a video; any other link gives "webpage".
        Matcher page = Pattern.compile("/art/(\\d+)\\.html").matcher(link);
        Article a = page.find() ? s.article(page.group(1)) : null;
        Map<String, String> pkg = s.seed.sharePackage == null ? Collections.<String, String>emptyMap()
                : s.seed.sharePackage;
        JsonObject res = obj("packageName", pkg.getOrDefault("packageName", ""), "wxAppID", pkg.getOrDefault("wxAppID", ""),
                "shareType", a != null && s.isVideo(a) ? "video" : "webpage",
                "shareContext", "pic".equals(str(req, "shareSrc")) ? s.host + "/img/share.png?link=" + Store.enc(link) : link);
        // datas is the encoded string, not a JSON object, so the client must decode it before
        // parsing.
        return ok("", Encoder.of(new String[]{""}).encode(res.toString()));
    }
}
