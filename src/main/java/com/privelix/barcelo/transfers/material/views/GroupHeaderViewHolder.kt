/*
 * Shows a GroupHeader's code and name in a list row and animates the row when it is tapped. Each
 * bind stores the header, fills the texts, replaces the click listener and sets the arrow's
 * resting angle from dropped. A tap calls headerListener, then flashes the background, turns the
 * arrow and finally fades the background back.
 */
package com.privelix.barcelo.transfers.material.views

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tortaro.barcelo.losses.R
import com.privelix.barcelo.transfers.model.GroupHeader

class GroupHeaderViewHolder(itemView: View, val headerListener: (GroupHeader) -> Unit) : TransferMaterialDataViewHolder(itemView) {

    private var groupHeader: GroupHeader? = null
    /**
     * Every lookup uses !!, so building the holder throws if the layout lacks any of these ids.
     */
    private var clGroup: View = itemView.findViewById<View>(R.id.clGroup)!!
    private var tvGroupCode : TextView = itemView.findViewById<TextView>(R.id.tvGroupCode)!!
    private var tvGroupName : TextView = itemView.findViewById<TextView>(R.id.tvGroupName)!!
    private var imArrow : ImageView = itemView.findViewById<ImageView>(R.id.imArrow)!!
    private val animationDuration = 500L

    fun bind(model: GroupHeader) {
        groupHeader = model
        tvGroupCode.text = groupHeader!!.code
        tvGroupName.text = groupHeader!!.name
        itemView.setOnClickListener {
            // The listener runs before the animations, so the arrow's target angle reads dropped
            // after any change the listener makes.
            headerListener(groupHeader ?: model)
            // Flash the header background and rotate the arrow to the new state
            val objectAnimator = ObjectAnimator.ofObject(clGroup, "backgroundColor",
                    ArgbEvaluator(), Color.rgb(184,184,184), -16777218)
            objectAnimator.duration = animationDuration
            objectAnimator.start()
            ObjectAnimator().apply {
                this.target = imArrow
                this.setPropertyName("rotation")
                this.duration = animationDuration
                this.setFloatValues(if (groupHeader!!.dropped) -0f else 180f)
                this.start()
            }
            val returnColor = ObjectAnimator.ofObject(clGroup, "backgroundColor",
                    ArgbEvaluator(), Color.rgb(255,255,255), 16777216)
            returnColor.duration = animationDuration
            // Starts as the 500 ms flash ends, so the whole effect lasts 1000 ms.
            returnColor.startDelay = animationDuration
            returnColor.start()
        }
        // The resting angle matches the tap targets: not dropped gives 180 degrees, dropped gives
        // 0.
        if (groupHeader != null && !groupHeader!!.dropped){
           imArrow.rotation = 180f
        } else {
            imArrow.rotation = 0f
        }
    }
}
