package com.tortaro.barcelo.inventories

import com.tortaro.barcelo.inventories.InvUi.at
import com.tortaro.barcelo.inventories.InvUi.main
import com.tortaro.barcelo.inventories.InvUi.see
import com.tortaro.barcelo.inventories.InvUi.shows
import com.tortaro.barcelo.inventories.InvUi.tap
import com.tortaro.barcelo.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One test per inventories job (I1–I11 of JOBS.md), from the login through the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class InventoriesJobsTest {
    @After fun leave() = InvUi.leave()

    @Test
    fun i1_i2_countOfAnotherDeviceIsTakenOverThenOpensWithItsSummary() {
        InvUi.enter()
        tap("Bar piscina")
        see("Error not current owner with materials")       // the server holds materials of that count
        tap("Label transfer")
        assertTrue(AppDriver.waitUntil { !shows("Error not current owner") })
        tap("Bar piscina")
        see("Title dialog summary inventory"); see("Ana Garcia")
        tap("Accept")
        at("ROUTE_REGISTRY")
        see("A003 - BAR PISCINA"); see("Recuento semanal del bar")
    }

    @Test
    fun i3_i4_newCountIsListedAsPendingThenDeleted() {
        InvUi.enter("Barcelo Malaga")
        at("ROUTE_WAREHOUSES")                                // no pending count: straight to the warehouses
        tap("Economato")
        tap("Dialog btn create")
        at("ROUTE_REGISTRY")
        see("B002 - ECONOMATO")
        tap("Title show materials")                           // the header is created on the server first
        at("ROUTE_MATERIALS")
        InvUi.reenter()
        see("ECONOMATO")
        InvUi.swipeLeft("ECONOMATO")
        see("Accept")
        tap("Accept")
        assertTrue(AppDriver.waitUntil { !shows("ECONOMATO") })
        InvUi.reenter()
        at("ROUTE_WAREHOUSES")                                // gone from the server and the device
    }
}
