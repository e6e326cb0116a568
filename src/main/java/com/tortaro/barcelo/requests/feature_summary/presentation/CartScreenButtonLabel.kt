/*
 * Builds the single label for the total inside a row: a zero-items text when there are no totals,
 * a mixed-currency text for several currencies, otherwise the one amount with its symbol.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.requests.R
import com.tortaro.barcelo.util.Util
import java.math.BigDecimal
import java.util.HashMap

@Composable
internal fun RowScope.TotalPriceContent(totalCurrencies: HashMap<String, BigDecimal>) {
        val currencies = totalCurrencies
        // With one entry, such as "EUR" mapped to 12.50, the label is "12.50" followed directly,
        // with no space, by what Util.convertCurrencySymbol returns for "EUR".
        val label = if (currencies.isEmpty()) "0 ${stringResource(id = R.string.items)}"
                    else if (currencies.size > 1) stringResource(id = R.string.diff_currencies)
                    else {
                        // Any exception from the lookup or the symbol conversion leaves the label
                        // empty rather than failing the composition.
                        try {
                            val total = currencies.values.first()
                            val currency = currencies.keys.first()
                            "$total" + Util.convertCurrencySymbol(currency)
                        } catch (_: Exception) {
                            ""
                        }
                    }

        Text(text = label)
    }
