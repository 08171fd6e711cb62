/*
 * Carries one row of the permission guide: an optional drawable plus a mutable title and
 * description, which the guide adapter binds into a row; toString prints all three.
 */
package com.samsung.wearable.bandplugin.oobe.pemission

import android.graphics.drawable.Drawable

class SWPermissionGuideItem(
                          var image: Drawable?,
                          title: String,
                          description: String)
{
    var title: String = title

    var description: String = description

    override fun toString(): String {
        return "PermissionGuideItem{" +
                "image=" + this.image +
                ", title='" + this.title + '\'' +
                ", description='" + this.description + '\'' +
                '}'
    }
}
