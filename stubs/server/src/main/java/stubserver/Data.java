// Stand-in for the app's REST server (not the real one): master data from data.json, counters, dates and PDFs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Read-only master data (users, centres, warehouses, providers, materials, categories, orders,
 * incident types) plus the helpers every area needs. What the app sends is kept by the area
 * handlers; all access happens under the server's lock on this object.
 */
final class Data {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter APP_DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final Pattern TEMPLATE = Pattern.compile("\\{\\{(date|datetime):(-?\\d+)}}");

    private final JsonObject root;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> centers = new HashMap<>();
    private final Map<String, JsonObject> providers = new HashMap<>();
    private final Map<String, JsonObject> materials = new HashMap<>();
    private final Map<String, String[]> groups = new HashMap<>(); // group code -> {name, root category}
    private final Map<String, Integer> counters = new HashMap<>();

    private Data(JsonObject root) {
        this.root = root;
        for (JsonObject u : list("users")) users.put(Json.s(u, "user").toUpperCase(), u);
        for (JsonObject c : list("centers")) centers.put(Json.s(c, "code"), c);
        for (JsonObject p : list("providers")) providers.put(Json.s(p, "code"), p);
        for (JsonObject m : list("materials")) materials.put(Json.code(Json.s(m, "code")), m);
        for (JsonObject cat : list("categories"))
            for (JsonObject fam : Json.objs(Json.a(cat, "families")))
                for (JsonObject g : Json.objs(Json.a(fam, "groups")))
                    groups.put(Json.s(g, "code"), new String[]{Json.s(g, "name"), Json.s(cat, "code")});
    }

    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IllegalStateException("stubserver/data.json not on the class path");
            JsonElement tree = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new Data(expand(tree).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces {{date:N}} / {{datetime:N}} strings by real dates relative to today. */
    private static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(expand(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TEMPLATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = today().plusDays(Long.parseLong(m.group(2)));
                return new JsonPrimitive(m.group(1).equals("date") ? d.format(ISO)
                        : d.atTime(8, 30).format(APP_DATE_TIME));
            }
        }
        return e;
    }

    private List<JsonObject> list(String key) {
        return Json.objs(Json.a(root, key));
    }

    JsonObject seed() {
        return Json.o(root, "seed");
    }

    // ---------------------------------------------------------------- users and permissions

    JsonObject user(String name) {
        return name == null ? null : users.get(name.trim().toUpperCase());
    }

    static String displayName(JsonObject user) {
        return (Json.s(user, "name") + " " + Json.s(user, "surname")).trim();
    }

    /** Boolean permission (solicitudes, inventarios2, mermas, traspasos). */
    static boolean perm(JsonObject user, String key) {
        return Json.bool(Json.o(user, "permissions"), key);
    }

    /** Goods-entry letters: C entries, P positions, I incidents, T traceability, S providers. */
    static String entMerc(JsonObject user) {
        return Json.s(Json.o(user, "permissions"), "ent_merc");
    }

    // ---------------------------------------------------------------- centres, warehouses, providers

    List<JsonObject> centersOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (String code : Json.strs(Json.a(user, "centers"))) if (centers.containsKey(code)) list.add(centers.get(code));
        return list;
    }

    /** The centre when it exists and the user may work in it, else null. */
    JsonObject centerFor(JsonObject user, String code) {
        return Json.strs(Json.a(user, "centers")).contains(code) ? centers.get(code) : null;
    }

    JsonObject center(String code) {
        return centers.get(code);
    }

    List<JsonObject> warehouses(String center) {
        return Json.objs(Json.a(centers.get(center), "warehouses"));
    }

    JsonObject warehouse(String center, String code) {
        for (JsonObject w : warehouses(center)) if (Json.s(w, "codigo").equals(code)) return w;
        return null;
    }

    String warehouseName(String center, String code) {
        return Json.s(warehouse(center, code), "nombre");
    }

    JsonObject provider(String code) {
        return providers.get(code);
    }

    String providerName(String code) {
        return Json.s(providers.get(code), "name");
    }

    List<JsonObject> providersOf(String center) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : list("providers")) if (Json.strs(Json.a(p, "centers")).contains(center)) list.add(p);
        return list;
    }

    /** Consignment providers holding stock in a warehouse (the "stock types" besides own stock). */
    List<String> consignmentProviders(String center, String warehouse) {
        List<String> list = new ArrayList<>();
        String prefix = center + "/" + warehouse + "/";
        for (JsonObject m : list("materials"))
            for (String c : Json.strs(Json.a(m, "consignment")))
                if (c.startsWith(prefix) && !list.contains(c.substring(prefix.length()))) list.add(c.substring(prefix.length()));
        return list;
    }

    // ---------------------------------------------------------------- materials

    JsonObject material(String code) {
        return materials.get(Json.code(code));
    }

    /** Materials of a warehouse: own stock when provider is blank/"0", else that provider's consignment stock. */
    List<JsonObject> materials(String center, String warehouse, String provider) {
        boolean own = provider == null || provider.isBlank() || provider.equals("0") || provider.equals(center);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : list("materials")) {
            List<String> where = Json.strs(Json.a(m, own ? "stock" : "consignment"));
            if (where.contains(own ? center + "/" + warehouse : center + "/" + warehouse + "/" + provider)) list.add(m);
        }
        return list;
    }

    /** Materials a provider supplies to a centre (stocked in any of its warehouses). */
    List<JsonObject> materialsOfProvider(String center, String provider) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : list("materials"))
            if (Json.strs(Json.a(m, "providers")).contains(provider)
                    && Json.strs(Json.a(m, "stock")).stream().anyMatch(s -> s.startsWith(center + "/"))) list.add(m);
        return list;
    }

    /** First warehouse of the centre that stocks the material ("" when none). */
    String stockWarehouse(JsonObject material, String center) {
        for (String s : Json.strs(Json.a(material, "stock"))) if (s.startsWith(center + "/")) return s.substring(center.length() + 1);
        return "";
    }

    String groupName(String group) {
        String[] g = groups.get(group);
        return g == null ? "" : g[0];
    }

    String rootCategory(String group) {
        String[] g = groups.get(group);
        return g == null ? "" : g[1];
    }

    List<JsonObject> categories() {
        return list("categories");
    }

    List<JsonObject> orders() {
        return list("orders");
    }

    List<JsonObject> incidentTypes() {
        return list("incidentTypes");
    }

    // ---------------------------------------------------------------- counters, dates, messages

    /** Next value of a named counter, starting at start. */
    int next(String name, int start) {
        int v = counters.getOrDefault(name, start - 1) + 1;
        counters.put(name, v);
        return v;
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String isoToday() {
        return today().format(ISO);
    }

    static String isoDaysAgo(long days) {
        return today().minusDays(days).format(ISO);
    }

    static String timeNow() {
        return LocalTime.now().withNano(0).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** True when an ISO date (yyyy-MM-dd...) is not older than today minus days ("" = 15 days). */
    static boolean withinDays(String isoDate, String days) {
        long d = (long) Json.parse(days, 15);
        if (isoDate == null || isoDate.length() < 10) return false;
        try {
            return !LocalDate.parse(isoDate.substring(0, 10), ISO).isBefore(today().minusDays(Math.max(d, 0)));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** "dd/MM/yyyy" or "dd/MM/yyyy HH:mm" (app format) to yyyy-MM-dd; other text is returned unchanged. */
    static String appDateToIso(String text) {
        if (text == null) return null;
        Matcher m = Pattern.compile("^(\\d{2})/(\\d{2})/(\\d{4}).*").matcher(text.trim());
        return m.matches() ? m.group(3) + "-" + m.group(2) + "-" + m.group(1) : text;
    }

    /** Epoch millis of an app registry date "dd/MM/yyyy HH:mm" read as UTC; now when unreadable. */
    static long appDateToMillis(String text) {
        try {
            return java.time.LocalDateTime.parse(text.trim(), APP_DATE_TIME).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException e) {
            return System.currentTimeMillis();
        }
    }

    /** Spanish text for ES locales, English otherwise. */
    static String msg(String locale, String es, String en) {
        return locale != null && locale.toUpperCase().startsWith("ES") ? es : en;
    }

    // ---------------------------------------------------------------- PDF

    /** Base64 of a one-page PDF (Helvetica, WinAnsi) showing a title and lines; built by hand. */
    static String pdfBase64(String title, List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 16 Tf 50 790 Td (").append(pdfText(title)).append(") Tj ET\n");
        int y = 760;
        for (String line : lines) {
            if (y < 40) break;
            content.append("BT /F1 10 Tf 50 ").append(y).append(" Td (").append(pdfText(line)).append(") Tj ET\n");
            y -= 14;
        }
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                null};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i] + "\n");
            } else {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.writeBytes(stream);
                write(out, "endstream\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) write(out, String.format("%010d 00000 n \n", off));
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : (s == null ? "" : s).toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c < 32) b.append(' ');
            else b.append(c <= 255 ? c : '?');
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
