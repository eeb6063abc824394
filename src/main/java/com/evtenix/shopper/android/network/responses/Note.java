package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse;
import com.evtenix.shopper.android.enums.NoteTypes;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Note implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private NoteTypes type;

    @SerializedName("extra")
    private Object extra;

    public String getMessage() {
        return message;
    }

    public NoteTypes getType() {
        return type;
    }

    public void setType(NoteTypes type) {
        this.type = type;
    }

    /**
     * Gson first parses extra as generic maps and lists. For branch and schedule it is turned back
     * into JSON and parsed again into the concrete class. A null type returns extra as it is,
     * and each call reparses.
     */
    public Object getExtra() {
        Gson gson = new Gson();
        if (type == null) {
            return extra;
        }
        switch (type) {
            case message:
                return extra;
            case branch:
                String json = gson.toJson(extra);
                return gson.fromJson(json, OrderStoreBranchResponse.class);
            case schedule:
                String scheduleJson = gson.toJson(extra);
                return gson.fromJson(scheduleJson, NoteSchedule.class);
            default:
                return extra;
        }
    }
}
