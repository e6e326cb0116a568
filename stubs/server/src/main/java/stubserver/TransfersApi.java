// Stand-in for the app's REST server (not the real one): traspasos/* (transfers between warehouses of a centre).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.List;

/** Transfer registration and the history of registered transfers (materials come from mermasyroturas/listado_materiales). */
final class TransfersApi {
    static final String[] REGISTRY_KEYS = {"centro", "almacen_sol", "almacen_sum", "proveedor", "fecha_traspaso", "solicitante",
            "firma_sol", "firma_sum", "comentario", "usuario", "langu"};

    private final StubServer server;
    private final Data d;
    private final List<JsonObject> transfers = new ArrayList<>();

    TransfersApi(StubServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    void register() {
        server.on("POST", "traspasos/registro", this::register);
        server.on("POST", "traspasos/listadotraspasos", this::historyList);
        server.on("POST", "traspasos/traspaso_historico", this::historyDetail);
        for (JsonObject s : Json.objs(Json.a(d.seed(), "transfers"))) register(Call.seed(d, s, Json.s(s, "usuario")));
    }

    /**
     * Body TransferRegistry {centro, almacen_sol, almacen_sum, proveedor, fecha_traspaso, solicitante, suministrador,
     * firma_sol, firma_sum, comentario, lineas: {linea: [{codigo_grupo, nombre_grupo, material, nombre_material, cantidad,
     * unidad}]}, adjuntos: {adjunto: [{nombre, binario}]}, usuario, langu} -> {error_code 0 | 1 invalid | 2 no permission, clave}.
     */
    private Object register(Call c) {
        String center = c.b("centro");
        if (!Data.perm(c.user, "traspasos") || d.centerFor(c.user, center) == null) return Json.obj("error_code", 2, "clave", null);
        String from = c.b("almacen_sum"), to = c.b("almacen_sol");
        if (d.warehouse(center, from) == null || d.warehouse(center, to) == null || from.equals(to))
            return Json.obj("error_code", 1, "clave", null);
        List<JsonObject> lines = Json.objs(Json.a(Json.o(c.body, "lineas"), "linea"));
        if (lines.isEmpty()) return Json.obj("error_code", 1, "clave", null);
        for (JsonObject l : lines) if (!(Json.num(l, "cantidad", 0) > 0) || Json.s(l, "material").isBlank()) return Json.obj("error_code", 1, "clave", null);
        JsonObject reg = Json.fill(Json.copy(c.body), REGISTRY_KEYS);
        int key = d.next("transferNumber", 8001);
        transfers.add(Json.obj("clave", key, "codigo_proveedor", Json.s(reg, "proveedor"), "nombre_proveedor", d.providerName(Json.s(reg, "proveedor")),
                "fecha_importacion", c.date(), "hora_importacion", Data.timeNow(), "almacen_sol", to, "almacen_sum", from,
                "centro", center, "traspaso", reg));
        return Json.obj("error_code", 0, "clave", String.valueOf(key));
    }

    /** Body {usuario, idioma, centro, dias} -> {code 0, traspasos[{clave (int), codigo_proveedor, nombre_proveedor, fecha_importacion, hora_importacion, almacen_sol, almacen_sum}]}. */
    private Object historyList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        if (d.centerFor(c.user, c.b("centro")) != null)
            for (JsonObject t : transfers)
                if (Json.s(t, "centro").equals(c.b("centro")) && Data.withinDays(Json.s(t, "fecha_importacion"), c.b("dias"))) {
                    JsonObject row = Json.copy(t);
                    row.remove("traspaso");
                    row.remove("centro");
                    list.add(0, row);
                }
        return Json.obj("code", 0, "traspasos", list);
    }

    /** Body {clave, usuario, centro} -> {traspaso: TransferRegistry, pdf: Base64}; HTTP 404 when unknown. */
    private Object historyDetail(Call c) {
        for (JsonObject t : transfers) {
            if (!Json.s(t, "clave").equals(c.b("clave").trim()) || d.centerFor(c.user, Json.s(t, "centro")) == null) continue;
            JsonObject reg = Json.o(t, "traspaso");
            String center = Json.s(reg, "centro");
            List<String> lines = new ArrayList<>(List.of("Centro: " + center,
                    "De: " + Json.s(reg, "almacen_sum") + " " + d.warehouseName(center, Json.s(reg, "almacen_sum"))
                            + "   A: " + Json.s(reg, "almacen_sol") + " " + d.warehouseName(center, Json.s(reg, "almacen_sol")),
                    "Fecha: " + Json.s(reg, "fecha_traspaso") + "   Solicitante: " + Json.s(reg, "solicitante")
                            + "   Suministrador: " + Json.s(reg, "suministrador"), ""));
            for (JsonObject m : Json.objs(Json.a(Json.o(reg, "lineas"), "linea")))
                lines.add(Json.s(m, "material") + "  " + Json.s(m, "nombre_material") + "  " + Json.s(m, "cantidad") + " " + Json.s(m, "unidad"));
            return Json.obj("traspaso", Json.copy(reg), "pdf", Data.pdfBase64("Traspaso " + Json.s(t, "clave"), lines));
        }
        return new Reply(404, StubServer.error(404, "Unknown transfer " + c.b("clave")));
    }
}
