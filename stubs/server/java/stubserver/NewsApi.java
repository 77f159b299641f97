/* Stand-in for the content part of the app's backend: configuration, ad banners, campaign
 * entrances, the home news, articles and their categories, comments, replies and likes,
 * favourites, flash news with votes, the Weibo and Twitter feeds, authors, follows and fans,
 * and the global search. */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.Store.Article;
import stubserver.Store.Comment;
import stubserver.Store.Flash;
import stubserver.Store.Refused;
import stubserver.Store.Reply;
import stubserver.Store.User;

import static stubserver.StubServer.map;

final class NewsApi {

    static final int PAGE = 10;

    private final StubServer server;
    private final Store s;

    private NewsApi(StubServer server) {
        this.server = server;
        this.s = server.store;
    }

    static NewsApi register(StubServer server) {
        NewsApi a = new NewsApi(server);
        server.get("/common/config", r -> a.config());
        server.get("/common/ad/list", r -> a.banners(r.num("adposition", 1)));
        server.get("/news/banners", r -> a.banners(3));
        server.get("/app_activity/activityControl", r -> a.activities());
        server.get("/index/news", r -> a.homeNews(r));
        server.get("/news/category", r -> a.categories());
        server.get("/news/list", a::articles);
        server.get("/news/show/news/detail", a::articleDetail);
        server.get("/news/list/stair/comment", a::comments);
        server.get("/news/getStairCommentById", a::comment);
        server.post("/news/comment", a::postComment);
        server.post("/news/commentRepl", a::postReply);
        server.post("/news/likeComment", r -> a.like(r, false));
        server.post("/news/likeCommentRepl", r -> a.like(r, true));
        server.post("/news/collectNews", a::favourite);
        server.delete("/user/extend/delete/collect", a::unfavourite);
        server.get("/user/extend/collection", a::favourites);
        server.get("/user/extend/news", a::myArticles);
        server.get("/news/flash/list", a::flashes);
        server.get("/news/getFlashById", r -> a.flashItem(a.flashOf(r.num("id", 0)), r.viewer));
        server.post("/search/flash_news/update", a::vote);
        server.get("/search/list", a::search);
        server.get("/search/hot_word", r -> a.s.seed.hotWords.get(r.str("type")));
        server.get("/author/authors", r -> a.authors(r, false));
        server.get("/author/recommendAuthor", r -> a.authors(r, true));
        server.get("/author/follow/author", a::following);
        server.get("/author/follow/list/fans", a::fans);
        server.get("/author/authorInfo", a::author);
        server.post("/user/extend/follow/fans", a::follow);
        for (String type : new String[]{"articles", "hotArticles", "sawArticles"})
            server.get("/author/" + type, r -> a.authorArticles(r, type));
        return a;
    }

    private Object config() {
        Store.Config c = s.config;
        return map("aliyunBaseUrl", s.ossBaseUrl,
                "resolutionTemplate", c.resolutionTemplate,
                "aliyunEndPoint", s.ossEndpoint,
                "aliyunAccessKeyId", c.accessKeyId,
                "aliyunAccessKeySecret", c.accessKeySecret,
                "websocketURL", server.websocketUrl(),
                "newsCotegoryId", c.newsCategoryId,
                "twitterPic", s.ossBaseUrl + "/twitter/${screenName}.png",
                "whitePaperBaseUrl", s.baseUrl + "/files");
    }

    private Object banners(int position) {
        List<Object> list = new ArrayList<>();
        for (Store.Banner b : s.seed.banners)
            if (b.position == position)
                list.add(map("id", b.id, "imgUrl", b.imgUrl, "toUrl", b.toUrl, "playTime", String.valueOf(b.playTime),
                        "type", b.type, "title", b.title));
        return list;
    }

    private Object activities() {
        Store.Activities a = s.seed.activities;
        return map("indexStatus", a.indexStatus, "indexEntrance", a.index, "newsStatus", a.newsStatus,
                "newsEntrance", a.news, "projectStatus", a.projectStatus, "projectEntrance", a.project,
                "menuStatus", a.menuStatus, "menuList", a.menu);
    }

    private Object categories() {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : s.seed.categories) list.add(map("id", c.id, "name", c.name));
        return list;
    }

    // ------------------------------------------------------------------ articles

    /** Published articles, pinned ones first, then the newest. */
    List<Article> published() {
        List<Article> list = new ArrayList<>();
        for (Article a : s.seed.articles) if (a.examine == 3) list.add(a);
        list.sort(Comparator.comparingInt((Article a) -> a.topSort == null ? 0 : -a.topSort).thenComparingLong(a -> -a.time));
        return list;
    }

    private int commentCount(Article a) {
        int comments = 0;
        for (Comment c : s.seed.comments) if (c.articleId == a.id) comments++;
        return comments;
    }

    Map<String, Object> articleItem(Article a) {
        User author = s.user(a.authorId);
        int comments = commentCount(a);
        int collects = Store.firsts(s.favourites.keySet(), a.id).size();
        return map("id", a.id, "newId", a.id, "newsId", a.id, "type", 1, "title", a.title, "imgUrl", a.imgUrl,
                "topSort", a.topSort, "releaseDate", a.time, "relativeDate", s.relative(a.time),
                "nickName", author == null ? "" : author.nickName, "browsingCount", a.browsing, "examine", a.examine,
                "commentCount", (double) comments, "collectCount", collects);
    }

    Object articleList(List<Article> articles, int pageNo, int pageSize, String totalFieldName) {
        List<Object> list = new ArrayList<>();
        for (Article a : Store.page(articles, pageNo, pageSize)) list.add(articleItem(a));
        return map("totalFieldName", totalFieldName, "list", list);
    }

    private Object homeNews(Req r) {
        return articleList(published(), 1, 5, "0");
    }

    private Object articles(Req r) {
        String category = r.str("categoryId");
        List<Article> list = new ArrayList<>();
        for (Article a : published()) if (category.isEmpty() || category.equals(a.categoryId)) list.add(a);
        // How many articles came out after the newest one the app already shows (pinned ones
        // stay on top whatever their date, and the app takes pullTime past them too).
        int newer = 0;
        if (r.has("pullTime")) {
            long since = Store.parse("yyyy-MM-dd HH:mm:ss", r.str("pullTime"));
            for (Article a : list) if (a.time > since + 999 && (a.topSort == null || a.topSort <= 0)) newer++;
        }
        return articleList(list, r.num("pageNo", 1), r.num("pageSize", PAGE), String.valueOf(newer));
    }

    Article articleOf(int id) {
        Article a = s.article(id);
        if (a == null) throw new Refused(1002060, "文章不存在");
        return a;
    }

    private Object articleDetail(Req r) {
        Article a = articleOf(r.num("newId", 0));
        User viewer = r.viewer;
        // Articles under review are shown to their author only.
        if (a.examine != 3 && (viewer == null || viewer.id != a.authorId)) throw new Refused(1002060, "文章不存在");
        a.browsing++;
        if (viewer != null) {
            s.views.remove(Store.key(viewer.id, a.id));
            s.views.put(Store.key(viewer.id, a.id), s.now());
        }
        User author = s.user(a.authorId);
        Map<String, Object> detail = map("title", a.title, "nickName", author.nickName, "icon", author.icon,
                "memberId", author.id, "relativeDate", s.relative(a.time), "browsingCount", a.browsing,
                "isMutual", s.follows(viewer, author.id) ? 1 : 0, "level", author.level,
                "platForm", author.author ? 1 : 0, "content", a.content,
                "commentCount", commentCount(a),
                "isCoolection", viewer != null && s.favourites.containsKey(Store.key(viewer.id, a.id)) ? 1 : 0,
                "source", a.source, "shareUrl", s.baseUrl + "/h5/news/" + a.id + ".html", "imgUrl", a.imgUrl,
                "introduction", a.introduction);
        List<Object> related = new ArrayList<>();
        for (Article o : published())
            if (o != a && o.categoryId.equals(a.categoryId) && related.size() < 3) related.add(articleItem(o));
        return map("detail", detail, "list", related);
    }

    // ------------------------------------------------------------------ comments and replies

    private Map<String, Object> replyItem(Reply x, User viewer) {
        User from = s.user(x.userId), to = s.user(x.toUserId);
        return map("id", x.id, "icon", from.icon, "userLevel", from.level, "fromMemberName", from.nickName,
                "toMemberName", to == null ? "" : to.nickName, "toMemberContent", x.toContent, "content", x.content,
                "relativeDate", s.relative(x.time), "like", viewer != null && x.likes.contains(viewer.id),
                "likeCount", x.likes.size());
    }

    /** The replies under a comment (or, project, under a review), newest first. */
    Object replyList(int parentId, boolean project, int pageNo, User viewer) {
        List<Reply> replies = s.repliesOf(parentId, project);
        replies.sort(Comparator.comparingLong(x -> -x.time));
        List<Object> list = new ArrayList<>();
        for (Reply x : Store.page(replies, pageNo, PAGE)) list.add(replyItem(x, viewer));
        return map("totalCount", replies.size(), "list", list);
    }

    /** Top comments of an article; with commentId, the replies under that comment. */
    private Object comments(Req r) {
        int pageNo = r.num("pageNo", 1);
        if (r.has("commentId")) return replyList(commentOf(r.num("commentId", 0)).id, false, pageNo, r.viewer);
        int articleId = r.num("newsId", 0);
        List<Comment> comments = new ArrayList<>();
        for (Comment c : s.seed.comments) if (c.articleId == articleId) comments.add(c);
        comments.sort(Comparator.comparingLong(c -> -c.time));
        List<Object> list = new ArrayList<>();
        for (Comment c : Store.page(comments, pageNo, PAGE)) {
            List<Reply> replies = s.repliesOf(c.id, false);
            replies.sort(Comparator.comparingLong(x -> x.time));
            List<Object> first = new ArrayList<>();
            for (Reply x : replies.subList(0, Math.min(3, replies.size()))) {
                User from = s.user(x.userId);
                first.add(map("fromMemberName", from.nickName, "userLevel", from.level, "content", x.content));
            }
            Map<String, Object> item = commentItem(c, r.viewer);
            item.put("replys", first);
            list.add(item);
        }
        return map("list", list);
    }

    private Map<String, Object> commentItem(Comment c, User viewer) {
        User u = s.user(c.userId);
        return map("id", c.id, "icon", u.icon, "nickName", u.nickName, "userLevel", u.level, "content", c.content,
                "relativeDate", s.relative(c.time), "like", viewer != null && c.likes.contains(viewer.id),
                "likeCount", c.likes.size(), "replyCount", s.repliesOf(c.id, false).size());
    }

    private Comment commentOf(int id) {
        Comment c = s.comment(id);
        if (c == null) throw new Refused(1002060, "评论不存在");
        return c;
    }

    private Object comment(Req r) {
        return commentItem(commentOf(r.num("id", 0)), r.viewer);
    }

    private Object postComment(Req r) {
        User u = r.user();
        Article a = articleOf(r.num("newId", 0));
        Comment c = new Comment();
        c.id = s.nextId();
        c.articleId = a.id;
        c.userId = u.id;
        c.content = r.need("content", "评论内容");
        c.time = s.now();
        s.seed.comments.add(c);
        return null;
    }

    /** A reply to a top comment (firstLevel) or to another reply (secondLevel). */
    private Object postReply(Req r) {
        User u = r.user();
        if (r.has("firstLevel")) {
            Comment c = commentOf(r.num("firstLevel", 0));
            s.addReply(false, c.id, u, c.userId, c.content, r.need("content", "回复内容"));
        } else {
            Reply to = s.replyOf(r.num("secondLevel", 0), false);
            s.addReply(false, to.parentId, u, to.userId, to.content, r.need("content", "回复内容"));
        }
        return null;
    }

    private Object like(Req r, boolean reply) {
        User u = r.user();
        int id = r.num("commentId", 0);
        java.util.Set<Integer> likes = reply ? s.replyOf(id, false).likes : commentOf(id).likes;
        if (r.num("isLike", 1) == 1) likes.add(u.id);
        else likes.remove(u.id);
        return null;
    }

    // ------------------------------------------------------------------ favourites, own articles

    private Object favourite(Req r) {
        User u = r.user();
        Article a = articleOf(r.num("id", 0));
        if (!s.favourites.containsKey(Store.key(u.id, a.id))) s.favourites.put(Store.key(u.id, a.id), s.now());
        return null;
    }

    private Object unfavourite(Req r) {
        User u = r.user();
        for (String id : r.need("newsIds", "文章").split(","))
            if (!id.trim().isEmpty()) s.favourites.remove(Store.key(u.id, Integer.parseInt(id.trim())));
        return null;
    }

    private Object favourites(Req r) {
        User u = r.user();
        List<Article> articles = new ArrayList<>();
        for (int id : Store.seconds(s.favourites.keySet(), u.id)) articles.add(s.article(id));
        articles.sort(Comparator.comparingLong(a -> -s.favourites.get(Store.key(u.id, a.id))));
        return articleList(articles, r.num("pageNo", 1), PAGE, "0");
    }

    /** The user's own articles; examine -1 gives all, otherwise the given review state. */
    private Object myArticles(Req r) {
        User u = r.user();
        int examine = r.num("examine", -1);
        List<Article> list = new ArrayList<>();
        for (Article a : s.seed.articles) if (a.authorId == u.id && (examine == -1 || a.examine == examine)) list.add(a);
        list.sort(Comparator.comparingLong(a -> -a.time));
        return articleList(list, r.num("pageNo", 1), PAGE, "0");
    }

    // ------------------------------------------------------------------ flashes and feeds

    Flash flashOf(int id) {
        Flash f = s.flash(id);
        if (f == null) throw new Refused(1002060, "快讯不存在");
        return f;
    }

    Map<String, Object> flashItem(Flash f, User viewer) {
        int good = f.good, bad = f.bad;
        for (int v : f.votes.values()) {
            if (v == 1) good++;
            else bad++;
        }
        Integer mine = viewer == null ? null : f.votes.get(viewer.id);
        return map("id", f.id, "subIntroduction", f.title,
                "introduction", f.intro != null ? f.intro.toString() : f.text, "url", f.url,
                "relativeDate", Store.format("yyyy-MM-dd HH:mm", f.time), "createDate", f.time,
                "goodNews", good, "badNews", bad, "types", mine == null ? 1001 : mine);
    }

    private Object flashList(List<Flash> flashes, int pageNo, User viewer, String totalFieldName) {
        List<Object> list = new ArrayList<>();
        for (Flash f : Store.page(flashes, pageNo, PAGE)) list.add(flashItem(f, viewer));
        return map("totalFieldName", totalFieldName, "list", list);
    }

    private List<Flash> flashesOf(int type) {
        List<Flash> list = new ArrayList<>();
        for (Flash f : s.seed.flashes) if (f.type == type) list.add(f);
        list.sort(Comparator.comparingLong(f -> -f.time));
        return list;
    }

    private Object flashes(Req r) {
        List<Flash> list = flashesOf(r.num("type", 0));
        int newer = 0;
        if (r.has("createDateForString")) {
            long since = Store.parse("yyyy-MM-dd HH:mm:ss", r.str("createDateForString"));
            for (Flash f : list) if (f.time > since + 999) newer++;
        }
        return flashList(list, r.num("pageNo", 1), r.viewer, String.valueOf(newer));
    }

    /** Votes bullish (1) or bearish (0); the same vote again takes it back. */
    private Object vote(Req r) {
        User u = r.user();
        Flash f = flashOf(r.num("id", 0));
        int type = r.num("type", -1);
        if (type != 0 && type != 1) throw new Refused(1002, "参数错误");
        Integer mine = f.votes.get(u.id);
        if (mine != null && mine == type) f.votes.remove(u.id);
        else f.votes.put(u.id, type);
        return null;
    }

    // ------------------------------------------------------------------ search

    private Object search(Req r) {
        String word = r.str("keyWord");
        int pageNo = r.num("pageNo", 1);
        switch (r.num("type", 1)) {
            case 2: {
                List<Flash> list = new ArrayList<>();
                for (Flash f : flashesOf(0)) if (f.title.contains(word) || f.text.contains(word)) list.add(f);
                return flashList(list, pageNo, r.viewer, "0");
            }
            case 3: {
                List<User> list = new ArrayList<>();
                for (User u : authors()) if (u.nickName.contains(word)) list.add(u);
                return authorList(list, pageNo, r.viewer);
            }
            default: {
                List<Article> list = new ArrayList<>();
                for (Article a : published()) if (a.title.contains(word) || a.introduction.contains(word)) list.add(a);
                return articleList(list, pageNo, PAGE, "0");
            }
        }
    }

    // ------------------------------------------------------------------ authors and follows

    List<User> authors() {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) if (u.author) list.add(u);
        return list;
    }

    private int newsCount(User u) {
        int n = 0;
        for (Article a : s.seed.articles) if (a.authorId == u.id && a.examine == 3) n++;
        return n;
    }

    private int readCount(User u) {
        int n = 0;
        for (Article a : s.seed.articles) if (a.authorId == u.id && a.examine == 3) n += a.browsing;
        return n;
    }

    /** A row of an author list: the listed user, and the followed author (focusId). */
    private Map<String, Object> authorItem(User u, int focusId, User viewer) {
        return map("id", u.id, "userId", u.id, "focusId", focusId, "icon", u.icon, "nickName", u.nickName,
                "sign", u.sign, "newsCount", newsCount(u), "browsingNewCount", readCount(u),
                "isMutual", s.follows(viewer, u.id) ? 1 : 0, "userLevel", u.level);
    }

    private Object authorList(List<User> users, int pageNo, User viewer) {
        List<Object> list = new ArrayList<>();
        for (User u : Store.page(users, pageNo, PAGE)) list.add(authorItem(u, u.id, viewer));
        return map("totalCount", users.size(), "list", list);
    }

    /** All authors by article count, or the recommended ones by reads. */
    private Object authors(Req r, boolean recommended) {
        List<User> list = new ArrayList<>();
        for (User u : authors()) if (!recommended || u.recommended) list.add(u);
        list.sort(recommended ? Comparator.comparingInt(u -> -readCount(u)) : Comparator.comparingInt(u -> -newsCount(u)));
        return authorList(list, r.num("pageNo", 1), r.viewer);
    }

    private User userOf(int id) {
        User u = s.user(id);
        if (u == null) throw new Refused(1002060, "用户不存在");
        return u;
    }

    /** Whom a user (userId, or the logged-in user) follows. */
    private Object following(Req r) {
        User owner = r.has("userId") ? userOf(r.num("userId", 0)) : r.user();
        List<User> followed = new ArrayList<>();
        for (int id : Store.seconds(s.follows, owner.id)) followed.add(s.user(id));
        List<Object> list = new ArrayList<>();
        for (User u : Store.page(followed, r.num("pageNo", 1), PAGE)) {
            Map<String, Object> item = authorItem(u, u.id, r.viewer);
            item.put("userId", owner.id);
            list.add(item);
        }
        return map("totalCount", followed.size(), "list", list);
    }

    /** Who follows an author (foucsId). */
    private Object fans(Req r) {
        User author = userOf(r.num("foucsId", 0));
        List<User> fans = new ArrayList<>();
        for (int id : Store.firsts(s.follows, author.id)) fans.add(s.user(id));
        List<Object> list = new ArrayList<>();
        for (User u : Store.page(fans, r.num("pageNo", 1), PAGE)) list.add(authorItem(u, author.id, r.viewer));
        return map("totalCount", fans.size(), "list", list);
    }

    private Object author(Req r) {
        User u = userOf(r.num("id", 0));
        int focus = Store.seconds(s.follows, u.id).size(), fans = Store.firsts(s.follows, u.id).size();
        return map("id", u.id, "icon", u.icon, "userLevel", u.level, "nickName", u.nickName, "newsCount", newsCount(u),
                "browsingNewCount", readCount(u), "focus", focus, "fans", fans, "sign", u.sign,
                "hasFocus", s.follows(r.viewer, u.id) ? 1 : 0);
    }

    /** type 1 follows the author foucsId, type 2 stops following. */
    private Object follow(Req r) {
        User u = r.user();
        User author = userOf(r.num("foucsId", 0));
        if (author.id == u.id) throw new Refused(1002, "不能关注自己");
        if (r.num("type", 1) == 1) s.follows.add(Store.key(u.id, author.id));
        else s.follows.remove(Store.key(u.id, author.id));
        return null;
    }

    /** An author's articles, the most read ones, or the articles the author read lately. */
    private Object authorArticles(Req r, String type) {
        User u = userOf(r.num("id", 0));
        List<Article> list = new ArrayList<>();
        if (type.equals("sawArticles")) {
            for (int id : Store.seconds(s.views.keySet(), u.id)) list.add(s.article(id));
            list.sort(Comparator.comparingLong(a -> -s.views.get(Store.key(u.id, a.id))));
        } else {
            for (Article a : published()) if (a.authorId == u.id) list.add(a);
            if (type.equals("hotArticles")) list.sort(Comparator.comparingInt(a -> -a.browsing));
        }
        return articleList(list, r.num("pageNo", 1), PAGE, "0");
    }
}
