/*
 * Writes an OrderDetails into an Android Parcel and rebuilds it from one. Each nested object
 * (address, bags, products, total field, receipt fields, samples, order) is handed to that type's
 * own $$Parcelable write or read, all sharing a single IdentityCollection. write and read must
 * walk the fields in the same fixed order: identity, address, bags, orderProducts, totalField,
 * receiptFields, samples, order. Every list and the map is preceded by its size, with -1 meaning
 * null. writeToParcel and CREATOR start each top-level pass with a fresh IdentityCollection, so
 * identities only mean something within one parcel.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderDetails$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.OrderDetails>
{
   /**
    * The wrapped instance, set by the constructor and returned as-is by getParcel.
    */
   private com.evtenix.shopper.android.network.responses.OrderDetails orderDetails$$0;
   /**
    * Android rebuilds the wrapper through this; each call reads with a new, empty
    * IdentityCollection.
    */
   public final static Parcelable.Creator<OrderDetails$$Parcelable> CREATOR = new Parcelable.Creator<OrderDetails$$Parcelable>() {


       public OrderDetails$$Parcelable createFromParcel(Parcel parcel) {
           return new OrderDetails$$Parcelable(read(parcel, new IdentityCollection()));
       }

       public OrderDetails$$Parcelable[] newArray(int size) {
           return new OrderDetails$$Parcelable[size] ;
       }

   }
   ;

   public OrderDetails$$Parcelable(com.evtenix.shopper.android.network.responses.OrderDetails orderDetails) {
       orderDetails$$0= orderDetails;
   }

   public void writeToParcel(Parcel parcel, int flags) {
       write(orderDetails$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(com.evtenix.shopper.android.network.responses.OrderDetails orderDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
       // -1 here means this OrderDetails has not yet been written during this pass.
       int identity = identityMap .getKey(orderDetails);
       if (identity != (-1)) {
           // An instance that was already written is emitted as its identity alone, and read maps
           // that number back to the existing object.
           parcel .writeInt(identity);
       }
       else {
           // The identity is written before any field, so read can register the object before it
           // reads nested values that may refer back to it.
           parcel .writeInt(identityMap .put(orderDetails));
           // Nested objects go through their own wrapper with the same identityMap. An object
           // reachable twice, such as one ReceiptField used both as totalField and inside
           // receiptFields, is written once and read back as a single shared instance.
           com.evtenix.shopper.android.entity.responses.OrderAddress$$Parcelable.write(orderDetails .address, parcel, flags, identityMap);
           if (orderDetails .bags == null) {
               // -1 stands for a null list, while an empty list writes 0; the same convention
               // holds for products, receipt fields and samples.
               parcel .writeInt((-1));
           }
           else {
               parcel .writeInt(orderDetails .bags.size());
               Iterator<com.evtenix.shopper.android.entity.responses.Bag>bagIterator = orderDetails .bags.iterator();
               while (bagIterator .hasNext()) {
                   com.evtenix.shopper.android.entity.responses.Bag bag = bagIterator .next();
                   com.evtenix.shopper.android.entity.responses.Bag$$Parcelable.write(bag, parcel, flags, identityMap);
               }
           }
           if (orderDetails .orderProducts == null) {
               parcel .writeInt((-1));
           }
           else {
               parcel .writeInt(orderDetails .orderProducts.size());
               Iterator<com.evtenix.shopper.android.entity.responses.OrderProduct>productIterator = orderDetails .orderProducts.iterator();
               while (productIterator .hasNext()) {
                   com.evtenix.shopper.android.entity.responses.OrderProduct orderProduct = productIterator .next();
                   com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.write(orderProduct, parcel, flags, identityMap);
               }
           }
           // totalField sits between products and receiptFields, and read must take it at exactly
           // this point.
           com.evtenix.shopper.android.network.responses.ReceiptField$$Parcelable.write(orderDetails .totalField, parcel, flags, identityMap);
           if (orderDetails .receiptFields == null) {
               parcel .writeInt((-1));
           }
           else {
               // The map is written as its size, then each entry as its key string followed by its
               // value. The key-value pairing is preserved whatever order entrySet yields.
               parcel .writeInt(orderDetails .receiptFields.size());
               for (Map.Entry<java.lang.String, com.evtenix.shopper.android.network.responses.ReceiptField>entry : orderDetails .receiptFields.entrySet()) {
                   parcel .writeString(entry .getKey());
                   com.evtenix.shopper.android.network.responses.ReceiptField$$Parcelable.write(entry .getValue(), parcel, flags, identityMap);
               }
           }
           if (orderDetails .samples == null) {
               parcel .writeInt((-1));
           }
           else {
               parcel .writeInt(orderDetails .samples.size());
               Iterator<com.evtenix.shopper.android.entity.responses.sampling.SampleResponse>sampleIterator = orderDetails .samples.iterator();
               while (sampleIterator .hasNext()) {
                   com.evtenix.shopper.android.entity.responses.sampling.SampleResponse sampleResponse = sampleIterator .next();
                   com.evtenix.shopper.android.entity.responses.sampling.SampleResponse$$Parcelable.write(sampleResponse, parcel, flags, identityMap);
               }
           }
           // order is the last field; read takes it last, just before binding the identity.
           com.evtenix.shopper.android.network.responses.OldOrder$$Parcelable.write(orderDetails .order, parcel, flags, identityMap);
       }
   }

   public int describeContents() {
       return 0;
   }

   public com.evtenix.shopper.android.network.responses.OrderDetails getParcel() {
       return orderDetails$$0;
   }

   /**
    * Mirrors write field for field, consuming the parcel in the same order and reusing identityMap
    * so shared nested objects come back as one instance.
    */
   public static com.evtenix.shopper.android.network.responses.OrderDetails read(Parcel parcel, IdentityCollection identityMap) {
       int identity = parcel .readInt();
       // A known identity is a back-reference to an OrderDetails already built during this pass.
       if (identityMap .containsKey(identity)) {
           // According to the exception message, an identity that is still only reserved signals
           // an instance loop, and deserialization stops.
           if (identityMap .isReserved(identity)) {
               throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
           }
           return ((com.evtenix.shopper.android.network.responses.OrderDetails) identityMap .get(identity));
       }
       // The empty object is stored under a reservation before its fields are filled, so nested
       // reads that point back to it can resolve it.
       int reservation = identityMap .reserve();
       com.evtenix.shopper.android.network.responses.OrderDetails orderDetails = new com.evtenix.shopper.android.network.responses.OrderDetails();
       identityMap .put(reservation, orderDetails);
       orderDetails .address = com.evtenix.shopper.android.entity.responses.OrderAddress$$Parcelable.read(parcel, identityMap);
       int bagsSize = parcel .readInt();
       java.util.ArrayList<com.evtenix.shopper.android.entity.responses.Bag>bags;
       // A negative size restores null; for example, -1 gives null and 0 gives an empty list.
       if (bagsSize < 0) {
           bags = null;
       }
       else {
           bags = new ArrayList<com.evtenix.shopper.android.entity.responses.Bag>(bagsSize);
           for (int i = 0; i < bagsSize; i++) {
               com.evtenix.shopper.android.entity.responses.Bag bag = com.evtenix.shopper.android.entity.responses.Bag$$Parcelable.read(parcel, identityMap);
               bags .add(bag);

           }

       }
       orderDetails .bags = bags;
       int productsSize = parcel .readInt();
       java.util.ArrayList<com.evtenix.shopper.android.entity.responses.OrderProduct>products;
       // If null was written, orderProducts becomes null here, which replaces the empty list that
       // OrderDetails otherwise starts with.
       if (productsSize < 0) {
           products = null;
       }
       else {
           products = new ArrayList<com.evtenix.shopper.android.entity.responses.OrderProduct>(productsSize);
           for (int i = 0; i < productsSize; i++) {
               com.evtenix.shopper.android.entity.responses.OrderProduct orderProduct = com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.read(parcel, identityMap);
               products .add(orderProduct);

           }

       }
       orderDetails .orderProducts = products;
       orderDetails .totalField = com.evtenix.shopper.android.network.responses.ReceiptField$$Parcelable.read(parcel, identityMap);
       int fieldsSize = parcel .readInt();
       java.util.HashMap<java.lang.String, com.evtenix.shopper.android.network.responses.ReceiptField>fields;
       if (fieldsSize < 0) {
           fields = null;
       }
       else {
           // Parceler's MapsUtil derives the starting capacity from the entry count before the
           // entries are added.
           fields = new HashMap<java.lang.String, com.evtenix.shopper.android.network.responses.ReceiptField>(MapsUtil.initialHashMapCapacity(fieldsSize));
           for (int i = 0; i < fieldsSize; i++) {
               java.lang.String key;
               com.evtenix.shopper.android.network.responses.ReceiptField receiptField = null;
               // Each key is read before its value, matching the per-entry order used by write.
               key = parcel .readString();
               receiptField = com.evtenix.shopper.android.network.responses.ReceiptField$$Parcelable.read(parcel, identityMap);
               fields .put(key, receiptField);

           }

       }
       orderDetails .receiptFields = fields;
       int samplesSize = parcel .readInt();
       java.util.ArrayList<com.evtenix.shopper.android.entity.responses.sampling.SampleResponse>samples;
       if (samplesSize < 0) {
           samples = null;
       }
       else {
           samples = new ArrayList<com.evtenix.shopper.android.entity.responses.sampling.SampleResponse>(samplesSize);
           for (int i = 0; i < samplesSize; i++) {
               com.evtenix.shopper.android.entity.responses.sampling.SampleResponse sampleResponse = com.evtenix.shopper.android.entity.responses.sampling.SampleResponse$$Parcelable.read(parcel, identityMap);
               samples .add(sampleResponse);

           }

       }
       orderDetails .samples = samples;
       orderDetails .order = com.evtenix.shopper.android.network.responses.OldOrder$$Parcelable.read(parcel, identityMap);
       // Binds the finished object under the identity read from the parcel, so later
       // back-references with that number return it.
       identityMap .put(identity, orderDetails);
       return orderDetails;
   }
}
