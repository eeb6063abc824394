/*
 * Writes a ReceiptField into a Parcel and rebuilds it through static write and read. These share
 * an IdentityCollection with any enclosing parcel, as when OrderDetails$$Parcelable writes its
 * totalField and receiptFields. The fixed field order is identity, scanSource, input, helpText,
 * rawText, helpImages (count then items, -1 for null), name, label, descriptor, and read consumes
 * exactly this order. Strings go straight into the parcel, while ScanSource, HelpImages and
 * Descriptor go through their own wrappers.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReceiptField$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.ReceiptField>
{
   /**
    * The wrapped instance, set by the constructor and returned as-is by getParcel.
    */
   private com.evtenix.shopper.android.network.responses.ReceiptField receiptField$$0;
   /**
    * Android rebuilds the wrapper through this, using a new, empty IdentityCollection for each
    * parcel.
    */
   public final static Parcelable.Creator<ReceiptField$$Parcelable> CREATOR = new Parcelable.Creator<ReceiptField$$Parcelable>() {


       public ReceiptField$$Parcelable createFromParcel(Parcel parcel) {
           return new ReceiptField$$Parcelable(read(parcel, new IdentityCollection()));
       }

       public ReceiptField$$Parcelable[] newArray(int size) {
           return new ReceiptField$$Parcelable[size] ;
       }

   }
   ;

   public ReceiptField$$Parcelable(com.evtenix.shopper.android.network.responses.ReceiptField receiptField) {
       receiptField$$0= receiptField;
   }

   public void writeToParcel(Parcel parcel, int flags) {
       write(receiptField$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(com.evtenix.shopper.android.network.responses.ReceiptField receiptField, Parcel parcel, int flags, IdentityCollection identityMap) {
       // -1 means this ReceiptField has not yet been written during this pass. Any other value is
       // written alone as a back-reference.
       int identity = identityMap .getKey(receiptField);
       if (identity != (-1)) {
           parcel .writeInt(identity);
       }
       else {
           // put assigns the identity, which is written ahead of the fields so read can register
           // the object first.
           parcel .writeInt(identityMap .put(receiptField));
           com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable.write(receiptField .scanSource, parcel, flags, identityMap);
           // Parcel.writeString accepts null, and readString returns it as null, so null strings
           // need no marker.
           parcel .writeString(receiptField .input);
           parcel .writeString(receiptField .helpText);
           // rawText has no JSON mapping in ReceiptField, yet it is carried here, so a value set
           // with setRawText survives parcelling.
           parcel .writeString(receiptField .rawText);
           if (receiptField .helpImages == null) {
               // -1 for a null helpImages list, 0 for an empty one.
               parcel .writeInt((-1));
           }
           else {
               parcel .writeInt(receiptField .helpImages.size());
               Iterator<com.evtenix.shopper.android.network.responses.HelpImages>iterator = receiptField .helpImages.iterator();
               while (iterator .hasNext()) {
                   com.evtenix.shopper.android.network.responses.HelpImages helpImages = iterator .next();
                   com.evtenix.shopper.android.network.responses.HelpImages$$Parcelable.write(helpImages, parcel, flags, identityMap);
               }
           }
           parcel .writeString(receiptField .name);
           parcel .writeString(receiptField .label);
           // descriptor is written last, and read must take it last.
           com.evtenix.shopper.android.network.responses.Descriptor$$Parcelable.write(receiptField .descriptor, parcel, flags, identityMap);
       }
   }

   public int describeContents() {
       return 0;
   }

   public com.evtenix.shopper.android.network.responses.ReceiptField getParcel() {
       return receiptField$$0;
   }

   /**
    * Mirrors write. Reading any field out of order would shift every later value in the parcel.
    */
   public static com.evtenix.shopper.android.network.responses.ReceiptField read(Parcel parcel, IdentityCollection identityMap) {
       int identity = parcel .readInt();
       // A known identity returns the ReceiptField already built, so a field shared between
       // totalField and receiptFields comes back as one object.
       if (identityMap .containsKey(identity)) {
           // According to the exception message, an identity still only reserved signals an
           // instance loop, and reading stops.
           if (identityMap .isReserved(identity)) {
               throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
           }
           return ((com.evtenix.shopper.android.network.responses.ReceiptField) identityMap .get(identity));
       }
       // The empty object is registered under a reservation before its nested ScanSource,
       // HelpImages and Descriptor are read.
       int reservation = identityMap .reserve();
       com.evtenix.shopper.android.network.responses.ReceiptField receiptField = new com.evtenix.shopper.android.network.responses.ReceiptField();
       identityMap .put(reservation, receiptField);
       receiptField .scanSource = com.evtenix.shopper.android.network.responses.ScanSource$$Parcelable.read(parcel, identityMap);
       receiptField .input = parcel .readString();
       receiptField .helpText = parcel .readString();
       receiptField .rawText = parcel .readString();
       int size = parcel .readInt();
       java.util.ArrayList<com.evtenix.shopper.android.network.responses.HelpImages>list;
       // A negative count restores null; for example, -1 gives null and 0 gives an empty list.
       if (size < 0) {
           list = null;
       }
       else {
           list = new ArrayList<com.evtenix.shopper.android.network.responses.HelpImages>(size);
           for (int i = 0; i < size; i++) {
               com.evtenix.shopper.android.network.responses.HelpImages helpImages = com.evtenix.shopper.android.network.responses.HelpImages$$Parcelable.read(parcel, identityMap);
               list .add(helpImages);

           }

       }

       receiptField .helpImages = list;
       receiptField .name = parcel .readString();
       receiptField .label = parcel .readString();
       receiptField .descriptor = com.evtenix.shopper.android.network.responses.Descriptor$$Parcelable.read(parcel, identityMap);
       // Binds the finished object under the identity from the parcel for later back-references.
       identityMap .put(identity, receiptField);
       return receiptField;
   }
}
