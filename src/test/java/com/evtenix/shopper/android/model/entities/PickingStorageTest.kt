package com.evtenix.shopper.android.model.entities

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.model.repository.datasources.DatabaseOrderDataStore
import com.raizlabs.android.dbflow.config.FlowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PickingStorageTest {

    @Test
    fun savedPickingIsReadBackByUuidWithItsBranch() {
        FlowManager.init(RuntimeEnvironment.getApplication())
        val branch = Branch().apply { _id = 7L; name = "Centro" }
        assertTrue(branch.save())
        val picking = Picking().apply {
            uuid = "uuid-1"
            pickingStatus = OrderStatuses.PICKING_ASSIGNED
            promisedDeliveryTime = Date(1_700_000_000_000L)
            isRejectable = true
            this.branch = branch
        }
        assertTrue(picking.save())

        val stored = DatabaseOrderDataStore().getPicking("uuid-1")

        assertEquals(picking._id, stored._id)
        assertEquals(OrderStatuses.PICKING_ASSIGNED, stored.pickingStatus)
        assertEquals(Date(1_700_000_000_000L), stored.promisedDeliveryTime)
        assertEquals(true, stored.isRejectable)
        assertEquals("Centro", stored.branch.name)
        assertNull(DatabaseOrderDataStore().getPicking("uuid-2"))
    }
}
