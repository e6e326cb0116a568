/*
 * Holds a nullable quality record that the fragment reads from its activity-scoped instance.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.quality

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.persistence.historical.Quality

class NavigationToHistoricalQualityViewModel: ViewModel() {

    var quality: Quality? = null
}
