/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.samsung.wearable.hostmanager.aliasname;

public abstract class AliasName {
}
