/*
 * Empty abstract base type with no members or behavior.
 */
package com.samsung.wearable.providers.torritix;

public abstract class TorriTixBase {
}
