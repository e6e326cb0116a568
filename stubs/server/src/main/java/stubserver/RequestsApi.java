// Stand-in for the app's REST server (not the real one): solicitudes/* (material requests to the central warehouse).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Category tree, request catalogue, request drafts' counted materials and sent requests (preregistro). */
final class RequestsApi {
    private final StubServer server;
    private final Data d;
    private final Map<String, InventoriesApi.CountMaterials> drafts = new HashMap<>();
    /** Requests received by solicitudes/preregistro (with their clave and import date). */
    final List<JsonObject> requests = new ArrayList<>();

    RequestsApi(StubServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    void register() {
        server.on("POST", "solicitudes/grupo_articulos", this::categories);
        server.on("POST", "solicitudes/lista_materiales", this::materials);
        server.on("POST", "solicitudes/materiales_conteo", this::countMaterials);
        server.on("POST", "solicitudes/actualizar_conteo_materiales", this::updateMaterials);
        server.on("POST", "solicitudes/preregistro", this::send);
        for (JsonObject s : Json.objs(Json.a(d.seed(), "requests"))) send(Call.seed(d, s, Json.s(s, "usuario")));
    }

    private boolean allowed(JsonObject user, String center) {
        return Data.perm(user, "solicitudes") && d.centerFor(user, center) != null;
    }

    /**
     * Body {usuario, idioma, centro, almacen} -> {codigo_error 0 | 2 no access, categorias: {grupos: {lineaGrupos:
     * [{grupoArticulos, descripcion, familias: {lineaFamilia: [{..., grupos: {lineaGrupo: [{grupoArticulos, descripcion}]}}]}}]}}};
     * only the branches holding materials of that warehouse.
     */
    private Object categories(Call c) {
        String center = c.b("centro");
        if (!allowed(c.user, center)) return Json.obj("codigo_error", 2, "categorias", null);
        Set<String> used = new LinkedHashSet<>();
        for (JsonObject m : d.materials(center, c.b("almacen"), "")) used.add(Json.s(m, "group"));
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject cat : d.categories()) {
            List<JsonObject> families = new ArrayList<>();
            for (JsonObject fam : Json.objs(Json.a(cat, "families"))) {
                List<JsonObject> groups = new ArrayList<>();
                for (JsonObject g : Json.objs(Json.a(fam, "groups")))
                    if (used.contains(Json.s(g, "code")))
                        groups.add(Json.obj("grupoArticulos", Json.s(g, "code"), "descripcion", Json.s(g, "name")));
                if (!groups.isEmpty())
                    families.add(Json.obj("grupoArticulos", Json.s(fam, "code"), "descripcion", Json.s(fam, "name"),
                            "grupos", Json.obj("lineaGrupo", groups)));
            }
            if (!families.isEmpty())
                roots.add(Json.obj("grupoArticulos", Json.s(cat, "code"), "descripcion", Json.s(cat, "name"),
                        "familias", Json.obj("lineaFamilia", families)));
        }
        return Json.obj("codigo_error", 0, "categorias", Json.obj("grupos", Json.obj("lineaGrupos", roots)));
    }

    /** Body {usuario, idioma, codigo_centro, codigo_almacen, codigo_proveedor} -> {code 0 | 2, materiales[RequestMaterialData], clasificaciones}. */
    private Object materials(Call c) {
        String center = c.b("codigo_centro"), wh = c.b("codigo_almacen");
        if (!allowed(c.user, center)) return Json.obj("code", 2, "materiales", new JsonArray(), "clasificaciones", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        Set<String> ratings = new LinkedHashSet<>();
        for (JsonObject m : d.materials(center, wh, c.b("codigo_proveedor"))) {
            JsonObject loc = Json.objs(Json.a(m, "locations")).stream().findFirst().orElse(new JsonObject());
            List<String> eans = Json.strs(Json.a(m, "ean"));
            double numerator = Json.num(m, "numerator", 1);
            list.add(Json.obj("id", 0, "materialCodigo", Json.s(m, "code"), "materialNombre", Json.s(m, "name"),
                    "grupoArticulosCodigo", Json.s(m, "group"), "grupoArticulosNombre", d.groupName(Json.s(m, "group")),
                    "visible", Json.s(m, "visible"), "cantidadBase", number(numerator), "unidadMedida", Json.s(m, "baseUnit"),
                    "unidadPedido", Json.s(m, "orderUnit"), "cantidadPedido", "1", "precio", Json.num(m, "price", 0),
                    "codigoQR", Json.s(m, "code"), "ubicacion", Json.s(loc, "loc"), "orden", Json.s(loc, "order"),
                    "clasificacion", Json.s(m, "rating"), "unidadBase", Json.s(m, "baseUnit"), "moneda", Json.s(m, "currency"),
                    "umSelected", Json.s(m, "orderUnit"), "eanCode", eans.isEmpty() ? "" : String.join("##", eans),
                    "numeratorOrder", numerator, "numeratorBase", Json.num(m, "denominator", 1), "picturesTaken", 0,
                    "comment", null, "isNew", null, "quantity", "", "registryId", null, "position", null,
                    "category", d.rootCategory(Json.s(m, "group")), "isFav", false));
            ratings.add(Json.s(m, "rating"));
        }
        List<JsonObject> ratingList = new ArrayList<>();
        ratings.stream().sorted().forEach(r -> ratingList.add(Json.obj("nombre", r)));
        return Json.obj("code", 0, "materiales", list, "clasificaciones", ratingList);
    }

    static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private String draftKey(JsonObject registry) {
        String uuid = Json.s(registry, "uuid");
        return uuid.isBlank() ? Json.s(registry, "id") : uuid;
    }

    /** Body {usuario, uuid} -> {codigo_error 0 | 1 unknown draft, materiales[CountMaterialData]}. */
    private Object countMaterials(Call c) {
        InventoriesApi.CountMaterials draft = drafts.get(c.b("uuid"));
        return draft == null ? Json.obj("codigo_error", 1, "materiales", new JsonArray())
                : Json.obj("codigo_error", 0, "materiales", draft.toArray());
    }

    /** Body SendCountRequest (registro.uuid, else registro.id, keys the draft) -> {codigo_error 0 | 1 no key, materiales[all of the draft]}. */
    private Object updateMaterials(Call c) {
        String key = draftKey(Json.o(c.body, "registro"));
        if (key.isBlank()) return Json.obj("codigo_error", 1, "materiales", new JsonArray());
        InventoriesApi.CountMaterials draft = drafts.computeIfAbsent(key, k -> new InventoriesApi.CountMaterials());
        draft.merge(d, Json.a(c.body, "materiales"));
        return Json.obj("codigo_error", 0, "materiales", draft.toArray());
    }

    /**
     * Body SendRequestRequest {almacen, centro, comentarios, fecha, fechaEntrega, hora, Posiciones[{Adjuntos, cantidad,
     * comentarios, material, posicion, tipoPosicion, umSolicitud}], solicitante, proveedor, usuario, idioma} ->
     * {errorCode 0 | 1 invalid | 2 no permission, errorMensaje, clave (request number)}.
     */
    private Object send(Call c) {
        String loc = c.locale(), center = c.b("centro");
        if (!allowed(c.user, center))
            return reply(2, Data.msg(loc, "Sin permisos de solicitudes en el centro", "No request permission in the centre"), null);
        if (d.warehouse(center, c.b("almacen")) == null)
            return reply(1, Data.msg(loc, "Almacén desconocido", "Unknown warehouse"), null);
        JsonArray positions = Json.a(c.body, "Posiciones");
        if (positions.isEmpty()) return reply(1, Data.msg(loc, "La solicitud no tiene posiciones", "The request has no positions"), null);
        for (JsonObject p : Json.objs(positions)) {
            if (d.material(Json.s(p, "material")) == null)
                return reply(1, Data.msg(loc, "Material desconocido ", "Unknown material ") + Json.s(p, "material"), null);
            if (!(Json.num(p, "cantidad", 0) > 0))
                return reply(1, Data.msg(loc, "Cantidad no válida en ", "Invalid quantity for ") + Json.s(p, "material"), null);
        }
        String number = String.valueOf(d.next("requestNumber", 300000001));
        JsonObject stored = Json.copy(c.body);
        stored.addProperty("clave", number);
        stored.addProperty("fecha_importacion", c.date());
        requests.add(stored);
        return reply(0, "OK", number);
    }

    private static JsonObject reply(int code, String message, String number) {
        return Json.obj("errorCode", code, "errorMensaje", message, "clave", number);
    }
}
