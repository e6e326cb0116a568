package com.tortaro.barcelo.merchandise.entries.pending.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.entries.delivery.helpers.IncidentHeaderSwipeHelper

/**
 * Left-swipe callback of the pending orders list; the buttons come from instantiateUnderlayButton.
 */
abstract class SwipeHelper(context: Context, recyclerView: RecyclerView) :
    IncidentHeaderSwipeHelper(context, recyclerView)
