/*
 * Empty abstract base type; it declares no members for subclasses to inherit.
 */
package com.samsung.android.weather.app.search.activity;

public abstract class SearchActivityBase {
}
