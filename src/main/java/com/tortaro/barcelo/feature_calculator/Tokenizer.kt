/*
 * Splits the input on demand into number tokens, which are runs of digits and points, and
 * single-character operator tokens, skipping whitespace; token holds the current one and becomes
 * null at the end of input.
 */
package com.tortaro.barcelo.feature_calculator

class Tokenizer(val input: String) {
    var token: String? = null
    private var pos = 0
    fun nextToken() {
        while (pos < input.length && input[pos].isWhitespace()) {
            pos++
        }
        if (pos == input.length) {
            token = null
            return
        }
        if (input[pos].isDigit() || input[pos] == '.') {
            val sb = StringBuilder()
            while (pos < input.length && (input[pos].isDigit() || input[pos] == '.')) {
                sb.append(input[pos])
                pos++
            }
            token = sb.toString()
        } else if ("+-×÷".contains(input[pos])) {
            token = input[pos].toString()
            pos++
        }
    }
}
