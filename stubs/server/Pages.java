// Stand-in for the app's own server (which can't be had here): the small HTML pages its WebViews
// load (articles, the task centre that opens the task list through the JS object "mobile", and
// plain pages such as the tasks' ad pages, each linking to "<name>-next").
package stubs.server;

import stubs.server.Store.Article;
import stubs.server.Store.Comment;

final class Pages {

    private Pages() {
    }

    /** The page at the path, or null when there is none. */
    static String page(Store s, String path) {
        if (path.matches("/art/\\d+\\.html")) {
            Article a = s.article(path.substring(5, path.length() - 5));
            return a == null ? null : article(s, a);
        }
        if ("/page/tasks.html".equals(path)) {
            String url = s.host + TaskApi.LIST;
            return html("福利任务", "<p><a id=\"open-tasks\" href=\"javascript:mobile.openUserDoTaskActivity('"
                    + url + "')\">做任务领金币</a></p><p>任务列表: " + url + "</p>");
        }
        if (path.matches("/page/[\\w-]+\\.html")) {
            String name = path.substring(6, path.length() - 5);
            return html(name, "<p><a href=\"" + name + "-next.html\">下一页</a></p>");
        }
        return null;
    }

    private static String article(Store s, Article a) {
        a.views++;
        StringBuilder list = new StringBuilder();
        for (Comment c : s.comments(a.id)) {
            Store.User u = s.users.get(c.user);
            list.append("<li>").append(esc(u == null ? "" : u.name)).append(": ").append(esc(c.content)).append("</li>");
        }
        String body = "<p>" + esc(s.typeName(a)) + " · " + Store.ago(a.time) + " · " + a.views + "阅读</p>"
                + (a.duration == null ? "" : "<p>视频 " + a.duration + "</p>")
                + "<p>这是「" + esc(a.title) + "」的正文。</p><h3>评论</h3><ul id=\"comments\">" + list + "</ul>"
                + "<script>function add(t){var li=document.createElement('li');li.textContent=t;"
                + "var ul=document.getElementById('comments');ul.insertBefore(li,ul.firstChild);}"
                + "function refreshCommentList(j){var c=JSON.parse(j);add(c.uname+': '+c.content);}"
                + "function replyBack(j){var c=JSON.parse(j);add(c.reply_name+': '+c.reply_comtent);}"
                + "function initAndroidShareParmFunc(channel,type){var p=" + share(s, a)
                + ";p.shareSrc=type;p.sharewechat=channel;mobile.shareArtVideoUrlParams(JSON.stringify(p));}"
                + "function autoPlayVideo(){}</script>";
        return html(a.title, body);
    }

    /** The article's share parameters (app.model.ArticleShareInfo), as a script object. */
    private static String share(Store s, Article a) {
        String url = s.seed.artUrl.replace("{id}", String.valueOf(a.id));
        return Json.obj("title", a.title, "text", s.typeName(a) + " · " + a.title, "image", s.pic(a.id), "url", url,
                "wxurl", url, "articlevideo", s.isVideo(a) ? "1" : "0").toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
