// Stand-in for the app's REST server (not the real one): mermasyroturas/* (losses and breakages).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.List;

/** Material list (also used by transfers), loss registration, and the history of registered losses. */
final class LossesApi {
    static final String[] REGISTRY_KEYS = {"centro", "almacen", "nombre_almacen", "proveedor", "nombre_proveedor", "fecha",
            "notificador", "firma", "comentario", "usuario", "langu"};

    private final StubServer server;
    private final Data d;
    private final List<JsonObject> losses = new ArrayList<>();

    LossesApi(StubServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    void register() {
        server.on("POST", "mermasyroturas/listado_materiales", this::materials);
        server.on("POST", "mermasyroturas/registro", this::register);
        server.on("POST", "mermasyroturas/listadomyr", this::historyList);
        server.on("POST", "mermasyroturas/merma_historica", this::historyDetail);
        for (JsonObject s : Json.objs(Json.a(d.seed(), "losses"))) register(Call.seed(d, s, Json.s(s, "usuario")));
    }

    private boolean allowed(JsonObject user, String center) {
        return Data.perm(user, "mermas") && d.centerFor(user, center) != null;
    }

    /**
     * Body {User, Langu, Centro, Almacen, Proveedor} -> {code 0 | 2 no access | 3 no materials, message,
     * materiales[{material_code, material_name, unit_measure, code_grp, name_grp, numerator, unit_order, denominator}]}.
     */
    private Object materials(Call c) {
        String center = c.b("Centro");
        boolean access = (Data.perm(c.user, "mermas") || Data.perm(c.user, "traspasos")) && d.centerFor(c.user, center) != null;
        if (!access) return Json.obj("code", 2, "message", Data.msg(c.locale(), "Sin permisos en el centro", "No permission in the centre"),
                "materiales", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : d.materials(center, c.b("Almacen"), c.b("Proveedor")))
            list.add(Json.obj("material_code", Json.s(m, "code"), "material_name", Json.s(m, "name"),
                    "unit_measure", Json.s(m, "baseUnit"), "code_grp", Json.s(m, "group"), "name_grp", d.groupName(Json.s(m, "group")),
                    "numerator", Json.num(m, "numerator", 1), "unit_order", Json.s(m, "orderUnit"), "denominator", Json.num(m, "denominator", 1)));
        if (list.isEmpty()) return Json.obj("code", 3, "message", Data.msg(c.locale(), "No hay materiales", "No materials"), "materiales", list);
        return Json.obj("code", 0, "message", "OK", "materiales", list);
    }

    /**
     * Body Registry {centro, almacen, nombre_almacen, proveedor, nombre_proveedor, fecha, notificador, firma, comentario,
     * usuario, langu, detalles: {detalle: [{codigo_grupo, nombre_grupo, material, nombre_material, cantidad, unidad,
     * fotos: {foto: [{nombre, binario}]}}]}} -> a bare integer: 0 registered, 1 invalid (no lines, bad quantity,
     * unknown warehouse), 2 no permission.
     */
    private Object register(Call c) {
        String center = c.b("centro");
        if (!allowed(c.user, center)) return Json.el(2);
        if (d.warehouse(center, c.b("almacen")) == null) return Json.el(1);
        List<JsonObject> lines = Json.objs(Json.a(Json.o(c.body, "detalles"), "detalle"));
        if (lines.isEmpty()) return Json.el(1);
        for (JsonObject l : lines) if (!(Json.num(l, "cantidad", 0) > 0) || Json.s(l, "material").isBlank()) return Json.el(1);
        JsonObject reg = Json.fill(Json.copy(c.body), REGISTRY_KEYS);
        if (Json.s(reg, "nombre_almacen").isBlank()) reg.addProperty("nombre_almacen", d.warehouseName(center, c.b("almacen")));
        if (Json.s(reg, "nombre_proveedor").isBlank()) reg.addProperty("nombre_proveedor", d.providerName(c.b("proveedor")));
        int key = d.next("lossNumber", 7001);
        losses.add(Json.obj("clave", key, "fecha_imp", c.date(), "hora_imp", Data.timeNow(), "centro", center,
                "almacen", Json.s(reg, "almacen"), "proveedor", Json.s(reg, "proveedor"), "proveedor_nombre", Json.s(reg, "nombre_proveedor"),
                "merma", reg));
        return Json.el(0);
    }

    /** Body {usuario, idioma, centro, dias} -> {code 0, entrada[{fecha_imp, hora_imp, clave, almacen, proveedor, proveedor_nombre}]}, newest first. */
    private Object historyList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        if (d.centerFor(c.user, c.b("centro")) != null)
            for (JsonObject l : losses)
                if (Json.s(l, "centro").equals(c.b("centro")) && Data.withinDays(Json.s(l, "fecha_imp"), c.b("dias")))
                    list.add(0, Json.obj("fecha_imp", Json.s(l, "fecha_imp"), "hora_imp", Json.s(l, "hora_imp"), "clave", Json.s(l, "clave"),
                            "almacen", Json.s(l, "almacen"), "proveedor", Json.s(l, "proveedor"), "proveedor_nombre", Json.s(l, "proveedor_nombre")));
        return Json.obj("code", 0, "entrada", list);
    }

    /** Body {clave, usuario, centro} -> {merma: Registry, pdf: Base64}; HTTP 404 when unknown. */
    private Object historyDetail(Call c) {
        for (JsonObject l : losses) {
            if (!Json.s(l, "clave").equals(c.b("clave").trim()) || d.centerFor(c.user, Json.s(l, "centro")) == null) continue;
            JsonObject reg = Json.o(l, "merma");
            List<String> lines = new ArrayList<>(List.of("Centro: " + Json.s(reg, "centro"),
                    "Almacen: " + Json.s(reg, "almacen") + " " + Json.s(reg, "nombre_almacen"),
                    "Proveedor: " + Json.s(reg, "proveedor") + " " + Json.s(reg, "nombre_proveedor"),
                    "Fecha: " + Json.s(reg, "fecha") + "   Notificador: " + Json.s(reg, "notificador"),
                    "Comentario: " + Json.s(reg, "comentario"), ""));
            for (JsonObject m : Json.objs(Json.a(Json.o(reg, "detalles"), "detalle")))
                lines.add(Json.s(m, "material") + "  " + Json.s(m, "nombre_material") + "  " + Json.s(m, "cantidad") + " " + Json.s(m, "unidad"));
            return Json.obj("merma", Json.copy(reg), "pdf", Data.pdfBase64("Merma " + Json.s(l, "clave"), lines));
        }
        return new Reply(404, StubServer.error(404, "Unknown loss " + c.b("clave")));
    }
}
