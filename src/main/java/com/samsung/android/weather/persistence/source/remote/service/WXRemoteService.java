/*
 * Declares no members, so it serves only as a common type.
 */
package com.samsung.android.weather.persistence.source.remote.service;

public interface WXRemoteService {
}
