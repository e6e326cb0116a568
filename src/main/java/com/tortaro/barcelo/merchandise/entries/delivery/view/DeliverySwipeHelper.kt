/*
 * Supplies the buttons revealed when an incidence header row is swiped. Each swiped row gets one
 * trash button, tinted with the delete-cell color from the given context, and its click hands the
 * row position and that context to the fragment's deleteIncidenceHeader.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.entries.delivery.helpers.IncidentHeaderSwipeHelper

class DeliverySwipeHelper(
    private val ctx: Context,
    private val fragment: DeliveryFragment,
    view: RecyclerView
) :
    IncidentHeaderSwipeHelper(ctx, view) {

    override fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>
    ) {
        underlayButtons.add(
            UnderlayButton(
                R.drawable.ic_trash,
                ContextCompat.getColor(ctx, R.color.colorRegBgCellDelete),
                { position -> fragment.deleteIncidenceHeader(position, ctx) }, ctx
            )
        )
    }

}
