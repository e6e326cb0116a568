package com.tortaro.barcelo.util

import android.net.Uri

import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_pending.domain.model.inventories.HistoricInventoryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

/**
 * Process-wide mutable state shared across screens. Nested objects are created on first access,
 * and values stay until overwritten or the process ends. Nothing here resets or synchronizes them.
 * lastCount starts as an empty string, imageCount at zero and every reference at null.
 * lastUpdatedList is a var, so assigning a new list replaces the one other code may still hold.
 */
object Properties {

    /**
     * Propiedades relacionadas con el proceso de los registros realizados.
     */
    object RegistryProperties {
        /**
         * Último conteo realizado.
         */
        var lastCount: String = ""

        /**
         * Almacén seleccionado para el registro.
         */
        var currentWarehouse: Warehouse? = null

        /**
         * Tipo de stock en uso durante el proceso de registro.
         */
        var currentStockType: StockType? = null

        /**
         * Inventario actual en proceso.
         */
        var currentInventoryRegistry: InventoryRegistry? = null

        /**
         * Inventario histórico actual.
         */
        var currentHistoricInventory: HistoricInventoryResponse? = null

        /**
         * Archivo PDF actual.
         */
        var currentPdf: Uri? = null
    }

    /**
     * Propiedades relacionadas con el material.
     */
    object MaterialsProperties {
        /**
         * Material con el que el usuario está interactuando en la actualidad.
         */
        var currentMaterial: MaterialData? = null

        /**
         * Listado de los últimos materiales actualizados.
         */
        var lastUpdatedList = arrayListOf<CountMaterialData>()
    }

    /**
     * Propiedades relacionadas con el material de solicitudes.
     */
    object RequestsMaterialsProperties {
        /**
         * Material con el que el usuario está interactuando en la actualidad.
         */
        var currentMaterial: RequestMaterialData? = null
    }

    /**
     * Propiedades relacionadas con las imágenes cargadas por los usuarios.
     */
    object ImagesProperties {
        /**
         * Número de imágenes que se han cargado.
         */
        var imageCount = 0

        /**
         * Imagen actual "cargada" en un paso previo, antes de ser almacenada permanentemente, o
         * imagen que está siendo observada por el usuario en la actualidad.
         */
        var currentImage: Image? = null

        /**
         * Lista de las imágenes históricas.
         */
        var currentHistoricImages: List<Image>? = null
    }
}
