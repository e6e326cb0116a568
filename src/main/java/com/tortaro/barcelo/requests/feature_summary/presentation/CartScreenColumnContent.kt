/*
 * Lists every currency total as its own white row and ends each row but the last with a plus sign,
 * so the rows read as one sum across currencies.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.requests.R
import com.tortaro.barcelo.util.Util
import java.math.BigDecimal
import java.util.HashMap

@Composable
internal fun TotalPriceDialogContent(totalCurrencies: HashMap<String, BigDecimal>) {
        val currencies = totalCurrencies
        Column(modifier = Modifier.padding(start = 20.dp)) {
            LazyColumn {
                // Currency codes serve as the LazyColumn keys and are unique because they come
                // from the map's key set; rows follow the HashMap's iteration order, which is not
                // sorted.
                items(key = { it }, items = currencies.keys.toList()) { key ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The key comes from this same map's key set, so the lookup finds that
                        // key's amount.
                        val amount = currencies[key]
                        val symbol = Util.convertCurrencySymbol(key)
                        Text(
                            text = "$amount $symbol",
                            color = colorResource(R.color.white),
                            fontSize = 20.sp
                        )

                        // Separator between totals in different currencies
                        if (key != currencies.keys.last()) {
                            // Comparing against the last key in iteration order adds " +" to every
                            // row except the final one, so with two currencies only the first row
                            // gets the plus.
                            Text(
                                text = " +",
                                color = colorResource(R.color.white),
                                fontSize = 17.sp
                            )
                        }
                    }

                    // The gap follows every row, the last one included.
                    Gap(height = 5)
                }
            }
        }
    }
