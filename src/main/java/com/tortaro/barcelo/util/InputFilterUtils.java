package com.tortaro.barcelo.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilidades para filtros de entradas de teclado.
 */
public class InputFilterUtils {

    private InputFilterUtils() {

    }

    public static class DecimalDigitsInputFilter implements InputFilter {

        Pattern pattern;

        /**
         * Construye un filtro para EditText que permite el uso de decimales y enteros.
         *
         * @param digitsBeforeZero   Máxima longitud de los dígitos enteros.
         * @param digitsAfterZero    Máxima longitud de los dígitos decimales.
         */
        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            pattern = Pattern.compile(
                    "^([0-9]{0," + digitsBeforeZero + "})(\\.\\d{1," + digitsAfterZero + "})?$"
            );
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned editTextChars,
                                   int dstart, int dend) {

            String newText = editTextChars.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + editTextChars.subSequence(dend, editTextChars.length());

            if (newText.startsWith(".")) {
                newText = "0" + newText;
            }

            if (newText.length() > 1 && newText.endsWith(".")) {
                newText = newText + "0";
            }

            Matcher matcher = pattern.matcher(newText);

            if (!matcher.matches()) {
                return "";
            }

            return null;
        }

        /**
         * Valida que una cadena de caracteres coincida con el patrón del filtro.
         *
         * @param s Cadena de caracteres.
         * @return {@code true} si la cadena coincide con el patrón
         */
        public boolean matches(String s) {
            return s != null && pattern.matcher(s).matches();
        }
    }
}
