package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server's state: the seed's JSON tree (changed by requests) plus the stored documents. */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Pattern TODAY = Pattern.compile("today(?:([+-])(\\d+))?");

    final Path seedFile;
    JsonObject data;
    /** Uploaded and seeded documents: "folder/name" -> bytes. */
    final Map<String, byte[]> docs = new LinkedHashMap<>();

    Store(Path seedFile) {
        this.seedFile = seedFile;
        reset();
    }

    void reset() {
        String text;
        try {
            text = Files.readString(seedFile, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        data = resolveDates(JsonParser.parseString(text)).getAsJsonObject();
        docs.clear();
        for (JsonObject d : objects("documents")) {
            docs.put(docKey(str(d, "folderName"), str(d, "docName")), Base64.getMimeDecoder().decode(str(d, "base64")));
        }
        data.remove("documents");
    }

    /** Seed strings "today", "today-N", "today+N" become dates (dd/MM/yyyy). */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, resolveDates(o.get(k)));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                return new JsonPrimitive(format(LocalDate.now().plusDays("-".equals(m.group(1)) ? -n : n)));
            }
        }
        return e;
    }

    // ---- collections ----

    JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    List<JsonObject> objects(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(name)) if (test.test(o)) out.add(o);
        return out;
    }

    /** First object of the list whose field equals value (compared as text), or null. */
    JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : objects(name)) if (value.equals(clean(str(o, key)))) return o;
        return null;
    }

    /** A new id for the list: one more than the largest numeric id in use (at least 1). */
    int nextId(String name, String key) {
        long max = 0;
        for (JsonObject o : objects(name)) max = Math.max(max, num(str(o, key)));
        return (int) max + 1;
    }

    void remove(String name, JsonObject o) {
        list(name).remove(o);
    }

    // ---- school data ----

    JsonObject school(String id) {
        return find("schools", "school_id", id);
    }

    /** The school's standard whose id or name is std, or null. */
    JsonObject standard(String schoolId, String std) {
        for (JsonObject s : where("standards", o -> eq(str(o, "school_id"), schoolId))) {
            if (eq(str(s, "standard_id"), std) || eq(str(s, "standard_name"), std)) return s;
        }
        return null;
    }

    /** Standards are sent by id by some screens and by name by others: compare them through the school's list. */
    boolean sameStandard(String schoolId, String a, String b) {
        if (a == null || b == null) return false;
        if (a.equalsIgnoreCase(b)) return true;
        JsonObject sa = standard(schoolId, a);
        return sa != null && sa == standard(schoolId, b);
    }

    /** The section (SECTION_ID/SECTION_NAME) with that id in the school, or null. */
    JsonObject section(String schoolId, String sectionId) {
        for (JsonObject s : where("standards", o -> eq(str(o, "school_id"), schoolId))) {
            JsonElement l = s.get("sectionList");
            if (l == null || !l.isJsonArray()) continue;
            for (JsonElement e : l.getAsJsonArray()) {
                if (e.isJsonObject() && eq(str(e.getAsJsonObject(), "SECTION_ID"), sectionId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> students(String schoolId, String std, String sectionId) {
        return where("students", o -> eq(str(o, "school_id"), schoolId)
                && sameStandard(schoolId, str(o, "standard"), std) && eq(str(o, "stu_section"), sectionId));
    }

    static String studentName(JsonObject s) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"stu_fname", "stu_mname", "stu_lname"}) {
            String v = clean(str(s, k));
            if (v != null) b.append(b.length() > 0 ? " " : "").append(v);
        }
        return b.toString();
    }

    /** The attendance record of a section on a date, or null. */
    JsonObject day(String school, String std, String division, String date) {
        for (JsonObject a : where("attendance", o -> eq(str(o, "school_id"), school))) {
            if (eq(str(a, "division_id"), division) && sameDate(str(a, "attendance_date"), date)
                    && (std == null || sameStandard(school, str(a, "standard"), std))) return a;
        }
        return null;
    }

    /** A child's value (is_present, is_present_mdm, ...) in an attendance record, or null. */
    static String presence(JsonObject rec, String child, String key) {
        if (rec == null) return null;
        for (JsonElement x : rec.getAsJsonArray("list")) {
            if (eq(str(x.getAsJsonObject(), "child_enroll_no"), child)) return clean(str(x.getAsJsonObject(), key));
        }
        return null;
    }

    // ---- documents ----

    static String docKey(String folder, String name) {
        return folder + "/" + name;
    }

    /** Decodes a base64 image (PNG or JPEG); null when it is empty, not base64 or not an image. */
    static byte[] image(String base64) {
        if (base64 == null || base64.isBlank()) return null;
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        return extension(b) == null ? null : b;
    }

    static String extension(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return ".png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return ".jpg";
        return null;
    }

    /** Keeps the bytes in the folder under a new name built from base (made file-safe); returns the name. */
    String keep(String folder, String base, byte[] bytes) {
        String stem = base.replaceAll("[^A-Za-z0-9._-]+", "_");
        if (stem.endsWith(".jpg") || stem.endsWith(".png")) stem = stem.substring(0, stem.length() - 4);
        String name = stem + "_" + (docs.size() + 1) + extension(bytes);
        for (int i = 2; docs.containsKey(docKey(folder, name)); i++) name = stem + "_" + (docs.size() + i) + extension(bytes);
        docs.put(docKey(folder, name), bytes);
        return name;
    }

    // ---- values ----

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Trimmed text; null for null, blank or the text "null". */
    static String clean(String s) {
        if (s == null) return null;
        String t = s.trim();
        return t.isEmpty() || t.equalsIgnoreCase("null") ? null : t;
    }

    static boolean eq(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /** A whole number from text ("12", "12.0"); -1 when it is not one. */
    static long num(String s) {
        s = clean(s);
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(s);
                return d == Math.rint(d) ? (long) d : -1;
            } catch (NumberFormatException e2) {
                return -1;
            }
        }
    }

    /** A decimal from text; NaN when it is not one. */
    static double dec(String s) {
        s = clean(s);
        if (s == null) return Double.NaN;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** dd/MM/yyyy -> date; null when it is not one. */
    static LocalDate date(String s) {
        s = clean(s);
        if (s == null) return null;
        try {
            return LocalDate.parse(s, DMY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String format(LocalDate d) {
        return d.format(DMY);
    }

    static boolean sameDate(String a, String b) {
        LocalDate da = date(a), db = date(b);
        return da != null && da.equals(db);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** The usual MDMWS answer envelope: {"return_status": status, "return_message": message}. */
    static JsonObject status(String status, String message) {
        return obj("return_status", status, "return_message", message);
    }
}
