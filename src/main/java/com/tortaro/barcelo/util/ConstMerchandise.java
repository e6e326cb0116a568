package com.tortaro.barcelo.util;

import android.os.Build;

import com.tortaro.barcelo.config.BuildConfigApp;

/**
 * Clase de constantes para el paquete merchandise.
 */
public class ConstMerchandise {
    /**
     * Constante para representar cuando los campos vienen vacíos que devolverá
     * el servicio.
     */
    public static final String UNKNOWN = "-1";
    public static final String NO_CODE = "0";
    /**
     * Formato de fecha yyyy-MM-dd
     */
    public static final String FORMAT_DATE_YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * Valor timeout para las request HTTP
     */
    public static final long VALUE_HTTP_TIMEOUT = 30;

    // Directorio para las imágenes capturadas
    public static final String IMAGES_DIR = "smart_scanner";
    
    /**
     * Value width for image resizing.
     */
    public static final int IMAGE_WIDTH = 1080;

    /**
     * Key utilizada para las preferencias.
     */
    public static final String KEY_TIMEOUT = "KEY_TIMEOUT";
    /**
     * Extra "Key" para obtener TIMEOUT.
     */
    public static final String KEY_EXTRA_TIMEOUT = "KEY_EXTRA_TIMEOUT";
    /**
     * Extra "Key" para obtener LOGIN.
     */
    public static final String KEY_EXTRA_LOGIN = "KEY_EXTRA_LOGIN";
    /**
     * Extra "Key" para obtener PASSWD.
     */
    public static final String KEY_EXTRA_PASSWD = "KEY_EXTRA_PASSWD";

    /**
     * Máxima cantidad de caracteres en el campo de comentario.
     */
    public static final int MAX_CHARACTERS_COMMENT_FIELD = 1000;
    public static final int VALUE_MINUTES_MIN_TIMEOUT = 30;
    public static final int VALUE_MINUTES_MIN_SELECTION_TIME = 15;

    /**
     * App versions Play store
     */
    public static final String BSTORES_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.tortaro.barcelo";

    /**
     * App version
     */
    public static final String FIREBASE_APP_VERSION = "versionApp";
    public static final String FIREBASE_LOGIN_SUCCESS_EVENTS = "em_login_exito";
    public static final String FIREBASE_LOGIN_FAIL_EVENTS = "em_login_error";
    public static final String FIREBASE_REGISTER_EXCEPTION_EVENTS = "em_registrar_entrada_error";
    public static final String FIREBASE_RETRIEVE_STORE_FAIL_EVENTS = "em_obtener_almacen_error";
    public static final String FIREBASE_RUSH_NOT_INITIALIZED_EVENTS = "iv_rushdb_not_initialized";
    public static final long FIREBASE_MINIMUM_FETCH_TIME_SECONDS = 300;


    // For Provider
    public static final String FILE_PROVIDER = "com.tortaro.barcelo.fileprovider";

    /**
     * Class that contains all message response to client.
     */
    public static class MsnResponse {
        public static final String SUCCESS = "OK";
    }

    /**
     * Class that contains all code response to service.
     */
    public static class CodeResponse {
        /**
         * Execution OK.
         */
        public static final int SUCCESS = 0;
        public static final int SUCCESS_REGISTER_ORDER = 1;
        /**
         * Goods already registered.
         */
        public static final int GOODS_ALREADY_REGISTERED = 1;
        /**
         * Closed order.
         */
        public static final int CLOSED_ORDER = 2;
        /**
         * Not Exist Information.
         */
        public static final int NOT_EXIST_INFO = 3;
    }

    /**
     * Class that contains all header keys and values for requests.
     */
    public static class Header {

        /**
         * Json key for header value "Content-Type".
         */
        public static final String JSON_NAME = "Content-Type";
        public static final String BEARER = "Bearer";
        public static final String AUTHORIZATION = "Authorization";

        /**
         * Json value for header value "Content-Type".
         */
        public static final String JSON_VALUE = "application/json";
        public static final String USER_AGENT = "User-Agent";
        public static final String USER_AGENT_VALUE = "okhttp-bstores/4.10.0";
        public static final String PLATFORM_NAME = "platform";
        public static final String PLATFORM_VALUE = "Android";
        public static final String SO_VERSION_NAME = "soVersion";
        public static final String SO_VERSION_VALUE = String.valueOf(Build.VERSION.RELEASE);
        public static final String COMPILATION_NUMBER_NAME = "appCompilationNumber";
        public static final String COMPILATION_NUMBER_VALUE = String.valueOf(BuildConfigApp.INSTANCE.getVERSION_NAME());
        public static final String APP_VERSION_NAME = "appVersion";
        public static final String APP_VERSION_VALUE = String.valueOf(BuildConfigApp.INSTANCE.getVERSION_CODE());

    }

    /**
     * Class that contains the preference keys for the language selection.
     */
    public static class Language {

        /**
         * Preference key configuration.
         */
        public static final String PREF_CONFIG = "prefConfig";

        /**
         * Preference key locale.
         */
        public static final String LOCALE = "locale_select";
    }

    public static class IntentKeys {
        public static final String POSITION_KEY = "POSITION_KEY";
        public static final String PATH_PICTURE_DOC_KEY = "PATH_PICTURE_DOC_KEY";
        public static final String TEMPORAL_KEY = "TEMPORAL_KEY";
        public final static String TAG_IMAGE_CONTENT = "TAG_IMAGE_CONTENT";

        private IntentKeys() {
        }
    }

    public static class RoomStatusMaterial {
        public static final String RECEIVED = "RECEIVED";
        public static final String RECEIVED_MORE = "RECEIVED_MORE";
        public static final String RECEIVED_LESS = "RECEIVED_LESS";
        public static final String NOT_RECEIVED = "NOT_RECEIVED";
        public static final String MARK_X = "X";
        public static final String MARK_EMPTY = "";
        public static final String WITHOUT_TREATING = "WITHOUT_TREATING";
    }

    public static class FilterLineMaterial {
        public static final String ALL = "ALL";
        public static final String SAP = "SAP";
        public static final String RECEIVED = "RECEIVED";
        public static final String RECEIVED_MORE = "RECEIVED_MORE";
        public static final String RECEIVED_LESS = "RECEIVED_LESS";
        public static final String NOT_RECEIVED = "NOT_RECEIVED";
        public static final String DISCREPANCY = "DISCREPANCY";
        public static final String WITHOUT_TREATING = "WITHOUT_TREATING";
        public static final String NAME_A_Z = "NAME_A_Z";
        public static final String NAME_Z_A = "NAME_Z_A";
        public static final String ORDER_POSITION = "ORDER_POSITION";
        public static final String INCIDENCE = "INCIDENCE";
        public static final String TRACEABILITY = "TRACEABILITY";
        public static final String DATE_ORDER = "DATE_ORDER";
        public static final String PURCHASE_ORDER = "PURCHASE_ORDER";
        public static final String PROVIDER = "PROVIDER";
        public static final String MATERIAL_CODE = "MATERIAL_CODE";
    }

    public static class Login {
        public static final int RESULT_FROM_LOGIN_PAGE_FOR_EXIT = -1;
        public static final int RESULT_FROM_LOGIN_CODE = 0;
        public static final int RESULT_FROM_LOGIN_PAGE = 1;
        public static final int RESULT_FROM_CONFIGURATION = 2;
        public static final int RESULT_FROM_ERROR_DATABASE = 3;
    }

    public static class FireBaseVersion {
        /**
         * Key firebase instance.
         */
        public static final String VERSION_FIREBASE_KEY = "VERSION_FIREBASE_KEY";
        /**
         * Key firebase version.
         */
        public static final String VERSION_KEY = "VERSION_KEY";
        /**
         * Key firebase version name.
         */
        public static final String VERSION_NAME_KEY = "VERSION_NAME_KEY";
    }
}
