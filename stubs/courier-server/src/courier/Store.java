/*
 * Courier API server stand-in (see CourierServer): the data and the rules. Riders, merchants,
 * orders, parcel numbers, withdrawals and banner images live here in memory, loaded from
 * seed.json; field names are the JSON keys the app's result/bean classes read.
 */
package courier;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Store {

    static final long TOKEN_LIFE = 2 * 60 * 60 * 1000L;

    /** A refused call: the server answers it with this code (not 0) and message. */
    public static class Refused extends RuntimeException {
        final int code;

        Refused(String msg) {
            this(1, msg);
        }

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** No "username" key here: RiderInfoBean reads it as an int, which a phone number overflows; login answers it. */
    public static class Rider {
        public int id;
        public String account = "";    // the phone number the rider logs in with
        public String mobile = "";     // contact number, set again by the certification form
        public String uuid = "";
        public String name = "", sex = "", headimg = "", idcard = "", industry = "";
        public String idcardFace = "", idcardBack = "", idcardHold = "", recentPhoto = "";
        public String expressStatus = "0";
        public int authStatus;         // 0 未认证, 1 审核中, 2 已认证
        public int examStatus;         // 0 未考试, 1 考试通过
        public int bailStatus;
        public double bailMoney, earn, totalEarn, getEarn, frozenEarn, lat, lng;
        public transient String deviceToken;
        public transient Map<String, Long> tokens = new HashMap<>(); // token -> when issued
    }

    public static class Merchant {
        public int id;
        public String name, mobile, businessName, license;
        public int score, scoreCount;
    }

    public static class Order {
        public String orderId;
        public int businessId, riderId, type, status, totalCount;
        public String businessOpenid, riderOpenid, fromName, fromMobile, weight, remark, tips;
        public String fromAddress, fromAddressDetail, fromAddressInfo = "";
        public String toAddress, toAddressDetail, toAddressInfo = "";
        public double fromLat, fromLng, toLat, toLng;
        public double singleFee, totalFee, riderSingleFee, riderTotalFee, totalPrice, baoFee, realPayMoney;
        public String createDate, payDate, setDate, acceptDate, finishDate, accountDate, cancelDate, cancelReason;
        public String takeCode, accountCode;
        public int riderStatus;        // 0 未接, 1 待取件, 2 派件中, 3 已完成, 4 已取消
        public int takeCodeStatus;     // 1 once the take code is checked
        public int btStatus;           // 0 no subsidy; else btMoney is paid from btCount delivered parcels
        public int btCount;
        public double btMoney;         // offered subsidy; after settlement the subsidy paid
        public int finishCount, delCount, frozenStatus, evaluateStatus, evaluateRiderStatus;
        public double accountMoney, riderAccountMoney;
        public Integer evaluateScore, evaluateRiderScore;
        public String evaluateRemark, evaluateTips, evaluateRiderRemark;
    }

    public static class TakeCode {
        public String code;
        public int status;             // 1 delivered, 2 cancelled

        TakeCode(String code, int status) {
            this.code = code;
            this.status = status;
        }
    }

    public static class Cash {
        public int riderId, type;      // type 1 balance, 2 bail
        public double money;
        public String crdate, status = "0", bankCard, name;
    }

    public static class Advert {
        public int type;
        public String img;
    }

    // seed.json
    List<Rider> riders = new ArrayList<>();
    List<Merchant> merchants = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    Map<String, List<TakeCode>> takeCodes = new HashMap<>();
    List<Cash> cashes = new ArrayList<>();
    List<Advert> adverts = new ArrayList<>();

    private transient String base;
    private transient Map<String, String> smsCodes = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    private transient SecureRandom random = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    static Store load(String seed, String base) throws IOException {
        Store s;
        try (Reader in = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8)) {
            s = GSON.fromJson(in, Store.class);
        }
        s.base = base;
        for (Merchant m : s.merchants) m.license = s.file(m.license);
        for (Advert a : s.adverts) a.img = s.file(a.img);
        for (Rider r : s.riders) {
            r.headimg = s.file(r.headimg);
            r.idcardFace = s.file(r.idcardFace);
            r.idcardBack = s.file(r.idcardBack);
            r.idcardHold = s.file(r.idcardHold);
            r.recentPhoto = s.file(r.recentPhoto);
        }
        return s;
    }

    /** A seed file name becomes a placeholder file this server serves, answered by its url. */
    private String file(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name;
        files.computeIfAbsent(name, n -> n.endsWith(".apk") ? APK : png(n.hashCode()));
        return base + "files/" + name;
    }

    // Placeholder update file: an empty zip archive standing in for the apk, not an installable app.
    private static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** Placeholder image: a small PNG of one colour. */
    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    private static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    // ---- accessors (also for tests) ----

    public Rider rider(String mobile) {
        return riders.stream().filter(r -> r.account.equals(mobile)).findFirst().orElse(null);
    }

    public Rider rider(int id) {
        return riders.stream().filter(r -> r.id == id).findFirst().orElse(null);
    }

    public Order order(String orderId) {
        return orders.stream().filter(o -> o.orderId.equals(orderId)).findFirst().orElse(null);
    }

    public Merchant merchant(int id) {
        return merchants.stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    public List<TakeCode> takeCodes(String orderId) {
        return takeCodes.getOrDefault(orderId, new ArrayList<>());
    }

    public List<Cash> cashList(int riderId) {
        List<Cash> list = cashes.stream().filter(c -> c.riderId == riderId).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    /** The SMS code the number may log in with now (null when none). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- login and token ----

    String sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refused("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    Map<String, Object> login(String mobile, String code, String deviceToken) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) throw new Refused("验证码错误");
        smsCodes.remove(mobile);
        Rider r = rider(mobile);
        if (r == null) {
            r = new Rider();
            r.id = riders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            r.account = r.mobile = mobile;
            r.uuid = UUID.randomUUID().toString();
            riders.add(r);
        }
        r.deviceToken = deviceToken;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", r.id);
        user.put("username", r.account);
        user.put("uuid", r.uuid);
        user.put("mobile", r.mobile);
        return user;
    }

    public String token(String username, String uuid) {
        Rider r = username == null ? null : rider(username);
        if (r == null || !r.uuid.equals(uuid)) throw new Refused("用户不存在");
        String token = UUID.randomUUID().toString().replace("-", "");
        r.tokens.put(token, System.currentTimeMillis());
        return token;
    }

    /**
     * The rider whose current token this is: one issued to him within TOKEN_LIFE (the app's
     * TokenThread fetches a new one before that, while screens keep using the one they read);
     * riderId, when sent, must be that rider.
     */
    Rider checkToken(String token, String riderId) {
        long since = System.currentTimeMillis() - TOKEN_LIFE;
        Rider r = token == null ? null : riders.stream()
                .filter(x -> x.tokens.getOrDefault(token, 0L) > since).findFirst().orElse(null);
        if (r == null || (riderId != null && !riderId.equals(String.valueOf(r.id))))
            throw new Refused(2, "token已失效,请重新登录");
        return r;
    }

    // ---- rider ----

    void updateLocation(Rider r, double lat, double lng) {
        r.lat = lat;
        r.lng = lng;
    }

    void auth(Rider r, Map<String, String> p) {
        if (r.authStatus == 2) throw new Refused("您已通过认证");
        r.mobile = p.getOrDefault("mobile", "");
        r.name = p.getOrDefault("name", "");
        r.idcard = p.getOrDefault("idcard", "");
        r.industry = p.getOrDefault("industry", "");
        r.idcardFace = p.getOrDefault("idcardFace", "");
        r.idcardBack = p.getOrDefault("idcardBack", "");
        r.idcardHold = p.getOrDefault("idcardHold", "");
        r.recentPhoto = p.getOrDefault("recentPhoto", "");
        r.authStatus = 1;
    }

    /** Back office: certification approved. */
    public Rider approve(String mobile) {
        Rider r = adminRider(mobile);
        r.authStatus = 2;
        return r;
    }

    /** Back office: exam passed. */
    public Rider passExam(String mobile) {
        Rider r = adminRider(mobile);
        r.examStatus = 1;
        return r;
    }

    private Rider adminRider(String mobile) {
        Rider r = mobile == null ? null : rider(mobile);
        if (r == null) throw new Refused("骑手不存在");
        return r;
    }

    // ---- money ----

    void withdraw(Rider r, double money, String bankCard, String name, boolean bail) {
        if (money <= 0) throw new Refused("请输入正确的金额");
        if (money > (bail ? r.bailMoney : r.earn)) throw new Refused("提现金额不能大于余额");
        if (bail) {
            r.bailMoney = add(r.bailMoney, -money);
        } else {
            r.earn = add(r.earn, -money);
            r.getEarn = add(r.getEarn, money);
        }
        Cash c = new Cash();
        c.riderId = r.id;
        c.type = bail ? 2 : 1;
        c.money = money;
        c.crdate = now();
        c.bankCard = bankCard;
        c.name = name;
        cashes.add(c);
    }

    double rechargeBail(int riderId, double money) {
        Rider r = rider(riderId);
        if (r == null) throw new Refused("骑手不存在");
        if (money <= 0) throw new Refused("请输入正确的金额");
        r.bailMoney = add(r.bailMoney, money);
        return r.bailMoney;
    }

    // ---- orders ----

    List<String> adverts(int type) {
        return adverts.stream().filter(a -> a.type == type).map(a -> a.img).collect(Collectors.toList());
    }

    /** Untaken orders nearest first by pickup, with both distances in km from the given point. */
    List<JsonObject> nearby(double lat, double lng, long limit) {
        return orders.stream().filter(o -> o.riderStatus == 0 && o.riderId == 0)
                .sorted(Comparator.comparingDouble(o -> km(lat, lng, o.fromLat, o.fromLng)))
                .limit(Math.max(0, limit))
                .map(o -> {
                    JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
                    j.remove("takeCode");
                    j.remove("accountCode");
                    j.addProperty("from_distance", round2(km(lat, lng, o.fromLat, o.fromLng)));
                    j.addProperty("to_distance", round2(km(lat, lng, o.toLat, o.toLng)));
                    return j;
                }).collect(Collectors.toList());
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    String take(Rider r, String orderId) {
        Order o = orderId == null ? null : order(orderId);
        if (o == null) throw new Refused("订单不存在");
        if (o.riderStatus != 0 || o.riderId != 0) throw new Refused("该订单已被其他骑手抢走");
        if (r.authStatus != 2 || r.examStatus != 1) throw new Refused("认证通过后才能接单");
        if (r.bailMoney < 300) throw new Refused("保证金不足300元无法接单");
        o.riderId = r.id;
        o.riderStatus = 1;
        o.takeCodeStatus = 0;
        o.acceptDate = now();
        return o.orderId;
    }

    private Order mine(Rider r, String orderId) {
        Order o = orderId == null ? null : order(orderId);
        if (o == null || o.riderId != r.id) throw new Refused("订单不存在");
        return o;
    }

    List<Order> orderList(Rider r, Integer riderStatus) {
        return orders.stream().filter(o -> o.riderId == r.id && (riderStatus == null || o.riderStatus == riderStatus))
                .sorted(Comparator.comparing((Order o) -> o.acceptDate == null ? "" : o.acceptDate).reversed())
                .collect(Collectors.toList());
    }

    Order detail(Rider r, String orderId) {
        return mine(r, orderId);
    }

    void cancel(Rider r, String orderId) {
        Order o = mine(r, orderId);
        if (o.riderStatus != 1) throw new Refused("当前订单状态不能取消");
        o.riderStatus = 4;
        o.cancelReason = "骑手放弃订单";
        o.cancelDate = now();
        r.earn = add(r.earn, -20);
    }

    Map<String, Object> business(int businessId) {
        Merchant m = merchant(businessId);
        if (m == null) throw new Refused("商户不存在");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", m.id);
        b.put("name", m.name);
        b.put("mobile", m.mobile);
        b.put("businessName", m.businessName);
        b.put("license", m.license);
        b.put("score", m.score);
        b.put("orderCount", orders.stream().filter(o -> o.businessId == m.id).count());
        return b;
    }

    void checkTakeCode(String orderId, String takeCode) {
        Order o = orderId == null ? null : order(orderId);
        if (o == null) throw new Refused("订单不存在");
        if (o.riderStatus != 1) throw new Refused("订单不在待取件状态");
        if (!o.takeCode.equals(takeCode)) throw new Refused("取件码不正确,请重新输入");
        o.takeCodeStatus = 1;
    }

    void saveTakeCodes(Rider r, String orderId, String takeCode, String liststr) {
        Order o = mine(r, orderId);
        if (o.riderStatus != 1) throw new Refused("订单不在待取件状态");
        if (o.takeCodeStatus != 1 || !o.takeCode.equals(takeCode)) throw new Refused("请先核对取件码");
        List<String> codes = new ArrayList<>();
        for (String s : (liststr == null ? "" : liststr).split(",")) if (!s.trim().isEmpty()) codes.add(s.trim());
        if (new LinkedHashSet<>(codes).size() != codes.size()) throw new Refused("快递单号重复");
        if (codes.size() != o.totalCount) throw new Refused("扫码数量与总数量不一致");
        List<TakeCode> list = new ArrayList<>();
        for (String c : codes) list.add(new TakeCode(c, 1));
        takeCodes.put(o.orderId, list);
        o.riderStatus = 2;
    }

    /** Settles a delivering order: the listed parcel numbers are cancelled, the rest paid by the completion tiers. */
    Order account(Rider r, String orderId, String accountCode, String delIdsStr) {
        Order o = mine(r, orderId);
        if (o.riderStatus != 2) throw new Refused("订单不在派件中");
        if (!o.accountCode.equals(accountCode)) throw new Refused("结单码有误");
        List<TakeCode> codes = takeCodes(o.orderId);
        List<TakeCode> del = new ArrayList<>();
        for (String s : (delIdsStr == null ? "" : delIdsStr).split(",")) {
            if (s.trim().isEmpty()) continue;
            TakeCode t = codes.stream().filter(c -> c.code.equals(s.trim())).findFirst().orElse(null);
            if (t == null) throw new Refused("快递单号不存在:" + s.trim());
            del.add(t);
        }
        for (TakeCode t : del) t.status = 2;
        int j = (int) codes.stream().filter(c -> c.status == 1).count();
        double pay = pay(o, j);
        double bt = subsidy(o, j);
        o.finishCount = j;
        o.delCount = o.totalCount - j;
        o.riderAccountMoney = pay;
        o.btMoney = bt;
        o.accountMoney = add(pay, bt);
        o.riderStatus = 3;
        o.finishDate = o.accountDate = now();
        r.earn = add(r.earn, o.accountMoney);
        r.totalEarn = add(r.totalEarn, o.accountMoney);
        return o;
    }

    /** Completion rate over the order's parcels: >= 80 % pays j x singleFee, >= 50 % half of that, else 0. */
    static double pay(Order o, int j) {
        double v = j / (double) o.totalCount;
        if (v >= 0.8) return mul(j, o.singleFee);
        if (v >= 0.5) return mul(mul(j, o.singleFee), 0.5);
        return 0;
    }

    /** The order's subsidy for this finish count: btMoney from btCount delivered parcels, when it has one. */
    static double subsidy(Order o, int finishCount) {
        return o.btStatus != 0 && finishCount >= o.btCount ? o.btMoney : 0;
    }

    double btMoney(String orderId, int finishCount) {
        Order o = orderId == null ? null : order(orderId);
        if (o == null) throw new Refused("订单不存在");
        return subsidy(o, finishCount);
    }

    void rate(Rider r, String orderId, int score, String tips, String remark) {
        Order o = mine(r, orderId);
        if (o.riderStatus != 3) throw new Refused("订单未完成,不能评价");
        if (o.evaluateStatus == 1) throw new Refused("该订单已评价");
        if (score < 1 || score > 5) throw new Refused("请选择你的评分");
        o.evaluateStatus = 1;
        o.evaluateScore = score;
        o.evaluateTips = tips;
        o.evaluateRemark = remark;
        Merchant m = merchant(o.businessId);
        if (m != null) {
            m.score = Math.round((m.score * m.scoreCount + score) / (m.scoreCount + 1f));
            m.scoreCount++;
        }
    }

    // ---- files ----

    String upload(byte[] bytes, String fileName) {
        if (bytes == null) throw new Refused("请选择图片");
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "upload-" + (files.size() + 1) + "-" + Integer.toHexString(random.nextInt()) + ext;
        files.put(name, bytes);
        return base + "files/" + name;
    }

    Map<String, String> appVersion() {
        Map<String, String> v = new LinkedHashMap<>();
        String version = System.getProperty("courier.appVersion", "1");
        v.put("version", version);
        v.put("downUrl", file("horseman-" + version + ".apk"));
        return v;
    }

    /** WeChat Pay order stand-in: a fresh prepay id; nothing here ever completes the pay. */
    Map<String, Object> payOrder() {
        Map<String, Object> pay = new java.util.TreeMap<>();
        pay.put("appid", "YOUR_WECHAT_APP_ID");        // the app's Constants.APP_ID
        pay.put("partnerid", "YOUR_WECHAT_MCH_ID");    // the app's Constants.MCH_ID
        pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        pay.put("noncestr", Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt()));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("package", "Sign=WXPay");
        // no merchant key here: the sign is an MD5 of the sorted fields only
        StringBuilder sb = new StringBuilder();
        pay.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
        try {
            // WeChat Pay's own MD5 sign is taken over this same sorted string with "&key=" and the
            // merchant's API key added at the end, so the sign made here differs from one WeChat
            // would make for these fields.
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b));
            pay.put("sign", hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.putAll(pay);
        return answer;
    }
}
