/*
 * Evaluates calculator expressions by recursive descent, one function per grammar rule, all
 * reading one shared Tokenizer whose current token is the lookahead. Each function stops on the
 * first token it can't use, so × and ÷ bind tighter: "2+3×4" gives 14. Every failure comes back as
 * null, not as an exception.
 */
package com.tortaro.barcelo.feature_calculator

import java.math.BigDecimal
import java.math.RoundingMode

/*
* The grammar rules for the arithmetic expressions are:
*
* expression: term
*           | expression '+' term
*           | expression '-' term
* term:       factor
*           | term '×' factor
*           | term '÷' factor
* factor:   number
*           | '+' factor
*           | '-' factor
* */
fun evaluate(expression: String): BigDecimal? {
    return try {
        val tokenizer = Tokenizer(expression)
        // Loads the first token, because the parse functions expect token to already hold the
        // lookahead.
        tokenizer.nextToken()
        val result = parseExpression(tokenizer)
        // A leftover token is input the grammar couldn't consume, as in "2 3", so the whole result
        // is rejected.
        if (tokenizer.token != null) null else result
    } catch (e: Exception) {
        null
    }
}
fun parseExpression(tokenizer: Tokenizer): BigDecimal? {
    return try {
        var result = parseTerm(tokenizer)
        while (tokenizer.token in listOf("+", "-")) {
            val operator = tokenizer.token
            tokenizer.nextToken()
            val reg = parseTerm(tokenizer)
            result = when (operator) {
                "+" -> result!!.add(reg)
                "-" -> result!!.subtract(reg)
                else -> null
            }
        }
        // A null term makes add, subtract or this assertion throw, and the catch turns that into
        // null.
        result!!
    } catch (e: Exception) {
        null
    }
}
fun parseTerm(tokenizer: Tokenizer): BigDecimal? {
    return try {
        var result = parseFactor(tokenizer)
        while (tokenizer.token in listOf("×", "÷")) {
            val operator = tokenizer.token
            tokenizer.nextToken()
            val reg = parseFactor(tokenizer)
            result = when (operator) {
                "×" -> result!!.multiply(reg)
                "÷" -> result!!.divide(reg, 4, RoundingMode.HALF_UP)
                else -> null
            }
        }
        result!!
    } catch (e: Exception) {
        null
    }
}
fun parseFactor(tokenizer: Tokenizer): BigDecimal? {
    return try {
        if (tokenizer.token == null) {
            throw IllegalArgumentException("Missing factor")
        }
        var result: BigDecimal? = null
        if (tokenizer.token!!.toBigDecimalOrNull() != null) {
            result = BigDecimal(tokenizer.token!!)
            tokenizer.nextToken()
        } else if (tokenizer.token in listOf("+", "-")) {
            val operator = tokenizer.token
            tokenizer.nextToken()
            val reg = parseFactor(tokenizer)
            result = when (operator) {
                "+" -> reg
                "-" -> reg!!.negate()
                else -> null
            }
        }
        result
    } catch (e: Exception) {
        null
    }
}
