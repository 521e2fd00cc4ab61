// Stand-in for Residence's ClaimedResidence: a named box between two corners.
package com.bekvon.bukkit.residence.protection;

import org.bukkit.Location;

public record ClaimedResidence(String getName, Location low, Location high) {
    public boolean contains(Location l) {
        return l.x() >= low.x() && l.x() <= high.x() && l.y() >= low.y() && l.y() <= high.y() && l.z() >= low.z() && l.z() <= high.z();
    }
}
