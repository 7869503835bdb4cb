/*
 * Plain data holder for one analytics event that Gson writes as JSON. Lombok generates the
 * accessors, equals, hashCode, toString and both constructors. The all-args constructor takes the
 * fields in declaration order: type, target, targetLabel, effect, category.
 */
package com.renlatia.android.model.analytics.universal;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public final class UniversalEvent {

    /**
     * The SerializedName values fix the JSON keys; renaming a field leaves the wire format
     * unchanged.
     */
    @SerializedName(value = "type")
    String type;

    @SerializedName(value = "target")
    String target;

    @SerializedName(value = "targetLabel")
    String targetLabel;

    @SerializedName(value = "effect")
    String effect;

    @SerializedName(value = "category")
    String category;
}
