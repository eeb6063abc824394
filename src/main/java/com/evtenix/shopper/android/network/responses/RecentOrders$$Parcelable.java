/*
 * Writes a RecentOrders into an Android Parcel and rebuilds it. The format is an identity int, the
 * order count (-1 for null), then each OrderResponse through OrderResponse$$Parcelable.
 * writeToParcel and CREATOR begin each pass with a fresh IdentityCollection, and the static write
 * and read pass that same map down, so an OrderResponse appearing twice in the list is written
 * once and read back as one shared object. write and read must keep this exact order, or the
 * parcel is read misaligned.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecentOrders$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.RecentOrders>
{
   /**
    * The wrapped instance, set by the constructor and returned as-is by getParcel.
    */
   private com.evtenix.shopper.android.network.responses.RecentOrders recentOrders$$0;
   /**
    * Android uses this to rebuild the wrapper; each call starts with an empty IdentityCollection.
    */
   public final static Parcelable.Creator<RecentOrders$$Parcelable> CREATOR = new Parcelable.Creator<RecentOrders$$Parcelable>() {


       public RecentOrders$$Parcelable createFromParcel(Parcel parcel) {
           return new RecentOrders$$Parcelable(read(parcel, new IdentityCollection()));
       }

       public RecentOrders$$Parcelable[] newArray(int size) {
           return new RecentOrders$$Parcelable[size] ;
       }

   }
   ;

   public RecentOrders$$Parcelable(com.evtenix.shopper.android.network.responses.RecentOrders recentOrders) {
       recentOrders$$0= recentOrders;
   }

   public void writeToParcel(Parcel parcel, int flags) {
       write(recentOrders$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(com.evtenix.shopper.android.network.responses.RecentOrders recentOrders, Parcel parcel, int flags, IdentityCollection identityMap) {
       // getKey gives -1 when this instance has not yet been written during this pass.
       int identity = identityMap .getKey(recentOrders);
       if (identity != (-1)) {
           // Already written, so only its identity goes out, and read returns the existing object
           // for it.
           parcel .writeInt(identity);
       }
       else {
           // The identity is written before the list so read can register the object first.
           parcel .writeInt(identityMap .put(recentOrders));
           if (recentOrders .orders == null) {
               // -1 marks a null list, while an empty list writes 0.
               parcel .writeInt((-1));
           }
           else {
               parcel .writeInt(recentOrders .orders.size());
               Iterator<com.evtenix.shopper.android.entity.responses.OrderResponse>iterator = recentOrders .orders.iterator();
               while (iterator .hasNext()) {
                   com.evtenix.shopper.android.entity.responses.OrderResponse orderResponse = iterator .next();
                   com.evtenix.shopper.android.entity.responses.OrderResponse$$Parcelable.write(orderResponse, parcel, flags, identityMap);
               }
           }
       }
   }

   public int describeContents() {
       return 0;
   }

   public com.evtenix.shopper.android.network.responses.RecentOrders getParcel() {
       return recentOrders$$0;
   }

   /**
    * Mirrors write: it reads the identity, then the count, then that many OrderResponse values.
    */
   public static com.evtenix.shopper.android.network.responses.RecentOrders read(Parcel parcel, IdentityCollection identityMap) {
       int identity = parcel .readInt();
       if (identityMap .containsKey(identity)) {
           // According to the exception message, an identity still only reserved signals an
           // instance loop, and reading stops.
           if (identityMap .isReserved(identity)) {
               throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
           }
           return ((com.evtenix.shopper.android.network.responses.RecentOrders) identityMap .get(identity));
       }
       // Stored under a reservation before the orders are read, so nested reads that point back
       // here can find it.
       int reservation = identityMap .reserve();
       com.evtenix.shopper.android.network.responses.RecentOrders recentOrders = new com.evtenix.shopper.android.network.responses.RecentOrders();
       identityMap .put(reservation, recentOrders);
       int size = parcel .readInt();
       java.util.ArrayList<com.evtenix.shopper.android.entity.responses.OrderResponse>list;
       // A negative count restores null; for example, -1 gives null and 0 gives an empty list.
       if (size < 0) {
           list = null;
       }
       else {
           list = new ArrayList<com.evtenix.shopper.android.entity.responses.OrderResponse>(size);
           for (int i = 0; i < size; i++) {
               com.evtenix.shopper.android.entity.responses.OrderResponse orderResponse = com.evtenix.shopper.android.entity.responses.OrderResponse$$Parcelable.read(parcel, identityMap);
               list .add(orderResponse);

           }

       }

       recentOrders .orders = list;
       // Binds the object under the parcel's identity for any later back-reference.
       identityMap .put(identity, recentOrders);
       return recentOrders;
   }
}
