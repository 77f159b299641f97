/* Stand-in for the project part of the app's backend: the project directory (all / hot /
 * selected, counts, sorting, concept filter, search), featured banners, project detail with its
 * live quote, introduction, due-diligence survey, reviews with likes, impressions and reply
 * threads, related articles, followers, and the user's followed projects. */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.Store.Project;
import stubserver.Store.Refused;
import stubserver.Store.Reply;
import stubserver.Store.Review;
import stubserver.Store.User;

import static stubserver.StubServer.map;

final class ProjectApi {

    private static final String[] DIMENSIONS = {"team", "channel", "product", "community", "adviser", "company", "token", "social"};

    private final StubServer server;
    private final Store s;

    private ProjectApi(StubServer server) {
        this.server = server;
        this.s = server.store;
    }

    static ProjectApi register(StubServer server) {
        ProjectApi a = new ProjectApi(server);
        server.get("/project/banners", r -> a.banners());
        server.get("/project/list/project/concept", a::concepts);
        server.get("/project/list", a::projects);
        server.get("/project/show/projectQuo", a::top);
        server.post("/project/focusProject", a::follow);
        server.get("/project/show/projectDetails", a::introduction);
        server.get("/project/projectSurvey", a::survey);
        server.get("/project/commentDetails", a::reviewSummary);
        server.get("/project/projectCommentList", a::reviews);
        server.post("/project/likeProjectComment", a::like);
        server.get("/project/projectHotImpressionByProjectId", a::hotTags);
        server.post("/project/stair/comment", a::postReview);
        server.get("/project/getStairCommentById", r -> a.reviewBean(a.reviewOf(r.num("id", 0))));
        server.post("/project/commentRepl", a::postReply);
        server.get("/project/projectNews", a::articles);
        server.get("/project/projectAttentionList", a::followers);
        server.get("/project/foucusProjectList", a::followed);
        return a;
    }

    Project projectOf(int id) {
        Project p = s.project(id);
        if (p == null) throw new Refused(1002060, "项目不存在");
        return p;
    }

    private List<Review> reviewsOf(Project p) {
        List<Review> list = new ArrayList<>();
        for (Review v : s.seed.reviews) if (v.projectId == p.id) list.add(v);
        return list;
    }

    private static float score(Review v) {
        return (v.business + v.team + v.adviser + v.product + v.channel) / 5f;
    }

    /** The users' average review score, or null while the project has no review. */
    Float userScore(Project p) {
        List<Review> list = reviewsOf(p);
        if (list.isEmpty()) return null;
        float sum = 0;
        for (Review v : list) sum += score(v);
        return Math.round(sum / list.size() * 10) / 10f;
    }

    private int followerCount(Project p) {
        return Store.firsts(s.projectFollows, p.id).size();
    }

    private String conceptNames(Project p) {
        StringBuilder sb = new StringBuilder();
        for (Store.Concept c : s.seed.concepts)
            if (p.concepts.contains(c.id)) sb.append(sb.length() == 0 ? "" : " ").append(c.name);
        return sb.toString();
    }

    private long onlineDate(Project p) {
        return Store.parse("yyyy-MM-dd", p.onlineDate);
    }

    // ------------------------------------------------------------------ directory

    private List<Project> tagged(int tag) {
        List<Project> list = new ArrayList<>();
        for (Project p : s.seed.projects) if (tag == 0 || p.tag == tag) list.add(p);
        return list;
    }

    private Object banners() {
        List<Object> banners = new ArrayList<>();
        for (Project p : tagged(2))
            banners.add(map("id", p.id, "imgUrl", p.imgUrl, "name", p.name, "userScore", userScore(p)));
        return map("default", tagged(0).size(), "hot", tagged(1).size(), "wellChosen", tagged(2).size(), "banners", banners);
    }

    private Object concepts(Req r) {
        List<Object> list = new ArrayList<>();
        List<Project> projects = tagged(r.num("tag", 0));
        for (Store.Concept c : s.seed.concepts) {
            int n = 0;
            for (Project p : projects) if (p.concepts.contains(c.id)) n++;
            if (n > 0) list.add(map("id", c.id, "name", c.name, "projectCount", n));
        }
        return list;
    }

    /**
     * tag 0 all / 1 hot / 2 selected; flag 1/2 user score down/up, 3/4 followers down/up, 5/6
     * online date down/up; conceptId filters; name searches.
     */
    private Object projects(Req r) {
        List<Project> list = new ArrayList<>();
        int concept = r.num("conceptId", 0);
        String name = r.str("name").toLowerCase();
        for (Project p : tagged(r.num("tag", 0)))
            if ((concept == 0 || p.concepts.contains(concept)) && p.name.toLowerCase().contains(name)) list.add(p);
        Comparator<Project> order = null;
        switch (r.num("flag", 0)) {
            case 1: case 2:
                order = Comparator.comparingDouble(p -> userScore(p) == null ? 0 : userScore(p));
                break;
            case 3: case 4:
                order = Comparator.comparingInt(this::followerCount);
                break;
            case 5: case 6:
                order = Comparator.comparingLong(this::onlineDate);
                break;
        }
        if (order != null) list.sort(r.num("flag", 0) % 2 == 1 ? order.reversed() : order);
        List<Object> items = new ArrayList<>();
        for (Project p : Store.page(list, r.num("pageNo", 1), NewsApi.PAGE))
            items.add(map("id", p.id, "imgUrl", p.imgUrl, "tag", p.tag, "name", p.name, "concept", conceptNames(p),
                    "onlineDate", onlineDate(p), "address", p.address, "browsingCount", p.browsing,
                    "commentCount", reviewsOf(p).size(), "attentionCount", followerCount(p), "userScore", userScore(p)));
        return map("list", items);
    }

    // ------------------------------------------------------------------ detail

    /** The live figures of the project's currency, in CNY (also pushed on the websocket). */
    Map<String, Object> quotation(Project p) {
        Store.Currency c = s.currencies.get(p.currencyId);
        if (c == null) return null;
        double cny = s.config.usdCny;
        return map("price", String.valueOf(c.price * cny), "increase", String.valueOf(s.change24h(c)),
                "unitsTraded", String.valueOf(c.volume * cny), "marketCap", String.valueOf(s.marketCap(c) * cny),
                "level", s.rank(c));
    }

    private Object top(Req r) {
        Project p = projectOf(r.num("projectId", 0));
        p.browsing++;
        Map<String, Object> basic = map("imgUrl", p.imgUrl, "name", p.name, "userScore", userScore(p),
                "costPrice", p.costPrice,
                "isFocus", r.viewer != null && s.projectFollows.contains(Store.key(r.viewer.id, p.id)),
                "shareUrl", s.baseUrl + "/h5/project/" + p.id + ".html", "shareTitle", p.name,
                "shareDescription", conceptNames(p) + " " + p.address);
        return map("basicInfo", basic, "quotation", quotation(p));
    }

    /** type 1 follows the project, 0 stops. */
    private Object follow(Req r) {
        User u = r.user();
        Project p = projectOf(r.num("projectId", 0));
        if (r.num("type", 1) == 1) s.projectFollows.add(Store.key(u.id, p.id));
        else s.projectFollows.remove(Store.key(u.id, p.id));
        return null;
    }

    private List<Store.Article> articlesOf(Project p) {
        List<Store.Article> list = new ArrayList<>();
        for (Store.Article a : s.seed.articles) if (a.examine == 3 && a.projects.contains(p.id)) list.add(a);
        list.sort(Comparator.comparingLong(a -> -a.time));
        return list;
    }

    private Object introduction(Req r) {
        Project p = projectOf(r.num("projectId", 0));
        return map("name", p.name, "concept", conceptNames(p), "homeUrl", p.homeUrl, "block", p.block, "scale", p.scale,
                "onlineDate", onlineDate(p), "address", p.address, "content", p.content, "whitePaperUrl", p.whitePaper,
                "commentCount", reviewsOf(p).size(), "newsCount", articlesOf(p).size(), "attentionCount", followerCount(p));
    }

    private static int dimension(Store.Survey survey, String name) {
        int sum = 0;
        for (Store.Question q : survey.dims.get(name)) sum += q.score;
        return sum;
    }

    static float average(Store.Survey survey) {
        float sum = 0;
        for (String d : DIMENSIONS) sum += dimension(survey, d);
        return sum / DIMENSIONS.length;
    }

    private Object survey(Req r) {
        Project p = projectOf(r.num("projectId", 0));
        if (p.survey == null) throw new Refused(1002050, "暂无项目尽调");
        int rank = 1;
        for (Project o : s.seed.projects) if (o.survey != null && average(o.survey) > average(p.survey)) rank++;
        Map<String, Object> summary = map("lastUpdateDate", p.survey.lastUpdateDate, "id", p.id, "sort", rank,
                "average", average(p.survey));
        Map<String, Object> lists = new LinkedHashMap<>();
        for (int i = 0; i < DIMENSIONS.length; i++) {
            String d = DIMENSIONS[i];
            summary.put(d, dimension(p.survey, d));
            List<Object> questions = new ArrayList<>();
            for (Store.Question q : p.survey.dims.get(d))
                questions.add(map("mark", q.marks, "question", q.question, "score", q.score, "type", i + 1));
            // The question lists name the adviser dimension "consultant".
            lists.put(d.equals("adviser") ? "consultant" : d, questions);
        }
        return map("projectSurvey", summary, "list", lists);
    }

    // ------------------------------------------------------------------ reviews

    private Object reviewSummary(Req r) {
        Project p = projectOf(r.num("projectId", 0));
        List<Review> list = reviewsOf(p);
        int[] counts = new int[4];
        float[] sums = new float[5];
        for (Review v : list) {
            counts[v.commentType]++;
            sums[0] += v.business;
            sums[1] += v.team;
            sums[2] += v.adviser;
            sums[3] += v.product;
            sums[4] += v.channel;
        }
        int n = Math.max(1, list.size());
        return map("totalCount", list.size(), "excellentCount", counts[0], "goodCount", counts[1],
                "generalCount", counts[2], "badCount", counts[3],
                "average", userScore(p), "commentCount", list.size(),
                "businessSum", sums[0] / n, "teamSum", sums[1] / n, "adviserSum", sums[2] / n,
                "productSum", sums[3] / n, "channelSum", sums[4] / n);
    }

    Review reviewOf(int id) {
        Review v = s.review(id);
        if (v == null) throw new Refused(1002060, "点评不存在");
        return v;
    }

    Map<String, Object> reviewBean(Review v) {
        User u = s.user(v.userId);
        return map("icon", u.icon, "nickName", u.nickName, "createDate", Store.format("yyyy-MM-dd HH:mm", v.time),
                "commentType", v.commentType, "business", (float) v.business, "team", (float) v.team,
                "adviser", (float) v.adviser, "product", (float) v.product, "channel", (float) v.channel,
                "impressionArray", v.impressions, "content", v.content, "replyCount", s.repliesOf(v.id, true).size());
    }

    /** The reviews of a project (commentType filters), or with commentId the replies to a review. */
    private Object reviews(Req r) {
        int pageNo = r.num("pageNo", 1);
        if (r.has("commentId")) return server.news.replyList(reviewOf(r.num("commentId", 0)).id, true, pageNo, r.viewer);
        int type = r.num("commentType", -1);
        List<Review> reviews = new ArrayList<>();
        for (Review v : reviewsOf(projectOf(r.num("projectId", 0)))) if (type == -1 || v.commentType == type) reviews.add(v);
        reviews.sort(Comparator.comparingLong(v -> -v.time));
        List<Object> list = new ArrayList<>();
        for (Review v : Store.page(reviews, pageNo, NewsApi.PAGE)) {
            Map<String, Object> item = reviewBean(v);
            item.put("id", v.id);
            item.put("likeCount", v.likes.size());
            item.put("hasLike", r.viewer != null && v.likes.contains(r.viewer.id));
            list.add(item);
        }
        return map("list", list);
    }

    /** type 1 likes the review, 0 takes the like back. */
    private Object like(Req r) {
        User u = r.user();
        Review v = reviewOf(r.num("commentId", 0));
        if (r.num("type", 1) == 1) v.likes.add(u.id);
        else v.likes.remove(u.id);
        return null;
    }

    /** The impressions users gave the project most often, then common ones. */
    private Object hotTags(Req r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Review v : reviewsOf(projectOf(r.num("id", 0))))
            for (String tag : v.impressions) counts.merge(tag, 1, Integer::sum);
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort(Comparator.comparingInt(t -> -counts.get(t)));
        for (String t : s.seed.hotWords.get("impression")) if (!tags.contains(t)) tags.add(t);
        return tags.subList(0, Math.min(8, tags.size()));
    }

    private Object postReview(Req r) {
        User u = r.user();
        Project p = projectOf(r.num("projectId", 0));
        Review v = new Review();
        v.commentType = r.num("commentType", -1);
        if (v.commentType < 0 || v.commentType > 3) throw new Refused(1002, "请选择点评类型");
        int[] scores = new int[5];
        String[] names = {"business", "team", "adviser", "product", "channel"};
        for (int i = 0; i < 5; i++) {
            scores[i] = r.num(names[i], 0);
            if (scores[i] < 1 || scores[i] > 5) throw new Refused(1002, "请为项目各项打分");
        }
        v.business = scores[0];
        v.team = scores[1];
        v.adviser = scores[2];
        v.product = scores[3];
        v.channel = scores[4];
        for (String t : r.need("impression", "项目印象").split(",")) if (!t.trim().isEmpty()) v.impressions.add(t.trim());
        if (v.impressions.size() > 4) throw new Refused(1002, "项目印象最多四个");
        v.content = r.need("content", "点评内容");
        v.id = s.nextId();
        v.projectId = p.id;
        v.userId = u.id;
        v.time = s.now();
        s.seed.reviews.add(v);
        if (r.num("attention", 0) == 1) s.projectFollows.add(Store.key(u.id, p.id));
        return map("flag", true, "msg", "感谢您对" + p.name + "的点评");
    }

    /** A reply to a review (firstLevel) or to another reply in its thread (secondLevel). */
    private Object postReply(Req r) {
        User u = r.user();
        if (r.has("firstLevel")) {
            Review v = reviewOf(r.num("firstLevel", 0));
            s.addReply(true, v.id, u, v.userId, v.content, r.need("content", "回复内容"));
        } else {
            Reply to = s.replyOf(r.num("secondLevel", 0), true);
            s.addReply(true, to.parentId, u, to.userId, to.content, r.need("content", "回复内容"));
        }
        return null;
    }

    // ------------------------------------------------------------------ articles and followers

    private Object articles(Req r) {
        return server.news.articleList(articlesOf(projectOf(r.num("projectId", 0))), r.num("pageNo", 1), NewsApi.PAGE, "0");
    }

    private Object followers(Req r) {
        Project p = projectOf(r.num("projectId", 0));
        List<User> users = new ArrayList<>();
        for (int id : Store.firsts(s.projectFollows, p.id)) users.add(s.user(id));
        List<Object> list = new ArrayList<>();
        for (User u : Store.page(users, r.num("pageNo", 1), 18)) list.add(map("icon", u.icon, "nickName", u.nickName));
        return map("list", list);
    }

    private Object followed(Req r) {
        User u = r.user();
        List<Project> projects = new ArrayList<>();
        for (int id : Store.seconds(s.projectFollows, u.id)) projects.add(s.project(id));
        int authors = Store.seconds(s.follows, u.id).size();
        List<Object> list = new ArrayList<>();
        for (Project p : Store.page(projects, r.num("pageNo", 1), r.num("pageSize", 20)))
            list.add(map("id", p.id, "imgUrl", p.imgUrl, "name", p.name, "concept", conceptNames(p), "isMutual", 1));
        return map("projectCount", projects.size(), "authorCount", authors, "list", list);
    }
}
