// Stand-in for the vendor location service's listener (com.samsung.android.location, vendor platform only).
package com.samsung.android.location;

import android.location.Address;
import android.location.Location;

public interface SemLocationListener {
    void onLocationChanged(Location location, Address address);

    void onLocationAvailable(Location[] locations);
}
