// Stand-in for the app's own server (which can't be had here): its data, in memory, seeded from
// seed.json on the class path. Amounts are in cents; a task's coins are credited 1 coin = 1 cent.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class Channel {
        String id;
        String name;
        boolean all;
        List<String> children = new ArrayList<>();
    }

    static final class Article {
        int id;
        String type;
        String title;
        String price;
        String duration;
        int views;
        long time;
    }

    static final class User {
        String openid;
        String usercode;
        String name;
        String phone;
        String pwd;
        /** The WeChat sign-in code that stands for the user's WeChat account. */
        String wxcode;
        long balance;
        long income;
        long today;
        Set<Integer> collected = new LinkedHashSet<>();
        Set<String> redPackets = new HashSet<>();
        Set<String> hudongBills = new HashSet<>();
        Map<Integer, Integer> taskTurns = new HashMap<>();
        Set<Integer> taskStarted = new HashSet<>();
        long taskCoinsToday;
        boolean invited;
        String listtime = "";
    }

    static final class Comment {
        int cid;
        int article;
        String user;
        String content;
        long intime;
        Comment parent;
        Set<String> ups = new HashSet<>();
        List<Comment> replies = new ArrayList<>();
    }

    static final class Task {
        int pid;
        String name;
        String taskdesc;
        int reward;
        int successnum;
        int waittimemin;
        int waittimemax;
        int clearcookie;
        String advurl;
        String interceptdomain;
        String intercepttip;
        List<Map<String, String>> steps = new ArrayList<>();
    }

    /** The seed's fields, read by Gson. */
    static final class Seed {
        String privacyDialog;
        String artUrl;
        String picUrl;
        String readDesc;
        String readUnit;
        String appVersion;
        Map<String, Integer> redPackets;
        int hudongReward;
        Map<String, String> ctrl;
        /** The share package that INF_SHARE_AP hands out: packageName and wxAppID. */
        Map<String, String> sharePackage;
        List<Map<String, String>> popup;
        List<Channel> channels;
        List<Channel> videoTypes;
        List<Channel> ranks;
        List<Article> articles;
        List<Map<String, Object>> comments;
        List<User> users;
        List<String> hotWords;
        List<Task> tasks;
    }

    final String host;
    final Seed seed;
    /** Newest first. */
    final List<Article> articles = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    /** First-level comments of each article, newest first. */
    final Map<Integer, List<Comment>> comments = new HashMap<>();
    final Map<Integer, Comment> commentsById = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<String> log = new ArrayList<>();
    int adEvents;
    private int lastCid;

    Store(String host) {
        this.host = host;
        String text = read("/seed.json").replace("{host}", host);
        seed = new Gson().fromJson(text, Seed.class);
        long now = System.currentTimeMillis() / 1000;
        for (Article a : seed.articles) {
            // a higher id is a newer article, an hour apart
            a.time = now - (seed.articles.size() - a.id) * 3600L;
            articles.add(a);
        }
        Collections.sort(articles, (x, y) -> y.id - x.id);
        for (User u : seed.users) {
            users.put(u.openid, u);
        }
        for (Map<String, Object> c : seed.comments) {
            addComment(((Number) c.get("article")).intValue(), null, (String) c.get("user"),
                    (String) c.get("content"));
        }
    }

    private static String read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException(resource + " is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Article article(String id) {
        for (Article a : articles) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    Channel channel(List<Channel> list, String id) {
        for (Channel c : list) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    boolean isVideo(Article a) {
        return channel(seed.videoTypes, a.type) != null;
    }

    String typeName(Article a) {
        Channel c = channel(isVideo(a) ? seed.videoTypes : seed.channels, a.type);
        return c == null ? "" : c.name;
    }

    /** The articles (or videos) of a channel, newest first; an "all" channel has every one. */
    List<Article> inChannel(List<Channel> list, String id) {
        Channel c = channel(list, id);
        List<Article> out = new ArrayList<>();
        if (c != null) {
            for (Article a : articles) {
                if (channel(list, a.type) != null && (c.all || c.id.equals(a.type))) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of a WeChat account (its code here), made on its first sign-in. */
    User wxUser(String code) {
        for (User u : users.values()) {
            if (code.equals(u.wxcode)) {
                return u;
            }
        }
        User u = new User();
        u.usercode = String.valueOf(100001 + users.size());
        u.openid = "oid_wx_" + u.usercode;
        u.name = "微信用户" + u.usercode;
        u.phone = "";
        u.pwd = "";
        u.wxcode = code;
        users.put(u.openid, u);
        return u;
    }

    void credit(User u, long cents) {
        u.balance += cents;
        u.income += cents;
        u.today += cents;
    }

    Comment addComment(int article, Comment parent, String user, String content) {
        Comment c = new Comment();
        c.cid = ++lastCid;
        c.article = article;
        c.parent = parent;
        c.user = user;
        c.content = content;
        c.intime = System.currentTimeMillis() / 1000;
        if (parent == null) {
            List<Comment> list = comments.get(article);
            if (list == null) {
                comments.put(article, list = new ArrayList<>());
            }
            list.add(0, c);
        } else {
            parent.replies.add(0, c);
        }
        commentsById.put(c.cid, c);
        return c;
    }

    List<Comment> comments(int article) {
        List<Comment> list = comments.get(article);
        return list == null ? Collections.<Comment>emptyList() : list;
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    String pic(int id) {
        return seed.picUrl.replace("{id}", String.valueOf(id));
    }

    /** The row of an article in a list, as ArticleListResponseEntity.DatasBean reads it. */
    JsonObject row(Article a, User me) {
        boolean video = isVideo(a);
        String[] modes = {"M_TL_PR", "M_TT_PB3", "M_TT_PBG", "M_PL_TR"};
        String mode = video ? "M_TT_PBG" : modes[a.id % modes.length];
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < ("M_TT_PB3".equals(mode) ? 3 : 1); i++) {
            pics.add(pic(a.id));
        }
        String url = seed.artUrl.replace("{id}", String.valueOf(a.id)) + "?articleID=" + a.id
                + "&read_price=" + a.price + "&read_unit=" + enc(seed.readUnit) + (video ? "&artvideo=1" : "");
        int allcomment = comments(a.id).size();
        return Json.obj("art_id", String.valueOf(a.id), "art_title", a.title, "art_typeid", a.type,
                "art_typename", typeName(a), "art_url", url, "art_ad", "0", "art_picmode", mode,
                "art_pic", pics, "art_source", "本地", "art_time", String.valueOf(a.time),
                "art_timestr", ago(a.time), "allowcomment", 1, "allcomment", allcomment,
                "comments", String.valueOf(allcomment), "vistts", String.valueOf(a.views),
                "read_desc", seed.readDesc, "read_price", a.price, "readprice", a.price,
                "read_unit", seed.readUnit, "bold", 0, "articlevideo", video ? "1" : "0",
                "duration", a.duration == null ? "" : a.duration,
                "store", me != null && me.collected.contains(a.id) ? 1 : 0, "allup", 0);
    }

    static String enc(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "3小时前" and the like. */
    static String ago(long time) {
        long s = Math.max(0, System.currentTimeMillis() / 1000 - time);
        return s < 3600 ? Math.max(1, s / 60) + "分钟前" : s < 86400 ? s / 3600 + "小时前" : s / 86400 + "天前";
    }
}
