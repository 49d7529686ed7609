/*
 * Stands in for the courier API server the rider app talks to (net/Connects.java paths, called by
 * net/HttpConnect.java and thread/TokenThread.java), which cannot be had here. It also stands in
 * for the WeChat Pay order endpoint of HttpConnect.getWeChatPay: a billing stand-in that hands out
 * a pay order but never completes a pay.
 *
 * One process, JDK HttpServer + Gson, state in memory (Store), seeded from seed.json (property
 * courier.seed, default stubs/courier-server/seed.json from the working directory). Every answer is
 * {"code":0,"msg":...,"data":...}; a refusal has a code other than 0 and a msg. Paths are matched
 * by their last segment, so any prefix works. Also served: /files/<name> (uploads, banner and
 * licence images, the update apk) and the back office /admin/approve?mobile=.. and
 * /admin/exam?mobile=.. .
 *
 * Start: java courier.CourierServer [port] (or -Dcourier.port; default 8089); it prints the base url
 * for -Dhorseman.api and -Dhorseman.wxpay. Tests: CourierServer.start(0).
 */
package courier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CourierServer {

    private static final Set<String> WITH_TOKEN = Set.of("info.php", "updateLocation.php", "orderTaking.php",
            "queryOrderList.php", "queryOrderDetail.php", "doOrderCancel.php", "saveTakeCode.php",
            "orderAccount.php", "saveOrderScore.php", "auth.php", "saveCash.php", "saveBailCash.php");

    private final HttpServer http;
    private final String seed;
    private Store store;
    private final String host;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private CourierServer(int port, String seed) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        host = loopback.getHostAddress() + ":" + http.getAddress().getPort();
        this.seed = seed;
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    public static CourierServer start(int port) throws IOException {
        return new CourierServer(port, System.getProperty("courier.seed", "stubs/courier-server/seed.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("courier.port", "8089"));
        CourierServer s = start(port);
        System.out.println("courier server at " + s.baseUrl());
        System.out.println("app settings: -Dhorseman.api=" + s.baseUrl() + " -Dhorseman.wxpay=" + s.baseUrl());
    }

    /** The url to give the app as -Dhorseman.api (Connects paths follow it) and -Dhorseman.wxpay. */
    public String baseUrl() {
        return "http://" + host;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Loads the seed again, dropping all changes (tests start each case from it). */
    public synchronized void reset() throws IOException {
        store = Store.load(seed, baseUrl() + "/");
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object[] upload = {null, null};
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, upload);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (store) {
                    f = store.files.get(path.substring(7));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "image/jpeg", f);
                return;
            }
            Object answer;
            synchronized (store) {
                answer = route(path, p, upload);
            }
            if (answer == null) json(ex, 404, answer(404, "接口不存在", null));
            else json(ex, 200, answer);
        } catch (Store.Refused e) {
            json(ex, 200, answer(e.code, e.getMessage(), null));
        } catch (NumberFormatException e) {
            json(ex, 200, answer(1, "参数错误", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, answer(500, "服务器错误", null));
        }
    }

    private Object route(String path, Map<String, String> p, Object[] upload) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/admin/")) {
            if (name.equals("approve")) return ok("审核通过", store.approve(p.get("mobile")));
            if (name.equals("exam")) return ok("考试通过", store.passExam(p.get("mobile")));
            return null;
        }
        Store.Rider r = null;
        if (WITH_TOKEN.contains(name)) {
            r = store.checkToken(p.get("token"), p.containsKey("riderId") ? p.get("riderId") : p.get("id"));
        }
        switch (name) {
            case "sendMobileCode.php":
                return ok("验证码已发送", store.sendCode(p.get("mobile")));
            case "login.php":
                return ok("登录成功", store.login(p.get("username"), p.get("code"), p.get("deviceToken")));
            case "token.php":
                return ok("获取成功", store.token(p.get("username"), p.get("uuid")));
            case "info.php":
                return ok("获取成功", r);
            case "updateLocation.php":
                store.updateLocation(r, num(p, "lat"), num(p, "lng"));
                return ok("位置已更新", null);
            case "getAdvert.php": {
                java.util.List<Map<String, String>> list = new java.util.ArrayList<>();
                for (String img : store.adverts(integer(p, "type"))) list.add(Map.of("img", img));
                return ok("获取成功", list);
            }
            case "queryNearbyOrder.php":
                return ok("获取成功", store.nearby(num(p, "lat"), num(p, "lon"), Long.parseLong(p.get("raidus"))));
            case "orderTaking.php":
                return ok("接单成功", store.take(r, p.get("orderId")));
            case "queryOrderList.php":
                return ok("获取成功", store.orderList(r, p.containsKey("riderStatus") ? integer(p, "riderStatus") : null));
            case "queryOrderDetail.php":
                return ok("获取成功", store.detail(r, p.get("orderId")));
            case "doOrderCancel.php":
                store.cancel(r, p.get("orderId"));
                return ok("订单已取消,已从钱包扣除20元违约金", p.get("orderId"));
            case "queryBusinessInfo.php":
                return ok("获取成功", store.business(integer(p, "businessId")));
            case "updateTakeCodeStatus.php":
                store.checkTakeCode(p.get("orderId"), p.get("takeCode"));
                return ok("取件码正确", p.get("orderId"));
            case "saveTakeCode.php":
                store.saveTakeCodes(r, p.get("orderId"), p.get("takeCode"), p.get("liststr"));
                return ok("录入成功", p.get("orderId"));
            case "queryTakeCodeList.php":
                return ok("获取成功", store.takeCodes(p.get("orderId")));
            case "orderAccount.php":
                store.account(r, p.get("orderId"), p.get("accountCode"), p.get("delIdsStr"));
                return ok("结单成功", p.get("orderId"));
            case "getBtMoney.php":
                return ok("获取成功", store.btMoney(p.get("orderId"), integer(p, "finishCount")));
            case "saveOrderScore.php":
                store.rate(r, p.get("orderId"), integer(p, "score"), p.get("tips"), p.get("remark"));
                return ok("评价成功", p.get("orderId"));
            case "uploadImg.php":
                return ok("上传成功", store.upload((byte[]) upload[0], (String) upload[1]));
            case "auth.php":
                store.auth(r, p);
                return ok("提交审核成功", null);
            case "saveCash.php":
            case "saveBailCash.php":
                store.withdraw(r, num(p, "money"), p.get("bankCard"), p.get("name"), name.equals("saveBailCash.php"));
                return ok("提现申请已提交", null);
            case "cashList.php":
                return ok("获取成功", store.cashList(integer(p, "riderId")));
            case "rechargeBail.php":
                return ok("充值成功", String.valueOf(store.rechargeBail(integer(p, "riderId"), num(p, "money"))));
            case "getAppVesion.php":
                return ok("获取成功", store.appVersion());
            case "app_pay.php":
                return store.payOrder();
            default:
                return null;
        }
    }

    private static double num(Map<String, String> p, String key) {
        return Double.parseDouble(String.valueOf(p.get(key)));
    }

    private static int integer(Map<String, String> p, String key) {
        return Integer.parseInt(String.valueOf(p.get(key)));
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return answer(0, msg, data);
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        a.put("msg", msg);
        if (data != null) a.put("data", data);
        return a;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts go to p; the file part's bytes and file name go to upload. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Object[] upload) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2); // part ends with CRLF
            String partName = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                upload[0] = data;
                upload[1] = fileName;
            } else if (partName != null) {
                p.put(partName, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void json(HttpExchange ex, int status, Object answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
