/*
 * Value object for Moshi holding a map from player menu item keys to positions, with equality and
 * hashing based on the map alone. PlayerMenuItemsPositionsJsonAdapter reads and writes it as
 * {"map": {...}}.
 */
package ar.zalvilin.impacttv.commons.ui;

import java.util.Map;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PlayerMenuItemsPositions {
    /**
     * JSON object keys are strings; Moshi's map adapter converts them to and from Integer keys.
     */
    public final Map<Integer, Integer> map;

    public PlayerMenuItemsPositions(Map<Integer, Integer> map) {
        if (map == null) {
            Intrinsics.checkNotNullParameter(null, "map");
        }

        this.map = map;
    }

    public Map<Integer, Integer> getPositions() { return map; }

    @Override
    public String toString() {
        return CommonHelpers.newStringBuilder("PlayerMenuItemsPositions(map=").append(this.map).append(")").toString();
    }

    @Override
    public int hashCode() {
        Map<Integer, Integer> map = this.map;
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when it is the same instance, or another PlayerMenuItemsPositions whose map is
        // equal under Map.equals.
        if (this != other) {
            if (other instanceof PlayerMenuItemsPositions) {
                PlayerMenuItemsPositions positions = (PlayerMenuItemsPositions)other;
                if (Intrinsics.areEqual(this.map, positions.map)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
