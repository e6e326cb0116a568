/*
 * Shows a collapsible group header with its code and name. A tap passes the header to the
 * listener, flashes the background, and turns the arrow by the dropped flag read after the
 * listener has run. bind sets the arrow's resting angle from the same flag.
 */
package com.tortaro.barcelo.losses.material.views

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.model.GroupHeader

class GroupHeaderViewHolder(
    itemView: View,
    val headerListener: (GroupHeader) -> Unit
) : LossMaterialDataViewHolder(itemView) {

    /**
     * Holds the header bound last, so the click handler checks the current one.
     */
    private var groupHeader: GroupHeader? = null
    private val clGroup: View = itemView.findViewById(R.id.clGroup)
    private val tvGroupCode: TextView = itemView.findViewById(R.id.tvGroupCode)
    private val tvGroupName: TextView = itemView.findViewById(R.id.tvGroupName)
    private val imArrow: ImageView = itemView.findViewById(R.id.imArrow)
    private val animationDuration = 500.toLong()

    fun bind(model: GroupHeader) {
        groupHeader = model

        tvGroupCode.text = model.code
        tvGroupName.text = model.name

        itemView.setOnClickListener {
            headerListener(groupHeader ?: model)

            val animBefore: ObjectAnimator =
                ObjectAnimator.ofObject(
                    clGroup, "backgroundColor",
                    ArgbEvaluator(),
                    Color.rgb(184, 184, 184),
                    -16777218
                )
            animBefore.duration = animationDuration
            animBefore.start()

            val anim: ObjectAnimator = ObjectAnimator()
            anim.target = imArrow
            anim.propertyName = "rotation"
            anim.duration = animationDuration
            // dropped is read after the listener ran, so any change it makes decides the turn: a
            // dropped header turns the arrow to 0 degrees, an open one to 180.
            if (groupHeader!!.dropped)
                anim.setFloatValues(-0f)
            else
                anim.setFloatValues(180f)

            anim.start()

            val animAfter: ObjectAnimator =
                ObjectAnimator.ofObject(
                    clGroup, "backgroundColor",
                    ArgbEvaluator(),
                    Color.rgb(255, 255, 255),
                    16777216
                )
            animAfter.duration = animationDuration
            // The delay equals the duration, so the second color change starts when the first has
            // ended, making each tap about 1000 ms of background animation.
            animAfter.startDelay = animationDuration
            animAfter.start()
        }

        // groupHeader was just set to model, so the arrow rests at 180 degrees for an open header
        // and at 0 for a dropped one.
        if (groupHeader != null && !groupHeader!!.dropped) {
            imArrow.rotation = 180f
        } else {
            imArrow.rotation = 0f
        }
    }
}
