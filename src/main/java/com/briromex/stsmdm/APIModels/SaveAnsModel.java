package com.briromex.stsmdm.APIModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Answer of the photo endpoints: {"status": "1000"/"999", "message": "...", "payload": {"latitude": .., "longitude": .., "geoDistance": ..}}
public class SaveAnsModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;
        // allowed distance from the school in metres
        @SerializedName("geoDistance")
        @Expose
        private Double geoDistance;

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getGeoDistance() {
            return geoDistance;
        }
    }
}
