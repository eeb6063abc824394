/*
 * Provides Parcel helpers that work in matching read/write pairs, plus builders that turn lambdas
 * into Parcelable creators. Nullable values are prefixed by an int flag, 1 when present and 0 when
 * absent. Each read must therefore mirror its write in the same order, or every later field is
 * misread.
 */
@file:JvmName("KParcelableKt")

package com.evtenix.shopper.android.core.platform

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Date

inline fun <reified T> parcelableCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> {
    return object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
}

inline fun <reified T> parcelableClassLoaderCreator(crossinline create: (Parcel, ClassLoader) -> T): Parcelable.ClassLoaderCreator<T> {
    return object : Parcelable.ClassLoaderCreator<T> {
        override fun createFromParcel(source: Parcel, loader: ClassLoader): T = create(source, loader)
        override fun createFromParcel(source: Parcel): T? {
            // This uses T's own class loader and returns null when that loader is null, as for
            // bootstrap classes.
            val classLoader: ClassLoader = T::class.java.classLoader ?: return null

            return createFromParcel(source, classLoader)
        }

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
}

/**
 * A true value is written as 1 and false as 0, and any non-zero int reads back as true.
 */
fun Parcel.customReadBoolean(): Boolean = this.readInt() != 0

fun Parcel.customWriteBoolean(value: Boolean) = this.writeInt(if (value) 1 else 0)

inline fun <reified T : Enum<T>> Parcel.readEnum(): T? {
    val ordinal = this.readInt()
    if (ordinal < 0) return null
    // Null arrives as -1 from writeEnum. An ordinal beyond the enum's constants throws, so writer
    // and reader must share the same constant order.
    return enumValues<T>()[ordinal]
}

/**
 * For example, the third constant is written as 2 and null as -1.
 */
fun <T : Enum<T>> Parcel.writeEnum(value: T?) = this.writeInt(value?.ordinal ?: -1)

/**
 * Reader runs only when the flag is non-zero, so it must consume exactly what the writer passed to
 * writeNullable produced.
 */
inline fun <T> Parcel.readNullable(reader: () -> T?): T? {
    return if (this.readInt() != 0) {
        reader()
    } else {
        null
    }
}

fun <T> Parcel.writeNullable(value: T?, writer: (T) -> Unit) {
    if (value != null) {
        this.writeInt(1)
        writer(value)
    } else {
        this.writeInt(0)
    }
}

fun Parcel.readDate(): Date? =
    if (this.readInt() != 0) {
        // The Date is rebuilt from epoch milliseconds, so it round-trips to the same instant.
        Date(this.readLong())
    } else {
        null
    }

fun Parcel.writeDate(value: Date?) {
    if (value != null) {
        this.writeInt(1)
        this.writeLong(value.time)
    } else {
        this.writeInt(0)
    }
}

fun Parcel.readBigInteger(): BigInteger? =
    if (this.readInt() != 0) {
        // toByteArray gives two's-complement big-endian bytes, which this constructor reads back,
        // so negative values keep their sign.
        BigInteger(this.createByteArray())
    } else {
        null
    }

fun Parcel.writeBigInteger(value: BigInteger?) {
    if (value != null) {
        this.writeInt(1)
        this.writeByteArray(value.toByteArray())
    } else {
        this.writeInt(0)
    }
}

fun Parcel.readBigDecimal(): BigDecimal? =
    if (this.readInt() != 0) {
        // The unscaled bytes come first, then the scale, matching writeBigDecimal. For example,
        // 12.34 travels as unscaled 1234 with scale 2.
        BigDecimal(BigInteger(this.createByteArray()), this.readInt())
    } else {
        null
    }

fun Parcel.writeBigDecimal(value: BigDecimal?) {
    if (value != null) {
        this.writeInt(1)
        this.writeByteArray(value.unscaledValue().toByteArray())
        this.writeInt(value.scale())
    } else {
        this.writeInt(0)
    }
}

fun <T : Parcelable> Parcel.readTypedObjectCompact(c: Parcelable.Creator<T>): T? =
    if (this.readInt() != 0) {
        // The creator reads the object's fields only after the presence flag written by
        // writeTypedObjectCompat.
        c.createFromParcel(this)
    } else {
        null
    }

fun <T : Parcelable> Parcel.writeTypedObjectCompat(value: T?, flags: Int) {
    if (value != null) {
        this.writeInt(1)
        value.writeToParcel(this, flags)
    } else {
        this.writeInt(0)
    }
}

fun readBooleanValue(source: Parcel): Boolean {
    // On Android Q and later this uses Parcel.readBoolean. Earlier versions read an int, where
    // non-zero means true. It must be paired with writeBooleanValue, which chooses its branch by
    // the same API check.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        source.readBoolean()
    } else {
        source.readInt() != 0
    }
}

fun writeBooleanValue(dest: Parcel, value: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        dest.writeBoolean(value)
    } else {
        dest.writeInt(if (value) 1 else 0)
    }
}
