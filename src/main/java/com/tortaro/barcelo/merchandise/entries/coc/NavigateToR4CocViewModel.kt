/*
 * Holds a register request, a scanned document list and a receiver string in a ViewModel; each is
 * null until assigned.
 */
package com.tortaro.barcelo.merchandise.entries.coc

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.register.RegisterRequest

class NavigateToR4CocViewModel: ViewModel() {
    var request: RegisterRequest? = null
    var listDocumentImage: List<DocumentScan>? = null
    var receiver: String? = null
}
