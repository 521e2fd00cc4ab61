// Stand-in for the Residence plug-in: its residences, each a box, found by location.
package com.bekvon.bukkit.residence;

import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import java.util.*;

import org.bukkit.Location;

public class Residence {
    static final Residence instance = new Residence();
    public final List<ClaimedResidence> residences = new ArrayList<>();

    public static Residence getInstance() { return instance; }
    public Residence getResidenceManager() { return this; }
    public ClaimedResidence getByLoc(Location location) { return residences.stream().filter(r -> r.contains(location)).findFirst().orElse(null); }
}
