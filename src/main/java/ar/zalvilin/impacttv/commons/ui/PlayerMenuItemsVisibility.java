/*
 * Value object for Moshi holding a map from player menu item keys to visibility flags, with
 * equality and hashing based on the map alone. PlayerMenuItemsVisibilityJsonAdapter reads and
 * writes it as {"map": {...}}.
 */
package ar.zalvilin.impacttv.commons.ui;

import java.util.Map;

import unnamed.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PlayerMenuItemsVisibility {
    /**
     * Maps each item key to whether it is shown. Moshi converts the string keys of the JSON object
     * to Integer.
     */
    public final Map<Integer, Boolean> map;

    public PlayerMenuItemsVisibility(Map<Integer, Boolean> map) {
        if (map == null) {
            Intrinsics.checkNotNullParameter(null, "map");
        }

        this.map = map;
    }

    public Map<Integer, Boolean> getItems() { return map; }

    @Override
    public String toString() {
        return CommonHelpers.newStringBuilder("PlayerMenuItemsVisibility(map=").append(this.map).append(")").toString();
    }

    @Override
    public int hashCode() {
        Map<Integer, Boolean> map = this.map;
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when it is the same instance, or another PlayerMenuItemsVisibility whose map is
        // equal under Map.equals.
        if (this != other) {
            if (other instanceof PlayerMenuItemsVisibility) {
                PlayerMenuItemsVisibility visibility = (PlayerMenuItemsVisibility)other;
                if (Intrinsics.areEqual(this.map, visibility.map)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
