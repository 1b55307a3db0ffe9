// Part of the stand-in for the app's data server, which can't be had (see DataServer).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The in-memory database of the data server stand-in (see DataServer) and the Actions working on it.
 * Every answer is computed here from the records below and from what the app has sent. Callers
 * synchronize on the store; nothing in here is thread safe by itself.
 */
final class Store {

    static final long DAY = 24L * 60 * 60 * 1000;
    private static final BigDecimal TEN = BigDecimal.TEN;

    // ---- records -------------------------------------------------------------------------

    static final class Grade {
        int id; String name; String sign; boolean on = true;
        Grade(int id, String name, String sign) { this.id = id; this.name = name; this.sign = sign; }
    }

    static final class Member {
        int id; String account; String pwd;
        String realname = "", idNumber = "", address = "", bankName = "", bankId = "";
        String userName = "", weixin = "", zhifubao = "";
        String recommender = "";
        int grade;
        String state = "0", stop = "0";
        boolean infoComplete;
        BigDecimal red = BigDecimal.ZERO, blue = BigDecimal.ZERO, green = BigDecimal.ZERO, white = BigDecimal.ZERO;
        long addDate;
    }

    static final class Pin {
        int id; String owner; String code; boolean used; long made; String usedBy = ""; long usedAt;
    }

    /** kind: "pin" (gives pins), "white" (gives white points), "delegate" (becomes delegated). */
    static final class Product {
        int id; String name; String text; String sort; String kind; BigDecimal price; int agreementDays;
        boolean on = true;
        String payUser = "示例公司", payBankName = "示例银行", payBankId = "6222000000000000";
        String payWeixin = "", payZhifubao = "";
    }

    static final class Order {
        int id; String code; Product product; int count; BigDecimal amount; long date; String account;
        boolean paid; long paidAt; boolean delegated; long delegatedAt;
    }

    static final class SpeedUp {
        int id; int orderId; int days; String account; String userName; String sort; String sortName;
        long date; String text;
    }

    static final class WhiteRecord {
        int id; String getAccount; String payAccount; BigDecimal amount; long date; String text; String orderId;
    }

    static final class Withdrawal {
        int id; String account; BigDecimal amount; long date; String userName; String bankName; String bankId;
        String state = "0"; BigDecimal handFee = BigDecimal.ZERO; BigDecimal oneFee; BigDecimal readAmount;
    }

    static final class AgentApplication {
        int id; String account; String realname; String msg; String address; long date;
    }

    static final class Banner {
        int id; String url; String sign; String name; long date; String stop = "0";
    }

    // ---- data ----------------------------------------------------------------------------

    private final List<Grade> grades = new ArrayList<Grade>();
    private final List<Member> members = new ArrayList<Member>();
    private final List<Pin> pins = new ArrayList<Pin>();
    private final List<Product> products = new ArrayList<Product>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<SpeedUp> speedUps = new ArrayList<SpeedUp>();
    private final List<WhiteRecord> whiteRecords = new ArrayList<WhiteRecord>();
    private final List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
    private final List<AgentApplication> agentApplications = new ArrayList<AgentApplication>();
    private final List<Banner> banners = new ArrayList<Banner>();
    private final Map<String, String> settings = new LinkedHashMap<String, String>();
    private final Map<String, String> checkCodes = new HashMap<String, String>();
    private BigDecimal withdrawMin;
    private String versionNum;
    private String appUrl;
    private long versionDate;

    private int nextOrderId = 1, nextSpeedUpId = 1, nextWhiteId = 1, nextWithdrawalId = 1;
    private final Random random = new Random(20161130L);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Fills the seed of the contract; hostPort is the server's own address without http://. */
    Store(String hostPort) {
        long now = now();
        grades.add(new Grade(0, "普通会员", "user_common"));
        grades.add(new Grade(1, "红宝石会员", "user_red"));
        grades.add(new Grade(2, "蓝宝石会员", "user_blue"));
        grades.add(new Grade(3, "绿宝石会员", "user_green"));

        Member m = new Member();
        m.id = 1;
        m.account = "13800000000";
        m.pwd = "123456";
        m.grade = 1;
        m.infoComplete = true;
        m.realname = "张三";
        m.userName = "张三";
        m.idNumber = "110101199001011234";
        m.address = "北京市东城区示例路1号";
        m.bankName = "示例银行";
        m.bankId = "6222000000000001";
        m.red = new BigDecimal(100);
        m.white = new BigDecimal(1000);
        m.addDate = now;
        members.add(m);
        for (int i = 0; i < 5; i++) {
            newPin(m.account, now);
        }
        WhiteRecord w = new WhiteRecord();
        w.id = nextWhiteId++;
        w.getAccount = m.account;
        w.payAccount = "system";
        w.amount = new BigDecimal(1000);
        w.date = now;
        w.text = "系统赠送";
        w.orderId = "";
        whiteRecords.add(w);

        addProduct(1, "红宝石", 1000, "0", "delegate", "红宝石会员积分，付款确认后委托30天。");
        addProduct(2, "蓝宝石", 3000, "0", "delegate", "蓝宝石会员积分，付款确认后委托30天。");
        addProduct(3, "绿宝石(小)", 5000, "0", "delegate", "绿宝石(小)积分，付款确认后委托30天。");
        addProduct(4, "绿宝石(中)", 10000, "0", "delegate", "绿宝石(中)积分，付款确认后委托30天。");
        addProduct(5, "绿宝石(大)", 20000, "0", "delegate", "绿宝石(大)积分，付款确认后委托30天。");
        addProduct(6, "推荐码", 100, "2", "pin", "每个推荐码100，付款确认后推荐码发放到账户。");
        addProduct(7, "白积分", 100, "0", "white", "白积分，付款确认后计入白积分余额。");

        for (int i = 1; i <= 3; i++) {
            Banner b = new Banner();
            b.id = i;
            b.url = hostPort + "/Upload/banner" + i + ".png";
            b.sign = "homehead_img";
            b.name = "banner" + i;
            b.date = now;
            banners.add(b);
        }

        settings.put("Txyicxkcjfsl", "5000");
        withdrawMin = new BigDecimal(100);

        versionNum = "1.1";
        appUrl = hostPort + "/Upload/YiXianPay3.apk";
        versionDate = now;
    }

    private void addProduct(int id, String name, int price, String sort, String kind, String text) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.price = new BigDecimal(price);
        p.sort = sort;
        p.kind = kind;
        p.text = text;
        p.agreementDays = "0".equals(sort) ? 30 : 0;
        products.add(p);
    }

    // ---- dispatch ------------------------------------------------------------------------

    /** Answers one Action; null means the Action is unknown. */
    String handle(String action, Map<String, String> p) {
        if (action == null) return null;
        switch (action) {
            case "login_pw_users": return login(p);
            case "Get_pw_usersbyUs_Account": return userByAccount(p);
            case "Get_pw_usersbyP_Us_Account": return team(p);
            case "Edit_pw_users_Info": return editInfo(p);
            case "Edit_pw_pwd": return editPwd(p);
            case "Get_pw_user_amount": return userAmount(p);
            case "Get_pw_user_grade_Upbypk_id": return gradesAbove(p);
            case "Edit_pw_user_grade": return editGrade(p);
            case "Add_pw_appagent": return addAgent(p);
            case "Get_Is_recommend": return isRecommend(p);
            case "Get_ot_pin_One": return pinOne(p);
            case "Get_ot_pin_All": return pinAll(p);
            case "Get_ot_pin_All_Num": return pinNum(p);
            case "Edit_op_pin_C2C": return pinTransfer(p);
            case "getcheckcode": return checkCode(p);
            case "Add_pw_users": return addUser(p);
            case "Get_pw_product": return productsOfSort(p);
            case "Get_pw_productByKeyid": return productById(p);
            case "Get_pw_pin_product": return pinProduct(p);
            case "Add_pw_pwlist": return addOrder(p);
            case "Get_pw_pwlist_ByUs_account": return ordersOfSort(p);
            case "Get_pw_pwlist_Bypk_id": return orderById(p);
            case "Edit_pw_pwlist_state": return payOrder(p);
            case "Del_pw_pwlistbykeyid": return deleteOrder(p);
            case "Get_pw_pwlist_State_ByUs_account": return delegatedOrders(p);
            case "Get_pw_pwlist_speedup_by": return speedUpsOf(p);
            case "Get_pw_getlist_All_ByUs_account": return whiteRecordsOf(p);
            case "get_tx_min_byus_account": return num(withdrawMin);
            case "Get_pw_system_set": return systemSet(p);
            case "Add_pw_applyget_state": return addWithdrawal(p);
            case "pw_white_applyget_listByUs_account": return withdrawalsOf(p);
            case "Get_pw_applyget_bykeyid": return withdrawalById(p);
            case "get_pw_banner": return bannersOf(p);
            case "get_app_version": return version();
            default: return null;
        }
    }

    // ---- accounts ------------------------------------------------------------------------

    private String login(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        if (m == null || !m.pwd.equals(s(p.get("us_pwd"))) || !"0".equals(m.stop)) return "";
        return json(userMap(m));
    }

    private String userByAccount(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        return m == null ? "" : json(userMap(m));
    }

    private String team(Map<String, String> p) {
        String boss = s(p.get("P_Us_account"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        if (boss.length() == 0) return "";
        for (Member m : members) {
            if (boss.equals(m.recommender)) out.add(teamMap(m));
        }
        return list(out);
    }

    private String editInfo(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        if (m == null) return "0";
        m.realname = s(p.get("us_realname"));
        m.idNumber = s(p.get("us_id_number"));
        m.address = s(p.get("us_address"));
        m.bankId = s(p.get("us_bank_id"));
        m.bankName = s(p.get("us_bank_name"));
        m.infoComplete = true;
        return "1";
    }

    private String editPwd(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        String newPwd = s(p.get("us_newpwd"));
        if (m == null || !m.pwd.equals(s(p.get("us_oldpwd"))) || newPwd.length() == 0) return "0";
        m.pwd = newPwd;
        return "1";
    }

    private String userAmount(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        if (m == null) return "";
        Grade g = grade(m.grade);
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", String.valueOf(m.id));
        r.put("us_account", m.account);
        r.put("red_amount", num(m.red));
        r.put("blue_amount", num(m.blue));
        r.put("green_amount", num(m.green));
        r.put("white_amount", num(m.white));
        r.put("ug_name", g.name);
        r.put("ug_sign", g.sign);
        return json(r);
    }

    private String gradesAbove(Map<String, String> p) {
        Integer from = toInt(p.get("Keyid"));
        if (from == null) {
            Member m = member(p.get("us_account"));
            if (m == null) return "";
            from = m.grade;
        }
        Grade base = grade(from);
        int baseSort = base == null ? from : base.id;
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Grade g : grades) {
            if (!g.on || g.id <= baseSort) continue;
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("PK_ID", String.valueOf(g.id));
            r.put("ug_grade_sort", String.valueOf(g.id));
            r.put("ug_name", g.name);
            r.put("ug_level", String.valueOf(g.id));
            r.put("ug_describe", g.name);
            r.put("ug_is_on", "1");
            r.put("ug_is_on_name", "有效");
            out.add(r);
        }
        return list(out);
    }

    private String editGrade(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        Integer to = toInt(p.get("us_grade_id"));
        if (m == null || to == null) return "0";
        Grade g = grade(to);
        if (g == null || !g.on || g.id <= m.grade) return "0";
        m.grade = g.id;
        return "1";
    }

    private String addAgent(Map<String, String> p) {
        String account = s(p.get("app_account")), name = s(p.get("us_realname"));
        String msg = s(p.get("us_msg")), address = s(p.get("us_address"));
        if (account.length() == 0 || name.length() == 0 || msg.length() == 0 || address.length() == 0) return "0";
        AgentApplication a = new AgentApplication();
        a.id = agentApplications.size() + 1;
        a.account = account;
        a.realname = name;
        a.msg = msg;
        a.address = address;
        a.date = now();
        agentApplications.add(a);
        return String.valueOf(a.id);
    }

    // ---- recommendation codes ----------------------------------------------------------------

    private String isRecommend(Map<String, String> p) {
        return unusedPins(s(p.get("us_account"))).isEmpty() ? "0" : "1";
    }

    private String pinOne(Map<String, String> p) {
        List<Pin> free = unusedPins(s(p.get("us_account")));
        return free.isEmpty() ? "" : free.get(0).code;
    }

    private String pinAll(Map<String, String> p) {
        String account = s(p.get("us_account"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Pin pin : pins) {
            if (!pin.owner.equals(account)) continue;
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("id", String.valueOf(pin.id));
            r.put("user", pin.owner);
            r.put("pin", pin.code);
            r.put("zt", pin.used ? "1" : "0");
            r.put("sc_date", date(pin.made));
            r.put("sy_user", pin.usedBy);
            if (pin.used) r.put("sy_date", date(pin.usedAt));
            out.add(r);
        }
        return list(out);
    }

    private String pinNum(Map<String, String> p) {
        return String.valueOf(unusedPins(s(p.get("us_account"))).size());
    }

    private String pinTransfer(Map<String, String> p) {
        String from = s(p.get("old_user"));
        Member to = member(p.get("new_user"));
        if (to == null) return "-2";
        Integer n = toInt(p.get("Num"));
        if (n == null || n < 1) return "-5";
        List<Pin> free = unusedPins(from);
        if (free.size() < n) return "-1";
        for (int i = 0; i < n; i++) {
            free.get(i).owner = to.account;
        }
        return "1";
    }

    private String checkCode(Map<String, String> p) {
        String account = s(p.get("us_account"));
        if (account.length() == 0) return "0";
        String code = String.format("%06d", random.nextInt(1000000));
        checkCodes.put(account, code);
        return code;
    }

    private String addUser(Map<String, String> p) {
        String account = s(p.get("us_account"));
        String pwd = s(p.get("us_pwd"));
        if (account.length() == 0 || pwd.length() == 0) return "0";
        if (member(account) != null) return "-1";
        Member boss = member(p.get("fk_us_account"));
        if (boss == null) return "-2";
        String code = s(p.get("Pin"));
        Pin pin = null;
        for (Pin x : unusedPins(boss.account)) {
            if (x.code.equals(code)) { pin = x; break; }
        }
        if (pin == null) return "-3";

        long now = now();
        Member m = new Member();
        m.id = maxMemberId() + 1;
        m.account = account;
        m.pwd = pwd;
        m.recommender = boss.account;
        m.grade = 0;
        m.userName = s(p.get("us_user_name"));
        m.weixin = s(p.get("us_weixin"));
        m.zhifubao = s(p.get("us_zhifubao"));
        m.bankName = s(p.get("us_bank_name"));
        m.addDate = now;
        members.add(m);

        pin.used = true;
        pin.usedBy = account;
        pin.usedAt = now;

        for (Order o : orders) {
            if (!o.delegated || !o.account.equals(boss.account)) continue;
            SpeedUp su = new SpeedUp();
            su.id = nextSpeedUpId++;
            su.orderId = o.id;
            su.days = 1;
            su.account = m.account;
            su.userName = m.userName.length() > 0 ? m.userName : m.account;
            su.sort = "1";
            su.sortName = "推荐加速";
            su.date = now;
            su.text = "推荐新会员 " + m.account;
            speedUps.add(su);
        }
        return "1";
    }

    // ---- products and orders ---------------------------------------------------------------

    private String productsOfSort(Map<String, String> p) {
        String sort = s(p.get("P_sort"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Product x : products) {
            if (x.on && x.sort.equals(sort)) out.add(productMap(x));
        }
        return list(out);
    }

    private String productById(Map<String, String> p) {
        Product x = product(p.get("pk_id"));
        return x == null || !x.on ? "" : json(productMap(x));
    }

    private String pinProduct(Map<String, String> p) {
        Product asked = product(p.get("pk_id"));
        if (asked != null && asked.on && "2".equals(asked.sort)) return json(productMap(asked));
        for (Product x : products) {
            if (x.on && "2".equals(x.sort)) return json(productMap(x));
        }
        return "";
    }

    private String addOrder(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        if (m == null) return "0";
        if (!m.infoComplete) return "-1";
        Product x = product(p.get("product_id"));
        String countText = s(p.get("app_amount"));
        Integer count = countText.length() == 0 ? Integer.valueOf(1) : toInt(countText);
        if (x == null || !x.on || count == null || count < 1) return "0";
        long now = now();
        Order o = new Order();
        o.id = nextOrderId++;
        o.code = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", o.id % 10000);
        o.product = x;
        o.count = count;
        o.amount = x.price.multiply(new BigDecimal(count));
        o.date = now;
        o.account = m.account;
        orders.add(o);
        return "1";
    }

    private String ordersOfSort(Map<String, String> p) {
        String account = s(first(p, "Us_account", "us_account"));
        String sort = s(p.get("p_sort"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.account.equals(account) && o.product.sort.equals(sort)) out.add(orderMap(o));
        }
        return list(out);
    }

    private String orderById(Map<String, String> p) {
        Order o = order(p.get("pk_id"));
        return o == null ? "" : json(orderMap(o));
    }

    private String payOrder(Map<String, String> p) {
        Order o = order(p.get("pk_id"));
        if (o == null) return "0";
        if (o.paid) return "-10";
        if (!"1".equals(s(p.get("pw_state")))) return "0";
        long now = now();
        o.paid = true;
        o.paidAt = now;
        Member buyer = member(o.account);
        if ("pin".equals(o.product.kind)) {
            for (int i = 0; i < o.count; i++) newPin(o.account, now);
        } else if ("white".equals(o.product.kind)) {
            if (buyer != null) buyer.white = buyer.white.add(o.amount);
            WhiteRecord w = new WhiteRecord();
            w.id = nextWhiteId++;
            w.getAccount = o.account;
            w.payAccount = "system";
            w.amount = o.amount;
            w.date = now;
            w.text = "购买" + o.product.name;
            w.orderId = String.valueOf(o.id);
            whiteRecords.add(w);
        } else {
            o.delegated = true;
            o.delegatedAt = now;
        }
        return "1";
    }

    private String deleteOrder(Map<String, String> p) {
        Order o = order(p.get("pk_id"));
        if (o == null || o.paid) return "0";
        orders.remove(o);
        return "1";
    }

    private String delegatedOrders(Map<String, String> p) {
        String account = s(p.get("us_account"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.delegated && o.account.equals(account)) out.add(orderMap(o));
        }
        return list(out);
    }

    private String speedUpsOf(Map<String, String> p) {
        Order o = order(p.get("order_id"));
        if (o == null) return "";
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (SpeedUp su : speedUps) {
            if (su.orderId != o.id) continue;
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("pk_id", String.valueOf(su.id));
            r.put("sud_speed_up_days", String.valueOf(su.days));
            r.put("fk_us_account", su.account);
            r.put("us_user_name", su.userName);
            r.put("sud_sort", su.sort);
            r.put("sud_sort_name", su.sortName);
            r.put("pw_code", o.code);
            r.put("sub_date", date(su.date));
            r.put("sub_text", su.text);
            r.put("sub_state", "1");
            r.put("sub_state_name", "已加速");
            out.add(r);
        }
        return list(out);
    }

    // ---- white points ------------------------------------------------------------------------

    private String whiteRecordsOf(Map<String, String> p) {
        String account = s(p.get("us_account"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (int i = whiteRecords.size() - 1; i >= 0; i--) {
            WhiteRecord w = whiteRecords.get(i);
            if (!w.getAccount.equals(account)) continue;
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("pk_id", String.valueOf(w.id));
            r.put("get_account", w.getAccount);
            r.put("pay_account", w.payAccount);
            r.put("get_amount", num(w.amount));
            r.put("get_date", date(w.date));
            r.put("get_text", w.text);
            r.put("fk_pwlist_id", w.orderId);
            out.add(r);
        }
        return list(out);
    }

    private String systemSet(Map<String, String> p) {
        String v = settings.get(s(p.get("Keys")));
        return v == null ? "" : v;
    }

    private String addWithdrawal(Map<String, String> p) {
        Member m = member(p.get("us_account"));
        if (m == null) return "0";
        BigDecimal amount;
        try {
            amount = new BigDecimal(s(p.get("app_amount")).trim());
        } catch (NumberFormatException e) {
            return "0";
        }
        if (amount.compareTo(withdrawMin) < 0) return "-2";
        BigDecimal most = toDecimal(settings.get("Txyicxkcjfsl"));
        if (amount.compareTo(m.white) > 0 || (most != null && amount.compareTo(most) > 0)) return "0";
        Withdrawal w = new Withdrawal();
        w.id = nextWithdrawalId++;
        w.account = m.account;
        w.amount = amount;
        w.date = now();
        w.userName = m.realname;
        w.bankName = s(p.get("app_bank_name"));
        w.bankId = s(p.get("app_bank_id"));
        w.oneFee = amount.divide(TEN, Math.max(amount.scale(), 0) + 1, RoundingMode.HALF_UP);
        w.readAmount = amount.subtract(w.oneFee);
        withdrawals.add(w);
        m.white = m.white.subtract(amount);
        return "1";
    }

    private String withdrawalsOf(Map<String, String> p) {
        String account = s(p.get("us_account"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.account.equals(account)) out.add(withdrawalMap(w));
        }
        return list(out);
    }

    private String withdrawalById(Map<String, String> p) {
        Integer id = toInt(p.get("pk_id"));
        if (id == null) return "";
        for (Withdrawal w : withdrawals) {
            if (w.id == id) return json(withdrawalMap(w));
        }
        return "";
    }

    // ---- other -------------------------------------------------------------------------------

    private String bannersOf(Map<String, String> p) {
        String sign = s(p.get("img_sign"));
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Banner b : banners) {
            if (!b.sign.equals(sign) || !"0".equals(b.stop)) continue;
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("pk_id", String.valueOf(b.id));
            r.put("img_url", b.url);
            r.put("img_sign", b.sign);
            r.put("img_name", b.name);
            r.put("is_stop", b.stop);
            r.put("add_date", date(b.date));
            out.add(r);
        }
        return list(out);
    }

    private String version() {
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", "1");
        r.put("app_sort", "android");
        r.put("is_install", "0");
        r.put("version_num", versionNum);
        r.put("version_text", "版本 " + versionNum);
        r.put("app_url", appUrl);
        r.put("app_date", date(versionDate));
        r.put("Remark", "");
        return json(r);
    }

    // ---- shapes ------------------------------------------------------------------------------

    private Map<String, String> userMap(Member m) {
        Grade g = grade(m.grade);
        boolean delegating = false;
        for (Order o : orders) {
            if (o.delegated && o.account.equals(m.account)) { delegating = true; break; }
        }
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", String.valueOf(m.id));
        r.put("us_account", m.account);
        r.put("us_img1", "");
        r.put("us_img2", "");
        r.put("us_img3", "");
        r.put("us_car_id", "");
        r.put("Ua_t_amount", "0");
        r.put("us_state", m.state);
        r.put("us_state_name", "0".equals(m.state) ? "正常" : "冻结");
        r.put("ug_keyid", String.valueOf(g.id));
        r.put("ug_name", g.name);
        r.put("ug_sign", g.sign);
        r.put("us_adddate", date(m.addDate));
        r.put("us_is_stop", m.stop);
        r.put("us_is_stop_name", "0".equals(m.stop) ? "正常" : "停用");
        r.put("us_pw_state", delegating ? "1" : "0");
        r.put("us_pw_state_name", delegating ? "委托中" : "未委托");
        r.put("fk_us_account", m.recommender);
        r.put("us_realname", m.realname);
        r.put("us_id_number", m.idNumber);
        r.put("us_address", m.address);
        r.put("us_is_userinfo_state", m.infoComplete ? "1" : "0");
        r.put("us_user_name", m.userName);
        r.put("us_bank_name", m.bankName);
        r.put("us_bank_id", m.bankId);
        r.put("red_amount", num(m.red));
        r.put("blue_amount", num(m.blue));
        r.put("green_amount", num(m.green));
        r.put("white_amount", num(m.white));
        return r;
    }

    private Map<String, String> teamMap(Member m) {
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", String.valueOf(m.id));
        r.put("us_account", m.account);
        r.put("us_img1", "");
        r.put("us_img2", "");
        r.put("us_img3", "");
        r.put("us_state", m.state);
        r.put("us_state_name", "0".equals(m.state) ? "正常" : "冻结");
        r.put("pk_idus_is_stop", m.stop);
        r.put("us_is_stop_name", "0".equals(m.stop) ? "正常" : "停用");
        r.put("fk_us_account", m.recommender);
        r.put("us_adddate", date(m.addDate));
        return r;
    }

    private Map<String, String> productMap(Product x) {
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", String.valueOf(x.id));
        r.put("p_name", x.name);
        r.put("p_text", x.text);
        r.put("p_price", num(x.price));
        r.put("p_is_on", x.on ? "1" : "0");
        r.put("p_is_on_name", x.on ? "上架" : "下架");
        r.put("p_sort", x.sort);
        r.put("p_sort_name", "2".equals(x.sort) ? "推荐码" : "商城");
        r.put("app_user_name", x.payUser);
        r.put("app_weixin", x.payWeixin);
        r.put("app_zhifubao", x.payZhifubao);
        r.put("app_bank_id", x.payBankId);
        r.put("app_bank_name", x.payBankName);
        r.put("p_msg", "");
        r.put("p_opt", "");
        return r;
    }

    /** One shape for every order model (RecommendOrOrderModel, ...InfoModel, OrderStateListModel). */
    private Map<String, String> orderMap(Order o) {
        Member buyer = member(o.account);
        int agreement = o.product.agreementDays;
        int speedUp = 0;
        for (SpeedUp su : speedUps) {
            if (su.orderId == o.id) speedUp += su.days;
        }
        int pwDays = Math.max(agreement - speedUp, 0);
        long passed = o.paid ? Math.max((now() - o.paidAt) / DAY, 0) : 0;
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", String.valueOf(o.id));
        r.put("pw_code", o.code);
        r.put("p_product_id", String.valueOf(o.product.id));
        r.put("p_name", o.product.name);
        r.put("pw_amount", num(o.amount));
        r.put("pw_date", date(o.date));
        if (o.delegated) r.put("pw_pw_date", date(o.delegatedAt));
        r.put("p_text", o.product.text);
        r.put("pw_text", "");
        r.put("us_account", o.account);
        r.put("us_user_name", buyer == null ? "" : buyer.userName);
        r.put("pw_pay_user", o.product.payUser);
        r.put("pw_pay_weixin", o.product.payWeixin);
        r.put("pw_pay_zhifubao", o.product.payZhifubao);
        r.put("pw_pay_bank_no", o.product.payBankId);
        r.put("pw_pay_bank_name", o.product.payBankName);
        r.put("pw_state", o.paid ? "1" : "0");
        r.put("pw_state_name", o.paid ? "已付款" : "未付款");
        r.put("pw_is_pw", o.delegated ? "1" : "0");
        r.put("pw_is_pw_name", o.delegated ? "委托中" : "未委托");
        r.put("pw_agreement_days", String.valueOf(agreement));
        r.put("pw_speed_up_day", String.valueOf(speedUp));
        r.put("pw_pw_days", String.valueOf(pwDays));
        r.put("rule_Surplus_days", String.valueOf(Math.max(agreement - passed, 0)));
        r.put("estimate_Surplus_days", String.valueOf(Math.max(pwDays - passed, 0)));
        return r;
    }

    private Map<String, String> withdrawalMap(Withdrawal w) {
        Map<String, String> r = new LinkedHashMap<String, String>();
        r.put("pk_id", String.valueOf(w.id));
        r.put("app_account", w.account);
        r.put("app_amount", num(w.amount));
        r.put("app_date", date(w.date));
        r.put("app_user_name", w.userName);
        r.put("app_weixin", "");
        r.put("app_zhifubao", "");
        r.put("app_bank_id", w.bankId);
        r.put("app_bank_name", w.bankName);
        r.put("app_state", w.state);
        r.put("app_state_name", "0".equals(w.state) ? "审核中" : "已处理");
        r.put("app_hand_fee", num(w.handFee));
        r.put("app_one_fee", num(w.oneFee));
        r.put("read_amount", num(w.readAmount));
        r.put("app_text", "");
        return r;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private void newPin(String owner, long now) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (pinByCode(code) != null);
        Pin pin = new Pin();
        pin.id = pins.size() + 1;
        pin.owner = owner;
        pin.code = code;
        pin.made = now;
        pins.add(pin);
    }

    private Pin pinByCode(String code) {
        for (Pin p : pins) if (p.code.equals(code)) return p;
        return null;
    }

    private List<Pin> unusedPins(String owner) {
        List<Pin> out = new ArrayList<Pin>();
        for (Pin p : pins) if (!p.used && p.owner.equals(owner)) out.add(p);
        return out;
    }

    private Member member(String account) {
        if (account == null) return null;
        for (Member m : members) if (m.account.equals(account)) return m;
        return null;
    }

    private int maxMemberId() {
        int max = 0;
        for (Member m : members) max = Math.max(max, m.id);
        return max;
    }

    private Grade grade(int id) {
        for (Grade g : grades) if (g.id == id) return g;
        return null;
    }

    private Product product(String id) {
        Integer n = toInt(id);
        if (n == null) return null;
        for (Product x : products) if (x.id == n) return x;
        return null;
    }

    private Order order(String id) {
        Integer n = toInt(id);
        if (n == null) return null;
        for (Order o : orders) if (o.id == n) return o;
        return null;
    }

    private static String first(Map<String, String> p, String a, String b) {
        return p.containsKey(a) ? p.get(a) : p.get(b);
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    private static Integer toInt(String v) {
        if (v == null) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal toDecimal(String v) {
        if (v == null) return null;
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An amount as plain text without trailing zeros: 1000, 15.5, 0. */
    static String num(BigDecimal v) {
        if (v.signum() == 0) return "0";
        return v.stripTrailingZeros().toPlainString();
    }

    /** The .NET JSON date form the app cuts apart: /Date(millis+0800)/. */
    static String date(long millis) {
        return "/Date(" + millis + "+0800)/";
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String json(Map<String, String> one) {
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();
        l.add(one);
        return gson.toJson(l);
    }

    private String list(List<Map<String, String>> l) {
        return l.isEmpty() ? "" : gson.toJson(l);
    }
}
