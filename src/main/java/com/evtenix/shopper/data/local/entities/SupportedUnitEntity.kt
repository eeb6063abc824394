/*
 * Room row in supported_units keyed by UnitType, so each unit type has at most one row, plus
 * shorName and displayName.
 */
package com.evtenix.shopper.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtenix.shopper.android.enums.UnitType

@Entity(tableName = "supported_units")
class SupportedUnitEntity(
    @PrimaryKey @ColumnInfo(name = "type") val type: UnitType,
    val shorName: String,
    val displayName: String
)
