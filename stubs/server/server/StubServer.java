// Stand-in for the app's HTTP server (hxmc-app), which cannot be had: JDK HttpServer + Gson on 127.0.0.1, data from seed.json.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Serves every path the app's managers call under /hxmc-app/ (POST, form fields), plus GET for
 * the images and pages it hands out. Members, codes, tracks, feedback and uploads live in memory.
 */
public class StubServer {
    private static final String ROOT = "/hxmc-app/";
    private static final Gson GSON = new Gson();
    private static final double EARTH_RADIUS = 6371000; // 米
    private static final int NEW_PRODUCTS = 6;

    private HttpServer http;
    private Seed seed;
    private final List<Member> members = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();      // phone -> last code sent
    private final Set<String> checkedPhones = new HashSet<>();      // phones whose code was checked
    private final List<Track> tracks = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();      // path under ROOT -> content
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private int visits;

    public static StubServer start(int port) {
        final StubServer s = new StubServer();
        s.load();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer " + s.base());
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for that phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---------- seed ----------

    private void load() {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        members.addAll(seed.members);
        for (Map.Entry<String, String> e : seed.images.entrySet()) {
            putFile(e.getKey(), png(e.getValue()), "image/png");
        }
        for (Page p : seed.pages) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.title + "</title></head><body><h3>"
                    + p.title + "</h3>" + p.html + "</body></html>";
            putFile("page/" + p.file, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
    }

    private static byte[] png(String colour) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private void putFile(String path, byte[] data, String type) {
        files.put(path, data);
        fileTypes.put(path, type);
    }

    // ---------- HTTP ----------

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (!path.startsWith(ROOT)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            path = path.substring(ROOT.length());
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] f = files.get(path);
                if (f == null)
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else
                    send(ex, 200, fileTypes.get(path), f);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Object answer;
            if (path.equals("upload/uploadImg"))
                answer = uploadImg(ex.getRequestHeaders().getFirst("Content-Type"), body);
            else
                answer = answer(path, form(new String(body, StandardCharsets.UTF_8)));
            int code = 200;
            if (answer == null) {
                answer = fail("接口不存在");
                code = 404;
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private Object answer(String path, Map<String, String> f) {
        switch (path) {
            case "provincialCity/levelThreeArea": return ok(seed.provinces);
            case "setting/insertVisits": return insertVisits();
            case "member/getRegVerifyCode": return getRegVerifyCode(f);
            case "member/getRetrievepasswordVerifyCode": return getRetrievepasswordVerifyCode(f);
            case "member/checkVcode": return checkVcode(f);
            case "member/register": return register(f);
            case "member/login": return login(f);
            case "member/getMemberDetail": return getMemberDetail(f);
            case "member/modifyPassword": return modifyPassword(f);
            case "member/updateMember": return updateMember(f);
            case "member/updateIcon": return updateIcon(f);
            case "productType/getProductType": return getProductType();
            case "product/findAllProductType": return findAllProductType(f);
            case "product/findProduct": return findProduct(f);
            case "plant/findPlant": return findPlant(f);
            case "product/productDetail": return productDetail(f);
            case "member/getMyTracks": return getMyTracks(f);
            case "member/deleteMyTracks": return deleteMyTracks(f);
            case "plant/plantDetail": return plantDetail(f);
            case "plant/PlantDynamic": return plantDynamic(f);
            case "product/findNewProduct": return findNewProduct(f);
            case "product/AllProducts": return allProducts(f);
            case "productType/getShopProductType": return getShopProductType(f);
            case "product/findShopProducts": return findShopProducts(f);
            case "setting/addFeedback": return addFeedback(f);
            case "setting/findMessageBoard": return findMessageBoard(f);
            case "setting/getAbout": return getAbout(f);
            case "setting/getVersionUpdate": return getVersionUpdate(f);
            default: return null;
        }
    }

    // ---------- answers ----------

    /** {"status":0,"msg":..,"data":{"object":x}} - read as data.object. */
    private static Map<String, Object> ok(Object x) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("object", x);
        Map<String, Object> m = reply(0, "成功");
        m.put("data", data);
        return m;
    }

    /** {"status":0,"msg":..,"object":x} - read as object. */
    private static Map<String, Object> okObject(Object x) {
        Map<String, Object> m = reply(0, "成功");
        m.put("object", x);
        return m;
    }

    private static Map<String, Object> done(String msg) {
        return reply(0, msg);
    }

    private static Map<String, Object> fail(String msg) {
        return reply(1, msg);
    }

    private static Map<String, Object> reply(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    // ---------- setting ----------

    private Object insertVisits() {
        visits++;
        return done("第" + visits + "次访问");
    }

    private Object addFeedback(Map<String, String> f) {
        if (blank(f.get("content")))
            return fail("请输入反馈的意见");
        if ("1".equals(f.get("type")) && plant(f.get("plantId")) == null)
            return fail("厂家不存在");
        Feedback b = new Feedback();
        b.type = f.get("type");
        b.phone = f.get("phone");
        b.content = f.get("content");
        b.plantId = f.get("plantId");
        b.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        feedbacks.add(b);
        return done("反馈成功");
    }

    private Object findMessageBoard(Map<String, String> f) {
        Member m = memberById(f.get("memberId"));
        if (m == null)
            return fail("用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            Feedback b = feedbacks.get(i);
            if (m.phone.equals(b.phone)) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("phone", b.phone);
                j.put("content", b.content);
                j.put("createDate", b.createDate);
                list.add(j);
            }
        }
        return okObject(page(list, f));
    }

    private Object getAbout(Map<String, String> f) {
        for (Page p : seed.pages) {
            if (p.type.equals(f.get("type")))
                return ok(Collections.singletonMap("url", base() + "page/" + p.file));
        }
        return fail("页面不存在");
    }

    private Object getVersionUpdate(Map<String, String> f) {
        Version newest = null;
        for (Version v : seed.versions) {
            if (newest == null || compareVersions(v.versionNumber, newest.versionNumber) > 0)
                newest = v;
        }
        if (newest == null || compareVersions(newest.versionNumber, f.get("versionNumber")) <= 0)
            return fail("当前版本已为最新");
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("versionNumber", newest.versionNumber);
        j.put("url", base() + newest.url);
        return ok(j);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    // ---------- members ----------

    private Object getRegVerifyCode(Map<String, String> f) {
        String phone = f.get("phone");
        if (blank(phone))
            return fail("请输入手机号");
        if (memberByPhone(phone) != null)
            return fail("该手机号已注册");
        return sendCode(phone);
    }

    private Object getRetrievepasswordVerifyCode(Map<String, String> f) {
        String phone = f.get("phone");
        if (blank(phone))
            return fail("请输入手机号");
        if (memberByPhone(phone) == null)
            return fail("该手机号未注册");
        return sendCode(phone);
    }

    /** A new random code; printing it is the SMS gateway's part. */
    private Object sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        checkedPhones.remove(phone);
        System.out.println("SMS " + phone + " " + code);
        return done("验证码已发送");
    }

    private Object checkVcode(Map<String, String> f) {
        String phone = f.get("phone");
        String code = f.get("code");
        if (blank(code) || !code.equals(codes.get(phone)))
            return fail("验证码错误");
        checkedPhones.add(phone);
        return done("验证成功");
    }

    private Object register(Map<String, String> f) {
        String phone = f.get("phone");
        if (memberByPhone(phone) != null)
            return fail("该手机号已注册");
        if (!checkedPhones.contains(phone))
            return fail("请先验证手机号");
        if (blank(f.get("password")))
            return fail("请输入密码");
        Member m = new Member();
        m.id = String.valueOf(nextId++);
        m.phone = phone;
        m.password = f.get("password");
        m.shopName = f.get("shopName");
        m.licenseKey = f.get("licenseKey");
        m.examine = "0"; // 等待审核
        members.add(m);
        checkedPhones.remove(phone);
        return done("注册成功，等待审核");
    }

    private Object login(Map<String, String> f) {
        Member m = memberByPhone(f.get("phone"));
        if (m == null || !m.password.equals(f.get("password")))
            return fail("账号或密码错误");
        return ok(userJson(m));
    }

    private Object getMemberDetail(Map<String, String> f) {
        Member m = memberByPhone(f.get("phone"));
        return m == null ? fail("用户不存在") : ok(userJson(m));
    }

    private Object modifyPassword(Map<String, String> f) {
        String phone = f.get("phone");
        Member m = memberByPhone(phone);
        if (m == null)
            return fail("该手机号未注册");
        if (blank(f.get("password")))
            return fail("请输入新密码");
        if ("0".equals(f.get("type"))) {
            if (!checkedPhones.contains(phone))
                return fail("请先验证手机号");
            checkedPhones.remove(phone);
        } else if (!m.password.equals(f.get("OldPassword"))) {
            return fail("原密码错误");
        }
        m.password = f.get("password");
        return done("密码修改成功");
    }

    private Object updateMember(Map<String, String> f) {
        Member m = memberById(f.get("id"));
        if (m == null)
            return fail("用户不存在");
        if (f.containsKey("nickName")) m.nickName = f.get("nickName");
        if (f.containsKey("shopName")) m.shopName = f.get("shopName");
        if (f.containsKey("corporateName")) m.corporateName = f.get("corporateName");
        if (f.containsKey("shopIntro")) m.shopIntro = f.get("shopIntro");
        return ok(userJson(m));
    }

    private Object updateIcon(Map<String, String> f) {
        Member m = memberById(f.get("id"));
        if (m == null)
            return fail("用户不存在");
        if (!files.containsKey(f.get("icon")))
            return fail("图片不存在");
        m.icon = f.get("icon");
        return ok(userJson(m));
    }

    /** Multipart body: the first part with a file name or an image type is the picture. */
    private Object uploadImg(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0)
            return fail("请选择图片");
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0)
                break;
            int next = indexOf(body, end, headEnd);
            if (next < 0)
                break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8).toLowerCase();
            int t = head.indexOf("content-type:");
            String type = t < 0 ? "" : head.substring(t + 13).split("\r\n")[0].trim();
            if (head.contains("filename=") || type.startsWith("image/")) {
                if (!type.startsWith("image/"))
                    type = "image/jpeg";
                String rel = "upload/" + (nextId++) + (type.equals("image/png") ? ".png" : ".jpg");
                putFile(rel, Arrays.copyOfRange(body, headEnd + 4, next), type);
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("url", base() + rel);
                j.put("relativePath", rel);
                return ok(j);
            }
            pos = next + 2;
        }
        return fail("请选择图片");
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) {
                if (data[i + k] != what[k])
                    continue outer;
            }
            return i;
        }
        return -1;
    }

    private Map<String, Object> userJson(Member m) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", m.id);
        j.put("nickName", m.nickName);
        j.put("phone", m.phone);
        j.put("icon", url(m.icon));
        j.put("shopName", m.shopName);
        j.put("corporateName", m.corporateName);
        j.put("lincenseKey", m.licenseKey);
        j.put("shopIntro", m.shopIntro);
        j.put("examine", m.examine);
        return j;
    }

    // ---------- tracks ----------

    private Object productDetail(Map<String, String> f) {
        Product p = product(f.get("id"));
        if (p == null)
            return fail("产品不存在");
        Member m = memberById(f.get("memberId"));
        if (m != null) {
            for (int i = tracks.size() - 1; i >= 0; i--) {
                if (tracks.get(i).memberId.equals(m.id) && tracks.get(i).productId.equals(p.id))
                    tracks.remove(i);
            }
            Track t = new Track();
            t.id = String.valueOf(nextId++);
            t.memberId = m.id;
            t.productId = p.id;
            tracks.add(t);
        }
        return ok(productJson(p, null));
    }

    private Object getMyTracks(Map<String, String> f) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = tracks.size() - 1; i >= 0; i--) {
            Track t = tracks.get(i);
            if (t.memberId.equals(f.get("memberId"))) {
                Map<String, Object> j = productJson(product(t.productId), null);
                j.put("mytracksId", t.id);
                list.add(j);
            }
        }
        return ok(list);
    }

    private Object deleteMyTracks(Map<String, String> f) {
        Set<String> ids = new HashSet<>(Arrays.asList(String.valueOf(f.get("ids")).split(",")));
        int before = tracks.size();
        for (int i = tracks.size() - 1; i >= 0; i--) {
            if (ids.contains(tracks.get(i).id))
                tracks.remove(i);
        }
        return tracks.size() < before ? done("删除成功") : fail("没有可删除的记录");
    }

    // ---------- products ----------

    private Object getProductType() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Type t : seed.types) {
            list.add(typeJson(t, null));
        }
        return ok(list);
    }

    /** Types the factory has products in: parents with at least one such sub-type. */
    private Object getShopProductType(Map<String, String> f) {
        if (plant(f.get("plantId")) == null)
            return fail("厂家不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Type t : seed.types) {
            Map<String, Object> j = typeJson(t, f.get("plantId"));
            if (!((List<?>) j.get("next")).isEmpty())
                list.add(j);
        }
        return ok(list);
    }

    private Map<String, Object> typeJson(Type t, String plantId) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", t.id);
        j.put("typeName", t.typeName);
        j.put("img1", url(t.img1));
        List<Map<String, Object>> next = new ArrayList<>();
        if (t.next != null) {
            for (Type c : t.next) {
                if (plantId == null || !products(plantId, c.id, null, null).isEmpty())
                    next.add(typeJson(c, plantId));
            }
        }
        j.put("next", next);
        return j;
    }

    private Object findAllProductType(Map<String, String> f) {
        return ok(products(null, f.get("type"), f.get("productName"), f.get("cityName")));
    }

    private Object findShopProducts(Map<String, String> f) {
        return ok(products(f.get("plantId"), f.get("type"), null, null));
    }

    private Object allProducts(Map<String, String> f) {
        return ok(products(f.get("plantId"), null, f.get("productName"), null));
    }

    private Object findNewProduct(Map<String, String> f) {
        List<Product> own = new ArrayList<>();
        for (Product p : seed.products) {
            if (p.plantId.equals(f.get("plantId")))
                own.add(p);
        }
        own.sort(new Comparator<Product>() {
            @Override
            public int compare(Product a, Product b) {
                return b.createDate.compareTo(a.createDate);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : own.subList(0, Math.min(NEW_PRODUCTS, own.size()))) {
            list.add(productJson(p, null));
        }
        return ok(list);
    }

    private Object findProduct(Map<String, String> f) {
        double[] at = point(f);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : seed.products) {
            if (inCity(plant(p.plantId), f.get("cityName")) && contains(p.productName, f.get("productName")))
                list.add(productJson(p, at));
        }
        nearestFirst(list, at);
        return okObject(page(list, f));
    }

    /** Products matching every filter given (null or empty = any), in seed order, no distance. */
    private List<Map<String, Object>> products(String plantId, String type, String name, String city) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : seed.products) {
            if ((blank(plantId) || p.plantId.equals(plantId)) && (blank(type) || p.type.equals(type))
                    && contains(p.productName, name) && inCity(plant(p.plantId), city))
                list.add(productJson(p, null));
        }
        return list;
    }

    private Map<String, Object> productJson(Product p, double[] at) {
        Plant pl = plant(p.plantId);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", p.id);
        j.put("image", url(p.picture));
        j.put("price", String.format(Locale.US, "%.2f", p.price));
        j.put("productPrice", p.price);
        j.put("stock", p.stock);
        j.put("productName", p.productName);
        j.put("productIntro", p.productIntro);
        j.put("parameter", p.parameter);
        j.put("specifications", p.specifications);
        j.put("plantId", p.plantId);
        j.put("manufactorName", pl.manufactorName);
        j.put("cityName", pl.city);
        j.put("areaName", pl.area);
        j.put("address", pl.city + pl.area + pl.address);
        j.put("longitude", String.valueOf(pl.longitude));
        j.put("latitude", String.valueOf(pl.latitude));
        j.put("distance", distance(pl, at));
        return j;
    }

    // ---------- plants ----------

    private Object findPlant(Map<String, String> f) {
        double[] at = point(f);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plant p : seed.plants) {
            if (inCity(p, f.get("cityName")) && contains(p.manufactorName, f.get("manufactorName")))
                list.add(plantJson(p, at));
        }
        nearestFirst(list, at);
        return okObject(page(list, f));
    }

    private Object plantDetail(Map<String, String> f) {
        Plant p = plant(f.get("id"));
        return p == null ? fail("厂家不存在") : ok(plantJson(p, null));
    }

    private Object plantDynamic(Map<String, String> f) {
        Plant p = plant(f.get("id"));
        if (p == null || p.news == null)
            return fail("暂无厂家动态");
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", p.id);
        j.put("image", url(p.news.picture));
        j.put("describe", p.news.describe);
        j.put("details", p.news.details);
        return ok(j);
    }

    private Map<String, Object> plantJson(Plant p, double[] at) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", p.id);
        j.put("image", url(p.picture));
        j.put("factoryPic", url(p.picture));
        j.put("manufactorName", p.manufactorName);
        j.put("factoryName", p.manufactorName);
        j.put("cityName", p.city);
        j.put("areaName", p.area);
        j.put("address", p.address);
        j.put("factoryAddress", p.province + p.city + p.area + p.address);
        j.put("phone", p.phone);
        j.put("factoryPhone", p.phone);
        j.put("name", p.contact);
        j.put("factoryContact", p.contact);
        j.put("latitude", p.latitude);
        j.put("longitude", p.longitude);
        j.put("distance", distance(p, at));
        return j;
    }

    // ---------- shared helpers ----------

    /** Page pageNo (from 1) of pageSize rows: {list,total,pageNo,pageSize,totalPage}. */
    private static Map<String, Object> page(List<?> all, Map<String, String> f) {
        int pageNo = Math.max(1, num(f.get("pageNo"), 1));
        int pageSize = num(f.get("pageSize"), 10);
        if (pageSize < 1)
            pageSize = 10;
        int total = all.size();
        int from = (int) Math.min(total, (long) (pageNo - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("list", new ArrayList<>(all.subList(from, to)));
        j.put("total", total);
        j.put("pageNo", pageNo);
        j.put("pageSize", pageSize);
        j.put("totalPage", (total + pageSize - 1) / pageSize);
        return j;
    }

    /** The longitude/latitude sent, or null when none (or not a number) is given. */
    private static double[] point(Map<String, String> f) {
        try {
            return new double[]{Double.parseDouble(f.get("longitude")), Double.parseDouble(f.get("latitude"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Haversine distance in whole metres; 0 when no point is given. */
    private static double distance(Plant p, double[] at) {
        if (at == null)
            return 0;
        double dLat = Math.toRadians(p.latitude - at[1]);
        double dLon = Math.toRadians(p.longitude - at[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(at[1])) * Math.cos(Math.toRadians(p.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(h)));
    }

    private static void nearestFirst(List<Map<String, Object>> list, double[] at) {
        if (at == null)
            return;
        list.sort(new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
            }
        });
    }

    /** Province, city or area name starts with the given name; empty means any. */
    private static boolean inCity(Plant p, String name) {
        return blank(name) || p.province.startsWith(name) || p.city.startsWith(name) || p.area.startsWith(name);
    }

    private static boolean contains(String text, String key) {
        return blank(key) || text.contains(key.trim());
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private String url(String rel) {
        return blank(rel) ? null : base() + rel;
    }

    private Member memberByPhone(String phone) {
        for (Member m : members) {
            if (m.phone.equals(phone))
                return m;
        }
        return null;
    }

    private Member memberById(String id) {
        for (Member m : members) {
            if (m.id.equals(id))
                return m;
        }
        return null;
    }

    private Plant plant(String id) {
        for (Plant p : seed.plants) {
            if (p.id.equals(id))
                return p;
        }
        return null;
    }

    private Product product(String id) {
        for (Product p : seed.products) {
            if (p.id.equals(id))
                return p;
        }
        return null;
    }

    // ---------- data ----------

    static class Seed {
        List<Area> provinces;
        List<Type> types;
        List<Plant> plants;
        List<Product> products;
        Map<String, String> images; // path -> colour of its generated PNG
        List<Page> pages;
        List<Version> versions;
        List<Member> members;
    }

    /** Province / city / area, sent as the app's CityBean. */
    static class Area {
        String id, name;
        List<Area> next;
    }

    static class Type {
        String id, typeName, img1;
        List<Type> next;
    }

    static class Plant {
        String id, manufactorName, province, city, area, address, phone, contact, picture;
        double latitude, longitude;
        News news;
    }

    static class News {
        String describe, details, picture;
    }

    static class Product {
        String id, productName, type, plantId, stock, parameter, specifications, productIntro, picture, createDate;
        double price;
    }

    static class Page {
        String type, file, title, html;
    }

    static class Version {
        String versionNumber, url;
    }

    static class Member {
        String id, phone, password, nickName, shopName, corporateName, shopIntro, licenseKey, icon, examine;
    }

    static class Track {
        String id, memberId, productId;
    }

    static class Feedback {
        String type, phone, content, plantId, createDate;
    }
}
