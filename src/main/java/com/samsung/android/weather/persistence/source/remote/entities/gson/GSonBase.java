/*
 * Empty abstract supertype extended by Gson entity classes such as AccuSearchGSon.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson;

public abstract class GSonBase {
}
