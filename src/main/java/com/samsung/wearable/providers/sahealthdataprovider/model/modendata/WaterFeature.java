package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

/**
 * The water feature entry of the band's tracker features (its flags are the tracker feature's water_* fields).
 */
public class WaterFeature {
}
