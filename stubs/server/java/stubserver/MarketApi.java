/* Stand-in for the market part of the app's backend and for its quote websocket: currencies,
 * exchanges and pairs with prices, home quotes, market navigation, watchlists, hot currencies
 * and keywords, rankings (market cap, gainers/losers, turnover), rise/fall distribution,
 * currency detail (top, chart, markets, introduction), pair statistics, k-line candles of every
 * cycle, trades, order books and exchange announcements. tick() moves a few prices, records the
 * trades and candles that follow, and pushes the changes to each websocket subscription. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import stubserver.StubServer.Req;
import stubserver.Store.Currency;
import stubserver.Store.Pair;
import stubserver.Store.Refused;
import stubserver.Store.User;

import static stubserver.StubServer.map;

final class MarketApi {

    private static final long MIN = Store.MINUTE, HOUR = 60 * MIN, DAY = 24 * HOUR;
    /** Length of the k-line cycles 1 to 15 (1 minute ... 1 week; 15 is a calendar month). */
    private static final long[] CYCLE = {0, MIN, 3 * MIN, 5 * MIN, 10 * MIN, 15 * MIN, 30 * MIN, HOUR, 2 * HOUR,
            4 * HOUR, 6 * HOUR, 12 * HOUR, DAY, 3 * DAY, 7 * DAY, 30 * DAY};
    private static final int CANDLES = 120, MAX_CANDLES = 600;

    private final StubServer server;
    private final Store s;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    final java.util.concurrent.atomic.AtomicInteger connections = new java.util.concurrent.atomic.AtomicInteger();
    private int ticks;

    MarketApi(StubServer server) {
        this.server = server;
        this.s = server.store;
        server.get("/index/quotes", r -> homeQuotes());
        server.get("/market/list/marketBanner", r -> navigation());
        server.get("/market/list/currencyOptional/v2", r -> watchItems(s.watchlist(r.user()), r.user()));
        server.get("/market/list/optionalMarketWithDefaultMarket", this::watchlist);
        server.get("/market/list/hotCurrency/v2", this::hotCurrencies);
        server.post("/market/add/currencyOptional/v2", r -> toggle(r, true));
        server.post("/market/del/currencyOptional/v2", r -> toggle(r, false));
        server.post("/market/save/currencyOptional/v2", this::reorder);
        server.get("/market/list/currency", this::currencyList);
        server.get("/market/list/marketQuotation/v2", this::bannerPairs);
        server.get("/market/search/currencyExchange/v2", this::search);
        server.get("/market/list/marketHotKeyWord", r -> hotKeywords());
        server.get("/quotation/list/eequo", this::marketCapList);
        server.get("/market/increaseDistribution", r -> distribution(r.num("type", 2)));
        server.get("/market/list/changeRatio", r -> listOf(changeRanking(r.num("type", 0), "", 1), r));
        server.get("/quotation/list/changeRatio", r -> listOf(changeRanking(r.num("type", 0), r.str("marketCapLimit"), r.num("timeType", 1)), r));
        server.get("/market/exVolumeList", r -> listOf(volumeRanking(), r));
        server.get("/market/turnoverRate", r -> listOf(turnoverRanking(), r));
        server.get("/market/entireNetworkIndex/v2", r -> currencyTop(currencyOf(r.num("currencyId", 0)), r.viewer));
        server.get("/market/list/bazaarTendency", this::chart);
        server.get("/market/list/currencyIntro", r -> introduction(currencyOf(r.num("currencyId", 0))));
        server.get("/market/marketList", this::markets);
        server.get("/market/marketQuotationSymbolDetail/v2", r -> statistics(pairOf(r.num("exchangePairId", 0)), r.viewer));
        server.get("/market/list/tradeAmount", this::trades);
        server.get("/market/list/tradeOrderAmount", this::orderBook);
        server.get("/market/getAnnouncement", this::announcements);
        server.get("/market/kline", this::kline);
    }

    private Currency currencyOf(int id) {
        Currency c = s.currencies.get(id);
        if (c == null) throw new Refused(1002060, "币种不存在");
        return c;
    }

    private Pair pairOf(int id) {
        Pair p = s.pairById.get(id);
        if (p == null) throw new Refused(1002060, "交易对不存在");
        return p;
    }

    private boolean watched(User viewer, String id) {
        return viewer != null && s.watchlist(viewer).contains(id);
    }

    // ------------------------------------------------------------------ rows

    /** A pair row; in the lists of an exchange banner showName is the base currency. */
    Map<String, Object> pairItem(Pair p, User viewer, boolean exchangeBanner) {
        double price = s.pairPrice(p), cny = price * s.rateCny(p);
        return map("id", p.id, "bannerId", exchangeBanner ? p.exchange.id : p.base.id, "exchangeId", p.exchange.id,
                "exchangeName", p.exchange.name, "exchangePairId", p.id, "baseCurrencyId", p.base.id,
                "baseCurrency", p.base.symbol, "quoteCurrency", p.quote.symbol,
                "showName", exchangeBanner ? p.base.symbol : p.exchange.name, "price", price, "priceCNY", cny,
                "changePer24H", s.change24h(p.base), "amount24H", p.volume * cny,
                "isCollection", watched(viewer, p.id + "_1") ? 1 : 0, "dataType", 1, "symbolFlag", p.quote.flag);
    }

    /** A currency row (its network average price). */
    Map<String, Object> currencyItem(Currency c, User viewer) {
        return map("id", c.id, "bannerId", c.id, "exchangeName", "全网", "baseCurrencyId", c.id,
                "baseCurrency", c.symbol, "quoteCurrency", "CNY", "showName", c.name, "price", c.price,
                "priceCNY", c.price * s.config.usdCny, "changePer24H", s.change24h(c),
                "amount24H", c.volume * s.config.usdCny, "isCollection", watched(viewer, c.id + "_2") ? 1 : 0,
                "dataType", 2, "symbolFlag", "$");
    }

    private double turnoverRate(Currency c) {
        return c.volume / s.marketCap(c) * 100;
    }

    /** A ranking row (amounts in USD; exCNYRate is the USD value of one yuan); byCap: s.byMarketCap(). */
    Map<String, Object> rankItem(Currency c, List<Currency> byCap) {
        Currency btc = s.currencyBySymbol("BTC"), eth = s.currencyBySymbol("ETH");
        double day = s.change24h(c);
        ProjectValues pv = projectValues(c);
        return map("currencyId", c.id, "currencyName", c.symbol, "currencyIcon", c.icon, "homeUrl", c.homeUrl,
                "exPrice", c.price, "exVolume", c.volume, "amount", c.volume / c.price, "exMarketCap", s.marketCap(c),
                "exMarketCapLevel", byCap.indexOf(c) + 1, "exRange", day, "hourChange", (c.price / c.open1h - 1) * 100,
                "dayChange", day, "weekChange", (c.price / c.open7d - 1) * 100, "turnoverRate", turnoverRate(c),
                "exAvailableCount", c.avail, "publicTotail", c.total,
                "publishDate", Store.parse("yyyy-MM-dd", c.publishDate),
                "exCNYRate", String.valueOf(1 / s.config.usdCny), "exBTCRate", String.valueOf(c.price / btc.price),
                "exETHRate", String.valueOf(c.price / eth.price), "projectAverage", pv.survey,
                "projectUserScore", pv.users, "flag", (int) Math.signum(day));
    }

    private static final class ProjectValues {
        double survey, users;
    }

    private ProjectValues projectValues(Currency c) {
        ProjectValues v = new ProjectValues();
        Store.Project p = s.project(c.projectId);
        if (p != null) {
            Float users = server.projects.userScore(p);
            v.users = users == null ? 0 : users;
            if (p.survey != null) v.survey = ProjectApi.average(p.survey);
        }
        return v;
    }

    private Object listOf(List<Currency> ranked, Req r) {
        List<Object> list = new ArrayList<>();
        List<Currency> byCap = s.byMarketCap();
        for (Currency c : Store.page(ranked, r.num("pageNo", 1), r.num("pageSize", 20))) list.add(rankItem(c, byCap));
        return map("totalCount", ranked.size(), "list", list);
    }

    private List<Object> rankRows(List<Currency> ranked, int count) {
        List<Object> list = new ArrayList<>();
        List<Currency> byCap = s.byMarketCap();
        for (Currency c : ranked.subList(0, Math.min(count, ranked.size()))) list.add(rankItem(c, byCap));
        return list;
    }

    // ------------------------------------------------------------------ home, navigation, watchlists

    private Object homeQuotes() {
        List<Object> list = new ArrayList<>();
        for (int id : s.seed.homePairs) {
            Pair p = pairOf(id);
            list.add(map("exchangeId", p.exchange.id, "exchangeName", p.exchange.name, "currencyId", p.base.id,
                    "currencyName", p.base.symbol, "cnyPrice", s.pairPrice(p) * s.rateCny(p),
                    "changePercentage", s.change24h(p.base) / 100, "exchangePairId", p.id,
                    "quoteCurrencyName", p.quote.symbol));
        }
        return list;
    }

    private Object navigation() {
        List<Object> list = new ArrayList<>();
        for (String symbol : s.seed.navCurrencies) {
            Currency c = s.currencyBySymbol(symbol);
            list.add(map("type", 1, "bannerId", c.id, "bannerName", c.symbol));
        }
        for (Store.Exchange e : s.seed.exchanges) list.add(map("type", 2, "bannerId", e.id, "bannerName", e.name));
        return list;
    }

    /** Rows of a watchlist ("<pair id>_1" or "<currency id>_2"), in its order. */
    private List<Map<String, Object>> watchItems(List<String> ids, User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            int n = Integer.parseInt(id.substring(0, id.indexOf('_')));
            Map<String, Object> item = id.endsWith("_1") ? pairItem(pairOf(n), viewer, false) : currencyItem(currencyOf(n), viewer);
            // A guest sees the default markets, which are not in any watchlist.
            if (viewer == null) item.put("isCollection", 1);
            list.add(item);
        }
        return list;
    }

    /** The user's watchlist, or the default markets for a guest; sorted by one column if asked. */
    private Object watchlist(Req r) {
        List<Map<String, Object>> list = watchItems(r.viewer == null ? s.seed.defaultWatch : s.watchlist(r.viewer), r.viewer);
        sortBy(list, r, "priceType", "priceCNY");
        sortBy(list, r, "changePer24HType", "changePer24H");
        return list;
    }

    /** Sorts rows by a number field: the parameter 0 ascending, 1 descending, absent not at all. */
    private static void sortBy(List<Map<String, Object>> list, Req r, String param, String field) {
        int direction = r.num(param, -1);
        if (direction < 0) return;
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(m -> ((Number) m.get(field)).doubleValue());
        list.sort(direction == 1 ? c.reversed() : c);
    }

    private Object toggle(Req r, boolean add) {
        List<String> list = s.watchlist(r.user());
        for (String id : r.need("exchangePairId", "exchangePairId").split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if (!add) {
                list.remove(id);
                continue;
            }
            // a malformed id fails the parse: StubServer answers 1002 参数错误
            int n = Integer.parseInt(id.substring(0, id.indexOf('_')));
            if (id.endsWith("_1")) pairOf(n);
            else if (id.endsWith("_2")) currencyOf(n);
            else throw new Refused(1002, "参数错误");
            if (!list.contains(id)) list.add(id);
        }
        return null;
    }

    /** Puts the watchlist in the order given ("12_1,5_2,"); entries not named keep their order after. */
    private Object reorder(Req r) {
        List<String> list = s.watchlist(r.user());
        List<String> ordered = new ArrayList<>();
        for (String id : r.str("exchangePairId").split(","))
            if (list.contains(id.trim()) && !ordered.contains(id.trim())) ordered.add(id.trim());
        for (String id : list) if (!ordered.contains(id)) ordered.add(id);
        list.clear();
        list.addAll(ordered);
        return null;
    }

    private Object hotCurrencies(Req r) {
        List<Object> list = new ArrayList<>();
        for (Currency c : volumeRanking().subList(0, 6)) list.add(currencyItem(c, r.viewer));
        return list;
    }

    private Object hotKeywords() {
        List<String> list = new ArrayList<>();
        for (Currency c : volumeRanking().subList(0, 8)) list.add(c.symbol);
        return list;
    }

    private Object currencyList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Currency c : Store.page(s.byMarketCap(), r.num("pageNo", 1), r.num("pageSize", 20)))
            list.add(currencyItem(c, r.viewer));
        return list;
    }

    /** The pairs of a currency banner (type 1) or of an exchange banner (type 2). */
    private Object bannerPairs(Req r) {
        int type = r.num("type", 1), banner = r.num("bannerId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pair p : s.pairs)
            if (type == 2 ? p.exchange.id == banner : p.base.id == banner) list.add(pairItem(p, r.viewer, type == 2));
        sortBy(list, r, "amount24HType", "amount24H");
        sortBy(list, r, "priceType", "priceCNY");
        sortBy(list, r, "changePer24HType", "changePer24H");
        return map("list", Store.page(list, r.num("pageNo", 1), r.num("pageSize", 20)));
    }

    /** Currencies, then pairs, whose symbol, name or exchange contains the keyword. */
    private Object search(Req r) {
        String word = r.str("keyword").toUpperCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Currency c : s.byMarketCap())
            if (c.symbol.toUpperCase().contains(word) || c.name.toUpperCase().contains(word)) list.add(currencyItem(c, r.viewer));
        for (Pair p : s.pairs)
            if ((p.base.symbol + "/" + p.quote.symbol).contains(word) || p.exchange.name.toUpperCase().contains(word)
                    || p.base.name.toUpperCase().contains(word))
                list.add(pairItem(p, r.viewer, false));
        return map("list", Store.page(list, r.num("pageNo", 1), r.num("pageSize", 20)));
    }

    // ------------------------------------------------------------------ rankings

    /**
     * Market-cap list order codes: 0/1 market cap, 2/3 price, 4/5 change, 6/7 turnover, 8/9
     * circulating, 10/11 total supply, 12/13 survey score, 14/15 user score, 16/17 online date;
     * even codes sort down, odd up; none is market cap down.
     */
    private List<Currency> marketCapRanking(String order) {
        List<Currency> list = s.byMarketCap();
        int code;
        try {
            code = Integer.parseInt(order);
        } catch (NumberFormatException e) {
            return list;
        }
        Comparator<Currency> c;
        switch (code / 2) {
            case 1: c = Comparator.comparingDouble(x -> x.price); break;
            case 2: c = Comparator.comparingDouble(s::change24h); break;
            case 3: c = Comparator.comparingDouble(x -> x.volume); break;
            case 4: c = Comparator.comparingDouble(x -> x.avail); break;
            case 5: c = Comparator.comparingDouble(x -> x.total); break;
            case 6: c = Comparator.comparingDouble(x -> projectValues(x).survey); break;
            case 7: c = Comparator.comparingDouble(x -> projectValues(x).users); break;
            case 8: c = Comparator.comparingLong(x -> Store.parse("yyyy-MM-dd", x.publishDate)); break;
            default: c = Comparator.comparingDouble(s::marketCap);
        }
        list.sort(code % 2 == 0 ? c.reversed() : c);
        return list;
    }

    private Object marketCapList(Req r) {
        return listOf(marketCapRanking(r.str("order")), r);
    }

    /** Gainers (type 0) or losers (1) over an hour (timeType 0), a day (1) or a week (2). */
    private List<Currency> changeRanking(int type, String capLimit, int timeType) {
        List<Currency> list = s.byMarketCap();
        if (!capLimit.isEmpty()) {
            int top = 100 * (Integer.parseInt(capLimit) + 1);
            list = new ArrayList<>(list.subList(0, Math.min(top, list.size())));
        }
        Comparator<Currency> c = Comparator.comparingDouble(x -> timeType == 0 ? x.price / x.open1h
                : timeType == 2 ? x.price / x.open7d : x.price / x.open24h);
        list.sort(type == 1 ? c : c.reversed());
        return list;
    }

    private List<Currency> volumeRanking() {
        List<Currency> list = new ArrayList<>(s.currencies.values());
        list.sort(Comparator.comparingDouble((Currency x) -> x.volume).reversed());
        return list;
    }

    private List<Currency> turnoverRanking() {
        List<Currency> list = new ArrayList<>(s.currencies.values());
        list.sort(Comparator.comparingDouble(this::turnoverRate).reversed());
        return list;
    }

    /**
     * How many of the top 200 (type 1) or 500 (type 2) currencies changed by ≥10, 8–10, 6–8, 4–6,
     * 2–4, 0–2 % up, then 0–2 ... ≥10 % down over the day.
     */
    private Map<String, Object> distribution(int type) {
        List<Currency> top = s.byMarketCap();
        top = top.subList(0, Math.min(type == 1 ? 200 : 500, top.size()));
        List<Integer> info = new ArrayList<>();
        for (int i = 0; i < 12; i++) info.add(0);
        int up = 0, down = 0;
        for (Currency c : top) {
            double d = s.change24h(c);
            int bucket = d >= 0 ? 5 - Math.min(5, (int) (d / 2)) : 6 + Math.min(5, (int) (-d / 2));
            info.set(bucket, info.get(bucket) + 1);
            if (d > 0) up++;
            else if (d < 0) down++;
        }
        return map("type", type, "increase", up, "fall", down, "info", info);
    }

    // ------------------------------------------------------------------ currency detail

    private Map<String, Object> currencyTop(Currency c, User viewer) {
        return map("id", c.id, "currencyId", c.id, "currencyName", c.symbol, "exPrice", c.price, "exVolume", c.volume,
                "amount", c.volume / c.price, "dayChange", s.change24h(c), "dayChangeAmount", c.price - c.open24h,
                "currencyIcon", c.icon, "exMarketCapLevel", s.rank(c), "exCNYRate", 1 / s.config.usdCny,
                "exBTCRate", s.currencyBySymbol("BTC").price, "isCollection", watched(viewer, c.id + "_2") ? 1 : 0);
    }

    /**
     * Price history for 1 day, 7 days, 1, 3 and 12 months, or since the launch (queryRange 1–6):
     * points [time, price ¥, market cap ¥, 24h turnover $], ending at the current price.
     */
    private Object chart(Req r) {
        Currency c = currencyOf(r.num("currencyId", 0));
        int range = Math.max(1, Math.min(6, r.num("queryRange", 1)));
        long now = s.now();
        long span = range == 1 ? DAY : range == 2 ? 7 * DAY : range == 3 ? 30 * DAY : range == 4 ? 90 * DAY
                : range == 5 ? 365 * DAY : Math.max(DAY, now - Store.parse("yyyy-MM-dd", c.publishDate));
        int points = 48;
        long step = span / points;
        Random rnd = new Random(c.id * 10L + range);
        double sigma = Math.min(0.1, 0.01 * Math.sqrt(step / (double) HOUR));
        double price = c.price, volume = c.volume;
        List<List<Float>> list = new ArrayList<>();
        for (int i = 0; i <= points; i++) {
            List<Float> point = new ArrayList<>();
            point.add((float) (now - i * step));
            point.add((float) (price * s.config.usdCny));
            point.add((float) (price * c.avail * s.config.usdCny));
            point.add((float) volume);
            list.add(0, point);
            price = Math.max(price * 0.05, price * (1 + rnd.nextGaussian() * sigma));
            volume = volume * (0.8 + rnd.nextDouble() * 0.4);
        }
        return map("price", list);
    }

    private Object introduction(Currency c) {
        double all = 0;
        for (Currency o : s.currencies.values()) all += s.marketCap(o);
        return map("id", c.id, "info", c.info, "exMarketCapLevel", s.rank(c), "proportion", s.marketCap(c) / all * 100,
                "exAvailableCount", (long) c.avail, "exMarketCap", s.marketCap(c) * s.config.usdCny,
                "publicTotail", (long) c.total, "flowRate", c.avail / c.total * 100, "turnoverRate", turnoverRate(c),
                "homeUrl", c.homeUrl, "projectId", c.projectId);
    }

    /**
     * The exchanges that trade a currency (as the base or the quote of a pair), with their pair
     * and turnover in yuan.
     */
    private Object markets(Req r) {
        Currency c = currencyOf(r.num("currencyId", 0));
        List<Pair> traded = new ArrayList<>();
        for (Pair p : s.pairs) if (p.base == c || p.quote == c) traded.add(p);
        List<Object> list = new ArrayList<>();
        for (Pair p : Store.page(traded, r.num("pageNo", 1), r.num("pageSize", 20)))
            list.add(map("source", p.exchange.name, "pair", p.base.symbol + "/" + p.quote.symbol, "url", p.exchange.url,
                    "exVolume", p.volume * s.pairPrice(p) * s.rateCny(p)));
        return map("list", list);
    }

    // ------------------------------------------------------------------ pair detail

    private Map<String, Object> statistics(Pair p, User viewer) {
        double price = s.pairPrice(p), open = p.base.open24h * p.factor / p.quote.price;
        double[][] book = book(p);
        return map("id", p.id, "price", price, "symbolFlag", p.quote.flag, "changePer24H", (price / open - 1) * 100,
                "changeVal24H", price - open, "amount24H", p.volume, "exchangePer", turnoverRate(p.base),
                "askPriceOne", book[0][2], "bidPriceOne", book[0][0], "todayOpen", open, "yesterdayClose", open,
                "vol24H", p.volume * price, "highestPrice24H", Math.max(price, p.base.high24h * p.factor / p.quote.price),
                "lowestPrice24H", Math.min(price, p.base.low24h * p.factor / p.quote.price),
                "rateCNY", s.rateCny(p), "rateUSD", s.rateUsd(p), "rateBTC", p.quote.price / s.currencyBySymbol("BTC").price,
                "isCollection", watched(viewer, p.id + "_1") ? 1 : 0);
    }

    private List<double[]> tradesOf(Pair p) {
        if (p.trades.isEmpty()) {
            Random rnd = new Random(p.id);
            double price = s.pairPrice(p);
            long now = s.now();
            for (int i = 30; i > 0; i--)
                p.trades.add(new double[]{now - i * 40_000L, price * (1 + rnd.nextGaussian() * 0.001),
                        p.volume / 2000 * (0.1 + rnd.nextDouble() * 2), rnd.nextInt(2)});
        }
        return p.trades;
    }

    /** The latest trades, newest first; orderType 0 buys only, 1 sells only. */
    private Object trades(Req r) {
        Pair p = pairOf(r.num("exchangePairId", 0));
        int type = r.num("orderType", -1);
        List<Object> list = new ArrayList<>();
        List<double[]> trades = tradesOf(p);
        for (int i = trades.size() - 1; i >= 0 && list.size() < 30; i--) {
            double[] t = trades.get(i);
            if (type == -1 || t[3] == type)
                list.add(map("time", (long) t[0], "price", t[1], "amount", t[2], "type", (int) t[3],
                        "rateCNY", s.rateCny(p), "rateUSD", s.rateUsd(p)));
        }
        return list;
    }

    /** Fifteen levels around the current price: {bid price, bid amount, ask price, ask amount}. */
    private double[][] book(Pair p) {
        Random rnd = new Random(p.id * 7919L + ticks);
        double price = s.pairPrice(p), unit = p.volume / 3000;
        double[][] rows = new double[15][];
        for (int i = 0; i < 15; i++)
            rows[i] = new double[]{price * (1 - 0.0008 * (i + 1)), unit * (0.2 + rnd.nextDouble() * 3),
                    price * (1 + 0.0008 * (i + 1)), unit * (0.2 + rnd.nextDouble() * 3)};
        return rows;
    }

    /** The order book; orderType sorts both sides by amount (1 down, 0 up). */
    private Object orderBook(Req r) {
        Pair p = pairOf(r.num("exchangePairId", 0));
        double[][] rows = book(p);
        int type = r.num("orderType", -1);
        if (type != -1) {
            List<double[]> bids = new ArrayList<>(), asks = new ArrayList<>();
            for (double[] row : rows) {
                bids.add(new double[]{row[0], row[1]});
                asks.add(new double[]{row[2], row[3]});
            }
            Comparator<double[]> byAmount = Comparator.comparingDouble(x -> x[1]);
            bids.sort(type == 1 ? byAmount.reversed() : byAmount);
            asks.sort(type == 1 ? byAmount.reversed() : byAmount);
            for (int i = 0; i < rows.length; i++)
                rows[i] = new double[]{bids.get(i)[0], bids.get(i)[1], asks.get(i)[0], asks.get(i)[1]};
        }
        List<Object> list = new ArrayList<>();
        for (double[] row : rows)
            list.add(map("bidPrice", row[0], "bidAmount", row[1], "askPrice", row[2], "askAmount", row[3],
                    "rateCNY", s.rateCny(p), "rateUSD", s.rateUsd(p)));
        return list;
    }

    private Object announcements(Req r) {
        int id = r.num("exchangeId", 0);
        for (Store.Exchange e : s.seed.exchanges)
            if (e.id == id) {
                List<Object> list = new ArrayList<>();
                for (Store.Notice n : Store.page(e.notices, r.num("pageNo", 1), NewsApi.PAGE))
                    list.add(map("source", e.name, "publicDate", n.date, "content", n.content));
                return map("list", list);
            }
        throw new Refused(1002060, "交易所不存在");
    }

    // ------------------------------------------------------------------ k-line

    private long start(int cycle, long t) {
        if (cycle >= 14) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(t);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            if (cycle == 15) cal.set(Calendar.DAY_OF_MONTH, 1);
            else while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) cal.add(Calendar.DAY_OF_MONTH, -1);
            return cal.getTimeInMillis();
        }
        long offset = TimeZone.getDefault().getOffset(t);
        return Math.floorDiv(t + offset, CYCLE[cycle]) * CYCLE[cycle] - offset;
    }

    private long step(int cycle, long start, int n) {
        if (cycle != 15) return start + n * CYCLE[cycle];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        cal.add(Calendar.MONTH, n);
        return cal.getTimeInMillis();
    }

    /** The candles of a pair and cycle, made once (a walk ending at the current price), kept current. */
    private List<double[]> candles(Pair p, int cycle) {
        List<double[]> list = p.candles.get(cycle);
        if (list == null) {
            p.candles.put(cycle, list = new ArrayList<>());
            double price = s.pairPrice(p);
            list.add(new double[]{start(cycle, s.now()), price, price, price, price, 0});
            older(p, cycle, list, CANDLES - 1);
        }
        double[] last = list.get(list.size() - 1);
        long now = start(cycle, s.now());
        while (last[0] < now) {
            last = new double[]{step(cycle, (long) last[0], 1), last[4], last[4], last[4], last[4], 0};
            list.add(last);
        }
        return list;
    }

    /** Adds n candles before the first one, walking back from its open. */
    private void older(Pair p, int cycle, List<double[]> list, int n) {
        Random rnd = new Random(p.id * 100L + cycle * 7L + list.size());
        double minutes = CYCLE[cycle] / (double) MIN;
        double sigma = Math.min(0.08, 0.002 * Math.sqrt(minutes));
        double close = list.get(0)[1];
        long t = (long) list.get(0)[0];
        List<double[]> older = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            t = step(cycle, t, -1);
            double open = close * (1 + rnd.nextGaussian() * sigma);
            if (open <= 0) open = close;
            double high = Math.max(open, close) * (1 + Math.abs(rnd.nextGaussian()) * sigma / 2);
            double low = Math.min(open, close) * (1 - Math.abs(rnd.nextGaussian()) * sigma / 2);
            older.add(0, new double[]{t, open, high, low, close, p.volume / 1440 * minutes * (0.3 + rnd.nextDouble())});
            close = open;
        }
        list.addAll(0, older);
    }

    /** Candles [time, open, high, low, close, volume], oldest first; with ts the page before ts. */
    private Object kline(Req r) {
        Pair p = pairOf(r.num("exchangePairId", 0));
        int cycle = r.num("queryRange", 5);
        if (cycle < 1 || cycle > 15) throw new Refused(1002, "参数错误");
        List<double[]> list = candles(p, cycle);
        long ts = r.has("ts") ? Long.parseLong(r.str("ts")) : Long.MAX_VALUE;
        int end = 0;
        while (end < list.size() && list.get(end)[0] < ts) end++;
        // a page before ts is made full (while the history is under its bound)
        if (end < CANDLES && list.size() < MAX_CANDLES) {
            older(p, cycle, list, CANDLES - end);
            end = CANDLES;
        }
        return new ArrayList<>(list.subList(Math.max(0, end - CANDLES), end));
    }

    // ------------------------------------------------------------------ ticks

    /** Moves one to three prices a little and records a trade on every pair that follows. */
    void tick() {
        ticks++;
        List<Currency> movable = new ArrayList<>();
        for (Currency c : s.currencies.values()) if (!c.symbol.equals("USDT")) movable.add(c);
        Set<Currency> changed = new LinkedHashSet<>();
        for (int i = 1 + s.random.nextInt(3); i > 0; i--) {
            Currency c = movable.get(s.random.nextInt(movable.size()));
            c.price *= 1 + s.random.nextGaussian() * 0.004;
            c.high24h = Math.max(c.high24h, c.price);
            c.low24h = Math.min(c.low24h, c.price);
            changed.add(c);
        }
        List<Pair> moved = new ArrayList<>();
        for (Pair p : s.pairs) {
            if (!changed.contains(p.base) && !changed.contains(p.quote)) continue;
            double price = s.pairPrice(p), amount = p.volume / 2000 * (0.1 + s.random.nextDouble() * 2);
            List<double[]> trades = tradesOf(p);
            trades.add(new double[]{s.now(), price, amount, price >= trades.get(trades.size() - 1)[1] ? 0 : 1});
            if (trades.size() > 200) trades.remove(0);
            p.volume += amount;
            p.base.volume += amount * price * p.quote.price;
            for (int cycle : p.candles.keySet()) {
                List<double[]> bars = candles(p, cycle);
                double[] last = bars.get(bars.size() - 1);
                last[2] = Math.max(last[2], price);
                last[3] = Math.min(last[3], price);
                last[4] = price;
                last[5] += amount;
            }
            moved.add(p);
        }
        for (Session session : sessions) session.push(changed, moved);
    }

    // ------------------------------------------------------------------ websocket

    MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            private Session session;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                session = new Session(webSocket);
                sessions.add(session);
                connections.incrementAndGet();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (s) {
                    session.subscribe(text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
                sessions.remove(session);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sessions.remove(session);
            }
        });
    }

    List<String> subscribedTopics() {
        List<String> list = new ArrayList<>();
        for (Session session : sessions)
            for (JsonObject sub : session.subs) list.add(sub.get("subtopic").getAsString());
        return list;
    }

    /** One connection and its current subscription (the last frame it sent; "[]" clears it). */
    private final class Session {
        final WebSocket socket;
        volatile List<JsonObject> subs = new ArrayList<>();

        Session(WebSocket socket) {
            this.socket = socket;
        }

        void subscribe(String text) {
            List<JsonObject> list = new ArrayList<>();
            try {
                for (JsonElement e : new JsonParser().parse(text).getAsJsonArray())
                    if (e.isJsonObject() && e.getAsJsonObject().has("subtopic")) list.add(e.getAsJsonObject());
            } catch (RuntimeException e) {
                return;
            }
            subs = list;
            // A new subscription gets the current figures at once, then the changes.
            push(null, null);
        }

        /** Sends the frames of every subscribed topic that the change touches (null: all). */
        void push(Set<Currency> changed, List<Pair> moved) {
            for (JsonObject sub : subs) {
                String topic = sub.get("subtopic").getAsString();
                JsonObject param = sub.has("requestparam") && sub.get("requestparam").isJsonObject()
                        ? sub.getAsJsonObject("requestparam") : new JsonObject();
                try {
                    frames(topic, param, changed, moved);
                } catch (RuntimeException ignored) {
                    // a subscription naming unknown items gets no frames
                }
            }
        }

        private void send(String topic, Object payload, Integer webSocketType) {
            Map<String, Object> frame = map("status", 1000, "msg", "成功", "subtopic", topic);
            if (webSocketType != null) frame.put("webSocketType", webSocketType);
            frame.put("appContentResponse", payload);
            socket.send(StubServer.GSON.toJson(frame));
        }

        private void frames(String topic, JsonObject param, Set<Currency> changed, List<Pair> moved) {
            boolean all = changed == null;
            switch (topic) {
                case "app/markitcap/specify":
                    for (int id : s.seed.homePairs) {
                        Pair p = pairOf(id);
                        if (all || moved.contains(p))
                            send(topic, map("currencyId", p.base.id, "cnyPrice", s.pairPrice(p) * s.rateCny(p),
                                    "changePercentage", s.change24h(p.base)), null);
                    }
                    break;
                case "app/markitcap/quotationsList":
                    for (int id : ids(param, "exchangePairId")) {
                        Pair p = pairOf(id);
                        if (all || moved.contains(p)) send(topic, pairItem(p, null, param.has("type") && num(param, "type", 1) == 2), null);
                    }
                    break;
                case "app/markitcap/newListById": {
                    List<Object> list = new ArrayList<>();
                    for (int id : ids(param, "currencyId"))
                        if (all || changed.contains(currencyOf(id))) list.add(currencyItem(currencyOf(id), null));
                    if (!list.isEmpty()) send(topic, list, null);
                    break;
                }
                case "app/markitcap/list":
                    if (all || !changed.isEmpty())
                        send(topic, rankRows(marketCapRanking(str(param, "order")), num(param, "pageNo", 1) * num(param, "pageSize", 20)), null);
                    break;
                case "app/markitcap/stat":
                    if (all || !changed.isEmpty())
                        send(topic, rankRows(changeRanking(num(param, "type", 0), str(param, "marketCapLimit"), num(param, "timeType", 1)),
                                num(param, "pageNo", 1) * num(param, "pageSize", 20)), null);
                    break;
                case "app/markitcap/multiWebsocketType": {
                    if (!all && changed.isEmpty()) break;
                    int type = num(param, "webSocketType", 0);
                    int count = param.has("pageNo") ? num(param, "pageNo", 1) * 20 : 10;
                    List<Currency> ranked = type == 2 ? volumeRanking() : type == 3 ? turnoverRanking() : changeRanking(type, "", 1);
                    send(topic, rankRows(ranked, count), type);
                    break;
                }
                case "app/markitcap/increaseDistribution":
                    if (all || !changed.isEmpty())
                        send(topic, distribution(num(param, "type", 2)), null);
                    break;
                case "app/markitcap/entireNetworkIndexV2": {
                    Currency c = currencyOf(num(param, "currencyId", 0));
                    if (all || changed.contains(c)) send(topic, currencyTop(c, null), null);
                    break;
                }
                case "app/markitcap/quotationSymbolDetail": {
                    Pair p = pairOf(num(param, "exchangePairId", 0));
                    if (all || moved.contains(p)) send(topic, statistics(p, null), null);
                    break;
                }
                case "app/markitcap/projectQuotations": {
                    Store.Project project = s.project(num(param, "projectId", 0));
                    if (project == null || !s.currencies.containsKey(project.currencyId)) break;
                    if (all || changed.contains(s.currencies.get(project.currencyId)))
                        send(topic, server.projects.quotation(project), null);
                    break;
                }
                case "pair_kline": {
                    Pair p = pairOf(num(param, "pid", 0));
                    if (all || !moved.contains(p)) break;
                    int cycle = num(param, "type", 5);
                    List<double[]> trades = tradesOf(p);
                    send(topic, map("ts", start(cycle, s.now()), "price", s.pairPrice(p),
                            "amount", trades.get(trades.size() - 1)[2], "type", cycle), null);
                    break;
                }
                default:
            }
        }
    }

    private static String str(JsonObject param, String key) {
        JsonElement e = param.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject param, String key, int def) {
        try {
            return (int) Double.parseDouble(str(param, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<Integer> ids(JsonObject param, String key) {
        List<Integer> list = new ArrayList<>();
        for (String id : str(param, key).split(",")) if (!id.trim().isEmpty()) list.add(Integer.parseInt(id.trim()));
        return list;
    }
}
