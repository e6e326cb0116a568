package com.tortaro.barcelo.merchandise.entries.viewmodel

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the entries screen (pending and historical tabs).
 */
class MerchandiseViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
