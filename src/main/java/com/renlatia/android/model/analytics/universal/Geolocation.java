/*
 * Holds a location fix as a Gson-serializable object whose JSON keys equal the field names. Lombok
 * generates the accessors, equals, hashCode, toString and a no-arg constructor.
 */
package com.renlatia.android.model.analytics.universal;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Geolocation properties, filled from a {@link Location}.
 */

@Data
@NoArgsConstructor
public final class Geolocation {
    @SerializedName(value = "latitude")
    Double latitude;

    @SerializedName(value = "longitude")
    Double longitude;

    @SerializedName(value = "accuracy")
    Float accuracy;

    @SerializedName(value = "altitude")
    Double altitude;

    @SerializedName(value = "altitudeAccuracy")
    Double altitudeAccuracy;

    @SerializedName(value = "heading")
    Float heading;

    @SerializedName(value = "speed")
    Float speed;

    /**
     * Bearing is stored as heading, and altitudeAccuracy is never set here so it stays null.
     */
    public Geolocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
        this.altitude = location.getAltitude();
        this.heading = location.getBearing();
        this.speed = location.getSpeed();
    }
}
