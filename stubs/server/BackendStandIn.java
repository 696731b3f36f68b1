// Stand-in for the app's backend servers (the fixed addresses in the code: 203.0.113.x:888 and :80,
// health.example, the APK and banner hosts). One plain-JDK program: the app's JVM reaches it as its HTTP and HTTPS
// proxy on 127.0.0.1. It answers absolute-URI requests itself, ends CONNECT tunnels with its own certificate
// (-Dstandin.keyStore, PKCS12, password changeit) and forwards nothing. It keeps its state while it runs and
// computes each reply from what the app sent.
//
// Run: java -cp target/classes server.BackendStandIn [port]   (default 18080)
package server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendStandIn {

    /** The newest version the version check offers, and what it says of it. */
    public volatile int newestVersionCode = 2;
    public volatile String newestVersionName = "V 26/12/01";
    public volatile String newestDescription = "修复已知问题并优化同步";
    /** Size of the APK file it serves, in bytes. */
    public volatile int apkSize = 100_000;
    /** The accounts the login accepts: account → {password, id, name}. */
    public final Map<String, String[]> users = new ConcurrentHashMap<>();
    /** Pages whose replies wait until their latch is counted down, as over a slow network (path → latch). */
    public final Map<String, CountDownLatch> slowReplies = new ConcurrentHashMap<>();
    /** Every request seen, as "METHOD url". */
    public final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    // state
    final Map<String, TreeMap<String, Integer>> stepsByUser = new ConcurrentHashMap<>(); // id → date → steps
    final Map<String, String> nickByUser = new ConcurrentHashMap<>();
    final Map<String, String[]> checkIns = new ConcurrentHashMap<>();                   // id → {last date, count}
    final Map<String, String> gameStart = new ConcurrentHashMap<>();                     // id → first day
    final Map<String, String[]> rewards = new ConcurrentHashMap<>();
    public final Map<String, List<String>> records30min = new ConcurrentHashMap<>();
    final Map<String, List<String>> sportRecords = new ConcurrentHashMap<>();
    public final Map<String, String> temperatureReports = new ConcurrentHashMap<>();            // id~date~AM|PM → temp

    private final ServerSocket server;
    private volatile SSLContext ssl;

    public BackendStandIn(int port) throws IOException {
        users.put("13800138000", new String[]{"123456", "24001", "王小明"});
        users.put("13900139000", new String[]{"654321", "24002", "李华"});
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "backend-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendStandIn s = new BackendStandIn(port);
        System.out.println("backend stand-in on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "backend-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String head = readHead(in);
            if (head == null) return;
            String[] first = head.split("\r\n")[0].split(" ");
            if ("CONNECT".equals(first[0])) {
                String host = first[1].split(":")[0];
                seen.add("CONNECT " + first[1]);
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket tls = (SSLSocket) sslContext().getSocketFactory().createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                InputStream tin = tls.getInputStream();
                String inner = readHead(tin);
                if (inner != null) answer(inner, tin, tls.getOutputStream(), "https://" + host);
                tls.close();
            } else {
                answer(head, in, out, null);
            }
        } catch (Exception e) {
            // a broken connection ends only itself
        }
    }

    private synchronized SSLContext sslContext() throws Exception {
        if (ssl == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream f = new FileInputStream(System.getProperty("standin.keyStore"))) {
                ks.load(f, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, "changeit".toCharArray());
            // While Robolectric's Conscrypt is the first provider, SunJSSE cannot serve in the same JVM.
            Provider conscrypt = Security.getProvider("Conscrypt");
            SSLContext c = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            ssl = c;
        }
        return ssl;
    }

    /** Reads the request head up to the blank line, byte by byte, so nothing after it is consumed. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while ((c = in.read()) != -1) {
            b.write(c);
            state = (c == '\r' && (state == 0 || state == 2)) ? state + 1 : (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) return b.toString("ISO-8859-1");
        }
        return b.size() > 0 ? b.toString("ISO-8859-1") : null;
    }

    private void answer(String head, InputStream in, OutputStream out, String origin) throws IOException {
        String[] lines = head.split("\r\n");
        String[] first = lines[0].split(" ");
        int length = 0;
        for (String l : lines) {
            if (l.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(l.substring(15).trim());
        }
        byte[] body = in.readNBytes(length);
        String url = origin != null ? origin + first[1] : first[1];
        seen.add(first[0] + " " + url);
        Reply r;
        try {
            r = route(first[0], URI.create(url), new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            r = new Reply(400, "text/plain", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
        CountDownLatch slow = slowReplies.get(URI.create(url).getPath());
        if (slow != null) {
            try {
                slow.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        String status = r.code == 200 ? "OK" : r.code == 404 ? "Not Found" : r.code == 401 ? "Unauthorized" : "Bad Request";
        out.write(("HTTP/1.1 " + r.code + " " + status + "\r\nContent-Type: " + r.type + "\r\nContent-Length: " + r.body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(r.body);
        out.flush();
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(String s) {
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body.isEmpty()) return m;
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    Reply route(String method, URI uri, String body) {
        String host = uri.getHost();
        String path = uri.getPath().replaceAll("/+$", "");
        Map<String, String> f = form(body);
        if (host.equals("www.appupdate.example") && path.endsWith(".apk")) return apk();
        if (host.equals("www.banner-assets.example") && path.endsWith(".png")) return banner(path);
        if (host.equals("health.example") && path.endsWith("/saveDailyRecord")) return temperatureReport(body);
        if (!host.startsWith("203.0.113.")) return new Reply(404, "text/plain", "no such host".getBytes(StandardCharsets.UTF_8));
        switch (path) {
            case "/CloudVerCheck-a.php":
                return Reply.text("CloudVerCode:" + newestVersionCode + "," + newestDescription + "," + newestVersionName);
            case "/t9db2step2rank_v2b.php":
                return stepUpload(f);
            case "/t9db2step2rank_E2v2b.php":
                return monthTop3(f.get("FoxId"), f.get("StampMonth"));
            case "/t9db2step2rank_D2v2b.php":
                return monthRanking(f.get("StampMonth"));
            case "/t9db30min.php":
                return record30min(f);
            case "/t9db2DaKaCheck_B.php":
                return checkIn(f.get("FoxId"), f.get("today_index"));
            case "/t9db_step_game_b2.php":
                return stepGame(f.get("FoxId"), f.get("StepToday"));
            case "/game1_money_wwup.php":
                String[] w = new String[12];
                for (int i = 0; i < 12; i++) w[i] = f.getOrDefault("step_money_ww" + (i + 1), "0");
                rewards.put(f.getOrDefault("FoxId", "0"), w);
                return Reply.text("OK");
            case "/sport42_02.php":
                List<String> list = sportRecords.getOrDefault(f.getOrDefault("fox_id", ""), Collections.emptyList());
                return Reply.text(list.size() + (list.isEmpty() ? "" : "~" + String.join("~", list)));
            case "/user2sheet.php":
                return login(f);
            default:
                return new Reply(404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A placeholder file of the configured size: the bytes are not an installable APK. */
    private Reply apk() {
        byte[] b = new byte[apkSize];
        byte[] sig = "PK\u0003\u0004 stand-in apk".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(sig, 0, b, 0, Math.min(sig.length, b.length));
        return new Reply(200, "application/vnd.android.package-archive", b);
    }

    /** A plain solid image: one colour per banner. */
    private Reply banner(String path) {
        int n = path.hashCode();
        return new Reply(200, "image/png", Png.solid(320, 160, 0x40 + (n & 0x7F), 0x60 + ((n >> 8) & 0x7F), 0xA0 + ((n >> 16) & 0x3F)));
    }

    /** "v2b-id-h2u-stepYesterday-stepToday-nick-date-", Base64 in field t9. */
    private Reply stepUpload(Map<String, String> f) {
        String[] p = new String(Base64.getDecoder().decode(f.get("t9")), StandardCharsets.UTF_8).split("-", -1);
        String id = p[1];
        String date = p[6] + "-" + p[7] + "-" + p[8];
        TreeMap<String, Integer> steps = stepsByUser.computeIfAbsent(id, k -> new TreeMap<>());
        steps.put(LocalDate.parse(date).minusDays(1).toString(), Integer.parseInt(p[3]));
        steps.put(date, Integer.parseInt(p[4]));
        if (!p[5].equals("no")) nickByUser.put(id, p[5]);
        return Reply.text("OK");
    }

    private List<Map.Entry<String, Integer>> monthTotals(String stampMonth) {
        String prefix = stampMonth.replace(' ', '-');
        List<Map.Entry<String, Integer>> totals = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, Integer>> u : stepsByUser.entrySet()) {
            int sum = 0;
            for (Map.Entry<String, Integer> d : u.getValue().entrySet()) if (d.getKey().startsWith(prefix)) sum += d.getValue();
            if (sum > 0) totals.add(Map.entry(u.getKey(), sum));
        }
        totals.sort((a, b) -> b.getValue() - a.getValue());
        return totals;
    }

    /** Top three "name,steps,id" each, then "my name,my steps,my rank,participants" (rank 0 if not ranked). */
    private Reply monthTop3(String me, String stampMonth) {
        List<Map.Entry<String, Integer>> t = monthTotals(stampMonth);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            if (i < t.size()) sb.append(nick(t.get(i).getKey())).append(',').append(t.get(i).getValue()).append(',').append(t.get(i).getKey());
            else sb.append("no,0,0");
            sb.append(',');
        }
        int rank = 0, mine = 0;
        for (int i = 0; i < t.size(); i++) if (t.get(i).getKey().equals(me)) { rank = i + 1; mine = t.get(i).getValue(); }
        sb.append(nick(me)).append(',').append(mine).append(',').append(rank).append(',').append(t.size());
        return Reply.text(sb.toString());
    }

    /** "rank~nickname~id~steps" for everyone, best first. */
    private Reply monthRanking(String stampMonth) {
        List<Map.Entry<String, Integer>> t = monthTotals(stampMonth);
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < t.size(); i++) {
            parts.add((i + 1) + "~" + nickByUser.getOrDefault(t.get(i).getKey(), "no") + "~" + t.get(i).getKey() + "~" + t.get(i).getValue());
        }
        return Reply.text(parts.isEmpty() ? "0~no~0~0" : String.join("~", parts));
    }

    private String nick(String id) {
        return nickByUser.getOrDefault(id, id == null ? "no" : id);
    }

    private Reply record30min(Map<String, String> f) {
        String record = new String(Base64.getDecoder().decode(f.get("t9")), StandardCharsets.UTF_8);
        String[] p = record.split("-");
        records30min.computeIfAbsent(p.length > 1 ? p[1] : "", k -> Collections.synchronizedList(new ArrayList<>())).add(record);
        return Reply.text("OK");
    }

    /** "<date of the check-in before this one>~<count>": a second check-in on the same day counts once. */
    private Reply checkIn(String id, String day) {
        String[] last = checkIns.getOrDefault(id, new String[]{"0", "0"});
        String before = last[0];
        int count = Integer.parseInt(last[1]);
        if (!day.equals(before)) count++;
        checkIns.put(id, new String[]{day, String.valueOf(count)});
        return Reply.text(before + "~" + count);
    }

    /**
     * The 84-day step game: each upload gives yesterday's steps; the reply is the day before the
     * game's first day and the steps of that day and of each game day, "<start>:<date~steps>,…".
     */
    private Reply stepGame(String id, String stepYesterday) {
        String yesterday = LocalDate.now().minusDays(1).toString();
        TreeMap<String, Integer> steps = stepsByUser.computeIfAbsent(id, k -> new TreeMap<>());
        steps.put(yesterday, Integer.parseInt(stepYesterday));
        String start = gameStart.computeIfAbsent(id, k -> LocalDate.now().minusDays(2).toString());
        LocalDate d = LocalDate.parse(start);
        StringBuilder sb = new StringBuilder(start).append(':');
        for (int i = 0; i < 85; i++) {
            String day = d.plusDays(i).toString();
            if (i > 0) sb.append(',');
            sb.append(day).append('~').append(steps.getOrDefault(day, 0));
        }
        return Reply.text(sb.toString());
    }

    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"([^\"]*)\"|null|[-0-9.]+)");

    /** One body-temperature report per person, day and half-day: code 0 saved, 1003 already recorded. */
    private Reply temperatureReport(String json) {
        Map<String, String> f = new HashMap<>();
        Matcher m = FIELD.matcher(json);
        while (m.find()) f.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        String half = new SimpleDateFormat("a", Locale.US).format(new Date());
        String key = f.get("empNo") + "~" + today() + "~" + half;
        if (temperatureReports.putIfAbsent(key, f.getOrDefault("testTemperature", "")) != null) {
            return Reply.json("{\"code\":1003,\"msg\":\"今日已记录\",\"data\":null}");
        }
        return Reply.json("{\"code\":0,\"msg\":\"保存成功\",\"data\":null}");
    }

    /** Account and password against the user list: the user's id and name, or a refusal. */
    private Reply login(Map<String, String> f) {
        String[] u = users.get(f.getOrDefault("account", ""));
        if (u == null || !u[0].equals(f.get("password"))) {
            return Reply.json("{\"showapi_res_code\":-1,\"showapi_res_error\":\"账号或密码错误\",\"showapi_res_body\":null}");
        }
        return Reply.json("{\"showapi_res_code\":0,\"showapi_res_error\":\"\",\"showapi_res_body\":{\"id\":\"" + u[1]
                + "\",\"name\":\"" + u[2] + "\"}}");
    }

    /** Sport records kept for a user (what a tracked run uploads). */
    public void addSportRecord(String id, String record) {
        sportRecords.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>())).add(record);
    }

    /** Minimal PNG writer for the banner placeholders. */
    static final class Png {
        static byte[] solid(int w, int h, int r, int g, int b) {
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                for (int y = 0; y < h; y++) {
                    raw.write(0);
                    for (int x = 0; x < w; x++) {
                        raw.write(r);
                        raw.write(g);
                        raw.write(b);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
                java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                        .put((byte) 0).put((byte) 0).put((byte) 0);
                chunk(out, "IHDR", ihdr.array());
                ByteArrayOutputStream deflated = new ByteArrayOutputStream();
                try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(deflated)) {
                    d.write(raw.toByteArray());
                }
                chunk(out, "IDAT", deflated.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            crc.update(t);
            crc.update(data);
            out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
            out.write(t);
            out.write(data);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
    }
}
