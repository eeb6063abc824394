/*
 * Wraps an OnBoarding so it can travel inside an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read. Those two must use the same field order: an identity int, the instruction count (-1
 * for null), then each instruction through OnboardingInstruction$$Parcelable. Because write and
 * read are public static and take the identity map as an argument, a caller can pass in its own
 * map so that a larger object graph shares one set of identities.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnBoarding$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.OnBoarding>
{
   /**
    * The wrapped instance, set by the constructor and returned as-is by getParcel.
    */
   private com.evtenix.shopper.android.network.responses.OnBoarding onBoarding$$0;
   /**
    * Android uses this to rebuild the wrapper; each call reads with a new, empty
    * IdentityCollection, so identity numbers never carry over from another parcel.
    */
   public final static Parcelable.Creator<OnBoarding$$Parcelable> CREATOR = new Parcelable.Creator<OnBoarding$$Parcelable>() {


       public OnBoarding$$Parcelable createFromParcel(Parcel parcel) {
           return new OnBoarding$$Parcelable(read(parcel, new IdentityCollection()));
       }

       public OnBoarding$$Parcelable[] newArray(int size) {
           return new OnBoarding$$Parcelable[size] ;
       }

   }
   ;

   public OnBoarding$$Parcelable(com.evtenix.shopper.android.network.responses.OnBoarding onBoarding) {
       onBoarding$$0= onBoarding;
   }

   public void writeToParcel(Parcel parcel, int flags) {
       // A new IdentityCollection per top-level write means identity numbering restarts for every
       // parcel.
       write(onBoarding$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(com.evtenix.shopper.android.network.responses.OnBoarding onBoarding, Parcel parcel, int flags, IdentityCollection identityMap) {
       // getKey gives -1 when this instance has not yet been written during this pass.
       int identity = identityMap .getKey(onBoarding);
       if (identity != (-1)) {
           // An instance that was already written is emitted only as its identity, and read
           // resolves that number back to the same object instead of decoding a copy.
           parcel .writeInt(identity);
       }
       else {
           // put registers the instance and returns its identity, which is written before the
           // fields so read can register the object before it descends into them.
           parcel .writeInt(identityMap .put(onBoarding));
           if (onBoarding .instructions == null) {
               // -1 marks a null list, which keeps it distinct from an empty list, written as 0.
               parcel .writeInt((-1));
           }
           else {
               parcel .writeInt(onBoarding .instructions.size());
               Iterator<com.evtenix.shopper.android.network.responses.OnboardingInstruction>iterator = onBoarding .instructions.iterator();
               while (iterator .hasNext()) {
                   com.evtenix.shopper.android.network.responses.OnboardingInstruction onboardingInstruction = iterator .next();
                   // The instructions share identityMap, so an instruction that appears twice is
                   // written once and then referred to by identity.
                   com.evtenix.shopper.android.network.responses.OnboardingInstruction$$Parcelable.write(onboardingInstruction, parcel, flags, identityMap);
               }
           }
       }
   }

   public int describeContents() {
       return 0;
   }

   public com.evtenix.shopper.android.network.responses.OnBoarding getParcel() {
       return onBoarding$$0;
   }

   /**
    * Mirrors write. It must consume identity, count and instructions in exactly that order, or
    * every later value in the parcel is read misaligned.
    */
   public static com.evtenix.shopper.android.network.responses.OnBoarding read(Parcel parcel, IdentityCollection identityMap) {
       int identity = parcel .readInt();
       // A known identity is a back-reference to an object already built during this pass.
       if (identityMap .containsKey(identity)) {
           // According to the exception message, an identity that is still only reserved here
           // signals an instance loop, so reading stops.
           if (identityMap .isReserved(identity)) {
               throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
           }
           return ((com.evtenix.shopper.android.network.responses.OnBoarding) identityMap .get(identity));
       }
       // The empty OnBoarding is stored under a reservation before its fields are read, so nested
       // reads that point back to it can get it.
       int reservation = identityMap .reserve();
       com.evtenix.shopper.android.network.responses.OnBoarding onBoarding = new com.evtenix.shopper.android.network.responses.OnBoarding();
       identityMap .put(reservation, onBoarding);
       // A negative count restores null. For example, -1 gives null, while 0 gives an empty
       // ArrayList.
       int size = parcel .readInt();
       java.util.ArrayList<com.evtenix.shopper.android.network.responses.OnboardingInstruction>list;
       if (size < 0) {
           list = null;
       }
       else {
           list = new ArrayList<com.evtenix.shopper.android.network.responses.OnboardingInstruction>(size);
           for (int i = 0; i < size; i++) {
               com.evtenix.shopper.android.network.responses.OnboardingInstruction onboardingInstruction = com.evtenix.shopper.android.network.responses.OnboardingInstruction$$Parcelable.read(parcel, identityMap);
               list .add(onboardingInstruction);

           }

       }

       onBoarding .instructions = list;
       // Finally binds the object under the identity read from the parcel, so later
       // back-references with that number return this same object.
       identityMap .put(identity, onBoarding);
       return onBoarding;
   }
}
