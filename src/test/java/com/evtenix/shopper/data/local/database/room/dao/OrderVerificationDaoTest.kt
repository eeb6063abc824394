package com.evtenix.shopper.data.local.database.room.dao

import androidx.room.Room
import com.evtenix.shopper.data.local.database.OrderVerificationDatabase
import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderVerificationDaoTest {

    private lateinit var database: OrderVerificationDatabase

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication(),
            OrderVerificationDatabase::class.java
        ).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun insertedDateVerificationIsReadBackByItsStatus() {
        val dao = database.orderVerificationDao()
        val entity = DateVerificationEntity(
            orderUuid = "uuid-1", orderId = "42", content = "1990-01-31", id = 0
        )

        dao.insertDateVerificatonEntity(entity)

        assertEquals(listOf(entity), dao.getAllDateVerifications(0))
        assertEquals(emptyList<DateVerificationEntity>(), dao.getAllDateVerifications(1))

        dao.updateDateVerification("42", 1)

        assertEquals(listOf(entity.copy(status = 1)), dao.getAllDateVerifications(1))
    }
}
