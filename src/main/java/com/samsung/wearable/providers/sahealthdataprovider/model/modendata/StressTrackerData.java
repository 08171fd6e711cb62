package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

/**
 * One stress record (com.samsung.shealth.stress) of a sync to the health app.
 */
public class StressTrackerData extends CommonTrackerData {
}
