// Stand-in for the app's REST server (not the real one): stock/* and incidents/list (goods entries against orders or providers).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Purchase orders with delivery notes come from data.json; stock/register keeps each goods entry,
 * which then shows in the order's preregistros, in stock/preregisters and stock/preregister-detail,
 * lowers the open quantity of the order lines and hides its delivery note from stock/deliverys. An
 * order leaves stock/orders once every line is fully received or flagged final_delivery "X".
 * Every answer carries code 0 and message "OK" on success (what the app checks).
 */
final class MerchandiseApi {
    private final StubServer server;
    private final Data d;
    private final List<JsonObject> entries = new ArrayList<>();

    MerchandiseApi(StubServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    void register() {
        server.on("GET", "stock/orders", this::orders);
        server.on("GET", "stock/providers", this::providers);
        server.on("GET", "stock/order-detail", this::orderDetail);
        server.on("POST", "stock/register", this::register);
        server.on("GET", "stock/deliverys", this::deliveries);
        server.on("GET", "stock/preregisters", this::preregisters);
        server.on("GET", "stock/preregister-detail", this::preregisterDetail);
        server.on("GET", "stock/delivery-note-pdf", this::deliveryNotePdf);
        server.on("GET", "incidents/list", this::incidents);
        for (JsonObject s : Json.objs(Json.a(d.seed(), "entries"))) register(Call.seed(d, s, Json.s(s, "user")));
    }

    private static JsonObject fail(int code, String message, String listKey) {
        return Json.obj("code", code, "message", message, listKey, new JsonArray());
    }

    private boolean allowed(JsonObject user, String center) {
        return Data.entMerc(user).contains("C") && d.centerFor(user, center) != null;
    }

    private JsonObject order(String id) {
        for (JsonObject o : d.orders()) if (Json.s(o, "id").equals(id)) return o;
        return null;
    }

    private List<JsonObject> entriesOf(String document) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entries) if (Json.s(e, "documento").equals(document)) list.add(e);
        return list;
    }

    private static boolean samePosition(String a, String b) {
        return Json.code(a).equals(Json.code(b));
    }

    /** Quantity of an order line received so far, in order units. */
    private double received(JsonObject order, JsonObject line) {
        JsonObject m = d.material(Json.s(line, "material"));
        double total = 0;
        for (JsonObject e : entriesOf(Json.s(order, "id")))
            for (JsonObject l : Json.objs(Json.a(Json.o(e, "request"), "lines")))
                if (samePosition(Json.s(l, "position"), Json.s(line, "pos"))) {
                    double amount = Json.num(l, "amount", 0);
                    boolean base = Json.s(l, "unit").equals(Json.s(m, "baseUnit")) && !Json.s(m, "baseUnit").equals(Json.s(m, "orderUnit"));
                    total += base ? amount / Json.num(m, "numerator", 1) : amount;
                }
        return total;
    }

    private boolean finalDelivered(JsonObject order, JsonObject line) {
        for (JsonObject e : entriesOf(Json.s(order, "id")))
            for (JsonObject l : Json.objs(Json.a(Json.o(e, "request"), "lines")))
                if (samePosition(Json.s(l, "position"), Json.s(line, "pos")) && Json.s(l, "final_delivery").equals("X")) return true;
        return false;
    }

    private double openQuantity(JsonObject order, JsonObject line) {
        return finalDelivered(order, line) ? 0 : Math.max(0, Json.num(line, "qty", 0) - received(order, line));
    }

    /** GET stock/orders?locale&user&center&days&provider -> {code, message, orders[Order]}: open orders of the centre within days. */
    private Object orders(Call c) {
        String center = c.q("center");
        if (!allowed(c.user, center)) return fail(2, noPermission(c), "orders");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : d.orders()) {
            String date = Data.isoDaysAgo(Json.integer(o, "daysAgo", 0));
            if (!Json.s(o, "center").equals(center) || !Data.withinDays(date, c.q("days"))) continue;
            if (!c.q("provider").isBlank() && !c.q("provider").equals(Json.s(o, "provider"))) continue;
            if (Json.objs(Json.a(o, "lines")).stream().allMatch(l -> openQuantity(o, l) <= 0)) continue;
            List<JsonObject> pre = new ArrayList<>();
            for (JsonObject e : entriesOf(Json.s(o, "id"))) pre.add(Json.obj("albaran", Json.s(e, "referencia"), "estado", Json.s(e, "estado")));
            list.add(Json.obj("idOrder", Json.s(o, "id"), "preregistered", !pre.isEmpty(), "preregistros", pre,
                    "provinceCode", Json.s(o, "provider"), "provinceName", d.providerName(Json.s(o, "provider")),
                    "dateOrder", date, "register_detail", Json.bool(o, "registerDetail"), "quality_data", Json.bool(o, "qualityData"),
                    "isInCurse", false, "warehouseCode", Json.s(o, "warehouse")));
        }
        return Json.obj("code", 0, "message", "OK", "orders", list);
    }

    private static String noPermission(Call c) {
        return Data.msg(c.locale(), "Sin permisos de entradas en el centro", "No goods-entry permission in the centre");
    }

    /** GET stock/providers?locale&user&center -> {code, message, providers[{code, name, cif, isInCurse, isFavorite}]}. */
    private Object providers(Call c) {
        if (!allowed(c.user, c.q("center"))) return fail(2, noPermission(c), "providers");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : d.providersOf(c.q("center")))
            list.add(Json.obj("code", Json.s(p, "code"), "name", Json.s(p, "name"), "cif", Json.s(p, "cif"), "isInCurse", false, "isFavorite", false));
        return Json.obj("code", 0, "message", "OK", "providers", list);
    }

    /**
     * GET stock/order-detail?center&locale&orderId&user&providerId -> {code 0 | 1 unknown | 2 no permission, message,
     * lineas[LineMaterial]}: the order's lines still open (cantidad_pedido = open quantity), or (providerId) the
     * provider's catalogue for the centre (cantidad_pedido 1 as the unit reference).
     */
    private Object orderDetail(Call c) {
        String center = c.q("center");
        if (!allowed(c.user, center)) return fail(2, noPermission(c), "lineas");
        List<JsonObject> lines = new ArrayList<>();
        if (!c.q("orderId").isBlank()) {
            JsonObject o = order(c.q("orderId"));
            if (o == null || !Json.s(o, "center").equals(center))
                return fail(1, Data.msg(c.locale(), "Pedido no encontrado", "Order not found"), "lineas");
            for (JsonObject l : Json.objs(Json.a(o, "lines"))) { // fully received / final lines are left out
                JsonObject m = d.material(Json.s(l, "material"));
                if (m != null && openQuantity(o, l) > 0) lines.add(line(m, Json.s(l, "pos"), openQuantity(o, l), center, Json.s(o, "warehouse"),
                        Json.s(o, "provider"), Json.bool(l, "return")));
            }
        } else {
            String provider = c.q("providerId");
            if (d.provider(provider) == null || !d.providersOf(center).contains(d.provider(provider)))
                return fail(1, Data.msg(c.locale(), "Proveedor no encontrado", "Provider not found"), "lineas");
            int pos = 10;
            for (JsonObject m : d.materialsOfProvider(center, provider)) {
                lines.add(line(m, String.format("%05d", pos), 1, center, d.stockWarehouse(m, center), provider, false));
                pos += 10;
            }
        }
        return Json.obj("code", 0, "message", "OK", "lineas", lines);
    }

    private JsonObject line(JsonObject m, String pos, double qty, String center, String wh, String provider, boolean returned) {
        return Json.obj("posicion", pos, "texto", Json.s(m, "name"), "codigo_mat", Json.s(m, "code"),
                "codigo_alm", wh, "nombre_alm", d.warehouseName(center, wh),
                "codigo_grp", Json.s(m, "group"), "nombre_grp", d.groupName(Json.s(m, "group")),
                "codigo_matprov", providerMaterial(provider, m), "nombre_matprov", Json.s(m, "name").toUpperCase(),
                "cantidad_pedido", qty, "um_pedido", Json.s(m, "orderUnit"),
                "cantidad_base", RequestsApi.number(qty * Json.num(m, "numerator", 1)), "um_base", Json.s(m, "baseUnit"),
                "stock_especial", "", "trazabilidad", Json.bool(m, "traceable"), "temperatura_camion", "",
                "pedido_devolucion", returned, "trazas", Json.obj("trazabilidad", new JsonArray()));
    }

    private static String providerMaterial(String provider, JsonObject m) {
        return provider + "-" + Json.s(m, "code");
    }

    /** GET stock/deliverys?locale&order&user -> {code 0, message OK, albaranes[Albarane]} or code 3 when none is pending. */
    private Object deliveries(Call c) {
        JsonObject o = order(c.q("order"));
        if (o == null || d.centerFor(c.user, Json.s(o, "center")) == null)
            return fail(1, Data.msg(c.locale(), "Pedido no encontrado", "Order not found"), "albaranes");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject dn : Json.objs(Json.a(o, "deliveryNotes"))) {
            String ref = Json.s(dn, "reference");
            if (isRegistered(Json.s(o, "id"), ref)) continue;
            List<JsonObject> positions = new ArrayList<>();
            for (JsonObject p : Json.objs(Json.a(dn, "positions"))) {
                JsonObject line = Json.objs(Json.a(o, "lines")).stream().filter(l -> samePosition(Json.s(l, "pos"), Json.s(p, "line")))
                        .findFirst().orElse(new JsonObject());
                JsonObject m = d.material(Json.s(line, "material"));
                if (m == null) continue;
                List<JsonObject> lots = new ArrayList<>();
                for (JsonObject lot : Json.objs(Json.a(p, "lots")))
                    lots.add(Json.obj("caducidad", Data.isoDaysAgo(-Json.integer(lot, "expiresInDays", 0)),
                            "cantidad", RequestsApi.number(Json.num(lot, "qty", 0)), "lote", Json.s(lot, "lot"), "temperatura", "",
                            "color", "", "textura", "", "olor", "", "observaciones", "", "unit", Json.s(m, "orderUnit")));
                positions.add(Json.obj("cantidad", Json.num(p, "qty", 0), "linea", Json.s(p, "line"), "productocli", Json.s(m, "code"),
                        "productoprov", providerMaterial(Json.s(o, "provider"), m), "trazabilidades", Json.obj("trazabilidad", lots),
                        "unidadmedida", Json.s(m, "orderUnit"), "desccli", Json.s(m, "name"), "descprov", Json.s(m, "name").toUpperCase()));
            }
            String url = server.baseUrl() + "stock/delivery-note-pdf?order=" + Json.s(o, "id") + "&reference="
                    + URLEncoder.encode(ref, StandardCharsets.UTF_8);
            list.add(Json.obj("comentarios", Json.s(dn, "comments"), "fecha", Data.isoDaysAgo(Json.integer(dn, "daysAgo", 0)),
                    "orden", Json.s(o, "id"), "posiciones", Json.obj("posicion", positions), "referencia", ref, "url", url));
        }
        if (list.isEmpty()) return fail(3, Data.msg(c.locale(), "El pedido no tiene albaranes", "The order has no delivery notes"), "albaranes");
        return Json.obj("code", 0, "message", "OK", "albaranes", list);
    }

    private boolean isRegistered(String document, String reference) {
        return entriesOf(document).stream().anyMatch(e -> Json.s(e, "referencia").equalsIgnoreCase(reference));
    }

    /** GET stock/delivery-note-pdf?order&reference (the albarán url) -> a JSON string holding the Base64 PDF. */
    private Object deliveryNotePdf(Call c) {
        JsonObject o = order(c.q("order"));
        if (o != null && d.centerFor(c.user, Json.s(o, "center")) != null)
            for (JsonObject dn : Json.objs(Json.a(o, "deliveryNotes")))
                if (Json.s(dn, "reference").equals(c.q("reference")))
                    return Json.el(Data.pdfBase64("Albaran " + c.q("reference"), List.of("Pedido: " + Json.s(o, "id"),
                            "Proveedor: " + Json.s(o, "provider") + " " + d.providerName(Json.s(o, "provider")))));
        return new Reply(404, StubServer.error(404, "Unknown delivery note"));
    }

    /**
     * POST stock/register, body RegisterRequest -> {code 0, message "OK", clave} | code 1 (missing delivery number,
     * unknown order/provider, delivery note already registered) | code 2 (no permission).
     */
    private Object register(Call c) {
        String loc = c.locale(), center = c.b("center");
        if (!allowed(c.user, center)) return Json.obj("code", 2, "message", noPermission(c));
        String reference = c.b("deliveryId").trim();
        if (reference.isEmpty()) return Json.obj("code", 1, "message", Data.msg(loc, "Falta el número de albarán", "Delivery note number missing"));
        String document, provider;
        boolean isOrder = !c.b("orderId").isBlank();
        if (isOrder) {
            JsonObject o = order(c.b("orderId"));
            if (o == null || !Json.s(o, "center").equals(center))
                return Json.obj("code", 1, "message", Data.msg(loc, "Pedido no encontrado", "Order not found"));
            document = Json.s(o, "id");
            provider = Json.s(o, "provider");
        } else {
            provider = c.b("providerId");
            if (d.provider(provider) == null || !d.providersOf(center).contains(d.provider(provider)))
                return Json.obj("code", 1, "message", Data.msg(loc, "Proveedor no encontrado", "Provider not found"));
            document = provider;
        }
        if (isRegistered(document, reference))
            return Json.obj("code", 1, "message", Data.msg(loc, "El albarán ya está registrado", "Delivery note already registered"));
        JsonObject request = Json.copy(c.body);
        String state = request.has("estado") ? Json.s(request, "estado") : "PR";
        request.remove("estado");
        String key = String.valueOf(d.next("entryNumber", 500001));
        String deliveryDate = Json.s(request, "date");
        entries.add(Json.obj("clave", key, "documento", document, "estado", state,
                "fec_albaran", deliveryDate.isBlank() ? c.date() : normalizeDate(deliveryDate), "fec_importacion", c.date(),
                "hora_importacion", Data.timeNow(), "nombre_proveedor", d.providerName(provider), "proveedor", provider,
                "receptor", Json.s(request, "receiver"), "referencia", reference, "center", center, "request", request));
        return Json.obj("code", 0, "message", "OK", "clave", key);
    }

    /** The app picks dates as yyyy-M-d; lists show them as yyyy-MM-dd. */
    private static String normalizeDate(String date) {
        String[] p = date.trim().split("-");
        if (p.length != 3) return date;
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length()))));
        } catch (NumberFormatException e) {
            return date;
        }
    }

    /** GET stock/preregisters?locale&user&center&days&provider -> {code, message, orders[HistoricalOrder]}, newest first. */
    private Object preregisters(Call c) {
        String center = c.q("center");
        if (!allowed(c.user, center)) return fail(2, noPermission(c), "orders");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : entries) {
            if (!Json.s(e, "center").equals(center) || !Data.withinDays(Json.s(e, "fec_importacion"), c.q("days"))) continue;
            if (!c.q("provider").isBlank() && !c.q("provider").equals(Json.s(e, "proveedor"))) continue;
            JsonObject row = Json.copy(e);
            row.remove("request");
            row.remove("center");
            list.add(0, row);
        }
        return Json.obj("code", 0, "message", "OK", "orders", list);
    }

    /** GET stock/preregister-detail?albaranId&center&locale&orderId&user -> RegisterDetailResponseModel (the stored entry); 404 when unknown. */
    private Object preregisterDetail(Call c) {
        for (JsonObject e : entries) {
            if (!Json.s(e, "referencia").equalsIgnoreCase(c.q("albaranId")) || !Json.s(e, "documento").equals(c.q("orderId"))
                    || !Json.s(e, "center").equals(c.q("center")) || d.centerFor(c.user, c.q("center")) == null) continue;
            JsonObject r = Json.fill(Json.copy(Json.o(e, "request")), "center", "comments", "date", "deliveryId", "locale",
                    "receiver", "user", "truck_look", "driver_look");
            for (String k : new String[]{"attachments", "incidents", "lines"}) if (!r.has(k) || !r.get(k).isJsonArray()) r.add(k, new JsonArray());
            fixIncidents(Json.a(r, "incidents"));
            for (JsonObject l : Json.objs(Json.a(r, "lines"))) {
                Json.fill(l, "comments", "position", "unit", "received", "not_received", "final_delivery", "codeMaterial");
                l.addProperty("nombre_grp", Json.s(l, "grp_name"));
                if (!l.has("markedReturn")) l.addProperty("markedReturn", false);
                if (!l.has("incidents") || !l.get("incidents").isJsonArray()) l.add("incidents", new JsonArray());
                fixIncidents(Json.a(l, "incidents"));
                JsonArray traces = new JsonArray();
                for (JsonObject t : Json.objs(Json.a(l, "traces"))) {
                    JsonObject x = Json.fill(Json.copy(t), "color", "line", "smell", "texture");
                    x.add("amount", Json.el(Double.isNaN(Json.num(t, "amount", Double.NaN)) ? null : Json.num(t, "amount", 0)));
                    x.addProperty("lote", Json.s(t, "line"));
                    traces.add(x);
                }
                l.add("traces", traces);
            }
            r.addProperty("code", 0);
            r.addProperty("message", "OK");
            return r;
        }
        return new Reply(404, StubServer.error(404, "Unknown entry " + c.q("albaranId") + " / " + c.q("orderId")));
    }

    private static void fixIncidents(JsonArray incidents) {
        for (JsonElement i : incidents) {
            if (!i.isJsonObject()) continue;
            JsonObject o = Json.fill(i.getAsJsonObject(), "comments", "relevance", "type");
            if (!o.has("attachments") || !o.get("attachments").isJsonArray()) o.add("attachments", new JsonArray());
        }
    }

    /** GET incidents/list?locale&user -> {code 0, message "OK", incidentList[{header, type, description}]}. */
    private Object incidents(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : d.incidentTypes())
            list.add(Json.obj("header", Json.bool(t, "header"), "type", Json.s(t, "type"), "description", Json.s(t, "description")));
        return Json.obj("code", 0, "message", "OK", "incidentList", list);
    }
}
