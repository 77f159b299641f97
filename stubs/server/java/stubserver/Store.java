/* Stand-in for the database of the app's backend: the in-memory state of the stub server, seeded
 * from seed.json (users, articles, comments, flashes, projects, reviews, currencies, exchanges,
 * watchlists ...), plus the tokens and SMS/e-mail codes it issues. Every answer is computed from
 * it and every write changes it. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    // ------------------------------------------------------------------ seed shapes (seed.json)

    static final class Seed {
        Config config;
        List<User> users;
        List<Category> categories;
        List<Article> articles;
        List<Comment> comments;
        List<Reply> replies;
        List<Banner> banners;
        Activities activities;
        List<Flash> flashes;
        List<int[]> follows;
        List<int[]> favourites;
        List<SysMessage> messages;
        List<String> makeArticles;
        Map<String, List<String>> hotWords;
        List<Release> releases;
        List<Concept> concepts;
        List<Project> projects;
        List<Review> reviews;
        List<int[]> projectFollows;
        List<Currency> currencies;
        List<Exchange> exchanges;
        List<String> navCurrencies;
        List<Integer> homePairs;
        List<String> defaultWatch;
        Map<String, List<String>> watchlists;
    }

    static final class Config {
        String bucket, accessKeyId, accessKeySecret, newsCategoryId, resolutionTemplate;
        double usdCny;
    }

    static final class User {
        int id, level;
        String account, pwd, nickName, icon, introduction, phone, mail, sign;
        boolean author, recommended;
        Map<String, String> thirdParty = new HashMap<>();
        transient long commentReadAt, projectReadAt;
    }

    static final class Category {
        String id, name;
    }

    static final class Article {
        int id, authorId, browsing, examine = 3;
        Integer topSort;
        String categoryId, title, imgUrl, content, source, introduction;
        long minutesAgo;
        List<Integer> projects = new ArrayList<>();
        transient long time;
    }

    static final class Comment {
        int id, articleId, userId;
        String content;
        long minutesAgo;
        Set<Integer> likes = new HashSet<>();
        transient long time;
    }

    /** A reply under an article comment, or (project = true) under a project review. */
    static final class Reply {
        int id, parentId, userId, toUserId;
        boolean project;
        String content, toContent;
        long minutesAgo;
        Set<Integer> likes = new HashSet<>();
        transient long time;
    }

    static final class Banner {
        int id, position, type, playTime;
        String imgUrl, toUrl, title;
    }

    static final class Activities {
        int indexStatus, newsStatus, projectStatus, menuStatus;
        List<Entrance> index, news, project, menu;
    }

    static final class Entrance {
        String title, url, tourl;
    }

    /** type 0 flash news, 1 Weibo post, 2 Twitter post (intro holds the post as JSON). */
    static final class Flash {
        int id, type, good, bad;
        String title, text, url;
        JsonObject intro;
        long minutesAgo;
        Map<Integer, Integer> votes = new HashMap<>();
        transient long time;
    }

    static final class SysMessage {
        int id;
        String title, content;
        long minutesAgo;
        transient long time;
    }

    static final class Release {
        String versionNo, info, file;
    }

    static final class Concept {
        int id;
        String name;
    }

    static final class Project {
        int id, tag, currencyId, browsing;
        String name, imgUrl, address, homeUrl, block, scale, content, whitePaper, onlineDate;
        double costPrice;
        List<Integer> concepts = new ArrayList<>();
        Survey survey;
    }

    static final class Survey {
        String lastUpdateDate;
        Map<String, List<Question>> dims;
    }

    static final class Question {
        String question;
        int score;
        List<Mark> marks;
    }

    static final class Mark {
        String value, score;
    }

    static final class Review {
        int id, projectId, userId, commentType, business, team, adviser, product, channel;
        List<String> impressions = new ArrayList<>();
        String content;
        long minutesAgo;
        Set<Integer> likes = new HashSet<>();
        transient long time;
    }

    static final class Currency {
        int id, projectId;
        String symbol, name, icon, flag, info, homeUrl, publishDate;
        double price, c1h, c24h, c7d, avail, total, volume;
        transient double open1h, open24h, open7d, high24h, low24h;
    }

    static final class Exchange {
        int id;
        String name, url;
        List<String> pairs;
        List<Notice> notices;
    }

    static final class Notice {
        String date, content;
    }

    /** A trading pair; ids are given in the order the exchanges list them, from 1. */
    static final class Pair {
        int id;
        Exchange exchange;
        Currency base, quote;
        double factor, volume;
        final List<double[]> trades = new ArrayList<>();
        final Map<Integer, List<double[]>> candles = new HashMap<>();
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Opinion {
        int id, userId;
        String email, content, imgs;
        long time;
    }

    // ------------------------------------------------------------------ state

    final Seed seed;
    final Config config;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    /** Tokens handed out by a verified password-reset code: token → user id. */
    final Map<String, Integer> resetTokens = new HashMap<>();
    final Set<Long> follows = new LinkedHashSet<>();
    final Map<Long, Long> favourites = new LinkedHashMap<>();
    final Map<Long, Long> views = new LinkedHashMap<>();
    final Set<Long> projectFollows = new LinkedHashSet<>();
    final Set<Long> messageReads = new HashSet<>();
    final List<Opinion> opinions = new ArrayList<>();
    final Map<String, int[]> pushConfigs = new HashMap<>();
    final Set<String> deviceTokens = new LinkedHashSet<>();
    final Map<Integer, List<String>> watchlists = new HashMap<>();
    final List<Pair> pairs = new ArrayList<>();
    final Map<Integer, Pair> pairById = new HashMap<>();
    final Map<Integer, Currency> currencies = new LinkedHashMap<>();
    private int nextId = 10000;
    private final SecureRandom secureRandom = new SecureRandom();
    final java.util.Random random = new java.util.Random(42);

    static final long MINUTE = 60_000L;
    static final long CODE_LIFETIME = 5 * MINUTE;

    final String baseUrl, ossEndpoint, ossBaseUrl;

    Store(String baseUrl, String ossEndpoint) {
        this.baseUrl = baseUrl;
        this.ossEndpoint = ossEndpoint;
        String text;
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = in.read(buf)) > 0; ) sb.append(buf, 0, n);
            text = sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        // "{oss}" in any seed text stands for the picture store's bucket URL, "{base}" for the
        // HTTPS base URL of this server.
        ossBaseUrl = ossEndpoint + "/" + new Gson().fromJson(text, Seed.class).config.bucket;
        Seed s = new Gson().fromJson(text.replace("{oss}", ossBaseUrl).replace("{base}", baseUrl), Seed.class);
        seed = s;
        config = s.config;
        long now = now();
        for (User u : s.users) users.put(u.id, u);
        for (Article a : s.articles) a.time = now - a.minutesAgo * MINUTE;
        for (Comment c : s.comments) c.time = now - c.minutesAgo * MINUTE;
        for (Reply r : s.replies) r.time = now - r.minutesAgo * MINUTE;
        for (Flash f : s.flashes) f.time = now - f.minutesAgo * MINUTE;
        for (SysMessage m : s.messages) m.time = now - m.minutesAgo * MINUTE;
        for (Review r : s.reviews) r.time = now - r.minutesAgo * MINUTE;
        for (int[] f : s.follows) follows.add(key(f[0], f[1]));
        for (int[] f : s.favourites) favourites.put(key(f[0], f[1]), now - f[2] * MINUTE);
        for (int[] f : s.projectFollows) projectFollows.add(key(f[0], f[1]));
        for (Map.Entry<String, List<String>> e : s.watchlists.entrySet())
            watchlists.put(Integer.valueOf(e.getKey()), new ArrayList<>(e.getValue()));
        for (Currency c : s.currencies) {
            currencies.put(c.id, c);
            c.open1h = c.price / (1 + c.c1h / 100);
            c.open24h = c.price / (1 + c.c24h / 100);
            c.open7d = c.price / (1 + c.c7d / 100);
            c.high24h = Math.max(c.price, c.open24h) * 1.01;
            c.low24h = Math.min(c.price, c.open24h) * 0.99;
        }
        for (Exchange e : s.exchanges) {
            for (String p : e.pairs) {
                Pair pair = new Pair();
                pair.id = pairs.size() + 1;
                pair.exchange = e;
                pair.base = currencyBySymbol(p.substring(0, p.indexOf('/')));
                pair.quote = currencyBySymbol(p.substring(p.indexOf('/') + 1));
                // Each exchange prices a little off the network average.
                pair.factor = 1 + (random.nextDouble() - 0.5) / 200;
                pairs.add(pair);
                pairById.put(pair.id, pair);
            }
        }
        for (Pair p : pairs) p.volume = p.base.volume / p.base.price / pairsOf(p.base).size();
    }

    // ------------------------------------------------------------------ time, ids, keys

    long now() {
        return System.currentTimeMillis();
    }

    int nextId() {
        return ++nextId;
    }

    static long key(int a, int b) {
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    /** The b of every key(a, b) among the keys. */
    static List<Integer> seconds(Collection<Long> keys, int a) {
        List<Integer> list = new ArrayList<>();
        for (long k : keys) if ((int) (k >> 32) == a) list.add((int) k);
        return list;
    }

    /** The a of every key(a, b) among the keys. */
    static List<Integer> firsts(Collection<Long> keys, int b) {
        List<Integer> list = new ArrayList<>();
        for (long k : keys) if ((int) k == b) list.add((int) (k >> 32));
        return list;
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new java.util.Date(time));
    }

    static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    String relative(long time) {
        long d = Math.max(0, now() - time);
        if (d < MINUTE) return "刚刚";
        if (d < 60 * MINUTE) return d / MINUTE + "分钟前";
        if (d < 24 * 60 * MINUTE) return d / (60 * MINUTE) + "小时前";
        if (d < 3 * 24 * 60 * MINUTE) return d / (24 * 60 * MINUTE) + "天前";
        return format("yyyy-MM-dd", time);
    }

    static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        // a fresh list: Gson can't write Collections.emptyList() here (its class is closed to reflection)
        if (from >= list.size() || pageSize <= 0) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    // ------------------------------------------------------------------ users, tokens, codes

    User user(int id) {
        return users.get(id);
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** An account name, a bound phone or a bound mail. */
    User userByAccount(String account) {
        for (User u : users.values())
            if (account.equals(u.account) || account.equals(u.phone) || account.equals(u.mail)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User userByThirdParty(String type, String uid) {
        for (User u : users.values()) if (uid.equals(u.thirdParty.get(type))) return u;
        return null;
    }

    User newUser(String account, String nickName) {
        User u = new User();
        u.id = nextId();
        u.account = account;
        u.nickName = nickName;
        users.put(u.id, u);
        return u;
    }

    private String newToken() {
        return Long.toHexString(secureRandom.nextLong()) + Long.toHexString(secureRandom.nextLong());
    }

    String issueToken(User u) {
        String token = newToken();
        tokens.put(token, u.id);
        return token;
    }

    /** A token for the next step after a verified code (setting a new password). */
    String issueResetToken(User u) {
        String token = newToken();
        resetTokens.put(token, u.id);
        return token;
    }

    /** A new six-digit code for a phone or mail and a code type; it replaces an older one. */
    String sendCode(String target, String kind, int type) {
        Code c = new Code();
        c.code = String.format(Locale.ROOT, "%06d", secureRandom.nextInt(1_000_000));
        c.expires = now() + CODE_LIFETIME;
        codes.put(kind + ":" + target + ":" + type, c);
        lastCodes.put(target, c.code);
        return c.code;
    }

    /** Checks and uses up the code; refuses a wrong, missing or expired one. */
    void useCode(String target, String kind, int type, String code) {
        if (isEmpty(code)) throw new Refused(1002, "请输入验证码");
        Code c = codes.get(kind + ":" + target + ":" + type);
        if (c == null || !c.code.equals(code)) throw new Refused(1002040, "验证码错误");
        if (c.expires < now()) throw new Refused(1002041, "验证码已过期，请重新获取");
        codes.remove(kind + ":" + target + ":" + type);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ------------------------------------------------------------------ content helpers

    Article article(int id) {
        for (Article a : seed.articles) if (a.id == id) return a;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : seed.comments) if (c.id == id) return c;
        return null;
    }

    /** A reply under an article comment, or (project) under a project review; refused when there is none. */
    Reply replyOf(int id, boolean project) {
        for (Reply r : seed.replies) if (r.id == id && r.project == project) return r;
        throw new Refused(1002060, "回复不存在");
    }

    Project project(int id) {
        for (Project p : seed.projects) if (p.id == id) return p;
        return null;
    }

    Review review(int id) {
        for (Review r : seed.reviews) if (r.id == id) return r;
        return null;
    }

    Flash flash(int id) {
        for (Flash f : seed.flashes) if (f.id == id) return f;
        return null;
    }

    List<Reply> repliesOf(int parentId, boolean project) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : seed.replies) if (r.parentId == parentId && r.project == project) list.add(r);
        return list;
    }

    /** A new reply of u in the thread under parentId, answering toUserId's toContent. */
    void addReply(boolean project, int parentId, User u, int toUserId, String toContent, String content) {
        Reply x = new Reply();
        x.id = nextId();
        x.project = project;
        x.parentId = parentId;
        x.userId = u.id;
        x.toUserId = toUserId;
        x.toContent = toContent;
        x.content = content;
        x.time = now();
        seed.replies.add(x);
    }

    boolean follows(User viewer, int focusId) {
        return viewer != null && follows.contains(key(viewer.id, focusId));
    }

    // ------------------------------------------------------------------ market helpers

    Currency currencyBySymbol(String symbol) {
        for (Currency c : currencies.values()) if (c.symbol.equals(symbol)) return c;
        throw new IllegalStateException("unknown currency " + symbol);
    }

    List<Pair> pairsOf(Currency c) {
        List<Pair> list = new ArrayList<>();
        for (Pair p : pairs) if (p.base == c) list.add(p);
        return list;
    }

    /** Price of the pair in its quote currency. */
    double pairPrice(Pair p) {
        return p.base.price * p.factor / p.quote.price;
    }

    /** CNY and USD value of one unit of the quote currency. */
    double rateCny(Pair p) {
        return p.quote.price * config.usdCny;
    }

    double rateUsd(Pair p) {
        return p.quote.price;
    }

    double change24h(Currency c) {
        return (c.price / c.open24h - 1) * 100;
    }

    double marketCap(Currency c) {
        return c.price * c.avail;
    }

    /** Currencies by market cap, largest first (the network rank). */
    List<Currency> byMarketCap() {
        List<Currency> list = new ArrayList<>(currencies.values());
        list.sort((a, b) -> Double.compare(marketCap(b), marketCap(a)));
        return list;
    }

    int rank(Currency c) {
        return byMarketCap().indexOf(c) + 1;
    }

    List<String> watchlist(User u) {
        List<String> list = watchlists.get(u.id);
        if (list == null) watchlists.put(u.id, list = new ArrayList<>());
        return list;
    }

    // ------------------------------------------------------------------ refusals

    /** Ends a request with a status other than 1000 and the server's message. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
