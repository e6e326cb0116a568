/*
 * Shows pending orders in a RecyclerView list whose rows can be narrowed by a text query and
 * sorted by settings read from UserProperties. allListOrders holds the full set and is replaced
 * through addAll. pendingFilterList holds the rows actually bound, and it is filled only when the
 * Filter publishes a result. After that, orderList re-sorts it and the whole list is redrawn. Each
 * row shows the order number, the province, an optional short date, an in-progress marker and up
 * to four delivery note badges colored by their state.
 */
package com.tortaro.barcelo.merchandise.entries.pending.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.PendingItemBinding
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.model.module.order.PreregisterModel
import com.tortaro.barcelo.util.Util
import java.util.Locale

class PendingAdapter(
    val context: Context,
    val allListOrders: MutableList<Order>,
    val clickListener: (Order, Int) -> Unit
) : RecyclerView.Adapter<PendingAdapter.PendingViewHolder>(), Filterable {

    /**
     * Starts empty and is swapped for a new list reference by publishResults and orderList;
     * getItemCount and onBindViewHolder read only this list.
     */
    var pendingFilterList: MutableList<Order> = ArrayList()

    /**
     * Sorts by idOrder when purchaseOrder is PURCHASE_ORDER, or by dateOrder when it is
     * DATE_ORDER. The order is ascending only for NAME_A_Z and descending for any other
     * filterOrder, and any other purchaseOrder leaves the current order as is. Each sort builds a
     * new list, so the result is assigned back.
     */
    private fun orderList() {

        if(UserProperties.purchaseOrder == "PURCHASE_ORDER"){
            pendingFilterList = if(UserProperties.filterOrder == "NAME_A_Z"){
                pendingFilterList.sortedBy { it.idOrder }.toMutableList()
            }else{
                pendingFilterList.sortedByDescending {it.idOrder }.toMutableList()
            }
        }else if(UserProperties.purchaseOrder == "DATE_ORDER"){
            pendingFilterList = if(UserProperties.filterOrder == "NAME_A_Z"){
                pendingFilterList.sortedBy { it.dateOrder }.toMutableList()
            }else{
                pendingFilterList.sortedByDescending {it.dateOrder }.toMutableList()
            }
        }
    }

    init {
        try {
            // At this point pendingFilterList is still empty, so the call has nothing to reorder.
            orderList()
        }catch (e: Exception){
            // sorting errors are ignored
        }
    }

    override fun onBindViewHolder(holder: PendingViewHolder, position: Int) {

        // Checks the index against the current pendingFilterList, which publishResults can
        // replace; a position past the last row binds nothing.
        if(position <= maxPosition){
            val order = pendingFilterList[position]
            holder.bind(order,context)
            holder.itemView.setOnClickListener{
                // The position passed on is the one seen at bind time, not one read again when the
                // click happens.
                clickListener(order,position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingViewHolder {
        return PendingViewHolder.from(parent)
    }

    class PendingViewHolder private constructor(private val binding: PendingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order, ctx:Context) {

            binding.tvOrder.text = order.idOrder
            binding.tvDescriptionOrder.text =
                order.provinceCode + " - " + order.provinceName

            // A null date is passed as an empty string, and the date group is shown only when
            // Util.getDateShort yields non-blank text.
            if(Util.getDateShort(order.dateOrder ?: "").isNotBlank()){
                binding.gpDate.visibility = View.VISIBLE
                binding.tvDateOrder.text = Util.getDateShort(order.dateOrder ?: "")
            }else{
                binding.gpDate.visibility = View.GONE
            }

            if(!order.isInCurse){
                // INVISIBLE keeps the status view's space, so the row layout stays the same
                // whether or not the order is in progress.
                binding.tvStatus.visibility = View.INVISIBLE
            }else{
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = if(order.isInCurse) ctx.getString(R.string.in_curse) else ""
            }

            loadDeliveryNotes(order.preregisterList,ctx)

        }

        private fun loadDeliveryNotes(preregisterList: List<PreregisterModel>?, context:Context) {

            // Rows are recycled, so all four badges are hidden first and only those with an entry
            // are shown again.
            hideDeliveryNotes()

            preregisterList?.let {
                if(it.isNotEmpty()){

                    // Only indices 0 to 3 have a badge, so a fifth or later entry is skipped.
                    for(index in it.indices){
                        when (index) {
                            0 -> {
                                loadDelivery(binding.tvDeliveryNoteFirst,it[index])

                                setColorDelivery(binding.tvDeliveryNoteFirst,it[index],context)
                            }

                            1 -> {
                                loadDelivery(binding.tvDeliveryNoteSecond,it[index])
                                setColorDelivery(binding.tvDeliveryNoteSecond,it[index],context)
                            }

                            2 -> {
                                loadDelivery(binding.tvDeliveryNoteThird,it[index])
                                setColorDelivery(binding.tvDeliveryNoteThird,it[index],context)
                            }
                            3 -> {
                                loadDelivery(binding.tvDeliveryNoteFourth,it[index])
                                setColorDelivery(binding.tvDeliveryNoteFourth,it[index],context)
                            }
                        }
                    }
                }
            }

        }

        /**
         * RE gives a light blue tint with white text, and PR gives a yellow tint with black text;
         * any other state leaves whatever colors the view already had.
         */
        private fun setColorDelivery(textView: TextView, preregisterModel: PreregisterModel, context: Context) {

            if(preregisterModel.estado == "RE"){

                textView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorBlueLight)

                textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

            }else if(preregisterModel.estado == "PR"){

                textView.backgroundTintList =  ContextCompat.getColorStateList(context, R.color.colorYellow)

                textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))

            }

        }

        private fun hideDeliveryNotes() {

            binding.tvDeliveryNoteFirst.visibility = View.GONE
            binding.tvDeliveryNoteSecond.visibility = View.GONE
            binding.tvDeliveryNoteThird.visibility = View.GONE
            binding.tvDeliveryNoteFourth.visibility = View.GONE

        }
        private fun loadDelivery(textView: TextView, preregisterModel: PreregisterModel) {

            textView.visibility = View.VISIBLE

            // Longer values keep only their last five characters, so A123456789 becomes ...56789;
            // values of five or fewer characters are shown whole.
            if(preregisterModel.albaran.length > 5){
                textView.text = "..." + preregisterModel.albaran.takeLast(5)
            }else{
                textView.text = preregisterModel.albaran
            }

        }

        companion object {

            /**
             * attachToRoot is false because RecyclerView adds the row view itself.
             */
            fun from(parent: ViewGroup): PendingViewHolder {
                return PendingViewHolder(
                    PendingItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    private val maxPosition: Int
        get() {
            // Gives minus one for an empty list, so every position then fails the check in
            // onBindViewHolder.
            return pendingFilterList.size - 1
        }

    override fun getItemCount(): Int {
        return pendingFilterList.size
    }

    override fun getFilter(): Filter {

        return object:Filter(){

            /**
             * Android runs this off the main thread, so the non-empty branch iterates a copy taken
             * under the same lock that addAll uses.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {

                val charSearch = charSequence.toString()

                // An empty query returns allListOrders itself rather than a copy. Unless orderList
                // then replaces it with a sorted list, pendingFilterList and allListOrders are the
                // same object.
                val filteredList = if (charSearch.isEmpty()) {

                    allListOrders

                }else {

                    val filterList = ArrayList<Order>()

                    for(order in synchronized(allListOrders) { allListOrders.toList() }){

                        // Matching is a case-insensitive substring test on the order number,
                        // province name or province code, so the query bar matches the province
                        // name Barcelona.
                        if(order.idOrder!!.lowercase().contains(charSearch.lowercase())
                            || order.provinceName!!.lowercase().contains(charSearch.lowercase())
                            || order.provinceCode!!.lowercase(Locale.ROOT).contains(charSearch.lowercase())){

                            filterList.add(order)

                        }

                    }

                    filterList

                }

                val filterResults = FilterResults()

                filterResults.values = filteredList

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Runs on the main thread, and each new result is sorted again here because
                // filtering keeps the source order.
                pendingFilterList = filterResults?.values as MutableList<Order>
                orderList()
                notifyDataSetChanged()
            }

        }

    }

    /**
     * Replaces the full set in place under the lock, keeping the same list object the filter
     * reads. The shown rows change only when pendingFilterList is that same object, or once a
     * filter runs again.
     */
    fun addAll(listOrder: MutableList<Order>){
        synchronized(allListOrders) {
            allListOrders.clear()
            allListOrders.addAll(listOrder)
        }
        notifyDataSetChanged()
    }

}
