package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class HuaPhotoGSon extends GSonBase {
}
