// Stand-in for the app's REST server (not the real one): inventarios/* (warehouses, stock types, counts, history).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Inventory counts. A count (keyed by uuid) is created/updated by actualizar_conteo_parcial, gets
 * materials from actualizar_conteo_materiales, is listed by conteos_pendientes while open (estado
 * 0), is deleted (estado -1) by borrado_conteo_parcial and closed (estado 2) by envio_conteo,
 * which also adds it to the history (listado_inventarios / inventario_historico).
 */
final class InventoriesApi {
    static final String[] REGISTRY_KEYS = {"id", "uuid", "codigo_centro", "nombre_centro", "codigo_almacen", "nombre_almacen",
            "codigo_proveedor", "nombre_proveedor", "comentario", "fecha", "contador", "firma_contador", "tomador",
            "firma_tomador", "proveedor", "firma_proveedor", "id_propietario", "usuario", "nombre"};

    /** Materials of one count, keyed by code|location, each with a server id. Also used by solicitudes/*. */
    static final class CountMaterials {
        final Map<String, JsonObject> byKey = new LinkedHashMap<>();

        void merge(Data d, JsonArray sent) {
            for (JsonObject m : Json.objs(sent)) {
                JsonObject x = Json.copy(m);
                JsonObject master = d.material(Json.s(x, "codigo"));
                if (master != null) {
                    defaults(x, "nombre", Json.s(master, "name"));
                    defaults(x, "unidad_medida", Json.s(master, "baseUnit"));
                    defaults(x, "codigo_grupo", Json.s(master, "group"));
                    defaults(x, "nombre_grupo", d.groupName(Json.s(master, "group")));
                }
                Json.fill(x, "codigo", "nombre", "unidad_medida", "codigo_grupo", "nombre_grupo", "ubicacion");
                String expiry = Json.s(x, "fecha_caducidad");
                x.add("fecha_caducidad", Json.el(expiry.isBlank() ? null : Data.appDateToIso(expiry)));
                if (!x.has("cantidad")) x.add("cantidad", Json.el(null));
                String key = Json.code(Json.s(x, "codigo")) + "|" + Json.s(x, "ubicacion");
                JsonObject old = byKey.get(key);
                // a sync that sends no photos keeps those the server already holds
                if (!x.has("fotos") || x.get("fotos").isJsonNull() || x.getAsJsonArray("fotos").isEmpty())
                    x.add("fotos", old != null ? old.get("fotos") : new JsonArray());
                x.addProperty("id", old != null ? Json.integer(old, "id", 0) : d.next("countMaterialId", 1));
                byKey.put(key, x);
            }
        }

        JsonArray toArray() {
            return Json.arr(new ArrayList<>(byKey.values())).deepCopy();
        }

        List<JsonObject> counted() {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : byKey.values()) if (!Double.isNaN(Json.num(m, "cantidad", Double.NaN))) list.add(m);
            return list;
        }

        private static void defaults(JsonObject o, String key, String value) {
            if (Json.s(o, key).isBlank()) o.addProperty(key, value);
        }
    }

    private static final class Count {
        JsonObject reg;
        final CountMaterials materials = new CountMaterials();
    }

    private final StubServer server;
    private final Data d;
    private final Map<String, Count> counts = new LinkedHashMap<>();
    private final List<JsonObject> history = new ArrayList<>();

    InventoriesApi(StubServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    void register() {
        server.on("POST", "inventarios/lista_almacenes", this::warehouses);
        server.on("POST", "inventarios/lista_inventarios", this::stockTypes);
        server.on("POST", "inventarios/lista_materiales", this::materials);
        server.on("POST", "inventarios/conteos_pendientes", this::pendingCounts);
        server.on("POST", "inventarios/informar_estado", this::state);
        server.on("POST", "inventarios/permisos_usuario", this::permissions);
        server.on("POST", "inventarios/informar_propiedad", this::ownership);
        server.on("POST", "inventarios/transferir_propiedad", this::transferOwnership);
        server.on("POST", "inventarios/actualizar_conteo_parcial", this::updateCount);
        server.on("POST", "inventarios/borrado_conteo_parcial", this::deleteCounts);
        server.on("POST", "inventarios/actualizar_conteo_materiales", this::updateMaterials);
        server.on("POST", "inventarios/materiales_conteo", this::countMaterials);
        server.on("POST", "inventarios/envio_conteo", this::send);
        server.on("POST", "inventarios/listado_inventarios", this::historyList);
        server.on("POST", "inventarios/inventario_historico", this::historyDetail);
        for (JsonObject s : Json.objs(Json.a(d.seed(), "pendingCounts"))) {
            JsonObject r = (JsonObject) updateCount(Call.seed(d, s, Json.s(s, "usuario")));
            JsonObject mats = Json.obj("usuario", Json.s(s, "usuario"), "langu", "ES",
                    "registro", Json.obj("uuid", Json.s(r, "uuid")), "materiales", Json.a(s, "materiales"));
            updateMaterials(Call.seed(d, mats, Json.s(s, "usuario")));
        }
        for (JsonObject s : Json.objs(Json.a(d.seed(), "inventories"))) send(Call.seed(d, s, Json.s(s, "usuario")));
    }

    private boolean allowed(JsonObject user, String center) {
        return Data.perm(user, "inventarios2") && d.centerFor(user, center) != null;
    }

    /** Body {User, Langu, Centro_Codigo} -> {code 0|2, almacenes[WarehouseModel]}. */
    private Object warehouses(Call c) {
        String center = c.b("Centro_Codigo");
        if (d.centerFor(c.user, center) == null) return Json.obj("code", 2, "almacenes", new JsonArray());
        return Json.obj("code", 0, "almacenes", Json.a(d.center(center), "warehouses").deepCopy());
    }

    /** Body {usuario, idioma, codigo_centro, codigo_almacen} -> {codigo_error 0 | 2 none, stock_types[own stock (blank code and name) when the warehouse keeps it, then its consignment providers]}. */
    private Object stockTypes(Call c) {
        String center = c.b("codigo_centro"), wh = c.b("codigo_almacen");
        List<JsonObject> list = new ArrayList<>();
        if (d.centerFor(c.user, center) != null && d.warehouse(center, wh) != null) {
            if (Json.s(d.warehouse(center, wh), "stockpropio").equals("X"))
                list.add(Json.obj("Proveedor_Nombre", "", "Proveedor_Codigo", "", "Almacen_Codigo", wh, "Centro_Codigo", center));
            for (String p : d.consignmentProviders(center, wh))
                list.add(Json.obj("Proveedor_Nombre", d.providerName(p), "Proveedor_Codigo", p, "Almacen_Codigo", wh, "Centro_Codigo", center));
        }
        return Json.obj("codigo_error", list.isEmpty() ? 2 : 0, "stock_types", list);
    }

    /** Body {usuario, idioma, codigo_centro, codigo_almacen, codigo_proveedor} -> {code, materiales[InventoryMaterial], clasificaciones[{nombre}]}. */
    private Object materials(Call c) {
        String center = c.b("codigo_centro");
        if (d.centerFor(c.user, center) == null) return Json.obj("code", 2, "materiales", new JsonArray(), "clasificaciones", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        Set<String> ratings = new LinkedHashSet<>();
        for (JsonObject m : d.materials(center, c.b("codigo_almacen"), c.b("codigo_proveedor"))) {
            List<JsonObject> locations = new ArrayList<>();
            for (JsonObject l : Json.objs(Json.a(m, "locations")))
                locations.add(Json.obj("Ubicacion", Json.s(l, "loc"), "Orden", Json.s(l, "order")));
            List<JsonObject> eans = new ArrayList<>();
            for (String e : Json.strs(Json.a(m, "ean"))) eans.add(Json.obj("EAN", e));
            JsonObject first = locations.isEmpty() ? Json.obj("Ubicacion", "", "Orden", "") : locations.get(0);
            list.add(Json.obj("Material_Codigo", Json.s(m, "code"), "Material_Nombre", Json.s(m, "name"),
                    "Unidad_Medida", Json.s(m, "baseUnit"), "Grupo_Articulos_Codigo", Json.s(m, "group"),
                    "Grupo_Articulos_Nombre", d.groupName(Json.s(m, "group")), "Visible", Json.s(m, "visible"),
                    "Codigo_QR", Json.s(m, "code"), "Codigos_EAN", eans, "Ubicacion", Json.s(first, "Ubicacion"),
                    "Ubicaciones", locations, "Clasificacion", Json.s(m, "rating"), "Orden", Json.s(first, "Orden")));
            ratings.add(Json.s(m, "rating"));
        }
        List<JsonObject> ratingList = new ArrayList<>();
        ratings.stream().sorted().forEach(r -> ratingList.add(Json.obj("nombre", r)));
        return Json.obj("code", 0, "materiales", list, "clasificaciones", ratingList);
    }

    /** Body {usuario} -> {codigo_error 0, conteos_pendientes[InventoryRegistry]}: the user's open counts. */
    private Object pendingCounts(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Count cnt : counts.values())
            if (Json.integer(cnt.reg, "estado", 0) == 0 && Json.s(cnt.reg, "usuario").equalsIgnoreCase(c.b("usuario")))
                list.add(Json.copy(cnt.reg));
        return Json.obj("codigo_error", 0, "conteos_pendientes", list);
    }

    /** Estado of a count for this user: -1 unknown/deleted, 2 closed, 7 no access, 0 open. */
    private int stateOf(JsonObject user, String uuid) {
        Count cnt = counts.get(uuid);
        if (cnt == null) return -1;
        if (!allowed(user, Json.s(cnt.reg, "codigo_centro"))) return 7;
        return Json.integer(cnt.reg, "estado", 0);
    }

    /** Body {usuario, idioma, uuid, nombre} -> {codigo_error 0, estado, mensaje}. */
    private Object state(Call c) {
        int state = stateOf(c.user, c.b("uuid"));
        String loc = c.locale();
        String message = switch (state) {
            case -1 -> Data.msg(loc, "El conteo no existe o ha sido borrado", "The count does not exist or was deleted");
            case 2 -> Data.msg(loc, "El conteo ya fue enviado", "The count was already sent");
            case 7 -> Data.msg(loc, "Sin acceso al conteo", "No access to the count");
            default -> "OK";
        };
        return Json.obj("codigo_error", 0, "estado", state, "mensaje", message);
    }

    /** Body {usuario, idioma, centros_almacenes[{centro, almacen, uuid}]} -> {code 0, permisos_usuario[{centro, almacen, autorizacion, estado, uuid}]}. */
    private Object permissions(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cw : Json.objs(Json.a(c.body, "centros_almacenes"))) {
            String uuid = Json.s(cw, "uuid");
            boolean auth = allowed(c.user, Json.s(cw, "centro"));
            int state = uuid.isBlank() ? 0 : stateOf(c.user, uuid);
            list.add(Json.obj("centro", Json.s(cw, "centro"), "almacen", Json.s(cw, "almacen"), "autorizacion", auth,
                    "estado", state == 7 ? 0 : state, "uuid", uuid));
        }
        return Json.obj("code", 0, "permisos_usuario", list);
    }

    /** Body {usuario, lista_uuids} -> {codigo_error 0, lista_id_propietarios (same order, "" when unknown)}. */
    private Object ownership(Call c) {
        List<String> owners = new ArrayList<>();
        for (String uuid : Json.strs(Json.a(c.body, "lista_uuids"))) {
            Count cnt = counts.get(uuid);
            owners.add(cnt == null ? "" : Json.s(cnt.reg, "id_propietario"));
        }
        return Json.obj("codigo_error", 0, "lista_id_propietarios", owners);
    }

    /** Body {usuario, uuid, id_propietario} -> {Codigo_Respuesta 0 | 1 unknown | 2 closed, Mensaje_respuesta}. */
    private Object transferOwnership(Call c) {
        Count cnt = counts.get(c.b("uuid"));
        if (cnt == null) return basic(1, Data.msg(c.locale(), "El conteo no existe", "Unknown count"));
        if (Json.integer(cnt.reg, "estado", 0) != 0) return basic(2, Data.msg(c.locale(), "El conteo no está abierto", "The count is not open"));
        cnt.reg.addProperty("id_propietario", c.b("id_propietario"));
        return basic(0, "OK");
    }

    private static JsonObject basic(int code, String message) {
        return Json.obj("Codigo_Respuesta", code, "Mensaje_respuesta", message);
    }

    /**
     * Body {usuario, idioma, inventario: InventoryRegistry, nombre} -> {code 0 | 2 closed | 7 no permission,
     * fecha_inicio (ms, the registry date read as UTC), uuid, id_inventario}. Blank/unknown uuid creates the count.
     */
    private Object updateCount(Call c) {
        JsonObject reg = normalize(Json.o(c.body, "inventario"));
        if (!allowed(c.user, Json.s(reg, "codigo_centro")))
            return Json.obj("code", 7, "fecha_inicio", 0, "uuid", "", "id_inventario", 0);
        String uuid = Json.s(reg, "uuid");
        Count cnt = uuid.isBlank() ? null : counts.get(uuid);
        if (cnt != null && Json.integer(cnt.reg, "estado", 0) != 0)
            return Json.obj("code", 2, "fecha_inicio", 0, "uuid", uuid, "id_inventario", Json.integer(cnt.reg, "inventoryId", 0));
        if (cnt == null) {
            cnt = new Count();
            if (uuid.isBlank()) uuid = UUID.randomUUID().toString();
            reg.addProperty("inventoryId", d.next("inventoryId", 1));
            counts.put(uuid, cnt);
        } else {
            reg.addProperty("inventoryId", Json.integer(cnt.reg, "inventoryId", 0));
            if (!Json.s(cnt.reg, "id_propietario").isBlank()) reg.addProperty("id_propietario", Json.s(cnt.reg, "id_propietario"));
        }
        reg.addProperty("id", uuid);
        reg.addProperty("uuid", uuid);
        reg.addProperty("estado", 0);
        if (Json.s(reg, "usuario").isBlank()) reg.addProperty("usuario", c.b("usuario"));
        if (!c.b("nombre").isBlank()) reg.addProperty("nombre", c.b("nombre"));
        cnt.reg = reg;
        return Json.obj("code", 0, "fecha_inicio", Data.appDateToMillis(Json.s(reg, "fecha")), "uuid", uuid,
                "id_inventario", Json.integer(reg, "inventoryId", 0));
    }

    /** Registry with every non-null key present and centre/warehouse/provider names filled in. */
    private JsonObject normalize(JsonObject sent) {
        JsonObject reg = Json.fill(Json.copy(sent), REGISTRY_KEYS);
        String center = Json.s(reg, "codigo_centro"), wh = Json.s(reg, "codigo_almacen"), prov = Json.s(reg, "codigo_proveedor");
        if (Json.s(reg, "nombre_centro").isBlank()) reg.addProperty("nombre_centro", Json.s(d.center(center), "name"));
        if (Json.s(reg, "nombre_almacen").isBlank()) reg.addProperty("nombre_almacen", d.warehouseName(center, wh));
        if (Json.s(reg, "nombre_proveedor").isBlank() && !prov.isBlank()) reg.addProperty("nombre_proveedor", d.providerName(prov));
        if (!reg.has("clasificaciones") || !reg.get("clasificaciones").isJsonArray()) reg.add("clasificaciones", new JsonArray());
        if (!reg.has("estado")) reg.addProperty("estado", 0);
        if (!reg.has("inventoryId")) reg.addProperty("inventoryId", 0);
        return reg;
    }

    /** Body {Lista_Uuids_Conteos} -> {Codigo_Respuesta 0 | 2 (a count was already sent), Mensaje_respuesta}; marks counts deleted. */
    private Object deleteCounts(Call c) {
        for (String uuid : Json.strs(Json.a(c.body, "Lista_Uuids_Conteos"))) {
            Count cnt = counts.get(uuid);
            if (cnt != null && Json.integer(cnt.reg, "estado", 0) == 2)
                return basic(2, Data.msg(c.locale(), "El conteo ya fue enviado", "The count was already sent"));
        }
        for (String uuid : Json.strs(Json.a(c.body, "Lista_Uuids_Conteos"))) {
            Count cnt = counts.get(uuid);
            if (cnt != null) cnt.reg.addProperty("estado", -1);
        }
        return basic(0, "OK");
    }

    /** Body SendCountRequest {usuario, langu, registro, materiales, emails} -> {codigo_error 0 | 1 unknown | 2 not open, materiales[all of the count]}. */
    private Object updateMaterials(Call c) {
        Count cnt = counts.get(Json.s(Json.o(c.body, "registro"), "uuid"));
        if (cnt == null) return Json.obj("codigo_error", 1, "materiales", new JsonArray());
        if (Json.integer(cnt.reg, "estado", 0) != 0) return Json.obj("codigo_error", 2, "materiales", new JsonArray());
        cnt.materials.merge(d, Json.a(c.body, "materiales"));
        return Json.obj("codigo_error", 0, "materiales", cnt.materials.toArray());
    }

    /** Body {usuario, uuid} -> {codigo_error 0 | 1 unknown, materiales[CountMaterialData], fecha_caducidad yyyy-MM-dd}. */
    private Object countMaterials(Call c) {
        Count cnt = counts.get(c.b("uuid"));
        if (cnt == null) return Json.obj("codigo_error", 1, "materiales", new JsonArray());
        return Json.obj("codigo_error", 0, "materiales", cnt.materials.toArray());
    }

    /**
     * Body SendInventoryRequest {usuario, langu, registro, materiales, emails} -> {errorCode 0 | 2 not open |
     * 7 no permission | 123 empty count, errorMensaje, clave (inventory number)}. Closes the count.
     */
    private Object send(Call c) {
        String loc = c.locale();
        JsonObject reg = normalize(Json.o(c.body, "registro"));
        String center = Json.s(reg, "codigo_centro");
        if (!allowed(c.user, center))
            return sendReply(7, Data.msg(loc, "Sin permisos de inventario en el centro", "No inventory permission in the centre"), null);
        String uuid = Json.s(reg, "uuid");
        Count cnt = uuid.isBlank() ? null : counts.get(uuid);
        if (cnt != null && Json.integer(cnt.reg, "estado", 0) != 0)
            return sendReply(2, Data.msg(loc, "El conteo no está abierto", "The count is not open"), null);
        CountMaterials merged = new CountMaterials();
        if (cnt != null) merged.byKey.putAll(cnt.materials.byKey);
        merged.merge(d, Json.a(c.body, "materiales"));
        if (merged.counted().isEmpty()) return sendReply(123, Data.msg(loc, "El conteo está vacío", "The count is empty"), null);
        if (cnt == null) { // never synchronised (offline or unknown to this server): create it now
            JsonObject created = (JsonObject) updateCount(Call.internal(c.user,
                    Json.obj("usuario", c.b("usuario"), "idioma", loc, "inventario", reg, "nombre", Json.s(reg, "nombre"))));
            cnt = counts.get(Json.s(created, "uuid"));
        }
        cnt.materials.byKey.clear();
        cnt.materials.byKey.putAll(merged.byKey);
        for (String k : new String[]{"id", "uuid", "inventoryId", "usuario", "nombre", "id_propietario"}) // the final header wins, except server fields
            if (!Json.s(cnt.reg, k).isBlank()) reg.add(k, cnt.reg.get(k));
        cnt.reg = reg;
        cnt.reg.addProperty("estado", 2);
        String number = String.valueOf(d.next("inventoryNumber", 100000001));
        List<String> emails = Json.strs(Json.a(c.body, "emails"));
        for (String e : Json.strs(Json.a(d.center(center), "emails"))) if (!emails.contains(e)) emails.add(e);
        String prov = Json.s(cnt.reg, "codigo_proveedor");
        history.add(Json.obj("codigoInventario", number, "centro", center, "nameCenter", Json.s(cnt.reg, "nombre_centro"),
                "almacen", Json.s(cnt.reg, "codigo_almacen"), "nameWarehouse", Json.s(cnt.reg, "nombre_almacen"),
                "tipoStock", prov.isBlank() ? "" : "K", "fechaContab", c.date(), "codigoProveedor", prov,
                "nombreProveedor", Json.s(cnt.reg, "nombre_proveedor"),
                "inventario", Json.obj("usuario", c.b("usuario"), "langu", loc, "registro", Json.copy(cnt.reg),
                        "materiales", cnt.materials.toArray(), "emails", emails)));
        return sendReply(0, "OK", number);
    }

    private static JsonObject sendReply(int code, String message, String number) {
        return Json.obj("errorCode", code, "errorMensaje", message, "clave", number);
    }

    /** Body {usuario, idioma, centro, dias} -> {code 0, inventario[HistoricInventory]} of the centre, newest first. */
    private Object historyList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        if (d.centerFor(c.user, c.b("centro")) != null)
            for (JsonObject h : history)
                if (Json.s(h, "centro").equals(c.b("centro")) && Data.withinDays(Json.s(h, "fechaContab"), c.b("dias"))) {
                    JsonObject row = Json.copy(h);
                    row.remove("inventario");
                    list.add(0, row);
                }
        return Json.obj("code", list.isEmpty() ? 2 : 0, "inventario", list);
    }

    /** Body {clave, usuario, centro, almacen} -> {inventario: SendCountRequest, pdf: Base64}; HTTP 404 when unknown. */
    private Object historyDetail(Call c) {
        for (JsonObject h : history) {
            if (!Json.s(h, "codigoInventario").equals(c.b("clave")) || d.centerFor(c.user, Json.s(h, "centro")) == null) continue;
            JsonObject inv = Json.o(h, "inventario");
            List<String> lines = new ArrayList<>(List.of(
                    "Centro: " + Json.s(h, "centro") + " " + Json.s(h, "nameCenter"),
                    "Almacen: " + Json.s(h, "almacen") + " " + Json.s(h, "nameWarehouse"),
                    "Proveedor: " + Json.s(h, "codigoProveedor") + " " + Json.s(h, "nombreProveedor"),
                    "Fecha: " + Json.s(h, "fechaContab") + "   Contador: " + Json.s(Json.o(inv, "registro"), "contador"), ""));
            for (JsonElement e : Json.a(inv, "materiales")) {
                JsonObject m = e.getAsJsonObject();
                lines.add(Json.s(m, "codigo") + "  " + Json.s(m, "nombre") + "  " + Json.s(m, "ubicacion") + "  "
                        + Json.s(m, "cantidad") + " " + Json.s(m, "unidad_medida"));
            }
            return Json.obj("inventario", Json.copy(inv), "pdf", Data.pdfBase64("Inventario " + Json.s(h, "codigoInventario"), lines));
        }
        return new Reply(404, StubServer.error(404, "Unknown inventory " + c.b("clave")));
    }
}
