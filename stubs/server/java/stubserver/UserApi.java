/* Stand-in for the user part of the app's backend: registration, login by password, SMS code or
 * a third-party account, the SMS and e-mail codes it sends (kept for tests, no phone exists),
 * passwords, phone/mail/third-party binding, the profile, the message centre (comments, project
 * reviews, system messages and their read state), feedback, push settings and device tokens, the
 * app version check and the contribution pictures. */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.Store.Article;
import stubserver.Store.Comment;
import stubserver.Store.Refused;
import stubserver.Store.Reply;
import stubserver.Store.Review;
import stubserver.Store.User;

import static stubserver.StubServer.map;

final class UserApi {

    private final Store s;

    private UserApi(Store s) {
        this.s = s;
    }

    static void register(StubServer server) {
        UserApi a = new UserApi(server.store);
        server.post("/login/register", a::register);
        server.post("/login/login", a::login);
        server.post("/login/sendPhoneCode", a::sendPhoneCode);
        server.post("/login/verifyPhoneCode", a::verifyPhoneCode);
        server.post("/login/sendEmailCode", a::sendMailCode);
        server.post("/login/verifyMailCode", a::verifyMailCode);
        server.post("/login/setPassword", a::setPassword);
        server.post("/login/verifyAccount", a::verifyAccount);
        server.post("/login/third_party", a::thirdPartyLogin);
        server.get("/user/base/userInfo", r -> a.userBean(r.user()));
        server.get("/user/base/logout", a::logout);
        server.post("/user/base/basicInfo", a::basicInfo);
        server.post("/user/base/bind/third_party_info", a::bindThirdParty);
        server.post("/user/base/unbind/third_party_info", a::unbindThirdParty);
        server.get("/user/extend/message", a::unread);
        server.get("/user/extend/list/comment", a::commentMessages);
        server.post("/user/extend/message/comment/read", r -> {
            r.user().commentReadAt = a.s.now();
            return null;
        });
        server.get("/user/extend/list/project/comment", a::projectMessages);
        server.post("/user/extend/message/project/read", r -> {
            r.user().projectReadAt = a.s.now();
            return null;
        });
        server.get("/user/extend/message/sys", a::systemMessages);
        server.post("/user/extend/message/sys/read", a::readSystemMessage);
        server.get("/opinion/opinionList", a::opinions);
        server.post("/opinion/opinion", a::postOpinion);
        server.delete("/opinion/deleteOpinion", a::deleteOpinion);
        server.post("/common/registered/device_token", r -> {
            a.s.deviceTokens.add(r.need("deviceToken", "deviceToken"));
            return null;
        });
        server.get("/common/query/notification_config", a::pushConfig);
        server.post("/common/notification/config", a::setPushConfig);
        server.get("/common/app/version", a::version);
        server.get("/excitation/list/controbition", r -> {
            List<Object> list = new ArrayList<>();
            for (String img : a.s.seed.makeArticles) list.add(map("imgUrl", img));
            return list;
        });
    }

    // ------------------------------------------------------------------ accounts

    private Object register(Req r) {
        String account = r.need("account", "账号");
        String pwd = checkNewPassword(r);
        if (account.length() < 5 || account.length() > 10 || pwd.length() < 6 || pwd.length() > 16)
            throw new Refused(1002, "账号长度5-10位，密码长度6-16位");
        if (s.userByAccount(account) != null) throw new Refused(1002010, "该账号已被注册");
        User u = s.newUser(account, account);
        u.pwd = pwd;
        return s.issueToken(u);
    }

    private Object login(Req r) {
        User u = s.userByAccount(r.need("account", "账号"));
        String pwd = r.need("pwd", "密码");
        if (u == null || u.pwd == null || !u.pwd.equals(pwd)) throw new Refused(1002020, "账号或密码错误");
        return s.issueToken(u);
    }

    private Object logout(Req r) {
        r.user();
        s.tokens.remove(r.token);
        return null;
    }

    Map<String, Object> userBean(User u) {
        return map("id", u.id, "account", u.account, "icon", u.icon, "nickName", u.nickName,
                "introduction", u.introduction, "mail", u.mail, "phone", u.phone,
                "hasMail", Store.isEmpty(u.mail) ? 0 : 1, "hasPhone", Store.isEmpty(u.phone) ? 0 : 1,
                "hasSetPassword", Store.isEmpty(u.pwd) ? 0 : 1, "hasWeiXin", u.thirdParty.containsKey("1") ? 1 : 0,
                "hasQQ", u.thirdParty.containsKey("2") ? 1 : 0, "hasWeiBo", u.thirdParty.containsKey("3") ? 1 : 0);
    }

    private Object basicInfo(Req r) {
        User u = r.user();
        if (!r.has("icon") && !r.has("nickName") && !r.has("introduction")) throw new Refused(1002, "内容不能为空");
        if (r.has("nickName")) {
            String nick = r.str("nickName");
            if (nick.length() < 4 || nick.length() > 20) throw new Refused(1002, "昵称长度4-20位");
            for (User o : s.users.values())
                if (o != u && nick.equals(o.nickName)) throw new Refused(1002010, "该昵称已被使用");
            u.nickName = nick;
        }
        if (r.has("icon")) u.icon = r.str("icon");
        if (r.has("introduction")) u.introduction = r.str("introduction");
        return null;
    }

    // ------------------------------------------------------------------ codes

    private static String checkPhone(Req r) {
        String phone = r.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw new Refused(1002, "手机号格式不正确");
        return phone;
    }

    /**
     * Code types when sending to a phone: 1 unbind, 2 bind, 3 change password, 4 set password,
     * 5 log in, 6 forgotten password, 7 change phone (the current one).
     */
    private Object sendPhoneCode(Req r) {
        String phone = checkPhone(r);
        int type = r.num("type", 0);
        User owner = s.userByPhone(phone);
        switch (type) {
            case 5:
                break;
            case 6:
                if (owner == null) throw new Refused(1002060, "该手机号未注册");
                break;
            case 2:
                if (owner != null) throw new Refused(1002070, "该手机号已被绑定");
                r.user();
                break;
            case 1: case 3: case 4: case 7:
                if (!phone.equals(r.user().phone)) throw new Refused(1002, "手机号与绑定的不一致");
                break;
            default:
                throw new Refused(1002, "参数错误");
        }
        s.sendCode(phone, "phone", type);
        return null;
    }

    /** The send type whose code a verify type checks (verify numbers its types apart). */
    private static int sentPhoneType(int verifyType) {
        switch (verifyType) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 7;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            case 7: return 6;
            default: throw new Refused(1002, "参数错误");
        }
    }

    /**
     * Verify types: 1 unbind, 2 bind, 3 current phone before a change, 4 change password, 5 set
     * password (with pwd and repwd), 6 log in, 7 forgotten password. Log in gives the login
     * token; 3, 4 and 7 give a token for the next step.
     */
    private Object verifyPhoneCode(Req r) {
        String phone = checkPhone(r);
        int type = r.num("type", 0);
        int sent = sentPhoneType(type);
        User u = type == 6 || type == 7 ? s.userByPhone(phone) : r.user();
        if (type == 7 && u == null) throw new Refused(1002060, "该手机号未注册");
        if (type == 5) checkNewPassword(r);
        if (type == 2 && s.userByPhone(phone) != null) throw new Refused(1002070, "该手机号已被绑定");
        if (type != 2 && type != 6 && (u == null || !phone.equals(u.phone)))
            throw new Refused(1002, "手机号与绑定的不一致");
        s.useCode(phone, "phone", sent, r.str("code"));
        switch (type) {
            case 1:
                u.phone = null;
                return null;
            case 2:
                u.phone = phone;
                return null;
            case 5:
                u.pwd = r.str("pwd");
                return null;
            case 6:
                if (u == null) {
                    u = s.newUser(phone, "用户" + phone.substring(7));
                    u.phone = phone;
                }
                return s.issueToken(u);
            default:
                return s.issueResetToken(u);
        }
    }

    private User userByMail(String mail) {
        for (User u : s.users.values()) if (mail.equals(u.mail)) return u;
        return null;
    }

    /** Mail code types: 2 bind, 3 change password, 5 forgotten password. */
    private Object sendMailCode(Req r) {
        String mail = r.need("mail", "邮箱");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused(1002, "邮箱格式不正确");
        int type = r.num("type", 0);
        User owner = userByMail(mail);
        switch (type) {
            case 2:
                r.user();
                if (owner != null) throw new Refused(1002070, "该邮箱已被绑定");
                break;
            case 3:
                if (!mail.equals(r.user().mail)) throw new Refused(1002, "邮箱与绑定的不一致");
                break;
            case 5:
                if (owner == null) throw new Refused(1002060, "该邮箱未绑定账号");
                break;
            default:
                throw new Refused(1002, "参数错误");
        }
        s.sendCode(mail, "mail", type);
        return null;
    }

    /** Verify types: 2 bind, 4 change password, 6 forgotten password (the last two give a token). */
    private Object verifyMailCode(Req r) {
        String mail = r.need("mail", "邮箱");
        int type = r.num("type", 0);
        int sent = type == 2 ? 2 : type == 4 ? 3 : type == 6 ? 5 : -1;
        if (sent < 0) throw new Refused(1002, "参数错误");
        User u = type == 6 ? userByMail(mail) : r.user();
        if (type == 2 && userByMail(mail) != null) throw new Refused(1002070, "该邮箱已被绑定");
        if (type != 2 && (u == null || !mail.equals(u.mail))) throw new Refused(1002, "邮箱与绑定的不一致");
        s.useCode(mail, "mail", sent, r.str("code"));
        if (type == 2) {
            u.mail = mail;
            return null;
        }
        return s.issueResetToken(u);
    }

    /** The new password (pwd), refused unless repwd repeats it. */
    private static String checkNewPassword(Req r) {
        String pwd = r.need("pwd", "密码");
        if (!pwd.equals(r.str("repwd"))) throw new Refused(1002, "两次输入的密码不一致");
        return pwd;
    }

    /** Sets a new password with the token of a verified code (type 1 phone, 2 mail). */
    private Object setPassword(Req r) {
        checkNewPassword(r);
        Integer id = s.resetTokens.remove(r.str("token"));
        if (id == null) throw new Refused(1002041, "验证已失效，请重新获取验证码");
        s.user(id).pwd = r.str("pwd");
        return null;
    }

    private Object verifyAccount(Req r) {
        User u = s.userByAccount(r.need("account", "账号"));
        if (u == null) throw new Refused(1002060, "账号不存在");
        if (Store.isEmpty(u.phone) && Store.isEmpty(u.mail)) throw new Refused(1002030, "该账号未绑定手机或邮箱");
        return map("mail", u.mail, "phone", u.phone);
    }

    // ------------------------------------------------------------------ third-party accounts

    /**
     * Logs in with a WeChat (1), QQ (2) or Weibo (3) account. An unknown account without a phone
     * gets needBinding 1; with a phone and its log-in code it is bound to that phone's user (a new
     * one if none).
     */
    private Object thirdPartyLogin(Req r) {
        String type = r.need("thirdPartyType", "thirdPartyType");
        String uid = r.need("userID", "userID");
        User u = s.userByThirdParty(type, uid);
        if (u == null) {
            if (!r.has("phone")) return map("needBinding", 1);
            String phone = checkPhone(r);
            s.useCode(phone, "phone", 5, r.str("vlidateCode"));
            u = s.userByPhone(phone);
            if (u == null) {
                u = s.newUser(phone, r.has("nickName") ? r.str("nickName") : "用户" + phone.substring(7));
                u.phone = phone;
            } else if (u.thirdParty.containsKey(type)) {
                throw new Refused(1002080, "该手机号已绑定其他第三方账号");
            }
            u.thirdParty.put(type, uid);
        }
        return map("needBinding", 0, "authorization", s.issueToken(u));
    }

    private Object bindThirdParty(Req r) {
        User u = r.user();
        String type = r.need("thirdPartyType", "thirdPartyType"), uid = r.need("userID", "userID");
        User owner = s.userByThirdParty(type, uid);
        if (owner != null && owner != u) throw new Refused(1002080, "该第三方账号已绑定其他用户");
        u.thirdParty.put(type, uid);
        return null;
    }

    private Object unbindThirdParty(Req r) {
        r.user().thirdParty.remove(r.need("thirdPartyType", "thirdPartyType"));
        return null;
    }

    // ------------------------------------------------------------------ messages

    /** Comment messages of a user, newest first: 1/2 own comments/replies, 3/4 received. */
    private List<Map<String, Object>> commentMessages(User u, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : s.seed.comments) {
            Article a = s.article(c.articleId);
            if (c.userId == u.id) {
                if (type != 2) list.add(commentMessage(1, a, c.id, c.userId, 0, c.content, c.time));
            } else if (a.authorId == u.id && type != 1)
                list.add(commentMessage(3, a, c.id, c.userId, 0, c.content, c.time));
        }
        for (Reply x : s.seed.replies) {
            if (x.project) continue;
            Article a = s.article(s.comment(x.parentId).articleId);
            if (x.userId == u.id) {
                if (type != 2) list.add(commentMessage(2, a, x.parentId, x.userId, x.toUserId, x.content, x.time));
            } else if (x.toUserId == u.id && type != 1)
                list.add(commentMessage(4, a, x.parentId, x.userId, x.toUserId, x.content, x.time));
        }
        list.sort(Comparator.comparingLong(m -> -(Long) m.get("time")));
        return list;
    }

    private Map<String, Object> commentMessage(int type, Article a, int stairId, int from, int to, String content, long time) {
        User f = s.user(from), t = s.user(to);
        return map("type", type, "newsId", a.id, "stairCommentId", stairId, "newsTitle", a.title,
                "fromIcon", f.icon, "fromNickName", f.nickName, "toNickName", t == null ? "" : t.nickName,
                "content", content, "relativeDate", s.relative(time), "time", time);
    }

    private Object commentMessages(Req r) {
        return map("list", strip(Store.page(commentMessages(r.user(), r.num("type", 0)), r.num("pageNo", 1), NewsApi.PAGE)));
    }

    /** Project messages of a user, newest first: 1 own reviews, 2 own replies, 3 replies received. */
    private List<Map<String, Object>> projectMessages(User u, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (type != 2)
            for (Review v : s.seed.reviews)
                if (v.userId == u.id) {
                    Map<String, Object> m = projectMessage(1, v, v.userId, 0, v.content, v.time);
                    m.putAll(map("commentType", v.commentType, "business", (float) v.business, "team", (float) v.team,
                            "adviser", (float) v.adviser, "product", (float) v.product, "channel", (float) v.channel,
                            "impression", v.impressions));
                    list.add(m);
                }
        for (Reply x : s.seed.replies) {
            if (!x.project) continue;
            Review v = s.review(x.parentId);
            if (x.userId == u.id) {
                if (type != 2) list.add(projectMessage(2, v, x.userId, x.toUserId, x.content, x.time));
            } else if (x.toUserId == u.id && type != 1) {
                list.add(projectMessage(3, v, x.userId, x.toUserId, x.content, x.time));
            }
        }
        list.sort(Comparator.comparingLong(m -> -(Long) m.get("time")));
        return list;
    }

    private Map<String, Object> projectMessage(int type, Review v, int from, int to, String content, long time) {
        User f = s.user(from), t = s.user(to);
        return map("type", type, "projectId", v.projectId, "projectName", s.project(v.projectId).name,
                "stairCommentId", v.id, "fromIcon", f.icon, "fromNickName", f.nickName,
                "toNickName", t == null ? "" : t.nickName, "relativeDate", s.relative(time), "content", content, "time", time);
    }

    private Object projectMessages(Req r) {
        return map("list", strip(Store.page(projectMessages(r.user(), r.num("type", 0)), r.num("pageNo", 1), NewsApi.PAGE)));
    }

    /** Drops the sort key the lists above carry. */
    private static List<Map<String, Object>> strip(List<Map<String, Object>> list) {
        for (Map<String, Object> m : list) m.remove("time");
        return list;
    }

    private Object systemMessages(Req r) {
        User u = r.user();
        List<Store.SysMessage> all = new ArrayList<>(s.seed.messages);
        all.sort(Comparator.comparingLong(m -> -m.time));
        List<Object> list = new ArrayList<>();
        for (Store.SysMessage m : Store.page(all, r.num("pageNo", 1), NewsApi.PAGE))
            list.add(map("id", m.id, "title", m.title, "content", m.content, "relativeDate", s.relative(m.time),
                    "isRead", s.messageReads.contains(Store.key(u.id, m.id)) ? 1 : 0));
        return map("list", list);
    }

    private Object readSystemMessage(Req r) {
        User u = r.user();
        int id = r.num("id", 0);
        for (Store.SysMessage m : s.seed.messages)
            if (m.id == id) {
                s.messageReads.add(Store.key(u.id, id));
                return null;
            }
        throw new Refused(1002060, "消息不存在");
    }

    private Object unread(Req r) {
        User u = r.user();
        int my = 0, project = 0, sys = 0;
        for (Map<String, Object> m : commentMessages(u, 2)) if ((Long) m.get("time") > u.commentReadAt) my++;
        for (Map<String, Object> m : projectMessages(u, 2)) if ((Long) m.get("time") > u.projectReadAt) project++;
        for (Store.SysMessage m : s.seed.messages) if (!s.messageReads.contains(Store.key(u.id, m.id))) sys++;
        return map("myInfo", my, "sysInfo", sys, "projectInfo", project);
    }

    // ------------------------------------------------------------------ feedback, push, version

    private Object opinions(Req r) {
        User u = r.user();
        List<Store.Opinion> mine = new ArrayList<>();
        for (Store.Opinion o : s.opinions) if (o.userId == u.id) mine.add(0, o);
        List<Object> list = new ArrayList<>();
        for (Store.Opinion o : Store.page(mine, r.num("pageNo", 1), NewsApi.PAGE))
            list.add(map("id", o.id, "content", o.content, "email", o.email,
                    "createDateForString", Store.format("yyyy-MM-dd HH:mm:ss", o.time), "imgs", o.imgs));
        return list;
    }

    private Object postOpinion(Req r) {
        Store.Opinion o = new Store.Opinion();
        o.userId = r.user().id;
        o.content = r.need("content", "问题或建议");
        o.email = r.str("email");
        o.imgs = r.str("imgs");
        o.id = s.nextId();
        o.time = s.now();
        s.opinions.add(o);
        return null;
    }

    private Object deleteOpinion(Req r) {
        User u = r.user();
        int id = r.num("id", 0);
        if (!s.opinions.removeIf(o -> o.id == id && o.userId == u.id)) throw new Refused(1002060, "反馈不存在");
        return null;
    }

    private Object pushConfig(Req r) {
        int[] c = s.pushConfigs.get(r.need("deviceToken", "deviceToken"));
        return c == null ? map("newsMessageEnable", 1, "flashMessageEnable", 1)
                : map("newsMessageEnable", c[0], "flashMessageEnable", c[1]);
    }

    private Object setPushConfig(Req r) {
        s.pushConfigs.put(r.need("deviceToken", "deviceToken"),
                new int[]{r.num("newsMessageEnable", 1), r.num("flashMessageEnable", 1)});
        return null;
    }

    /** The newest release; update is true when it is newer than the asking app's versionNo. */
    private Object version(Req r) {
        Store.Release last = s.seed.releases.get(s.seed.releases.size() - 1);
        return map("update", compareVersions(last.versionNo, r.str("versionNo")) > 0, "versionNo", last.versionNo,
                "info", last.info, "url", s.baseUrl + "/files/" + last.file);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
