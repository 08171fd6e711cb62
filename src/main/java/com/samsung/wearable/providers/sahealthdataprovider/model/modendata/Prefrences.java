/*
 * Declares no members; Gson fills only fields inherited from CommonTrackerData.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

public class Prefrences extends CommonTrackerData {

}
