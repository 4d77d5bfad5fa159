/*
 * Answers each request from one in-memory state: handle wraps the exchange in a Req, and answer
 * serves a GET whose path has a files segment from the stored files, or else matches the path's
 * tail against ROUTES. route() fills Req.args with the wildcard segments that the handlers then
 * read, so it must run before any arg call. Handlers read and change the shared db tree and files
 * map, take new ids from the single nextId counter, and find records through all and one, which
 * compare values as text. A plain returned body goes out with HTTP status 200 even when its
 * response_code says otherwise, a Reply keeps its own status, and any RuntimeException becomes
 * 400.
 */
package com.zenmevan.icareteachersc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's web services, which no registry serves: a small HTTP server keeping one
 * care center in memory, seeded from stub-seed.json at every start. It answers the endpoints of
 * utils/HttpUtils (the app's API, the authentication service and its update check) and the
 * notification server's notify/parent, whatever base path they come under, and serves the seeded
 * photos and every upload back under files/. Posts change the state, so later reads show them.
 * Two reads no app endpoint makes show what was relayed: GET notify/parent and GET NotifyParents.
 */
public class StubServer implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\|([^}]*)}");
    /** Method and path pattern of each endpoint; "*" takes one segment. Matched against the path's end. */
    static final String[] ROUTES = {
            "POST mobile/authenticate/provider", "GET mobile/appUpdate", "GET provider/data/*", "GET provider/power/*",
            "POST provider/platform/*", "DELETE providerDeviceRegistration/*", "GET providerNotifications/*",
            "GET providerStudents/*", "POST classAttendance", "GET ClassReportVariants/*", "GET reportStatus/*",
            "POST StudentReport", "POST StudentReportBatch", "GET ClassBroadCast/*", "POST ClassBroadCast",
            "GET provider/class/album/mini/*", "POST photo", "POST video", "POST childProfilePhoto",
            "POST NotifyParents", "GET NotifyParents", "POST notify/parent", "GET notify/parent",
            "GET classEvaluationReports/*", "GET evaluationReportElements", "GET childEvaluationReportTermItems/*/*/*",
            "POST childEvaluationReport", "GET studentEvaluationReportTermRemarks/*/*/*", "POST studentEvaluationReportRemarks",
            "GET providerGradingInfo/*", "GET subTermQuizzes/*/*", "GET assessmentData/*/*/*", "POST quiz", "POST quizGrades",
            "GET providerClassHomeworkAssigningData/*", "GET classHomework/*/*", "POST providerClassHomework",
            "DELETE providerClassHomework/*", "POST providerClassHomeworkAttachments",
            "GET providerNote/*", "GET providerNoteChildren/*", "POST providerNote",
            "GET providerApp/chat/message/unread/*", "GET providerApp/chat/contacts/*", "GET providerApp/chat/message/*",
            "GET providerApp/chat/*", "POST providerApp/message/read", "POST providerApp/message/attachment", "POST providerApp/message"};

    record Reply(int status, Object body) {}

    record Part(String fileName, byte[] data) {
        String text() { return new String(data, UTF_8); }
    }

    final JsonObject db;
    final String base;
    final Map<String, byte[]> files = new HashMap<>();
    int nextId = 10000;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with fresh seeded state on the port (0 takes a free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new StubServer(server.getAddress().getPort()));
        server.start();
        return server;
    }

    StubServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stub-seed.json"), UTF_8)) {
            db = resolve(JsonParser.parseReader(in)).getAsJsonObject();
        }
    }

    /** Makes the seed's links absolute (each with a generated picture) and fills in its {today±n|format} dates. */
    JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("files/")) {
                files.put(s, picture(s));
                return new JsonPrimitive(base + s);
            }
            Matcher m = TODAY.matcher(s);
            if (m.matches())
                return new JsonPrimitive(LocalDateTime.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)))
                        .format(DateTimeFormatter.ofPattern(m.group(2), Locale.ENGLISH)));
        }
        return e;
    }

    static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 48; y++) image.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? name.hashCode() & 0xFFFFFF : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return out.toByteArray();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String type = "application/json; charset=utf-8";
        try {
            reply = answer(new Req(ex));
        } catch (RuntimeException e) {
            reply = new Reply(400, code(400, String.valueOf(e)));
        }
        byte[] out;
        if (reply.body instanceof byte[] data) {
            out = data;
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg"
                    : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        } else out = GSON.toJson(reply.body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** One request: its method, decoded path segments, query, headers and body. */
    static class Req {
        final String method;
        final List<String> segments = new ArrayList<>();
        final List<String> args = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty()) segments.add(URLDecoder.decode(s.replace("+", "%2B"), UTF_8));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null)
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
                }
            body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String arg(int i) { return args.get(i); }

        JsonObject json() { return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject(); }

        int number(String name) { return Integer.parseInt(query.getOrDefault(name, "0")); }

        /** The multipart parts by name; a file part has its file name (the part map keys carry it). */
        Map<String, Part> parts() {
            String contentType = header("Content-Type");
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            Map<String, Part> parts = new LinkedHashMap<>();
            for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find())
                    parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                            chunk.substring(split + 4, chunk.length() - 2).getBytes(ISO_8859_1)));
            }
            return parts;
        }
    }

    Reply answer(Req q) {
        int at = q.segments.indexOf("files");
        if (q.method.equals("GET") && at >= 0) {
            byte[] data = files.get(String.join("/", q.segments.subList(at, q.segments.size())));
            return data == null ? new Reply(404, code(404, "no such file")) : new Reply(200, data);
        }
        String route = route(q);
        if (route == null) return new Reply(404, code(404, "no such endpoint"));
        // A provider named in a header must exist; calls without one check their own.
        if (q.header("providerid") != null && provider(q.header("providerid")) == null) return new Reply(401, code(401, "unknown provider"));
        JsonObject provider = provider(q.header("providerid"));
        Object body = switch (route) {
            case "POST mobile/authenticate/provider" -> authenticate(q.json());
            case "GET mobile/appUpdate" -> {
                JsonObject latest = db.getAsJsonObject("latest_version").deepCopy();
                // The update is mandatory for versions older than the oldest one still supported.
                latest.addProperty("should_update", older(q.query.getOrDefault("version", ""), str(latest, "minimum_version")));
                yield latest.get("app_version").getAsString().equals(q.query.get("version")) ? code(202, "up to date") : with(code(200, "update available"), "data", latest);
            }
            case "GET provider/data/*" -> providerData(provider(q.arg(0)));
            case "GET provider/power/*" -> provider(q.arg(0)) == null ? code(401, "unknown provider")
                    : with(code(200, "ok"), "data", provider(q.arg(0)).get("provider_powers"));
            case "POST provider/platform/*" -> registerDevice(q);
            case "DELETE providerDeviceRegistration/*" -> {
                boolean removed = db.getAsJsonArray("devices").asList().removeIf(d -> q.header("devicetoken") != null
                        && q.header("devicetoken").equals(str(d.getAsJsonObject(), "device_token")) && q.arg(0).equals(str(d.getAsJsonObject(), "device_type")));
                yield new Reply(removed ? 200 : 202, code(removed ? 200 : 202, removed ? "unregistered" : "not registered"));
            }
            case "GET providerNotifications/*" -> provider(q.arg(0)) == null ? new Reply(401, code(401, "unknown provider"))
                    : array(all("notifications", "provider_id", q.arg(0)));
            case "GET providerStudents/*" -> {
                JsonObject theClass = classOf(provider, q.header("classid"));
                yield theClass == null ? new Reply(401, code(401, "class not taught by provider")) : array(all("children", "class_id", q.header("classid")));
            }
            case "POST classAttendance" -> attendance(q.json());
            case "GET ClassReportVariants/*" -> one("classes", "class_id", q.arg(0)).get("report_variants");
            case "GET reportStatus/*" -> array(all("children", "class_id", q.arg(0)).stream().map(c -> obj("student_id", c.get("child_id"),
                    "student_name", c.get("child_name"), "report_status", reportStatus(c), "student_photo", c.get("child_photo"))).toList());
            case "POST StudentReport" -> saveReports(q, List.of(q.header("childid")));
            case "POST StudentReportBatch" -> saveReports(q, List.of(q.header("studentids").split(",")));
            case "GET ClassBroadCast/*" -> {
                JsonElement saved = one("classes", "class_id", q.arg(0)).get("broadcast");
                // A class that never had a broadcast gets an empty (null) answer.
                yield saved.isJsonObject() ? with(saved.getAsJsonObject().deepCopy(), "class_id", new JsonPrimitive(q.arg(0))) : JsonNull.INSTANCE;
            }
            case "POST ClassBroadCast" -> {
                JsonObject posted = q.json();
                one("classes", "class_id", str(posted, "class_id")).add("broadcast", obj("broadcast_text", posted.get("broadcast_text"),
                        "last_saved", now("MM/dd/yyyy hh:mm:ss a")));
                yield code(200, "saved");
            }
            case "GET provider/class/album/mini/*" -> array(all("classes", "class_id", q.arg(0)).stream()
                    .flatMap(c -> c.getAsJsonArray("albums").asList().stream()).map(a -> obj("album_id", a.getAsJsonObject().get("album_id"),
                            "album_name", a.getAsJsonObject().get("album_name"))).toList());
            case "POST photo", "POST video" -> uploadMedia(q, provider, route.endsWith("video"));
            case "POST childProfilePhoto" -> {
                JsonObject child = one("children", "child_id", q.header("childid"));
                Part photo = q.parts().get("photo");
                if (child == null || photo == null) yield new Reply(404, code(404, "no such child or photo"));
                String folder = str(child, "child_photo").substring(base.length(), str(child, "child_photo").lastIndexOf('/') + 1);
                child.addProperty("child_photo", store(folder + photo.fileName, photo));
                yield with(code(200, "saved"), "data", child.get("child_photo"));
            }
            case "POST NotifyParents" -> {
                db.getAsJsonArray("parent_alerts").add(obj("class_id", q.header("classid"), "child_id", q.header("childid"),
                        "alert_type", q.header("alerttype"), "album_id", q.query.get("albumID"), "media_type", q.query.get("mediaType")));
                yield code(200, "parents notified");
            }
            case "GET NotifyParents" -> db.get("parent_alerts");
            case "POST notify/parent" -> {
                db.getAsJsonArray("push_log").add(q.json());
                yield code(200, "relayed");
            }
            case "GET notify/parent" -> db.get("push_log");
            case "GET classEvaluationReports/*" -> array(all("evaluation_reports", null, null).stream().filter(r -> has(r, "class_ids", q.arg(0))).toList());
            case "GET evaluationReportElements" -> {
                JsonObject report = one("evaluation_reports", "evaluation_report_id", q.header("evaluationReportID"));
                yield report == null ? new Reply(404, code(404, "no such report"))
                        : obj("report_elements_list", report.get("report_elements_list"), "report_legend_list", report.get("report_legend_list"));
            }
            case "GET childEvaluationReportTermItems/*/*/*" -> {
                JsonElement values = db.getAsJsonObject("evaluation_values").get(String.join("|", q.args));
                yield values == null ? new JsonArray() : values;
            }
            case "POST childEvaluationReport" -> saveEvaluation(q.json());
            case "GET studentEvaluationReportTermRemarks/*/*/*" -> {
                JsonObject report = one("evaluation_reports", "evaluation_report_id", q.arg(1));
                JsonElement texts = db.getAsJsonObject("evaluation_remarks").get(String.join("|", q.args));
                yield report == null ? new Reply(404, code(404, "no such report")) : array(report.getAsJsonArray("remarks").asList().stream()
                        .map(r -> with(r.getAsJsonObject().deepCopy(), "remark_text", texts == null ? null : texts.getAsJsonObject().get(str(r.getAsJsonObject(), "remark_id")))).toList());
            }
            case "POST studentEvaluationReportRemarks" -> {
                JsonObject posted = q.json(), texts = new JsonObject();
                for (JsonElement r : posted.getAsJsonArray("remarks_list")) texts.add(str(r.getAsJsonObject(), "remark_id"), r.getAsJsonObject().get("remark_text"));
                db.getAsJsonObject("evaluation_remarks").add(str(posted, "child_id") + "|" + str(posted, "evaluation_report_id") + "|" + str(posted, "evaluation_report_term_id"), texts);
                yield code(200, "saved");
            }
            case "GET providerGradingInfo/*" -> obj("provided_subjects", subjects(q.arg(0), q.header("providerid")), "provided_terms", db.get("grading_terms"));
            case "GET subTermQuizzes/*/*" -> array(all("quizzes", "sub_term_id", q.arg(1)).stream().filter(z -> str(z, "subject_id").equals(q.arg(0))
                            && (q.header("classid") == null || q.header("classid").equals(str(z, "class_id")))
                            && (!"true".equals(q.query.get("DefaultQuiz")) || bool(z, "is_default")))
                    .map(z -> obj("quiz_id", z.get("quiz_id"), "quiz_title", z.get("quiz_title"), "quiz_date", z.get("quiz_date"), "quiz_percentage", z.get("quiz_percentage"))).toList());
            case "GET assessmentData/*/*/*" -> assessment(q);
            case "POST quiz" -> addQuiz(q.json());
            case "POST quizGrades" -> saveGrades(q.json());
            case "GET providerClassHomeworkAssigningData/*" -> obj("assigned_subjects_list", subjects(q.arg(0), q.header("providerid")),
                    "homework_types_list", db.get("homework_types"));
            case "GET classHomework/*/*" -> array(all("homework", "class_id", q.arg(0)).stream().filter(h -> sameDay(str(h, "homework_date"), q.arg(1))).toList());
            case "POST providerClassHomework" -> saveHomework(q.json());
            case "DELETE providerClassHomework/*" -> {
                JsonObject homework = one("homework", "homework_id", q.arg(0));
                int status = homework == null ? 404 : !str(homework, "provider_id").equals(q.header("providerid")) ? 401
                        : day(str(homework, "homework_date")).isBefore(LocalDate.now()) ? 409 : 200;
                if (status == 200) db.getAsJsonArray("homework").remove(homework);
                yield new Reply(status, code(status, status == 200 ? "deleted" : "not deleted"));
            }
            case "POST providerClassHomeworkAttachments" -> attachHomeworkFiles(q);
            case "GET providerNote/*" -> array(all("notes", "classID", q.arg(0)).stream().filter(n -> str(n, "provider_id").equals(q.header("providerid")))
                    .map(n -> with(n.deepCopy(), "children_count", new JsonPrimitive(n.getAsJsonArray("children").size()))).toList());
            case "GET providerNoteChildren/*" -> {
                JsonObject note = one("notes", "note_id", q.query.get("providerNoteID"));
                yield array(all("children", "class_id", q.arg(0)).stream().map(c -> obj("is_selected", note != null && has(note, "children", str(c, "child_id")),
                        "child_id", c.get("child_id"), "child_name", c.get("child_name"), "report_status", reportStatus(c) == 2 ? 1 : 0,
                        "child_photo", c.get("child_photo"))).toList());
            }
            case "POST providerNote" -> saveNote(q.json(), q.header("providerid"));
            case "GET providerApp/chat/message/unread/*" -> provider(q.arg(0)) == null ? code(401, "unknown provider")
                    : with(code(200, "ok"), "data", new JsonPrimitive(all("messages", "is_read", false).stream().filter(m -> !bool(m, "is_center")).count()));
            case "GET providerApp/chat/contacts/*" -> contacts(q);
            case "GET providerApp/chat/message/*" -> with(code(200, "ok"), "data", page(q, messages(q.arg(0)).stream()
                    .filter(m -> q.number("messageStatus") != 0 || !bool(m, "is_center") && !bool(m, "is_read")).toList()));
            case "GET providerApp/chat/*" -> chats(q);
            case "POST providerApp/message/read" -> {
                JsonObject posted = q.json();
                for (JsonElement id : posted.getAsJsonArray("item_ids")) {
                    JsonObject message = one("messages", "message_id", id.getAsString());
                    if (message != null) message.addProperty("is_read", str(posted, "action").equals("1"));
                }
                yield code(200, "updated");
            }
            case "POST providerApp/message/attachment" -> {
                Map<String, Part> parts = q.parts();
                Part file = parts.containsKey("photo") ? parts.get("photo") : parts.get("file");
                yield postMessage(parts.get("provider_id").text(), parts.get("parent_id").text(), parts.get("message_body").text(), file,
                        file == null || !parts.containsKey(file.fileName) ? null : parts.get(file.fileName).text(), parts.containsKey("photo") ? 1 : 2);
            }
            case "POST providerApp/message" -> {
                JsonObject posted = q.json();
                yield postMessage(str(posted, "user_id"), str(posted, "parent_id"), str(posted, "message_body"), null, null, 0);
            }
            default -> throw new IllegalStateException(route);
        };
        return body instanceof Reply r ? r : new Reply(200, body);
    }

    String route(Req q) {
        for (String route : ROUTES) {
            String[] pattern = route.substring(route.indexOf(' ') + 1).split("/");
            if (!route.startsWith(q.method + " ") || pattern.length > q.segments.size()) continue;
            List<String> tail = q.segments.subList(q.segments.size() - pattern.length, q.segments.size());
            q.args.clear();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++)
                if (pattern[i].equals("*")) q.args.add(tail.get(i));
                else matches = pattern[i].equals(tail.get(i));
            if (matches) return route;
        }
        return null;
    }

    // ---------------------------------------------------------------- provider and devices

    JsonObject authenticate(JsonObject credentials) {
        JsonObject p = one("providers", "user_name", str(credentials, "user_name"));
        if (p == null || !str(p, "user_password").equals(str(credentials, "user_password"))) return code(401, "invalid credentials");
        int status = p.get("account_status").getAsInt();
        if (status != 200) return code(status, status == 405 ? "account locked" : "account inactive");
        p.addProperty("access_token", UUID.randomUUID().toString());
        JsonObject center = db.getAsJsonObject("center");
        return with(code(200, "ok"), "data", obj("access_token", p.get("access_token"), "center_id", center.get("center_id"),
                "user_id", p.get("provider_id"), "web_service_url", base, "center_type", center.get("center_type")));
    }

    JsonObject providerData(JsonObject p) {
        if (p == null) return code(401, "unknown provider");
        JsonObject center = db.getAsJsonObject("center");
        List<JsonObject> classes = all("classes", null, null).stream().filter(c -> has(p, "class_ids", str(c, "class_id")))
                .map(c -> obj("class_id", c.get("class_id"), "class_name", c.get("class_name"), "class_logo", c.get("class_logo"),
                        "children_number", all("children", "class_id", str(c, "class_id")).size())).toList();
        return with(code(200, "ok"), "data", obj("provider_id", p.get("provider_id"), "provider_name", p.get("provider_name"),
                "provider_photo", p.get("provider_photo"), "center_id", center.get("center_id"), "current_academic_year", center.get("current_academic_year"),
                "center_name", center.get("center_name"), "center_type", center.get("center_type"), "classes", classes, "provider_powers", p.get("provider_powers")));
    }

    JsonObject registerDevice(Req q) {
        if (provider(q.arg(0)) == null) return code(401, "unknown provider");
        JsonObject device = with(q.json(), "provider_id", new JsonPrimitive(q.arg(0)));
        boolean known = db.getAsJsonArray("devices").asList().removeIf(d -> str(device, "device_token").equals(str(d.getAsJsonObject(), "device_token")));
        db.getAsJsonArray("devices").add(device);
        return with(code(known ? 202 : 200, "registered"), "data", new JsonPrimitive(str(device, "device_token")));
    }

    // ---------------------------------------------------------------- children, reports, media

    JsonObject classOf(JsonObject provider, String classId) {
        return provider != null && classId != null && has(provider, "class_ids", classId) ? one("classes", "class_id", classId) : null;
    }

    Reply attendance(JsonObject posted) {
        JsonArray present = posted.getAsJsonArray("attending_student_id_list");
        for (JsonObject child : all("children", "class_id", str(posted, "class_id")))
            child.addProperty("child_attend", present != null && present.asList().stream().anyMatch(id -> id.getAsString().equals(str(child, "child_id"))));
        return new Reply(201, code(201, "attendance saved"));
    }

    /** 0: no report today, 1: saved, 2: approved. */
    static int reportStatus(JsonObject child) {
        JsonElement report = child.get("child_report");
        return report == null || report.isJsonNull() ? 0 : bool(report.getAsJsonObject(), "is_approved") ? 2 : 1;
    }

    /** One report body for each child; approved reports can't change, approval needs the power. */
    Reply saveReports(Req q, List<String> childIds) {
        List<JsonObject> children = childIds.stream().map(id -> one("children", "child_id", id.trim())).toList();
        if (children.contains(null)) return new Reply(404, code(404, "no such child"));
        if (children.stream().anyMatch(c -> reportStatus(c) == 2)) return new Reply(409, code(409, "report already approved"));
        boolean approve = "1".equals(q.header("doApprove")) && bool(provider(q.header("providerid")).getAsJsonObject("provider_powers"), "report_approve");
        for (JsonObject child : children) {
            JsonObject report = q.json();
            report.addProperty("is_approved", approve);
            if (!report.has("temperature_values")) report.add("temperature_values", new JsonArray());
            child.add("child_report", report);
        }
        return new Reply(approve ? 201 : 200, code(approve ? 201 : 200, approve ? "approved" : "saved"));
    }

    Reply uploadMedia(Req q, JsonObject provider, boolean video) {
        Map<String, Part> parts = q.parts();
        JsonObject album = all("classes", null, null).stream().flatMap(c -> c.getAsJsonArray("albums").asList().stream())
                .map(JsonElement::getAsJsonObject).filter(a -> str(a, "album_id").equals(parts.get("albumid").text())).findFirst().orElse(null);
        if (album == null) return new Reply(404, code(404, "no such album"));
        boolean approved = "1".equals(q.header("doApprove")) && bool(provider.getAsJsonObject("provider_powers"), "photo_approve");
        JsonArray links = new JsonArray();
        parts.values().stream().filter(p -> p.fileName != null).forEach(p -> {
            String link = store("files/albums/" + str(album, "album_id") + "/" + nextId++ + "_" + p.fileName, p);
            links.add(link);
            album.getAsJsonArray("media").add(obj("link", link, "caption", parts.get("caption").text(), "tags", parts.get("tags").text(),
                    "is_approved", approved, "is_video", video));
        });
        if (links.isEmpty()) return new Reply(400, code(400, "no file"));
        return new Reply(200, video ? with(code(200, "saved"), "response_message", links.get(0)) : with(code(200, "saved"), "data", links));
    }

    String store(String key, Part part) {
        files.put(key, part.data);
        return base + key;
    }

    // ---------------------------------------------------------------- evaluation reports and grading

    Object saveEvaluation(JsonObject posted) {
        JsonObject report = one("evaluation_reports", "evaluation_report_id", str(posted, "academic_report_id"));
        if (report == null) return new Reply(404, code(404, "no such report"));
        for (JsonElement item : posted.getAsJsonArray("report_items"))
            if (one(report.getAsJsonArray("report_legend_list"), "report_legend_id", str(item.getAsJsonObject(), "report_item_value")) == null)
                return new Reply(400, code(400, "value not in legend"));
        db.getAsJsonObject("evaluation_values").add(str(posted, "child_id") + "|" + str(posted, "academic_report_id") + "|"
                + str(posted, "academic_term_id"), posted.get("report_items"));
        return code(200, "saved");
    }

    JsonArray subjects(String classId, String providerId) {
        return array(all("subjects", null, null).stream().filter(s -> has(s, "class_ids", classId) && has(s, "provider_ids", providerId))
                .map(s -> obj("subject_id", s.get("subject_id"), "subject_title", s.get("subject_title"), "delegation", s.get("delegation"))).toList());
    }

    JsonObject term(String termId) {
        return one("grading_terms", "grading_term_id", termId);
    }

    /** The grades of a quiz, or of the subject's exam in an exam term when the quiz is -1 (made on first use). */
    Object assessment(Req q) {
        JsonObject quiz;
        if (q.arg(2).equals("-1")) {
            String classId = q.header("classid");
            quiz = all("quizzes", "grading_term_id", q.arg(1)).stream().filter(z -> str(z, "subject_id").equals(q.arg(0))
                    && str(z, "class_id").equals(classId)).findFirst().orElse(null);
            if (quiz == null && term(q.arg(1)) != null && term(q.arg(1)).get("grading_term_type").getAsInt() == 2 && classId != null) {
                quiz = obj("quiz_id", nextId++, "subject_id", Integer.parseInt(q.arg(0)), "class_id", Integer.parseInt(classId),
                        "grading_term_id", Integer.parseInt(q.arg(1)), "sub_term_id", 0, "quiz_title", term(q.arg(1)).get("grading_term_title"),
                        "quiz_date", "", "quiz_max_grade", 100, "quiz_percentage", 100, "is_published", false, "is_default", true, "grades", new JsonObject());
                db.getAsJsonArray("quizzes").add(quiz);
            }
        } else quiz = one("quizzes", "quiz_id", q.arg(2));
        if (quiz == null) return new Reply(404, code(404, "no such assessment"));
        JsonObject grades = quiz.getAsJsonObject("grades");
        int max = quiz.get("quiz_max_grade").getAsInt();
        return obj("assessment_id", quiz.get("quiz_id"), "assessment_date", quiz.get("quiz_date"), "is_published", quiz.get("is_published"),
                "max_grade", max, "pass_grade", (max + 1) / 2, "children_grade_list", all("children", "class_id", str(quiz, "class_id")).stream()
                        .map(c -> obj("child_id", c.get("child_id"), "child_name", c.get("child_name"),
                                "quiz_grade", grades.has(str(c, "child_id")) ? grades.get(str(c, "child_id")) : 0)).toList());
    }

    /** A quiz in a sub-term; with the re-weighted earlier quizzes its percentages must add up to 100. */
    Object addQuiz(JsonObject posted) {
        JsonObject info = posted.getAsJsonObject("added_quiz_info");
        String subTermId = str(info, "academic_grading_term_id");
        JsonObject term = all("grading_terms", null, null).stream().filter(t -> one(t.getAsJsonArray("sub_terms"), "sub_term_id", subTermId) != null)
                .findFirst().orElse(null);
        if (term == null) return new Reply(404, code(404, "no such sub-term"));
        if (!bool(term, "can_update")) return new Reply(403, code(403, "term closed"));
        JsonArray others = posted.has("quizzes_data") ? posted.getAsJsonArray("quizzes_data") : new JsonArray();
        int total = info.get("quiz_percentage").getAsInt();
        for (JsonElement other : others) total += other.getAsJsonObject().get("quiz_percentage").getAsInt();
        if (total != 100) return new Reply(400, code(400, "percentages add up to " + total));
        for (JsonElement other : others) {
            JsonObject quiz = one("quizzes", "quiz_id", str(other.getAsJsonObject(), "quiz_id"));
            if (quiz != null) quiz.add("quiz_percentage", other.getAsJsonObject().get("quiz_percentage"));
        }
        JsonObject quiz = obj("quiz_id", nextId++, "subject_id", info.get("subject_id"), "class_id", info.get("class_id"),
                "grading_term_id", term.get("grading_term_id"), "sub_term_id", info.get("academic_grading_term_id"), "quiz_title", info.get("quiz_title"),
                "quiz_date", gradingDay(str(info, "quiz_date")), "quiz_max_grade", info.get("quiz_max_grade"), "quiz_percentage", info.get("quiz_percentage"),
                "is_published", false, "is_default", false, "grades", new JsonObject());
        db.getAsJsonArray("quizzes").add(quiz);
        return obj("quiz_id", quiz.get("quiz_id"), "quiz_title", quiz.get("quiz_title"), "quiz_date", quiz.get("quiz_date"), "quiz_percentage", quiz.get("quiz_percentage"));
    }

    Object saveGrades(JsonObject posted) {
        JsonObject quiz = one("quizzes", "quiz_id", str(posted, "quiz_id"));
        if (quiz == null) return new Reply(404, code(404, "no such quiz"));
        if (!bool(term(str(quiz, "grading_term_id")), "can_update")) return new Reply(403, code(403, "term closed"));
        for (JsonElement grade : posted.getAsJsonArray("grades_list"))
            if (grade.getAsJsonObject().get("quiz_grade").getAsDouble() > quiz.get("quiz_max_grade").getAsDouble())
                return new Reply(400, code(400, "grade above maximum"));
        for (JsonElement grade : posted.getAsJsonArray("grades_list"))
            quiz.getAsJsonObject("grades").add(str(grade.getAsJsonObject(), "child_id"), grade.getAsJsonObject().get("quiz_grade"));
        if (str(posted, "quiz_date") != null) quiz.add("quiz_date", posted.get("quiz_date"));
        return code(200, "saved");
    }

    // ---------------------------------------------------------------- homework and notes

    /** Saves new homework (one per provider, subject, class and day) or updates the provider's own. */
    Object saveHomework(JsonObject posted) {
        JsonObject provider = provider(str(posted, "provider_id"));
        if (provider == null) return new Reply(401, code(401, "unknown provider"));
        JsonObject homework = str(posted, "homework_id") == null ? null : one("homework", "homework_id", str(posted, "homework_id").trim());
        if (homework != null) {
            if (!str(homework, "provider_id").equals(str(posted, "provider_id"))) return new Reply(401, code(401, "not the provider's homework"));
            for (String field : new String[]{"homework_type", "homework_text", "expected_time"}) homework.add(field, posted.get(field));
        } else {
            JsonObject subject = one("subjects", "subject_id", str(posted, "subject_id"));
            if (subject == null || one("classes", "class_id", str(posted, "class_id")) == null) return new Reply(404, code(404, "no such subject or class"));
            if (all("homework", "class_id", str(posted, "class_id")).stream().anyMatch(h -> str(h, "subject_id").equals(str(posted, "subject_id"))
                    && str(h, "provider_id").equals(str(posted, "provider_id")) && sameDay(str(h, "homework_date"), str(posted, "homework_date"))))
                return new Reply(409, code(409, "homework already set"));
            homework = obj("homework_id", String.valueOf(nextId++), "provider_id", posted.get("provider_id"), "class_id", posted.get("class_id"),
                    "subject_id", posted.get("subject_id"), "homework_type", posted.get("homework_type"), "homework_text", posted.get("homework_text"),
                    "expected_time", posted.get("expected_time"), "homework_date", posted.get("homework_date"), "subject_title", subject.get("subject_title"),
                    "provider_name", provider.get("provider_name"), "homework_attachments", new JsonArray());
            db.getAsJsonArray("homework").add(homework);
        }
        return obj("homework_id", Integer.parseInt(str(homework, "homework_id")));
    }

    /** Each file part (photoN or fileN) has its title in the text part named after its file name. */
    Reply attachHomeworkFiles(Req q) {
        JsonObject homework = one("homework", "homework_id", q.header("homeworkid"));
        if (homework == null) return new Reply(404, code(404, "no such homework"));
        if (!str(homework, "provider_id").equals(q.header("providerid"))) return new Reply(401, code(401, "not the provider's homework"));
        Map<String, Part> parts = q.parts();
        JsonArray links = new JsonArray();
        parts.forEach((name, part) -> {
            if (part.fileName == null) return;
            String link = store("files/homework/" + nextId++ + "_" + part.fileName, part);
            links.add(link);
            homework.getAsJsonArray("homework_attachments").add(obj("attachment_link", link, "is_uploaded", true,
                    "attachment_title", parts.containsKey(part.fileName) ? parts.get(part.fileName).text() : part.fileName,
                    "attachment_type", name.startsWith("photo") ? "1" : "2"));
        });
        return new Reply(200, with(code(200, "saved"), "data", links));
    }

    JsonObject saveNote(JsonObject posted, String providerId) {
        JsonObject note = one("notes", "note_id", str(posted, "note_id"));
        if (note != null && !str(note, "provider_id").equals(providerId)) return code(401, "not the provider's note");
        if (str(posted, "note_text") == null || str(posted, "note_text").isBlank()) return code(400, "empty note");
        if (note == null) {
            note = obj("note_id", nextId++, "provider_id", providerId, "classID", posted.get("class_id"));
            db.getAsJsonArray("notes").add(note);
        }
        note.add("note_text", posted.get("note_text"));
        note.add("children", posted.has("children_list") ? posted.get("children_list") : new JsonArray());
        note.addProperty("note_last_update", now("MM/dd/yyyy hh:mm:ss a"));
        return with(code(202, "saved"), "data", note.get("note_id"));
    }

    // ---------------------------------------------------------------- parent messaging

    /** A parent's messages, newest first. */
    List<JsonObject> messages(String parentId) {
        List<JsonObject> list = new ArrayList<>(all("messages", "parent_id", parentId));
        java.util.Collections.reverse(list);
        return list;
    }

    JsonArray page(Req q, List<JsonObject> list) {
        return array(list.stream().skip(q.number("skipRows")).limit(q.query.containsKey("fetchRows") ? q.number("fetchRows") : Long.MAX_VALUE).toList());
    }

    JsonObject chats(Req q) {
        if (provider(q.arg(0)) == null) return code(401, "unknown provider");
        List<JsonObject> chats = all("parents", null, null).stream().filter(p -> !messages(str(p, "parent_id")).isEmpty())
                .sorted((a, b) -> Integer.compare(lastIndex(str(b, "parent_id")), lastIndex(str(a, "parent_id"))))
                .map(p -> obj("parent_name", p.get("parent_name"), "parent_id", p.get("parent_id"), "center_id", db.getAsJsonObject("center").get("center_id"),
                        "latest_message", messages(str(p, "parent_id")).get(0), "unread_message_count",
                        messages(str(p, "parent_id")).stream().filter(m -> !bool(m, "is_center") && !bool(m, "is_read")).count())).toList();
        return with(code(200, "ok"), "data", page(q, chats));
    }

    int lastIndex(String parentId) {
        JsonArray all = db.getAsJsonArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) if (parentId.equals(str(all.get(i).getAsJsonObject(), "parent_id"))) return i;
        return -1;
    }

    /** The parents of the children in the provider's classes. */
    JsonObject contacts(Req q) {
        JsonObject provider = provider(q.arg(0));
        if (provider == null) return code(401, "unknown provider");
        List<JsonObject> contacts = all("parents", null, null).stream().map(p -> {
            List<JsonObject> children = p.getAsJsonArray("children").asList().stream().map(id -> one("children", "child_id", id.getAsString()))
                    .filter(c -> c != null && has(provider, "class_ids", str(c, "class_id"))).toList();
            return children.isEmpty() ? null : obj("parent_name", p.get("parent_name"), "parent_id", p.get("parent_id"),
                    "children_list", children.stream().map(c -> str(c, "child_name")).collect(Collectors.joining(", ")));
        }).filter(c -> c != null).toList();
        return with(code(200, "ok"), "data", page(q, contacts));
    }

    /** 403 without the messaging power; an attachment comes as a file with its title and type (1 image, 2 file). */
    Object postMessage(String providerId, String parentId, String text, Part file, String title, int type) {
        JsonObject provider = provider(providerId);
        if (provider == null || !bool(provider.getAsJsonObject("provider_powers"), "parent_messaging")) return code(403, "messaging not allowed");
        if (one("parents", "parent_id", parentId) == null) return code(404, "no such parent");
        int id = nextId++;
        JsonObject message = obj("message_id", id, "parent_id", parentId, "center_id", Integer.parseInt(db.getAsJsonObject("center").get("center_id").getAsString()),
                "is_center", true, "is_provider", true, "sender_name", provider.get("provider_name"), "message_time",
                LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)), "message_body", text, "is_read", false);
        db.getAsJsonArray("messages").add(message);
        if (file == null) return with(code(200, "sent"), "data", new JsonPrimitive(id));
        JsonObject attachment = obj("attachment_id", nextId++, "message_id", id, "attachment_type", type,
                "attachment_title", title == null ? file.fileName : title, "attachment_link", store("files/chat/" + id + "_" + file.fileName, file));
        message.add("message_attachment", attachment);
        return with(code(200, "sent"), "data", obj("message_id", id, "attachment_link", attachment.get("attachment_link"), "attachment_id", attachment.get("attachment_id")));
    }

    // ---------------------------------------------------------------- helpers

    JsonObject provider(String id) {
        return id == null ? null : one("providers", "provider_id", id);
    }

    /** The objects of a seed list whose key has the value (compared as text); all of them when key is null. */
    List<JsonObject> all(String list, String key, Object value) {
        return db.getAsJsonArray(list).asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> key == null || String.valueOf(value).equals(str(o, key))).toList();
    }

    JsonObject one(String list, String key, Object value) {
        return one(db.getAsJsonArray(list), key, value);
    }

    static JsonObject one(JsonArray array, String key, Object value) {
        for (JsonElement e : array) if (String.valueOf(value).equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    static boolean has(JsonObject o, String key, String value) {
        return o.getAsJsonArray(key).asList().stream().anyMatch(e -> e.getAsString().equals(value));
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject code(int code, String message) {
        return obj("response_code", code, "response_message", message);
    }

    static String now(String format) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(format, Locale.ENGLISH));
    }

    /** Reads a date as month, day, year (or year, month, day when it starts with four digits), whatever the separators. */
    static LocalDate day(String date) {
        String[] n = date.trim().split("\\D+");
        return n[0].length() == 4 ? LocalDate.of(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]))
                : LocalDate.of(Integer.parseInt(n[2]), Integer.parseInt(n[0]), Integer.parseInt(n[1]));
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    static boolean older(String version, String than) {
        String[] a = version.split("\\D+"), b = than.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0, y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** A quiz date as the grading screen reads it (M/d/yyyy), whatever form it was posted in. */
    static String gradingDay(String date) {
        try {
            return day(date).format(DateTimeFormatter.ofPattern("M/d/yyyy", Locale.ENGLISH));
        } catch (RuntimeException e) {
            return date;
        }
    }

    static boolean sameDay(String a, String b) {
        try {
            return day(a).equals(day(b));
        } catch (RuntimeException e) {
            return String.valueOf(a).equals(b);
        }
    }
}
