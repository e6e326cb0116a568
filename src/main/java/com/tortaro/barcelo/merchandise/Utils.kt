/*
 * Groups static helpers for the merchandise screens in a companion object. Two of them write
 * material filter choices into global fields of UserProperties, and the others build localized
 * option lists from string resources through the caller's Context or hand out coroutine
 * dispatchers. The helpers keep no state of their own. Each list builder creates a new list or
 * array on every call, so what one caller does with its result does not reach another caller.
 */
package com.tortaro.barcelo.merchandise

import android.content.Context
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.entries.material.model.MaterialUnit
import com.tortaro.barcelo.persistence.register.QualityData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class Utils {

    companion object {

        /**
         * Text values for a traceability status: two verdicts plus an empty value for no status.
         */
        const val TRACEABILITY_OK = "OK"
        const val TRACEABILITY_KO = "NO OK"
        const val TRACEABILITY_EMPTY = ""

        /**
         * A null argument is stored as the empty string, so these two properties never receive
         * null from here; filterMaterialApply is left as it was, unlike in deleteUserProperties.
         */
        fun saveUserProperties(sapOrProviderSelected: String?, sortName: String?){
            UserProperties.filterMaterialShow = sapOrProviderSelected ?: ""
            UserProperties.filterMaterialOrder = sortName ?: ""

        }

        /**
         * Resets all three material filter fields to empty strings, including filterMaterialApply,
         * which saveUserProperties never sets.
         */
        fun deleteUserProperties() {
            UserProperties.filterMaterialShow = ""
            UserProperties.filterMaterialApply = ""
            UserProperties.filterMaterialOrder = ""
        }

        /**
         * Returns 29 MaterialUnit pairs in ascending order of code, each pairing a literal code
         * with a label read from resources. Only the labels follow the device language, so
         * comparisons on the code give the same result in every locale.
         */
        fun getCategories(context: Context) : List<MaterialUnit> {
            val categories : MutableList<MaterialUnit> = mutableListOf()
            categories.add(MaterialUnit("BCK", context.getString(R.string.label_bck)))
            categories.add(MaterialUnit("BDJ", context.getString(R.string.label_bdj)))
            categories.add(MaterialUnit("BLS", context.getString(R.string.label_bls)))
            categories.add(MaterialUnit("BRL", context.getString(R.string.label_BRL)))
            categories.add(MaterialUnit("BTA", context.getString(R.string.label_BTA)))
            categories.add(MaterialUnit("BTE", context.getString(R.string.label_BTE)))
            categories.add(MaterialUnit("CAJ", context.getString(R.string.label_CAJ)))
            categories.add(MaterialUnit("CBO", context.getString(R.string.label_CBO)))
            categories.add(MaterialUnit("DOC", context.getString(R.string.label_DOC)))
            categories.add(MaterialUnit("EST", context.getString(R.string.label_EST)))
            categories.add(MaterialUnit("GAL", context.getString(R.string.label_GAL)))
            categories.add(MaterialUnit("GAR", context.getString(R.string.label_GAR)))
            categories.add(MaterialUnit("H", context.getString(R.string.label_H)))
            categories.add(MaterialUnit("KG", context.getString(R.string.label_KG)))
            categories.add(MaterialUnit("LAT", context.getString(R.string.label_LAT)))
            categories.add(MaterialUnit("LIB", context.getString(R.string.label_LIB)))
            categories.add(MaterialUnit("LT", context.getString(R.string.label_LT)))
            categories.add(MaterialUnit("M", context.getString(R.string.label_M)))
            categories.add(MaterialUnit("MAN", context.getString(R.string.label_MAN)))
            categories.add(MaterialUnit("ONZ", context.getString(R.string.label_ONZ)))
            categories.add(MaterialUnit("PAQ", context.getString(R.string.label_PAQ)))
            categories.add(MaterialUnit("PZA", context.getString(R.string.label_PZA)))
            categories.add(MaterialUnit("ROL", context.getString(R.string.label_ROL)))
            categories.add(MaterialUnit("SET", context.getString(R.string.label_SET)))
            categories.add(MaterialUnit("SOB", context.getString(R.string.label_SOB)))
            categories.add(MaterialUnit("TAR", context.getString(R.string.label_TAR)))
            categories.add(MaterialUnit("UN", context.getString(R.string.label_UN)))
            categories.add(MaterialUnit("VAS", context.getString(R.string.label_VAS)))
            categories.add(MaterialUnit("YAR", context.getString(R.string.label_YAR)))

            return categories
        }
        /**
         * Five order options as localized strings; the array position is the only link between a
         * label and its option, so any caller that matches on index depends on this order.
         */
        fun getListOrderFilter(context: Context) : Array<String>{
            return arrayOf(
                context.getString(R.string.filter_order_none),
                context.getString(R.string.filter_order_a_z),
                context.getString(R.string.filter_order_z_a),
                context.getString(R.string.filter_order_code),
                context.getString(R.string.filter_order_position)
            )
        }

        /**
         * Position 0 is the ascending label and 1 the descending one; EntriesFilterFragment maps
         * those same positions through INDEX_SORT_ASCENDANT and INDEX_SORT_DESCENDANT, so
         * reordering here swaps the sort that gets saved.
         */
        fun getListOrderEntriesFilter(context: Context) : Array<String>{
            return arrayOf(
                context.getString(R.string.filter_entries_order_ascendant),
                context.getString(R.string.filter_entries_order_descendant)
            )
        }

        /**
         * Builds a flat checklist of 13 QualityData rows in display order. Rows created with one
         * argument fill only the first constructor parameter, and the rows after them pass an
         * empty first value with the label second. Each one-argument row is therefore followed by
         * the empty-first rows up to the next one; the first is followed by three such rows, for
         * example.
         */
        fun getQualityData(context: Context) : List<QualityData> {
            val qualityControlList = mutableListOf<QualityData>()
            qualityControlList.add(
                QualityData(context.getString(R.string.label_product))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.packaging_conditions))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.frozen_temperatures))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.chilled_temperatures))
            )
            qualityControlList.add(
                QualityData(context.getString(R.string.label_labeling))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.expiration_date))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.company_id))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.lot_number))
            )
            qualityControlList.add(
                QualityData(context.getString(R.string.label_transport))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.transport_conditions))
            )
            qualityControlList.add(
                QualityData(context.getString(R.string.label_merchandise_control))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.quantity_weight))
            )
            qualityControlList.add(
                QualityData("", context.getString(R.string.price_corporate_agreements))
            )

            return qualityControlList
        }

        /**
         * Both dispatcher getters return the kotlinx.coroutines singletons: IO for blocking work
         * and Main for the Android main thread.
         */
        fun getDispatcher() : CoroutineDispatcher = Dispatchers.IO

        fun getMainDispatcher() : MainCoroutineDispatcher = Dispatchers.Main
    }
}
