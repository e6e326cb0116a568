// Stand-in for the app's REST server (not the real one): login, token refresh, centres, hotel detail and user data.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.List;

/** users/*, stock/centers and info/hotel. */
final class ShellApi {
    private final StubServer server;
    private final Data d;
    /** New-user requests received (users/request_user), kept in memory. */
    final List<JsonObject> userRequests = new ArrayList<>();

    ShellApi(StubServer server, Data d) {
        this.server = server;
        this.d = d;
    }

    void register() {
        server.open("POST", "users/authenticate", this::authenticate);
        server.open("POST", "users/refresh", this::refresh);
        server.on("GET", "stock/centers", this::centers);
        server.on("GET", "info/hotel", this::hotel);
        server.on("POST", "users/user_data", this::userData);
        server.on("POST", "users/request_user", this::requestUser);
    }

    /** Body {user, password, locale}; code 0 OK, 1 wrong user/password, 2 blocked, 8 expired. */
    private Object authenticate(Call c) {
        String loc = c.b("locale");
        JsonObject u = d.user(c.b("user"));
        if (u == null || !Json.s(u, "password").equals(c.b("password")))
            return loginError(1, Data.msg(loc, "Usuario o contraseña incorrectos", "Wrong user or password"));
        switch (Json.s(u, "status")) {
            case "blocked":
                return loginError(2, Data.msg(loc, "Usuario bloqueado. Contacte con el administrador.",
                        "User blocked. Please contact your administrator."));
            case "expired":
                return loginError(8, Data.msg(loc, "La contraseña ha caducado. Debe cambiarla.",
                        "Your password has expired. Please change it."));
            case "active":
                break;
            default:
                return loginError(2, Data.msg(loc, "Usuario no activo", "User not active"));
        }
        String[] tokens = server.issueTokens(Json.s(u, "user"));
        return Json.obj("code", 0, "inventory", Data.perm(u, "inventarios2"), "user", Data.displayName(u), "message", "OK",
                "access_token", tokens[0], "refresh_token", tokens[1], "stock", Data.entMerc(u).contains("C"));
    }

    private static JsonObject loginError(int code, String message) {
        return Json.obj("code", code, "inventory", false, "user", null, "message", message,
                "access_token", null, "refresh_token", null, "stock", false);
    }

    /** Body {refresh_token}; 200 {code 0, access_token, refresh_token} or HTTP 401. The refresh token stays the same. */
    private Object refresh(Call c) {
        String refreshToken = c.b("refresh_token");
        JsonObject u = d.user(server.refreshOwner(refreshToken));
        String access = u != null && "active".equals(Json.s(u, "status")) ? server.refresh(refreshToken) : null;
        if (access == null) return new Reply(401, StubServer.error(401, "Unknown or revoked refresh token"));
        return Json.obj("code", 0, "access_token", access, "refresh_token", refreshToken);
    }

    /** GET stock/centers?locale&user: the token user's centres as {name, code}. */
    private Object centers(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ce : d.centersOf(c.user)) list.add(Json.obj("name", Json.s(ce, "name"), "code", Json.s(ce, "code")));
        return Json.obj("code", 0, "centers", list, "message", "OK");
    }

    /** GET info/hotel?center&locale&user: centre detail, permissions and warehouses; code 2 without access. */
    private Object hotel(Call c) {
        JsonObject ce = d.centerFor(c.user, c.q("center"));
        if (ce == null)
            return Json.obj("code", 2, "message", Data.msg(c.locale(), "El usuario no tiene permisos en el centro " + c.q("center"),
                    "The user has no permissions in centre " + c.q("center")), "hotel", null);
        JsonObject u = c.user;
        JsonObject permisos = Json.obj(
                "solicitudes", flag(Data.perm(u, "solicitudes")),
                "inventarios2", flag(Data.perm(u, "inventarios2")),
                "ent_merc", Data.entMerc(u),
                "mermas", flag(Data.perm(u, "mermas")),
                "traspaso_almacenes", flag(Data.perm(u, "traspasos")));
        JsonObject hotel = Json.obj("centro", Json.s(ce, "code"), "nombre_centro", Json.s(ce, "name"),
                "org_compras", Json.s(ce, "org_compras"), "nombre_oc", Json.s(ce, "nombre_oc"),
                "mark_hotel", Json.s(ce, "mark_hotel"), "agrupacion", Json.s(ce, "agrupacion"),
                "permisos", permisos, "almacenes", Json.obj("almacen", Json.a(ce, "warehouses").deepCopy()));
        return Json.obj("code", 0, "message", "OK", "hotel", hotel);
    }

    private static String flag(boolean on) {
        return on ? "X" : "";
    }

    /** Body {langu, user}; error_code 0 with the user's data, 1 when the user is unknown. */
    private Object userData(Call c) {
        JsonObject u = d.user(c.b("user").isBlank() ? c.userName() : c.b("user"));
        if (u == null) return Json.obj("error_code", 1);
        return Json.obj("error_code", 0, "codigo_sap", Json.s(u, "sapCode"), "ceco", Json.s(u, "ceco"),
                "title", Json.s(u, "title"), "nombre_usuario", Json.s(u, "name"), "apellidos_usuario", Json.s(u, "surname"),
                "telefono", Json.s(u, "phone"), "email", Json.s(u, "email"), "funcion", Json.s(u, "function"),
                "departamento", Json.s(u, "department"), "cargo", Json.s(u, "cargo"));
    }

    /** Body NewUserRequest; error_code 0 + solicitud (10-digit request number), 1 when name/surname/centre missing. */
    private Object requestUser(Call c) {
        if (c.b("name_first").isBlank() || c.b("name_last").isBlank() || d.center(c.b("bukrs")) == null)
            return Json.obj("error_code", 1, "solicitud", null);
        String number = String.format("%010d", d.next("userRequest", 1001));
        JsonObject stored = Json.copy(c.body);
        stored.addProperty("solicitud", number);
        stored.addProperty("requested_by", c.userName());
        userRequests.add(stored);
        return Json.obj("error_code", 0, "solicitud", number);
    }
}
