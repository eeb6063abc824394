/*
 * Builds the fixed list of four transport options (walk, bike, motorcycle, car) with positions 0
 * to 3, each carrying a localized name, a drawable resource id, a type, and selected and enabled
 * flags. createTransportationList decides the enabled flag from the allowed types and the selected
 * flag from the chosen option's position, delegating to four private factories that differ only in
 * type, string and drawable. getIndexPositionForTransportationList maps an option back to its
 * index in such a list by type, rejecting disabled entries. The three @Expose fields carry JSON
 * names, while the flags and type carry none.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.Context;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.enums.TransportationTypes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Transportation {
    @Expose
    @SerializedName("position")
    int position;

    /**
     * Holds a drawable resource id despite the name; -1 until a factory sets one.
     */
    @Expose
    @SerializedName("imageUrl")
    int imageUrl = -1;

    @Expose
    @SerializedName("name")
    String name;

    /**
     * Set when the list is built, by comparing positions with the chosen option.
     */
    private boolean isSelected = false;

    private boolean isEnabled = false;

    /**
     * The field getIndexPositionForTransportationList compares; selection instead compares
     * position.
     */
    TransportationTypes type;

    public static List<Transportation> createTransportationList(List<? extends TransportationTypes> allowedTypes,
                                                                Transportation selectedTransportation,
                                                                Context ctx) {

        // The add order below matches the positions given to the factories, so each entry's list
        // index equals its position.
        List<Transportation> list = new ArrayList<>();

        // A null selectedTransportation leaves every entry unselected; enabled is just whether
        // allowedTypes contains that type.
        Transportation walk = createTransportationWalk(0, selectedTransportation, allowedTypes.contains(TransportationTypes.WALK), ctx);
        Transportation bike = createTransportationBike(1, selectedTransportation, allowedTypes.contains(TransportationTypes.BIKE), ctx);
        Transportation moto = createTransportationMotorcycle(2, selectedTransportation, allowedTypes.contains(TransportationTypes.MOTORCYCLE), ctx);
        Transportation car = createTransportationCar(3, selectedTransportation, allowedTypes.contains(TransportationTypes.CAR), ctx);

        list.add(walk);
        list.add(bike);
        list.add(moto);
        list.add(car);

        return list;
    }

    /**
     * Returns the index of the first entry with the same type if that entry is enabled, otherwise
     * -1; -1 also when no type matches. For example, a car option against a list with car enabled
     * gives 3, and with car disabled gives -1. The argument must not be null, since its type is
     * read directly.
     */
    public static int getIndexPositionForTransportationList(Transportation transportation, List<Transportation> transportations) {
        for (int i = 0; i < transportations.size(); i++) {
            if (transportation.getType() == transportations.get(i).getType()) {
                // Only the first entry of the matching type counts
                return transportations.get(i).isEnabled() ? i : -1;
            }
        }
        return -1;
    }

    private static Transportation createTransportationWalk(int position, final Transportation selectedTransportation, boolean enabled, Context ctx) {
        Transportation walk = new Transportation();
        walk.setPosition(position);
        walk.setType(TransportationTypes.WALK);
        walk.setName(ctx.getString(R.string.TRANSPORTATION_WALK));
        walk.setImageUrl(R.drawable.transportation_walk);
        // Selection compares positions only, so the chosen option need not be the same instance or
        // share this entry's type.
        walk.setSelected(selectedTransportation != null && selectedTransportation.getPosition() == position);
        walk.setEnabled(enabled);
        return walk;
    }

    private static Transportation createTransportationBike(int position, final Transportation selectedTransportation, boolean enabled, Context ctx) {
        Transportation bike = new Transportation();
        bike.setPosition(position);
        bike.setType(TransportationTypes.BIKE);
        bike.setName(ctx.getString(R.string.TRANSPORTATION_BIKE));
        bike.setImageUrl(R.drawable.transportation_bike);
        bike.setSelected(selectedTransportation != null && selectedTransportation.getPosition() == position);
        bike.setEnabled(enabled);
        return bike;
    }

    private static Transportation createTransportationMotorcycle(int position, final Transportation selectedTransportation, boolean enabled, Context ctx) {
        Transportation moto = new Transportation();
        moto.setPosition(position);
        moto.setType(TransportationTypes.MOTORCYCLE);
        moto.setName(ctx.getString(R.string.TRANSPORTATION_MOTORCYCLE));
        moto.setImageUrl(R.drawable.transportation_moto);
        moto.setSelected(selectedTransportation != null && selectedTransportation.getPosition() == position);
        moto.setEnabled(enabled);
        return moto;
    }

    private static Transportation createTransportationCar(int position, final Transportation selectedTransportation, boolean enabled, Context ctx) {
        Transportation car = new Transportation();
        car.setPosition(position);
        car.setType(TransportationTypes.CAR);
        car.setName(ctx.getString(R.string.TRANSPORTATION_CAR));
        car.setImageUrl(R.drawable.transportation_driving);
        car.setSelected(selectedTransportation != null && selectedTransportation.getPosition() == position);
        car.setEnabled(enabled);
        return car;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public TransportationTypes getType() {
        return type;
    }

    public void setType(TransportationTypes type) {
        this.type = type;
    }
}
